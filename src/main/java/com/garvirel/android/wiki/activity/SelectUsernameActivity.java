/*
 * Lets a user who requested password recovery by email pick one of several usernames linked to
 * that address, then asks the server to send a new password. The "getUsernameByEmail" extra is a
 * comma-separated string that is split into userData for the list. A row tap stores the choice in
 * mSelectUsername and rebuilds the adapter with that position. The send button needs a choice and
 * a network connection, shows a progress dialog, and calls the user service with handler. Each
 * callback hides the dialog. On success with a non-empty email, the activity toasts the masked
 * address, opens LoginActivity and finishes; on failure it records an analytics event and shows an
 * error toast.
 */
package com.garvirel.android.wiki.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFServerException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.SelectUsernameAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 通过邮箱查找密码选择用户名界面
 */
public class SelectUsernameActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, View.OnClickListener  {
	private String mUsername; // 通过邮箱查到的用户名列表
	/**
	 * Stays null until a row is tapped, and onClick refuses to send while it is empty.
	 */
	private String mSelectUsername; // 用户选中的用户名
	private ArrayList<String> userData = new ArrayList<String>(); // 解析后的数据
	private ListView mList; // 用户名列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_select_username);
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 mUsername = getIntent().getStringExtra("getUsernameByEmail");
		 // finish only schedules the close, so initUi below still runs, with an empty userData.
		 if(TextUtils.isEmpty(mUsername)) { // 取数据为空
			 finish();
		 } else {
			 // For "a,,b," the split gives ["a","","b"] (trailing empty strings are dropped), and
			 // the empty check leaves [a, b].
			 String[] strArr = mUsername.split(",");
			 for (int i = 0; i < strArr.length; i++) {
				 if(!TextUtils.isEmpty(strArr[i])) {
					 userData.add(strArr[i]);
				 }
			 }
		 }
		 initUi();
	 }
	
	/**
	 * 初始化UI
	 */
	private void initUi() {
		Button mDele = (Button) findViewById(R.id.title_dele);
		Button mSendEmail = (Button)findViewById(R.id.select_username_btn);
		TextView title = (TextView)findViewById(R.id.title_title);
		title.setText(getResources().getString(R.string.email_find_password_title));
		mList = (ListView)findViewById(R.id.select_listview);
		mDele.setVisibility(View.GONE);
		// The third argument is null at first; onItemClick builds a new adapter that passes the
		// tapped position as a string, for example "2".
		SelectUsernameAdapter adapter = new SelectUsernameAdapter(this, userData, null);
		mList.setAdapter(adapter);
		mList.setOnItemClickListener(this);
		mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mSendEmail.setOnClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) { // 点击监听
		// Position must be below the size, so only rows that exist in userData can be selected.
		if(userData!=null && userData.size()>position &&mList!=null) {
			SelectUsernameAdapter adapter =new SelectUsernameAdapter(this, userData, position+"");
			mList.setAdapter(adapter);
			mSelectUsername = userData.get(position);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the progress dialog in case the activity is destroyed while the request is still
		// pending.
		DialogUtils.hideDialog();
	}

	/**
	 * 发送邮箱程序回调
	 */
	WFUICallBackHandle handler = new WFUICallBackHandle() {

		public void onFailure(Throwable error) {
			DialogUtils.hideDialog();
			failureEvent("邮箱找回密码",error);
			WFErrorToast.failureToast(SelectUsernameActivity.this, error);
		}

		public void onSuccess(Object object) {
			DialogUtils.hideDialog();
			// Only a String result counts as success; any other result, or an empty string, leaves
			// this screen open with no message.
			if (object != null && object instanceof String) {
				CustomEventUtil.setCustomEvent(SelectUsernameActivity.this, "AccountForgot",
						"from", "邮箱找回密码", "result", "成功");
				String email = (String) object;
				if (!TextUtils.isEmpty(email)) {
					// The address is masked before it is shown in the toast.
					email = Utils.hideEmail(email);
					ToastUtils.showToast(SelectUsernameActivity.this,
							"新密码已成功发送到您的邮箱"+" ( "+email+" )");
					Intent intent = new Intent();
					intent.setClass(SelectUsernameActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}
	};

	@Override
	public void onClick(View v) { // 点击发送按钮发送邮件
		switch (v.getId()) {
		case R.id.select_username_btn:
			// The order is selection check, then network check, then dialog and request, so the
			// dialog only appears when a request is actually sent.
			if(TextUtils.isEmpty(mSelectUsername)) { // 用户名选择为空
				ToastUtils.showToast(this, "请选择用户名");
			} else if(NetworkUtil.getInstance().isNetworkConnected(this)){  // 网络连接可用
				DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.submit_tip),false,true);
				WFUserService.Action_usernameFindPassword(mSelectUsername, handler);
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.no_internet));
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 失败事件统计方法
	 */
	private void failureEvent(String from, Throwable t){
		// A null Throwable records no event; the three branches differ only in the errorReason
		// value.
		if (t != null) {
			// GarviRelErrorBean and WFServerException are tested before the general Exception
			// branch. A Throwable that is not an Exception records no event.
			if (t instanceof GarviRelErrorBean) {
				CustomEventUtil.setCustomEvent(this,
						"AccountForgot",
						"from", from, "result", "失败",
						"errorReason", "用户名或密码出错");
			} else if (t instanceof WFServerException) {
				CustomEventUtil.setCustomEvent(this,
						"AccountForgot",
						"from", from, "result", "失败",
						"errorReason", "其他");
			} else if (t instanceof Exception) {
				CustomEventUtil.setCustomEvent(this,
						"AccountForgot",
						"from", from, "result", "失败",
						"errorReason", "网络错误");
			}
		}
	}
}
