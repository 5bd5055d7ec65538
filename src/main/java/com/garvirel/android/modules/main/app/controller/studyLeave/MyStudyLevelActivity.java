/*
 * Shows the user's learning score and today's per-activity progress, and sends each activity row
 * to the screen where that activity is done. initView sets up the scrolling toolbar and then calls
 * initWidget, which binds the views and attaches the click handlers. onResume then sends two
 * MainService requests; their callbacks fill the score card, progress bar, three milestone circles
 * and five StudyLeaveUpView rows. Clicks on the score card and on the toolbar items arrive in
 * onClick, while each row's go button builds a parameter map and opens a route through
 * MBARouterManager. Because both requests repeat in onResume, coming back from any of those routes
 * reloads the screen.
 */
package com.garvirel.android.modules.main.app.controller.studyLeave;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.MyStudyLeaveScoreModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.model.StudyLeaveFromModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.view.StudyLeaveUpView;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity under this ARouter path so it can be opened by path string rather than by
 * class reference.
 */
@Route(path = "/study/level/my")
public class MyStudyLevelActivity extends MBABaseActivity implements View.OnClickListener {
    /**
     * The three milestone circles; getMyStudyLeaveScore changes their top drawable once the score
     * reaches 200, 400 and 600 respectively.
     */
    private TextView tvCircle1;
    private TextView tvCircle2;
    private TextView tvCircle3;
    /**
     * Receives the parsed score as its progress value with no scaling.
     */
    private ProgressBar progress;
    private TextView tvScore;
    private ConstraintLayout clScore;
    /**
     * The five activity rows; getMyStudyLeaveToday fills their labels and initWidget wires their
     * go buttons.
     */
    private StudyLeaveUpView sReading;
    private StudyLeaveUpView sCourse;
    private StudyLeaveUpView sHomework;
    private StudyLeaveUpView sWikiAudio;
    private StudyLeaveUpView sComment;
    /**
     * Handed to ToolBarWithStatusManager in initView together with the toolbar's two style sets.
     */
    private WikiVipScrollView scrollView;

    /**
     * Fetches the overall learning score and updates the score card; of the two requests, only
     * this one shows a loading dialog.
     */
    private void getMyStudyLeaveScore() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getMyStudyLeaveScore(new MBAUICallback<MyStudyLeaveScoreModel>() {
            @Override
            public void onSuccess(Boolean isCache, MyStudyLeaveScoreModel object) {
                // The dialog is hidden before the null check, and also on failure, so it never
                // stays on screen after a response.
                MBALoadingDialog.hideProgressDislog();
                if (object == null) {
                    return;
                }
                // The score arrives as a string; it is parsed once for the comparisons and the
                // bar, while tvScore shows the original text.
                int value = Integer.parseInt(object.getLearning());

                // The thresholds are separate ifs, not else-if, so they add up: a score of 450
                // passes the first two checks and marks circles 1 and 2, circle 3 keeps its
                // current drawable, and 150 marks none.
                if (value >= 200) {
                    MBAViewUtil.setDrawableTop(tvCircle1, 2131231281);
                }
                if (value >= 400) {
                    MBAViewUtil.setDrawableTop(tvCircle2, 2131231281);
                }
                if (value >= 600) {
                    MBAViewUtil.setDrawableTop(tvCircle3, 2131231281);
                }
                tvScore.setText(object.getLearning());
                // The bar gets the parsed value unchanged, so a score of 450 sets progress to 450.
                progress.setProgress(value);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(error_msg);
            }
        });
    }

    /**
     * Fetches today's counts and writes them into the row labels; on a null body or a failure, the
     * labels keep whatever text they already had.
     */
    private void getMyStudyLeaveToday() {
        BeanContext.getBean(MainService.class).getMyStudyLeaveToday(new MBAUICallback<StudyLeaveFromModel>() {
            @Override
            public void onSuccess(Boolean isCache, StudyLeaveFromModel object) {
                if (object == null) {
                    return;
                }
                // Each label is a fixed prefix, then the model's count, then a fixed suffix, with
                // both fixed parts produced by StringFog.decrypt.
                sReading.setName(StringFog.decrypt(new byte[]{}, new byte[]{}) + object.getRead()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
                sCourse.setName(StringFog.decrypt(new byte[]{}, new byte[]{}) + object.getKetang_material()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The homework row gets fixed text only; no field of the model goes into it.
                sHomework.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
                sWikiAudio.setName(StringFog.decrypt(new byte[]{}, new byte[]{}) + object.getWiki_audio()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
                sComment.setName(StringFog.decrypt(new byte[]{}, new byte[]{}) + object.getComment()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                MBAToast.show(error_msg);
            }
        });
    }

    /**
     * Binds views and wires handlers; it must run before the onResume requests return, because
     * both callbacks dereference these fields.
     */
    private void initWidget() {
        clScore = findViewById(R.id.clScore);
        tvScore = findViewById(R.id.tvScore);
        progress = findViewById(R.id.progress);
        sReading = findViewById(R.id.sReading);
        sCourse = findViewById(R.id.sCourse);
        sHomework = findViewById(R.id.sHomework);
        sWikiAudio = findViewById(R.id.sWikiAudio);
        sComment = findViewById(R.id.sComment);

        tvCircle1 = findViewById(R.id.tvCircle1);
        tvCircle2 = findViewById(R.id.tvCircle2);
        tvCircle3 = findViewById(R.id.tvCircle3);

        // The score card reuses this activity's onClick, which picks the action by view id.
        clScore.setOnClickListener(this);

        // Only the reading row shows the tip icon, and tapping it opens showTip.
        sReading.setTipVisible(true);
        sReading.setOnTipClickListener(view -> showTip());

        // Every go handler follows the same order: record a custom event, build a parameter map,
        // then open a route, with keys, values and paths all coming from StringFog.decrypt.
        sReading.setOnGoClickListener(view -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        });

        sCourse.setOnGoClickListener(view -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Map<String, Object> params = new HashMap<>();
            // The course and homework rows pass one parameter whose value is a two-field
            // SectionModel serialized to JSON by MBAJsonUtils.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(new SectionModel(
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        });

        sHomework.setOnGoClickListener(view -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(new SectionModel(
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        });

        sWikiAudio.setOnGoClickListener(view -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        });

        // Unlike the other rows, the comment row opens a popup list, and the route is chosen only
        // after the user picks one of its three entries.
        sComment.setOnGoClickListener(view -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            List<SectionModel> list = new ArrayList<>();
            list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
            list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
            list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
            NormalWithIconPopHelper.with(context)
                    .setDataList(list)
                    .show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
                        // The listener is set on the object returned by show(), so it is attached
                        // after the popup is displayed.
                        @Override
                        public void click(SectionModel sectionModel) {
                            if (sectionModel == null) {
                                return;
                            }
                            Map<String, Object> params = new HashMap<>();
                            // The picked entry's date field selects the branch; a value that
                            // matches none of the three strings does nothing, and each matching
                            // branch opens a route and then shows a toast.
                            String date = sectionModel.getDate();
                            if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // This branch opens its route without parameters, so the map built
                                // above stays unused here.
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        });
    }


    /**
     * Confirmation dialog behind the toolbar's right text: the left button opens a route and
     * closes the dialog, while the right button only closes it.
     */
    private void showStudyLeaveTip() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The message body is loaded from a string resource with getString; the title and both
        // button labels come from StringFog.decrypt.
        AskDialog dialog = AskDialog.with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), getString(2131821358))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setOnleftClick(view -> {
            // The route is opened before dismiss, so navigation starts even though the dialog is
            // closing.
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            dialog.dismiss();
        });
        dialog.setOnRightClick(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Single-button explanation dialog for the reading row's tip icon; hideLeftButtonNoraml
     * removes the left button.
     */
    private void showTip() {
        AskDialog.with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightContent(StringFog.decrypt(new byte[]{}, new byte[]{})).hideLeftButtonNoraml().show();
    }


    @Override
    protected void initView() {
        // Records a custom event each time initView runs, before any view is looked up.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        scrollView = findViewById(R.id.scrollView);

        // The toolbar gets the scroll view and two style sets of three resource ids each, plus
        // this activity as listener for its right text and title drawable, so those clicks reach
        // onClick.
        ToolBarWithStatusManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setScrollView(scrollView)
                .setStyle1(2131099806, 2131100321, 2131231241)
                .setStyle2(2131100321, 2131099698, 2131231237)
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this)
                .setTitleDrawable(2131231747, 2131231745, this);

        initWidget();
    }

    @Override
    protected int layoutId() {
        // Layout resource for this screen; every R.id lookup in initView and initWidget expects a
        // view defined in it.
        return 2131493094;
    }

    /**
     * Lint's NonConstantResourceId warning is suppressed because the switch uses R.id values as
     * case labels.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Handles the ids wired to this listener here and through the toolbar manager; any other
        // id falls through and does nothing.
        switch (v.getId()) {
            // The toolbar's right text opens the confirmation dialog instead of navigating
            // directly.
            case R.id.tvRight:
                showStudyLeaveTip();
                break;

            // The score card and the toolbar's title item each open their own route without
            // parameters.
            case R.id.clScore:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.titleRight:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }

    }

    /**
     * Both requests are sent on every resume and run independently; their callbacks update
     * separate views, so the order in which they return does not matter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyStudyLeaveScore();
        getMyStudyLeaveToday();
    }
}
