/*
 * Shows the wiki pages filed under one label, which arrives as JSON in the route parameters and is
 * parsed in initView. Each onResume and each pull-to-refresh asks WikiServiceImpl for the label's
 * pages. The pages are stored in dataList, and setDatas groups them by the pinyin initial of each
 * decoded URL into a flat, sorted list of headers and rows for MyWikiAdapter. Row taps branch on
 * layout type, the toolbar right text hands dataList to another route, and the bottom delete
 * button goes through a confirm dialog whose right button comes back to onClick. A result with
 * code 4373 swaps in an edited label before the next reload.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 标签详情
 */
@Route(path = "/wiki/label/detail")
public class LabelDetailActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {

    /**
     * Confirm dialog built in clickDeleteLabel; its right button reports back to this activity's
     * onClick.
     */
    private Dialog dialog;
    private RecyclerView mRecycle;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<WebPageInfoModel> refreshHelper;
    /**
     * Raw, ungrouped page list from the last successful load, kept so the right toolbar action can
     * serialize it; null until a load succeeds.
     */
    private List<WebPageInfoModel> dataList;
    private MyWikiAdapter adapter;
    /**
     * Label being shown: parsed from the route parameters, replaced by an edit result, and reused
     * as the layout-type-3 row at the top of the list.
     */
    private WikiLabelModel wikiLabelModel;
    private WikiServiceImpl wikiService = new WikiServiceImpl();
    private LinearLayoutManager layoutManager;
    /**
     * Section titles of the last build in sorted order; cleared and refilled by each setDatas
     * call.
     */
    private List<String> sections;
    private TextView tvRightText, tvSeclecAll, tvDelete;
    private LinearLayout llEmpty, llBottom;

    @Override
    protected int layoutId() {
        return R.layout.activity_label_detail;
    }

    @Override
    protected void initView() {
        // The label comes in as a JSON string under a route parameter key and is parsed into the
        // model whose id every service call here uses.
        String data = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        wikiLabelModel = MBAJsonUtils.jsonToModel(data, WikiLabelModel.class);
        wikiService = new WikiServiceImpl();
        sections = new ArrayList<>();
        initTopbar();
        refreshLayout = findViewById(R.id.refreshLayout);
        // The helper gets this activity as its listener, so pull-to-refresh ends up in
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<WebPageInfoModel>(refreshLayout, this, false);
        mRecycle = findViewById(R.id.label_recyclerview);
        layoutManager = new LinearLayoutManager(context);
        mRecycle.setLayoutManager(layoutManager);
        adapter = new MyWikiAdapter();
        adapter.setLabelDetail(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Layout types are set in setDatas: 1 for section headers, 2 for pages and 3 for
                // the label row.
                int layoutType = adapter.getDataList().get(position).getLayoutType();
                // Header taps do nothing.
                if (layoutType == 1) {
                    return;
                } else if (layoutType == 3) {
                    // The label row opens another screen for a result with the label id and name;
                    // the value 2 equals LabelEditActivity.TYPE_UPDATE, and a saved edit comes
                    // back through onActivityResult.
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiLabelModel.getTid());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiLabelModel.getName());
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                } else {
                    // Any other row is treated as a page, and its URL is opened in the wiki web
                    // view.
                    ClickEventHelper.goWikiDetail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    WikiViewHelper.skipToWikiWeb(((WebPageInfoModel) adapter.getDataList().get(position)).getUrl());
                }

            }
        });
        mRecycle.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_common_rlleft:
                onBackPressed();
                break;

            case R.id.base_title_common_rlright_txt:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> params = new HashMap<>();
                // Passes the raw server list as JSON, not the grouped adapter list, together with
                // the label id.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(dataList));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiLabelModel.getTid());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;

            // This button only opens the confirm dialog; the delete itself waits for the dialog's
            // right button handled below.
            case R.id.tv_delete:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickDeleteLabel();
                break;

            case R.id.tv_dialog_right://删除标签的弹框删除按钮
                deleteLabel();
                break;
        }
    }

    /**
     * 点击批量删除标签
     */
    private void clickDeleteLabel() {
        // The dialog takes this activity as its right-click listener, which is why tv_dialog_right
        // is handled in onClick.
        dialog = AskDialog.with(context)
                .setOnRightClick(LabelDetailActivity.this)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .show();
    }

    /**
     * 删除标签
     */
    private void deleteLabel() {
        // Without a network no request is sent and the screen stays open.
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The progress dialog is hidden again in both callbacks.
        MBALoadingDialog.showProgressDialog(context);
        wikiService.deleteLabel(wikiLabelModel.getTid(), new MBAUICallback<WikiLabelModel>() {
            @Override
            public void onSuccess(Boolean mbaResponse, WikiLabelModel wikiPage) {
                MBALoadingDialog.hideProgressDislog();
                // On success the server's status text is shown and the screen closes.
                MBAToast.show(wikiPage.getStatus());
                finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the screen stays open and the error message is shown.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });

    }


    /**
     * 初始化顶部导航栏
     */
    private void initTopbar() {
        // The right text view is kept so that setEmptyLayout can hide or show it.
        tvRightText = ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);

        llEmpty = findViewById(R.id.ll_empty);
        llBottom = findViewById(R.id.ll_bottom);
        // Of the bottom bar only the delete button is used here: select-all is hidden, and delete
        // gets its own text, theme color and click handler.
        llBottom.setVisibility(View.VISIBLE);
        tvSeclecAll = findViewById(R.id.tv_select_all);
        tvSeclecAll.setVisibility(View.GONE);
        tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvDelete.setTextColor(ContextCompat.getColor(context, R.color.theme));
        tvDelete.setOnClickListener(this);
    }


    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        getItemByLabel();
    }

    /**
     * 通过标签id查询标签下的item
     */
    private void getItemByLabel() {
        // Each load replaces dataList and rebuilds the list from scratch; finishLoading runs on
        // both outcomes so the refresh indicator stops.
        new WikiServiceImpl().queryItemsByLabel(wikiLabelModel.getTid(), new MBAUICallback<WebPageInfoModel>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                refreshHelper.finishLoading();
                MBAToast.show(errorMessage);
            }

            @Override
            public void onSuccess(Boolean mbaResponse, List<WebPageInfoModel> wikiPage) {
                refreshHelper.finishLoading();
                dataList = wikiPage;
                setDatas();
            }
        });
    }

    /**
     * 设置索引
     */
    private void setDatas() {
        // Pages are grouped by the first pinyin letter of the decoded URL, and within a group they
        // keep their server order because each one is appended.
        Map<String, List<WebPageInfoModel>> map = new HashMap<>();//根据首字拼音归类的词条
        String firstS;
        for (WebPageInfoModel wiki : dataList) {
            //获取字转拼音的首字母
            firstS = MBAStringUtils.getFirstPinYin(MBAStringUtils.decode(wiki.getUrl()));
            if (map.containsKey(firstS)) {
                map.get(firstS).add(wiki);
            } else {
                List<WebPageInfoModel> wikis = new ArrayList<>();
                wikis.add(wiki);
                map.put(firstS, wikis);
            }
        }
        List<MBAMulModel> datas = new ArrayList<>();
        //排序
        Map<String, List<WebPageInfoModel>> sortMap = sortMapByKey(map);
        sections.clear();
        if (sortMap != null) {
            // Example: pages p1, p2, p3 whose keys come out as b, a, b give {a:[p2], b:[p1,p3]},
            // and the final list is header, label row, section a, p2, section b, p1, p3.
            for (String title : sortMap.keySet()) {
                sections.add(title);
                SectionModel section = new SectionModel();
                section.setDate(title);
                section.setLayoutType(1);
                datas.add(section);
                for (WebPageInfoModel model : sortMap.get(title)) {
                    model.setLayoutType(2);
                    datas.add(model);
                }
            }
        }
        // The label model itself becomes the type-3 row that onItemClick opens for editing; its
        // total is blanked before display.
        wikiLabelModel.setLayoutType(3);
        wikiLabelModel.setTotal("");
        // Both fixed rows are inserted at index 0, so the header added last ends up above the
        // label row.
        datas.add(0, wikiLabelModel);
        SectionModel sectionModel = new SectionModel();
        sectionModel.setDate(StringFog.decrypt(new byte[]{}, new byte[]{}));
        sectionModel.setLayoutType(1);
        datas.add(0, sectionModel);
        adapter.setDataList(datas);
        setEmptyLayout();
    }

    /**
     * datalist为空的时候的界面
     */
    private void setEmptyLayout() {
        // Only an adapter with no rows at all counts as empty; the list, bottom bar and right
        // toolbar text are shown or hidden together.
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            mRecycle.setVisibility(View.GONE);
            tvRightText.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.VISIBLE);
            tvRightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 使用 Map按key进行排序
     */
    public Map<String, List<WebPageInfoModel>> sortMapByKey(Map<String, List<WebPageInfoModel>> map) {
        // Null or empty input gives null rather than an empty map; setDatas checks for that.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // The TreeMap iterates its keys in the comparator's ascending order, which becomes the
        // section order in setDatas.
        Map<String, List<WebPageInfoModel>> sortMap = new TreeMap<String, List<WebPageInfoModel>>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {

            // Plain lexicographic String order by UTF-16 code units, so for example "A" sorts
            // before "a" and digits before letters.
            return str1.compareTo(str2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no data intent carries nothing to read and is ignored.
        if (data == null) {
            return;
        }
        // 4373 is the code LabelEditActivity sets after a save; the returned JSON replaces the
        // shown label, and onResume, which runs after this callback, rebuilds the list with it.
        if (resultCode == 4373) {
            String labelModel = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(labelModel)) {
                return;
            }
            wikiLabelModel = MBAJsonUtils.jsonToModel(labelModel, WikiLabelModel.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers the first display as well as returns from the screens
        // opened here.
        getItemByLabel();
    }
}
