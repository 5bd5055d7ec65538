/*
 * Lists instalment options for a course order, marking the selected one and those that can be
 * chosen. setTotalMoney supplies the order total and the selected position, and every later
 * bindData reads them. The selected row shows a check icon. Any other row whose amount is below
 * the total is disabled, greyed out and flagged with a note. Each row shows its title and its
 * formatted amount after a fixed prefix.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.KeOrderPayModel;

/**
 * 课程分期支付列表Adapter
 */

public class CoursePayClassAdapter extends MBABaseAdapter<KeOrderPayModel.Ke_classEntity> {

    /**
     * 总金额   可分期的金额选项小于总金额不给用户选中
     */
    private double totalMoney;
    //选中的分期位置
    private int selectClassFeePosition;

    @Override
    protected MBABaseViewHolder<KeOrderPayModel.Ke_classEntity> getViewHolder(View view) {
        return new ClassListHolder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493745;
    }

    /**
     * Only delegates to the base, keeping the base class's click handling.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Takes effect at the next bind. Until it is called the position is 0, so the first row is
     * drawn as selected, and the total is 0.0, so no row is disabled.
     */
    public void setTotalMoney(double totalMoney, int selectClassFeePosition) {
        this.totalMoney = totalMoney;
        this.selectClassFeePosition = selectClassFeePosition;
    }

    private class ClassListHolder extends MBABaseViewHolder<KeOrderPayModel.Ke_classEntity> {

        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvMoneyNo;
        private ImageView ivSelect;

        public ClassListHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(2131299689);
            tvMoney = (TextView) itemView.findViewById(2131299687);
            tvMoneyNo = (TextView) itemView.findViewById(2131299688);
            ivSelect = (ImageView) itemView.findViewById(2131297977);
        }

        @Override
        protected void bindData(KeOrderPayModel.Ke_classEntity data) {
            // Float.parseFloat throws on a null or non-numeric amount, which aborts the bind.
            float classMoney = Float.parseFloat(data.getAmount());
            // The selected row only shows the check; its enabled state and colours stay as the
            // holder's previous bind left them.
            if (selectClassFeePosition == getAdapterPosition()) {//如果选中了该分期
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
                // With a total of 5000, an amount of "3000" disables the row, while "5000" or
                // "8000" leaves it enabled.
                if (classMoney < totalMoney) {//如果当前分期金额小于总金额不给用户操作
                    itemView.setEnabled(false);
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(),2131099842));
                    tvMoney.setTextColor(ContextCompat.getColor(tvTitle.getContext(),2131099842));
                    tvMoneyNo.setVisibility(View.VISIBLE);
                } else {
                    itemView.setEnabled(true);
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(),2131099698));
                    tvMoney.setTextColor(ContextCompat.getColor(tvTitle.getContext(),2131099747));
                    tvMoneyNo.setVisibility(View.GONE);
                }
            }

            tvTitle.setText(data.getTitle());

            // The displayed amount comes from the parsed float through numFormat and getMoney, not
            // from the raw string.
            String money = MBAStringUtils.numFormat(classMoney);
            tvMoney.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(money));
        }
    }
}
