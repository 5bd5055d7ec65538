/*
 * Lists the books of one category, with a strip of child categories and a popup chooser for
 * switching between them. initView reads the parent and child category ids, creates the toolbar
 * and refresh helper, builds both lists, and then calls getTypeData. The first book load starts
 * only after the child categories arrive. A tap on the strip or a pick in the popup goes through
 * selectType, which moves the selection flag, stores the new child id, clears the books and
 * refreshes. cateChildId is the shared state here: getTypeData and selectType write it, and
 * getListData reads it for every page.
 */
package com.garvirel.android.modules.ebook.app.controller;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.adapter.EBookChildTypeAdapter;
import com.garvirel.android.modules.ebook.adapter.EBookListAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.ebook.helper.EBookTypeSelectPopHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.SnapRecyclerView;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子书分类列表
 */

@Route(path = "/ebook/type/list")
public class EBookTypeListActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {

    /**
     * Comes from the launch parameters. It is used to request the child categories and also as the
     * id of the leading strip entry.
     */
    private String cateParentId;           //分类ID
    /**
     * May be empty when the screen opens. In that case getTypeData replaces it with the leading
     * entry's id, which is the parent id, before any book page is requested.
     */
    private String cateChildId;           //子分类ID

    // 列表刷新加载
    private MBARefreshHelper<EBookListModel> refreshHelper;
    private EBookListAdapter adapterList;                  //  列表适配器

    private EBookChildTypeAdapter adapterType;            //子分类适配器

    /**
     * Holds the category strip. initList declares a local variable with the same name for the book
     * list, so this field never refers to the books.
     */
    private SnapRecyclerView recyclerView;

    /**
     * Kept as a field so getTypeData can set the title later and the popup can be anchored to the
     * toolbar.
     */
    private ToolBarManager toolBarManager;

    /**
     * Each page is requested with the current cateChildId plus a fixed decoded string, so a page
     * fetched after selectType uses the new category.
     */
    private void getListData(int page, int pageSize) {
        BeanContext.getBean(MainService.class).getEBookList(StringFog.decrypt(new byte[]{}, new byte[]{}), cateChildId, page, pageSize, new MBAUICallback<EBookListModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<EBookListModel> data) {
                refreshHelper.setSetData(adapterList, data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Builds the strip from the server's children with one local entry placed first. It then
     * resolves cateChildId and only then starts the book load.
     */
    private void getTypeData() {
        BeanContext.getBean(MainService.class).getEBookTypeList(cateParentId, null, new MBAUICallback<EBookTypeModel>() {
            @Override
            public void onSuccess(Boolean isCache, EBookTypeModel data) {

                // The title comes from the category returned by this request, not from the launch
                // parameters.
                toolBarManager.setTitle(data.getCate_name());

                List<EBookTypeModel.DataBean> dataList = new ArrayList<>();
                // The leading entry's cate_id is the parent id. Choosing it therefore requests
                // books with cateParentId, and every server child moves up by one position in the
                // strip.
                dataList.add(new EBookTypeModel.DataBean(StringFog.decrypt(new byte[]{}, new byte[]{}), cateParentId));

                if (data.getData().size() > 0) {
                    dataList.addAll(data.getData());
                }

                // 设置适配器
                adapterType.setDataList(dataList);

                // With no child id given, index 0 is flagged and its id, which equals
                // cateParentId, becomes the id used for the first book page.
                if (MBAStringUtils.isEmpty(cateChildId)) {
                    dataList.get(0).setSelect(true);
                    cateChildId = dataList.get(0).getCate_id();
                } else {
                    // Every entry whose id matches is flagged, and sindex ends at the last match.
                    // If nothing matches, no entry is flagged, the strip scrolls to 0, and
                    // cateChildId keeps the id that was passed in.
                    int sindex = 0;
                    for (int i = 0; i < dataList.size(); i++) {
                        EBookTypeModel.DataBean bean = dataList.get(i);
                        if (bean.getCate_id().equals(cateChildId)) {
                            sindex = i;
                            bean.setSelect(true);
                        }
                    }

                    // The flags were set after setDataList had already run, so the adapter is
                    // notified again to redraw them.
                    adapterType.notifyDataSetChanged();
                    recyclerView.scrollToPosition(sindex);
                }

                // This is the only place that starts the first book load. If this request fails,
                // onFailure does nothing and no books are ever requested.
                refreshHelper.auroRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void initList() {
        // This local shadows the strip field and is used only for the book list.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);

        // 生成 RecyclerView 适配器
        adapterList = new EBookListAdapter();
        adapterList.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapterList);
    }

    private void initType() {
        recyclerView = (SnapRecyclerView) findViewById(R.id.rv_recyclerview_type);

        adapterType = new EBookChildTypeAdapter();
        recyclerView.setAdapter(adapterType);

        // A tap reports the adapter position, which is the same as the index in the adapter's data
        // list that selectType walks.
        adapterType.setOnItemClickListener((item, position) -> {
            selectType(position);
        });
    }

    /**
     * Clears every flag except the one at position and copies that entry's id into cateChildId.
     * For an out-of-range position, nothing ends up flagged and the id stays the same, but the
     * list is still cleared and refreshed.
     */
    private void selectType(int position) {
        List<EBookTypeModel.DataBean> dataList = adapterType.getDataList();

        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                dataList.get(i).setSelect(true);
                EBookTypeModel.DataBean bean = dataList.get(i);

                cateChildId = bean.getCate_id();
            } else {
                dataList.get(i).setSelect(false);
            }
        }

        adapterType.notifyDataSetChanged();
        // Removes the old category's rows at once, so they are not shown alongside the pages that
        // auroRefresh loads for the new id.
        adapterList.clear();
        refreshHelper.auroRefresh();
    }

    @Override
    protected void initView() {
        cateParentId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cateChildId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        toolBarManager = ToolBarManager.with(context);

        MBARefreshLayout refreshLayout = (MBARefreshLayout) findViewById(R.id.arl_refresh_layout);
        findViewById(R.id.iv_change_type).setOnClickListener(this);

        // Created before initType and getTypeData, because a strip tap or the type callback can
        // call auroRefresh.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        // 初始化
        initType();
        initList();

        // Must come after everything above, because its callback uses toolBarManager, adapterType,
        // the strip field and refreshHelper.
        getTypeData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_ebook_type_list;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_type:
                // The popup receives the adapter's own data list, so it shows the same entries and
                // flags. A pick scrolls the strip to that position and then follows the same path
                // as a strip tap.
                EBookTypeSelectPopHelper.with(context)
                        .setList(adapterType.getDataList())
                        .show(toolBarManager.getToolbar())
                        .setOnSelectClickListener(position -> {
                            recyclerView.scrollToPosition(position);
                            selectType(position);
                        });
                break;
        }
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        // Called by refreshHelper for each page and passed through to getListData.
        getListData(page, pageSize);
    }
}
