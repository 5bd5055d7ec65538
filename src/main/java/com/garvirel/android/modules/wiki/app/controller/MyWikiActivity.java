/*
 * Lists the user's saved web pages grouped under sorted first-letter pinyin headers, after a
 * leading row that shows how many labels the account has, with a letter side bar that jumps to a
 * group and a bottom bar for selecting and deleting entries. Each onResume calls onRefreshData,
 * which starts two independent async queries, one for labels and one for favorites. Each success
 * stores its part in labelsNum or dataList and calls setDatas, which rebuilds the flat row list
 * from both, so whichever reply lands last decides what is shown. Deleting needs clickDeleteColect
 * to fill deleteList and show the dialog before doDeleteCollect runs.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.MyWikiAdapter;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiLabelModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Path under which the router opens this screen.
 */
@Route(path = "/wiki/mywiki")
public class MyWikiActivity extends MBABaseActivity
        implements OnMBARefreshListener, View.OnClickListener, OnQuickSideBarTouchListener {

    private TextView tvDelete;
    private TextView tvSeclecAll;
    private LinearLayout llEmpty;
    private RecyclerView mRecycle;
    /**
     * Confirmation dialog created by clickDeleteColect; doDeleteCollect dismisses it, so it is
     * non-null only after a delete click that found selected rows.
     */
    private Dialog dialog;

    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<WebPageInfoModel> refreshHelper;

    private LinearLayout llBottom;
    private ImageView ivTopBack;
    private TextView tvTopLeftText, tvTopTitle, tvTopRightText;
    /**
     * Edit-mode flag: while true, tapping a page row toggles its selection instead of opening it.
     */
    private boolean isRightTextEdit;

    private MyWikiAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Raw favorites from the last successful query; null until then, and setDatas swaps null for
     * an empty list.
     */
    private List<WebPageInfoModel> dataList;
    /**
     * Selected pages gathered by clickDeleteColect and consumed by doDeleteCollect.
     */
    private ArrayList<WebPageInfoModel> deleteList;
    private QuickSideBarView quickSideBarView;
    private QuickSideBarTipsView quickSideBarTipsView;
    /**
     * Group keys in display order, handed to the side bar; cleared and refilled by every setDatas.
     */
    private List<String> sections;
    /**
     * Select-all state, flipped on each tap of the select-all text.
     */
    private boolean isChooseAll;
    /**
     * Label count from the last successful label query; stays 0 until one succeeds.
     */
    private int labelsNum;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_wiki;
    }

    @Override
    protected void initView() {
        quickSideBarView = (QuickSideBarView) findViewById(R.id.quickSideBarView);
        quickSideBarTipsView = (QuickSideBarTipsView) findViewById(R.id.quickSideBarTipsView);
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        sections = new ArrayList<>();

        initTopbar();

        refreshLayout = (MBARefreshLayout) findViewById(R.id.refreshLayout);
        // The helper is given this activity as its listener, so refreshes call back into
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);

        mRecycle = (RecyclerView) findViewById(R.id.mRecycle);
        layoutManager = new LinearLayoutManager(context);
        mRecycle.setLayoutManager(layoutManager);

        adapter = new MyWikiAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the mixed list built by setDatas: type 1 is a section header,
                // type 2 a page, type 3 the label row.
                MBAMulModel model = adapter.getDataList().get(position);
                int layoutType = model.getLayoutType();
                // Section headers ignore taps.
                if (layoutType == 1) {
                    return;
                }
                //label
                if (layoutType == 3) {
                    // The label row does not open a page; it records an event and opens another
                    // route with a parameter set to 1.
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    return;
                }
                // Rows left at this point are type 2 pages, so the cast holds for lists built by
                // setDatas.
                final WebPageInfoModel pageModel = (WebPageInfoModel) adapter.getDataList().get(position);
                // In edit mode only this row's selection flips, and only this row is redrawn.
                if (isRightTextEdit) {
                    pageModel.setIsChoose(!pageModel.getIsChoose());
                    adapter.notifyItemChanged(position);
                } else {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickEventHelper.goWikiDetail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Outside edit mode the page opens from its stored URL.
                    WikiViewHelper.skipToWikiWeb(pageModel.getUrl());
                }
            }
        });

        mRecycle.setAdapter(adapter);
    }

    private void initTopbar() {
        // The toolbar builder hands back the right-hand text view, kept so clickCancel can reset
        // its text.
        tvTopRightText = ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);

        llEmpty = (LinearLayout) findViewById(R.id.wikiEmpty);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        tvSeclecAll = (TextView) findViewById(R.id.tvSeclecAll);
        tvSeclecAll.setOnClickListener(this);

        tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvDelete.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvDelete.setTextColor(ContextCompat.getColor(context, R.color.white_d));
        tvDelete.setOnClickListener(this);
    }

    //查询账户收藏标签总数
    private void queryLabelList() {
        // Failures are ignored, which leaves labelsNum at its previous value.
        new WikiServiceImpl().queryLabel(new MBAUICallback<WikiLabelModel>() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(Boolean success, List<WikiLabelModel> result) {
                // Only the count is kept; rebuilding here lets the label row show it even if
                // favorites have not arrived yet.
                labelsNum = result.size();
                setDatas();
            }
        });
    }

    /**
     * Builds the flat row list: label row first, then for each sorted key a header followed by its
     * pages; for example, keys B, A, B give label, A header, page, B header, page, page.
     */
    private void setDatas() {
        if (dataList == null)
            dataList = new ArrayList<>();

        //首字母拼音分组
        Map<String, List<WebPageInfoModel>> map = new HashMap<>();
        for (WebPageInfoModel data : dataList) {
            // Groups by the first pinyin of the decoded URL, not by a title.
            String pinyin = MBAStringUtils.getFirstPinYin(MBAStringUtils.decode(data.getUrl()));
            if (map.containsKey(pinyin)) {
                List<WebPageInfoModel> mapList = map.get(pinyin);
                mapList.add(data);
            } else {
                // This local list shadows the dataList field and only starts a new bucket.
                List<WebPageInfoModel> dataList = new ArrayList<>();
                dataList.add(data);
                map.put(pinyin, dataList);
            }
        }
        List<MBAMulModel> resultList = new ArrayList<>();
        // sortMapByKey returns null for an empty map, which the null check below guards.
        Map<String, List<WebPageInfoModel>> sorted = sortMapByKey(map);//按key排序

        sections.clear();
        if (sorted != null && sorted.size() > 0) {
            for (String key : sorted.keySet()) {
                sections.add(key);
                SectionModel sectionModel = new SectionModel();
                sectionModel.setDate(key);
                // The header stores its key in the date field; onLetterChanged matches side-bar
                // letters against that field.
                sectionModel.setLayoutType(1);
                resultList.add(sectionModel);
                List<WebPageInfoModel> pageList = sorted.get(key);
                for (MBAMulModel pageInfoModel : pageList) {
                    // The type is set on the model objects themselves, so the entries in dataList
                    // now carry type 2.
                    pageInfoModel.setLayoutType(2);
                    resultList.add(pageInfoModel);
                }
            }
        }
        WikiLabelModel label = new WikiLabelModel();
        label.setLayoutType(3);
        label.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        label.setTotal(labelsNum + "");
        // Inserted at index 0 after the groups are added, so the label row always comes first.
        resultList.add(0, label);

        adapter.setDataList(resultList);
        // Runs after the adapter has the new list, since it checks the adapter's size.
        setEmptyLayout();
    }

    private void setEmptyLayout() {
        // The empty branch hides the side bar and list, shows the empty view and leaves edit mode.
        if (adapter.getDataList().size() == 0) {
            quickSideBarView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
            clickCancel();//退出编辑状态
        } else {
            quickSideBarView.setVisibility(View.VISIBLE);
            // Side-bar letters come from sections, in the same order as the headers.
            quickSideBarView.setLetters(sections);
            llEmpty.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for the toolbar, the bottom bar and the dialog, which was given this
        // activity through setOnRightClick.
        switch (v.getId()) {
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.tv_top_text_right:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickTopRightText();
                break;
            case R.id.tvSeclecAll:
                clickSelectAll();
                break;
            case R.id.tvDelete:
                clickDeleteColect();
                break;
            case R.id.definite:
                // The event is recorded after the deletion has run.
                doDeleteCollect();
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }

    }

    /**
     * 顶部右侧按钮点击事件
     */
    private void clickTopRightText() {
        // With nothing listed, a toast is shown and no route opens.
        if (adapter.getDataList().size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The whole favorites list, not just a selection, is passed as JSON in the route
        // parameters.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(dataList));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * Leaves edit mode: hides the bottom bar, resets the right-hand text and tells the adapter.
     */
    private void clickCancel() {
        isRightTextEdit = false;
        llBottom.setVisibility(View.GONE);
        tvTopRightText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adapter.setEdit(isRightTextEdit);
    }

    /**
     * 全选事件
     */
    private void clickSelectAll() {
        // Each tap flips the state, and the text then reflects the new state.
        isChooseAll = !isChooseAll;
        if (isChooseAll)
            tvSeclecAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        else
            tvSeclecAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Applies the new state to every row except section headers.
        for (MBAMulModel pageModel : adapter.getDataList()) {
            if (pageModel.getLayoutType() == 1) {
                continue;
            }
            ((WebPageInfoModel) pageModel).setIsChoose(isChooseAll);
        }
        // Full redraw, because any row may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除收藏
     */
    private void clickDeleteColect() {
        // Built fresh on each tap, so no earlier selection carries over.
        deleteList = new ArrayList<>();
        for (MBAMulModel pageModel : adapter.getDataList()) {
            // Skips headers and the label row; only page rows marked as chosen are collected.
            if (pageModel.getLayoutType() == 1 ||
                    pageModel.getLayoutType() == 3) {
                continue;
            }
            WebPageInfoModel info = (WebPageInfoModel) pageModel;
            if (info.getIsChoose()) {
                deleteList.add(info);
            }
        }
        // With no selection a toast is shown and no dialog opens, so dialog and deleteList are not
        // ready for doDeleteCollect.
        if (deleteList.size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        dialog = AskDialog.with(context)
                .setOnRightClick(this)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .show();
    }

    /**
     * 确定删除收藏
     */
    private void doDeleteCollect() {
        // Assumes clickDeleteColect already set dialog and deleteList.
        dialog.dismiss();
        for (WebPageInfoModel info : deleteList) {
            // Looks up the stored record by URL; selected entries with no stored record are
            // skipped.
            WebPageInfoModel collectModel = WebPageInfoModel.queryModel(info.getUrl());
            if (collectModel == null)
                continue;
            // Hands the stored record, not the list entry, to collectArtical.
            WebPageInfoModel.collectArtical(collectModel);
        }
        // Rebuilds the rows from the current dataList and labelsNum.
        setDatas();
    }

    /**
     * Both queries start together and can finish in either order; each success rebuilds the whole
     * list on its own.
     */
    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        queryLabelList();

        BeanContext.getBean(WikiService.class).action_myFavorite(new MBAUICallback<WebPageInfoModel>() {

            @Override
            public void onFailure(int code, String desc) {
                // The loading indicator is stopped on failure as well as on success.
                refreshHelper.finishLoading();
                MBAToast.show(desc);
            }

            @Override
            public void onSuccess(Boolean success, List<WebPageInfoModel> result) {
                refreshHelper.finishLoading();
                // Replaces the list outright; results are never appended.
                dataList = result;
                setDatas();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show up on return; the page
        // index is always 0 here.
        onRefreshData(0, refreshHelper.getPageSize());
    }

    /**
     * 使用 Map按key进行排序,首字母排序
     */
    public Map<String, List<WebPageInfoModel>> sortMapByKey(Map<String, List<WebPageInfoModel>> oriMap) {
        // Gives null, not an empty map, for null or empty input.
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        // The TreeMap keeps its keys ordered by the comparator, and putAll copies every group into
        // it.
        Map<String, List<WebPageInfoModel>> sortedMap = new TreeMap<>(new MapKeyComparator());
        sortedMap.putAll(oriMap);
        return sortedMap;
    }

    class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            // Plain String compareTo orders by UTF-16 code units, so "A" < "B" < "a" and uppercase
            // keys sort before lowercase.
            return str1.compareTo(str2);
        }
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // Updates the tip bubble with the touched letter and its position.
        quickSideBarTipsView.setText(letter, position, y);
        // Scans for the first header whose key equals the letter and scrolls it to the top with
        // offset 0; with no match the list stays put.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            MBAMulModel pageModel = adapter.getDataList().get(i);
            if (pageModel.getLayoutType() != 1) {
                continue;
            }
            String date = ((SectionModel) pageModel).getDate();
            if (TextUtils.equals(letter, date)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    @Override
    public void onLetterTouching(boolean touched) {
        // The tip shows only while the side bar is touched; INVISIBLE keeps its layout space.
        quickSideBarTipsView.setVisibility(touched ? View.VISIBLE : View.INVISIBLE);
    }
}
