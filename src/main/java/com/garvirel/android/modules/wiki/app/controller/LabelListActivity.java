/*
 * Shows the user's wiki labels in one of three modes chosen by an int route parameter: a browsable
 * list with swipe-to-delete, a drag-to-reorder screen, or a multi-select picker that returns the
 * chosen label ids to its caller. initView reads the parameters, then builds the toolbar and the
 * RecyclerView. Labels are fetched through WikiServiceImpl.queryLabel in onResume for every mode
 * but sort, and once in initRecycler for sort. dataList is the shared state: query callbacks
 * replace it, select mode prepends a default entry, drags swap its entries, deletes and new labels
 * change it, and adapter.setDataList pushes most changes. The picker's result goes back through
 * setResult with code 4374 before the activity finishes.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.LabelListAdapter;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiLabelModel;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

/**
 * Reached through the router path; handles toolbar, confirm and cancel clicks itself and receives
 * row taps from the swipe RecyclerView.
 */
@Route(path = "/wiki/label/list")
public class LabelListActivity extends MBABaseActivity implements View.OnClickListener, SwipeItemClickListener {
    /**
     * Mode values compared against mType throughout; setEmptyLayout tests the literal 2, which
     * equals TYPE_SORT.
     */
    public static final int TYPE_LIST = 1;//词条标签
    public static final int TYPE_SORT = 2;//标签排序
    public static final int TYPE_SELECT = 3;//选择标签

    private MBARefreshLayout refreshLayout;
    private SwipeMenuRecyclerView mRecycle;
    private TextView tvMyLabel;
    private TextView tvConfirm;
    private TextView tvCancelCollent;
    private LinearLayout llEmpty;
    private LinearLayout llBottom;
    /**
     * Replaced by each query result; drag moves swap entries in it in place, and getSelectId and
     * deleteLabel read it directly rather than through the adapter.
     */
    private List<WikiLabelModel> dataList;
    private LabelListAdapter adapter;
    /**
     * Decides toolbar text, row behaviour, swipe menu and drag support; set once from the route
     * parameters.
     */
    private int mType;//列表类型
    private String wikiKey;//词条ID
    private boolean isCollect;//词条已收藏
    /**
     * Label ids the entry already carries; used to preselect rows and to decide whether the cancel
     * button shows.
     */
    private String[] collectLabels;
    /**
     * Written into the result intent by saveSelectLabels, so it must be set before that call.
     */
    private boolean isCancel;
    private WikiServiceImpl wikiService;
    /**
     * Kept in a field so the confirm handler inside clickDeleteLabel can dismiss the same dialog
     * it belongs to.
     */
    private Dialog dialog;

    @Override
    protected int layoutId() {
        // Clears the base class flag before the layout id is returned.
        isShowBottomFragment = false;
        return R.layout.activity_label_list;
    }

    @Override
    protected void initView() {
        // Route parameters are read before the view setup below, since both initTopbar and
        // initRecycler branch on mType.
        mType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        wikiKey = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isCollect = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The stored id string is split into collectLabels, which initSelectLableList and
        // showOrHideDeleteButton compare against.
        collectLabels = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).split(StringFog.decrypt(new byte[]{}, new byte[]{}));
        wikiService = new WikiServiceImpl();
        // initTopbar runs first because it finds llEmpty, and initRecycler ends with
        // setEmptyLayout, which uses it.
        initTopbar();
        initRecycler();
    }

    private void initRecycler() {
        dataList = new ArrayList<>();
        tvMyLabel = (TextView) findViewById(R.id.tv_mylabel);

        refreshLayout = (MBARefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh and load-more stay off; in sort mode mStateChangedListener re-enables
        // the layout when a drag ends.
        refreshLayout.setEnabled(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        mRecycle = (SwipeMenuRecyclerView) findViewById(R.id.rv_content);
        mRecycle.setLayoutManager(new LinearLayoutManager(context));

        adapter = new LabelListAdapter();
        // The adapter gets the mode before it is attached, so row binding can differ per mode.
        adapter.setType(mType);
        if (mType == TYPE_LIST) {
            findViewById(R.id.ll_toolbar_rightlayouts).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_toolbar_rightlayouts).setOnClickListener(this);//新建标签
            // Only list mode gets the right-side delete menu; its clicks lead through
            // mMenuItemClickListener to a confirm dialog.
            mRecycle.setSwipeMenuCreator(mSwipeMenuCreator);
            mRecycle.setSwipeMenuItemClickListener(mMenuItemClickListener);
        } else if (mType == TYPE_SORT) {
            // Long-press drag is enabled only in sort mode, and each move is reflected in dataList
            // by mItemMoveListener.
            mRecycle.setLongPressDragEnabled(true);//拖动排序
            adapter.setSwipeMenuRecyclerView(mRecycle);
            mRecycle.setOnItemMoveListener(mItemMoveListener);// 监听拖拽，更新UI
            mRecycle.setOnItemStateChangedListener(mStateChangedListener);// 监听拖拽，更新UI
        } else if (mType == TYPE_SELECT) {
            findViewById(R.id.ll_toolbar_rightlayouts).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_toolbar_rightlayouts).setOnClickListener(this);//新建标签

            mRecycle.setSwipeMenuItemClickListener(mMenuItemClickListener);
        }
        // Row taps in every mode land in onItemClick, which branches on mType.
        mRecycle.setSwipeItemClickListener(this);
        mRecycle.setAdapter(adapter);
        // Sets list or empty visibility from the adapter's current size before any data arrives.
        setEmptyLayout();
        // 获取数据
        if (mType == TYPE_SORT) {
            // Sort mode loads here only, because onResume skips it; a reload on resume would
            // replace an order the user is still dragging.
            queryLabelList();
        }
    }

    private void initTopbar() {
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // The confirm button is shared by all modes but only sits inside the bottom bar that
        // select mode makes visible.
        tvConfirm.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.common_blue_color));
        tvConfirm.setOnClickListener(this);
        if (mType == TYPE_LIST) {
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);
        } else if (mType == TYPE_SORT) {
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);
        } else if (mType == TYPE_SELECT) {
            // Select mode has no right toolbar text; it shows the bottom bar, and the cancel
            // button starts hidden until showOrHideDeleteButton decides.
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            llBottom.setVisibility(View.VISIBLE);
            // tvCancelCollent is assigned only here, so it stays null in the other modes and
            // showOrHideDeleteButton returns early.
            tvCancelCollent = (TextView) findViewById(R.id.tv_cancel_collect);
            tvCancelCollent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvCancelCollent.setTextColor(ContextCompat.getColor(context, R.color.color_d81e06));
            tvCancelCollent.setOnClickListener(this);
            tvCancelCollent.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // A fresh map for the routes opened below, separate from the inherited mParameters bundle
        // read in initView.
        Map<String, Object> mParameters = new HashMap<>();
        switch (v.getId()) {
            case R.id.ll_toolbar_rightlayouts://新建标签
                if (isCollect) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                // Opened for result; the created label comes back through onActivityResult.
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters);
                break;
            case R.id.tv_toolbar_rightrttext:
                clickRightText(mParameters);
                break;
            case R.id.tv_confirm://确定
                isCancel = false;
                saveSelectLabels();
                break;
            case R.id.tv_cancel_collect://取消收藏
                // Cancels the entry's collection, then still returns the current selection with
                // the cancel flag set.
                isCancel = true;
                WebPageInfoModel.cancelCollectArtical(wikiKey, "");
                saveSelectLabels();
                break;
        }
    }

    /**
     * 请求标签列表
     */
    private void queryLabelList() {
        // The callback runs after the request completes, so the UI updates below happen only once
        // data or an error arrives.
        wikiService.queryLabel(new MBAUICallback<WikiLabelModel>() {
            @Override
            public void onFailure(int errorCode, String message) {
                MBAToast.show(message);
                // On failure dataList is unchanged, so the empty or list state reflects whatever
                // the adapter already holds.
                setEmptyLayout();
            }

            @Override
            public void onSuccess(Boolean state, List<WikiLabelModel> label) {
                // The server list replaces dataList; select mode decorates it before the adapter
                // receives it.
                dataList = label;
                if (mType == TYPE_SELECT) {
                    initSelectLableList();
                }
                adapter.setDataList(dataList);
                tvMyLabel.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + dataList.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Runs after the selection flags are set, because hasLabels reads them through
                // getLabels.
                showOrHideDeleteButton();
                setEmptyLayout();
            }
        });
    }


    /**
     * 处理数据：默认项、已选择
     */
    private void initSelectLableList() {
        // A synthetic default entry is inserted at index 0 and starts chosen.
        WikiLabelModel allLabel = new WikiLabelModel();
        allLabel.setTid(StringFog.decrypt(new byte[]{}, new byte[]{}));
        allLabel.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        allLabel.setChoose(true);
        dataList.add(0, allLabel);
        // When the entry is collected, any label whose tid matches one of collectLabels is marked
        // chosen; duplicate ids just mark the same row again.
        for (WikiLabelModel model : dataList) {
            if (isCollect) {
                for (String str : collectLabels) {
                    if (TextUtils.equals(model.getTid(), str)) {
                        model.setChoose(true);
                    }
                }

            }
        }
        // getSelectId returns the tid of the last chosen entry, so any real label chosen after
        // index 0 decides whether the default stays chosen.
        dataList.get(0).setChoose(TextUtils.equals(getSelectId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
    }


    @Override
    public void onItemClick(View view, int adapterPosition) {
        if (mType == TYPE_LIST) {
            // List mode opens a detail route with the tapped label serialized as JSON.
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(adapter.getDataList().get(adapterPosition)));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (mType == TYPE_SORT) {
            //直接完成排序
            sortLable();
        } else if (mType == TYPE_SELECT) {
            // Select mode toggles one label; tapping the default entry instead selects it and
            // clears every other choice.
            WikiLabelModel selectLabel = adapter.getDataList().get(adapterPosition);
            if (TextUtils.equals(selectLabel.getTid(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                //选中默认项、取消其他选择
                adapter.getDataList().get(0).setChoose(true);
                cancelSelectLabel();
            } else {
                selectLabel.setChoose(!selectLabel.isChoose());
                // After a toggle the default entry is rechecked the same way as in
                // initSelectLableList, using the last chosen entry.
                adapter.getDataList().get(0).setChoose(TextUtils.equals(getSelectId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            //如果词条有标签、隐藏删除按钮
            adapter.notifyDataSetChanged();
            showOrHideDeleteButton();
        }
    }

    /**
     * 取消默认项以外的所有标签选择
     */
    private void cancelSelectLabel() {
        // Entries whose tid matches the decoded constant are skipped, so only the other labels are
        // unchosen.
        for (WikiLabelModel model : adapter.getDataList()) {
            if (TextUtils.equals(model.getTid(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                continue;
            }
            model.setChoose(false);
        }
    }

    /**
     * 如果词条有标签、隐藏删除按钮
     */
    private void showOrHideDeleteButton() {
        // Null outside select mode, where there is no cancel button to show or hide.
        if (tvCancelCollent == null) {
            return;
        }
        if (isCollect) {
            // Collected with no stored ids: the cancel button shows. Collected with ids: it hides
            // while any label is chosen and shows otherwise. Not collected: it stays hidden.
            if (collectLabels == null || collectLabels.length == 0) {
                tvCancelCollent.setVisibility(View.VISIBLE);
            } else {
                if (hasLabels()) {
                    tvCancelCollent.setVisibility(View.GONE);
                } else {
                    tvCancelCollent.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tvCancelCollent.setVisibility(View.GONE);
        }
    }

    /**
     * 获取选中的标签的ID
     */
    private String getSelectId() {
        // Starts from a decoded fallback and overwrites it with each chosen tid, so the last
        // chosen entry in list order wins.
        String selectId = StringFog.decrypt(new byte[]{}, new byte[]{});
        for (WikiLabelModel label : dataList) {
            if (label.isChoose()) {
                selectId = label.getTid();
            }
        }
        return selectId;
    }

    /**
     * 排序标签
     */
    private void sortLable() {
        // The progress dialog is hidden in both callbacks, so a failure leaves the screen usable
        // for another try.
        MBALoadingDialog.showProgressDialog(context);
        // Sends dataList in its current order, which the drag listener has already rearranged.
        wikiService.sortLabel(dataList, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean state, Boolean data) {
                MBALoadingDialog.hideProgressDislog();
                finish();
            }

            @Override
            public void onFailure(int error, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 获取选中的标签
     */
    private String getLabels() {
        String selectIds = "";
        // Appends each chosen tid followed by a separator, then drops the final character of the
        // joined string.
        for (WikiLabelModel label : adapter.getDataList()) {
            if (label.isChoose()) {
                selectIds += label.getTid() + StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
        return selectIds.substring(0, selectIds.length() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means no result payload, so nothing is added.
        if (data == null) {
            return;
        }
        // Only result code 4373 from the creation screen carries a new label.
        if (resultCode == 4373) {//新建标签成功以后返回标签列表
            String addLabel = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(addLabel)) {
                return;
            }
            WikiLabelModel label = MBAJsonUtils.jsonToModel(addLabel, WikiLabelModel.class);
            // The new label goes to the top; onResume then reloads the list, since it runs after
            // onActivityResult.
            dataList.add(0, label);
            adapter.setDataList(dataList);
            // 判断显示空布局或列表
            setEmptyLayout();

        }
    }

    /**
     * 点击工具栏右侧文字：进入排序或完成排序
     */
    private void clickRightText(final Map<String, Object> mParameters) {
        // From list mode this opens the same route again in sort mode; from sort mode it saves the
        // current order.
        if (mType == TYPE_LIST) {
            //进入标签排序
            mParameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TYPE_SORT);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), mParameters);
        } else if (mType == TYPE_SORT) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            sortLable();
        }
    }

    /**
     * 保存所选中的标签
     */
    private void saveSelectLabels() {
        // The joined ids and the cancel flag go back to the caller with result code 4374, then the
        // activity closes.
        String labels = getLabels();
        //保存选中的标签
        Intent intent = new Intent();
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), labels);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), isCancel);
        setResult(4374, intent);
        finish();
    }

    /**
     * 设置空布局
     */
    private void setEmptyLayout() {
        // 显示空布局时
        if (adapter.getDataList().size() == 0) {
            // With no rows, the empty layout replaces the list, and in sort mode the label count
            // text is hidden too.
            llEmpty.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
            if (mType == 2) {
                tvMyLabel.setVisibility(View.GONE);
            }
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
            if (mType == 2) {
                tvMyLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 当前词条有标签
     */
    private boolean hasLabels() {
        // Guards calls made before initRecycler has created the adapter.
        if (adapter == null) {
            return false;
        }
        // True when the joined selection differs from the decoded constant.
        return !TextUtils.equals(getLabels(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume except in sort mode, so labels added or deleted on other screens
        // appear when the user returns.
        if (mType != TYPE_SORT) {
            queryLabelList();
        }
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // One red delete item, 100 dp wide and as tall as the row, added to the right-side
            // menu.
            SwipeMenuItem mItemDeleteAccount = new SwipeMenuItem(context)
                    .setText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .setTextColor(R.color.common_white_color)
                    .setTextSize(20)
                    .setBackgroundColor(R.color.color_d81e06)
                    .setWidth(MBADimension.dip2px(100.0F))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(mItemDeleteAccount);
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(final SwipeMenuBridge menuBridge) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The menu is closed before the delete flow starts, and the row's adapter position is
            // passed on.
            menuBridge.closeMenu();// 关闭被点击的菜单。
            final int menuPosition = menuBridge.getAdapterPosition();
            clickDeleteLabel(menuPosition);
        }
    };

    /**
     * 点击删除标签
     */
    private void clickDeleteLabel(final int menuPosition) {
        // The right button of the ask dialog dismisses it and then runs the delete for the stored
        // position.
        dialog = AskDialog.with(context).setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteLabel(menuPosition);
            }
        }).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})).show();
    }

    /**
     * 删除标签
     */
    private void deleteLabel(final int menuPosition) {
        // Without a network the delete stops here with a toast, and the list is left unchanged.
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The tid is read before the row is removed below, while the position still points at it.
        final String labelId = dataList.get(menuPosition).getTid();
        wikiService.deleteLabel(labelId, new MBAUICallback<WikiLabelModel>() {
            @Override
            public void onSuccess(Boolean state, WikiLabelModel data) {
            }

            @Override
            public void onFailure(int error, String msg) {
                MBAToast.show(msg);
            }
        });
        // The row is removed locally as soon as the request is issued, not in onSuccess; onFailure
        // only shows a toast.
        dataList.remove(menuPosition);
        adapter.setDataList(dataList);
        // 判断显示空布局或列表
        setEmptyLayout();
    }

    /**
     * 长按拖拽的listener
     */
    private OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Each callback swaps the two entries and moves one row, so a long drag is a chain of
            // swaps; for example, dragging from 0 to 2 swaps 0 and 1, then 1 and 2.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            Collections.swap(dataList, fromPosition, toPosition);

            adapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true accepts the move, so the drag keeps going.
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }
    };

    private OnItemStateChangedListener mStateChangedListener = new OnItemStateChangedListener() {

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 2：拖拽中，0：空闲
            if (actionState == 2) {
                // The refresh layout is disabled while a row is dragged and re-enabled once the
                // drag goes idle.
                refreshLayout.setEnabled(false);
            } else if (actionState == 0) {
                refreshLayout.setEnabled(true);
            }
        }
    };
}
