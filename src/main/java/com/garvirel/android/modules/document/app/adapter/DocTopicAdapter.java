/*
 * Renders a document topic screen as a list with several row types: a header card for the topic
 * info, section title rows, an empty-state row and, by default, document rows. getViewHolder and
 * layoutId switch on the same view-type constants, so a row's holder class and its layout always
 * match, and any unknown type falls to the document row. Document rows read two pieces of
 * adapter-wide state: isShowSelect, which setShowSelect changes before redrawing every row, and
 * topicId, which setTopicId must set before a tap opens a document. In selection mode a tap
 * toggles the row's checkbox, writes the result into the model and reports it through the select
 * listener.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.document.app.model.DocTopicModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.view.ExpandTextView;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class DocTopicAdapter extends MBABaseMulAdapter {

    /**
     * View-type values that the base adapter passes to getViewHolder and layoutId; any other value
     * is treated as a document row.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_EMPTY = 3;

    /**
     * Set by the header holder on its first bind, so every later bind of the header returns early
     * instead of refilling it.
     */
    private boolean isAlreadyLoad = false;
    /**
     * Shared by every document row: when true, rows show a checkbox and taps toggle selection
     * instead of opening the document.
     */
    private boolean isShowSelect = false;

    /**
     * Sent along with the file key when a document row is tapped outside selection mode, so it
     * needs to be set through setTopicId before then.
     */
    private String topicId;

    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int viewType) {
        if (viewType == TYPE_TOP) {
            return new TopHolder(itemView);
        } else if (viewType == TYPE_TITLE) {
            return new TitleHolder(itemView);
        } else if (viewType == TYPE_EMPTY) {
            return new DocTopicAdapter.EmptyHolder(itemView);
        } else {
            return new Holder(itemView);
        }
    }

    @Override
    protected int layoutId(int viewType) {

        // Layout resource for each view type, paired one to one with the holder chosen in
        // getViewHolder.
        if (viewType == TYPE_TOP) {
            return 2131493630;
        } else if (viewType == TYPE_TITLE) {
            return 2131493629;
        } else if (viewType == TYPE_EMPTY) {
            return 2131493176;
        } else {
            return 2131493379;
        }

    }

    /**
     * Document row: shows the title, page count, download count, file-type icon and a VIP-free
     * tag, and handles taps for both selection and navigation.
     */
    private class Holder extends MBABaseMulViewHolder<DocDetailModel> {
        private ConstraintLayout clParent;
        private TextView tvTitle;
        private TextView tvPageNum;
        private TextView tvStar;
        private TextView tvVipFree;
        private TextView tvDownNum;
        private ImageView ivIcon;
        private View vDivider;
        private View vDivider1;
        private CheckBox cbSelect;

        public Holder(View itemView) {
            super(itemView);
            clParent = itemView.findViewById(2131296729);
            tvTitle = itemView.findViewById(2131299711);
            tvPageNum = itemView.findViewById(2131299708);
            tvStar = itemView.findViewById(2131299710);
            tvVipFree = itemView.findViewById(2131299712);
            tvDownNum = itemView.findViewById(2131299690);
            ivIcon = itemView.findViewById(2131297576);
            vDivider = itemView.findViewById(2131300219);
            vDivider1 = itemView.findViewById(2131300220);
            cbSelect = itemView.findViewById(2131296572);
        }

        @Override
        public void bindData(DocDetailModel entity) {
            if (entity == null) {
                return;
            }
            setLastMargin(itemView, 15, 15);
            tvTitle.setText(entity.getFile_title());
            // The VIP-free tag and its divider appear only when vip_price is non-empty and
            // stringIsZero judges it zero; a missing price hides both.
            if (!TextUtils.isEmpty(entity.getVip_price()) && MBAStringUtils.stringIsZero(entity.getVip_price())) {
                tvVipFree.setVisibility(View.VISIBLE);
                vDivider1.setVisibility(View.VISIBLE);
            } else {
                tvVipFree.setVisibility(View.GONE);
                vDivider1.setVisibility(View.GONE);
            }
            // The score text is still written below, but its view and the leading divider stay
            // hidden on every bind.
            vDivider.setVisibility(View.GONE);
            tvStar.setVisibility(View.GONE);
            tvPageNum.setText(entity.getFile_pagecount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvStar.setText(entity.getScore() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDownNum.setText(entity.getDownloadCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDownNum.setVisibility(View.VISIBLE);
            // When ft_type equals a fixed string, the icon comes from a fixed type key; otherwise
            // it comes from the file's own file_type.
            int icon = TextUtils.equals(entity.getFt_type(), StringFog.decrypt(new byte[]{}, new byte[]{})) ?
                    CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{})) :
                    CourseStringUtil.getDocIconType(entity.getFile_type());
            ivIcon.setImageResource(icon);

            // The checkbox is set from the model's select flag on every bind, so a recycled holder
            // shows this row's state rather than the previous row's.
            if (isShowSelect) {
                cbSelect.setVisibility(View.VISIBLE);
                if (entity.isSelect()) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            } else {
                cbSelect.setVisibility(View.GONE);
            }
            // A fresh listener is attached on each bind so it captures the entity currently bound
            // to this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShowSelect) {
                        // Toggles the view first, then copies the checked state into the model so
                        // a later rebind shows the same state, then passes the new value to the
                        // listener if one is set.
                        cbSelect.setChecked(!cbSelect.isChecked());
                        entity.setSelect(cbSelect.isChecked());
                        if (selectListener != null) {
                            selectListener.isCheck(cbSelect.isChecked());
                        }
                    } else {
                        // Outside selection mode, the file key and topicId go into a parameter map
                        // that the router uses to open a page.
                        Map<String, Object> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), entity.getFile_key());
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topicId);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    }
                }
            });
            // Rounds the card by its place in a group: 5dp on all four radii when the row is both
            // first and last, the first two radii for a first row, the last two for a last row,
            // and zero otherwise; the zero case resets a recycled view.
            if (entity.isItemFirst() && entity.isItemLast()) {
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(5), MBADimension.dip2px(5), MBADimension.dip2px(5), MBADimension.dip2px(5));
            } else if (entity.isItemFirst()) {
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(5), MBADimension.dip2px(5), 0, 0);
            } else if (entity.isItemLast()) {
                GradientDrawableHelper.whit(clParent).setCornerRadius(0, 0, MBADimension.dip2px(5), MBADimension.dip2px(5));
            } else {
                GradientDrawableHelper.whit(clParent).setCornerRadius(0, 0, 0, 0);
            }
        }
    }

    /**
     * Header holder for the topic info: avatar, title, author name, formatted update time and an
     * expandable summary.
     */
    private class TopHolder extends MBABaseMulViewHolder<DocTopicModel.InfoEntity> {

        private ImageView ivHead;
        private TextView tvTitle, tvName, tvTime;
        private ExpandTextView tvContent;

        public TopHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131300061);
            ivHead = itemView.findViewById(2131297546);
            tvName = itemView.findViewById(2131299818);
            tvTime = itemView.findViewById(2131300053);
            tvContent = itemView.findViewById(2131299480);
            tvContent.initWidth(MBADimension.getScreenWith() - MBADimension.dip2px(50));//设置最大宽度
            tvContent.setMaxLines(4);//设置文本的最大行数
        }

        @Override
        public void bindData(DocTopicModel.InfoEntity infoEntity) {
            if (infoEntity == null) {
                return;
            }
            // Once filled, the header is never refilled by this holder, so a full redraw such as
            // the one in setShowSelect does not rebind it; nothing shown clears the flag.
            if (isAlreadyLoad) {
                return;
            }
            isAlreadyLoad = true;
            // getUser() is read twice with no null check, so the info entity must carry a user.
            ImageLoader.load(infoEntity.getUser().getAvatar()).isCircle().into(ivHead);
            tvTitle.setText(infoEntity.getTitle());
            tvName.setText(infoEntity.getUser().getName());
            tvTime.setText(DateFormatUtis.dateStringToString2(infoEntity.getUpdatetime()));
            // A null or whitespace-only summary hides the content view; otherwise the untrimmed
            // summary becomes the collapsed text.
            if (infoEntity.getSummary() != null && !TextUtils.isEmpty(infoEntity.getSummary().trim())){
                tvContent.setCloseText(infoEntity.getSummary());
                tvContent.setVisibility(View.VISIBLE);
            }else {
                tvContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Section title row showing a DocDetailModel's file_title; the bound model must be non-null
     * since it is read directly.
     */
    private class TitleHolder extends MBABaseMulViewHolder<DocDetailModel> {

        private TextView tvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131300061);
        }

        @Override
        public void bindData(DocDetailModel docDetailModel) {
            tvTitle.setText(docDetailModel.getFile_title());
        }
    }

    /**
     * Empty-state row; its message comes from the SectionModel's date field.
     */
    public class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvEmpty;

        private EmptyHolder(View itemView) {
            super(itemView);
            tvEmpty = itemView.findViewById(2131299691);
        }

        @Override
        public void bindData(SectionModel infoEntity) {
            tvEmpty.setText(infoEntity.getDate());
        }
    }

    public interface OnCloseActivityListener {
        void close();
    }

    private OnCloseActivityListener listener;

    public void setOnCloseActivityListener(OnCloseActivityListener listener) {
        this.listener = listener;
    }

    public void setOnDocSelectListener(OnDocSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Notified by document rows in selection mode with each row's new checked state.
     */
    private OnDocSelectListener selectListener;

    public interface OnDocSelectListener {
        void isCheck(boolean isCheck);
    }

    /**
     * Redraws all rows so every document row shows or hides its checkbox at once.
     */
    public void setShowSelect(boolean showSelect) {
        this.isShowSelect = showSelect;
        notifyDataSetChanged();
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
