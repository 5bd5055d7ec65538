/*
 * Builds the document part of search results from three row kinds chosen by view type: topic rows,
 * document rows and a trailing "more" row bound from a SectionModel. Topic and document rows
 * inflate the same layout but fill it differently. Both prefer show_title over title when
 * highlighting the search key held on the adapter. Document rows switch between two display modes
 * based on the item type, then pick an icon from the file type.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class SearchDocAdapter extends MBABaseMulAdapter {


    /**
     * View type codes for rows; any other value falls through to the document layout and
     * DocHolder.
     */
    public static final int TOPIC_ITEM = 1;
    public static final int TOPIC_MORE = 2;

    private String hightLightText;

    @Override
    protected int layoutId(int viewType) {
        // TOPIC_ITEM and the default case both inflate item_search_doc, so topic and document rows
        // differ only in how their holder fills the same views.
        if (viewType == TOPIC_ITEM) {
            return R.layout.item_search_doc;
        } else if (viewType == TOPIC_MORE) {
            return R.layout.item_search_doc_more;
        } else {
            return R.layout.item_search_doc;
        }
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // Every view type other than the two constants is treated as a plain document, so its data
        // must be a SearchModel1.DocBean.
        if (viewType == TOPIC_ITEM) {
            return new TopicHolder(view);
        } else if (viewType == TOPIC_MORE) {
            return new HolderMore(view);
        } else {
            return new DocHolder(view);
        }

    }

    public void setHightLightText(String hightLightText) {
        this.hightLightText = hightLightText;
        notifyDataSetChanged();
    }

    /**
     * Binds a topic: the highlighted title, the file count followed by a fixed StringFog value, a
     * hidden divider, and a fixed topic icon in place of a file-type icon.
     */
    public class TopicHolder extends MBABaseMulViewHolder<SearchModel1.DocBean> {
        private TextView tvTitle;
        private TextView tvPageNum;
        private ImageView ivIcon;
        private View vDivider;

        private TopicHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPageNum = itemView.findViewById(R.id.tv_page_num);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            vDivider = itemView.findViewById(R.id.v_divider);
        }

        @Override
        public void bindData(SearchModel1.DocBean docBean) {
            String title;
            // An empty or null show_title falls back to the raw title.
            if (TextUtils.isEmpty(docBean.getShow_title())) {
                title = docBean.getTitle();
            } else {
                title = docBean.getShow_title();
            }
            MBAViewUtil.setTextHightLines(tvTitle, title, hightLightText);

            tvPageNum.setText(docBean.getFilecount() + StringFog.decrypt(new byte[]{}, new byte[]{}));

            vDivider.setVisibility(View.GONE);
            ivIcon.setImageResource(R.drawable.ic_search_topic);
        }
    }

    public class DocHolder extends MBABaseMulViewHolder<SearchModel1.DocBean> {
        private TextView tvTitle;
        private TextView tvPageNum;
        private TextView tvVipFree;
        private TextView tvDownNum;
        private TextView tvStar;
        private ImageView ivIcon;
        private View vDivider;
        private View vDivider1;

        private DocHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPageNum = itemView.findViewById(R.id.tv_page_num);
            tvVipFree = itemView.findViewById(R.id.tv_vip_free);
            tvDownNum = itemView.findViewById(R.id.tv_download_num);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            vDivider = itemView.findViewById(R.id.v_divider);
            vDivider1 = itemView.findViewById(R.id.v_divider1);
        }

        @Override
        public void bindData(SearchModel1.DocBean docBean) {
            String title;
            if (TextUtils.isEmpty(docBean.getShow_title())) {
                title = docBean.getTitle();
            } else {
                title = docBean.getShow_title();
            }
            MBAViewUtil.setTextHightLines(tvTitle, title, hightLightText);

            // Items whose type equals a fixed StringFog value use the compact mode, which puts a
            // file-type label in the page field and hides the dividers, VIP badge and download
            // count. All other items show the download and page counts, and may show the VIP
            // badge.
            if (docBean.getType() != null
                    && docBean.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // pageStr stays null when the file type matches none of the three fixed values,
                // and the page field is then set to empty text.
                String pageStr = null;
                String fileType = docBean.getFile_type();
                if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pageStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pageStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    pageStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                tvPageNum.setText(pageStr);
                // Each optional view is set in both branches because holders are recycled and
                // could otherwise keep the state of an earlier item.
                vDivider.setVisibility(View.GONE);
                vDivider1.setVisibility(View.GONE);
                tvVipFree.setVisibility(View.GONE);
                tvDownNum.setVisibility(View.GONE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
                tvDownNum.setText(docBean.getDownloadCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvDownNum.setVisibility(View.VISIBLE);
                tvPageNum.setText(docBean.getPageCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));

                // The VIP badge and its divider appear only when vip_price is non-empty and
                // stringIsZero accepts it.
                if (!TextUtils.isEmpty(docBean.getVip_price()) &&
                        MBAStringUtils.stringIsZero(docBean.getVip_price())) {
                    tvVipFree.setVisibility(View.VISIBLE);
                    vDivider1.setVisibility(View.VISIBLE);
                } else {
                    tvVipFree.setVisibility(View.GONE);
                    vDivider1.setVisibility(View.GONE);
                }
            }
            int fileType;
            // A matching ft_type replaces the file type with a fixed value before the icon lookup;
            // otherwise the icon comes from file_type itself. The lookup returns a drawable
            // resource id.
            if (TextUtils.equals(docBean.getFt_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                fileType= CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                fileType= CourseStringUtil.getDocIconType(docBean.getFile_type());
            }

            ivIcon.setImageResource(fileType);
        }
    }

    /**
     * Binds the trailing row for a section, showing the section's date placed between a fixed
     * StringFog prefix and suffix.
     */
    public class HolderMore extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvMore;

        public HolderMore(View itemView) {
            super(itemView);
            tvMore = itemView.findViewById(R.id.tv_date_more);
        }

        @Override
        public void bindData(SectionModel docBean) {
            String more = StringFog.decrypt(new byte[]{}, new byte[]{})
                    + docBean.getDate()
                    + StringFog.decrypt(new byte[]{}, new byte[]{});
            tvMore.setText(more);
        }

    }


}
