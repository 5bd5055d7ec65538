/*
 * Screen for message notification settings: it shows a general push switch, four topic switches
 * and two receive-time pickers, and sends each topic change to PassportService. initView binds the
 * views and sets the general switch from a stored boolean and the course switch from a cached
 * string. It then asks PassportService for the server-side switches and times and overwrites the
 * checkboxes and time labels with them. A click on a topic checkbox makes it unclickable and calls
 * changeNotieState, which adds a time for the audio and plan types; every outcome of that call
 * makes all four clickable again. The pickers, labels and timeIndex share one lazily built list of
 * 25 time labels, and each resume shows or hides a request overlay depending on whether
 * notifications are enabled.
 */
package com.garvirel.android.modules.main.app.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.helper.NotificationHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.passport.model.NoticeSwitchModle;
import com.garvirel.passport.service.PassportService;

import com.meituan.android.walle.WalleChannelReader;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息设置
 */
@Route(path = "/setting/msgnotice")
public class MessageNoticeActivity extends MBABaseActivity implements View.OnClickListener {
    private CheckBox cbMessage, cbKe, cbDis, cbWikiAudio, cbPlan;
    private MBAListItem itemNoticeTime, itemPlanNoticeTime;
    private boolean isMessageNotice;
    /**
     * Null until getTimeList first runs; after that it holds the same list for the life of the
     * activity.
     */
    private List<String> timeList;
    private View viewAlpha;
    private LinearLayout llRequest;
    private TextView tvRequest;

    /**
     * Type keys passed to PassportService as state_key. changeNotieState and showTimePickView
     * compare against TYPE_WIKI_AUDIO and TYPE_PLAN to pick which time label to read.
     */
    private final String TYPE_KE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private final String TYPE_DIS = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private final String TYPE_WIKI_AUDIO = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private final String TYPE_PLAN = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * Keys for switch states cached in MBASPUtil, read through getState by isClose.
     */
    private final String NOTICE_STATE_KE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private final String NOTICE_STATE_DIS = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private final String NOTICE_STATE_AUDIO = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * 切换switch状态
     */
    private void changeNotieState(String state_key, String state) {
        // Without a connection no request is made. A message is shown and all four checkboxes are
        // made clickable again, because onClick disabled one before calling. The checkbox keeps
        // the checked state the click gave it.
        if (!MBANetworkUtil.isNetworkConnected()) {
            MBAToast.show(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            cbDis.setClickable(true);
            cbKe.setClickable(true);
            cbWikiAudio.setClickable(true);
            cbPlan.setClickable(true);
            return;
        }
        // Only the audio and plan types carry a time; any other type sends an empty string. The
        // number comes from the label the item shows now, so a caller that changes the time must
        // set the label first.
        String time = "";
        if (TextUtils.equals(state_key, TYPE_WIKI_AUDIO)) {
            time = String.valueOf(timeIndex(itemNoticeTime.getMessageText()));
        } else if (TextUtils.equals(state_key, TYPE_PLAN)) {
            time = String.valueOf(timeIndex(itemPlanNoticeTime.getMessageText()));
        }

        // Both callbacks make all four checkboxes clickable, not just the one that was clicked; on
        // failure the server's message is also shown.
        BeanContext.getBean(PassportService.class).changeMessagePushSwitch(state_key, state, time, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess, Boolean extra) {
                cbDis.setClickable(true);
                cbKe.setClickable(true);
                cbWikiAudio.setClickable(true);
                cbPlan.setClickable(true);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBAToast.show(errorMsg);
                cbDis.setClickable(true);
                cbKe.setClickable(true);
                cbWikiAudio.setClickable(true);
                cbPlan.setClickable(true);
            }
        });
    }

    /**
     * 获取本地缓存状态
     */
    private String getState(String type) {
        // Returns what MBASPUtil stores under the key; the value for a key never written is
        // decided inside MBASPUtil.
        String state = MBASPUtil.getInstance().getStringValue(type);
        return state;
    }

    private List<String> getTimeList() {
        if (timeList != null) {
            return timeList;
        }
        timeList = new ArrayList<>();

        // The loop runs 25 times for i = -1..23. Index 0 holds one fixed label, indices 1 to 10
        // hold hours 0 to 9 in a prefixed form, and indices 11 to 24 hold hours 10 to 23. Hour h
        // therefore sits at index h + 1, e.g. hour 5 at index 6.
        for (int i = -1; i < 24; i++) {
            if (i == -1) {
                timeList.add(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            } else if (i < 10) {
                timeList.add(StringFog.decrypt(new byte[]{},
                        new byte[]{}) + i + StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            } else {
                timeList.add(i + StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }
        return timeList;
    }

    /**
     * 判断开关状态
     */
    private boolean isClose(String state_type) {
        // Only an exact match with one fixed string counts as closed. A missing or any other
        // cached value leaves the result false, so cbKe starts checked.
        boolean isClose = false;
        String state = getState(state_type);
        if (TextUtils.equals(state, StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            isClose = true;
        }
        return isClose;
    }

    private void setLayoutEbable() {
        // Runs on every resume, so a change in notification permission made while the screen was
        // hidden shows up when it returns. When notifications are off, the overlay and the request
        // bar with tv_request are visible; when on, both are gone.
        boolean isEnableNoti = NotificationHelper.isNotificationEnable(context.getApplicationContext());

        viewAlpha.setVisibility(isEnableNoti ? View.GONE : View.VISIBLE);
        llRequest.setVisibility(isEnableNoti ? View.GONE : View.VISIBLE);

        if (!isEnableNoti) {
            viewAlpha.setVisibility(View.VISIBLE);
        } else {
            viewAlpha.setVisibility(View.GONE);
        }

    }

    private String showTime(String time) {
        // Turns a server time value into a label. Null or empty input and one fixed value each map
        // to a fixed label. A number below 10 gets a prefix, as in getTimeList. Any other
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(time)) {
            return StringFog.decrypt(new byte[]{},
                    new byte[]{});
        }
        if (TextUtils.equals(time, StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            return StringFog.decrypt(new byte[]{},
                    new byte[]{});
        }
        int timeIndex = Integer.parseInt(time);

        if (timeIndex < 10) {
            return StringFog.decrypt(new byte[]{},
                    new byte[]{}) + timeIndex + StringFog.decrypt(new byte[]{},
                    new byte[]{});
        }

        return timeIndex + StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * Builds an OptionsPickerView over the shared time list, with colors taken from resource ids.
     */
    private void showTimePickView(String type) {
        OptionsPickerView<String> pvTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The matching checkbox's checked state picks the state string sent with the new
                // time. The callback writes the chosen label into the item before calling
                // changeNotieState, which reads that label back to get the time; swapping the two
                // steps would send the old time.
                String selectTime;
                if (TextUtils.equals(type, StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    selectTime = cbWikiAudio.isChecked() ? StringFog.decrypt(new byte[]{},
                            new byte[]{}) : StringFog.decrypt(new byte[]{},
                            new byte[]{});
                    itemNoticeTime.setMessageText(getTimeList().get(options1));
                } else {
                    selectTime = cbPlan.isChecked() ? StringFog.decrypt(new byte[]{},
                            new byte[]{}) : StringFog.decrypt(new byte[]{},
                            new byte[]{});
                    itemPlanNoticeTime.setMessageText(getTimeList().get(options1));
                }
                changeNotieState(type, selectTime);
            }
        })
                .setTitleText(StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .setTitleColor(ContextCompat.getColor(context, 2131100328))
                .setCancelColor(ContextCompat.getColor(context, 2131100328))
                .setSubmitColor(ContextCompat.getColor(context, 2131100329))
                .setSubmitText(StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .setTextColorCenter(ContextCompat.getColor(context, 2131100328))
                .setTitleBgColor(ContextCompat.getColor(context, 2131100030))
                .setDividerColor(ContextCompat.getColor(context, 2131099959))
                .setLineSpacingMultiplier(1.5f)
                .build();
        // The first selection shown comes from timeIndex applied to the label the item displays
        // now.
        pvTime.setPicker(getTimeList());
        if (TextUtils.equals(type, TYPE_WIKI_AUDIO)) {
            pvTime.setSelectOptions(timeIndex(itemNoticeTime.getMessageText()));
        } else {
            pvTime.setSelectOptions(timeIndex(itemPlanNoticeTime.getMessageText()));
        }
        pvTime.show();
    }

    /**
     * Linear search over the cached labels that returns position minus one. The label at index 6
     * gives 5, the first label gives -1, and text not in the list also gives -1.
     */
    private int timeIndex(String time) {
        for (int i = 0; i < getTimeList().size(); i++) {
            if (TextUtils.equals(time, getTimeList().get(i))) {
                return i - 1;
            }
        }
        return -1;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
                new byte[]{}));

        // The general switch defaults to on when nothing has been stored under this key.
        isMessageNotice = MBASPUtil.getInstance().getBooleanValue(StringFog.decrypt(new byte[]{},
                new byte[]{}), true);

        cbMessage = (CheckBox) findViewById(R.id.cb_message);
        cbMessage.setOnClickListener(this);
        cbMessage.setChecked(isMessageNotice);

        cbKe = (CheckBox) findViewById(R.id.cb_ke);
        cbKe.setOnClickListener(this);
        // The cached value is only a starting point; a successful getSwitches call below
        // overwrites cbKe. cbDis, cbWikiAudio and cbPlan get a checked state only from that call.
        cbKe.setChecked(!isClose(NOTICE_STATE_KE));

        cbDis = (CheckBox) findViewById(R.id.cb_dis);
        cbDis.setOnClickListener(this);

        cbWikiAudio = (CheckBox) findViewById(R.id.cb_wiki_audio_update);
        cbWikiAudio.setOnClickListener(this);

        cbPlan = (CheckBox) findViewById(R.id.cb_study_plan);
        cbPlan.setOnClickListener(this);

        itemNoticeTime = (MBAListItem) findViewById(R.id.item_notice_time);
        itemNoticeTime.setOnClickListener(this);

        itemPlanNoticeTime = (MBAListItem) findViewById(R.id.itme_plan_notice_time);
        itemPlanNoticeTime.setOnClickListener(this);

        viewAlpha = findViewById(R.id.view_alpha);
        viewAlpha.setOnClickListener(this);

        llRequest = findViewById(R.id.ll_request);
        tvRequest = findViewById(R.id.tv_request);
        tvRequest.setOnClickListener(this);
        GradientDrawableHelper.whit(tvRequest).setCornerRadius(10.0f);


        // On success each topic switch is checked only when its model field equals one fixed
        // string. Both time labels are formatted through showTime.
        BeanContext.getBean(PassportService.class).getSwitches(new MBAUICallback<NoticeSwitchModle>() {
            @Override
            public void onSuccess(Boolean isSuccess, NoticeSwitchModle modle) {
                cbWikiAudio.setChecked(TextUtils.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}), modle.getWiki_audio()));
                cbKe.setChecked(TextUtils.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}), modle.getKe_course()));
                cbDis.setChecked(TextUtils.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}), modle.getKe_distribution()));
                cbPlan.setChecked(TextUtils.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}), modle.getStudy_plan()));

                itemNoticeTime.setMessageText(showTime(modle.getWiki_audio_receivetime()));
                itemPlanNoticeTime.setMessageText(showTime(modle.getStudy_plan_receivetime()));

                // 渠道为空时读取 meta-data 中的渠道
                String channel = WalleChannelReader.getChannel(MBAContextManager.getInstance().getApplication().getApplicationContext());
                // The channel comes from WalleChannelReader, and an app meta-data entry is used
                // when that is empty.
                String channelStr = TextUtils.isEmpty(channel) ? MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{},
                        new byte[]{})) : channel;

                // For one specific channel, the audio and plan switches are turned off when the
                // server sent no receive time, even if their switch fields said on.
                if (channelStr.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    if (modle.getWiki_audio_receivetime() == null) cbWikiAudio.setChecked(false);
                    if (modle.getStudy_plan_receivetime() == null)
                        cbPlan.setChecked(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure only the message is shown; the checkboxes keep the states set above.
                MBAToast.show(errorMsg);
            }
        });

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_msg_notice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_message:
                // Only the new checked state is passed to UmengUtil; no PassportService request is
                // made for the general switch.
                boolean isChecked = cbMessage.isChecked();
                UmengUtil.umengPushSwitch(isChecked);
                break;
            case R.id.cb_ke:
                // By the time onClick runs the CheckBox has already toggled, so isChecked gives
                // the new state. The checkbox stays unclickable until a changeNotieState path
                // re-enables it. The toast is shown at once and does not wait for the request
                // result.
                String ke_Notice_state = cbKe.isChecked() ? StringFog.decrypt(new byte[]{},
                        new byte[]{}) : StringFog.decrypt(new byte[]{},
                        new byte[]{});
                cbKe.setClickable(false);
                changeNotieState(TYPE_KE, ke_Notice_state);
                MBAToast.show(cbKe.isChecked() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
            case R.id.cb_dis:
                // Same sequence as the course switch, sent with the distribution type and no time.
                String distribution_Notice_state = cbDis.isChecked() ? StringFog.decrypt(new byte[]{},
                        new byte[]{}) : StringFog.decrypt(new byte[]{},
                        new byte[]{});
                cbDis.setClickable(false);
                changeNotieState(TYPE_DIS, distribution_Notice_state);
                MBAToast.show(cbDis.isChecked() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
            case R.id.cb_wiki_audio_update:
                // Same sequence, but changeNotieState also sends the number for the label in
                // itemNoticeTime.
                String audio_Notice_state = cbWikiAudio.isChecked() ? StringFog.decrypt(new byte[]{},
                        new byte[]{}) : StringFog.decrypt(new byte[]{},
                        new byte[]{});
                cbWikiAudio.setClickable(false);
                changeNotieState(TYPE_WIKI_AUDIO, audio_Notice_state);
                MBAToast.show(cbWikiAudio.isChecked() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;

            case R.id.itme_plan_notice_time:
                // The plan time picker opens only while the plan switch is checked; otherwise the
                // click is ignored.
                if (!cbPlan.isChecked()) return;
                showTimePickView(TYPE_PLAN);
                break;
            case R.id.tv_request:
                NotificationHelper.requestNotificationEnable(context.getApplicationContext());
                break;

            case R.id.cb_study_plan:
                // Same sequence as the other topic switches; changeNotieState adds the time shown
                // in itemPlanNoticeTime.
                String plan_state = cbPlan.isChecked() ? StringFog.decrypt(new byte[]{},
                        new byte[]{}) : StringFog.decrypt(new byte[]{},
                        new byte[]{});

                cbPlan.setClickable(false);
                changeNotieState(TYPE_PLAN, plan_state);
                MBAToast.show(cbPlan.isChecked() ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;

            case R.id.item_notice_time:
                // The audio time picker opens only while the audio switch is checked.
                if (!cbWikiAudio.isChecked()) return;
                showTimePickView(TYPE_WIKI_AUDIO);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Calls setLayoutEbable after the base class has resumed, so the overlay always matches
        // the current permission state when the screen comes back.
        super.onResume();
        setLayoutEbable();
    }
}
