/*
 * Shows the content items of one theme, laid out according to the theme style the server returns.
 * initView reads a key, a title and a style from the parameters, sets the toolbar title when one
 * was passed, binds a view that opens a fixed route, then creates the adapter and its click
 * handler before requesting data. The response of getThemeChildList for the key fills the adapter,
 * picks a grid or linear layout with matching margins, and may reveal a view for users without VIP
 * status. The response is kept in themoModel, which the item click handler reads for the theme id.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeThemeListContentAdapter;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.KeThemeListModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.AdModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 主题
 */
@Route(path = "/ke/theme/content")
public class KeThemeContentListActivity extends MBABaseActivity {


    private RecyclerView recyclerView;
    private KeThemeListContentAdapter adapter;
    private ToolBarManager toolBarManager;
    /**
     * Title passed in; when it is empty, the toolbar title is taken from the theme in the response
     * instead.
     */
    private String title;
    private String key;
    private int style;
    /**
     * Last successful response; written only in onSuccess and read by the item click handler.
     */
    private KeThemeListModel themoModel;
    private ImageView ivFengMian;


    @Override
    protected int layoutId() {
        return 2131493052;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBaseLayout = false;
        isShowBottomFragment = false;
    }

    @Override
    protected void initView() {
        key = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        style = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        toolBarManager = ToolBarManager.with(context);
        if (!TextUtils.isEmpty(title)) {
            toolBarManager.setTitle(title);
        }
        recyclerView = findViewById(2131298591);
        findViewById(2131299390).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                // The route is opened with a one-entry map whose key and value are both fixed
                // strings.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
        // initData must run before getData so the adapter exists and is attached when the response
        // arrives.
        initData();
        getData();
    }


    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(CourseService.class).getThemeChildList(key, new MBAUICallback<KeThemeListModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, KeThemeListModel dataModel) {
                MBALoadingDialog.hideProgressDislog();
                // A missing model or theme ends the callback early: the dialog is already hidden,
                // but the list stays empty, themoModel is not set and no layout manager is set in
                // this method.
                if (dataModel == null || dataModel.getTheme() == null) {
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    toolBarManager.setTitle(dataModel.getTheme().getTitle());
                }
                themoModel = dataModel;
                adapter.isFromD(true);
                adapter.setDataList(dataModel.getData());
                // The RecyclerView's current params are changed in place and applied once, after
                // both the style checks and the VIP check.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                // Each branch accepts two style strings; the first two branches give three-column
                // grids, the next two give two-column grids, and any other style falls back to a
                // vertical list.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(themoModel.getTheme().getStyle()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(themoModel.getTheme().getStyle())) {
                    adapter.setStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(themoModel.getTheme().getStyle()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(themoModel.getTheme().getStyle())) {
                    adapter.setStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(themoModel.getTheme().getStyle()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(themoModel.getTheme().getStyle())) {
                    adapter.setStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    // Margins go through dip2px, so 16 here means 16 dp converted to pixels for
                    // the device density.
                    layoutParams.rightMargin = MBADimension.dip2px(16);
                    layoutParams.bottomMargin = MBADimension.dip2px(16);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(themoModel.getTheme().getStyle()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(themoModel.getTheme().getStyle())) {
                    adapter.setStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    layoutParams.rightMargin = MBADimension.dip2px(16);
                } else {
                    adapter.setStyle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    layoutParams.rightMargin = MBADimension.dip2px(16);
                    layoutParams.topMargin = MBADimension.dip2px(6);
                }
                // When the theme's show_vip matches the constant and the user has no VIP status,
                // the view is shown and the bottom margin becomes 20 dp, replacing the 16 dp set
                // by the first two-column branch.
                if (dataModel.getTheme().getShow_vip().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && !MBAAccountHelper.getKeUserVipInfo()) {
                    findViewById(2131296629).setVisibility(View.VISIBLE);
                    layoutParams.bottomMargin = MBADimension.dip2px(20);
                }
                // Setting the params back on the view makes the margin changes take effect in the
                // next layout pass.
                recyclerView.setLayoutParams(layoutParams);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                // On a failed first load themoModel stays null and the adapter holds no data, so
                // there are no items to click.
                MBAToast.show(msg);
            }
        });
    }


    private void initData() {
        adapter = new KeThemeListContentAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each adapter entry is cast to AdModel, so the data list in the response must
                // hold AdModel items.
                AdModel model = (AdModel) adapter.getDataList().get(position);
                ClickEventHelper.clickKeHomeSceneContentList(title);
                if (model != null && model.getParams() != null) {
                    // The params are serialized to JSON and stored as the source before the click
                    // is dispatched; entries without params leave the stored source unchanged.
                    String json = MBAJsonUtils.objectToString(model.getParams());
                    MbaApp.setFromSource(json);
                }
                // Reads the theme id from themoModel; items only exist after a successful
                // response, and that response also set themoModel.
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), themoModel.getTheme().getTheme_id());
                // The whole model is passed as a JSON string with the AD_DATA type, and the
                // current activity from the context manager is used for the dispatch.
                ClickDistributeHelper.getInstance().setActivity(MBAContextManager.getInstance().getCurActivity()).setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(model)).click();
            }
        });

    }


}
