/*
 * Shows the open group-buy teams for one course, column or package, under a header built from the
 * product model passed in the route parameters. initView reads the parameters, binds the
 * RecyclerView to an adapter backed by entityList, sets the join handler and fills the header
 * through setCourseDetailUI. Rows come from CourseService through onRefreshData, which
 * MBARefreshHelper calls for paging and which onResume and onActivityResult call to reload from
 * page 0. The join handler chooses an action from the login state, the purchase state and whether
 * the user already has a team forming. onDestroy stops the adapter's countdown timers.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseGroupBookListAdapter;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ARouter path under which other screens open this list.
 */
@Route(path = "/course/group_book/list")
public class KeGroupBookListActivity extends MBABaseActivity implements OnMBARefreshListener {

    private MBARefreshLayout refreshLayout;
    /**
     * Built with this activity as its listener, so its refresh and load-more requests arrive in
     * onRefreshData with a page index and size.
     */
    private MBARefreshHelper<CourseGroupBookListModel.ListEntity> refreshHelper;
    private CourseGroupBookListAdapter adapter;
    /**
     * The same instance is handed to the adapter and filled in place by refreshHelper, so
     * reassigning the field would detach it from what the adapter shows.
     */
    private List<CourseGroupBookListModel.ListEntity> entityList;
    private RecyclerView recyclerView;

    private String courseId; //课程id
    private String courseType; //课程类型
    /**
     * Checked against each tapped entry's gid to tell the user's own team from someone else's.
     */
    private String hasGroupBookId; //当前用户已有的正在成团的团id,如果没有是null
    private boolean hasCourseBuy; //当前课程，用户是否购买

    private ImageView ivHead;
    private TextView tvTitle;
    private TextView tvGroupTimes;
    private TextView tvOriginPrice;
    private TextView tvPrice;

    /**
     * Only one of these three models is filled in, the one matching courseType.
     */
    private CourseBean courseBean;
    private CourseColumnBean columnBean;
    private CoursePackageModel packageBean;

    @Override
    protected int layoutId() {
        return R.layout.activity_ke_group_book_list;
    }

    @Override
    protected void initView() {
        super.initView();

        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        courseId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // courseType must be present, because setCourseDetailUI calls equals on it and a null
        // value would throw.
        courseType = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hasCourseBuy = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hasGroupBookId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        recyclerView = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Creating the helper needs refreshLayout, so this must follow its lookup, and the
        // adapter's list must exist before any data arrives.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        //初始化Adapter
        entityList = new ArrayList<>();
        adapter = new CourseGroupBookListAdapter(entityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LineItemDivider());
        recyclerView.setAdapter(adapter);

        ivHead = findViewById(R.id.iv_course_head);
        tvTitle = findViewById(R.id.tv_course_title);
        tvGroupTimes = findViewById(R.id.tv_group_times);
        tvOriginPrice = findViewById(R.id.tv_origin_price);
        tvPrice = findViewById(R.id.tv_price);

        // The checks run in a fixed order: login, then purchase, then any team already forming.
        // Example: logged in, not bought, hasGroupBookId "g1" and the tapped gid "g1": remain_time
        // 0 shows a toast and reloads page 0, remain_time above 0 opens that team's detail, and a
        // tapped gid of "g2" only shows a toast.
        adapter.setOnJoinClickListener(new CourseGroupBookListAdapter.OnJoinClickListener() {
            @Override
            public void click(CourseGroupBookListAdapter.MyHolder holder, List<CourseGroupBookListModel.ListEntity> list, int position) {

                if (!MBAAccountHelper.isLogin()) {
                    ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The login screen is opened for a result, so a qualifying result code on
                    // return reloads the list in onActivityResult.
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                if (hasCourseBuy) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // The gid is read from entityList by position, while the remaining time comes
                    // from the holder's own entity.
                    if (TextUtils.isEmpty(hasGroupBookId)) {
                        //当前用户 没有团正在成团
                        dealGroupBookJoin(holder, entityList.get(position).getGid());
                    } else {
                        //判断是否是自己的团
                        if (TextUtils.equals(hasGroupBookId, entityList.get(position).getGid())) {
                            //判断团是否结束
                            if (holder.getEntity().getRemain_time() <= 0) {
                                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                // Reloading page 0 replaces rows whose countdown has run out, so
                                // ended teams drop out or update.
                                onRefreshData(0, refreshHelper.getPageSize());
                            } else {
                                goGroupBookDetail();
                            }
                        } else {
                            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        });

        setCourseDetailUI();
    }

    /**
     * Rejects a team whose remaining time is zero or less; otherwise it opens the join screen for
     * a result with the team gid and a true flag, and the return may trigger a reload.
     */
    private void dealGroupBookJoin(CourseGroupBookListAdapter.MyHolder holder, String gid) {
        //判断团是否结束
        if (holder.getEntity().getRemain_time() <= 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), gid);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }

    /**
     * Uses hasGroupBookId rather than a tapped gid; its one caller only reaches it after checking
     * the two are equal.
     */
    private void goGroupBookDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hasGroupBookId);
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Chooses the model class from courseType and pulls the title, group days, logo, original
     * price and group price. If no type matches, every value stays an empty string. The nested
     * getters are not null-checked, so a model without gb_set or config throws here.
     */
    private void setCourseDetailUI() {
        String title = "";
        String days = "";
        String square_logo = "";
        String price = "";
        String groupBookPrice = "";

        if (courseType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            courseBean = (CourseBean) mParameters.getModel(CourseBean.class, StringFog.decrypt(new byte[]{}, new byte[]{}));
            title = courseBean.getData().getCourse_detail().getTitle();
            days = courseBean.getData().getGb_set().getConfig().getDays();
            square_logo = courseBean.getData().getCourse_detail().getSquare_logo();
            price = courseBean.getData().getCourse_detail().getPrice();
            groupBookPrice = courseBean.getData().getGb_set().getConfig().getPrice();
        } else if (courseType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            columnBean = (CourseColumnBean) mParameters.getModel(CourseColumnBean.class, StringFog.decrypt(new byte[]{}, new byte[]{}));
            title = columnBean.getData().getColumn_detail().getTitle();
            days = columnBean.getData().getGb_set().getConfig().getDays();
            square_logo = columnBean.getData().getColumn_detail().getSquare_logo();
            price = columnBean.getData().getColumn_detail().getPrice();
            groupBookPrice = columnBean.getData().getGb_set().getConfig().getPrice();
        } else if (courseType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            packageBean = (CoursePackageModel) mParameters.getModel(CoursePackageModel.class, StringFog.decrypt(new byte[]{}, new byte[]{}));
            title = packageBean.getData().getPackage_detail().getTitle();
            days = packageBean.getData().getGb_set().getConfig().getDays();
            square_logo = packageBean.getData().getPackage_detail().getSquare_logo();
            price = packageBean.getData().getPackage_detail().getPrice();
            groupBookPrice = packageBean.getData().getGb_set().getConfig().getPrice();
        }

        tvTitle.setText(title);
        // An empty days value shows fixed text; otherwise days is placed between a fixed prefix
        // and suffix.
        if (MBAStringUtils.isEmpty(days)) {
            tvGroupTimes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvGroupTimes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + days + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // Loads the logo rounded, with the default image shown until it arrives.
        ImageLoader.load(square_logo)
                .placeholder(R.drawable.ic_image_default)
                .isRound()
                .into(ivHead);

        //原价
        tvOriginPrice.setText(MBAViewUtil.setTextStyle1(this,
                price,
                R.color.common_hui_text,
                11,
                14));

        //拼团价格
        tvPrice.setText(MBAViewUtil.setTextStyle(this,
                groupBookPrice,
                R.color.common_red_special,
                14,
                18));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two result codes reload the list; any other result, including a cancelled
        // screen, leaves the rows as they are.
        if (resultCode == 4369 || resultCode == 10013) {
            //刷新团列表
            onRefreshData(0, refreshHelper.getPageSize());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Cancelling stops the adapter's countdown timers so they do not keep ticking after
            // the screen is destroyed; the null check covers a destroy before initView created the
            // adapter.
            adapter.cancelCountDownTimer();
        }
    }

    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        BeanContext.getBean(CourseService.class)
                .getKeGroupBookList(courseId, courseType, pageIndex, pageSize, new MBAUICallback<CourseGroupBookListModel>() {

                    @Override
                    public void onSuccess(Boolean state, CourseGroupBookListModel model) {
                        // Hands the page to refreshHelper, which merges it into entityList and
                        // updates the adapter; model.getList() is passed without a null check.
                        refreshHelper.setSetData1(adapter, entityList, model.getList());
                    }

                    @Override
                    public void onFailure(int errorNo, String errorMsg) {
                        // A failure only ends the loading state, so rows already shown stay on
                        // screen.
                        refreshHelper.finishLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from any screen. Android
        // calls onActivityResult before onResume, so a qualifying result triggers two page-0
        // requests in a row.
        onRefreshData(0, refreshHelper.getPageSize());
    }
}
