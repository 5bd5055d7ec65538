/*
 * Lists courses the user wants, each row showing a rounded logo, a title and a normal title. The
 * close icon reveals a delete overlay and posts an AssessmentMatchFragment.EventBusType on the
 * default EventBus. Tapping the overlay hides it again. The delete text calls
 * CourseService.wantCourses with the bound course's type and cid. On an accepted response, it
 * posts another event carrying this row's position and hides the overlay.
 */
package com.garvirel.android.modules.main.app.adapter;

import org.greenrobot.eventbus.EventBus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.fragment.AssessmentMatchFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.WantCourseModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAViewUtil;

public class WantCourseAdapter extends MBABaseAdapter<WantCourseModel> {
    @Override
    protected int layoutId() {
        return 2131493310;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<WantCourseModel> implements View.OnClickListener {
        private ConstraintLayout clParent;
        private ImageView ivLogo,ivColse;
        private TextView title;
        private TextView normalTitle;
        private ConstraintLayout clDelete;
        private TextView tvDelete;
        private OnItemClickListener onItemClickListener;
        public Holder(View itemView) {
            super(itemView);
            clParent=itemView.findViewById(R.id.clParent);
            ivLogo=itemView.findViewById(R.id.ivLogo);
            ivColse=itemView.findViewById(R.id.ivColse);
            ivColse.setOnClickListener(this);
            title=itemView.findViewById(R.id.title);
            normalTitle=itemView.findViewById(R.id.normalTitle);
            clDelete=itemView.findViewById(R.id.clDelete);
            clDelete.setOnClickListener(this);
            // The delete overlay gets 8f rounded corners once per holder, not per bind.
            MBAViewUtil.setCorner(clDelete,8f);
            tvDelete=itemView.findViewById(R.id.tvDelete);
            tvDelete.setOnClickListener(this);
        }
        @Override
        protected void bindData(WantCourseModel wantCourseModel) {
            new WantCourseModel();
            // Kept on the holder because deleteCourse runs later from a click and needs the course
            // bound at that time.
            this.wantCourseModel=wantCourseModel;
            ImageLoader.load(wantCourseModel.getLogo2()).isRoundNew(8).into(ivLogo);
            title.setText(wantCourseModel.getTitle());
            normalTitle.setText(wantCourseModel.getNormal_title());
            // Hidden on every bind so a recycled view never shows an overlay opened on another
            // course.
            clDelete.setVisibility(View.GONE);
        }

        WantCourseModel wantCourseModel;
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivColse:
                    clDelete.setVisibility(View.VISIBLE);
                    // Posted whenever the overlay opens, so subscribers on the default EventBus
                    // learn a delete prompt is showing.
                    EventBus.getDefault().post(new AssessmentMatchFragment.EventBusType(false,true));
                    break;
                case R.id.clDelete:
                    clDelete.setVisibility(View.GONE);
                    break;
                case R.id.tvDelete:
                    deleteCourse() ;
                    break;
                default:
                    break;
            }
        }

        private void deleteCourse() {
            // Besides type and cid, two fixed decrypted constants go to the service; the callback
            // decides what happens on the UI.
            BeanContext.getBean(CourseService.class).wantCourses(wantCourseModel.getType(),
                    wantCourseModel.getCid(), StringFog.decrypt(new byte[]{},new byte[]{}),
                    StringFog.decrypt(new byte[]{},new byte[]{}), new MBAUICallback<JSONObject>() {
                        @Override
                        public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                            // Only a response field equal to the expected constant counts as
                            // success. The event then carries getPosition() read at that moment,
                            // so subscribers can act on the current row. Any other value, and any
                            // failure, leaves the overlay open.
                            if (jsonObject.getString(StringFog.decrypt(new byte[]{},new byte[]{})).equals(StringFog.decrypt(new byte[]{},new byte[]{}))){
                                EventBus.getDefault().post(new AssessmentMatchFragment.EventBusType(true,getPosition()));
                                clDelete.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {

                        }
                    });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }
}
