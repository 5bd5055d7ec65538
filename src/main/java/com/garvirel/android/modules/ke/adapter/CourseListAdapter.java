/*
 * Binds column items into course rows, each with a title, a date and a ProgressView badge. The
 * isPay flag chooses between two sets of type rules. In paid mode one type gets a fixed badge text
 * and every other type shows the parsed time. Otherwise up to three types each get their own
 * colour and text. Titles longer than two lines are clamped after layout.
 */
package com.garvirel.android.modules.ke.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.view.ProgressView;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表Adapter
 */

public class CourseListAdapter extends MBABaseAdapter<ColumnListModel> {

    private List<ColumnListModel> dataList = new ArrayList<>();

    /**
     * Read at bind time, so a change affects only rows bound afterwards.
     */
    private boolean isPay = false;

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    @Override
    protected MBABaseViewHolder<ColumnListModel> getViewHolder(View view) {
        return new CourseListHolder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493744;
    }

    class CourseListHolder extends MBABaseViewHolder<ColumnListModel> {

        TextView tvTitle;
        TextView tvDaTe;
        ProgressView pView;

        public CourseListHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(2131296961);
            tvDaTe = (TextView) itemView.findViewById(2131296952);
            pView = (ProgressView) itemView.findViewById(2131296959);
        }

        private void reSetTitle() {
            // The check runs later through a Handler on the binding thread's looper, so
            // getLineCount is read after the new text has been laid out. The 1 ms delay only
            // pushes the check past the current pass.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //当前TextView显示的行数>2
                    if (tvTitle.getLineCount() > 2) {
                        //只显示两行
                        tvTitle.setLines(2);
                        //超出位置部分填充...
                        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            }, 1);
        }

        @Override
        protected void bindData(ColumnListModel data) {
            tvTitle.setText(data.getTitle());
            // Must come after setText so the deferred check measures the new title. Nothing here
            // restores the line count, so once a holder is clamped to two lines it keeps that
            // limit when recycled.
            reSetTitle();
            tvDaTe.setText(data.getDate());
            // In paid mode the circle and shadow always share one colour. The matched type gets
            // fixed text, and any other type shows CourseStringUtil.timeParse of the item's time.
            if (isPay) {
                if (TextUtils.equals(data.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pView.setCircelColor(2131100308);
                    pView.setShadowColor(2131100308);
                    pView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    pView.setCircelColor(2131100139);
                    pView.setShadowColor(2131100139);
                    pView.setDesText(CourseStringUtil.timeParse(data.getTime()));
                }

            } else {
                // If the type matches none of the three values, the ProgressView keeps whatever an
                // earlier bind set.
                if (TextUtils.equals(data.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pView.setCircelColor(2131100139);
                    pView.setShadowColor(2131100139);
                    pView.setDesText(CourseStringUtil.timeParse(data.getTime()));
                } else if (TextUtils.equals(data.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pView.setCircelColor(2131100140);
                    pView.setShadowColor(2131100140);
                    pView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(data.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pView.setCircelColor(2131100141);
                    pView.setShadowColor(2131100141);
                    pView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

}
