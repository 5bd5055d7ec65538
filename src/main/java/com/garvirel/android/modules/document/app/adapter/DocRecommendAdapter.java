/*
 * Renders document rows from SearchModel1.DocBean into item_doc and opens a routed page when a row
 * is tapped. The adapter-wide flags set through isDark, setMargin and isFromNews, the type from
 * setType, and the public eventKey and firstItemMarginTop fields are read inside bindData or the
 * click. They therefore affect only rows bound or tapped after they are set. bindData styles the
 * row from those flags, then picks the title, VIP-free badge, page or download text and file-type
 * icon from the bean. The click logs custom events and passes the bean's key to MBARouterManager.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class DocRecommendAdapter extends MBABaseAdapter<SearchModel1.DocBean> {
    private boolean isDark;
    private boolean isMargin;
    /**
     * Passed as the top value to setLinnerNormalMargin in both the margin and news styles; it is
     * public so callers can change it before rows bind.
     */
    public int firstItemMarginTop = 10;
    private boolean isFromNews;
    //统计
    public String eventKey;
    /**
     * Logged as a custom event before eventKey on each click when non-empty, so one tap can record
     * both events.
     */
    private String type;

    @Override
    protected int layoutId() {
        return R.layout.item_doc;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * The setters only store values; rows already on screen keep their look until they are bound
     * again.
     */
    public void isDark(boolean isDark) {
        this.isDark = isDark;
    }

    public void setMargin(boolean margin) {
        isMargin = margin;
    }

    public void isFromNews(boolean isFromNews) {
        this.isFromNews = isFromNews;
    }

    public void setType(String type) {
        this.type = type;
    }

    private class Holder extends MBABaseViewHolder<SearchModel1.DocBean> {
        private TextView tvTitle, tvPageNum, tvVipFree, tvDownNum;
        private ImageView ivIcon;
        private View vDivider, vDivider1;
        private View layoutDivider;
        private ConstraintLayout clParent;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPageNum = itemView.findViewById(R.id.tv_pageNum);
            tvVipFree = itemView.findViewById(R.id.tv_vipfree);
            tvDownNum = itemView.findViewById(R.id.tv_down_num);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            vDivider = itemView.findViewById(R.id.v_divider);
            vDivider1 = itemView.findViewById(R.id.v_divider1);
            layoutDivider = itemView.findViewById(R.id.layout_divider);
            clParent = itemView.findViewById(R.id.cl_parent);
        }

        @Override
        protected void bindData(SearchModel1.DocBean docBean) {

            // Card style uses 15 on the sides, firstItemMarginTop on top, 12 at the bottom and 8dp
            // corners; the divider is INVISIBLE, so it still takes its space.
            if (isMargin) {
                setLinnerNormalMargin(itemView, 15, firstItemMarginTop, 15, 12);
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));
                layoutDivider.setVisibility(View.INVISIBLE);
            }

            // Runs after the card style, so when both flags are set its zero side margins, 16
            // bottom, 16dp top padding and GONE divider win.
            if (isFromNews) {
                setLinnerNormalMargin(itemView, 0, firstItemMarginTop, 0, 16);
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));
                clParent.setPadding(0, MBADimension.dip2px(16), 0, 0);
                layoutDivider.setVisibility(View.GONE);
            }

            // Dark style changes the background and every text and divider colour, and hides the
            // divider while keeping its space.
            if (isDark) {
                GradientDrawableHelper.whit(clParent).setColor(R.color.color_1A1B2A);
                layoutDivider.setVisibility(View.INVISIBLE);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.col_white));
                tvPageNum.setTextColor(ContextCompat.getColor(tvPageNum.getContext(), R.color.col_777));
                tvDownNum.setTextColor(ContextCompat.getColor(tvDownNum.getContext(), R.color.col_777));
                tvVipFree.setTextColor(ContextCompat.getColor(tvDownNum.getContext(), R.color.col_FFA111));
                vDivider.setBackgroundColor(ContextCompat.getColor(vDivider.getContext(), R.color.col_777));
                vDivider1.setBackgroundColor(ContextCompat.getColor(vDivider1.getContext(), R.color.col_777));
            }

            // show_title is preferred; title is used only when show_title is null or empty.
            String title = TextUtils.isEmpty(docBean.getShow_title()) ? docBean.getTitle() : docBean.getShow_title();
            tvTitle.setText(title);

            if (!TextUtils.isEmpty(docBean.getVip_price()) && MBAStringUtils.stringIsZero(docBean.getVip_price())) {
                tvVipFree.setVisibility(View.VISIBLE);
                vDivider1.setVisibility(View.VISIBLE);
            } else {
                tvVipFree.setVisibility(View.GONE);
                vDivider1.setVisibility(View.GONE);
            }

            // The badge and its divider are visible only when getVip_free equals a fixed StringFog
            // value.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(docBean.getVip_free())) {
                tvVipFree.setVisibility(View.VISIBLE);
                vDivider1.setVisibility(View.VISIBLE);
            } else {
                tvVipFree.setVisibility(View.GONE);
                vDivider1.setVisibility(View.GONE);
            }

            // Rows whose type matches a fixed StringFog value show a page label chosen from
            // file_type and hide both dividers. Other rows show the download and page counts, each
            // followed by a fixed suffix.
            if (docBean.getType() != null && docBean.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Stays null when file_type matches none of the three values, and setText(null)
                // then leaves tvPageNum empty.
                String pageNum = null;
                String fileType = docBean.getFile_type();
                if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pageNum = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pageNum = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pageNum = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                tvPageNum.setText(pageNum);
                vDivider.setVisibility(View.GONE);
                // Hides vDivider1 for this row type even when the VIP check above made it visible.
                vDivider1.setVisibility(View.GONE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
                tvDownNum.setVisibility(View.VISIBLE);
                tvDownNum.setText(docBean.getDownloadCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvPageNum.setText(docBean.getPageCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // An ft_type equal to a fixed value forces the icon for a fixed type name; otherwise
            // CourseStringUtil maps file_type to the drawable id passed to setImageResource.
            int docIconType = 0;
            if (TextUtils.equals(docBean.getFt_type(),StringFog.decrypt(new byte[]{}, new byte[]{}))){
                docIconType=CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else {
                docIconType=CourseStringUtil.getDocIconType(docBean.getFile_type());
            }
            ivIcon.setImageResource(docIconType);

            // A new listener is set on every bind and captures this docBean, so a reused holder
            // opens the document it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MBAStringUtils.isEmpty(type)){
                        CustomEventUtil.setCustomEvent(type);
                    }

                    if (!MBAStringUtils.isEmpty(eventKey)) {
                        CustomEventUtil.setCustomEvent(eventKey);
                    }

                    // The document key is put in the route parameters under a fixed name, and the
                    // router opens a fixed route with them.
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), docBean.getKey());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
        }
    }
}
