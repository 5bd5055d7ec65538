/*
 * Shows the entries of one chapter in a class, filtered by completion. initView reads the class
 * and chapter ids from the route parameters and creates the default filter as selectModel. It then
 * sets up the header with its filter button and the adapter, and calls getData. The filter button
 * opens a popup over conditionList. Picking an option replaces selectModel, relabels the button
 * and calls getData again, which sends selectModel's date1 to KeService.getChapterListDetail as
 * the filter.
 */
package com.garvirel.android.modules.keclass.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassChapterListDetailAdapter;
import com.garvirel.android.modules.keclass.model.ClassChapterListDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：章节详情页
 */
@Route(path = "/keclass/chapter/list/detail")
public class ClassChapterListDetailActivity extends MBABaseActivity {

    private RecyclerView recyclerView;
    private ClassChapterListDetailAdapter adapter;
    private RelativeLayout rlEmpty;
    private String chapterId;
    private String classId;

    public static final String ALL = null;
    /**
     * The filter values carried in date1 of the finished and unfinished options and sent with the
     * request.
     */
    public static final String FINISH = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String NO_FINISH = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Built on the first popup and reused on every later one.
     */
    private List<SectionModel> conditionList;//筛选条件
    /**
     * getData reads its filter from here, so it must be set before the first getData in initView.
     */
    private SectionModel selectModel;//当前筛选条件
    private TextView tvMore;//筛选按钮

    @Override
    protected int layoutId() {
        return R.layout.activity_class_chapter_list_detail;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        chapterId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The default option; it also becomes the first entry of conditionList, so the popup marks
        // it as chosen until another is picked.
        selectModel = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), "");

        initTop();

        // 初始化adapter
        initAdapter();
        getData();
    }

    private void initTop() {
        View topView = (View) findViewById(R.id.ll_all_top);
        TextView tvTopTitle = topView.findViewById(R.id.tv_title);
        // Kept as a field because the popup's click handler relabels it after each choice.
        tvMore = topView.findViewById(R.id.tv_more);
        tvTopTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        //  筛选按钮点击监听事件
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayGroupListSpinner();
            }
        });
    }

    private void initAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new ClassChapterListDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // 空view
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 显示筛选列表
     */
    private void displayGroupListSpinner() {
        // The list is built only once; its first element is the same object as the initial
        // selectModel.
        if (conditionList == null) {
            conditionList = new ArrayList();
            conditionList.add(selectModel);
            conditionList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), FINISH));
            conditionList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), NO_FINISH));
        }
        // Passing the current selection lets the popup mark which option is active.
        NormalWithIconPopHelper.with(context).setSelectModel(selectModel).setDataList(conditionList).show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel sectionModel) {
                // Stored before getData so the request below uses the new filter.
                selectModel = sectionModel;
                String date1 = sectionModel.getDate1();
                // The label is chosen by comparing date1 with two values; any other value falls
                // through to the last branch.
                if (date1.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (date1.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                // Refetches with the new filter into the same adapter and views.
                getData();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class)
                .getChapterListDetail(classId, chapterId, selectModel.getDate1(), new MBAUICallback<ClassChapterListDetailModel>() {
                    @Override
                    public void onSuccess(Boolean isCacheData, List<ClassChapterListDetailModel> data) {
                        MBALoadingDialog.hideProgressDislog();

                        // On an empty result the adapter keeps its previous rows, but they are
                        // hidden behind the empty view.
                        if (data.size() > 0) {
                            rlEmpty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setDataList(data);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the dialog is closed and the current list or empty view stays
                        // as it was.
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(msg);
                    }
                });
    }


}
