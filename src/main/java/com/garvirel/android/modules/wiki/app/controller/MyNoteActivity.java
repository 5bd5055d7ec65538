/*
 * Lists the user's wiki notes from local storage, and runs a remote fetch to fill that storage
 * when it starts empty. initView sets up the toolbar, the refresh helper and the list. onResume
 * and every successful refresh call setDatas, which re-reads MyNoteModel.queryAllLocalNotes and
 * switches between the list and the empty layout. A tap opens a note route with the note's key,
 * and a long press stores that key and asks for confirmation. The dialog's right button, handled
 * in onClick, deletes the note locally and reloads.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.MyNoteAdapter;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/mynote")
public class MyNoteActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {

    RecyclerView mRecycle;
    private MyNoteAdapter adapter;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<MyNoteModel> refreshHelper;
    private LinearLayout llEmpty;
    private LinearLayout llBottom;
    /**
     * Key of the most recently long-pressed note; it is set before showDialog so that
     * doDeleteCollect deletes that note.
     */
    private String deleteKey;
    private Dialog dialog;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        // 初始化导航栏
        initTopbar();
        // 刷新
        refreshLayout = findViewById(R.id.layout_refresh);
        // The activity implements OnMBARefreshListener and is passed to the helper as its refresh
        // listener.
        refreshHelper = new MBARefreshHelper<MyNoteModel>(
                refreshLayout, this, false);
        // 初始化列表
        mRecycle = findViewById(R.id.recyclerView);
        mRecycle.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyNoteAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                Map<String, Object> param = new HashMap<>();
                // The position indexes the adapter's list of MyNoteModel, and the note's key is
                // the only value passed to the opened route.
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getDataList().get(position).getKey());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // 赋值删除key
                deleteKey = adapter.getDataList().get(position).getKey();
                // 弹出dialog
                showDialog();
            }
        });
        mRecycle.setAdapter(adapter);
        // A remote refresh is started only when the local store has no notes; otherwise the local
        // data loaded in onResume is shown without a fetch.
        if (MyNoteModel.queryAllLocalNotes().size() == 0) {
            refreshHelper.auroRefresh();
        }
    }

    private void showDialog() {
        dialog = AskDialog.with(context)
                .setOnRightClick(this)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .show();
    }

    private void doDeleteCollect() {
        // Only reached from the dialog's right button, so dialog and deleteKey have been set by a
        // long press first.
        dialog.dismiss();
        // 删除
        MyNoteModel.delete(deleteKey);
        // 重新加载数据
        setDatas();
    }

    // 初始化导航
    private void initTopbar() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setIvSetting(this, R.drawable.search_small);

        llEmpty = findViewById(R.id.ll_empty);
        llBottom = findViewById(R.id.ll_bottom);
    }

    /**
     * 设置数据
     */
    private void setDatas() {
        // Always reloads from the local store, so deletions and refresh results both reach the
        // screen through this single path.
        List<MyNoteModel> list = MyNoteModel.queryAllLocalNotes();
        adapter.setDataList(list);
        setEmptyLayout();
    }

    /**
     * 是否显示空布局
     */
    private void setEmptyLayout() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the list reflects the local store each time the screen
        // comes back to the foreground.
        setDatas();
        super.onResume();
    }

    @Override
    public void onRefreshData(int startPage, int pageSize) {
        // Requests offset 0 and size 20 whatever startPage and pageSize hold. On success the
        // returned dataList is not used directly; the list is re-read from local notes instead.
        MyNoteModel.queryAllNotes(0, 20, new MBAUICallback<MyNoteModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, List<MyNoteModel> dataList) {
                refreshHelper.finishLoading();
                setDatas();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Loading is finished on both paths so the refresh indicator stops. A failure only
                // shows the message and keeps the current list.
                refreshHelper.finishLoading();
                MBAToast.show(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_right_set:
                // 跳转到搜索界面
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv_dialog_right:
                doDeleteCollect();
                break;
        }
    }
}
