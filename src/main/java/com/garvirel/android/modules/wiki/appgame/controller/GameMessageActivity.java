/*
 * Shows a list of game user messages that arrive as a JSON string in the route parameters, so the
 * page fetches nothing itself. initView parses that string into a GameUserMessageModel and sets up
 * the status bar and a toolbar with a right-hand text action. It fills the adapter only when there
 * is at least one message, and otherwise shows the empty view. Tapping a message records it as
 * read through GameUserMessageModel.saveReadMessageArray, then routes onward with the message
 * serialized back to JSON. The toolbar action opens a confirmation dialog, and its confirm button,
 * handled in the same onClick, marks every message read.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.adapter.GameMessageAdapter;
import com.garvirel.android.modules.wiki.appgame.model.GameUserMessageModel;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/game/message")
public class GameMessageActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * Placeholder container that setEmptyLayout shows in place of the recycler when the adapter
     * holds no rows.
     */
    private LinearLayout llEmpty;
    private RecyclerView mRecycler;
    private GameMessageAdapter adapter;
    /**
     * Parsed once in initView and read again by allRead when the user confirms marking everything
     * read.
     */
    private GameUserMessageModel messageModel;
    private MBARefreshLayout refreshLayout;
    /**
     * Kept in a field so the confirm branch of onClick can dismiss the dialog that the toolbar tap
     * created.
     */
    private Dialog dialog;

    @Override
    protected int layoutId() {
        return 2131493655;
    }

    /**
     * 全部标为已读
     */
    private void allRead(){
        // With no parsed model there is nothing to mark, so a toast replaces the loop.
        if(messageModel==null){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        List<GameUserMessageModel.MessagesBean> list = messageModel.getMessages();
        // Each message is saved through the same static helper that item taps use, so both paths
        // record read state the same way.
        for(GameUserMessageModel.MessagesBean bean:list){
            GameUserMessageModel.saveReadMessageArray(bean);
        }

    }

    private void setEmptyLayout() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {
        String message = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        messageModel = MBAJsonUtils.jsonToModel(message, GameUserMessageModel.class);
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, R.color.white1),0);
        ToolBarManager.with(context)
                .setNavigationIcon(R.drawable.top_bar_icon_back_default_nor)
                .setBackgroundColor(R.color.white1)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.lightBlack1)
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this)
                .setTextColor(ContextCompat.getColor(context, R.color.lightBlack1));

        llEmpty = findViewById(R.id.ll_empty);
        ImageView ivEmpty = findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.drawable.ic_game_default_message);
        TextView tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvEmpty.setTextColor(ContextCompat.getColor(context, R.color.grayGreen1));

        refreshLayout = findViewById(R.id.rl);
        // Both gestures are disabled because the whole list comes from the route parameter and
        // there is nothing further to request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        mRecycler = findViewById(R.id.mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GameMessageAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the adapter's current list, which is the list set from
                // messageModel.
                GameUserMessageModel.MessagesBean bean = adapter.getDataList().get(position);
                // Read state is stored before navigation, so the message counts as read even if
                // the next page is left at once.
                GameUserMessageModel.saveReadMessageArray(bean);

                Map<String, Object> params = new HashMap<>();
                // The bean is serialized to JSON so it can travel as a single string route
                // parameter.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(bean));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);

            }
        });

        // The three checks cover a null model, a null message list and an empty list, and only a
        // non-empty list reaches the adapter.
        if(messageModel!=null &&
                messageModel.getMessages()!=null &&
                messageModel.getMessages().size()!=0){
            adapter.setDataList(messageModel.getMessages());
        }else{
            setEmptyLayout();
        }


    }

    @Override
    public void onClick(View v) {
        // The toolbar text is registered with setRightText(this) and the dialog with
        // setOnRightClick(this), so both clicks arrive here. The R.id.ok branch dismisses the
        // stored dialog before marking all messages read.
        switch (v.getId()) {
            case R.id.tv_toolbar_right:
                dialog = AskDialog.with(context)
                        .setOnRightClick(this)
                        .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .show();
                break;
            case R.id.ok:
                dialog.dismiss();
                allRead();
                break;
        }
    }

}
