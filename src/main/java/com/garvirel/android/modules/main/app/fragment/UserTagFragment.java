/*
 * Shows one step of a multi-step user tag picker hosted by UserTagActivity, with the step chosen
 * by position. newInstance packs the step index, the JSON of every step's config and the JSON of
 * tags chosen so far into arguments. initView parses them, takes this step's config and builds
 * either a grid or a vertical list of options. A tag click passes the choice to the host activity,
 * which holds the shared parameter map. The finish button, shown only on the last step, checks
 * that map has one non-empty value per step and then sends it to PassportService.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.UserTagAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.controller.tag.UserTagActivity;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.app.model.UserTagConfigModel;
import com.garvirel.framework.app.model.UserTagConfigModel2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment must be attached to a UserTagActivity, because context is cast to it on tag clicks
 * and in setFinish.
 */
public class UserTagFragment extends MBABaseFragment implements View.OnClickListener {

    private RecyclerView        recyclerView;
    /**
     * The config for this step, taken as list.get(position) in initView.
     */
    private UserTagConfigModel  model;
    /**
     * Tags the user picked earlier, parsed from the third argument; the adapter reads them and
     * setFinish reuses their interest list.
     */
    private UserTagConfigModel2.UserTags userTags;
    private TextView            tvFinish;
    // 第几个标签
    private int                  position;
    /**
     * All step configs; its size is both the step count and the number of entries setFinish
     * requires in the parameter map.
     */
    private List<UserTagConfigModel> list;

    /**
     * Needs model, userTags, list and tvFinish already set, which is why initView assigns them
     * before calling it.
     */
    private void initAdapter(View view) {
        recyclerView = view.findViewById(R.id.rv_tags);
        UserTagAdapter adapter = new UserTagAdapter();
        String type = model.getTag_option_type();
        List<MBAMulModel> modelList = new ArrayList<>();
        // One option type gets a grid whose items are plain strings wrapped as SectionModel with
        // layout 1; every other type gets a vertical list of entry objects marked layout 2.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            // The span count comes from tag_rowhasnum, so 3 gives three tags per row;
            // GridLayoutManager rejects a span count below 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, model.getTag_rowhasnum());
            //添加分割线
            if (model.getTag_rowhasnum() == 1) {
                recyclerView.addItemDecoration(new GridItemDecoration(context, 0, 20, R.color.app_bg_color));
            } else {
                recyclerView.addItemDecoration(new GridItemDecoration(context, 10, 15, R.color.app_bg_color));
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            for (String options : model.getTag_options()) {
                modelList.add(new SectionModel(1, options));
            }
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            //添加分割线
            recyclerView.addItemDecoration(new LineItemDivider());
            recyclerView.setLayoutManager(manager);
            List<UserTagConfigModel.Tag_options_twoEntity> list2 = model.getTag_options_two();
            for (int i = 0; i < list2.size(); i++) {
                UserTagConfigModel.Tag_options_twoEntity itemModel = list2.get(i);
                // The layout type is written onto the parsed entries themselves, keeping them
                // apart from the grid's layout-1 items.
                itemModel.setLayoutType(2);
                modelList.add(itemModel);
            }
        }
        adapter.setModel(model);
        adapter.setUserTags(userTags);
        adapter.setDataList(modelList);
        recyclerView.setAdapter(adapter);
        // On the last step (position + 1 == list.size(), e.g. position 3 of 4 configs), already
        // having interests shows the finish button at once.
        if (userTags.getInterest() != null) {
            if (userTags.getInterest() != null && position + 1 == list.size()) {
                //显示完成按钮
                tvFinish.setVisibility(View.VISIBLE);
            }
        }

        // 跳转事件
        adapter.setOnTagClickListener(new UserTagAdapter.OnTagClickListener() {
            @Override
            public void onClick(String tag_en, String tag_id) {
                // Only a click carrying a non-empty tag id on the last step shows the button; any
                // other click hides it.
                if (!TextUtils.isEmpty(tag_id) && position + 1 == list.size()) {
                    //显示完成按钮
                    tvFinish.setVisibility(View.VISIBLE);
                } else {
                    tvFinish.setVisibility(View.GONE);
                }
                //  存入当前选中的
                ((UserTagActivity) context).skipToNext(tag_en, tag_id);
            }
        });

    }

    /**
     * The three keys written here must match the ones initView reads back.
     */
    public static UserTagFragment newInstance(int position, String list, String userTags) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), position);
        // 整个标签list
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), list);
        // 当前已经选过哪些标签了
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), userTags);
        UserTagFragment tagFragment = new UserTagFragment();
        tagFragment.setArguments(bundle);
        return tagFragment;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // With no arguments or an empty tag list the method returns early, so no fields are set
        // and no adapter or finish listener is attached.
        if (arguments == null) return;
        String tagList = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        position     = arguments.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String tags  = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(tagList))return;

        list = MBAJsonUtils.jsonToList(tagList, UserTagConfigModel.class);
        // position must fall inside the parsed list, or get throws IndexOutOfBoundsException.
        model     = list.get(position);
        userTags  = MBAJsonUtils.jsonToModel(tags, UserTagConfigModel2.UserTags.class);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Found before initAdapter because that method and its click listener change the button's
        // visibility.
        tvFinish = view.findViewById(R.id.tv_finish);
        initAdapter(view);
        tvTitle.setText(model.getTag_title());
        tvFinish.setOnClickListener(this);

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_usertag;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish) {
            setFinish();
        }
    }


    /**
     * The button is disabled first so repeat taps cannot send a second request while one is
     * running; both server callbacks enable it again.
     */
    public void setFinish() {
        tvFinish.setEnabled(false);
        // The map belongs to the host activity and is changed in place here, so later reads by the
        // activity see the added interest value.
        Map<String, Object> paramMap = ((UserTagActivity) context).getParam();
        //存储选中的标签模型
        if (paramMap.size() == 4) {
            // 把当前选中的 加入 四个标签中
            if (userTags.getInterest() != null) {
                // Each interest is followed by a separator, then the final character is cut off,
                // which removes the trailing separator when it is one character long.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < userTags.getInterest().size(); i++) {
                    stringBuffer.append(userTags.getInterest().get(i));
                    stringBuffer.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                String buffer = stringBuffer.toString();
                if (buffer.length() > 0) {
                    buffer = buffer.substring(0, buffer.length() -1);
                }
                paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), buffer);
            }
        }

        // Any null or empty value, or a map size different from the step count, shows a toast and
        // stops; an empty map never enters the loop.
        for (String key : paramMap.keySet()) {
            if (paramMap.get(key) == null || TextUtils.isEmpty(paramMap.get(key).toString()) || paramMap.size() != list.size()) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
        MBALoadingDialog.showProgressDialog(context);
        // Both outcomes hide the progress dialog opened just before and enable the finish button
        // again.
        BeanContext.getBean(PassportService.class).saveUserTag(paramMap, new MBAUICallback<Object>(){

            @Override
            public void onFailure(int status, String msg) {
                tvFinish.setEnabled(true);
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean success, Object resultModel) {
                tvFinish.setEnabled(true);
                MBALoadingDialog.hideProgressDislog();
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // After a successful save the params are cached as JSON, and the stored user info
                // has its need-tag flag cleared to 0.
                MBAAccountHelper.setUserTagParam(MBAJsonUtils.objectToString(paramMap));
                UserInfo2 userInfo2Tmp = MBAAccountHelper.getUserInfo2();
                userInfo2Tmp.setNeedTagSign(0);
                MBAAccountHelper.saveUserInfo2(userInfo2Tmp);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The upload flag simply follows the current login state.
                if (MBAAccountHelper.isLogin()) {//登录的
                    MBAAccountHelper.setIsUploadUserTag(true);
                } else {
                    MBAAccountHelper.setIsUploadUserTag(false);
                }

            }
        });

    }
}
