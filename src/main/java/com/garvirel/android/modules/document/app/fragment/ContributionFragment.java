/*
 * Shows a paged list of uploaded documents of one type, loaded from DocService. The type comes
 * from the fragment arguments and is mapped to a request value before the adapter and the first
 * request use it. Each response either replaces the list and count label or appends a page,
 * depending on whether start is 0. An optional OnRefreshResult listener is told whether a page
 * came back empty. requestData gives outside code a way to restart the list from the top.
 */
package com.garvirel.android.modules.document.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.UploadDocAdapter;
import com.garvirel.android.modules.document.app.model.UploadDocModel;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

public class ContributionFragment extends MBABaseFragment implements OnMBARefreshListener {

    private UploadDocAdapter adapter;
    private MBARefreshHelper refreshHelper;
    private MBARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private TextView tvCount;
    private View vEmpty;
    private String type;
    /**
     * Set through setOnRefreshResult. The failure path checks it for null, but the success path
     * calls it directly.
     */
    private OnRefreshResult onRefreshResult;

    /**
     * start is the offset and count the page size. Only start 0 touches the empty view, the count
     * label and a full list replacement, while later offsets append.
     */
    private void getData(int start, int count) {
        BeanContext.getBean(DocService.class).uploadDocList(type, start, count, new MBAUICallback<UploadDocModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, UploadDocModel data) {
                refreshHelper.finishLoading();
                if (start == 0) {
                    if (data.getData().size() == 0) {
                        vEmpty.setVisibility(View.VISIBLE);
                    } else {
                        vEmpty.setVisibility(View.GONE);
                        tvCount.setVisibility(View.VISIBLE);
                        // The label is the total count from the response, placed between two fixed
                        // texts.
                        tvCount.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getCount()
                                + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adapter.setDataList(data.getData());
                    }
                } else {
                    adapter.addDataList(data.getData());
                }
                onRefreshResult.onResult(data.getData().size() == 0);
                // An empty page tells the refresh layout that there is no more data to load.
                refreshLayout.finishLoadMore(data.getData().size() == 0);

            }

            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
                refreshHelper.finishLoading();

                if (onRefreshResult == null) {
                    return;
                }
                onRefreshResult.onResult(false);
            }
        });
    }

    private void initAdapter(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        adapter = new UploadDocAdapter();
        adapter.setType(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Turns the argument into the request value: one matching value becomes "", a second matching
     * value becomes a fixed value, and anything else, null included, becomes another fixed value.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null){
            type = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)){
            type = "";
        } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)){
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    private void initEmpty(View view) {
        vEmpty = view.findViewById(R.id.v_empty);
        TextView label = (TextView) vEmpty.findViewById(R.id.tv_emptyHint);
        label.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the raw type under the same key that initData reads back.
     */
    public static ContributionFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        ContributionFragment fragment = new ContributionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.personal_page_comment_fragment;
    }

    /**
     * Called through OnMBARefreshListener. Paging requests go straight to getData.
     */
    @Override
    public void onRefreshData(int start, int count) {
        getData(start, count);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to run before initAdapter, since the adapter is given the mapped type.
        initData();
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        refreshLayout = (MBARefreshLayout) view.findViewById(R.id.refresh_layout);
        // The helper must exist before the first getData, because its callbacks call
        // finishLoading.
        this.refreshHelper = new MBARefreshHelper(this.refreshLayout, this, true);
        initEmpty(view);
        initAdapter(view);
        // The first load asks for 15 items from offset 0.
        getData(0, 15);
    }

    /**
     * Does nothing unless start is 0. In that case it clears the no-more-data state and the
     * current rows, then reloads the first page.
     */
    public void requestData(int start, int count) {
        if (start == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(false);
            }
            if (adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                adapter.getDataList().clear();
            }
            getData(start, count);
        }
    }

    public void setOnRefreshResult(OnRefreshResult onRefreshResult) {
        this.onRefreshResult = onRefreshResult;
    }

    public interface OnRefreshResult {
        void onResult(boolean noData);
    }

    /**
     * Scrolls back to the top whenever visibility changes and the view has been created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (scrollView != null){
            scrollView.scrollTo(0,0);
        }
    }
}
