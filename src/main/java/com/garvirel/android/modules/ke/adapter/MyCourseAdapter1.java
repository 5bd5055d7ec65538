/*
 * Renders a list of the user's courses; each row shows a cover, title, teacher, listening
 * progress, homework and certificate status, a state badge and an action button, and view type 1
 * instead gets an empty-state row. The adapter picks the layout and the holder from the same type
 * value. MyCourseHolder.bindData stores the row's DataBean in the holder and rebuilds every
 * listener, so each click reads whichever model was bound last. Clicks either open routes through
 * MBARouterManager with parameter maps or open popups (a more-actions menu, a homework popup, a
 * confirm dialog) that lead back into toStudy. Fixed course-state strings drive the badge style,
 * the button label and the menu contents, and toStudy later reads the button label back to choose
 * where to go.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.helper.StudyLevelHomeworkPopHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseAdapter1 extends MBABaseMulAdapter {

    /**
     * Row shown for view type 1; it holds no data of its own.
     */
    public class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {
        private TextView tvEmpty;

        public EmptyHolder(View itemView) {
            super(itemView);
            tvEmpty = itemView.findViewById(R.id.se_empty_text);
        }

        /**
         * Ignores the SectionModel passed in and always writes the same fixed text.
         */
        @Override
        public void bindData(SectionModel t) {
            tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must stay in step with layoutId: type 1 gets the empty holder over layout_empty_view, and
     * every other value gets a course holder over item_my_couser. Changing one method without the
     * other pairs a holder with a layout that lacks its view ids.
     */
    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int i) {
        if (i == 1) {
            return new EmptyHolder(view);
        }
        return new MyCourseHolder(view);
    }

    /**
     * Uses the same type value as getViewHolder: 1 selects the empty layout and anything else
     * selects the course row layout.
     */
    @Override
    protected int layoutId(int positions) {
        if (positions == 1) {
            return R.layout.layout_empty_view;
        }
        return R.layout.item_my_couser;
    }

    /**
     * Course row holder. Views are looked up once in the constructor; bindData then fills them and
     * sets listeners that read the model field when clicked.
     */
    class MyCourseHolder extends MBABaseMulViewHolder<MyCourseModel.DataBean> {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvName;
        private ImageView ivMore;
        private TextView tvStudyProgress;
        private TextView tvFinishHomework;
        private TextView tvCertificate;
        private TextView tvStudyGeneral;
        private TextView tvToStudy;
        private TextView tvStatus;
        private ConstraintLayout clContent;
        private ConstraintLayout clTitle;
        private ConstraintLayout clFinishHomework;
        private ConstraintLayout clCertificate;
        private ConstraintLayout clBtn;

        /**
         * Latest bound row. Listeners read it at click time rather than capturing it, so a
         * recycled holder always acts on its current course.
         */
        private MyCourseModel.DataBean model;

        public MyCourseHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_mycourse_status);
            ivImage = itemView.findViewById(R.id.iv_mycourse_img);
            tvTitle = itemView.findViewById(R.id.tv_mycourse_title);
            tvName = itemView.findViewById(R.id.tv_mycourse_name);
            ivMore = itemView.findViewById(R.id.iv_mycourse_more);
            clContent = itemView.findViewById(R.id.cl_mycourse_content);
            clTitle = itemView.findViewById(R.id.cl_mycourse_title);
            clFinishHomework = itemView.findViewById(R.id.cl_mycourse_finishhomework);
            clCertificate = itemView.findViewById(R.id.cl_mycourse_certificate);
            clBtn = itemView.findViewById(R.id.cl_mycourse_btn);
            tvStudyProgress = itemView.findViewById(R.id.tv_mycourse_studyprogress);
            tvFinishHomework = itemView.findViewById(R.id.tv_mycourse_finishhomework);
            tvCertificate = itemView.findViewById(R.id.tv_mycourse_certificate);
            tvStudyGeneral = itemView.findViewById(R.id.tv_mycourse_studygeneral);
            tvToStudy = itemView.findViewById(R.id.tv_mycourse_tostudy);
            // These backgrounds do not depend on row data, so they are set once here instead of on
            // every bind. tvStatus gets its first two radii at 8dp and the last two at 0.
            GradientDrawableHelper.whit(clContent).setColor(R.color.program_bg);
            GradientDrawableHelper.whit(tvStudyGeneral).setStroke(MBADimension.dip2px(1.0F), R.color.program_cursor);
            GradientDrawableHelper.whit(tvStatus).setCornerRadius(MBADimension.dip2px(8.0F), MBADimension.dip2px(8.0F), 0, 0);
        }

        /**
         * Holders are reused, so every branch below sets visibility and colour both ways. A branch
         * that only showed a view would leave it hidden or coloured from an earlier row.
         */
        @Override
        public void bindData(MyCourseModel.DataBean t) {
            this.model = t;
            // Applies margins of 15, 10, 15 and 10 through the base class helper on every bind.
            setLinnerNormalMargin(itemView, 15, 10, 15, 10);
            tvTitle.setText(model.getTitle());
            tvName.setText(model.getTeacher());
            // Cover image with rounding of 8 passed to the loader.
            ImageLoader.load(model.getSquare_logo()).isRoundNew(8).into(ivImage);

            // Progress text is the listen ratio number followed by a fixed suffix. For example, a
            // ratio of 45 becomes "45" plus that suffix.
            tvStudyProgress.setText(model.getListen_radio() + StringFog.decrypt(new byte[]{100}, new byte[]{}));
            // With no task data the whole homework block is hidden. Otherwise it shows done and
            // total joined by a fixed separator, for example 3 done of 5.
            if(model.getTask() ==null){
                clFinishHomework.setVisibility(View.GONE);
            } else {
                clFinishHomework.setVisibility(View.VISIBLE);
                tvFinishHomework.setText(model.getTask().getDone()+StringFog.decrypt(new byte[]{}, new byte[]{})+model.getTask().getNum());
            }
            // The certificate block appears only when a certificate object exists. Its text and
            // colour come from matching its state against three fixed values; the first two use
            // FF9933 and the third uses FF6363.
            if(model.getCertificate() ==null){
                clCertificate.setVisibility(View.GONE);
            } else {
                clCertificate.setVisibility(View.VISIBLE);
                if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCertificate().getState())){
                    tvCertificate.setTextColor(ContextCompat.getColor(tvCertificate.getContext(), R.color.kc_FF9933));
                    tvCertificate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCertificate().getState())){
                    tvCertificate.setTextColor(ContextCompat.getColor(tvCertificate.getContext(), R.color.kc_FF9933));
                    tvCertificate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCertificate().getState())){
                    tvCertificate.setTextColor(ContextCompat.getColor(tvCertificate.getContext(), R.color.kc_FF6363));
                    tvCertificate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // The button row is hidden when the course state equals one fixed value or when the
            // type contains a fixed substring; either condition alone is enough.
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse_state()) || model.getType().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                clBtn.setVisibility(View.GONE);
            } else {
                clBtn.setVisibility(View.VISIBLE);
            }

            // The more icon, and with it the actions menu, is hidden for one fixed course state.
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse_state())){
                ivMore.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
            }

            // The button label comes from the state first. The final else below overwrites it with
            // a fixed text, and toStudy compares this label to decide where to go.
            tvToStudy.setText(getStatusText(model.getCourse_state()));
            // getCourse_state must be non-null here, because equals is called on it directly.
            String courseState = model.getCourse_state();
            // Five known states each style the badge through setStatusStyle with a fixed label.
            // Any other state falls through to the default branch.
            if (courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                setStatusStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                // any other state: no status badge, default colours
                tvToStudy.setTextColor(ContextCompat.getColor(tvToStudy.getContext(), R.color.program_textColor));
                // Both gradient stops use the theme colour, so the button gets a flat fill.
                int[] colors = new int[]{ContextCompat.getColor(tvStatus.getContext(), R.color.program_themeColor), ContextCompat.getColor(tvStatus.getContext(), R.color.program_themeColor)};
                GradientDrawableHelper.whit(tvToStudy).setGradientColor(colors);
                tvToStudy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setVisibility(View.GONE);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.kc_FF6363));
                tvName.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.se_title_s));
                tvStatus.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind; they only reach through to the model field, so
            // replacing them is cheap and keeps them current.
            tvToStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toStudy();
                }
            });

            // The title area opens a route with the course id and the type converted by
            // MBAStringUtils.getCourseType.
            clTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> mParams = new HashMap<>();
                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.getCourseType(model.getType()));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
                }
            });
            // Clicks are ignored while the certificate text contains a fixed marker. Otherwise a
            // custom event is logged and a route is opened with the certificate URL.
            tvCertificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvCertificate.getText().toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    Map<String, Object> mParams = new HashMap<>();
                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCertificate().getUrl());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
                }
            });
            // Opens a route with the id and the raw type, unlike the title click, which converts
            // the type first.
            tvStudyGeneral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> mParams = new HashMap<>();
                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
                }
            });

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMorePopShow();
                }
            });

            // Shows the homework popup on the current activity, passing the type and the id as a
            // string.
            tvFinishHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StudyLevelHomeworkPopHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setParam(model.getType(),""+model.getId())
                            .show();
                }
            });

        }


        /**
         * Builds the more-actions menu and shows it. The first item is always added; the rest
         * depend on state and type.
         */
        private void setMorePopShow() {
            List<SectionModel> mModels = new ArrayList<>();
            mModels.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.ch_more_experience));
            String courseState = model.getCourse_state();
            // For three fixed states, an evaluate item is added unless the type matches a fixed
            // value. Which of the two texts it gets depends on whether getEvaluate is exactly 1.
            if (courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getType())) {
                    if (model.getEvaluate() == 1) {
                        mModels.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.ch_more_evaluate));
                    } else {
                        mModels.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.ch_more_evaluate));
                    }
                }
            } else if (!courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    && !courseState.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getType())) {
                mModels.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.ch_more_out));
                if (model.getEvaluate() == 1) {
                    mModels.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.ch_more_evaluate));
                } else {
                    mModels.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.ch_more_evaluate));
                }
            }
            // Uses the current activity from MBAContextManager, titles the popup with the cover
            // and title, and attaches the click listener to the shown popup.
            NormalWithIconPopHelper
                    .with(MBAContextManager.getInstance().getCurActivity())
                    .setTitle(model.getSquare_logo(), model.getTitle())
                    .setDataList(mModels)
                    .show()
                    .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                        // The selected item is matched by getDate against fixed strings; each
                        // match builds its own parameter map.
                        @Override
                        public void click(SectionModel section) {
                            Map<String, Object> mParams = new HashMap<>();
                            String date = section.getDate();
                            if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.getCourseType(model.getType()));
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
                            } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType());
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
                            } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // Gate on progress. A listen ratio of 81 opens the route with type
                                // and id, while 80 or less shows the confirm dialog instead.
                                if (model.getListen_radio() > 80) {
                                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType());
                                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
                                } else {
                                    showAskPop();
                                }
                            } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType());
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
                            } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // Hands the current activity, a null second argument and the model
                                // to keDataLoadHelper.isInPlan.
                                keDataLoadHelper.isInPlan(MBAContextManager.getInstance().getCurActivity(), null, model);
                            }
                        }
                    });
        }

        /**
         * Styles the badge for one of the five known states. It always makes the badge visible and
         * recolours title and teacher with the cursor colour, then chooses one of two colour
         * schemes.
         */
        private void setStatusStyle(String status) {
            tvStatus.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.program_cursor));
            tvName.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.program_cursor));
            int[] colors;
            int[] colorsStudy;
            tvStatus.setText(status);
            // If the label contains a fixed marker, the badge and button get a fb7272 to ff8c8c
            // gradient with the ch_gq_01 icon and white text. Otherwise the badge is a flat
            // status_bg with FF9933 text and ch_gq_02, and the button is flat FF9933.
            if (status.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                colors = new int[]{ContextCompat.getColor(tvStatus.getContext(), R.color.program_fb7272), ContextCompat.getColor(tvStatus.getContext(), R.color.program_ff8c8c)};
                colorsStudy = new int[]{ContextCompat.getColor(tvStatus.getContext(), R.color.program_fb7272), ContextCompat.getColor(tvStatus.getContext(), R.color.program_ff8c8c)};
                MBAViewUtil.setDrawableLeft(tvStatus, R.drawable.ch_gq_01);
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.program_white));
                tvToStudy.setTextColor(ContextCompat.getColor(tvToStudy.getContext(), R.color.program_white));
            } else {
                colors = new int[]{ContextCompat.getColor(tvStatus.getContext(), R.color.program_status_bg), ContextCompat.getColor(tvStatus.getContext(), R.color.program_status_bg)};
                colorsStudy = new int[]{ContextCompat.getColor(tvStatus.getContext(), R.color.kc_FF9933), ContextCompat.getColor(tvStatus.getContext(), R.color.kc_FF9933)};
                MBAViewUtil.setDrawableLeft(tvStatus, R.drawable.ch_gq_02);
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.kc_FF9933));
                tvToStudy.setTextColor(ContextCompat.getColor(tvToStudy.getContext(), R.color.program_textColor));
            }
            // Gradients are applied only after one of the branches above has assigned both arrays.
            GradientDrawableHelper.whit(tvStatus).setGradientColor(colors);
            GradientDrawableHelper.whit(tvToStudy).setGradientColor(colorsStudy);
        }

        /**
         * Confirm dialog shown when progress is 80 or less. The right button is labelled with the
         * status text for the current state.
         */
        private void showAskPop() {
            final AskDialog askDialog = AskDialog.with(MBAContextManager.getInstance().getCurActivity())
                    .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), MyCourseAdapter1.this.getStatusText(model.getCourse_state()));
            // The left button only closes the dialog.
            askDialog.setOnleftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                }
            });
            // The right button closes the dialog before calling toStudy, so the dialog is not left
            // on screen behind the next screen.
            askDialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    toStudy();
                }
            });
            askDialog.show();
        }

        /**
         * Chooses where the study button leads. A course state containing a fixed marker opens a
         * route with one fixed parameter. If the button label equals a fixed text, the destination
         * depends on the type. Every other case opens a route with id and type.
         */
        private void toStudy() {
            if (model.getCourse_state().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                Map<String, Object> mParams = new HashMap<>();
                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(tvToStudy.getText().toString())) {
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getType())) {
                    // Looks up the last played material for this id with kind 1. Its material id
                    // is passed on, or null when nothing was played, so the detail screen can
                    // resume from it.
                    PlayPositionModel studyModel = PlayPositionModel.getLastPlayMaterial("" + model.getId(), 1);
                    String idmodel = studyModel != null ? studyModel.getMaterialId() : null;
                    ClickDistributeHelper.getInstance().getCourseDetail("" + model.getId(), null != idmodel ? idmodel : null);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getType())) {
                    // Same lookup with kind 2 for the second type, which goes to the column detail
                    // instead.
                    PlayPositionModel studyModel = PlayPositionModel.getLastPlayMaterial("" + model.getId(), 2);
                    String idmodel = studyModel != null ? studyModel.getMaterialId() : null;
                    ClickDistributeHelper.getInstance().getColumnDetail("" + model.getId(), null != idmodel ? idmodel : null);
                } else {
                    // Other types open the route with the type converted by
                    // keDataLoadHelper.getCourseType.
                    Map<String, Object> mParams = new HashMap<>();
                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                    mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keDataLoadHelper.getCourseType(model.getType()));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
                }
            } else {
                Map<String, Object> mParams = new HashMap<>();
                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                mParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keDataLoadHelper.getCourseType(model.getType()));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParams);
            }
        }
    }

    /**
     * Maps each of five fixed course states to a label, returning a fixed fallback label for any
     * other state. The status must be non-null because equals is called on it. It lives on the
     * adapter and holders reach it through MyCourseAdapter1.this.
     */
    private String getStatusText(String status) {
        if (status.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (status.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (status.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (status.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (status.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
