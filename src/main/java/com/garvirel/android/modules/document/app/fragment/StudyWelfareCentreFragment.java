/*
 * Shows a study-reward page made of a daily-learning card and a growth-ladder list, and recolours
 * the tab strip as the page scrolls. initView binds the card's views, builds the growth adapter
 * and sets up the scroll listener. setWelfareitemModel then fills the card from the first
 * daily-learn entry and feeds the growth list, hiding the list when the model has none. The card's
 * button is enabled only in the last of three branches chosen from get_state and state; tapping it
 * posts a claim through MainService, guarded by isRequest, and a matching response makes the
 * activity fetch its data again. setActivity must precede initView so the adapter gets the
 * activity, and setWelfareitemModel must follow initView.
 */
package com.garvirel.android.modules.document.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.StudyGrowUpAdapter;
import com.garvirel.android.modules.document.app.model.DailyLearn;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.service.MainService;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.message.controller.WelfareActivityV2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;

/**
 * 描述：学习福利
 */
public class StudyWelfareCentreFragment extends MBABaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments in initView; no other code in this class reads it.
     */
    private String type;
    private RecyclerView recyclerView;

    //每日学习
    private TextView study_day_welfare, study_num, study_day_remark;
    /**
     * Its maximum comes from need_learn_num and its secondary progress from learns_num, so the bar
     * shows the completed share of the daily target.
     */
    private ProgressBar study_progress;
    private TextView grNum;
    private ImageView voImage;
    private ConstraintLayout ascension;
    /**
     * The claim button; setStudyDay enables it only in its last branch.
     */
    private TextView zhidou_num, study_botton;
    /**
     * Set when the button is tapped. It is cleared at once on failure, or 2000 ms after a success,
     * so taps during a request and for two seconds after a success do nothing.
     */
    private boolean isRequest;

    private StudyGrowUpAdapter studyGrowUpAdapter;

    //成长阶梯
    private ConstraintLayout growth_lay, ascension_list;
    private MBARefreshLayout refreshLayout;
    private TextView gr_rmark;
    private ImageView right_img;

    /**
     * Used to hand to the adapter, to raise isNeedRefresh before navigating away, and to call
     * getData after a successful claim.
     */
    private WelfareActivityV2 welfareActivityV2;
    private WelfareitemModel welfareitemModel;
    public SlidingTabLayout mTab;
    private NestedScrollView scrollView;

    /**
     * Rounds the claim button's corners to 8.0 when the view is bound, before any state is
     * applied.
     */
    private void intStudyDay(View view) {
        zhidou_num = view.findViewById(R.id.zhidou_num);
        study_day_welfare = view.findViewById(R.id.study_day_welfare);
        study_day_remark = view.findViewById(R.id.study_day_remark);
        study_botton = view.findViewById(R.id.study_botton);
        MBAViewUtil.setCorner(study_botton, 8.0F);
        study_num = view.findViewById(R.id.study_num);

        study_progress = view.findViewById(R.id.study_progress);

    }


    /**
     * The ascension tap raises isNeedRefresh on the activity before opening a route, leaving it to
     * the activity to act on the flag. A null activity here would throw on tap.
     */
    private void intGrowth(View view) {
        growth_lay = view.findViewById(R.id.grow_n_lay);
        ascension = view.findViewById(R.id.ascension);
        ascension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                welfareActivityV2.isNeedRefresh = true;
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        studyGrowUpAdapter = new StudyGrowUpAdapter();
        studyGrowUpAdapter.setActivity(welfareActivityV2);
        recyclerView = view.findViewById(R.id.clamb_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(studyGrowUpAdapter);


    }

    /**
     * Stores type in the arguments Bundle so that it survives fragment recreation.
     */
    public static StudyWelfareCentreFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        StudyWelfareCentreFragment fragment = new StudyWelfareCentreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.studywelfare_centrar_layout;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, type stays null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        intStudyDay(view);
        intGrowth(view);
        scrollView = view.findViewById(R.id.swipe_target);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below 20 px of scroll the strip gets one colour and from 20 px on the other; the
                // colour is set again on every scroll event.
                if (scrollY < 20) {

                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                } else {
                    mTab.setBackgroundColor(ContextCompat.getColor(mTab.getContext(), 2131100392));
                }

            }
        });


    }


    @Override
    public void onClick(View v) {

    }


    public void setActivity(WelfareActivityV2 activity) {
        welfareActivityV2 = activity;
    }


    /**
     * Applies the card first and the growth list second; both read the model just stored.
     */
    public void setWelfareitemModel(WelfareitemModel welfareitemModel) {
        this.welfareitemModel = welfareitemModel;
        setStudyDay();
        getGrowth();

    }


    /**
     * Only the first daily-learn entry is used. A null model or null list leaves the card
     * untouched rather than hiding it.
     */
    public void setStudyDay() {
        if (welfareitemModel != null && welfareitemModel.getDaily_learn() != null) {

            DailyLearn dailyLearn = welfareitemModel.getDaily_learn().get(0);
            study_day_welfare.setText(dailyLearn.getTitle());
            zhidou_num.setText(dailyLearn.getBean_show());
            study_day_remark.setText(dailyLearn.getDescribe());

            // First branch: the text joins learns_num, a separator and need_learn_num; with
            // learns_num "3" and need_learn_num "5", the bar gets max 5 and secondary progress 3,
            // and the button is shown greyed and disabled.
            if (dailyLearn.getGet_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                study_num.setText(dailyLearn.getLearns_num() + StringFog.decrypt(new byte[]{}, new byte[]{}) + (Integer.parseInt(dailyLearn.getNeed_learn_num())));
                study_progress.setMax(Integer.parseInt(dailyLearn.getNeed_learn_num()));
                study_progress.setSecondaryProgress(MBAStringUtils.parseInt(dailyLearn.getLearns_num()));
                study_botton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                study_botton.setTextColor(ContextCompat.getColor(context,R.color.c8dc9b8));
                study_botton.setBackgroundColor(ContextCompat.getColor(context,R.color.eeeeee));
                study_botton.setEnabled(false);
            } else if ((dailyLearn.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                study_num.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                study_progress.setMax(Integer.parseInt(dailyLearn.getNeed_learn_num()));
                study_botton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                study_botton.setTextColor(ContextCompat.getColor(context,R.color.c8dc9b8));
                study_botton.setBackgroundColor(ContextCompat.getColor(context,R.color.eeeeee));
                study_progress.setSecondaryProgress(MBAStringUtils.parseInt(dailyLearn.getLearns_num()));
                study_botton.setEnabled(false);
            } else {
                study_botton.setEnabled(true);
                study_botton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                study_botton.setTextColor(ContextCompat.getColor(context,2131100392));
                study_botton.setBackgroundColor(ContextCompat.getColor(context,R.color.fff5ec));
                study_num.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                study_progress.setMax(Integer.parseInt(dailyLearn.getNeed_learn_num()));
                study_progress.setSecondaryProgress(MBAStringUtils.parseInt(dailyLearn.getLearns_num()));
                study_botton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops taps while a claim is in flight or still inside the two-second
                        // hold after a success.
                        if (isRequest) {
                            return;
                        }
                        isRequest = true;
                        MainService mainService = BeanContext.getBean(MainService.class);
                        mainService.setWelfareItem(dailyLearn.getItemId(), new MBAUICallback<JSONObject>() {
                            @Override
                            public void onSuccess(Boolean result, JSONObject jsonObject) {

                                // The release is scheduled before the response is checked, so the
                                // two-second hold applies whether or not the response matches.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isRequest = false;
                                    }
                                }, 2000);
                                // Only when the response field equals the expected constant are a
                                // toast shown and fresh data requested; any other value shows
                                // nothing.
                                if (jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    welfareActivityV2.getData();
                                }


                            }

                            // On failure, the guard is released at once so the user can retry, and
                            // the server message is shown.
                            @Override
                            public void onFailure(int code, String msg) {
                                isRequest = false;
                                MBAToast.show(msg);
                            }
                        });
                    }
                });
            }

        }


    }


    /**
     * Fills the growth list, or hides the whole growth container when the model or its grow_up
     * list is null.
     */
    public void getGrowth() {
        if (welfareitemModel != null && welfareitemModel.getGrow_up() != null) {

            studyGrowUpAdapter.setDataList(welfareitemModel.getGrow_up());


        } else {
            growth_lay.setVisibility(View.GONE);
        }

    }


}
