/*
 * Shows a paged list of the user's document topics for one type, where tapping opens a topic and,
 * for most types, a long press offers edit or delete. initView reads the type, builds the adapter,
 * refresh helper and popup helper, and registers the click listeners. onResume and refreshData
 * reload page 0 through onRefreshData, which calls showData. A long press saves the row in
 * clickPosition; the popup choice then opens the edit route or a confirm dialog, and a confirmed
 * delete calls the service, removes the row and asks the hosting MyDocTopicListActivity to
 * refresh.
 */
package com.garvirel.android.modules.document.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.MyDocTopicListAdapter;
import com.garvirel.android.modules.document.app.controller.MyDocTopicListActivity;
import com.garvirel.android.modules.document.app.model.MyDocTopicListModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.helper.MyCollectListItemPopHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDocTopicListFragment extends MBABaseFragment implements OnMBARefreshListener, MyCollectListItemPopHelper.OnDeleteOrEditClickListener {

    private MyDocTopicListAdapter adapter;
    private View layoutEmpty;
    private RecyclerView recyclerView;
    private MyCollectListItemPopHelper popHelper;
    private MBARefreshHelper<MyDocTopicListModel> refreshHelper;
    private MBARefreshLayout refreshLayout;
    /**
     * Taken from the arguments; it picks the service list, the analytics event sent on tap, and
     * whether long-press edit and delete are offered.
     */
    private String type;
    //记录当前点击的item的position
    private int clickPosition;

    public static MyDocTopicListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        MyDocTopicListFragment fragment = new MyDocTopicListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            // Without arguments only a toast is shown and type stays unassigned.
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        layoutEmpty = view.findViewById(R.id.layout_empty);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyDocTopicListAdapter();
        recyclerView.setAdapter(adapter);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this);
        refreshHelper.setLoadMoreEnable(true);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        popHelper = MyCollectListItemPopHelper.with(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        popHelper.setOnDeleteOrEditClickListener(this);
        // For this type the popup is told to drop its delete entry.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            popHelper.setNoDelete();
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is looked up by adapter position at click time, and its topic id is the
                // only parameter passed to the opened route.
                MyDocTopicListModel model = (MyDocTopicListModel) adapter.getDataList().get(position);
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTopic_id());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                //自定义事件
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // One custom event per matching type is logged after navigation; a type
                    // matching none of the three sends no event.
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        // For this type the method returns before the long-press listener is attached, so its rows
        // can be opened but never reach the edit or delete popup.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The position is saved before the popup is anchored to the row's inner layout,
                // because onPopuClick and deleteItem read the row through clickPosition rather
                // than through a parameter.
                ConstraintLayout layout = view.findViewById(R.id.constraint_layout);
                clickPosition = position;
                popHelper.show(layout);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_my_doc_topic_list;
    }

    private void showData(final int pageNumber, int pageSize) {
        BeanContext.getBean(DocServiceImpl.class).myTopicList(type, pageNumber, pageSize, new MBAUICallback<MyDocTopicListModel>() {

            @Override
            public void onFailure(int code, String message) {
                // A failure only stops the loading indicator; no message is shown and the current
                // rows and visibility stay as they were.
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean isEmpty, List<MyDocTopicListModel> data) {
                refreshHelper.finishLoading();
                // An empty first page swaps the list for the empty layout; any other result shows
                // the list, replacing rows on page 0 and appending them otherwise, so an empty
                // later page adds nothing.
                if (pageNumber == 0 && data.size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    if (pageNumber == 0) {
                        adapter.setDataList(data);
                    } else {
                        adapter.addDataList(data);
                    }
                    layoutEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefreshData(final int pageNumber, int pageSize) {
        showData(pageNumber, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 0 on every resume brings in changes made on screens opened from this
        // list, such as the edit route.
        onRefreshData(0, refreshHelper.getPageSize());
    }

    public void refreshData() {
        // Public entry for the host to request the same first-page reload that onResume performs.
        onRefreshData(0, refreshHelper.getPageSize());
    }

    @Override
    public void onPopuClick(int position) {
        // Position 1 is the popup's delete entry and 2 its edit entry; any other position does
        // nothing.
        if (position == 1) {
            //删除
            showDeleteDialog();
        } else if (position == 2) {
            //编辑
            MyDocTopicListModel model = (MyDocTopicListModel) adapter.getDataList().get(clickPosition);
            // Edit uses the row saved by the last long press and passes its topic id to the route.
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTopic_id());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }

    private void showDeleteDialog() {
        // The dialog has an empty title, a message and two buttons; the left one only dismisses
        // and the right one confirms.
        final AskDialog askDialog = AskDialog.with(context)
                .setParams("", StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
                // The event is logged on confirmation, before the request is sent, so it counts
                // attempts rather than successful deletions.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                deleteItem();
            }
        });
        askDialog.show();
    }

    private void deleteItem() {
        // clickPosition is read here and again in onSuccess, so it must still point at the same
        // row when the response arrives; a long press in between would make the adapter remove a
        // different row.
        MyDocTopicListModel model = (MyDocTopicListModel) adapter.getDataList().get(clickPosition);
        String topicId = model.getTopic_id();
        BeanContext.getBean(DocServiceImpl.class).deleteTopicListItem(topicId, new MBAUICallback<NormalDataModel>() {

            @Override
            public void onSuccess(Boolean isEmpty, NormalDataModel data) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The row is removed locally before the hosting activity is asked to reload; the
                // cast requires this fragment to be hosted by MyDocTopicListActivity, otherwise it
                // throws ClassCastException.
                adapter.deleteItem(clickPosition);
                MBALoadingDialog.hideProgressDislog();
                //刷新所在页面的列表
                ((MyDocTopicListActivity) context).refreshData();
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed delete only shows a fixed message and hides the progress dialog,
                // leaving the row in place.
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }
}
