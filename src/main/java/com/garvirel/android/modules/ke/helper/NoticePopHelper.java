/*
 * Full-screen popup that shows one text notice. with(activity) inflates the layout and wires the
 * close icon, setParam sets the text, and show(parent) places the popup at the top of the given
 * parent. The close icon is the only view given the click listener, so onClick dismisses without
 * checking which view was clicked.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;

public class NoticePopHelper implements View.OnClickListener {
    private PopupWindow pop;
    private TextView tvContent;
    private ImageView ivClose;
    private View mContent;
    private Activity activity;

    private NoticePopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        View contentView = activity.getLayoutInflater().inflate(R.layout.live_pop_announcement, null);
        // -1 is MATCH_PARENT for both sizes, and false leaves the popup unfocusable; outside taps
        // may dismiss it.
        pop = new PopupWindow(contentView, -1, -1, false);
        pop.setOutsideTouchable(true);
        tvContent = contentView.findViewById(R.id.tv_content);
        ivClose = contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
    }


    public static NoticePopHelper with(Activity activity) {
        return new NoticePopHelper(activity);
    }


    @Override
    public void onClick(View v) {
       pop.dismiss();
    }


    public NoticePopHelper setParam(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * Unlike LookTodayPopHelper, there is no fallback here, so parent must be a view already
     * attached to a window.
     */
    public PopupWindow show(View parent) {
        pop.showAtLocation(parent, Gravity.TOP, 0, 0);
        return pop;
    }
}
