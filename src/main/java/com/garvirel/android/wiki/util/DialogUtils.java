/*
 * Static helpers for progress, message, login-prompt, half-screen comment and confirm dialogs. Two
 * static dialogs are reused: the progress dialog, and noTitleDialog, which two methods share. Each
 * is rebuilt when a different context is passed. hideDialog dismisses both. Every other helper
 * builds a new dialog on each call, and hideDialog cannot reach those.
 */
package com.garvirel.android.wiki.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.custom.CustomDialog;
import com.garvirel.android.wiki.helper.WFGameURLHelper;
import com.dramerix.http.cache.WFHttpCacheManager;

public class DialogUtils {
	private static ProgressDialog dialog;
	private static Dialog noTitleDialog;
	/**
	 * The context that noTitleDialog was last rebuilt for; it is compared in both methods that use
	 * that dialog.
	 */
	private static Context orginContext;
	private static Context dialogContext;

	/**
	 * The progress dialog is reused for the same context. The title is a string resource id, and
	 * the message id is resolved through that context.
	 */
	public static void showDialog(Context context, int titleString, int msgId,
			boolean touchOutside) {
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialogContext = context;
		} else if (dialogContext != context) {
			dialog = new ProgressDialog(context);
			dialogContext = context;
		}
		dialog.setTitle(titleString);
		dialog.setMessage(context.getResources().getString(msgId));
		dialog.show();
		dialog.setCanceledOnTouchOutside(touchOutside);
	}

	/**
	 * touchOutside is also used as the cancelable flag.
	 */
	public static void showNoTitleDialog(Context context, String msg,
			boolean touchOutside) {
		showNoTitleDialog(context, msg, touchOutside, touchOutside);
	}

	public static void showNoTitleDialog(Context context, String msg,
			boolean touchOutside, boolean cancelable) {
		if (noTitleDialog == null) {
			noTitleDialog = new Dialog(context, R.style.noTitleDialog);
		} else if (orginContext != context) {
			noTitleDialog = new Dialog(context, R.style.noTitleDialog);
			orginContext = context;
		}
		View v = ((LayoutInflater) (context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.custom_dialog, null);
		TextView text = (TextView) v.findViewById(R.id.dialog_tv_title);
		// The title view is shown and filled only for a non-empty msg; otherwise it keeps the
		// layout's default visibility.
		if (msg != null && !msg.equals("")) {
			text.setVisibility(View.VISIBLE);
			text.setText(msg);
		}
		noTitleDialog.setContentView(v);
		noTitleDialog.show();
		noTitleDialog.setCanceledOnTouchOutside(touchOutside);
		noTitleDialog.setCancelable(cancelable);
	}
	/**
	 * Builds a new AlertDialog on every call. The positive button opens LoginActivity with the
	 * extra reply_unlogin set to true.
	 */
	public static void showLoginTipDialog(final Context context) {
		View v = ((LayoutInflater) (context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_login_tip, null);
        
		new AlertDialog.Builder(context)
			.setView(v)
			.setPositiveButton("登录",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent();
					intent.setClass(context, LoginActivity.class);
					intent.putExtra("reply_unlogin", true);
					context.startActivity(intent);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.show();
	}

	/**
	 * Shares noTitleDialog with showNoTitleDialog. If that dialog already exists for the same
	 * context, it keeps the style of whichever method created it.
	 */
	public static void showArticleCommentDialog(Activity activity,
			Context context, String msg, boolean touchOutside) {
		if (noTitleDialog == null) {
			noTitleDialog = new Dialog(context, R.style.Dialog_Halfscreen);
		} else if (orginContext != context) {
			noTitleDialog = new Dialog(context, R.style.Dialog_Halfscreen);
			orginContext = context;
		}
		View v = ((LayoutInflater) (context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.custom_article_comment_dialog, null);
		initDialogLayout(v, activity);
		noTitleDialog.show();
		noTitleDialog.setContentView(v);
		noTitleDialog.setCanceledOnTouchOutside(touchOutside);
		noTitleDialog.setCancelable(true);
		// Window size and position are set after show. On a 1080-pixel-wide screen the panel is
		// 540 wide and full height, and it sits on the right.
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		Window dialogWindow = noTitleDialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.RIGHT);
		p.height = d.getHeight(); // 高度设置为屏幕高度
		p.width = (int) (d.getWidth() / 2); // 宽度设置为屏幕的一半
		noTitleDialog.getWindow().setAttributes(p);

	}

	/**
	 * The back button calls hideDialog, which also dismisses the progress dialog if one is
	 * showing.
	 */
	private static void initDialogLayout(View v, final Activity activity) {
		ImageButton mBtnBack = (ImageButton) v
				.findViewById(R.id.dialog_comment_back);
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideDialog();
			}
		});
	}

	/**
	 * The dialog is not stored, so hideDialog cannot dismiss it. Both buttons use the sure and
	 * ignore labels.
	 */
	public static void showCustomDialog(Context context,
			DialogInterface.OnClickListener okLis,
			DialogInterface.OnClickListener cancelLis, int messageId,
			int titleId, boolean cancelTouchOutside) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		CustomDialog dialog = builder.setTitle(titleId).setMessage(messageId)
				.setPositiveButton(R.string.history_dialog_sure, okLis)
				.setNegativeButton(R.string.history_dialog_ignore, cancelLis)
				.create();
		dialog.setCanceledOnTouchOutside(cancelTouchOutside);
		dialog.show();
	}

	/**
	 * Same as showCustomDialog, but the message is passed as a string instead of a resource id.
	 */
	public static void showDeleHistoryCustomDialog(Context context,
			DialogInterface.OnClickListener okLis,
			DialogInterface.OnClickListener cancelLis, String messageId,
			int titleId, boolean cancelTouchOutside) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		CustomDialog dialog = builder.setTitle(titleId).setMessage(messageId)
				.setPositiveButton(R.string.history_dialog_sure, okLis)
				.setNegativeButton(R.string.history_dialog_ignore, cancelLis)
				.create();
		dialog.setCanceledOnTouchOutside(cancelTouchOutside);
		dialog.show();
	}

	public static void hideDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (noTitleDialog != null) {
			noTitleDialog.dismiss();
		}
	}

	/**
	 * Any exception while building or showing the dialog is caught and ignored, so the caller gets
	 * neither a dialog nor an error. The title may be null.
	 */
	public static void showAlertDialog(Context context, String title,
			int positive, int negative, DialogInterface.OnClickListener okLis,
			DialogInterface.OnClickListener cancelLis, int messageId) {
		View v = ((LayoutInflater) (context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_exit_layout, null);
		TextView tv = (TextView) v.findViewById(R.id.textView1);
		tv.setText(messageId);
		try {
			new AlertDialog.Builder(context).setTitle(title).setView(v)
					.setPositiveButton(positive, okLis)
					.setNegativeButton(negative, cancelLis).show();
		} catch (Exception e) {

		}
	}

	public static void showAlertDialog(Context context,
			DialogInterface.OnClickListener okLis,
			DialogInterface.OnClickListener cancelLis, int messageId) {
		// Shortcut with no title and the sure and ignore button labels.
		showAlertDialog(context, null, R.string.history_dialog_sure,
				R.string.history_dialog_ignore, okLis, cancelLis, messageId);
	}

	/**
	 * The dialog has only a positive button.
	 */
	public static void showAlertDialogNoCancel(Context context,
			DialogInterface.OnClickListener okLis, int messageId) {
		View v = ((LayoutInflater) (context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_exit_layout, null);
		TextView tv = (TextView) v.findViewById(R.id.textView1);
		tv.setText(messageId);
		new AlertDialog.Builder(context).setView(v)
				.setPositiveButton(R.string.history_dialog_sure, okLis).show();
	}

	// 只有退出按钮的对话框
	public static void showAlertDialogNoFitLevel(Context context,
			DialogInterface.OnClickListener okLis, int messageId) {
		// Before the dialog is built, this drops the HTTP cache entry keyed by the game
		// action-config URL.
		WFHttpCacheManager.deleteCache(WFGameURLHelper.game_getActionConfig());
		View v = ((LayoutInflater) (context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_exit_layout, null);
		TextView tv = (TextView) v.findViewById(R.id.textView1);
		tv.setText(messageId);
		new AlertDialog.Builder(context).setView(v)
				.setPositiveButton(R.string.history_dialog_exit, okLis).show();
	}
}
