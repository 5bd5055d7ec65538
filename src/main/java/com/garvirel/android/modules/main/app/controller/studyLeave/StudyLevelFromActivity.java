/*
 * Shows a breakdown of the user's study score in four sections plus a total. initView sets up the
 * toolbar, binds the widgets, then requests the breakdown from MainService. A loading dialog
 * covers the request and is hidden in both callbacks. On a non-empty reply, setData fills the
 * total text and the four item views from the model's data list by fixed position, while a failure
 * shows the server message as a toast.
 */
package com.garvirel.android.modules.main.app.controller.studyLeave;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.StudyLeaveFromModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.view.StudyLevelFromItemView;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

@Route(path = "/study/level/from")
public class StudyLevelFromActivity extends MBABaseActivity {

    /**
     * Each view is filled from one entry of model.getData() by position: reading from 0, course
     * from 1, wiki audio from 2, comment from 3.
     */
    private StudyLevelFromItemView sReading,sCourse,sWikiAudio,sComment;

    private TextView tvScore;

    @Override
    protected int layoutId() {
        return R.layout.m_activity_study_level_from;
    }

    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        WikiVipScrollView viewById = findViewById(R.id.s_view);
        // The toolbar manager gets the scroll view and two styles, each a pair of colours plus a
        // back icon.
        ToolBarWithStatusManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setScrollView(viewById)
                .setStyle1(R.color.white, R.color.title_tag_should_back_two, R.mipmap.icon_back)
                .setStyle2(R.color.title_tag_should_back_two, R.color.text_color_1, R.mipmap.m_icon_back);
        // Widgets are bound before the request starts, so the fields are already set when the
        // callback calls setData.
        initWidget();
        getData();
    }

    private void initWidget(){
        sReading = (StudyLevelFromItemView) findViewById(R.id.s_reading);
        sCourse = (StudyLevelFromItemView) findViewById(R.id.s_course);
        sWikiAudio = (StudyLevelFromItemView) findViewById(R.id.s_wiki_audio);
        sComment = (StudyLevelFromItemView) findViewById(R.id.s_comment);
        tvScore = (TextView) findViewById(R.id.tv_score);
    }

    private void getData(){
        // Both callbacks hide this dialog, so it is closed whether the request succeeds or fails.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getMyStudyLeaveFrom(new MBAUICallback<StudyLeaveFromModel>() {
            @Override
            public void onSuccess(Boolean status, StudyLeaveFromModel studyLeaveFromModel) {
                MBALoadingDialog.hideProgressDislog();
                // A null model or an empty list skips setData; the screen then keeps its layout
                // defaults and no message is shown.
                if (studyLeaveFromModel!=null && studyLeaveFromModel.getData()!=null &&studyLeaveFromModel.getData().size()!=0){
                    setData(studyLeaveFromModel);
                }
            }

            @Override
            public void onFailure(int err, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    private void setData(StudyLeaveFromModel model){
        tvScore.setText(model.getLearning());

        // A null entry stops filling at that point, so later sections keep their defaults; for
        // example, if entry 1 is null, only reading is filled and course, wiki audio and comment
        // stay unchanged.
        StudyLeaveFromModel.DataEntity dataEntityReading = model.getData().get(0);
        if (dataEntityReading==null){return;}
        sReading.setTitle(dataEntityReading.getText());
        // Sub-entries 0, 1 and 2 are used in the same order for both calls: their texts go to
        // setContent and their values go to setNum.
        sReading.setContent(dataEntityReading.getData().get(0).getText(),dataEntityReading.getData().get(1).getText(),dataEntityReading.getData().get(2).getText());
        sReading.setNum(dataEntityReading.getData().get(0).getValue(),dataEntityReading.getData().get(1).getValue(),dataEntityReading.getData().get(2).getValue());

        StudyLeaveFromModel.DataEntity dataEntityCourse = model.getData().get(1);
        if (dataEntityCourse==null){return;}
        sCourse.setTitle(dataEntityCourse.getText());
        sCourse.setContent(dataEntityCourse.getData().get(0).getText(),dataEntityCourse.getData().get(1).getText(),dataEntityCourse.getData().get(2).getText());
        sCourse.setNum(dataEntityCourse.getData().get(0).getValue(),dataEntityCourse.getData().get(1).getValue(),dataEntityCourse.getData().get(2).getValue());


        StudyLeaveFromModel.DataEntity dataEntityWikiAudio = model.getData().get(2);
        if (dataEntityWikiAudio==null){return;}
        sWikiAudio.setTitle(dataEntityWikiAudio.getText());
        // Unlike the other sections, wiki audio shows only its first sub-entry.
        sWikiAudio.setContent(dataEntityWikiAudio.getData().get(0).getText());
        sWikiAudio.setNum(dataEntityWikiAudio.getData().get(0).getValue());

        StudyLeaveFromModel.DataEntity dataEntityComment = model.getData().get(3);
        if (dataEntityComment==null){return;}
        sComment.setTitle(dataEntityComment.getText());
        // The comment section follows the same three-item pattern as reading and course.
        sComment.setContent(dataEntityComment.getData().get(0).getText(),dataEntityComment.getData().get(1).getText(),dataEntityComment.getData().get(2).getText());
        sComment.setNum(dataEntityComment.getData().get(0).getValue(),dataEntityComment.getData().get(1).getValue(),dataEntityComment.getData().get(2).getValue());


    }



}
