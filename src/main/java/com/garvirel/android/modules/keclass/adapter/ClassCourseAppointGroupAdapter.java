/*
 * Lists groups that can be ticked on and off, or an empty-state row when there are no groups. View
 * type 1 maps to the empty layout and EmptyHolder, and every other type to the group layout and
 * Holder. The ticked state is stored on each GroupModel, so it survives scrolling and can be read
 * back from the data list, and every toggle notifies an optional OnPartClickListener. The empty
 * row's button opens a routed page for the class taken from ClassInfoHelper.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class ClassCourseAppointGroupAdapter extends MBABaseMulAdapter {
    /**
     * Optional; toggles still update the model when it is null.
     */
    private OnPartClickListener listener;

    /**
     * click carries no arguments, so the listener has to read the selection back from the group
     * models.
     */
    public interface OnPartClickListener {
        void click();
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // getViewHolder and layoutId branch on the same value, so a new view type must be added to
        // both.
        if (viewType == 1) {
            return new EmptyHolder(view);
        } else {
            return new Holder(view);
        }
    }

    @Override
    protected int layoutId(int viewType) {
        if (viewType == 1) {
            return 2131493176;
        } else {
            return 2131493306;
        }
    }

    public void setOnPartClickListener(OnPartClickListener listener) {
        this.listener = listener;
    }

    private class Holder extends MBABaseMulViewHolder<GroupModel> {
        private TextView tvName;
        private ImageView ivSelect;
        private View vDiveder;


        public Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            ivSelect = view.findViewById(R.id.ivSelect);
            vDiveder = view.findViewById(R.id.vDiveder);
        }

        @Override
        public void bindData(final GroupModel groupModel) {
            tvName.setText(groupModel.getGroup_name());
            // The icon's activated state mirrors the model flag, which also restores it when a
            // recycled view shows another group.
            if (groupModel.isCheck()) {
                ivSelect.setActivated(true);
            } else {
                ivSelect.setActivated(false);
            }
            // The divider is hidden only under the last item; e.g. with 4 groups, position 3 has
            // no divider.
            if (getAdapterPosition() == ClassCourseAppointGroupAdapter.this.getDataList().size() - 1) {
                vDiveder.setVisibility(View.GONE);
            } else {
                vDiveder.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Model and icon are updated together, so the flag and the shown state stay in
                    // step without a rebind.
                    if (groupModel.isCheck()) {
                        groupModel.setCheck(false);
                        ivSelect.setActivated(false);
                    } else {
                        groupModel.setCheck(true);
                        ivSelect.setActivated(true);
                    }
                    if (listener != null) {
                        listener.click();
                    }
                }
            });
        }
    }

    /**
     * 空界面
     */
    public class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {
        private TextView tvEmpty;
        private TextView tvSure;

        public EmptyHolder(View view) {
            super(view);
            tvEmpty = view.findViewById(R.id.tvEmpty);
            tvSure = view.findViewById(R.id.tvSure);
        }

        @Override
        public void bindData(SectionModel section) {
            MBAViewUtil.drawableTop(tvEmpty, 2131231450);
            tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

            tvSure.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The class id is read at tap time from ClassInfoHelper, because this adapter
                    // holds no class id of its own.
                    ClassInfoModel info = ClassInfoHelper.getClassMemberInfoModel();
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), info.getClassId());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
        }
    }
}
