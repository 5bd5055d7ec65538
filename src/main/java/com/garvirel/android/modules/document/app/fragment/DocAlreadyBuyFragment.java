/*
 * Shows the user's purchased items as a paged list that loads through the base class's lazy-load
 * hook. initView sets up an MBARefreshHelper with this fragment as its refresh listener,
 * normalizes the type argument, then builds the adapter and empty view. onRefreshData sends each
 * page request to the topic endpoint or the document endpoint depending on type. Both callbacks
 * stop the loading indicator, replace the rows and count label when start is 0, and append rows
 * for any other start.
 */
package com.garvirel.android.modules.document.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.UploadDocAdapter;
import com.garvirel.android.modules.document.app.model.UploadDocModel;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

public class DocAlreadyBuyFragment extends BaseLazyFragment implements OnMBARefreshListener {

    /**
     * Category read from the arguments and rewritten by initParam to one of three fixed values; it
     * sets the adapter's display mode and picks which service call loads the list.
     */
    private String type;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper refreshHelper;
    private RecyclerView recyclerView;
    private UploadDocAdapter adapter;
    private View vEmpty;
    private TextView tvCount;

    @Override
    protected int layoutId() {
        return R.layout.fragment_doc_already_buy;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        // initParam must run before initAdapter, because the adapter receives type through setType
        // there.
        initParam();
        initAdapter(view);
        initEmpty(view);
    }

    private void initAdapter(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tvCount = view.findViewById(R.id.tv_count);
        adapter = new UploadDocAdapter();
        adapter.setType(type, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void initEmpty(View view) {
        vEmpty = view.findViewById(R.id.v_empty);
        TextView tvEmpty = vEmpty.findViewById(R.id.tv_empty);
        tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initParam() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // TextUtils.equals accepts a null type, so missing arguments or an unmatched value fall
        // through to the final else, and every path assigns type before the adapter or
        // onRefreshData read it.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    @Override
    protected void lazyLoadData() {
        // The first request runs from the lazy-load hook rather than from initView, so it is not
        // tied to view creation.
        refreshHelper.auroRefresh();
    }

    @Override
    public void onRefreshData(int start, int pageSize) {
        // type is never null here because initParam assigns it on every path; one value uses the
        // topic endpoint, and every other value uses the document endpoint with type passed along.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            getTopicData(start, pageSize);
        } else {
            getData(start, pageSize);
        }
    }

    public static DocAlreadyBuyFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        // The type travels in the arguments bundle, which the framework restores together with the
        // fragment.
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        DocAlreadyBuyFragment fragment = new DocAlreadyBuyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getData(final int start, int pageSize) {
        BeanContext.getBean(DocService.class).alreadyBuyDoc(type, start, pageSize, new MBAUICallback<UploadDocModel>() {

            @Override
            public void onSuccess(Boolean isEmpty, UploadDocModel uploadDocModel) {
                // Loading is finished before the result is inspected, so the indicator stops on
                // every successful response, empty ones included.
                refreshHelper.finishLoading();
                // On a fresh load an empty or null list only reveals the empty view and leaves the
                // existing rows and count label untouched; a non-empty list replaces the rows and
                // shows getCount between two fixed text pieces.
                if (start == 0) {
                    if (uploadDocModel.getData() == null || uploadDocModel.getData().size() == 0) {
                        vEmpty.setVisibility(View.VISIBLE);
                    } else {
                        vEmpty.setVisibility(View.GONE);
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + uploadDocModel.getCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adapter.setDataList(uploadDocModel.getData());
                    }
                } else {
                    adapter.addDataList(uploadDocModel.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure shows the server message and stops loading without touching the list.
                MBAToast.show(message);
                refreshHelper.finishLoading();
            }
        });
    }

    private void getTopicData(final int start, int pageSize) {
        // Same page handling as getData; the topic request takes no type argument.
        BeanContext.getBean(DocService.class).alreadyBuyTopic(start, pageSize, new MBAUICallback<UploadDocModel>() {

            @Override
            public void onSuccess(Boolean isEmpty, UploadDocModel data) {
                refreshHelper.finishLoading();
                if (start == 0) {
                    if (data.getData() == null || data.getData().size() == 0) {
                        vEmpty.setVisibility(View.VISIBLE);
                    } else {
                        vEmpty.setVisibility(View.GONE);
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adapter.setDataList(data.getData());
                    }
                } else {
                    adapter.addDataList(data.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                refreshHelper.finishLoading();
            }
        });
    }
}
