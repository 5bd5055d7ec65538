/*
 * Shows a list of e-book rows, each with a cover image, title, author and abstract, and opens a
 * book's detail route when a row is tapped. The adapter-wide type key picks one of several row
 * styles inside Holder.bindData. The optional highlight text switches the text binding to a mode
 * that marks matches of that text. Both settings are shared by every row, so changing them affects
 * all rows on their next bind. Taps are counted as a custom event and, when the inherited
 * recommend-log flag is on, also sent to the recommendation click log.
 */
package com.garvirel.android.modules.ebook.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class EBookListAdapter extends MBABaseAdapter<EBookListModel> {
    /**
     * Public style keys that callers pass to setType; bindData compares type against keys like
     * these to choose a row style.
     */
    public static final String LATEST_UP = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String NEWEST_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TOPIC = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String LIKE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String RECENT = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Search text to mark in each row. When it is null or empty, rows show their plain fields with
     * no highlighting.
     */
    private String heightLightText;
    /**
     * Default style key, used until setType is called.
     */
    private String type = StringFog.decrypt(new byte[]{}, new byte[]{});

    @Override
    protected int layoutId() {
        return 2131493388;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    /**
     * Calls notifyDataSetChanged so rows already on screen rebind and pick up the new highlight
     * mode at once.
     */
    public void setHeightLightText(String heightLightText) {
        this.heightLightText = heightLightText;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh, so it must be called before data is set; otherwise rows that are
     * already bound keep their previous style until they rebind.
     */
    public void setType(String type) {
        this.type = type;
    }

    private class Holder extends MBABaseViewHolder<EBookListModel> {
        private ImageView ivImage;
        private View imageBg;
        private TextView tvTitle, tvName, tvContent;
        private ConstraintLayout clParent;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            imageBg = itemView.findViewById(R.id.image_bg);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            clParent = itemView.findViewById(R.id.cl_parent);
        }

        @Override
        protected void bindData(EBookListModel model) {
            // The style branches are tested in order and the first matching key wins. If type
            // matches none of them, no style is applied and the row keeps the layout's own sizes,
            // padding and colours.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                //水平样式
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(MBADimension.dip2px(306), ViewGroup.LayoutParams.WRAP_CONTENT);
                clParent.setLayoutParams(params);
                setHorizontalParam2(itemView, 12, 12);
                GradientDrawableHelper.whit(clParent).setColor(2131099792);
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Compact style: the cover is reduced to 57x76 dp, the title is set to 14sp and
                // the author to 12sp, and the abstract is hidden with GONE, so it takes no space.
                clParent.setPadding(0, 0, 0, MBADimension.dip2px(16));
                GradientDrawableHelper.whit(clParent).setColor(2131100336);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.width = MBADimension.dip2px(57);
                layoutParams.height = MBADimension.dip2px(76);
                ivImage.setLayoutParams(layoutParams);

                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131100321));
                tvName.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099780));

                tvTitle.setTextSize(14);
                tvName.setTextSize(12);

                tvContent.setVisibility(View.GONE);
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // This style and the next two differ only in padding and margins; all three use
                // the same abstract text colour.
                clParent.setPadding(MBADimension.dip2px(12), MBADimension.dip2px(0), MBADimension.dip2px(12), MBADimension.dip2px(28));
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), 2131099747));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                clParent.setPadding(MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(16));
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), 2131099747));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setLinnerNormalMargin(itemView, 15, 10, 15, 10);
                clParent.setPadding(MBADimension.dip2px(15), MBADimension.dip2px(15), MBADimension.dip2px(15), MBADimension.dip2px(15));
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), 2131099747));
            }
            ImageLoader.load(model.getBook_pic())
                    .isRoundNew()
                    .into(ivImage);
            MBAViewUtil.setCorner(imageBg, 4);
            // Visibility is set in both branches because holders are recycled, and a row hidden
            // for an earlier book with no author must be shown again.
            if (MBAStringUtils.isEmpty(model.getBook_author())) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
            }
            if (MBAStringUtils.isEmpty(heightLightText)) {
                tvTitle.setText(model.getBook_name());
                tvName.setText(model.getBook_author());
                if (!MBAStringUtils.isEmpty(model.getBook_abstract())) {
                    tvContent.setText(model.getBook_abstract());
                } else {
                    // Clearing the text stops a recycled holder from showing the previous book's
                    // abstract when this book has none.
                    tvContent.setText("");
                }
            } else {
                // Highlight mode prefers each show_* field and falls back to the plain field when
                // it is empty. For example, an empty show_book_name makes the title use book_name,
                // with matches of heightLightText marked.
                MBAViewUtil.setTextHightLines(tvTitle, TextUtils.isEmpty(model.getShow_book_name()) ? model.getBook_name() : model.getShow_book_name(), heightLightText);
                MBAViewUtil.setTextHightLines(tvName, TextUtils.isEmpty(model.getShow_book_author()) ? model.getBook_author() : model.getShow_book_author(), heightLightText);
                MBAViewUtil.setTextHightLines(tvContent, TextUtils.isEmpty(model.getShow_book_abstract()) ? model.getBook_abstract() : model.getShow_book_abstract(), heightLightText);
            }

            // The listener is set again on every bind so the lambda captures this row's model
            // rather than one from an earlier position.
            itemView.setOnClickListener(v -> {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getBook_id());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                // isRecommendLog is inherited from the base adapter. When it is set, the tap is
                // also recorded in the recommendation log as an Ebook-typed entry built from this
                // model.
                if (isRecommendLog) {
                    MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(model.getBook_id(), MBALogRecommendManager.LogRecommendModelDBType.Ebook, model));
                }
            });
        }
    }
}
