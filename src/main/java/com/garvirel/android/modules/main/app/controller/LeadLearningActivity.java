/*
 * Shows a lead's learning page. After the views are bound, one info request fills the profile
 * header, the bean total, a progress bar of unexchanged learning against a configured threshold, a
 * user list and up to five tappable bubbles, and only on its success are the task list and the
 * bean record list requested. Tapping a bubble sends its key to MainService.getLearning; a
 * matching reply hides or refills that bubble and adds 500 to currentProgress. Tapping cl_lingqu
 * calls MainService.exchangeBean, and a matching reply subtracts the threshold from
 * currentProgress and adds the configured bean amount to the shown total. infoModel,
 * currentProgress and currentPositon are shared by these callbacks, so any handler that reads
 * infoModel needs the info request to have succeeded first.
 */
package com.garvirel.android.modules.main.app.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.LeadLearningBeanRecordAdapter;
import com.garvirel.android.modules.main.app.adapter.LeadLearningSmartBeanAdapter;
import com.garvirel.android.modules.main.app.adapter.LeadLearningUserAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.LeadLearningInfoModel;
import com.garvirel.android.modules.main.app.model.MySmartBeanSluItemModel;
import com.garvirel.android.modules.main.app.model.SmartBeanRecordModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under the router path /lead/learning so the router can open it by that path; the
 * activity is its own click listener and dispatches by view id in onClick.
 */
@Route(path = "/lead/learning")
public class LeadLearningActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * Reply stored by getInfo. It stays null until that request succeeds, yet the bubble, exchange
     * and invite handlers all dereference it.
     */
    private LeadLearningInfoModel infoModel;

    private ImageView iv_top_bg;
    private ImageView toolbar_iv_back;//跳转的图标
    private TextView toolbar_tv_title;//标题

    private ImageView iv_wenhao;
    private TextView tv_user_name;
    private TextView level_name;
    private ImageView iv_head;

    private TextView tv_bean;
    private LinearLayout ll_beans;

    private LinearLayout ll_introduct;
    private ImageView iv_arrow_right;

    private RecyclerView users_recycler;
    private LeadLearningUserAdapter userAdapter;

    private TextView tv_invite_landpage;

    private ImageView iv_lear_leve;
    private TextView tv_no_exchange_learning;
    private ProgressBar progress; // 进度条
    /**
     * Local count of unexchanged learning. getInfo seeds it from getNo_exchange_learning, each
     * accepted bubble raises it by 500 and each accepted exchange lowers it by the configured
     * threshold; only getInfo reloads it from the server.
     */
    private int currentProgress;

    private ImageView iv_lingqu_bean;
    private TextView tv_lingqu;
    private TextView tv_lingqu_tip;
    private ConstraintLayout cl_lingqu;

    private RecyclerView recycler_other;
    private LeadLearningSmartBeanAdapter smartBeanAdapter;

    private RecyclerView recycle_bean_notice;
    private LeadLearningBeanRecordAdapter beanRecordAdapter;

    private ConstraintLayout cl_bubble;
    private View bubble_1;
    private View bubble_2;
    private View bubble_3;
    private View bubble_4;
    private View bubble_5;
    private List<LeadLearningInfoModel.Bubbles> bubbles = new ArrayList<>();

    /**
     * Index into infoModel.getBubbles() of the last bubble put on screen. It matters only when
     * more than five bubbles exist: setBubbleView then sets it to 4, and each accepted tap on any
     * of the five views moves it forward one step.
     */
    private int currentPositon= 0; // 当前显示的位置


    @Override
    protected int layoutId() {
        // The layout is given as a literal resource id rather than an R.layout constant.
        return 2131492919;
    }

    /**
     * Binds every view field and attaches listeners before getInfo starts at the end, because the
     * network callbacks write into these fields and would throw on unbound views.
     */
    @Override
    protected void initView() {
        YCAppBar.translucentStatusBar(this.context, true);
        toolbar_iv_back = findViewById(R.id.toolbar_iv_back);//跳转的图标
        toolbar_iv_back.setOnClickListener(this);


        iv_top_bg = findViewById(R.id.iv_top_bg);
        iv_wenhao = findViewById(R.id.iv_wenhao);
        tv_user_name = findViewById(R.id.tv_user_name);
        level_name = findViewById(R.id.level_name);
        iv_head = findViewById(R.id.iv_head);

        tv_bean = findViewById(R.id.tv_bean);
        ll_beans = findViewById(R.id.ll_beans);
        ll_beans.setOnClickListener(this);

        ll_introduct = findViewById(R.id.ll_introduct);
        iv_arrow_right = findViewById(R.id.iv_arrow_right);
        ll_introduct.setOnClickListener(this);
        iv_arrow_right.setOnClickListener(this);
        iv_wenhao.setOnClickListener(this);

        users_recycler = findViewById(R.id.users_recycler);
        users_recycler.setLayoutManager(new LinearLayoutManager(users_recycler.getContext()));
        users_recycler.addItemDecoration(new GridItemDecoration(this.context, 0, 10, 2131100339));
        userAdapter = new LeadLearningUserAdapter();
        users_recycler.setAdapter(userAdapter);

        tv_invite_landpage = findViewById(R.id.tv_invite_landpage);
        tv_invite_landpage.setOnClickListener(this);


        iv_lear_leve = findViewById(R.id.iv_lear_leve);
        tv_no_exchange_learning = findViewById(R.id.tv_no_exchange_learning);
        progress = findViewById(R.id.progress);
        // Temporary maximum; getInfo replaces it with the configured learning threshold, so bar
        // values use the same unit as no_exchange_learning.
        progress.setMax(1000);

        iv_lingqu_bean = findViewById(R.id.iv_lingqu_bean);
        tv_lingqu = findViewById(R.id.tv_lingqu);
        tv_lingqu_tip = findViewById(R.id.tv_lingqu_tip);
        cl_lingqu = findViewById(R.id.cl_lingqu);
        cl_lingqu.setOnClickListener(this);

        // Rounds tv_lingqu_tip with a 6 dp corner converted to pixels.
        MBAViewUtil.setCorner(tv_lingqu_tip, MBADimension.dip2px(6.0F));

        recycler_other = findViewById(R.id.recycler_other);
        // The task list scrolls horizontally; the bean record list below uses the default vertical
        // layout.
        recycler_other.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        smartBeanAdapter = new LeadLearningSmartBeanAdapter();
        recycler_other.setAdapter(smartBeanAdapter);

        recycle_bean_notice = findViewById(R.id.recycle_bean_notice);
        recycle_bean_notice.setLayoutManager(new LinearLayoutManager(this.context));
        beanRecordAdapter = new LeadLearningBeanRecordAdapter();
        recycle_bean_notice.setAdapter(beanRecordAdapter);

        // The bubble views must be bound before getInfo, because setBubbleView in its callback
        // uses them.
        initBubbleView();
        getInfo();
    }

    /**
     * Each bubble contains children with the same ids, which is why setBubbleView and getLearning
     * look up the number, title and arrow views inside each bubble by those shared ids.
     */
    private void initBubbleView() {
        bubble_1 = this.findViewById(R.id.bubble_1);
        bubble_2 = this.findViewById(R.id.bubble_2);
        bubble_3 = this.findViewById(R.id.bubble_3);
        bubble_4 = this.findViewById(R.id.bubble_4);
        bubble_5 = this.findViewById(R.id.bubble_5);
    }

    /**
     * Runs an ObjectAnimator on iv_lear_leve for 500 ms with one REVERSE repeat, so the second
     * pass plays backwards and the whole run lasts 1000 ms.
     */
    private void setAnimator() {
        PropertyValuesHolder[] holders = {};

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_lear_leve, holders);
        animator.setDuration(500);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ObjectAnimator.REVERSE); // 反弹效果
        animator.start();
    }

    /**
     * Maps the bubble list onto the five fixed views. One bubble uses bubble_3; two use bubble_2
     * and bubble_3; three use bubble_2 to bubble_4; four use bubble_1 to bubble_4; five or more
     * use all five. Views outside the chosen set are made INVISIBLE, not GONE, so the others keep
     * their positions. With an empty list no branch runs and every bubble keeps the visibility its
     * layout defines.
     */
    private void setBubbleView() {
        int bubblesSize = infoModel.getBubbles().size();

        // With more than five bubbles the screen already holds indices 0 to 4, so the next one to
        // bring in is 5. For example, with 7 bubbles the first two accepted taps show indices 5
        // and 6. Exactly five keeps 0, which getLearning ignores because it only refills when more
        // than five exist.
        if (bubblesSize > 5) {
            currentPositon = 4;
        }

        if (bubblesSize == 1) {
            bubble_1.setVisibility(View.INVISIBLE);
            bubble_2.setVisibility(View.INVISIBLE);
            bubble_3.setVisibility(View.VISIBLE);
            bubble_4.setVisibility(View.INVISIBLE);
            bubble_5.setVisibility(View.INVISIBLE);

            TextView tv_num_3 = bubble_3.findViewById(2131296532);
            TextView tv_title_3 = bubble_3.findViewById(2131296533);
            tv_num_3.setText(infoModel.getBubbles().get(0).getNum() + "");
            tv_title_3.setText(infoModel.getBubbles().get(0).getTitle());

            // The hint arrow appears only while the account's click flag is false; getLearning
            // sets that flag to true after the first accepted bubble. With one bubble the arrow
            // goes on bubble_3.
            if (!MBAAccountHelper.getIsClickBubble()) {
                ImageView arrow = bubble_3.findViewById(2131297500);
                arrow.setVisibility(View.VISIBLE);
            }

            // Each listener reads the list by index again at click time and passes its own view,
            // so getLearning can hide or refill the same view that was tapped.
            bubble_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(0), bubble_3);
                }
            });

        } else if (bubblesSize == 2) {
            // Two bubbles: index 1 goes on bubble_2 and index 0 on bubble_3.
            bubble_1.setVisibility(View.INVISIBLE);
            bubble_2.setVisibility(View.VISIBLE);
            bubble_3.setVisibility(View.VISIBLE);
            bubble_4.setVisibility(View.INVISIBLE);
            bubble_5.setVisibility(View.INVISIBLE);

            TextView tv_num_2 = bubble_2.findViewById(2131296532);
            TextView tv_title_2 = bubble_2.findViewById(2131296533);
            tv_num_2.setText(infoModel.getBubbles().get(1).getNum() + "");
            tv_title_2.setText(infoModel.getBubbles().get(1).getTitle());

            bubble_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(1), bubble_2);
                }
            });

            TextView tv_num_3 = bubble_3.findViewById(2131296532);
            TextView tv_title_3 = bubble_3.findViewById(2131296533);
            tv_num_3.setText(infoModel.getBubbles().get(0).getNum() + "");
            tv_title_3.setText(infoModel.getBubbles().get(0).getTitle());

            if (!MBAAccountHelper.getIsClickBubble()) {
                ImageView arrow = bubble_3.findViewById(2131297500);
                arrow.setVisibility(View.VISIBLE);
            }

            bubble_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(0), bubble_3);
                }
            });

        } else if (bubblesSize == 3) {
            // Three bubbles: index 1 on bubble_2, index 2 on bubble_3 and index 0 on bubble_4, so
            // the view order differs from list order.
            bubble_1.setVisibility(View.INVISIBLE);
            bubble_2.setVisibility(View.VISIBLE);
            bubble_3.setVisibility(View.VISIBLE);
            bubble_4.setVisibility(View.VISIBLE);
            bubble_5.setVisibility(View.INVISIBLE);

            TextView tv_num_2 = bubble_2.findViewById(2131296532);
            TextView tv_title_2 = bubble_2.findViewById(2131296533);
            tv_num_2.setText(infoModel.getBubbles().get(1).getNum() + "");
            tv_title_2.setText(infoModel.getBubbles().get(1).getTitle());

            bubble_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(1), bubble_2);
                }
            });

            TextView tv_num_3 = bubble_3.findViewById(2131296532);
            TextView tv_title_3 = bubble_3.findViewById(2131296533);
            tv_num_3.setText(infoModel.getBubbles().get(2).getNum() + "");
            tv_title_3.setText(infoModel.getBubbles().get(2).getTitle());

            if (!MBAAccountHelper.getIsClickBubble()) {
                ImageView arrow = bubble_3.findViewById(2131297500);
                arrow.setVisibility(View.VISIBLE);
            }

            bubble_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(2), bubble_3);
                }
            });

            TextView tv_num_4 = bubble_4.findViewById(2131296532);
            TextView tv_title_4 = bubble_4.findViewById(2131296533);
            tv_num_4.setText(infoModel.getBubbles().get(0).getNum() + "");
            tv_title_4.setText(infoModel.getBubbles().get(0).getTitle());

            bubble_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(0), bubble_4);
                }
            });

        } else if (bubblesSize == 4) {
            // Four bubbles fill bubble_1 to bubble_4 in list order and leave bubble_5 hidden.
            bubble_1.setVisibility(View.VISIBLE);
            bubble_2.setVisibility(View.VISIBLE);
            bubble_3.setVisibility(View.VISIBLE);
            bubble_4.setVisibility(View.VISIBLE);
            bubble_5.setVisibility(View.INVISIBLE);

            TextView tv_num_1 = bubble_1.findViewById(2131296532);
            TextView tv_title_1 = bubble_1.findViewById(2131296533);
            tv_num_1.setText(infoModel.getBubbles().get(0).getNum() + "");
            tv_title_1.setText(infoModel.getBubbles().get(0).getTitle());

            bubble_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(0), bubble_1);
                }
            });

            TextView tv_num_2 = bubble_2.findViewById(2131296532);
            TextView tv_title_2 = bubble_2.findViewById(2131296533);
            tv_num_2.setText(infoModel.getBubbles().get(1).getNum() + "");
            tv_title_2.setText(infoModel.getBubbles().get(1).getTitle());

            // With four bubbles the arrow goes on bubble_2 instead of bubble_3.
            if (!MBAAccountHelper.getIsClickBubble()) {
                ImageView arrow = bubble_2.findViewById(2131297500);
                arrow.setVisibility(View.VISIBLE);
            }


            bubble_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(1), bubble_2);
                }
            });

            TextView tv_num_3 = bubble_3.findViewById(2131296532);
            TextView tv_title_3 = bubble_3.findViewById(2131296533);
            tv_num_3.setText(infoModel.getBubbles().get(2).getNum() + "");
            tv_title_3.setText(infoModel.getBubbles().get(2).getTitle());

            bubble_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(2), bubble_3);
                }
            });

            TextView tv_num_4 = bubble_4.findViewById(2131296532);
            TextView tv_title_4 = bubble_4.findViewById(2131296533);
            tv_num_4.setText(infoModel.getBubbles().get(3).getNum() + "");
            tv_title_4.setText(infoModel.getBubbles().get(3).getTitle());

            bubble_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(3), bubble_4);
                }
            });

        } else if (bubblesSize >= 5) {
            // Five or more: indices 0 to 4 fill the views in order, and any later bubbles are
            // brought in one at a time by getLearning.
            bubble_1.setVisibility(View.VISIBLE);
            bubble_2.setVisibility(View.VISIBLE);
            bubble_3.setVisibility(View.VISIBLE);
            bubble_4.setVisibility(View.VISIBLE);
            bubble_5.setVisibility(View.VISIBLE);

            TextView tv_num_1 = bubble_1.findViewById(2131296532);
            TextView tv_title_1 = bubble_1.findViewById(2131296533);
            tv_num_1.setText(infoModel.getBubbles().get(0).getNum() + "");
            tv_title_1.setText(infoModel.getBubbles().get(0).getTitle());

            bubble_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(0), bubble_1);
                }
            });

            TextView tv_num_2 = bubble_2.findViewById(2131296532);
            TextView tv_title_2 = bubble_2.findViewById(2131296533);
            tv_num_2.setText(infoModel.getBubbles().get(1).getNum() + "");
            tv_title_2.setText(infoModel.getBubbles().get(1).getTitle());

            bubble_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(1), bubble_2);
                }
            });

            TextView tv_num_3 = bubble_3.findViewById(2131296532);
            TextView tv_title_3 = bubble_3.findViewById(2131296533);
            tv_num_3.setText(infoModel.getBubbles().get(2).getNum() + "");
            tv_title_3.setText(infoModel.getBubbles().get(2).getTitle());

            // With five or more bubbles the arrow goes back on bubble_3.
            if (!MBAAccountHelper.getIsClickBubble()) {
                ImageView arrow = bubble_3.findViewById(2131297500);
                arrow.setVisibility(View.VISIBLE);
            }

            bubble_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(2), bubble_3);
                }
            });

            TextView tv_num_4 = bubble_4.findViewById(2131296532);
            TextView tv_title_4 = bubble_4.findViewById(2131296533);
            tv_num_4.setText(infoModel.getBubbles().get(3).getNum() + "");
            tv_title_4.setText(infoModel.getBubbles().get(3).getTitle());

            bubble_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(3), bubble_4);
                }
            });

            TextView tv_num_5 = bubble_5.findViewById(2131296532);
            TextView tv_title_5 = bubble_5.findViewById(2131296533);
            tv_num_5.setText(infoModel.getBubbles().get(4).getNum() + "");
            tv_title_5.setText(infoModel.getBubbles().get(4).getTitle());

            bubble_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLearning(infoModel.getBubbles().get(4), bubble_5);
                }
            });
        }
    }

    /**
     * Called from getInfo's success. It passes a fixed decrypted string and two zeros to
     * getSmartBeanRecordList, clears the record adapter and then gives it the returned list; a
     * failure shows the server message as a toast.
     */
    private void getMyStudyLeaveRecord() {
        BeanContext.getBean(MainService.class).getSmartBeanRecordList(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0, new MBAUICallback<SmartBeanRecordModel>() {
            @Override
            public void onSuccess(Boolean status, List<SmartBeanRecordModel> data) {
                beanRecordAdapter.clear();
                beanRecordAdapter.setDataList(data);
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * Loads the task list into the horizontal recycler. Unlike getMyStudyLeaveRecord, a failure is
     * dropped without a message and the adapter is left as it was.
     */
    private void getEarnbeanstasklist() {
        BeanContext.getBean(MainService.class).earnbeanstasklist(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<MySmartBeanSluItemModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<MySmartBeanSluItemModel> data) {
                smartBeanAdapter.clear();
                smartBeanAdapter.setDataList(data);
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /**
     * Sends the bubble's key to the server. Only when a field of the reply equals a fixed expected
     * string does it update the tapped view, the progress count, the bar and the cl_lingqu
     * styling, and set the account click flag; other replies and failures leave the screen
     * unchanged.
     */
    private void getLearning(LeadLearningInfoModel.Bubbles bubbles, View view) {
        BeanContext.getBean(MainService.class).getLearning(bubbles.getKey(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean status, JSONObject data) {
                // Both the field name and the expected value come from StringFog.decrypt.
                String info = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (info.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                    // The tapped bubble is hidden when there are at most five bubbles or the list
                    // is used up; otherwise it is refilled. For 7 bubbles with currentPositon 4:
                    // the first tap gives 5 < 7 and refills with index 5, the second gives 6 < 7
                    // and refills with index 6, and the third gives 7 >= 7 and hides the bubble.
                    if (infoModel.getBubbles().size() <= 5 || currentPositon + 1 >= infoModel.getBubbles().size()) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        // 超过5个时，把点过的气泡换成下一个
                        TextView tv_num = view.findViewById(2131296532);
                        // Refill path: the tapped view is reused for the next bubble.
                        TextView tv_title = view.findViewById(2131296533);
                        ImageView arrow = view.findViewById(2131297500);
                        // The hint arrow is removed with GONE when its bubble is swapped, so it
                        // does not carry over to the new content.
                        if (arrow.getVisibility() == View.VISIBLE) {
                            arrow.setVisibility(View.GONE);
                        }

                        // The pre-increment advances the shared position before the read, so
                        // whichever view is tapped takes the next unused index.
                        LeadLearningInfoModel.Bubbles next = infoModel.getBubbles().get(++currentPositon);
                        tv_num.setText(next.getNum() + "");
                        tv_title.setText(next.getTitle());
                        // Replaces the listener so later taps send the new bubble's key. next is
                        // captured directly here, unlike the listeners in setBubbleView, which
                        // read the list by index.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getLearning(next, view);
                            }
                        });
                    }



                    // Runs on both the hide path and the refill path.
                    setAnimator();

                    // Each accepted bubble adds a fixed 500, whatever its num is, and the
                    // secondary bar is set 100 above the count. Example: with threshold 1000, a
                    // count of 800 becomes 1300, the bar receives 1400 (ProgressBar clamps it to
                    // the max), and the text shows 1300, a fixed separator and 1000.
                    currentProgress = currentProgress + 500;
                    progress.setSecondaryProgress(currentProgress + 100);
                    tv_no_exchange_learning.setText(currentProgress + StringFog.decrypt(new byte[]{}, new byte[]{}) + infoModel.getConfig().getLearning());

                    // Two-state styling of the exchange area. At or above the threshold it
                    // switches the icon, text colour, tip text and background to one set and
                    // rounds cl_lingqu with 16; below it, the other set is used.
                    if (currentProgress >= infoModel.getConfig().getLearning()) {
                        iv_lingqu_bean.setImageDrawable(ContextCompat.getDrawable(iv_lingqu_bean.getContext(), 2131232015));
                        tv_lingqu.setTextColor(ContextCompat.getColor(tv_lingqu.getContext(), 2131099764));
                        tv_lingqu_tip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        cl_lingqu.setBackground(ContextCompat.getDrawable(cl_lingqu.getContext(), 2131231143));
                        MBAViewUtil.setCorner(cl_lingqu, 16.0F);
                    } else {
                        iv_lingqu_bean.setImageDrawable(ContextCompat.getDrawable(iv_lingqu_bean.getContext(), 2131232014));
                        tv_lingqu.setTextColor(ContextCompat.getColor(tv_lingqu.getContext(), 2131099747));
                        tv_lingqu_tip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        cl_lingqu.setBackground(ContextCompat.getDrawable(cl_lingqu.getContext(), 2131232646));
                    }

                    // Sets the flag that setBubbleView checks, so later runs of setBubbleView
                    // leave the hint arrow hidden.
                    MBAAccountHelper.IsClickBubble(true);
                }
            }

            // Failures are ignored, and the bubble stays tappable with its current content.
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Sent on every tap of cl_lingqu, whatever the value of currentProgress; only the server reply
     * decides whether the screen changes.
     */
    private void exchangeBean() {
        BeanContext.getBean(MainService.class).exchangeBean(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean status, JSONObject data) {
                // As in getLearning, a reply field is compared with a fixed decrypted string, and
                // nothing changes unless they match.
                String info = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (info.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // The toast text is read from a nested object of the reply, and both keys come
                    // from StringFog.decrypt.
                    String message = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{})).getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBAToast.show(message);
                    // Subtracts one threshold per accepted exchange. With threshold 1000, a count
                    // of 1300 becomes 300 and the area returns to the below-threshold style. Here
                    // the secondary bar is set to the count itself, without the 100 offset used in
                    // getLearning.
                    currentProgress = currentProgress - infoModel.getConfig().getLearning();
                    progress.setSecondaryProgress(currentProgress);
                    tv_no_exchange_learning.setText(currentProgress + StringFog.decrypt(new byte[]{}, new byte[]{}) + infoModel.getConfig().getLearning());

                    if (currentProgress >= infoModel.getConfig().getLearning()) {
                        iv_lingqu_bean.setImageDrawable(ContextCompat.getDrawable(iv_lingqu_bean.getContext(), 2131232015));
                        tv_lingqu.setTextColor(ContextCompat.getColor(tv_lingqu.getContext(), 2131099764));
                        tv_lingqu_tip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        cl_lingqu.setBackground(ContextCompat.getDrawable(cl_lingqu.getContext(), 2131231143));
                        MBAViewUtil.setCorner(cl_lingqu, 16.0F);
                    } else {
                        iv_lingqu_bean.setImageDrawable(ContextCompat.getDrawable(iv_lingqu_bean.getContext(), 2131232014));
                        tv_lingqu.setTextColor(ContextCompat.getColor(tv_lingqu.getContext(), 2131099747));
                        tv_lingqu_tip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        cl_lingqu.setBackground(ContextCompat.getDrawable(cl_lingqu.getContext(), 2131232646));
                    }

                    // Adds the configured bean amount to the cached lead total and shows it, so
                    // the header updates without reloading info. Example: 20 beans plus a
                    // configured 5 shows 25.
                    infoModel.getLead().setBean(infoModel.getLead().getBean() + infoModel.getConfig().getBean());
                    tv_bean.setText(infoModel.getLead().getBean() + "");
                }
            }

            // Failures are ignored, and the count and styling stay as they were.
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Entry request started from initView. On success it stores infoModel, fills each section and
     * then starts the two list requests, so those requests do not run if this one fails; a failure
     * only shows the server message.
     */
    private void getInfo() {
        BeanContext.getBean(MainService.class).leadLearningInfo(new MBAUICallback<LeadLearningInfoModel>() {
            @Override
            public void onSuccess(Boolean status, LeadLearningInfoModel data) {
                infoModel = data;

                ImageLoader.load(infoModel.getLead().getAvatar()).isCircle().into(iv_head);
                tv_user_name.setText(infoModel.getLead().getReal_name());
                level_name.setText(infoModel.getLead().getLevel_name());

                // Picks one of six header backgrounds by matching the level name against fixed
                // decrypted strings; an unmatched or null name leaves the layout's image in place.
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), infoModel.getLead().getLevel_name())) {
                    iv_top_bg.setImageDrawable(ContextCompat.getDrawable(iv_top_bg.getContext(), 2131232299));
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), infoModel.getLead().getLevel_name())) {
                    iv_top_bg.setImageDrawable(ContextCompat.getDrawable(iv_top_bg.getContext(), 2131232300));
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), infoModel.getLead().getLevel_name())) {
                    iv_top_bg.setImageDrawable(ContextCompat.getDrawable(iv_top_bg.getContext(), 2131232301));
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), infoModel.getLead().getLevel_name())) {
                    iv_top_bg.setImageDrawable(ContextCompat.getDrawable(iv_top_bg.getContext(), 2131232302));
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), infoModel.getLead().getLevel_name())) {
                    iv_top_bg.setImageDrawable(ContextCompat.getDrawable(iv_top_bg.getContext(), 2131232303));
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), infoModel.getLead().getLevel_name())) {
                    iv_top_bg.setImageDrawable(ContextCompat.getDrawable(iv_top_bg.getContext(), 2131232304));
                }

                tv_bean.setText(infoModel.getLead().getBean() + "");
                // The text shows the unexchanged amount, a fixed separator and the threshold.
                tv_no_exchange_learning.setText(infoModel.getLead().getNo_exchange_learning() + StringFog.decrypt(new byte[]{}, new byte[]{}) + infoModel.getConfig().getLearning());
                // The maximum becomes the threshold, so a full bar equals one exchange's worth.
                // The amount goes into the secondary progress, not the primary one.
                progress.setMax(infoModel.getConfig().getLearning());
                progress.setSecondaryProgress(infoModel.getLead().getNo_exchange_learning());
                // Seeds the local count that getLearning and exchangeBean adjust afterwards.
                currentProgress = infoModel.getLead().getNo_exchange_learning();
                // tv_lingqu shows the bean amount that exchangeBean adds to the total per accepted
                // exchange.
                tv_lingqu.setText(infoModel.getConfig().getBean() + "");

                // Same two-state styling as in getLearning and exchangeBean, but this copy does
                // not round cl_lingqu.
                if (infoModel.getLead().getNo_exchange_learning() >= infoModel.getConfig().getLearning()) {
                    iv_lingqu_bean.setImageDrawable(ContextCompat.getDrawable(iv_lingqu_bean.getContext(), 2131232015));
                    tv_lingqu.setTextColor(ContextCompat.getColor(tv_lingqu.getContext(), 2131099764));
                    tv_lingqu_tip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    cl_lingqu.setBackground(ContextCompat.getDrawable(cl_lingqu.getContext(), 2131231143));
                } else {
                    iv_lingqu_bean.setImageDrawable(ContextCompat.getDrawable(iv_lingqu_bean.getContext(), 2131232014));
                    tv_lingqu.setTextColor(ContextCompat.getColor(tv_lingqu.getContext(), 2131099747));
                    tv_lingqu_tip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    cl_lingqu.setBackground(ContextCompat.getDrawable(cl_lingqu.getContext(), 2131232646));
                }

                // The user list is cleared and then set to infoModel.getUser().
                userAdapter.clear();
                userAdapter.setDataList(infoModel.getUser());

                // Bubbles are laid out only when the list is present; a null list leaves all five
                // views as the layout defines them.
                if (infoModel.getBubbles() != null) {
                    setBubbleView();
                }

                // Chained here so that both lists load only after the header data has arrived.
                getEarnbeanstasklist();
                getMyStudyLeaveRecord();
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts the exchange request; see exchangeBean.
            case R.id.cl_lingqu:
                exchangeBean();
                break;
            case R.id.ll_beans:
                // Opens a fixed decrypted router path with no parameters.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.iv_wenhao:
            case R.id.ll_introduct:
            case R.id.iv_arrow_right:
                // The three help views open the same router page, passing
                // MBAUrlManager.learningIntroduction() under a fixed key.
                Map<String, Object> params = new HashMap<>();
                String url = MBAUrlManager.learningIntroduction();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case R.id.tv_invite_landpage:
                // Passes the lead's invite AdModel to ClickDistributeHelper as AD_DATA. infoModel
                // is read here, so this tap needs getInfo to have succeeded.
                AdModel adModel = infoModel.getLead().getInvite_landpage();
                ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(adModel).click();
                break;
            case R.id.toolbar_iv_back:
                // The toolbar back icon behaves like the system back action.
                onBackPressed();
                break;
        }
    }
}
