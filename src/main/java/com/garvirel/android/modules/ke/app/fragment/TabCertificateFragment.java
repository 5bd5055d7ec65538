/*
 * Shows a paged list of the user's certificates, with loading driven by MBARefreshHelper. The
 * helper calls onRefreshData with a page index and size, and each onResume also reloads from page
 * 0. Each response goes through getData, which hands the list to the helper together with the
 * adapter and then toggles the empty layout. Tapping a certificate logs an event and opens its URL
 * through NeedJsWebActivity.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.MyCourseCertificateAdapter;
import com.garvirel.android.modules.ke.app.model.MyCourseCertificateModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.Map;

/**
 * 我的课程-证书
 */
public class TabCertificateFragment extends MBABaseFragment implements OnMBARefreshListener {
    private LinearLayout llEmpty;
    private MBARefreshLayout refreshLayout;
    /**
     * Owns the paging state. It is built with this fragment as its refresh listener, so it calls
     * onRefreshData when it needs a page.
     */
    private MBARefreshHelper<MyCourseCertificateModel.DataBean> refreshHelper;
    private RecyclerView recycler;
    private MyCourseCertificateAdapter adapter;

    public TabCertificateFragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.tab_certification_fragment;
    }

    public static TabCertificateFragment newInstance() {
        TabCertificateFragment fragment = new TabCertificateFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        llEmpty = view.findViewById(R.id.ll_empty);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // The helper is created here, before the first onResume, because onResume reads its page
        // size.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recycler = view.findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCourseCertificateAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The event is logged before the tapped item is read from the adapter's current
                // list.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MyCourseCertificateModel.DataBean model = adapter.getDataList().get(position);
                Map<String, Object> map = NeedJsWebActivity.params(model.getUrl(), false);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }

    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        getData(pageIndex, pageSize);
    }

    private void getData(int pageIndex, int pageSize) {
        // The service takes pageSize first and pageIndex second, the reverse of this method's
        // parameter order.
        CourseServiceImpl.getInstance().getUserCertificate(pageSize, pageIndex, new MBAUICallback<MyCourseCertificateModel>() {
            @Override
            public void onSuccess(Boolean isEnd, MyCourseCertificateModel object) {
                // The helper applies the returned list to the adapter. setEmpty runs afterwards so
                // it sees the updated list.
                refreshHelper.setSetData(adapter, object.getData());
                setEmpty();
            }

            @Override
            public void onFailure(int code, String message) {
                // setSetData is not reached on failure, so the helper's pending load is closed
                // here before the empty check and the toast.
                refreshHelper.finishLoading();
                setEmpty();
                MBAToast.show(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts here rather than in onViewCreated. The list is fetched again from page 0
        // each time the fragment resumes, including the first time it is shown.
        getData(0, refreshHelper.getPageSize());
    }

    private void setEmpty() {
        // Only the empty layout is toggled here; the refresh layout and list stay as they are.
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }
}
