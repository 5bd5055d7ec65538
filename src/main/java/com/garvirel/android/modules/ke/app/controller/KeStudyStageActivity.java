/*
 * Shows the course list of one study stage, filtered by a row of tags. initView reads the stage id
 * and title from the activity parameters, wires a vertical RecyclerView to a KeGetLikeAdapter,
 * installs the tag listener and then makes the first request. Each request passes the current
 * stageId and tagId to CourseService.getStageList, and while tagId is empty the response also
 * rebuilds the cover image and the tag row. Clicking a tag updates tagId and requests again, so
 * tagsList, tagId and dataList are the state shared between the click listener and the response
 * callback.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout1;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习阶段
 */
@Route(path = "/ke/stage/list")
public class KeStudyStageActivity extends MBABaseActivity {


    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on every successful response
     * rather than replaced.
     */
    private List<MBAMulModel> dataList;
    private KeGetLikeAdapter adapter;
    /**
     * Tags shown in the flow layout, including one locally built first entry; it is created in
     * initTag, so initTag must run before any response arrives.
     */
    private List<KeHotRecommendModel.TagsEntity> tagsList;


    private String stageId;
    /**
     * Null until a tag is clicked; while it is empty, the next response rebuilds the cover and the
     * tag row as well as the list.
     */
    private String tagId;


    private KeTagFlowLayout1 tagFlowLayout;
    private ImageView ivFengMian;


    @Override
    protected int layoutId() {
        return 2131493051;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags are assigned after super.onCreate returns, so they only reach base-class
        // code that reads them later.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
    }

    @Override
    protected void initView() {
        stageId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String stageTitle = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(stageTitle);
        ivFengMian = findViewById(2131297600);
        tagFlowLayout = findViewById(2131299045);
        recyclerView = findViewById(2131298590);
        dataList = new ArrayList<>();
        adapter = new KeGetLikeAdapter();
        adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), stageTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // initTag comes first because it creates tagsList, which the success callback of getData
        // clears and fills.
        initTag();
        getData();
    }


    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(CourseService.class).getStageList(stageId, tagId, new MBAUICallback<KeHotRecommendModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, KeHotRecommendModel dataModel) {
                MBALoadingDialog.hideProgressDislog();
                // Only requests without a tag refresh the header, so after a tag with an id is
                // chosen, the cover and the tag row keep their current state and selection.
                if (TextUtils.isEmpty(tagId)) {
                    KeHotRecommendModel.StageEntity stageEntity = dataModel.getStage();
                    if (stageEntity != null && !TextUtils.isEmpty(stageEntity.getStage_image())) {
                        ivFengMian.setVisibility(View.VISIBLE);
                        ImageLoader.load(stageEntity.getStage_image()).isRoundNew().into(ivFengMian);
                    } else {
                        ivFengMian.setVisibility(View.GONE);
                    }
                    // The tag row is rebuilt from scratch: a locally made entry, marked checked,
                    // goes first and the server tags follow, so position 0 of the flow layout is
                    // this entry.
                    tagsList.clear();
                    KeHotRecommendModel.TagsEntity tagsEntity = new KeHotRecommendModel.TagsEntity();
                    tagsEntity.setTag_name(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tagsEntity.setCheck(true);
                    tagsList.add(tagsEntity);
                    tagsList.addAll(dataModel.getTags());
                    tagFlowLayout.setAdapter(tagsList);
                }
                dataList.clear();
                // An empty result is replaced by a single SectionModel built with 2 and null, so
                // the adapter gets one row instead of an empty list.
                if (dataModel.getData().size() > 0) {
                    dataList.addAll(dataModel.getData());
                } else {
                    dataList.add(new SectionModel(2, null));
                }
                adapter.setDataList(dataList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the toast and the dialog change; the previous list, cover and
                // tags stay on screen.
                MBAToast.show(msg);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }


    private void initTag() {
        tagsList = new ArrayList<>();
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Exactly one entry ends up checked, the one at the clicked position, and
                // resetting the adapter redraws the row with that state.
                for (int i = 0; i < tagsList.size(); i++) {
                    if (i == position) {
                        tagsList.get(i).setCheck(true);
                    } else {
                        tagsList.get(i).setCheck(false);
                    }
                }
                tagFlowLayout.setAdapter(tagsList);
                // The first entry is given no tag id when it is built, so choosing it sends that
                // entry's unset id; when that is empty, the response rebuilds the tag row with the
                // first entry checked again.
                tagId = tagsList.get(position).getTag_id();
                ClickEventHelper.clickKeHomeSubStage(tagsList.get(position).getTag_name());
                getData();
                return false;
            }
        });
    }

}
