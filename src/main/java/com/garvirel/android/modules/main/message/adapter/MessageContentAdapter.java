/*
 * Renders a mixed message list with four kinds of rows, chosen by an integer view type: remind
 * messages with an optional title, image and nested list; interaction messages; image-headed
 * messages; and an empty placeholder. The base adapter asks layoutId for the row layout and
 * getViewHolder for the holder of the same view type, so both methods must map each type the same
 * way. Each holder finds its views and styles its content box in its constructor. bindData then
 * sets text, visibility and line limits from one MessageListModel.
 */
package com.garvirel.android.modules.main.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.message.model.MessageListModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessageContentAdapter extends MBABaseMulAdapter {

    /**
     * These are the view type values used by both methods below. TYPE2 (5) has no branch of its
     * own, so like any other unlisted value it reaches the final else in both.
     */
    public static int TYPE1 = 1;
    public static int TYPE2 = 5;
    public static int TYPE3 = 3;//互动
    public static int EMPTY = -1;


    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // Type 1 gives Holder, -1 gives EmptyHolder and 3 gives Holder2. Every other value, for
        // example 5 or 2, gives Holder1, and layoutId must return the matching layout for each.
        if (viewType == TYPE1) {
            return new Holder(view);
        } else if (viewType == EMPTY) {
            return new EmptyHolder(view);
        } else if (viewType == TYPE3) {
            return new Holder2(view);
        } else {
            return new Holder1(view);
        }
    }

    @Override
    protected int layoutId(int viewType) {
        if (viewType == TYPE1) {
            return R.layout.ui_item_message_group_remind;
        } else if (viewType == EMPTY) {
            return R.layout.ui_item_common_empty;
        } else if (viewType == TYPE3) {
            return R.layout.ui_item_message_group_interact;
        }else{
            return R.layout.ui_item_message_group_remind_noimg;
        }
    }

    /**
     * Binds remind messages whose layout can show a title, an image and a nested RecyclerView,
     * depending on the message style.
     */
    private class Holder extends MBABaseMulViewHolder<MessageListModel> {
        private TextView tvTime, tvTitle, tvContent;
        private RecyclerView recyclerView;
        private ConstraintLayout clContent;
        private ImageView ivImage;

        @Override
        public void bindData(MessageListModel model) {
            if (model == null) {
                return;
            }

            tvTime.setText(FormatHelper.getInstance().getTime2(model.getMessage_createtime()));
            tvContent.setText(model.getMessage_content());
            // getMessage_style() must not be null, since equals is called on it. The styles are
            // tested in order and only the first match applies; if none matches, ivImage, tvTitle
            // and recyclerView keep the visibility an earlier bind left them in.
            String style = model.getMessage_style();
            if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ivImage.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(model.getMessage_title());
            } else if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ivImage.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(model.getMessage_title());
                recyclerView.setVisibility(View.VISIBLE);
            } else if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ivImage.setVisibility(View.GONE);
            } else if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(model.getMessage_title());
                ivImage.setVisibility(View.VISIBLE);
                // The image is rounded with dip2px(4), the same value the constructor uses for the
                // content box corners.
                ImageLoader.load(model.getMessage_img())
                        .isRoundNew(MBADimension.dip2px(4))
                        .into(ivImage);
            }

            // Both branches set line limits and ellipsis explicitly. A row that once showed a
            // two-line preview must not keep that limit for a message without data, and a row the
            // other way round needs the limit set again.
            if (model.getData() == null) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setEllipsize(null);
                tvTitle.setMaxLines(Integer.MAX_VALUE);
                tvTitle.setEllipsize(null);
            } else {
                tvContent.setMaxLines(2);
                // TruncateAt.valueOf needs the decrypted text to equal a TruncateAt constant name
                // exactly; otherwise it throws IllegalArgumentException.
                tvContent.setEllipsize(TextUtils.TruncateAt.valueOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
                tvTitle.setMaxLines(2);
                tvTitle.setEllipsize(TextUtils.TruncateAt.valueOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }

        }

        public Holder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            ivImage = view.findViewById(R.id.iv_image);
            recyclerView = view.findViewById(R.id.recyclerView);
            clContent = view.findViewById(R.id.cl_content);
            // Styles the content box once per holder, not once per bind: corners of dip2px(4) and
            // a stroke of width 1 in color_line.
            GradientDrawableHelper.whit(clContent)
                    .setCornerRadius(MBADimension.dip2px(4))
                    .setStroke(1,R.color.color_line);
        }
    }

    /**
     * Binds interaction messages that show the event's avatar, nickname and event text.
     */
    private class Holder2 extends MBABaseMulViewHolder<MessageListModel> {
        private TextView tvTime,tvCreatime,tvUserName,tvContent,tvTitle;
        private ImageView ivImage;
        private ConstraintLayout clContent;

        @Override
        public void bindData(MessageListModel model) {
            // There is no null check here, so the model passed in must not be null.
            tvTime.setText(FormatHelper.getInstance().getTime2(model.getMessage_createtime()));
            // Joins the dateStringToString3 output, one space and the event text; a date D and
            // text T give "D T".
            tvCreatime.setText(DateFormatUtis.dateStringToString3(model.getMessage_createtime())+" "+model.getMessage_eventText());
            tvContent.setText(model.getMessage_content());
            tvUserName.setText(model.getMessage_eventNickname());
            // An empty or null title hides tvTitle. Otherwise tvTitle is made visible again,
            // because an earlier bind may have hidden it.
            if(TextUtils.isEmpty(model.getMessage_title())){
                tvTitle.setVisibility(View.GONE);
            }else{
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(model.getMessage_title());
            }
            // The avatar is cropped to a circle instead of rounded corners.
            ImageLoader.load(model.getMessage_eventAvatar())
                    .isCircle()
                    .into(ivImage);
        }

        public Holder2(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvCreatime = view.findViewById(R.id.tv_creatime);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvContent = view.findViewById(R.id.tv_content);
            tvTitle = view.findViewById(R.id.tv_title);
            ivImage = view.findViewById(R.id.iv_image);
            clContent = view.findViewById(R.id.cl_content);
            GradientDrawableHelper.whit(clContent)
                    .setCornerRadius(MBADimension.dip2px(4));
        }
    }

    /**
     * Binds every view type not handled above, TYPE2 included, with a time, title, content and an
     * image rounded at the top.
     */
    private class Holder1 extends MBABaseMulViewHolder<MessageListModel> {
        private TextView tvTime, tvTitle, tvContent;
        private ConstraintLayout clContent;
        private ImageView ivImage;

        @Override
        public void bindData(MessageListModel model) {
            tvTime.setText(FormatHelper.getInstance().getTime2(model.getMessage_createtime()));
            tvContent.setText(model.getMessage_content());
            tvTitle.setText(model.getMessage_title());

            // This follows the same line-limit rule as Holder: no data means unlimited lines
            // without ellipsis, and any data means at most two lines each.
            if (model.getData() == null) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setEllipsize(null);
                tvTitle.setMaxLines(Integer.MAX_VALUE);
                tvTitle.setEllipsize(null);
            } else {
                tvContent.setMaxLines(2);
                tvContent.setEllipsize(TextUtils.TruncateAt.valueOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
                tvTitle.setMaxLines(2);
                tvTitle.setEllipsize(TextUtils.TruncateAt.valueOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }

            // An empty or null image URL falls back to the ico_home_group_default drawable. Both
            // paths round only the top corners, with radius 4.
            if(TextUtils.isEmpty(model.getMessage_img())){
                ImageLoader.load(R.drawable.ico_home_group_default)
                .isRoundNew(4, RoundedCornersTransformation.CornerType.TOP)
                .into(ivImage);
            } else{
                ImageLoader.load(model.getMessage_img())
                        .isRoundNew(4, RoundedCornersTransformation.CornerType.TOP)
                        .into(ivImage);
            }
        }

        public Holder1(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            ivImage = view.findViewById(R.id.iv_image);
            clContent = view.findViewById(R.id.cl_content);
            GradientDrawableHelper.whit(clContent)
                    .setCornerRadius(MBADimension.dip2px(4))
                    .setStroke(1,R.color.color_line);
        }
    }

    /**
     * Placeholder row for the EMPTY view type. It ignores the SectionModel it receives and sets
     * tvEmpty from a fixed StringFog.decrypt call.
     */
    public class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvEmpty;

        public EmptyHolder(View view) {
            super(view);
            tvEmpty = view.findViewById(R.id.tv_empty);
        }

        @Override
        public void bindData(SectionModel sectionModel) {
            tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
