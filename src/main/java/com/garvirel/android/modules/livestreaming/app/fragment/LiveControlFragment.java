/*
 * Shows the live-room control panel: the guest strip with online markers, the connected-guest
 * count, the screen layout options and the host actions. initView binds the views, wires the click
 * listeners, builds both lists and then calls setData, which reads the room config and role from
 * ViewModelManager. setData and setUserNumberChange are public and re-read that shared state each
 * time they run, so they can be called again after the config or the RTC connection list changes.
 * Host actions either update one room-info key or clear all seats through LiveService behind a
 * loading dialog, and on success send a typed channel message through ChatManager. Role 3 sees the
 * video controls and the leave and refresh buttons; every other role has them hidden.
 */
package com.garvirel.android.modules.livestreaming.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.adapter.LiveScreenSelectAdapter;
import com.garvirel.android.modules.livestreaming.app.adapter.LiveUserGuestAdapter;
import com.garvirel.android.modules.livestreaming.app.controller.LivePlayActivity;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveScreenSelectModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.helper.LiveDataHelper;
import com.garvirel.android.modules.livestreaming.helper.UserSettingPopHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播管理
 */
public class LiveControlFragment extends MBABaseFragment implements View.OnClickListener {
    /**
     * Shows the count built in setUserNumberChange from guests found in the RTC connection list.
     */
    private TextView tvConnectNumber;
    private RecyclerView guestRecyclerView;
    private LiveUserGuestAdapter userGuestAdapter;
    private LinearLayout llVideoControl;
    private ConstraintLayout clLeaveVoice;
    private LiveScreenSelectAdapter screenSelectAdapter;
    /**
     * Screen layout options, filled by screenStyleData and handed to screenSelectAdapter.
     */
    private List<LiveScreenSelectModel> list;
    private CheckBox cbMainStyle;
    private TextView tvRefresh;
    /**
     * Taken from ViewModelManager on every setData call; the main-style checkbox writes its layout
     * type back into it before sending it to the server.
     */
    private LiveRoomConfigModel configModel;
    /**
     * Role code from ViewModelManager: 3 shows the host controls, and 1 stops guest taps from
     * opening the settings popup.
     */
    private int ruRole;
    //房间号
    private String roomId;
    private LinearLayout llParent;

    @Override
    protected void initView(View view) {
        tvConnectNumber = view.findViewById(R.id.tv_connect_number);
        llVideoControl = view.findViewById(R.id.ll_video_control);
        clLeaveVoice = view.findViewById(R.id.cl_leave_voice);
        tvRefresh = view.findViewById(R.id.tv_refresh);
        llParent = view.findViewById(R.id.ll_parent);
        // Captured once here and used by every LiveService call in this fragment.
        roomId = ViewModelManager.get().getRoomId();
        // Order matters: initListener uses tvRefresh found above, and setData runs last because it
        // returns early while userGuestAdapter is still null.
        initListener();
        initGuestAdapter();
        initScreenAdapter();
        setData();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_live_control;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ((LivePlayActivity) context).settingHidden(false, false);
                break;
            case R.id.tv_apply_leave://嘉宾下麦
                // Returns early when canClick(3000) refuses, so repeated taps do not start
                // overlapping seat requests.
                if (!ClickTimeUtil.canClick(3000)) {
                    return;
                }
                guestLeave();
                break;
            case R.id.tv_banning_allow_talk:
                if (!ClickTimeUtil.canClick(3000)) {
                    return;
                }
                setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.cb_discuss://开启讨论
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv_refresh://刷新直播
                // Only sends a null-payload channel message; no server request is made for a
                // refresh.
                ChatMessageTypeModel message = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{},
                        new byte[]{}), null);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(message));
                break;
            case R.id.cb_main_style:
                if (!ClickTimeUtil.canClick(3000)) {
                    // A CheckBox has already flipped its checked state before onClick runs, so a
                    // throttled tap toggles it back to keep it matching configModel.
                    cbMainStyle.toggle();
                    return;
                }
                // Checked maps to layout type 1 and unchecked to 0; setData reads the same mapping
                // back to restore the box.
                if (cbMainStyle.isChecked()) {
                    configModel.getLayoutConfig().setType(1);
                } else {
                    configModel.getLayoutConfig().setType(0);
                }
                // The whole layout config is serialized and sent as the value of a single
                // room-info key.
                String layoutJson = MBAJsonUtils.objectToString(configModel.getLayoutConfig());
                setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), layoutJson);
                break;
            default:
        }
    }

    //下麦
    private void guestLeave() {
        // The dialog is hidden on both success and failure; on success a channel message is
        // broadcast, and on failure only the server message is toasted.
        MBALoadingDialog.showProgressDialog(context);
        // leaveSeatAll builds a seat payload for every seat, which is serialized to JSON for
        // joinLeaveSeat.
        String seatJson = MBAJsonUtils.objectToString(LiveDataHelper.leaveSeatAll());
        BeanContext.getBean(LiveService.class).joinLeaveSeat(roomId, seatJson, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean flag, NormalDataModel result) {
                MBALoadingDialog.hideProgressDislog();
                ChatMessageTypeModel message = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{},
                        new byte[]{}), null);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(message));
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    private void initListener() {
        mView.findViewById(R.id.iv_back).setOnClickListener(this);
        CheckBox cbDiscuss = mView.findViewById(R.id.cb_discuss);
        cbMainStyle = mView.findViewById(R.id.cb_main_style);
        TextView tvApplyLeave = mView.findViewById(R.id.tv_apply_leave);
        TextView tvBanningAllowTalk = mView.findViewById(R.id.tv_banning_allow_talk);
        // Both action buttons get a white fill with a 1dp stroke.
        GradientDrawableHelper.whit(tvApplyLeave).setColor(R.color.app_white).setStroke(MBADimension.dip2px(1), R.color.fcf7a43);
        GradientDrawableHelper.whit(tvBanningAllowTalk).setColor(R.color.app_white).setStroke(MBADimension.dip2px(1), R.color.fcf7a43);
        // All controls share this fragment as their listener, and onClick dispatches on the view
        // id.
        cbDiscuss.setOnClickListener(this);
        cbMainStyle.setOnClickListener(this);
        tvApplyLeave.setOnClickListener(this);
        tvBanningAllowTalk.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
    }

    /**
     * 配置嘉宾列表
     */
    private void initGuestAdapter() {
        guestRecyclerView = mView.findViewById(R.id.guest_recyclerView);
        userGuestAdapter = new LiveUserGuestAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The guests are laid out as a horizontal strip.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        guestRecyclerView.setLayoutManager(manager);
        guestRecyclerView.setAdapter(userGuestAdapter);
        userGuestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Role 1 cannot open the per-guest settings; any other role opens the popup for
                // the tapped guest model.
                if (ruRole == 1) {
                    return;
                }
                LiveUserInfoModel model = userGuestAdapter.getDataList().get(position);
                UserSettingPopHelper.with(context).setModel(model).show();
            }
        });
    }

    /**
     * 设置屏幕展示方式数据
     */
    private void initScreenAdapter() {
        RecyclerView recyclerView = mView.findViewById(R.id.screen_recyclerView);
        screenSelectAdapter = new LiveScreenSelectAdapter();
        // Two-column grid, spaced by the item decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridItemDecoration(context, 12, 25, R.color.background));
        // The list must exist before screenStyleData fills it.
        list = new ArrayList<>();
        recyclerView.setAdapter(screenSelectAdapter);
        screenStyleData();
    }

    /**
     * 屏幕展示方式列表
     */
    private void screenStyleData() {
        // Cleared first so that a repeated call does not duplicate the entries.
        list.clear();
        // Each entry takes a label and two icon pairs; this first entry repeats its first pair as
        // the second, while the others use separate _main icons.
        list.add(new LiveScreenSelectModel(StringFog.decrypt(new byte[]{}, new byte[]{}), R.mipmap.icon_screen_balance, R.mipmap.icon_screen_balance_normal, R.mipmap.icon_screen_balance, R.mipmap.icon_screen_balance_normal));
        list.add(new LiveScreenSelectModel(StringFog.decrypt(new byte[]{}, new byte[]{}), R.mipmap.icon_screen_video, R.mipmap.icon_screen_video_normal, R.mipmap.icon_screen_video_main, R.mipmap.icon_screen_video_main_normal));
        list.add(new LiveScreenSelectModel(StringFog.decrypt(new byte[]{}, new byte[]{}), R.mipmap.icon_screen_audio, R.mipmap.icon_screen_audio_normal, R.mipmap.icon_screen_audio_main, R.mipmap.icon_screen_audio_main_normal));
        list.add(new LiveScreenSelectModel(StringFog.decrypt(new byte[]{}, new byte[]{}), R.mipmap.icon_screen_style4, R.mipmap.icon_screen_style4_normal, R.mipmap.icon_screen_style4_main, R.mipmap.icon_screen_style4_main_normal));
        list.add(new LiveScreenSelectModel(StringFog.decrypt(new byte[]{}, new byte[]{}), R.mipmap.icon_screen_style5, R.mipmap.icon_screen_style5_normal, R.mipmap.icon_screen_style5_main, R.mipmap.icon_screen_style5_main_normal));
        screenSelectAdapter.setDataList(list);
    }

    /**
     * 修改房间
     */
    private void setUserData(String key, String value) {
        // Generic room update: one key/value pair goes to updateRoomInfo. Success hides the dialog
        // and broadcasts a channel message; failure hides it and toasts the server message.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(LiveService.class).updateRoomInfo(roomId, key, value, new MBAUICallback<LiveRoomInfo.Room_infoEntity>() {
            @Override
            public void onSuccess(Boolean flag, LiveRoomInfo.Room_infoEntity result) {
                MBALoadingDialog.hideProgressDislog();
                ChatMessageTypeModel message = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{},
                        new byte[]{}), null);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(message));
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 设置参数
     */
    public void setData() {
        // Config and role are re-read on every call, so the panel follows the current shared state
        // rather than a cached copy.
        configModel = ViewModelManager.get().getConfigModel();
        ruRole = ViewModelManager.get().getRuRole();
        // ruRole is still updated before this guard, even when the method bails out because the
        // views are not built yet or there is no guest list.
        if (configModel == null || configModel.getGuest_list() == null || userGuestAdapter == null) {
            return;
        }
        // Replaces the whole guest list and returns the strip to its first item.
        userGuestAdapter.clear();
        userGuestAdapter.setDataList(configModel.getGuest_list());
        guestRecyclerView.scrollToPosition(0);
        userGuestAdapter.notifyDataSetChanged();
        // Recomputes the online flags and the count for the new guest list.
        setUserNumberChange();
        if (ruRole == 3) {
            llVideoControl.setVisibility(View.VISIBLE);
            clLeaveVoice.setVisibility(View.VISIBLE);
            tvRefresh.setVisibility(View.VISIBLE);
            llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
        } else {
            llVideoControl.setVisibility(View.GONE);
            clLeaveVoice.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.GONE);
            llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // The layout checkbox and the adapter are synced only when the video controls are visible,
        // which means role 3.
        if (llVideoControl.getVisibility() == View.GONE) {
            return;
        }

        if (configModel.getLayoutConfig() != null) {
            // Type 1 checks the box and switches the adapter to main style; if the layout config
            // is null, the box keeps its previous state.
            cbMainStyle.setChecked(configModel.getLayoutConfig().getType() == 1);
            screenSelectAdapter.setMainStyle(configModel.getLayoutConfig().getType() == 1);
        }
        screenSelectAdapter.notifyDataSetChanged();
    }

    public void setUserNumberChange() {
        if (userGuestAdapter == null || configModel == null || configModel.getGuest_list() == null) {
            return;
        }

        // Integer ids are compared against each guest's getRu_id with contains.
        List<Integer> rtcConnectList = ViewModelManager.get().getRtcConnectList();
        int connectNumber = 0;
        // Example: guests with ids 5, 7 and 9 and a connection list of [7, 9, 12] mark 7 and 9
        // online and 5 offline, giving a count of 2; id 12 is ignored because it is not a guest.
        for (LiveUserInfoModel model : configModel.getGuest_list()) {

            // Null guest entries are skipped and not counted.
            if (model == null) {
                continue;
            }

            if (rtcConnectList.contains(model.getRu_id())) {
                connectNumber++;
                model.setRu_is_online(true);
            } else {
                model.setRu_is_online(false);
            }

        }
        // The label is a prefix, then the count, then a suffix.
        tvConnectNumber.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}) + connectNumber + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Redraws the guest items so the online flags set above show up.
        userGuestAdapter.notifyDataSetChanged();
    }
}
