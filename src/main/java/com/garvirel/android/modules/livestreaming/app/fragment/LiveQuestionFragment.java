/*
 * Shows the question messages of the current live room in a list, with an empty-state label. On
 * lazy load it records the current time with DateFormatUtis.getTodayHMS and asks LiveService for
 * page 0, passing the room id, that time and the refresh helper's page size; further pages arrive
 * through onRefreshData. Live messages come from a ChatRtmpListener registered with ChatManager in
 * initView, and each is parsed, filtered by message type and appended to the list. initView must
 * run before lazyLoadData, because it sets roomId, tvEmpty, refreshHelper and adapter.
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
import com.garvirel.android.modules.livestreaming.app.adapter.ChatQuestionAdapter;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.interfaces.ChatRtmpListener;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper1;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

public class LiveQuestionFragment extends BaseLazyFragment implements OnMBARefreshListener {

    private RecyclerView recyclerView;
    private ChatQuestionAdapter adapter;
    private TextView tvEmpty;
    private String todayHMS, roomId;
    private MBARefreshHelper1<MessageModel> refreshHelper;
    private LiveRoomInfo liveRoomInfo;

    /**
     * Received channel messages and this client's own successfully sent messages both pass their
     * raw JSON text to setMessageData, so both are shown the same way.
     */
    private ChatRtmpListener chatRtmpListener = new ChatRtmpListener() {
        @Override
        public void onMessageReceivedChannel(RtmMessage message, RtmChannelMember fromMember) {

            setMessageData(message.getText());
        }

        @Override
        public void onSendMessageSuccess(String message) {
            setMessageData(message);
        }
    };


    /**
     * 获取聊天数据
     */
    private void getData(final int index, int pageSize) {
        // Without a room id from ViewModelManager no request is made; a toast is shown and the
        // list is left as it is.
        if (TextUtils.isEmpty(roomId)) {
            MBAToast.show(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }
        // todayHMS is the time captured in lazyLoadData, so every page of one load is requested
        // with the same time value.
        BeanContext.getBean(LiveService.class).getChatQuestionList(roomId, index, pageSize, todayHMS, new MBAUICallback<MessageModel>() {

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBAToast.show(errorMessage);
            }

            @Override
            public void onSuccess(Boolean isRefresh, List<MessageModel> dataList) {
                // There are three outcomes. An empty first page shows the empty label. Any
                // non-empty page goes to the refresh helper, and the list scrolls to that page's
                // last index (20 items gives position 19). An empty later page stops loading and
                // turns refresh off.
                if (index == 0 && dataList.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else if (dataList.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    // 将查询到的数据 设置给列表控件
                    refreshHelper.setSetData(adapter, dataList);
                    // 滚动到指定位置的指定数据
                    recyclerView.scrollToPosition(dataList.size() - 1);
                } else {
                    refreshHelper.finishLoading();
                    refreshHelper.setRefreshEnable(false);
                }
            }
        });

    }

    /**
     * Depends on mView already being inflated; initView calls it after the refresh helper exists.
     */
    private void initAdapter() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycleView);
        adapter = new ChatQuestionAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The arguments bundle is left empty because the room id is read from ViewModelManager in
     * initView.
     */
    public static LiveQuestionFragment newInstance() {
        Bundle args = new Bundle();
        LiveQuestionFragment fragment = new LiveQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置聊天信息到 View
     */
    private void setMessageData(String message) {
        // Each parsing step returns quietly when it fails: empty text, JSON that does not map, a
        // message type other than the expected one, or a missing payload.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // json  to ChatMessageTypeModel
        ChatMessageTypeModel typeModel = MBAJsonUtils.jsonToModel(message, ChatMessageTypeModel.class);
        if (typeModel == null) {
            return;
        }
        // 检查消息类型是否正确
        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(typeModel.getMessageType())) {
            return;
        }
        Object objectModel = typeModel.getMessageModel();
        if (objectModel == null) {
            return;
        }
        // json  to  MessageModel
        MessageModel messageModel = MBAJsonUtils.jsonToModel(objectModel.toString(), MessageModel.class);
        if (messageModel == null) {
            return;
        }
        // The message is appended at the end and the list scrolls to the new last index; with 5
        // items that is position 4.
        refreshHelper.addLastData(adapter, messageModel);
        adapter.notifyItemRangeChanged(adapter.getDataList().size(), 1);
        // 滚动到指定位置的指定数据
        recyclerView.scrollToPosition(adapter.getDataList().size() - 1);
        if (adapter.getDataList().size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        }

    }


    @Override
    protected void initView(View view) {
        // The room id and room info come from the shared ViewModelManager, not from the fragment
        // arguments.
        roomId = ViewModelManager.get().getRoomId();
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        liveRoomInfo = ViewModelManager.get().getRoomInfo();
        MBARefreshLayout refreshLayout = (MBARefreshLayout) view.findViewById(R.id.refreshView);
        refreshHelper = new MBARefreshHelper1<MessageModel>(refreshLayout, this);
        initAdapter();
        // From this point on, chat messages feed setMessageData, which uses the refreshHelper and
        // adapter created above.
        ChatManager.get().registerListener(chatRtmpListener);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_live_question;
    }

    @Override
    protected void lazyLoadData() {

        // The empty label is first set from what the adapter already holds; the request that
        // follows can then change it.
        if (adapter == null || adapter.getDataList().size() <= 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        todayHMS = DateFormatUtis.getTodayHMS();
        onRefreshData(0, refreshHelper.getPageSize());
    }

    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        // Called by the refresh helper with its page index and size, and by lazyLoadData for page
        // 0.
        getData(pageIndex, pageSize);
    }
}
