/*
 * Shows the signed-in user's course orders, lets the user filter them by order type through a
 * drop-down popup and narrow them further with a live text search. getOrderList fetches every
 * order of the current orderType through MainService and keeps the result in mSerAllData.
 * changceSearchUI filters that copy into mSearchData for the list adapter. Picking a type in the
 * popup changes orderType and refetches, and the current search text is reapplied to the new
 * result. Confirming receipt of goods on a row calls the service and then reloads the list through
 * the refresh helper.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.KeOrderListAdapter;
import com.garvirel.android.modules.ke.adapter.PopOrderTypeNormalAdapter;
import com.garvirel.android.modules.ke.app.model.OrderModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/order/list")
public class KeOrderListActivity extends MBABaseActivity implements OnMBARefreshListener,View.OnClickListener,WikiVipScrollView.ScrollViewListener,PopupWindow.OnDismissListener {

    /**
     * Order type sent to the server with every list request; it changes only when a popup item is
     * clicked, taking that item's getDate1 value.
     */
    private String orderType = StringFog.decrypt(new byte[]{}, new byte[]{});
    private TextView tvTitle;
    private ImageView iv_arrow;
    private PopupWindow popWindow;
    private PopOrderTypeNormalAdapter adapter;
    private ConstraintLayout cl_type;
    /**
     * Type options for the popup, built once in initView; they are copied into the popup adapter
     * only the first time it is shown.
     */
    private List<SectionModel> dataList = new ArrayList<SectionModel>();
    /**
     * sectionModel is the first option, marked selected at start-up; clickModel holds the option
     * last picked in the popup.
     */
    private SectionModel clickModel,sectionModel;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<OrderModel> refreshHelper;
    private KeOrderListAdapter orderListAdapter;
    private RecyclerView recyclerView;
    LinearLayout ll;
    private EditText etSearchContent;
    private ImageView ivSearchClear;
    private String search_title;
    /**
     * Filtered result handed to the adapter; it is rebuilt as a new list on every filter pass, so
     * it never shares a list with mSerAllData.
     */
    private  List<OrderModel> mSearchData;
    /**
     * Unfiltered orders from the latest successful fetch, the source every search pass filters.
     */
    private List<OrderModel> mSerAllData=new ArrayList<OrderModel>();
    private List<OrderModel> mSerMBAMulModelAllData;
    private WikiVipScrollView scroll_view;
    private RelativeLayout toolbar_iv_search;
    /**
     * Refilters on each keystroke, so results follow the typed text without pressing search.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear icon appears only while the field holds text.
            if (KeOrderListActivity.this.etSearchContent.getText().length() > 0) {
                KeOrderListActivity.this.ivSearchClear.setVisibility(View.VISIBLE);
            } else {
                KeOrderListActivity.this.ivSearchClear.setVisibility(View.GONE);
            }

            // Trimmed, so leading or trailing spaces alone count as an empty search and show every
            // order.
            search_title= etSearchContent.getText().toString().trim();
            changceSearchUI();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Builds mSearchData from mSerAllData, swaps the list and empty view to match, and replaces
     * the adapter data. Matching is a case-sensitive substring test on the course title and then
     * on each item title. For example, with the search "math", an order titled "Algebra" whose
     * items include "Intro math" is kept.
     */
    private void changceSearchUI() {
        mSearchData=new ArrayList<OrderModel>();
        if(!MBAStringUtils.isEmpty(search_title)){

            for (int i=0;i<mSerAllData.size();i++){
                if(mSerAllData.get(i).getCourse_title().contains(search_title)){
                    mSearchData.add(mSerAllData.get(i));
                }else{
                      List<OrderModel.ItemsEntity> ee=  mSerAllData.get(i).getItems();
                     // Runs only when the course title did not match, so an order whose title
                     // matches is never checked a second time.
                     if(ee.size()>0){

                         for (int b=0;b<ee.size();b++){

                             if(ee.get(b).getTitle().contains(search_title)){
                                 mSearchData.add(mSerAllData.get(i));
                                 // Stops after the first matching item, so an order is added at
                                 // most once however many of its items match.
                                 break;
                             }
                         }
                     }
                }

            }
        }else{
            // An empty search shows every fetched order.
            mSearchData.addAll(mSerAllData);

        }
        // The empty view and the list are toggled as a pair, so exactly one of them is visible.
        if(mSearchData.size()==0){
            recyclerView.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
        }
        // Clearing the adapter before setting the new list ensures no earlier rows are left
        // behind.
        orderListAdapter.clear();
        orderListAdapter.setDataList(mSearchData);
        orderListAdapter.notifyDataSetChanged();
        // Returns to the top so the new result starts in view.
        scroll_view.scrollTo(0, 0);
     }
    /**
     * The watcher has already applied the filter; this only re-reads the text and hides the
     * keyboard.
     */
    private void clickToSearch() {
        search_title= etSearchContent.getText().toString().trim();
        MBAViewUtil.hideSoftInput(this);
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_ke_order_list;
    }

    @Override
    protected void initView() {
        // order type options shown in the filter popup; the first one is selected by default
        sectionModel = new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        dataList.add(sectionModel);
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        cl_type = findViewById(R.id.cl_type);
        tvTitle = findViewById(R.id.tv_title);
        iv_arrow = findViewById(R.id.iv_arrow);
        ImageView iv_back=findViewById(R.id.iv_back);
        TextView tv_learning_center=findViewById(R.id.tv_learning_center);
        tvTitle.setOnClickListener(this);
        tv_learning_center.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        toolbar_iv_search=findViewById(R.id.toolbar_iv_search);
        MBAViewUtil.setCorner(toolbar_iv_search, 4.0F);
        toolbar_iv_search.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is disabled on the next line, so reloads come only from auroRefresh
        // calls and type changes.
        refreshHelper = new MBARefreshHelper<OrderModel>(refreshLayout, this,false);
        refreshHelper.setRefreshEnable(false);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        orderListAdapter = new KeOrderListAdapter(context);
        recyclerView.setAdapter(orderListAdapter);
        // Loads the first list as soon as the views are bound, using the initial orderType.
        getOrderList(0, 9999);

        // The position indexes the adapter's current, possibly filtered, list, so the order number
        // belongs to the row the user tapped.
        orderListAdapter.setOnGoodsReceivedClickListener(i -> {
            String order_number = orderListAdapter.getDataList().get(i).getOrder_number();
            sureReceived(order_number);
        });
        // Created once and reused by every popup, so the selected type stays marked between
        // openings.
        adapter = new PopOrderTypeNormalAdapter();
        adapter.setSelectModel(sectionModel);
        etSearchContent = findViewById(R.id.et_search_content);
        etSearchContent.addTextChangedListener(watcher);
        GradientDrawableHelper.whit((RelativeLayout) findViewById(R.id.toolbar_iv_search)).setColor(R.color.garvirel_color_f7)
               .setCornerRadius(4.0F);
        ivSearchClear = (ImageView) findViewById(R.id.iv_search_clear);
        ivSearchClear.setOnClickListener(this);
        if (!TextUtils.isEmpty(search_title)) {
            ivSearchClear.setVisibility(View.VISIBLE);
        }

        // Only the keyboard's search action is consumed; other actions fall through to default
        // handling.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clickToSearch();
                return true;
            }
            return false;
        });
        etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ll = (LinearLayout) findViewById(R.id.ll);
        scroll_view=(WikiVipScrollView)findViewById(R.id.scroll_view);
        scroll_view.setScrollViewListener(this);

    }

    /**
     * Shows a loading dialog and requests the orders of orderType. Both callbacks hide the dialog,
     * end the refresh helper's loading state and update the empty view.
     */
    private void getOrderList(int pageNo, int pageSize) {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).userOrderList(orderType, pageNo, 9999, new MBAUICallback<OrderModel>() {
            @Override
            public void onSuccess(Boolean isCacheData, List<OrderModel> dataList) {
                MBALoadingDialog.hideProgressDislog();
                refreshHelper.finishLoading();
                refreshHelper.setSetData(orderListAdapter,dataList);
                // Kept as the search source, so later keystrokes filter this fetch rather than an
                // older one.
                mSerAllData=dataList;
                setEmptyLayout();
                // Reapplies an active search to the new data, so changing the type keeps the typed
                // filter.
                if(!(TextUtils.isEmpty(search_title))){
                    changceSearchUI();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBALoadingDialog.hideProgressDislog();
                // On failure mSerAllData keeps the previous fetch, and the error message is shown
                // as a toast.
                refreshHelper.finishLoading();
                MBAToast.show(errMsg);
                setEmptyLayout();
            }
        });
    }
    /**
     * Binds the popup's list to the shared type adapter and handles a pick. A pick stores the
     * option, marks it selected, shows its shortened getDate text as the title, sets orderType
     * from getDate1 and refetches. Every click closes the popup and scrolls the page to the top,
     * even when the row is not a SectionModel.
     */
    private void initAdapter(View popView) {
        List<MBAMulModel> dataList = new ArrayList<>();
        RecyclerView recyclerView = popView.findViewById(R.id.popu_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int startPosition) {
                MBAMulModel model = adapter.getDataList().get(startPosition);

                if (model instanceof SectionModel) {
                    clickModel = (SectionModel) model;
                    adapter.setSelectModel(clickModel);
                    // The title shows the label cut by TextViewMaxEmsHelper with a length of 4, so
                    // long labels do not widen the header.
                    String date=TextViewMaxEmsHelper.subStrByLen(clickModel.getDate(), 4);
                    tvTitle.setText(date);
                    orderType=clickModel.getDate1();
                    getOrderList(0, 9999);

                }
                popWindow.dismiss();
                scroll_view.scrollTo(0, 0);
            }
        });

        dataList.addAll(this.dataList);
        // Fills the adapter only while it is empty, so repeated openings do not add the options
        // again.
        if (adapter.getDataList().size() == 0) {
            adapter.setDataList(dataList);
        }
    }

    /**
     * Shows the empty view when the adapter holds no orders, and the list otherwise. Exceptions
     * are caught and printed, so a failure while toggling does not escape the network callback.
     */
    private void setEmptyLayout() {
        try {
            if(orderListAdapter.getDataList().size()==0){
                ll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                ll.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRefreshData(int pageNo, int pageSize) {
        getOrderList(pageNo,pageSize);

     }
   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two result codes trigger a reload; any other result leaves the list as it is.
        if (resultCode == 4385 || resultCode == 10013) {
            refreshHelper.auroRefresh();//刷新
        }
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_search_clear:
                // Clearing the text fires the watcher, which restores the full list and hides the
                // clear icon; the keyboard is then reopened for new input.
                etSearchContent.setText("");
                MBAViewUtil.showSoftInput(this,etSearchContent);
                break;
            case R.id.toolbar_iv_search://搜索
                clickToSearch();
                break;
            case R.id.tv_title:
                showTypePop();
                break;
            case R.id.tv_learning_center:
                // Opens a fixed route through the router.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Highlights the title and swaps its arrow before a new popup is built and shown under the
     * type bar. onDismiss undoes both changes, whichever way the popup closes.
     */
    private void showTypePop() {
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_70aaff));
        MBAViewUtil.setDrawableRight(tvTitle,R.mipmap.dropdown_default);
        View view =  LayoutInflater.from(this).inflate(R.layout.popu_order_type, null, false);
        // A new focusable window is created each time, so only the shared adapter carries state
        // between openings.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true); // 点击空白处如果不想让它消失，那么就设置为false，并且在消失的再写相应操作
        popWindow.setFocusable(true); // 点击返回键它会自动消失，如果设置为false则不会消失
        popWindow.showAsDropDown(cl_type, Gravity.BOTTOM,0,0);
        popWindow.setOnDismissListener(this);
        initAdapter(view);
        // A tap on the popup's outside area closes it, which also triggers onDismiss.
        view.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onDismiss() {
        // Restores the title colour and arrow that showTypePop changed.
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.garvirel_color_33));
        MBAViewUtil.setDrawableRight(tvTitle,R.mipmap.pulldown_default);
    }

    /**
     * 确认收货
     */
    private void sureReceived(String orderNum) {
        // Sends the order number to the confirm-received service. On success the list reloads
        // through the refresh helper; on failure the error is shown and the list is left as it is.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).checkGoodsReceived(orderNum, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isCacheData, NormalDataModel dataModel) {
                MBALoadingDialog.hideProgressDislog();
                refreshHelper.auroRefresh();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBAToast.show(errMsg);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }
}
