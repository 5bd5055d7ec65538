/*
 * Lets the user pick a feedback type, or in sub-type mode a sub-type of an already chosen type,
 * and returns the choice to the caller. initView picks the mode from a string parameter and reads
 * the current selection name so it can be preselected. getData fills the adapter either from the
 * parent type's subtype list or from a passed list converted to HelpModel. A tap stores the picked
 * item on typeModel, serializes it to JSON and returns it with result code SELECT_BACK.
 */
package com.garvirel.android.modules.feedback.app.controller;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.adapter.FeedBackTypeAdapter;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.List;

/**
 * 意见反馈
 */
@Route(path = "/feedback/submit/type")
public class FeedBackTypeActivity extends MBABaseActivity {

    /**
     * Result code sent back with the selection. FeedBackDetailActivity refreshes on this same
     * value.
     */
    public static final int SELECT_BACK = 10001;

    private FeedBackTypeAdapter adapter;

    /**
     * In sub-type mode this is the parent type, whose mySelSubType is replaced on a pick. In
     * top-level mode it is replaced by the picked item.
     */
    private HelpModel typeModel;
    private String typeName;
    private boolean isSubType;

    private List typeList;

    @Override
    protected int layoutId() {
        return 2131493016;
    }

    @Override
    protected void initView() {

        typeModel = (HelpModel) mParameters.getModel(HelpModel.class, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Any non-empty string under this key switches to sub-type mode.
        isSubType = !mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).isEmpty();

        if (isSubType) {
            ToolBarManager.with(context)
                    .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

            if (typeModel != null && typeModel.mySelSubType != null) {
                typeName = typeModel.mySelSubType.getFeedback_type_name();
            }
        } else {
            ToolBarManager.with(context)
                    .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

            if (typeModel != null) {
                typeName = typeModel.getFeedback_type_name();
            }

            // Raw list from the caller. It is converted to HelpModel objects only in getData.
            typeList = (List) mParameters.getObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        initAdapter();
        getData();
    }

    private void initAdapter() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new FeedBackTypeAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new LineItemDivider());
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isSubType) {
                    // Sub-type mode keeps the parent and records the pick on it, so the returned
                    // JSON still describes the parent together with its chosen sub-type.
                    typeModel.mySelSubType = (HelpModel) adapter.getDataList().get(position);
                } else {
                    typeModel = (HelpModel) adapter.getDataList().get(position);
                }
                String myModel = MBAJsonUtils.objectToString(typeModel);
                // The result reuses the intent that started this screen and adds the JSON under a
                // key from StringFog.decrypt.
                Intent intent = getIntent();
                if (intent == null) {
                    return;
                }

                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), myModel);
                setResult(SELECT_BACK, intent);
                finish();
            }
        });
    }

    /**
     * 获取列表
     */
    private void getData() {
        List dataList;
        if (isSubType) {
            // Sub-type mode uses the parent's subtype list itself, so the selection flag set below
            // changes those same objects.
            dataList = typeModel.feedback_type_subtype;
        } else {
            dataList = MBAJsonUtils.jsonToList(typeList, HelpModel.class);
        }

        // Marks at most one item as selected: the first whose type name equals typeName. With no
        // saved name the loop stops at once and nothing is preselected.
        for (HelpModel model : (List<HelpModel>) dataList) {
            if (MBAStringUtils.isEmpty(typeName)) {
                break;
            }
            if (model.getFeedback_type_name().equals(typeName)) {
                model.setSelect(true);
                break;
            }
        }

        adapter.setDataList(dataList);
    }

}
