/*
 * A bottom popup listing the ranks from the room config in a four-column grid. Tapping a rank
 * sends its id for the participant through LiveService; on success it shows a toast, broadcasts a
 * chat channel message and closes. It reuses the settings popup layout, with added padding and
 * item spacing on the grid. setModel() must come before show(); if the room config is missing, the
 * header is filled but the grid gets no data.
 */
package com.garvirel.android.modules.livestreaming.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.adapter.LiveRankAdapter;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRankModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

/**
 * 用户设置等级帮助类
 */
public class UserSettingRankPopHelper implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popuWindow;
    private View llView;
    private ImageView ivHead;
    private TextView tvName;
    /**
     * Set in setModel(); setUserData() reads its id, so a tap before setModel() has nothing to act
     * on.
     */
    private LiveUserInfoModel userInfoModel;
    private LiveRankAdapter adapter;

    private UserSettingRankPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Builds the same window as the settings popup: full width, wrap-content height, focusable,
     * and dismissed by an outside touch.
     */
    private void init() {
        llView =  activity.getLayoutInflater().inflate(2131493839, null);
        popuWindow = new PopupWindow(llView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        llView.setFocusable(true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(2131886327);

        llView.findViewById(R.id.ivClose).setOnClickListener(this);
        ivHead = (ImageView) llView.findViewById(R.id.ivHead);
        tvName = (TextView) llView.findViewById(R.id.tvName);
        initAdapter();

        // Each dismissal cancels the background that show() added, whichever way the popup closes.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WikiPlayHelper.with(activity).cancelBackground();
            }
        });
    }

    private void initAdapter() {
        RecyclerView recyclerView = (RecyclerView) llView.findViewById(R.id.rvContent);
        // Padding is given in dp and converted to pixels: 15 at the sides, 25 at top and bottom.
        recyclerView.setPadding(MBADimension.dip2px(15),MBADimension.dip2px(25),MBADimension.dip2px(15),MBADimension.dip2px(25));
        adapter = new LiveRankAdapter();
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        recyclerView.addItemDecoration(new GridItemDecoration(activity, 19, 25, 2131100387));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the list passed in setModel(), the config's rank list, so the
                // sent value is that entry's rank id, not its position.
                LiveRankModel rankModel = adapter.getDataList().get(position);
                setUserData(rankModel.getRank_id());
            }
        });
    }

    /**
     * 设置用户等级
     */
    private void setUserData(int rank) {
        // The rank id goes in the same argument that carries the authorization type in the
        // settings popup; the type string tells the server which one it is.
        MBALoadingDialog.showProgressDialog(activity);
        LiveService liveService = BeanContext.getBean(LiveService.class);
        liveService.updateUserInfo(userInfoModel.getRu_id(), StringFog.decrypt(new byte[]{}, new byte[]{}), rank, new MBAUICallback<NormalDataModel>() {

            @Override
            public void onSuccess(Boolean success, NormalDataModel resultBean) {
                // The progress dialog is hidden on both outcomes; only success closes the popup,
                // so after a failure the user can pick again.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ChatMessageTypeModel<String> chatMessageTypeModel = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(chatMessageTypeModel));
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Each call builds a new, separate popup; no instance is shared between calls.
     */
    public static UserSettingRankPopHelper with(Activity activity) {
        return new UserSettingRankPopHelper(activity);
    }

    /**
     * Safe to call more than once; it only closes a window that is currently showing.
     */
    public void dismiss() {
        if (popuWindow != null) {
            if (popuWindow.isShowing()) popuWindow.dismiss();
        }
    }

    public PopupWindow getPopuWindow() {
        return popuWindow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    /**
     * The current rank is handed to the adapter before the list, so it is already set when the
     * rows arrive.
     */
    public UserSettingRankPopHelper setModel(LiveUserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        ImageLoader.load(userInfoModel.getRu_user_avatar()).placeholder(2131231373)
                .isRoundNew(5).into(ivHead);
        tvName.setText(userInfoModel.getRu_user_nickname());
        LiveRoomConfigModel configModel = ViewModelManager.get().getConfigModel();
        // Without a room config the method returns early, leaving the header filled and the grid
        // without data.
        if (configModel == null) return this;
        adapter.setSelectRankModel(userInfoModel.getRu_user_rank());
        adapter.setDataList(configModel.getRank_list());
        return this;
    }

    /**
     * Shows the popup at the bottom of the activity's content view and adds the background that
     * the dismiss listener later cancels.
     */
    public UserSettingRankPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        View rootview = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
