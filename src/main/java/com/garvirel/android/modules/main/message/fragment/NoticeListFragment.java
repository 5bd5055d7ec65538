/*
 * Shows one page of message groups for a given type and keeps the parent MessageActivity's unread
 * counters in step. The type comes from the fragment arguments. On every resume, loadData()
 * fetches the groups from MainService, fills the adapter and sums their new-message counts into
 * one of the activity's two counters. A tap opens the group's message list through the router.
 * askDialog() confirms with the user, asks the service to clear read messages of this type, then
 * reloads.
 */
package com.garvirel.android.modules.main.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.message.adapter.MessageGroupAdapter;
import com.garvirel.android.modules.main.message.controller.MessageActivity;
import com.garvirel.android.modules.main.message.model.MessageGroupListModel;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心的一页：通知或私信的消息分组列表
 */
public class NoticeListFragment extends MBABaseFragment {

    /**
     * Argument key for the list type, written by newInstance and read in initView.
     */
    private static final String TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});

    private String type;
    private MessageGroupAdapter adapter;

    public static NoticeListFragment newInstance(String type) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.message_fragment_notice_list;
    }

    @Override
    protected void initView(View mView) {
        // Without arguments the type stays null and is passed to the service as is.
        type = getArguments() != null ? getArguments().getString(TYPE) : null;
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageGroupAdapter();
        recyclerView.setAdapter(adapter);
        // Each tap reads the group at that position and passes its id, origin id as a string, type
        // and name as route parameters.
        adapter.setOnItemClickListener((view, position) -> {
            MessageGroupListModel model = adapter.getDataList().get(position);
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getGroup_id());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(model.getGroup_origin_id()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getGroup_type());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getGroup_name());
            MBARouterManager.getInstance().open("/message/content/list", params);
        });
    }

    @Override
    public void onResume() {
        // Reloading on each resume refreshes the list and the counter after returning from a
        // group's messages.
        super.onResume();
        loadData();
    }

    private void loadData() {
        BeanContext.getBean(MainService.class).getMessageGroupList(type, new MBAUICallback<MessageGroupListModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, List<MessageGroupListModel> list) {
                // The adapter receives the new list whole, replacing the old one.
                adapter.setDataList(list);
                int number = 0;
                // The counter is the sum of new counts over all groups; for example, 2, 0 and 5
                // give 7.
                for (MessageGroupListModel model : list) {
                    number += model.getMessage_new_count();
                }
                // Which counter is set depends on this fragment's position in the parent
                // FragmentManager's list, not on type.
                if (context instanceof MessageActivity) {
                    // 第一页为通知，第二页为私信
                    if (getParentFragmentManager().getFragments().indexOf(NoticeListFragment.this) == 0) {
                        ((MessageActivity) context).setNotifyNumber(number);
                    } else {
                        ((MessageActivity) context).setPrivateNumber(number);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * 询问是否清除已读消息
     */
    public void askDialog() {
        AskDialog dialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setOnRightClick(view -> {
            // The dialog closes before the request, so it does not wait for the result.
            dialog.dismiss();
            BeanContext.getBean(MainService.class).clearReadMessage(type, new MBAUICallback<NormalDataModel>() {
                @Override
                public void onSuccess(Boolean isSuccess, NormalDataModel model) {
                    // Reloads so the cleared groups and the recomputed counter appear.
                    loadData();
                }

                @Override
                public void onFailure(int code, String message) {
                    MBAToast.show(message);
                }
            });
        });
        dialog.show();
    }
}
