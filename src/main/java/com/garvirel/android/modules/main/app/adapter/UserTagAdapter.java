/*
 * Renders two kinds of tag rows for a user-tag picker in one multi-type list. Flat tags bind
 * through Holder and act as single or multiple choice, depending on the config's answer type.
 * Parent options bind through Holder1, and those with children expand into a UserTagFlowLayout of
 * child tags. Both holders read the shared config (setModel), the saved selections (setUserTags)
 * and the listener, so the config and saved selections must be set before rows bind. Saved
 * selections are copied into the row models only until the first click; after that, selection
 * lives only in the models, and every change ends in notifyDataSetChanged.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.view.UserTagFlowLayout;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.app.model.UserTagConfigModel;
import com.garvirel.framework.app.model.UserTagConfigModel2;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserTagAdapter extends MBABaseMulAdapter {

    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;

    //点击标签 在获取动态的热度标签时不再重新设置数据
    private boolean isClick = false;

    @Override
    protected int layoutId(int type) {
        // TYPE1 gets its own layout; TYPE2 and any other value share the second layout.
        if (type == TYPE1) {
            return 2131493542;
        } else {
            return 2131493543;
        }
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int viewType) {
        // Any viewType other than TYPE1 becomes Holder1, so those rows must hold
        // Tag_options_twoEntity models or the cast in its bind fails.
        if (viewType == TYPE1) {
            return new Holder(itemView);
        }
        return new Holder1(itemView);
    }


    /**
     * Supplies the tag type sent to the listener, the answer type (single or multi choice) and the
     * per-row count that picks grid or linear sizing.
     */
    private UserTagConfigModel userTagModel;

    public void setModel(UserTagConfigModel model) {
        this.userTagModel = model;
    }

    private UserTagAdapter.OnTagClickListener listener;

    public void setOnTagClickListener(UserTagAdapter.OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Previously saved selections per category, used only to preselect rows before the first
     * click.
     */
    private UserTagConfigModel2.UserTags userTags;

    public void setUserTags(UserTagConfigModel2.UserTags userTags) {
        this.userTags = userTags;
    }


    private class Holder extends MBABaseMulViewHolder<SectionModel> {
        private TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
        }

        @Override
        public void bindData(SectionModel model) {
            if (model == null) {
                return;
            }
            if (userTagModel == null) {
                return;
            }
            // More than one tag per row gives grid sizing: 40dp height, 13sp text and margins from
            // setGridMargin, which receives 45 and the per-row count; one per row uses linear
            // margins with 70 as the second argument.
            if (userTagModel.getTag_rowhasnum() > 1) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
                layoutParams.height = MBADimension.dip2px(40);
                tvContent.setLayoutParams(layoutParams);
                tvContent.setTextSize(13);
                setGridMargin(itemView, 45, userTagModel.getTag_rowhasnum());
            } else {
                setLinnerNormalMargin(itemView, 0, 70, 0, 0);
            }
            //非点击tag设置数据
            intSetData(model);

            tvContent.setText(model.getDate());
            // Selected tags get a two-colour gradient; unselected ones pass the same colour twice,
            // giving a flat fill, with the same 30dp corners in both cases.
            if (model.isSelect()) {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext()
                        , 2131100321));
                int[] colors = new int[]{ContextCompat.getColor(tvContent.getContext()
                        , 2131099823), ContextCompat.getColor(tvContent.getContext()
                        , 2131099806)};
                GradientDrawableHelper.whit(tvContent)
                        .setGradientColor(colors)
                        .setCornerRadius(MBADimension.dip2px(30));
            } else {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext()
                        , 2131099698));
                int[] colors = new int[]{ContextCompat.getColor(tvContent.getContext()
                        , 2131099792), ContextCompat.getColor(tvContent.getContext()
                        , 2131099792)};
                GradientDrawableHelper.whit(tvContent)
                        .setGradientColor(colors)
                        .setCornerRadius(MBADimension.dip2px(30));
            }
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the listener check, so even with no listener a click still stops
                    // later preselection.
                    isClick = true;
                    if (listener == null) {
                        return;
                    }
                    // Answer type equal to this constant means single choice: every row whose date
                    // equals the clicked date is selected and all others are cleared, so duplicate
                    // labels select together.
                    if (userTagModel.getTag_answer_type()
                            .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        for (MBAMulModel model1 : getDataList()) {
                            SectionModel model2 = (SectionModel) model1;
                            if (!TextUtils.isEmpty(model2.getDate()) && model2.getDate().equals(model.getDate())) {
                                model2.setSelect(true);
                            } else {
                                model2.setSelect(false);
                            }
                        }
                        listener.onClick(userTagModel.getTag_type(), model.getDate());
                    } else {
                        // Multiple choice: the clicked tag toggles, the others keep their state,
                        // and the selected dates are joined in list order with a separator after
                        // each. Example: rows A, B, C with A selected, click B gives
                        // "A<sep>B<sep>" before trimming.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (MBAMulModel model1 : getDataList()) {
                            SectionModel model2 = (SectionModel) model1;
                            if (!TextUtils.isEmpty(model2.getDate()) && model2.getDate().equals(model.getDate())) {
                                if (model2.isSelect()) {
                                    model2.setSelect(false);
                                } else {
                                    model2.setSelect(true);
                                    stringBuffer.append(model2.getDate()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            } else {
                                if (model2.isSelect()) {
                                    stringBuffer.append(model2.getDate()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                        String labels = stringBuffer.toString();
                        // Removes exactly one trailing character, the last separator, only when
                        // something is selected; clearing the last choice sends an empty string.
                        if (!TextUtils.isEmpty(labels)) {
                            labels = labels.substring(0, labels.length() - 1);
                        }
                        listener.onClick(userTagModel.getTag_type(), labels);
                    }
                    // Rebinds every row so colours follow the new selection; intSetData is skipped
                    // on that rebind because isClick is already true.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Chooses one saved list by comparing the tag type with constants in the order education,
         * target, work years, interest; the first branch with a non-null list and a matching type
         * wins. It only sets selection and never clears it.
         */
        public void intSetData(SectionModel model) {
            if (isClick) {
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            if (userTags.getEducation() != null
                    && userTagModel.getTag_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < userTags.getEducation().size(); i++) {
                    if (userTags.getEducation().get(i).equals(model.getDate())) {
                        model.setSelect(true);
                    }
                }
            } else if (userTags.getTarget() != null
                    && userTagModel.getTag_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < userTags.getTarget().size(); i++) {
                    if (userTags.getTarget().get(i).equals(model.getDate())) {
                        model.setSelect(true);
                    }
                }
            } else if (userTags.getTowork_year() != null
                    && userTagModel.getTag_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < userTags.getTowork_year().size(); i++) {
                    if (userTags.getTowork_year().get(i).equals(model.getDate())) {
                        model.setSelect(true);
                    }
                }
            } else if (userTags.getInterest() != null
                    && userTagModel.getTag_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < userTags.getInterest().size(); i++) {
                    if (userTags.getInterest().get(i).equals(model.getDate())) {
                        model.setSelect(true);
                    }
                    stringBuffer.append(model.getDate()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
    }


    /**
     * A parent option row; when it has children, its flow layout shows them and remembers the
     * chosen child position on the model.
     */
    private class Holder1 extends MBABaseMulViewHolder<UserTagConfigModel.Tag_options_twoEntity> {
        private TextView tvContent;
        private ImageView ivDown;
        private UserTagFlowLayout tagflowlayout;

        public Holder1(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            ivDown = itemView.findViewById(R.id.ivDown);
            tagflowlayout = itemView.findViewById(R.id.tagflowlayout);
        }

        @Override
        public void bindData(UserTagConfigModel.Tag_options_twoEntity model) {
            if (model == null) {
                return;
            }
            // Preselection runs before clickParentDown is read, so a saved child choice opens its
            // group in this bind.
            setSetDataType2(model);
            setLinnerNormalMargin(itemView, 0, 20, 0, 0);
            tvContent.setText(model.getOption_parent());
            // Expansion is read from the model, so a recycled view shows the group open or closed
            // as the model says.
            if (model.isClickParentDown()) {
                ivDown.setActivated(true);
                tagflowlayout.setVisibility(View.VISIBLE);
            } else {
                ivDown.setActivated(false);
                tagflowlayout.setVisibility(View.GONE);
            }
            // With no children the arrow is hidden and the flow layout gets no adapter; it stays
            // gone unless the model is flagged as open.
            if (model.getOption_children() == null || model.getOption_children().size() <= 0) {
                ivDown.setVisibility(View.GONE);
            } else {
                tagflowlayout.setAdapter(model);
                ivDown.setVisibility(View.VISIBLE);
            }
            if (model.isSelect()) {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext()
                        , 2131099806));
            } else {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext()
                        , 2131099698));
            }
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClick = true;
                    //有子项目

                    if (model.getOption_children() != null
                            && model.getOption_children().size() > 0) {
                        // A parent with children only toggles expansion: the view changes directly
                        // and the model flag keeps it for later binds, with no selection change,
                        // no listener call and no notify.
                        if (ivDown.isActivated()) {
                            ivDown.setActivated(false);
                            model.setClickParentDown(false);
                            tagflowlayout.setVisibility(View.GONE);
                        } else {
                            ivDown.setActivated(true);
                            model.setClickParentDown(true);
                            tagflowlayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //无子项目
                        for (MBAMulModel model1 : getDataList()) {
                            UserTagConfigModel.Tag_options_twoEntity model2 = (UserTagConfigModel.Tag_options_twoEntity) model1;
                            if (model2.getOption_parent().equals(model.getOption_parent())) {
                                model2.setSelect(true);
                            } else {
                                model2.setSelect(false);
                            }
                            model2.setClickChildPosition(-1);
                        }
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onClick(userTagModel.getTag_type(), model.getOption_parent());
                        }
                    }
                }
            });
            //设置子项单击
            tagflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    isClick = true;
                    //取消父项目
                    for (MBAMulModel model1 : getDataList()) {
                        UserTagConfigModel.Tag_options_twoEntity model2 = (UserTagConfigModel.Tag_options_twoEntity) model1;
                        model2.setSelect(false);
                        model2.setClickChildPosition(-1);
                    }
                    model.setClickParentDown(true);
                    model.setClickChildPosition(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onClick(userTagModel.getTag_type(), model.getOption_children().get(position));
                    }
                    // Returning false leaves the event unconsumed for TagFlowLayout's own
                    // handling.
                    return false;
                }
            });
        }

        /**
         * For the job category, each saved job is checked against this row's children and then
         * against its parent text. A child match opens the group with that position, and if
         * several children match, the last one checked wins. A leaf parent whose text matches is
         * selected.
         */
        public void setSetDataType2(UserTagConfigModel.Tag_options_twoEntity model) {
            if (isClick) {
                return;
            }
            if (userTags.getJob() != null
                    && userTagModel.getTag_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < userTags.getJob().size(); i++) {
                    for (int k = 0; model.getOption_children() != null && k < model.getOption_children().size(); k++) {
                        if (userTags.getJob().get(i).equals(model.getOption_children().get(k))) {
                            if (model.getOption_children().size() != 0) {
                                model.setClickParentDown(true);
                                model.setClickChildPosition(k);
                                ivDown.setActivated(true);
                                tagflowlayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if ((model.getOption_children() == null || model.getOption_children().size() == 0)
                            && userTags.getJob().get(i).equals(model.getOption_parent())) {
                        model.setSelect(true);
                    }
                }
            }
        }
    }

    /**
     * type is the config's tag type; date is the chosen label or, in multiple choice, the joined
     * labels.
     */
    public interface OnTagClickListener {
        void onClick(String type, String date);
    }
}
