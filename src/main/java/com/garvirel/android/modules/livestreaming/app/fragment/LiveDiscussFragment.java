/*
 * Shows the room's chat discussion: history pages come from LiveService and live messages come
 * from ChatManager. initView reads the room id, room info and role, builds the adapter, and
 * registers chatRtmpListener so that messages received on the channel and this client's own sent
 * messages both pass through setMessageData. lazyLoadData fixes a timestamp and requests page 0,
 * and the refresh helper asks for later pages through onRefreshData. A role-3 user in a room whose
 * status is not 3 can long-press a message to recall it or tap an avatar to open the
 * talk-permission popup. A recall broadcasts a message, and when that message comes back, the item
 * with the matching id is removed from the list.
 */
package com.garvirel.android.modules.livestreaming.app.fragment;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.adapter.ChatMessageAdapter;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.helper.ChatHideMessagePopHelper;
import com.garvirel.android.modules.livestreaming.helper.UserCanTalkPopHelper;
import com.garvirel.android.modules.livestreaming.interfaces.ChatRtmpListener;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.helper.MBARefreshHelper1;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/**
 * 讨论
 */
public class LiveDiscussFragment extends BaseLazyFragment implements OnMBARefreshListener {

    private RecyclerView recyclerView;
    private ChatMessageAdapter adapter;
    private ChatManager chatManager;
    private TextView tvEmpty;
    //房间号
    private String roomId;
    /**
     * Set once in lazyLoadData and passed with every page request, so all pages are fetched
     * against the same time value.
     */
    private String todayHMS;
    private LiveRoomInfo liveRoomInfo;
    private int ruRole;
    /**
     * Drives paging and appending; its page size sets the size of the first request.
     */
    private MBARefreshHelper1<MessageModel> refreshHelper;

    /**
     * Own messages are added only through onSendMessageSuccess, so a send that fails never appears
     * in the list.
     */
    private ChatRtmpListener chatRtmpListener = new ChatRtmpListener() {
        @Override
        public void onMessageReceivedChannel(RtmMessage rtmMessage, RtmChannelMember fromMember) {
            String msg = rtmMessage.getText();
            setMessageData(msg);
        }

        @Override
        public void onSendMessageSuccess(String msg) {
            setMessageData(msg);
        }
    };

    /**
     * Arguments are an empty bundle; everything the fragment needs is read from ViewModelManager.
     */
    public static LiveDiscussFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveDiscussFragment discussFragment = new LiveDiscussFragment();
        discussFragment.setArguments(bundle);
        return discussFragment;
    }

    @Override
    protected void initView(View view) {
        roomId = ViewModelManager.get().getRoomId();
        tvEmpty = view.findViewById(R.id.tv_empty);
        liveRoomInfo = ViewModelManager.get().getRoomInfo();
        ruRole = ViewModelManager.get().getRuRole();
        MBARefreshLayout refreshLayout = (MBARefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshHelper = new MBARefreshHelper1<>(refreshLayout, this);
        initAdapter();
        chatManager = ChatManager.get();
        // The listener is registered with the shared ChatManager here, after the adapter exists
        // for setMessageData to use.
        chatManager.registerListener(chatRtmpListener);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_live_discuss;
    }

    @Override
    protected void lazyLoadData() {
        todayHMS = DateFormatUtis.getTodayHMS();
        // The empty view stays visible until a page returns at least one message.
        tvEmpty.setVisibility(View.VISIBLE);
        onRefreshData(0, refreshHelper.getPageSize());
    }

    @Override
    public void onRefreshData(int page, int pagesize) {
        getData(page, pagesize);
    }

    /**
     * 获取数据
     */
    private void getData(int page, int pagesize) {
        // Without a room id the user gets a toast and no request is sent.
        if (TextUtils.isEmpty(roomId)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        BeanContext.getBean(LiveService.class).getChatMessageList(roomId, page, pagesize, todayHMS, new MBAUICallback<MessageModel>() {
            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean flag, List<MessageModel> result) {
                // There are three cases: page 0 with no data keeps the empty view; any data hides
                // it, passes it to the helper and scrolls to the newest item; a later page with no
                // data ends loading and disables further refresh.
                if (page == 0 && result.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else if (result.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    //加载数据
                    refreshHelper.setSetData(adapter, result);
                    // For example, 20 results scroll to position 19.
                    recyclerView.scrollToPosition(result.size() - 1);
                } else {
                    refreshHelper.finishLoading();
                    refreshHelper.setRefreshEnable(false);
                }
            }
        });
    }

    private void initAdapter() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        adapter = new ChatMessageAdapter();
        adapter.setRoomInfo(liveRoomInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnMessageLongClickListener(new ChatMessageAdapter.OnMessageLongClickListener() {
            @Override
            public void longClick(int position, View view) {

                // Only role 3 may act, and never while the room status is 3.
                if (ruRole != 3 || 3 == liveRoomInfo.getRoom_info().getRoom_status()) {
                    return;
                }

                //弹出
                ChatHideMessagePopHelper.with(context)
                        .show(view)
                        .setOnHideMessageClickListener(new ChatHideMessagePopHelper.OnHideMessageClickListener() {
                            @Override
                            public void onRecall() {//撤回消息
                                recallMessage(position);
                            }
                        });

            }
        });

        adapter.setOnHeadClickListener(new ChatMessageAdapter.OnHeadClickListener() {
            @Override
            public void headClick(int position) {
                if (ruRole != 3 || 3 == liveRoomInfo.getRoom_info().getRoom_status()) {
                    return;
                }
                canTalk(position);
            }
        });

    }

    //撤回信息
    private void recallMessage(int position) {
        List<MessageModel> messageList = adapter.getDataList();
        final MessageModel model = messageList.get(position);
        if (model == null) {
            return;
        }
        // messageKey is set to talk_id so that the broadcast payload carries the id that
        // setMessageData matches against.
        model.setMessageKey(model.getTalk_id());
        BeanContext.getBean(LiveService.class).recallMessage(model.getTalk_id(), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean flag, NormalDataModel result) {
                // The recall is broadcast only after the server accepts it.
                ChatMessageTypeModel message = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{}, new byte[]{}), model);
                chatManager.sendChannelMessage(MBAJsonUtils.objectToString(message));
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 设置是否能发言
     */
    private void canTalk(int position) {
        MBALoadingDialog.showProgressDialog(context);
        List<MessageModel> messageList = adapter.getDataList();
        final MessageModel model = messageList.get(position);
        // The user is looked up by talk name, and the popup shows the server's result rather than
        // the message data.
        BeanContext.getBean(LiveService.class).getUserInfo(roomId, model.getTalk_user_name(), new MBAUICallback<LiveUserInfoModel>() {
            @Override
            public void onSuccess(Boolean flag, LiveUserInfoModel result) {
                MBALoadingDialog.hideProgressDislog();
                UserCanTalkPopHelper.with(context).setModel(result).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 设置讨论数据
     */
    private void setMessageData(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Parsed in two steps: the outer envelope, then its payload re-read as a MessageModel from
        // toString; an empty message or a null at any step is silently dropped.
        ChatMessageTypeModel model = MBAJsonUtils.jsonToModel(msg, ChatMessageTypeModel.class);

        if (model == null) {
            return;
        }

        Object messageModel = model.getMessageModel();
        if (messageModel == null) {
            return;
        }
        MessageModel messageModel1 = MBAJsonUtils.jsonToModel(messageModel.toString(), MessageModel.class);
        if (messageModel1 == null) {
            return;
        }
        //收到消息并显示出来
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getMessageType())) {
            //发送消息
            refreshHelper.addLastData(adapter, messageModel1);
            adapter.notifyItemRangeChanged(adapter.getDataList().size(), 1);
            // Scrolls to the newest item after the append.
            recyclerView.scrollToPosition(adapter.getDataList().size() - 1);
            if (adapter.getDataList().size() > 0) {
                tvEmpty.setVisibility(View.GONE);
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getMessageType())) {
            //撤回消息
            String messageId = messageModel1.getMessageKey();
            List<MessageModel> list = adapter.getDataList();
            // Linear scan that removes only the first item whose talk_id matches; if none matches,
            // the list is unchanged.
            for (int i = 0; i < list.size(); i++) {
                MessageModel model1 = list.get(i);
                if (messageId.equals(model1.getTalk_id())) {
                    adapter.deleteItem(i);
                    break;
                }
            }
        }
    }
}
