/*
 * Shows course tag labels that can be folded to their first line. The caller passes the full tag
 * list to setOpenList and to setAdapter. After layout, maxLines tells whether the tags spill past
 * the first line. toggleFold switches between the full list and a sublist holding only the tags
 * that fit on that line, and swaps the arrow icon to match. isDiscount, set before setAdapter,
 * picks a fixed discount style over the per-tag colors.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.KeTagColorModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class KeTagFlowLayout extends TagFlowLayout {

    public KeTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeTagFlowLayout(Context context) {
        super(context);
    }

    /**
     * Full tag list from setOpenList and the source that foldList is cut from.
     */
    private List<KeTagColorModel> openList;
    /**
     * The first-line part of openList, rebuilt on every toggleFold.
     */
    private List<KeTagColorModel> foldList;

    private boolean isFold = false;

    private boolean isDiscount;//是否是特价

    /**
     * True only when the full list has more tags than the first laid-out line holds; false before
     * setOpenList or before any line has been laid out.
     */
    public boolean maxLines() {
        if (openList == null)
            return false;
        if (mAllViews == null || mAllViews.size() == 0)
            return false;
        return openList.size() > mAllViews.get(0).size();
    }

    /**
     * 刷新Tag
     *
     * @param list
     */
    public void setAdapter(List<KeTagColorModel> list) {

        this.setAdapter(new TagAdapter<KeTagColorModel>(list) {
            @Override
            public View getView(FlowLayout parent, int position, KeTagColorModel o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_ke_tag, KeTagFlowLayout.this, false);

                tv.setTextSize(10f);
                tv.setText(o.getActive_name());

                int hPadding = MBADimension.dip2px(5.0F);
                int vPadding = MBADimension.dip2px(1.0F);

                tv.setPadding(hPadding, vPadding, hPadding, vPadding);

                // Discount tags ignore the model's colors and use fixed text and background colors
                // with a smaller corner radius.
                if (isDiscount) {
                    tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.ui_p_ff3e3e));
                    GradientDrawableHelper.whit(tv).setColor(R.color.ui_p_ffefef).setCornerRadius(2.0F);
                } else {
                    // Otherwise word_color, bg_color and bd_color come from the model, each passed
                    // through CourseStringUtil.parseColor; a border is drawn only when bd_color is
                    // non-empty.
                    tv.setTextColor(Color.parseColor(CourseStringUtil.parseColor(o.getWord_color())));

                    if (MBAStringUtils.isEmpty(o.getBd_color())) {

                        GradientDrawableHelper.whit(tv).setColor(CourseStringUtil.parseColor(o.getBg_color())).setCornerRadius(6.0F);

                    } else {
                        GradientDrawableHelper.whit(tv).setColor(CourseStringUtil.parseColor(o.getBg_color())).setCornerRadius(6.0F).setStroke(1,CourseStringUtil.parseColor(o.getBd_color()));
                    }

                }
                return tv;
            }
        });
    }

    /**
     * Only sets the flag; the shown tags change through toggleFold or setAdapter.
     */
    public void setFold(boolean fold) {
        isFold = fold;
    }

    public void setIsDiscount(boolean discount) {
        isDiscount = discount;
    }

    public void setOpenList(List<KeTagColorModel> list){
        openList = list;
    }

    /**
     * 展开收起按钮的onclick
     *
     * @param view
     * @param vip 是否为vip
     */
    public void toggleFold(ImageView view, boolean vip) {
        // The flag is flipped first so that the event, the icon and the list below all follow the
        // new state.
        isFold = !isFold;
        if (vip){
            if (isFold){
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        view.setImageResource(isFold ? R.drawable.icon_ke_article_tag_fold : R.drawable.icon_ke_article_tag_open);
        // Needs a prior layout, because mAllViews must already hold at least one line, and
        // openList must be set with at least this many tags for subList.
        int count = mAllViews.get(0).size();

        // subList returns a view backed by openList, not a copy.
        foldList = openList.subList(0, count);

        // Setting a new adapter rebuilds the tags; when folded, only the first-line count is
        // shown.
        setAdapter(isFold ? foldList : openList);
    }
}
