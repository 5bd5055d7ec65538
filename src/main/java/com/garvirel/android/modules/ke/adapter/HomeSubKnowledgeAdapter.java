/*
 * Binds rows of the knowledge follow-up list. Each HomeSubKeModel is shown either as an ad, with a
 * landing-page title and image, or as a knowledge point with its image, duration and, when
 * present, the course it belongs to. The holder has a course container that starts collapsed to
 * zero height. setbShowCourseView either expands it once with a slide-in animation, recording on
 * the model that this happened, or collapses it again.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.HomeSubKeCourseBean;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemChildClickListener;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

/**
 * description  知识跟进适配器
 */
public class HomeSubKnowledgeAdapter extends MBABaseAdapter<HomeSubKeModel> {
    /**
     * Must be set before holders are created: the constructor only attaches the image click
     * handler when this is non-null.
     */
    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * Top margin passed to setLinnerNormalMargin for every non-ad row that reaches the end of
     * bindData; ad rows pass a fixed 16 instead. It is public and mutable, so callers can change
     * it before binding.
     */
    public int firstItemMarginTop = 16;

    public class Holder extends MBABaseViewHolder<HomeSubKeModel> implements View.OnClickListener{
        public View itemView;//==动画使用==
        public ConstraintLayout mPlayerContainer;
        public TextView tvTitle;
        public ImageView ivContentImage;
        public ImageView ivContentPlayImage;
        public TextView tvContentTime;

        private ImageView ivCourseImage;
        private View ivCourseImageMask;
        private TextView tvCourseTitle;
        private TextView tvCourseLearn;

        private boolean bShowCourseView;//==, 是否显示课程==

        /**
         * Every new holder starts with the course container at zero height and zero top margin, so
         * course info stays hidden until setbShowCourseView expands it. Corner radii of 4 and 8
         * are applied once here rather than on each bind.
         */
        public Holder(View itemView) {
            super(itemView);
            mPlayerContainer = itemView.findViewById(R.id.player_container);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivContentImage = itemView.findViewById(R.id.content_iv);
            ivContentPlayImage = itemView.findViewById(R.id.content_play_iv);
            tvContentTime = itemView.findViewById(R.id.content_time_tv);

            ivCourseImage = itemView.findViewById(R.id.course_iv);
            ivCourseImageMask = itemView.findViewById(R.id.course_mask_view);
            tvCourseTitle = itemView.findViewById(R.id.course_title_tv);
            tvCourseLearn = itemView.findViewById(R.id.course_learn_tv);
            MBAViewUtil.setCorner(ivCourseImageMask,4);
            MBAViewUtil.setCorner(tvContentTime,4);

            // Only holders built while a listener is present get the click handler; onClick checks
            // again because the setter can later replace the listener with null.
            if(mOnItemChildClickListener != null) {
                ivContentImage.setOnClickListener(this);
            }
            this.itemView = itemView;

            ConstraintLayout courseContainerView = itemView.findViewById(R.id.course_container);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) courseContainerView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.topMargin = 0;
            courseContainerView.setLayoutParams(layoutParams);
            MBAViewUtil.setCorner(courseContainerView,8);
        }

        @Override
        protected void bindData(HomeSubKeModel model) {
            if(model.isAd) {
                tvContentTime.setVisibility(View.GONE);
                ivContentPlayImage.setVisibility(View.GONE);
                tvTitle.setText(model.getLandingpage().getTitle());

                ImageLoader.load(model.getLandingpage().getImage())
                        .isRoundNew(5)
                        .into(ivContentImage);

                setLinnerNormalMargin(itemView,16, 16, 16, 12);
                return;
            }

            //==防止滑动导致图片位置错乱==
            ivContentImage.setVisibility(View.VISIBLE);

            if(model.isbShowCourse()) {
                setbShowCourseView(model);
                return;
            }

            tvTitle.setText(model.getKp_title());
            ImageLoader.load(model.getMaterial_image())
                    .isRoundNew()
                    .into(ivContentImage);
            tvContentTime.setText(CourseStringUtil.timeParse(model.getMaterial_time()));

            //==========如果有所属课程信息则显示===========
            HomeSubKeCourseBean course = model.getCourse();
            // This is reached only when isbShowCourse() is false, so the setbShowCourseView call
            // below takes its collapse branch. The course fields are filled, but the container
            // stays at height 0.
            if(course!=null){
                ImageLoader.load(model.getCourse().getSquare_logo())
                        .isRoundNew()
                        .into(ivCourseImage);

                // The learn count text is the number followed by a StringFog-decrypted suffix.
                tvCourseLearn.setText(model.getCourse().getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvCourseTitle.setText(course.getTitle());

                setbShowCourseView(model);
            }

            setLinnerNormalMargin(itemView,16, firstItemMarginTop, 16, 12);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.content_iv &&  mOnItemChildClickListener != null) {
                // The item view's tag is unboxed to int and passed on as the position, so the tag
                // must hold an Integer.
                mOnItemChildClickListener.onItemChildClick((int) itemView.getTag());
            }
        }

        /**
         * 设置课程布局显示与隐藏
         * @param model = 动画只在首次展示时执行一次
         */
        public void setbShowCourseView(HomeSubKeModel model) {
            bShowCourseView = model.isbShowCourse();
            //============设置课程布局的显示与隐藏===================
            if(bShowCourseView) {//@===防止view复用导致动画重复执行
                // The flag lives on the model, not the holder, so a model that has already
                // animated is skipped even when bound into a different recycled holder. In that
                // case the container's layout params are left untouched.
                if(model.isbShowAnimation()) return;
                model.setbShowAnimation(true);
                ConstraintLayout courseContainerView = itemView.findViewById(R.id.course_container);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) courseContainerView.getLayoutParams();
                // The expanded size is 62dp high with a 10dp gap above, both converted to pixels
                // through MBADimension.dip2px.
                layoutParams.height = MBADimension.dip2px(62);
                layoutParams.topMargin = MBADimension.dip2px(10);

                // Slides the container down from 62dp above its final position to 0 over 2000 ms;
                // the new layout params are applied right after the animation starts.
                Animation showAnimation = new TranslateAnimation(0, 0, -MBADimension.dip2px(62), 0);
                showAnimation.setDuration(2000);
                courseContainerView.startAnimation(showAnimation);

                courseContainerView.setLayoutParams(layoutParams);
            } else {
                // Collapsing restores the same zero height and zero margin that the constructor
                // sets.
                ConstraintLayout courseContainerView = itemView.findViewById(R.id.course_container);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) courseContainerView.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.topMargin = 0;
                courseContainerView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.item_subscribe_knowledge_base;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }
}
