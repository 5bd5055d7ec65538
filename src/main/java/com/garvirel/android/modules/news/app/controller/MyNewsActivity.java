/*
 * Shows the signed-in user's collected news in a list and lets them remove items from it. Rows are
 * always read from the local database through NewsInfoModel.querySellectList, and a network fetch
 * through NewsService runs only to repopulate that database before the list is re-read. Tapping
 * the toolbar's right text switches to edit mode, where taps toggle each row's isChoose flag
 * instead of opening the detail route, and a bottom bar offers select-all and delete. Deletion is
 * a two-step sequence: clickDeleteColect fills deleteList and shows the confirmation dialog, and
 * the dialog's right button sends the click to doDeleteCollect, which depends on both being set.
 */
package com.garvirel.android.modules.news.app.controller;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.view.LinearDecoration;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.adapter.MyNewsAdapter;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with the router under this path, so other screens open it by path rather than by
 * class.
 */
@Route (path = "/wiki/myitem")
public class MyNewsActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {

    private ImageView ivTopBack;

    private LinearLayout llEmpty;

    private RecyclerView recyclerView;

    private MBARefreshLayout refreshLayout;

    private MyNewsAdapter newsAdapter;

    private MBARefreshHelper<NewsInfoModel> refreshHelper;

    private Dialog dialog;

    private TextView tvTopRightText;

    private TextView tvTopTitle;

    // True while edit mode is on; onItemClick checks it to choose between toggling selection and
    // opening a detail page.
    private boolean isRightTextEdit;

    private LinearLayout llBottom;

    private TextView tvSeclecAll;

    // Flipped by each select-all press; clickCancel does not reset it, so after leaving edit mode
    // the next press continues from the old value.
    private boolean isChooseAll;

    private TextView tvDelete;

    // Holds the rows chosen when delete was pressed; doDeleteCollect and deleteResult read it
    // after the user confirms.
    private ArrayList<NewsInfoModel> deleteList;


    @Override
    protected int layoutId() {
        return R.layout.activity_my_news;
    }

    @Override
    protected void initView() {
        // The right text's click comes back to onClick under R.id.tv_right_text, and the returned
        // view is kept so its label can change with the mode.
        tvTopRightText = ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);


        llEmpty = findViewById(R.id.ll_empty);
        llBottom = findViewById(R.id.ll_bottom);
        tvSeclecAll = findViewById(R.id.tv_select_all);
        tvSeclecAll.setOnClickListener(this);
        tvDelete = findViewById(R.id.tv_right_bottom);
        tvDelete.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        initMyNews();
    }

    private void initMyNews() {
        //添加分割线
        recyclerView.addItemDecoration(new LinearDecoration(context));
        newsAdapter = new MyNewsAdapter();
        // This activity is the refresh listener, so pull and load-more gestures arrive in
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recyclerView.setAdapter(newsAdapter);
        // When not signed in, nothing is loaded and the adapter stays empty.
        if (MBAAccountHelper.isLogin()){
            List<NewsInfoModel> newsInfoModels = NewsInfoModel.querySellectList(0);
            newsAdapter.setDataList(newsInfoModels);
            // With no cached rows, an automatic refresh fetches from the server, and its success
            // callback reloads from the database.
            if (newsInfoModels.size() == 0) {
                //数据库没有足够的数据，自动刷新
                refreshHelper.auroRefresh();
            }
            setEmptyLayout();
        }


        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // Only the tapped row is redrawn after its flag flips.
                if (isRightTextEdit) {
                    boolean choose = newsAdapter.getDataList().get(position).isChoose();
                    newsAdapter.getDataList().get(position).setChoose(!choose);
                    newsAdapter.notifyItemChanged(position);
                } else {
                    // Outside edit mode, the tapped item's id is put in the route parameters for
                    // the detail page.
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    NewsInfoModel model = newsAdapter.getDataList().get(position);
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }
        });


    }

    private void getNewsInfo(final int start, int count) {
        // Computed before the request: a start of 0 reads from the first row, while any other
        // start reads from the current row count, e.g. 20 shown rows gives offset 20.
        final int dataFromDbStart = start == 0 ? start : newsAdapter.getDataList().size();
        BeanContext.getBean(NewsService.class).action_listarticleCollect(start, count, new MBAUICallback<NewsInfoModel>() {
            @Override
            public void onFailure(int code, String msg) {
                refreshHelper.finishLoading();
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean objects, List<NewsInfoModel> infoList) {

                // The refresh indicator is stopped before reloading, and the server's infoList is
                // not used directly; the list is re-read from the database and replaces the
                // adapter data.
                refreshHelper.finishLoading();

                List<NewsInfoModel> newsInfoModels = NewsInfoModel.querySellectList(dataFromDbStart);
                newsAdapter.setDataList(newsInfoModels);
                setEmptyLayout();
            }
        });
    }

    @Override
    public void onRefreshData(int start, int count) {
        getNewsInfo(start, count);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * 处理各按钮的点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_text:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickTopRightText();
                break;
            case R.id.tv_select_all:
                clickSelectAll();
                break;
            case R.id.tv_right_bottom:
                clickDeleteColect();
                break;

            // R.id.ok is the confirmation dialog's right button, since clickDeleteColect registers
            // this activity as its listener.
            case R.id.ok:
                doDeleteCollect();
                break;
        }
    }

    private void clickDeleteColect() {
        deleteList = new ArrayList<>();
        for (NewsInfoModel model : newsAdapter.getDataList()) {
            if (model.isChoose()) {
                deleteList.add(model);
            }
        }
        // With nothing chosen, a toast is shown and no dialog opens, so doDeleteCollect cannot run
        // on an empty list.
        if (deleteList.size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        dialog = AskDialog.with(context)
                .setOnRightClick(this)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})).show();


    }

    private void clickSelectAll() {
        isChooseAll = !isChooseAll;
        if (isChooseAll) {
            tvSeclecAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvSeclecAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // Every row takes the same flag, and the whole list is redrawn.
        for (NewsInfoModel model : newsAdapter.getDataList()) {
            model.setChoose(isChooseAll);
        }
        newsAdapter.notifyDataSetChanged();
    }

    private void clickTopRightText() {
        // An empty list cannot enter edit mode; a toast is shown instead.
        if (newsAdapter.getDataList().size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (!isRightTextEdit) {
            //1.非编辑
            isRightTextEdit = true;
            tvTopRightText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

            // Switching the adapter to edit mode makes the row checkboxes appear.
            newsAdapter.setEdit(true);
            //adapter 刷新，多选框出现
            llBottom.setVisibility(View.VISIBLE);

        } else {
            //2.是编辑状态
            clickCancel();
        }
    }

    // Leaves edit mode but keeps each row's isChoose flag as it was.
    private void clickCancel() {
        isRightTextEdit = false;
        llBottom.setVisibility(View.GONE);
        tvTopRightText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        newsAdapter.setEdit(false);
    }

    // Local rows are unmarked and removed from the screen before the server request is sent, so
    // the UI does not wait for the reply.
    private void doDeleteCollect() {
        //执行取消收藏的方法
        dialog.dismiss();
        String ids = "";
        for (NewsInfoModel model : deleteList) {
            ids += model.getId() + StringFog.decrypt(new byte[]{}, new byte[]{});
            NewsInfoModel newsInfo = NewsInfoModel.findModel(model.getId());
            // A chosen row missing from the database is skipped locally, but its id was already
            // added to ids and still goes to the server.
            if (newsInfo==null){
                continue;
            }
            newsInfo.setIsCollect(false);
            NewsInfoModel.updateModel(newsInfo);
        }

        // deleteList holds at least one item here, so ids is not empty; this drops its last
        // character, the one appended after the final id.
        ids = ids.substring(0, ids.length() - 1);

        deleteResult();

        BeanContext.getBean(NewsService.class).action_updateCollect(ids, true, new MBAUICallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
            }

        });


    }

    private void deleteResult() {
        MBALoadingDialog.hideProgressDislog();
        // The removed objects are the same instances taken from this list in clickDeleteColect.
        newsAdapter.getDataList().removeAll(deleteList);
        newsAdapter.notifyDataSetChanged();

        setEmptyLayout();
        clickCancel();
    }

    /**
     * 设置布局是否显示
     */
    private void setEmptyLayout() {
        // An empty list swaps in the empty view and also leaves edit mode, so the bottom bar is
        // hidden.
        if (newsAdapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            clickCancel();
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops any refresh indicator still shown when the screen returns to the foreground.
        refreshHelper.finishLoading();
    }
}
