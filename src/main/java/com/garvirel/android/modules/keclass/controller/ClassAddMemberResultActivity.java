/*
 * Shows the outcome of adding members by phone number. It reads a JSON string from the route
 * parameters and parses it into ClassAddMemberModel. Three rows show the total, the success count
 * and a failed count, which is the illegal count plus the unregistered count. A list below shows
 * each returned entry. A copy button, set up only once parsing succeeds, copies every listed
 * mobile number, one per line, to the clipboard unless both failure counts are zero.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassAddMemberResultAdapter;
import com.garvirel.android.modules.keclass.model.ClassAddMemberModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.List;

@Route(path = "/keclass/add/member/result")
public class ClassAddMemberResultActivity extends MBABaseActivity implements View.OnClickListener {


    /**
     * Stays null when the parameter is missing or does not parse; onClick cannot run then, because
     * the copy listener is only attached after a non-null model.
     */
    private ClassAddMemberModel model;

    @Override
    protected int layoutId() {
        return R.layout.keclass_activity_add_member_result;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // Each of the three included rows has key and value TextViews; the labels are set before
        // any data check, so they show even when parsing fails.
        View view1 = findViewById(R.id.item_1);
        TextView tv1 = view1.findViewById(R.id.key);
        TextView tv2 = view1.findViewById(R.id.value);
        tv1.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        View view2 = findViewById(R.id.item_2);
        TextView tv3 = view2.findViewById(R.id.key);
        TextView tv4 = view2.findViewById(R.id.value);

        tv3.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        View view3 = findViewById(R.id.item_3);
        TextView tv5 = view3.findViewById(R.id.key);
        TextView tv6 = view3.findViewById(R.id.value);
        TextView tv7 = view3.findViewById(R.id.tv_copy);
        tv5.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        String data = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // Returning here leaves the value fields unset and the copy button hidden.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        model = MBAJsonUtils.jsonToModel(data, ClassAddMemberModel.class);
        if (model == null)
            return;
        tv2.setText(model.getTotal());
        tv4.setText(model.getSuccess_count());
        // The failed count is the sum of two parsed counts, for example illegal "2" and
        // unregistered "3" display as "5".
        tv6.setText(MBAStringUtils.parseInt(model.getIllegel_count()) + MBAStringUtils.parseInt(model.getUnregistered_count()) + "");
        tv7.setVisibility(View.VISIBLE);
        tv7.setOnClickListener(this);
        tv6.setTextColor(ContextCompat.getColor(context, R.color.red));
        // The copy button gets a primary-colour background with a 2dp corner radius, converted to
        // pixels by dip2px.
        GradientDrawableHelper.whit(tv7).setColor(R.color.colorPrimary).setCornerRadius(MBADimension.dip2px(2.0F));
        RecyclerView recyclerView = findViewById(R.id.rl_list);
        // Keeps the list from taking focus within the result screen.
        recyclerView.setFocusable(false);
        MBABaseAdapter<ClassAddMemberModel.ListEntity> infoAdapter = new ClassAddMemberResultAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(infoAdapter);
        infoAdapter.setDataList(model.getList());
    }

    @Override
    public void onClick(View v) {
        // When neither illegal nor unregistered counts are non-zero, there are no failures to
        // copy, so only a toast is shown.
        if (MBAStringUtils.stringIsZero(model.getIllegel_count()) && MBAStringUtils.stringIsZero(model.getUnregistered_count())) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        StringBuffer sb = new StringBuffer();
        List<ClassAddMemberModel.ListEntity> list = model.getList();
        // Every entry in the model's list is copied, each mobile number followed by a newline.
        for (ClassAddMemberModel.ListEntity listEntity : list) {
            sb.append(listEntity.getMobile());
            sb.append("\n");
        }
        MBAViewUtil.copyData(context, sb.toString());
        MBAToast.show(StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }
}
