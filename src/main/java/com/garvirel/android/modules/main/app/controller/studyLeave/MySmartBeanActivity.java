/*
 * Shows the user's smart-bean balance, a notice for beans due to expire, a list of bean-earning
 * tasks and a short list of mall goods. initView configures the toolbar and both recycler views,
 * then loads the goods once. onResume and refresh events each call getBeanInfo, which stores the
 * score model and only then requests the task list, because the task filtering reads that stored
 * model. Clicks on three view ids record events or open routed pages.
 */
package com.garvirel.android.modules.main.app.controller.studyLeave;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MySmartBeanSluItemAdapter;
import com.garvirel.android.modules.main.app.adapter.SmartBeanListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.model.MySmartBeanSluItemModel;
import com.garvirel.android.modules.main.app.model.MyStudyLeaveScoreModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SmartBeanListModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.view.StudyLeaveUpView;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router under this path, so other screens open it by path rather than by
 * class.
 */
@Route(path = "/smart/bean/my")
public class MySmartBeanActivity extends MBABaseActivity implements View.OnClickListener {

    // 智慧豆
    private List<MBAMulModel> mallList = new ArrayList<>();

    /**
     * Container for the goods section; getBeanList hides it when the mall response is null or
     * empty.
     */
    private ConstraintLayout clGoods;
    private RecyclerView recyclerView;// 智慧豆
    private SmartBeanListAdapter adapter;
    /**
     * Latest score model from getBeanInfo; the task-list callback reads its user_info_task field,
     * so it must be set before that request returns.
     */
    private MyStudyLeaveScoreModel myStudyLeaveScoreModel;

    private String fission_buy_doc_vip_url;
    private String fission_buy_ketang_vip_url;
    private String fission_buy_wikiaudio_vip_url;
    private String fission_first_login_url;
    private String fission_signup_emba_url;

    private StudyLeaveUpView sPerson;
    private StudyLeaveUpView sAnswer;
    private StudyLeaveUpView sComment;
    private StudyLeaveUpView sKeVip;
    private StudyLeaveUpView sluBuyEmba;
    private StudyLeaveUpView sluFriendLogin;
    private StudyLeaveUpView sWikiVip;
    private StudyLeaveUpView sDocVip;
    private TextView tvScore, tvExpireTip;
    private RelativeLayout rlExpireTip;

    private TextView ivMore;

    private RecyclerView slu_recyclerView;
    private MySmartBeanSluItemAdapter sluItemAdapter;
    private WikiVipScrollView scrollView;

    /**
     * Fetches the balance and expiry data. A null model returns early, which leaves the previous
     * model, the shown text and the task list untouched. Failures only show the server message.
     */
    private void getBeanInfo() {
        BeanContext.getBean(MainService.class).getSmartBeanInfo(new MBAUICallback<MyStudyLeaveScoreModel>() {
            @Override
            public void onSuccess(Boolean status, MyStudyLeaveScoreModel model) {
                if (model == null) {
                    return;
                }
                myStudyLeaveScoreModel = model;

                tvScore.setText(model.getUb_wealth());

                // The expiry row appears only when stringIsZero rejects expire_count. Its text
                // joins the count, the reformatted expire_time and fixed strings.
                if (MBAStringUtils.stringIsZero(model.getExpire_count())) {
                    rlExpireTip.setVisibility(View.GONE);
                } else {
                    rlExpireTip.setVisibility(View.VISIBLE);
                    // Reformats expire_time with DateFormatUtis, passing FORMAT_TYPE3 and a second
                    // pattern, before it is joined into the tip text.
                    String time = DateFormatUtis.dateStringToString(model.getExpire_time(), DateFormatUtis.FORMAT_TYPE3, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvExpireTip.setText(model.getExpire_count() + StringFog.decrypt(new byte[]{}, new byte[]{}) + time + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }


                // Chained here rather than started in parallel, so the task callback always sees
                // the model stored just above.
                getEarnbeanstasklist();

            }

            @Override
            public void onFailure(int errno, String errmsg) {
                MBAToast.show(errmsg);
            }
        });
    }

    /**
     * Payload handled by eventBus; only an instance built with isRefresh true triggers a toast and
     * a score reload.
     */
    public static class EventBusType {

        public EventBusType(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
        private boolean isRefresh;

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }
    }


    /**
     * Loads mall goods with the fixed arguments 0 and 3 and shows a loading dialog that each
     * callback hides.
     */
    private void getBeanList() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getMBAMall(0, 3, StringFog.decrypt(new byte[]{}, new byte[]{}), null, new MBAUICallback<SmartBeanListModel>() {
            @Override
            public void onFailure(int errno, String errmsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errmsg);
            }

            @Override
            public void onSuccess(Boolean status, List<SmartBeanListModel> list) {
                MBALoadingDialog.hideProgressDislog();
                if (list == null || list.size() == 0) {
                    clGoods.setVisibility(View.GONE);
                    return;
                }
                clGoods.setVisibility(View.VISIBLE);
                // addAll appends to the existing list, and the adapter then receives that same
                // list. Only initView calls this method, so it fills the list once per activity.
                mallList.addAll(list);
                adapter.setDataList(mallList);
            }
        });
    }


    //获取智慧豆的任务列表
    private void getEarnbeanstasklist() {
        // Requests the earning tasks. Both callbacks hide the loading dialog even though this
        // request opens none, so they can close a dialog still shown by a getBeanList call running
        // at the same time.
        BeanContext.getBean(MainService.class).earnbeanstasklist(null, new MBAUICallback<MySmartBeanSluItemModel>() {
            @Override
            public void onFailure(int errno, String errmsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errmsg);
            }

            @Override
            public void onSuccess(Boolean status, List<MySmartBeanSluItemModel> list) {
                MBALoadingDialog.hideProgressDislog();

                // Branches on user_info_task from the stored score model. One value drops tasks of
                // a matching type, and another value rewrites the landing-page text of matching
                // tasks.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(myStudyLeaveScoreModel.getUser_info_task())) {
                    for (int i = 0; i < list.size(); i++) {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(list.get(i).getType())) {
                            list.remove(i);
                        }
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(myStudyLeaveScoreModel.getUser_info_task())) {
                    for (int i = 0; i < list.size(); i++) {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(list.get(i).getType())) {
                            list.get(i).setLandpage_text(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                // Clearing before setting and notifying makes the adapter show exactly this
                // response instead of adding to earlier items.
                sluItemAdapter.clear();
                sluItemAdapter.setDataList(list);
                sluItemAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Asks the server to grant beans. On success it reruns getBeanInfo, so the balance, the expiry
     * notice and the tasks reflect the grant.
     */
    private void getSmartBean() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).receiveSmartBean(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean status, NormalDataModel model) {
                MBALoadingDialog.hideProgressDislog();
                getBeanInfo();
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errmsg);
            }
        });
    }

    /**
     * Goods list with a vertical linear layout; the adapter starts empty until getBeanList
     * supplies data.
     */
    private void initGoodsAdapter() {
        adapter = new SmartBeanListAdapter();
        recyclerView = findViewById(R.id.rv_bean);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void initWidget() {
        // Registration lets eventBus receive EventBusType posts while this activity is registered.
        EventBus.getDefault().register(this);
        tvScore = findViewById(R.id.tv_score);
        rlExpireTip = findViewById(R.id.rl_expire_tip);
        tvExpireTip = findViewById(R.id.tv_expire_tip);
        ivMore = findViewById(R.id.tv_more);
        clGoods = findViewById(R.id.cl_smart);

        // The activity itself handles the click, routed through the tv_more case in onClick.
        ivMore.setOnClickListener(this);

        slu_recyclerView = findViewById(R.id.slu_recyclerView);
        slu_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        sluItemAdapter = new MySmartBeanSluItemAdapter();
        slu_recyclerView.setAdapter(sluItemAdapter);
    }

    /**
     * MAIN thread mode runs the toast and the view updates in getBeanInfo on the UI thread,
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusType data) {
        if (data.isRefresh) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            getBeanInfo();
        }
    }

    @Override
    protected void initView() {
        // Records an analytics event each time the screen is built.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        scrollView = findViewById(R.id.scrollView);
        // Toolbar tied to the scroll view with two colour styles. The right text and the title
        // drawable both use this activity as their click listener.
        ToolBarWithStatusManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setScrollViews(scrollView, true)
                .setStyle3(R.color.color_black_595959, R.color.color_white, R.color.background, R.drawable.btn_back)
                .setStyle2(R.color.status_black_color, R.color.color_white, R.drawable.btn_back)
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this)
                .setTitleDrawable(R.drawable.light_mode_content_logo, R.drawable.night_mode_content_logo, this);
        StatusBarUtil.setImmersiveStatusBar(context, true);
        initWidget();
        initGoodsAdapter();
        // Only the goods are loaded here. The balance and the tasks come from onResume, which
        // refreshes them each time the screen returns to the foreground.
        getBeanList();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_sma_beans;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids without a case, including clicks from the toolbar that match
        // none, do nothing.
        switch (v.getId()) {
            case R.id.tv_more:
                // Records a click event before opening the routed page.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv_service:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

            case R.id.tv_bean:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balance current after actions taken on other
        // screens, and a new task list follows from getBeanInfo.
        getBeanInfo();
    }
}
