/*
 * Shows a full-width popup at the bottom of the screen that lists group-booking entries for one
 * item, above a header with that item's title, group text, image and two prices. The caller calls
 * with(), then setParam, which stores the ids, derives the string type courseType1 and requests
 * page 0 at once. Next comes setCourseDetailParam, which fills the header from whichever of three
 * beans matches courseType1, so it must follow setParam. Pages come from CourseService through
 * onRefreshData, which MBARefreshHelper drives, and are added to entityList, the list the adapter
 * shows. A row's join click dismisses and forwards to OnSelectClickListener; tv_view dismisses and
 * opens a router page for result.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseGroupBookListAdapter;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseGroupBookingPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener, OnMBARefreshListener {

    private PopupWindow payPopuWindow;
    private Activity activity;
    private View view;
    private RecyclerView recyclerView;
    private CourseGroupBookListAdapter adapter;
    private List<CourseGroupBookListModel.ListEntity> entityList;
    /**
     * courseId is used both for list requests and for the tv_view route; orderType only for the
     * route.
     */
    private String courseId, orderType;
    /**
     * The int type is passed to the router as is, while its string form courseType1 picks the
     * header bean and is sent with each list request.
     */
    private int courseType;
    private String courseType1;
    private MBARefreshHelper<CourseGroupBookListModel.ListEntity> refreshHelper;
    private MBARefreshLayout refreshLayout;
    /**
     * Only the bean that matches courseType1 is read, so the other two may be null.
     */
    private CourseBean courseBean;
    private CourseColumnBean columnBean;
    private CoursePackageModel packageBean;

    private ImageView ivHead;
    private TextView tvTitle, tvGroupTimes, tvOriginPrice, tvPrice;
    private OnSelectClickListener listener;

    private CourseGroupBookingPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(2131493825, null);
        // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height, so the popup spans the screen width
        // at the bottom.
        payPopuWindow = new PopupWindow(view, -1, -2, true);
        view.setFocusable(true);
        // Measuring with zero (unspecified) specs lets the content view compute its natural size
        // before the window is shown.
        view.measure(0, 0);

        // 设置能使popWindow消失的其他控件
        payPopuWindow.setOutsideTouchable(true);
        payPopuWindow.setBackgroundDrawable(new BitmapDrawable());
        // 添加弹出、弹入的动画
        payPopuWindow.setAnimationStyle(2131886327);
        // Closing by any path ends in onDismiss, which removes the background added in show().
        payPopuWindow.setOnDismissListener(this);

        view.findViewById(R.id.imgView_close).setOnClickListener(this);

        initData();
    }

    private void initData() {
        TextView tvView = (TextView) view.findViewById(R.id.tv_view);

        GradientDrawableHelper.whit(tvView).setColor(2131099866);

        tvView.setOnClickListener(this);

        refreshLayout = (MBARefreshLayout) view.findViewById(R.id.refreshLayout_groupBooking);
        // This object is the refresh listener, so the helper calls onRefreshData for each page;
        // its page size is also used for the first request in setParam.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter holds this same list, and setSetData1 is given it too, so entries added
        // there show up in the RecyclerView.
        entityList = new ArrayList<>();
        adapter = new CourseGroupBookListAdapter(entityList);
        recyclerView.addItemDecoration(new LineItemDivider());
        recyclerView.setAdapter(adapter);

        adapter.setOnJoinClickListener(new CourseGroupBookListAdapter.OnJoinClickListener() {
            @Override
            public void click(CourseGroupBookListAdapter.MyHolder holder,
                              List<CourseGroupBookListModel.ListEntity> entityList, int tralPosition) {
                // The popup closes on a join click even when no listener is set.
                dismiss();
                if (listener == null)
                    return;

                listener.select(holder, entityList, tralPosition);
            }
        });

        ivHead = (ImageView) view.findViewById(R.id.iv_courseBook_head);
        tvTitle = (TextView) view.findViewById(R.id.tv_courseBook_title);
        tvGroupTimes = (TextView) view.findViewById(R.id.tv_courseBook_groupPeoples);
        tvOriginPrice = (TextView) view.findViewById(R.id.tv_courseBook_originPrice);
        tvPrice = (TextView) view.findViewById(R.id.tv_courseBook_price);
    }

    // 设置参数
    private void setCourseDetailUI() {
        // Empty defaults mean a courseType1 that matches none of the three branches leaves the
        // header blank instead of failing.
        String title = "";
        String groupPeoples = "";
        String headImg = "";
        String originPrice = "";
        String price = "";
        // 开课类型
        if (courseType1.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            title = courseBean.getData().getCourse_detail().getTitle();
            groupPeoples = courseBean.getData().getGb_set().getConfig().getDays();
            headImg = courseBean.getData().getCourse_detail().getSquare_logo();
            originPrice = courseBean.getData().getCourse_detail().getPrice();
            price = courseBean.getData().getGb_set().getConfig().getPrice();
        }
        // 专栏类型
        else if (courseType1.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            title = columnBean.getData().getColumn_detail().getTitle();
            groupPeoples = columnBean.getData().getGb_set().getConfig().getDays();
            headImg = columnBean.getData().getColumn_detail().getSquare_logo();
            originPrice = columnBean.getData().getColumn_detail().getPrice();
            price = columnBean.getData().getGb_set().getConfig().getPrice();
        }
        // 专栏包
        else if (courseType1.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            title = packageBean.getData().getPackage_detail().getTitle();
            groupPeoples = packageBean.getData().getGb_set().getConfig().getDays();
            headImg = packageBean.getData().getPackage_detail().getSquare_logo();
            originPrice = packageBean.getData().getPackage_detail().getPrice();
            price = packageBean.getData().getGb_set().getConfig().getPrice();
        }

        tvTitle.setText(title);
        // An empty days value shows a fixed text; otherwise the value sits between a prefix and a
        // suffix.
        if (MBAStringUtils.isEmpty(groupPeoples)) {
            tvGroupTimes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvGroupTimes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + groupPeoples
                    + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        ImageLoader.load(headImg).placeholder(2131232149).isRound().into(ivHead);
        // The two prices go through different MBAViewUtil styling helpers, with size pairs 11/14
        // and 14/18.
        tvOriginPrice.setText(MBAViewUtil.setTextStyle1(activity, originPrice, 2131099747, 11, 14));
        tvPrice.setText(MBAViewUtil.setTextStyle(activity, price, 2131099794, 14, 18));
    }

    public static CourseGroupBookingPopHelper with(Activity activity) {
        return new CourseGroupBookingPopHelper(activity);
    }

    public PopupWindow create() {
        return payPopuWindow;
    }

    public void dismiss() {
        if (null != this.payPopuWindow && payPopuWindow.isShowing()) {
            this.payPopuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgView_close: {
                dismiss();
            }
            break;

            case R.id.tv_view: {
                // Dismiss comes before navigation; openForResult is given the activity so the
                // result comes back to it.
                dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
                MBARouterManager.getInstance().openForResult(activity,
                        StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
            break;
        }
    }

    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
    }

    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        // The string form courseType1 is sent with the request, not the int courseType.
        BeanContext.getBean(CourseService.class).getKeGroupBookList(courseId, courseType1, pageIndex, pageSize, new MBAUICallback<CourseGroupBookListModel>() {
            @Override
            public void onSuccess(Boolean isRefresh, CourseGroupBookListModel model) {
                // A null model or an empty page stops the loading indicator and turns off
                // load-more, so no further pages are asked for; nothing is added to the list.
                if (model == null || model.getList().size() == 0) {
                    refreshHelper.finishLoading();
                    refreshHelper.setLoadMoreEnable(false);
                    return;
                }

                // 原始数据 + 返回数据
                refreshHelper.setSetData1(adapter, entityList, model.getList());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure only the loading indicator stops; entries already loaded and the
                // load-more state stay as they were.
                refreshHelper.finishLoading();
            }
        });
    }

    /**
     * The header is filled at once, so setParam must already have set courseType1; returns this
     * for chaining.
     */
    public CourseGroupBookingPopHelper setCourseDetailParam(CourseBean courseBean, CourseColumnBean columnBean,
                                                            CoursePackageModel packageBean) {
        this.courseBean = courseBean;
        this.columnBean = columnBean;
        this.packageBean = packageBean;

        setCourseDetailUI();
        return this;
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.listener = listener;
    }

    // 开课id、开课形式
    public CourseGroupBookingPopHelper setParam(String courseId, int courseType, String orderType) {
        // Storing the values, deriving courseType1 and asking for page 0 all happen here, so the
        // list starts loading before show() is called.
        this.courseId = courseId;
        this.courseType = courseType;
        this.orderType = orderType;

        this.courseType1 = keDataLoadHelper.getCourseType(courseType);

        onRefreshData(0, refreshHelper.getPageSize());
        return this;
    }

    public CourseGroupBookingPopHelper show() {
        // The background is added first; the window is then placed at the bottom of the activity's
        // content view with no offset.
        WikiPlayHelper.with(activity).addBackground();
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        payPopuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * Gets the clicked row's holder, the whole shared list and the row's position.
     */
    public interface OnSelectClickListener {
        void select(CourseGroupBookListAdapter.MyHolder myHolder, List<CourseGroupBookListModel.ListEntity> entityList,
                    int position);
    }
}
