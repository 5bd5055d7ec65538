/*
 * Binds the class rows of a topic: logo, name, class key, a contact line for admins, and either a
 * status label or a more button. Two adapter-wide flags choose between these. isFromNewClass puts
 * rows in status mode, where the status text and color come from matching the model's status
 * against three fixed strings. Otherwise the status label is hidden and isAdmin decides whether
 * the more button shows. The flags and the listener are read at bind or tap time, so set them
 * before the rows bind, or rebind the rows afterwards.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassTopicClassModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemViewClickListener;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;

public class ClassTopicDetailAdapter extends MBABaseAdapter<ClassTopicClassModel> {
    /**
     * Controls the contact line and, outside status mode, the more button.
     */
    private boolean isAdmin;
    private boolean isFromNewClass;//是否显示班级状态
    /**
     * May be null, and then taps on the more button are ignored.
     */
    private OnItemViewClickListener listener;

    @Override
    protected int layoutId() {
        return 2131493343;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public void isAdmin(boolean isAdmin){
        this.isAdmin = isAdmin;
    }

    public void isFromNewClass(boolean isFromNewClass){
        this.isFromNewClass = isFromNewClass;
    }

    private class Holder extends MBABaseViewHolder<ClassTopicClassModel> {
        private ImageView ivHead;
        private ImageView ivMore;
        private TextView tvTitle;
        private TextView tvId;
        private TextView tvStatus;
        private TextView tvConnectName;

        public Holder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(2131297559);
            ivMore = itemView.findViewById(2131297621);
            tvTitle = itemView.findViewById(2131299818);
            tvId = itemView.findViewById(2131299669);
            tvStatus = itemView.findViewById(2131300017);
            tvConnectName = itemView.findViewById(2131299475);
        }

        @Override
        protected void bindData(ClassTopicClassModel model) {
            // A null model skips the whole bind, so no view in the row is updated.
            if (model == null) return;
            if (isFromNewClass) {
                // Status-mode rows also get a margin of 15 through setLinnerNormalMargin1.
                setLinnerNormalMargin1(itemView, 15);
            }
            ImageLoader.load(model.getClass_logo_url()).isRoundNew().placeholder(2131231897).into(ivHead);
            tvTitle.setText(model.getClass_name());
            tvId.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getClass_key());
            // The contact line needs both admin mode and non-empty contact text. An admin row with
            // empty contact hides it just like a non-admin row does.
            if (isAdmin && !MBAStringUtils.isEmpty(model.getClass_contact())) {
                tvConnectName.setVisibility(View.VISIBLE);
                tvConnectName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getClass_contact());
            } else {
                tvConnectName.setVisibility(View.GONE);
            }

            if (isFromNewClass) {
                tvStatus.setVisibility(View.VISIBLE);

                // The constant is the receiver of equals, so a null tc_status falls through to the
                // hidden branch instead of throwing.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTc_status())) {
                    tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099813));
                    tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTc_status())) {
                    tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099806));
                    tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTc_status())) {
                    tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099875));
                    tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // A status that matches none of the three constants hides the label, even in
                    // status mode.
                    tvStatus.setVisibility(View.GONE);
                }
            } else {
                tvStatus.setVisibility(View.GONE);
                if (isAdmin) {
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
            }

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    // Reads the adapter position at tap time rather than bind time, so inserts or
                    // removals made after binding still give the current index. It can be
                    // RecyclerView.NO_POSITION (-1) while an update is pending.
                    listener.click(ivMore, getAdapterPosition());
                }
            });
        }
    }
}
