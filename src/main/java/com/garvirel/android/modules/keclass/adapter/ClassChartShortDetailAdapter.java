/*
 * Lists the answers to a short-answer question, with an optional empty placeholder row. Type EMPTY
 * picks EmptyHolder and its layout, and every other type picks the answer holder. Each answer row
 * shows the author avatar, name, time and text. It also shows an optional teacher comment block,
 * an optional city line and a recommended badge. The viewer's rights decide whether the row offers
 * a more-actions button or a share button, and both taps go to the OnStatusClickListener set on
 * the adapter.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassChartShortDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class ClassChartShortDetailAdapter extends MBABaseMulAdapter {

    /**
     * Item type for the placeholder row; getViewHolder and layoutId both test against it, so they
     * always agree.
     */
    public static final int EMPTY = 2;
    /**
     * Read only inside the click handlers, so it must be set before the user taps a more or share
     * button.
     */
    private OnStatusClickListener listener;

    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int itemType) {
        if (itemType == EMPTY) {
            return new EmptyHolder(itemView);
        } else {
            return new Holder(itemView);
        }
    }

    @Override
    protected int layoutId(int itemType) {
        if (itemType == EMPTY) {
            return 2131493176;
        }
        return 2131493481;
    }

    public void setOnStatusClickListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    private class Holder extends MBABaseMulViewHolder<ClassChartShortDetailModel.AnswersEntity> {
        private ImageView ivHead,ivShare,ivMore;
        private TextView tvUserName, tvTime,tvCity,tvContent,tvComment,tvCommentTime,tvCommnetcity;
        private ConstraintLayout clComment;
        private TextView tvRecommendAnswer;

        public Holder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivShare = itemView.findViewById(R.id.iv_share);
            ivMore = itemView.findViewById(R.id.iv_more);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvCommentTime = itemView.findViewById(R.id.tv_comment_time);
            tvCommnetcity = itemView.findViewById(R.id.tv_comment_city);
            clComment = itemView.findViewById(R.id.cl_comment);
            tvRecommendAnswer = itemView.findViewById(R.id.tv_recommend_answer);
            // The badge style does not depend on the model, so it is built once per holder here
            // rather than on every bind.
            GradientDrawableHelper.whit(tvRecommendAnswer).setColor(2131100387)
                    .setCornerRadius(MBADimension.dip2px(2)).setStroke(1, 2131099784);

        }

        @Override
        public void bindData(ClassChartShortDetailModel.AnswersEntity model) {

            // The avatar is loaded as a circle, with a placeholder drawable shown until the image
            // arrives.
            ImageLoader.load(model.getMember_avatar()).isCircle().placeholder(2131231896)
                    .into(ivHead);
            tvUserName.setText(model.getMember_nickname());
            tvTime.setText(DateFormatUtis.dateStringToString2(model.getAnswer_time()));
            tvContent.setText(model.getAnswer());
            // The comment block is shown only for a non-empty comment. TextUtils.isEmpty already
            // treats null as empty, and every field inside the block is rewritten each time it is
            // shown.
            if (model.getComment() != null && !TextUtils.isEmpty(model.getComment())) {
                String comentername = model.getComment_user();
                // Falls back to a decoded default name when the comment has no commenter, so the
                // styled line always starts with a name.
                if (TextUtils.isEmpty(comentername)) {
                    comentername = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                // Builds a three-part line from the commenter name, a decoded separator and the
                // comment text, passing three colour resources and three 14 sizes.
                tvComment.setText(MBAViewUtil.setTextStyle2(tvComment.getContext(),
                        comentername,
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        model.getComment(),
                        2131099698, 2131099722, 2131099698, 14,14,14));
                tvCommentTime.setText(DateFormatUtis.dateStringToString2(model.getComment_time()));
                clComment.setVisibility(View.VISIBLE);
                // The comment city gets a decoded prefix and is shown only when it is non-empty;
                // otherwise it is hidden, so a recycled row never shows an old city.
                if (!TextUtils.isEmpty(model.getComment_city())) {
                    tvCommnetcity
                            .setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getComment_city());
                    tvCommnetcity.setVisibility(View.VISIBLE);
                } else {
                    tvCommnetcity.setVisibility(View.GONE);
                }
            } else {
                clComment.setVisibility(View.GONE);
            }

            // The constant is compared first, so a null recommend value simply hides the badge.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getRecommend())) {
                tvRecommendAnswer.setVisibility(View.VISIBLE);
            } else {
                tvRecommendAnswer.setVisibility(View.GONE);
            }

            // Same show-or-hide rule as the comment city, applied to the answer author's city.
            if (!TextUtils.isEmpty(model.getCity())) {
                tvCity.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getCity());
                tvCity.setVisibility(View.VISIBLE);
            } else {
                tvCity.setVisibility(View.GONE);
            }
            // The row counts as admin when ClassInfoHelper says so, or when the account's stored
            // JSON parses to a KeUserInfo whose user_isadmin matches the decoded constant. A
            // failed parse yields null and falls back to the first test.
            boolean isAdminOrCreater = ClassInfoHelper.isAdminOrCreater();
            KeUserInfo keUserInfo = MBAJsonUtils.jsonToModel(MBAAccountHelper.getKeModel(), KeUserInfo.class);
            if (isAdminOrCreater || (keUserInfo != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(keUserInfo.getUser_isadmin()))) {
                // Exactly one of more and share is visible, and admins get more while everyone
                // else gets share.
                ivMore.setVisibility(View.VISIBLE);
                ivShare.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.GONE);
                ivShare.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind and read getAdapterPosition at tap time, so
            // the position reported is the row's current one even after the list shifts.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.morePop(ivMore,getAdapterPosition());
                }
            });

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.share(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Placeholder row that shows the SectionModel date string as its message text.
     */
    private class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvContent;

        public EmptyHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bindData(SectionModel model) {
            tvContent.setText(model.getDate());

        }
    }

    /**
     * Callbacks for the answer row buttons: morePop also receives the tapped view, presumably to
     * anchor a popup, while share gets only the adapter position.
     */
    public interface OnStatusClickListener{
        void morePop(View view, int position);
        void share(int position);
    }
}
