/*
 * Shows a flash-sale screen: a snapping horizontal list of sale sessions at the top and a
 * HomeSecondKillFragment below that shows one session. initSecondKill wires up the views, adds the
 * fragment and sets the item-click handler, then calls getSecondKill. That call loads the sessions
 * from MainService, records the offset between device and server time in differenceTime and
 * mirrors the sessions into secondList. The click handler uses the offset and the list to judge
 * whether the tapped session has ended, is running or has not started. It then either reloads or
 * passes the session id and a status string to the fragment.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.SecondKillTopAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.fragment.HomeSecondKillFragment;
import com.garvirel.android.modules.main.app.model.SecondKillListModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.SnapRecyclerView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀
 */

@Route(path = "/main/second/kill")
public class SecondKillActivity extends MBABaseActivity {

    private ImageView ivTitleImage;
    private LinearLayout llTop;
    private ImageView ivBack;
    private SnapRecyclerView secondRecyclerView;
    private SecondKillTopAdapter secondKillTopAdapter;
    /**
     * Copy of the last loaded sessions, indexed by the adapter position passed to the click
     * handler.
     */
    private List<SecondKillListModel.DataEntity> secondList;
    private HomeSecondKillFragment secondFragment;
    /**
     * Device time minus server time, in milliseconds. With device time 1,000,005,000 ms and server
     * time 1,000,000 s (1,000,000,000 ms), it holds 5,000.
     */
    private long differenceTime;

    @Override
    protected void initView() {
        initSecondKill();
    }


    @Override
    protected int layoutId() {
        return R.layout.main_activity_second_kill;
    }

    /**
     * 初始化秒杀部分
     */
    private void initSecondKill() {
        // Makes the status bar translucent for this activity.
        YCAppBar.translucentStatusBar(this,true);
        llTop = findViewById(R.id.main_second_kill_top_ll);
        ivBack = findViewById(R.id.main_second_kill_back_iv);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ConstraintLayout main_second_kill_title_cl = findViewById(R.id.main_second_kill_title_cl);

        // The session list is looked up inside the top container, which getSecondKill shows or
        // hides as a whole.
        secondRecyclerView = llTop.findViewById(R.id.main_recycler_view_snap);
        secondList = new ArrayList<>();
        secondKillTopAdapter = new SecondKillTopAdapter();
        secondRecyclerView.setAdapter(secondKillTopAdapter);

        // Adds 32 dp of bottom padding, converted to pixels.
        secondRecyclerView.setPadding(0, 0, 0, MBADimension.dip2px(32));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // One fragment is created with a null argument and committed once; later session changes
        // reuse it through initData.
        secondFragment = HomeSecondKillFragment.newInstance(null);
        transaction.add(R.id.main_fl_second_kill, secondFragment);
        transaction.show(secondFragment);
        transaction.commit();


        secondKillTopAdapter.setOnItemClickListener((view, position) -> {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                    new byte[]{}));

            // Does nothing until a load has filled secondList.
            if (secondList != null && secondList.size() > 0) {
                SecondKillListModel.DataEntity entity = secondList.get(position);
                long seckill_starttime = DateFormatUtis.dateToStamp(entity.getSeckill_starttime());
                long seckill_endtime = DateFormatUtis.dateToStamp(entity.getSeckill_endtime());
                // Subtracting the offset turns device time into estimated server time, e.g.
                // 1,000,005,000 - 5,000 = 1,000,000,000.
                long timeStamp = System.currentTimeMillis() - differenceTime;
                // The tapped session has already ended, so the whole list is reloaded instead of
                // showing it.
                if (timeStamp > seckill_endtime) {
                    //点击过晚刷新本次秒杀
                    getSecondKill();
                } else {
                    String promotion_status;
                    // Strictly between start and end counts as running. Anything else that reaches
                    // this branch (not yet started, or exactly at the start) gets the other status
                    // string.
                    if (seckill_starttime < timeStamp && timeStamp < seckill_endtime) {
                        promotion_status = StringFog.decrypt(new byte[]{},
                                new byte[]{});
                    } else {
                        promotion_status = StringFog.decrypt(new byte[]{},
                                new byte[]{});
                    }
                    secondFragment.initData(entity.getSeckill_id(), promotion_status);
                    // Marks the tapped item as selected, passing -1 as the second argument where
                    // the load path passes the server time.
                    secondKillTopAdapter.setPosition(position, -1);
                    secondRecyclerView.scrollToPosition(position);
                }
            }
        });

        // Initial load; the top list stays empty until it returns.
        getSecondKill();
    }



    private void getSecondKill() {
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getSecondKillList(new MBAUICallback<SecondKillListModel>() {
            @Override
            public void onSuccess(Boolean state, SecondKillListModel result) {
                // A null result leaves the current list, offset and fragment as they were.
                if (result == null) {
                    return;
                }
                List<SecondKillListModel.DataEntity> secondDataList = result.getData();
                // A non-empty list shows the top section; an empty one hides it and leaves the
                // fragment untouched.
                if (secondDataList.size() > 0) {
                    llTop.setVisibility(View.VISIBLE);
                    long time = result.getTime();
                    // The server time arrives in seconds; multiplying by 1000 gives milliseconds
                    // comparable with System.currentTimeMillis.
                    long timeTmp = time * 1000;
                    long currentTimeMillis = System.currentTimeMillis();
                    differenceTime = currentTimeMillis - timeTmp;
                    // The adapter gets the same offset, then the data, then the first item is
                    // selected with the server time.
                    secondKillTopAdapter.setDifferenceTime(differenceTime);
                    secondKillTopAdapter.setDataList(secondDataList);
                    secondKillTopAdapter.setPosition(0, timeTmp);
                    SecondKillListModel.DataEntity userDataEntity = secondDataList.get(0);

                    secondRecyclerView.scrollToPosition(0);
                    // Clearing before addAll makes secondList match the adapter's data, so click
                    // positions map to the same entries.
                    secondList.clear();
                    secondList.addAll(secondDataList);

                    String promotion_status;
                    // The first session's status is judged against currentTimeMillis, the device
                    // time read above.
                    if (DateFormatUtis.dateToStamp(userDataEntity.getSeckill_starttime()) < currentTimeMillis &&
                            currentTimeMillis < DateFormatUtis.dateToStamp(userDataEntity.getSeckill_endtime())) {
                        promotion_status = StringFog.decrypt(new byte[]{},
                                new byte[]{});
                    } else {
                        promotion_status = StringFog.decrypt(new byte[]{},
                                new byte[]{});
                    }

                    secondFragment.initData(secondDataList.get(0).getSeckill_id(), promotion_status);
                } else {
                    llTop.setVisibility(View.GONE);
                }
            }

            // Failures are ignored; the screen keeps whatever it last showed.
            @Override
            public void onFailure(int stateCode, String message) {

            }
        });
    }


}
