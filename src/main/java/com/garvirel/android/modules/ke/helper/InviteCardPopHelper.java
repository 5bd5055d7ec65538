/*
 * Shows a full-screen popup with save and share actions for an invite card; the caller supplies
 * what those actions do. with builds the popup and sets both labels, the two setters attach
 * handlers and return this for chaining, and show returns the PopupWindow so the handlers can
 * close it.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;

public class InviteCardPopHelper {
    private Activity activity;
    private PopupWindow mPop;
    private TextView tvSave;
    private TextView tvShare;

    private InviteCardPopHelper(Activity activity) {
        this.activity = activity;
        init(activity);
    }

    private void init(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_invite_card_module, null);
        mPop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, false);
        mPop.setOutsideTouchable(true);//可点击外部关闭
        // A background drawable is needed for outside touches to dismiss a PopupWindow on older
        // Android versions.
        mPop.setBackgroundDrawable(new BitmapDrawable());

        tvShare = view.findViewById(R.id.tv_share);
        tvSave = view.findViewById(R.id.tv_save);

        tvShare.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvSave.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Only this view closes the popup by itself; save and share do nothing until their setters
        // attach listeners.
        view.findViewById(2131296285).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
    }

    public static InviteCardPopHelper with(Activity activity) {
        return new InviteCardPopHelper(activity);
    }


    public InviteCardPopHelper setSaveClickListener(View.OnClickListener listener) {
        this.tvSave.setOnClickListener(listener);
        return this;
    }

    public InviteCardPopHelper setShareClickListener(View.OnClickListener listener) {
        this.tvShare.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns the PopupWindow itself so the caller can dismiss it, for example from the save or
     * share handler.
     */
    public PopupWindow show(View contentView) {
        mPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        return mPop;
    }
}
