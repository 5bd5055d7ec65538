/*
 * Shows a course tab in one of two modes, chosen by whether a category id argument is present: a
 * recommended layout (entrance grid, banner list, featured packages, and pinned courses followed
 * by the newest courses) or a plain paged course list for that category. onViewCreated sets up the
 * views and starts the first load. A pull-to-refresh goes through requestData, which resets the
 * paging state, and load-more calls come back through onRefreshData from MBARefreshHelper.
 * getCourseList is the shared pager: it sends start, cStart and endTime to CourseService and
 * replaces them from the returned page object, so each request continues from the last response.
 * In recommended mode the pinned list is fetched first, and only then is the first course page
 * requested, so that page can put pinned items at the top and drop courses with a pinned cid.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.EntranceAdapter;
import com.garvirel.android.modules.ke.adapter.KeHengFuAdapter;
import com.garvirel.android.modules.ke.adapter.KeListAdapter;
import com.garvirel.android.modules.ke.adapter.KePackageAdapter;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 课程模块
 */
public class KeTabFragment extends MBABaseFragment implements View.OnClickListener, OnMBARefreshListener {

    private NestedScrollView scrollView;
    private RecyclerView recyclerEntrance;
    private RecyclerView recyclerHengFu;

    private View sectionPackage;
    private RecyclerView recyclerPackage;

    private RecyclerView recyclerList;
    /**
     * Pinned courses from getStickList. They become the head of the first page and the filter for
     * duplicate cids. The list starts empty, so category mode filters nothing.
     */
    private List<KeListModel> stickList;
    /**
     * List handed to the adapter on the first page, made of the pinned items followed by that
     * page; requestData clears it on refresh.
     */
    private List<KeListModel> keList;
    /**
     * Featured packages actually shown, which is at most the first three the server returns.
     */
    private List<KeListModel> packageList;
    /**
     * Category id read from the arguments; a null or empty value selects the recommended layout.
     */
    private String mCid;
    private MBARefreshLayout refreshLayout;


    /**
     * 下拉刷新、上推加载
     */
    private MBARefreshHelper refreshHelper;
    /**
     * 基础参数
     */
    private int start;
    /**
     * Together with start and endTime, forms the paging cursor the server returns and expects back
     * unchanged. start == 0 means the first page is still pending (see isRefresh).
     */
    private int cStart;
    private String endTime;


    private EntranceAdapter entranceAdapter;
    private KeHengFuAdapter hengFuAdapter;
    private KeListAdapter keListAdapter;
    /**
     * Set by the host through setOnRefreshResult and told when a refresh ends.
     */
    private OnRefreshResult onRefreshResult;
    private KePackageAdapter packageAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_ke_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stickList = new ArrayList<>();
        keList = new ArrayList<>();
        // Reads the same key that newInstance writes. Arguments must be present, so this fragment
        // is meant to be created through newInstance.
        mCid = getArguments().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        scrollView = view.findViewById(R.id.scroll_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Passing this as the listener routes load-more events back into onRefreshData.
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);

        // Recommended mode builds every section and runs a full refresh. Category mode hides the
        // banner section and requests the first page of 15 straight away, since start is still 0.
        if (isRecommend()) {
            initEntrance();
            initHengFu();
            initKeList();
            requestData(0, 15);
        } else {
            view.findViewById(R.id.sect_heng_fu).setVisibility(View.GONE);
            initKeList();
            getCourseList(15);
        }
    }

    public String getCid() {
        return mCid;
    }

    /**
     * Stores cid under the key that onViewCreated reads; a null or empty cid produces the
     * recommended layout.
     */
    public static KeTabFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        KeTabFragment keTabFragment = new KeTabFragment();
        keTabFragment.setArguments(bundle);
        return keTabFragment;
    }

    /**
     * 初始化入口区
     */
    private void initEntrance() {
        recyclerEntrance = mView.findViewById(R.id.rv_entrance);
        // Entrance items are laid out four per row.
        recyclerEntrance.setLayoutManager(new GridLayoutManager(context, 4));
        entranceAdapter = new EntranceAdapter();
        recyclerEntrance.setAdapter(entranceAdapter);
    }

    /**
     * 初始化横幅集合
     */
    private void initHengFu() {
        recyclerHengFu = mView.findViewById(2131298536);
        recyclerHengFu.setLayoutManager(new LinearLayoutManager(context));
        hengFuAdapter = new KeHengFuAdapter();
        recyclerHengFu.setAdapter(hengFuAdapter);
    }

    /**
     * 初始化 最新课程列表
     */
    private void initKeList() {
        recyclerList = mView.findViewById(R.id.sect_course);
        recyclerList.setLayoutManager(new LinearLayoutManager(context));
        keListAdapter = new KeListAdapter();
        recyclerList.setAdapter(keListAdapter);
    }

    /**
     * 初始化 课程专辑集合，列表过大则显示更多
     */
    private void initKePackage(List<KeListModel> packageList) {
        sectionPackage = mView.findViewById(R.id.sect_package);
        TextView sectionTitle = sectionPackage.findViewById(R.id.tv_title);
        sectionTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerPackage = mView.findViewById(R.id.sect_process_package);
        recyclerPackage.setLayoutManager(new LinearLayoutManager(context));
        packageAdapter = new KePackageAdapter();
        packageAdapter.setHome(true);
        recyclerPackage.setAdapter(packageAdapter);

        // When there are no packages, both the section header and its list are hidden.
        if (packageList == null || packageList.size() == 0) {
            sectionPackage.setVisibility(View.GONE);
            recyclerPackage.setVisibility(View.GONE);
        } else {
            sectionPackage.setVisibility(View.VISIBLE);
            recyclerPackage.setVisibility(View.VISIBLE);
            // Only three packages are shown. Because getKePackage asks for four, a fourth result
            // signals there are more. For example, four results show three and showMorePackage(4)
            // reveals the "more" button; exactly three results show three with the button hidden.
            if (packageList.size() >= 3) {
                // subList returns a view backed by the list passed in, not a copy.
                this.packageList = packageList.subList(0, 3);
            } else {
                this.packageList = packageList;
            }
            packageAdapter.setDataList(this.packageList);
            showMorePackage(packageList.size());
        }
    }

    /**
     * 判断是否为推荐视图
     */
    private boolean isRecommend() {
        return TextUtils.isEmpty(mCid);
    }

    private boolean isRefresh() {
        // start stays 0 until a page succeeds and the server's value replaces it.
        return start == 0;
    }

    private void refreshEnd() {
        // On the first page, the end is reported to the host listener. On later pages, the
        // load-more spinner is stopped without marking the list as exhausted.
        if (isRefresh()) {
            onRefreshResult.onResult(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRefreshData(int nowCount, int pageSize) {
        // nowCount is ignored here; in both modes, load-more just requests the next page from the
        // stored cursor.
        if (isRecommend()) {
            defaultLoadMore(pageSize);
        } else {
            getCourseList(pageSize);
        }
    }

    public void requestData(int nowCount, int pageSize) {
        // Only nowCount 0 does anything. It resets the cursor and clears both keList and the
        // adapter's list, so the first-page branch in getCourseList runs again.
        if (nowCount == 0) {
            refreshLayout.finishLoadMore(false);
            keList.clear();
            keListAdapter.getDataList().clear();
            start = 0;
            cStart = 0;
            endTime = "";
            if (isRecommend()) {
                defaultRefresh();
            } else {
                getCourseList(pageSize);
            }
        }
    }

    /**
     * Course pages are not requested here. getStickList requests them from its success callback,
     * so the pinned items are known before the filtering runs.
     */
    private void defaultRefresh() {
        // 入口
        entrance();
        // 横幅
        hengFu();
        // 专辑
        getKePackage();
        //置顶接口(获取全部)
        getStickList();
    }

    private void defaultLoadMore(int pageSize) {
        getCourseList(pageSize);
    }

    /**
     * 获取入口
     */
    private synchronized void entrance() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.entrance(new MBAUICallback<PublicConverModel>() {
            @Override
            public void onSuccess(Boolean status, PublicConverModel converModel) {
                // The entrance grid is hidden when the server returns no items.
                recyclerEntrance.setVisibility(converModel.getData().size() > 0 ? View.VISIBLE : View.GONE);
                entranceAdapter.setDataList(converModel.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                refreshEnd();
            }
        });
    }

    /**
     * 获取横幅
     */
    private synchronized void hengFu() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.hengFu(new MBAUICallback<PublicConverModel>() {
            @Override
            public void onSuccess(Boolean status, PublicConverModel converModel) {
                hengFuAdapter.setDataList(converModel.getData());
                recyclerHengFu.setVisibility(converModel.getData().size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                refreshEnd();
            }
        });
    }

    /**
     * 查询主页精选专辑(4个)
     */
    private void getKePackage() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        // Asks for four packages from offset 0; see initKePackage for why four.
        courseService.getPackageList(0, 4, new MBAUICallback<KeListModel>() {
            @Override
            public void onSuccess(Boolean status, List<KeListModel> list) {
                initKePackage(list);
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

    /**
     * 获得最新课程列表数据
     */
    public synchronized void getCourseList(final int pageSize) {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.getCourseList(start, cStart, pageSize, endTime, false, mCid, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean status, JSONObject jsonObject) {
                // Stops the loading indicator before parsing, so it ends even if a page brings
                // nothing new.
                refreshHelper.finishLoading();
                JSONObject pageObj = jsonObject.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The server's cursor values are kept for the next request.
                cStart = pageObj.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{}));
                endTime = pageObj.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                List<KeListModel> list = MBAJsonUtils.jsonToList(pageObj.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeListModel.class);
                // An empty page means there is no more data. For example, an empty first page
                // calls onResult(true), and an empty later page calls finishLoadMore(true).
                if (isRefresh()) {
                    onRefreshResult.onResult(list.size() == 0);
                } else {
                    refreshLayout.finishLoadMore(list.size() == 0);
                }
                /**过滤掉重复的数据*/
                Iterator<KeListModel> it = list.iterator();
                while (it.hasNext()) {
                    KeListModel model1 = it.next();
                    Iterator<KeListModel> iterator = stickList.iterator();
                    while (iterator.hasNext()) {
                        KeListModel model2 = iterator.next();
                        if (TextUtils.equals(model1.getCid(), model2.getCid())) {
                            it.remove();
                        }
                    }
                }
                // A first page arriving at an empty adapter becomes pinned items followed by the
                // page, and keList becomes the adapter's list. Any other page is appended.
                if (start == 0 && keListAdapter.getDataList().size() == 0) {
                    keList.addAll(stickList);
                    keList.addAll(list);
                    keListAdapter.setDataList(keList);
                } else {
                    keListAdapter.addDataList(list);
                }
                // start is updated last, so the isRefresh check above still sees the first-page
                // state for this response.
                start = pageObj.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int code, String error) {
                // The host listener may not have been set; in that case a failure is dropped.
                if (onRefreshResult == null) return;
                onRefreshResult.onResult(false);
            }
        });
    }

    /**
     * 获取所有的置顶集合
     */
    private synchronized void getStickList() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.getStickList(new MBAUICallback<KeListModel>() {
            @Override
            public void onSuccess(Boolean status, List<KeListModel> modelList) {
                // Replaces the pinned list and resets the cursor, then requests the first page of
                // 15, which is built from these pinned items.
                stickList = modelList;/**置顶集合*/
                cStart = 0;
                endTime = "";
                getCourseList(15);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                refreshEnd();
            }
        });
    }

    /**
     * 设置精选专辑更多文字是否可见
     */
    public void showMorePackage(int size) {
        TextView btnMoreProcess = sectionPackage.findViewById(R.id.btn_more);
        // The "more" button is shown only when there are more than three packages; its clicks go
        // to onClick.
        if (size > 3) {
            btnMoreProcess.setVisibility(View.VISIBLE);
            btnMoreProcess.setOnClickListener(this);
        } else {
            btnMoreProcess.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Scrolls back to the top whenever the hint changes, in either direction. The null check
        // covers calls made before the views exist.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The only click listener registered is the package "more" button, so every click logs
        // this event and opens the route through the router.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Receives true when the first page came back empty, and false after a failure or a non-empty
     * first page.
     */
    public interface OnRefreshResult {
        void onResult(boolean isOk);
    }

    public void setOnRefreshResult(OnRefreshResult onRefreshResult) {
        this.onRefreshResult = onRefreshResult;
    }
}
