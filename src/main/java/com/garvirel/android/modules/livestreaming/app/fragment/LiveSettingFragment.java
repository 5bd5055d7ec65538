/*
 * Admin settings panel for a live room. It shows the discussion, question and replay switches, the
 * scheduled start time, the auto-start option, an admin list and a rank grid, and setRoomInfoData
 * fills all of them from the state in ViewModelManager. Every change the user makes goes through
 * updateRoomInfo. That method turns an edit key plus the checkbox state or the given content into
 * a value and sends it to LiveService under a loading dialog. When that succeeds, it sends a
 * ChatMessageTypeModel of the given system-message type on the ChatManager channel. The close and
 * end-live clicks are passed on to the host LivePlayActivity, which context must be.
 */
package com.garvirel.android.modules.livestreaming.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.adapter.LiveRankAdapter;
import com.garvirel.android.modules.livestreaming.app.adapter.LiveUserManagerAdapter;
import com.garvirel.android.modules.livestreaming.app.controller.LivePlayActivity;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.helper.UserSettingRankPopHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.helper.OptionsHelper;
import com.garvirel.framework.app.model.UserInfoConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.TimePickerView;

/**
 * 直播间管理设置
 */
public class LiveSettingFragment extends MBABaseFragment implements View.OnClickListener, OptionsHelper.OptionsChooseListener {


    private TextView tvEndLive;
    private LiveUserManagerAdapter adapterManager;
    private LiveRankAdapter adapterRank;
    /**
     * Set on each setRoomInfoData call from ViewModelManager's config model.
     */
    private LiveRoomConfigModel configModel;
    private String roomId;
    private LiveRoomInfo.Room_infoEntity roomInfo;
    private CheckBox cbForbidDiscuss, cbForbidQuestion, cbSupportReplay;
    private MBAListItem liveStartTime, liveAutoStart;
    /**
     * Assigned in initListener; the success callback of updateRoomInfo needs it to send the
     * channel message.
     */
    private ChatManager chatManager;

    /**
     * 更新直播间状态
     */
    public void updateRoomInfo(final String roomEdit, final String addSystemMsg) {
        // Passes null content, so any edit key that takes its value from content sends null.
        updateRoomInfo(roomEdit, addSystemMsg, null);
    }


    /**
     * 更新直播间状态
     */
    public void updateRoomInfo(final String roomEdit, final String addSystemMsg, final String content) {
        // The dialog is shown before the request and hidden in both the success and the failure
        // callback.
        MBALoadingDialog.showProgressDialog(context);
        String value = content;
        //1.更新数据到服务器
        // 2.更新成功发布通知

        final MessageModel messageModel = new MessageModel();
        // For the discussion switch, checked gives isOn 1 and value "1", and unchecked gives "0".
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(roomEdit)) {
            //禁止所有人互动
            if (cbForbidDiscuss.isChecked()) {
                messageModel.setIsOn(1);// 禁言状态为1
            } else {
                messageModel.setIsOn(0);
            }
            value = messageModel.getIsOn() + "";
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(roomEdit)) {
            //只允许向老师提问
            if (cbForbidQuestion.isChecked()) {
                messageModel.setIsOn(1);
            } else {
                messageModel.setIsOn(0);
            }
            value = messageModel.getIsOn() + "";
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(roomEdit)
                || StringFog.decrypt(new byte[]{},
                new byte[]{}).equals(roomEdit)) {
            // The two content-driven keys (start time and auto-start option) send the given
            // content unchanged, for example the formatted date from the time picker.
            value = content;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(roomEdit)) {
            //重播支持
            if (cbSupportReplay.isChecked()) {
                messageModel.setIsOn(0);
            } else {
                messageModel.setIsOn(1);
            }
            value = messageModel.getIsOn() + "";
        } else {
            // Any edit key that is not recognised sends an empty string as its value.
            value = "";
        }

        // The returned room entity is not read; success only triggers the chat broadcast built
        // from addSystemMsg and messageModel.
        BeanContext.getBean(LiveService.class).updateRoomInfo(roomId, roomEdit, value, new MBAUICallback<LiveRoomInfo.Room_infoEntity>() {

            @Override
            public void onSuccess(Boolean isRefresh, LiveRoomInfo.Room_infoEntity entity) {
                MBALoadingDialog.hideProgressDislog();
                ChatMessageTypeModel<MessageModel> messageTypeModel = new ChatMessageTypeModel<>(addSystemMsg, messageModel);
                // The model is serialised to JSON before it is sent, so receivers parse it as a
                // ChatMessageTypeModel.
                String message = MBAJsonUtils.objectToString(messageTypeModel);
                chatManager.sendChannelMessage(message);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });

    }

    /**
     * The parameter shadows the mView field; the widgets must already be found by initWidget, or
     * the setOnClickListener calls on them fail.
     */
    private void initListener(View mView) {
        mView.findViewById(R.id.iv_close).setOnClickListener(this);
        tvEndLive.setOnClickListener(this);
        cbForbidDiscuss.setOnClickListener(this);
        cbForbidQuestion.setOnClickListener(this);
        cbSupportReplay.setOnClickListener(this);
        chatManager = ChatManager.get();
    }


    private void initRankAdapter() {
        RecyclerView viewRank = (RecyclerView) mView.findViewById(R.id.recycle_view_rank);
        adapterRank = new LiveRankAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        viewRank.setLayoutManager(gridLayoutManager);
        viewRank.addItemDecoration(new GridItemDecoration(context, 19, 15, 2131100387));
        viewRank.setAdapter(adapterRank);
    }

    private void initUserAdapter() {
        RecyclerView viewUser = (RecyclerView) mView.findViewById(R.id.recycle_view_guanliyuan);
        adapterManager = new LiveUserManagerAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewUser.setLayoutManager(linearLayoutManager);
        viewUser.setAdapter(adapterManager);


        // Clicking an admin opens a UserSettingRankPopHelper popup for the user at that list
        // position.
        adapterManager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                LiveUserInfoModel infoModel = adapterManager.getDataList().get(position);
                UserSettingRankPopHelper.with(context).setModel(infoModel).show();
            }
        });
    }

    private void initWidget() {
        tvEndLive = (TextView) mView.findViewById(R.id.tv_end_live);
        cbForbidDiscuss = (CheckBox) mView.findViewById(R.id.cb_forbid_discuss);
        cbForbidQuestion = (CheckBox) mView.findViewById(R.id.cb_forbid_question);
        liveStartTime = (MBAListItem) mView.findViewById(R.id.live_start_time);
        liveAutoStart = (MBAListItem) mView.findViewById(R.id.live_auto_start);
        cbSupportReplay = (CheckBox) mView.findViewById(R.id.cb_support_replay);

        // Gives the end-live button a stroke of width 1 plus a fill colour.
        GradientDrawableHelper.whit(tvEndLive)
                .setStroke(1, R.color.yellow_ca9b4b)
                .setColor(R.color.yellow_FFC357);
    }

    public static LiveSettingFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        // The room id is stored under the same StringFog key that initView uses to read it back.
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), roomId);
        LiveSettingFragment fragment = new LiveSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showOptionPop(String titleName, List<UserInfoConfigModel.ConfigMoel> configMoels, String id) {
        // The popup is anchored on ll_parent, and the user's choice comes back through
        // onChooseResult.
        OptionsHelper.with(context)
                .setOptionsChooseListener(this)
                .setParams(titleName, configMoels)
                .setDefaultSeclect(id)
                .show(mView.findViewById(R.id.ll_parent));
    }

    //时间选择器
    private void showTimePickView() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the range begins on 1 January 1900 and ends at the
        // current moment, taken from endDate.
        startDate.set(1900, 0, 1);//设置起始时间

        Calendar endDate = Calendar.getInstance();
        //设置时间控件
        TimePickerView pvTime;
        //时间选择器
        pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted and sent as the content of a start-time edit, with
                // its own system-message type.
                String message = FormatHelper.formatDate3(date);
                //更新为后台
                updateRoomInfo(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}), message);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})//分别对应年月日时分秒的显示控制
                .setLabel("", "",
                        "", "", "", "")
                .setCancelText(StringFog.decrypt(new byte[]{}, new byte[]{}))//取消按钮文字

                .setLineSpacingMultiplier(1.5f)
                .setSubmitColor(ContextCompat.getColor(context, R.color.center_color)) //确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.center_color)) //取消按钮文字颜色
                .setTitleColor(ContextCompat.getColor(context, R.color.center_content_color))  //标题颜色
                .setTitleText(StringFog.decrypt(new byte[]{}, new byte[]{}))



                .setTitleBgColor(ContextCompat.getColor(context, R.color.center_color))
                .setBgColor(ContextCompat.getColor(context, R.color.white_color))//背景颜色
                .setDividerColor(ContextCompat.getColor(context, R.color.line_color))//分隔线颜色
                .setContentSize(16)   //滚轮文字大小



                .setRangDate(startDate, endDate)//起始时间和截止时间
                .build();


        Calendar selectedDate = Calendar.getInstance();//默认选中时间
        // The picker opens on the date parsed from the text in liveStartTime, which
        // setRoomInfoData fills from the room start time.
        selectedDate.setTime(DateFormatUtis.stringYearToDate(liveStartTime.getMessageText()));
        pvTime.setDate(selectedDate);
        pvTime.show();

    }

    private void typePickerView() {
        // Two options are built, each with a name and an ID; the text currently shown in
        // liveAutoStart is passed as the default selection.
        List<UserInfoConfigModel.ConfigMoel> configMoelArrayList = new ArrayList<>();
        UserInfoConfigModel.ConfigMoel configMoel0 = new UserInfoConfigModel.ConfigMoel();
        configMoel0.setName(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        configMoel0.setID(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        configMoelArrayList.add(configMoel0);

        UserInfoConfigModel.ConfigMoel configMoel1 = new UserInfoConfigModel.ConfigMoel();
        configMoel1.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        configMoel1.setID(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        configMoelArrayList.add(configMoel1);
        showOptionPop(StringFog.decrypt(new byte[]{},
                new byte[]{}), configMoelArrayList, liveAutoStart.getMessageText());
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // roomId stays null when the fragment was created without arguments.
        if (bundle != null) {
            roomId = bundle.getString(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }
        roomInfo = ViewModelManager.get().getRoomInfo().getRoom_info();
        // The order matters: widgets come first for the listeners and adapters, and
        // setRoomInfoData runs last because it needs the checkboxes and both adapters.
        initWidget();
        initRankAdapter();
        initUserAdapter();
        initListener(view);
        setRoomInfoData();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_live_setting;
    }

    @Override
    public void onChooseResult(String value, String name, boolean isOther) {
        // Whatever option is chosen, its value is sent as content with a fixed edit key and
        // message type; name and isOther are not used.
        updateRoomInfo(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}), value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭
            case R.id.iv_close:
                // The cast assumes the host activity is a LivePlayActivity.
                LivePlayActivity playActivity = (LivePlayActivity) context;
                playActivity.settingHidden(false, true);
                break;
            //结束直播
            case R.id.tv_end_live:
                LivePlayActivity playActivity1 = (LivePlayActivity) context;
                playActivity1.adminFinishLive(false);
                break;
            //禁止讨论
            case R.id.cb_forbid_discuss:
                // If ClickTimeUtil.canClick(3000) refuses the click, the checkbox state that the
                // click already flipped is toggled back and nothing is sent.
                if (!ClickTimeUtil.canClick(3000)) {
                    cbForbidDiscuss.toggle();
                    return;
                }
                //发送系统消息 更新到服务器
                updateRoomInfo(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
            //禁止提问
            case R.id.cb_forbid_question:
                if (!ClickTimeUtil.canClick(3000)) {
                    cbForbidQuestion.toggle();
                    return;
                }

                //发送系统消息 更新到服务器
                updateRoomInfo(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
            //重播支持
            case R.id.cb_support_replay:
                // Unlike the other two switches, the replay switch is not throttled.
                updateRoomInfo(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            //老师预约时间
            case R.id.live_start_time:
                // These two cases are reached only when setRoomInfoData has attached this
                // listener, which it does when the room status is not 2.
                showTimePickView();
                break;
            //老师自动开播设置
            case R.id.live_auto_start:
                typePickerView();
                break;
            default:
                break;
        }
    }


    /**
     * Public so it can be called again after the room state changes; it returns early when there
     * is no room info or the views are not created yet.
     */
    public void setRoomInfoData() {
        roomInfo = ViewModelManager.get().getRoomInfo().getRoom_info();
        if (roomInfo == null || cbForbidDiscuss == null) {
            return;
        }
        //禁言
        int can_talk = roomInfo.getRoom_can_talk();
        // A server flag of 1 means allowed, so the forbid checkbox is unchecked; any other value
        // checks it. Replay works the other way round: 1 checks its box.
        if (1 == can_talk) {
            cbForbidDiscuss.setChecked(false);
        } else {
            cbForbidDiscuss.setChecked(true);
        }
        //禁止提问
        int can_ask = roomInfo.getRoom_can_ask();
        if (1 == can_ask) {
            cbForbidQuestion.setChecked(false);
        } else {
            cbForbidQuestion.setChecked(true);
        }
        //重播
        int replay = roomInfo.getRoom_replay();
        if (1 == replay) {
            cbSupportReplay.setChecked(true);
        } else {
            cbSupportReplay.setChecked(false);
        }
        //老师预约时间
        liveStartTime.setMessageText(roomInfo.getRoom_starttime());
        //老师自动开播
        if (roomInfo.getRoom_start_type() == 0) {
            liveAutoStart.setMessageText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        } else {
            liveAutoStart.setMessageText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }


        int roomStatus = roomInfo.getRoom_status();
        // In status 2 the start-time and auto-start rows are made read-only: their listeners are
        // removed and their right view type is set to 0.
        if (2 == roomStatus) {
            liveStartTime.setOnClickListener(null);
            liveAutoStart.setOnClickListener(null);

            liveStartTime.setRightViewType(0);
            liveAutoStart.setRightViewType(0);


        } else {
            liveStartTime.setOnClickListener(this);
            liveAutoStart.setOnClickListener(this);
        }
        //管理员列表
        LiveRoomConfigModel configModel = ViewModelManager.get().getConfigModel();
        this.configModel = configModel;
        if (configModel == null) {
            return;
        }
        //管理员列表信息
        adapterManager.setDataList(configModel.getAdmin_list());
        //土豪排名
        adapterRank.setDataList(this.configModel.getRank_list());

    }
}
