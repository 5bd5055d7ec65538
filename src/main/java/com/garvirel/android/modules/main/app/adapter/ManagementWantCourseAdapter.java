/*
 * Shows a list of courses as cards, each with a cover image, title, teacher name, score, a
 * horizontal strip of tags and a want-to-learn toggle. bindData stores the model and its position
 * in the holder, and both click handlers read them later, so a row must be bound before it can be
 * clicked. Tapping the card maps the course type to a category number and opens a routed page with
 * the course id. Tapping the like area picks an operate value from the current want_learn flag and
 * sends it through CourseService. On a matching success response, want_learn on the list item is
 * flipped and the row is redrawn.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.model.ManagementWantCourseModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理学课程
 */
public class ManagementWantCourseAdapter extends MBABaseAdapter<ManagementWantCourseModel> {
    @Override
    protected int layoutId() {
        return R.layout.ke_courese_recommend_item_new;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Holds the views of one card, plus the model, position and operate value that bindData and
     * the click handlers share.
     */
    private class Holder extends MBABaseViewHolder<ManagementWantCourseModel> implements View.OnClickListener {

        /**
         * Set on every bind; the card click and the like click both read the type, id and
         * want_learn flag from it.
         */
        ManagementWantCourseModel wantCourseModel;
        private TextView title, tv_teacher_name, tv_jianyizhi;
        private ImageView ivLogo, ivLike;
        private ConstraintLayout cl_like;
        /**
         * Chosen in onClick just before likeCourse runs; onSuccess compares it again to decide
         * whether want_learn becomes 0 or 1.
         */
        private String operate;
        /**
         * Position captured at bind time; onSuccess uses it both to fetch the list item and to
         * notify that row.
         */
        private int position;
        private RecyclerView recyclerView;
        private ManagementCourseTagAdapter adapter;


        public Holder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_management_item_new);
            cl_like = itemView.findViewById(R.id.cl_management_like);
            ivLike = itemView.findViewById(R.id.image_management_dianzan);
            cl_like.setOnClickListener(this);
            title = itemView.findViewById(R.id.text_management_title);
            tv_teacher_name = itemView.findViewById(R.id.tv_management_name);
            tv_jianyizhi = itemView.findViewById(R.id.tv_jianyi);
            recyclerView = itemView.findViewById(R.id.rv_tags);
            // The decoration is added once here, because RecyclerView keeps every decoration
            // added, so adding it in bindData would stack one more on each rebind.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new GridItemDecoration(recyclerView.getContext(), 4, 0, R.color.transparent));
            // One tag adapter per holder, reused across rebinds through setDataList.
            adapter = new ManagementCourseTagAdapter();
            recyclerView.setAdapter(adapter);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each of three pairs of type constants maps to a category number: 2, 1 or 3.
                    // A type matching none of them leaves the category key out of the map, while
                    // the course id is still added. For example, a type equal to the second
                    // constant of the second pair yields category 1.
                    String type = wantCourseModel.getType();
                    String link_id = wantCourseModel.getCid();
                    Map<String, Object> map = new HashMap<>();
                    if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                    } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                    }
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), link_id);
                    // Opens the routed page with the course id and, when a type matched, the
                    // category number as parameters.
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });

        }


        /**
         * 想学
         */
        private void likeCourse() {
            // Converts the card's type into the course_type value the service expects, using the
            // same three pairs of constants as the card click, then sends the want request.
            String type = wantCourseModel.getType();
            // unmatched types are passed through unchanged
            String course_type = type;
            if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                course_type = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                course_type = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) || TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                course_type = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // The service is looked up through BeanContext on each call, and the operate value
            // chosen in onClick is sent along with the request.
            BeanContext.getBean(CourseService.class)
                    .wantCourses(course_type, wantCourseModel.getCid(),
                            operate, StringFog.decrypt(new byte[]{}, new byte[]{})
                            , new MBAUICallback<JSONObject>() {

                                @Override
                                public void onSuccess(Boolean v, JSONObject jsonObject) {
                                    // Local state changes only when the named response field
                                    // equals the expected value. Any other response, and any
                                    // failure, leaves the flag and the toggle as they were.
                                    if (jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                        ManagementWantCourseModel wantModel = getDataList().get(position);
                                        // If operate equals the first constant, want_learn is
                                        // cleared to 0, otherwise it is set to 1.
                                        // notifyItemChanged then rebinds the row, so the icon and
                                        // background follow the new flag.
                                        if (operate.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                            wantModel.setWant_learn(0);
                                        } else {
                                            wantModel.setWant_learn(1);
                                        }
                                        notifyItemChanged(position);
                                    }
                                }

                                @Override
                                public void onFailure(int i, String s) {

                                }
                            });
        }

        @Override
        protected void bindData(ManagementWantCourseModel model) {
            this.wantCourseModel = model;
            position = getPosition();
            // The square logo is preferred; TextUtils.isEmpty treats both null and "" as empty, so
            // either case falls back to the regular logo.
            if (TextUtils.isEmpty(model.getSquare_logo())) {
                ImageLoader.load(model.getLogo()).placeholder(R.drawable.shape_bg_courese_item_img).isRoundNew(8).into(ivLogo);
            } else {
                ImageLoader.load(model.getSquare_logo()).placeholder(R.drawable.shape_bg_courese_item_img).isRoundNew(8).into(ivLogo);
            }
            title.setText(model.getTitle());
            tv_teacher_name.setText(model.getTeacher().getName());
            tv_jianyizhi.setText(model.getAssessment_score());
            // Only 0 counts as not wanted. Any other value shows the selected icon and background.
            if (model.getWant_learn() == 0) {
                ivLike.setImageDrawable(ContextCompat.getDrawable(ivLike.getContext(), R.drawable.ic_management_dianzan));
                cl_like.setBackground(ContextCompat.getDrawable(cl_like.getContext(), R.drawable.shape_bg_dianzan));
            } else {
                ivLike.setImageDrawable(ContextCompat.getDrawable(ivLike.getContext(), R.drawable.ic_management_dianzan_sel));
                cl_like.setBackground(ContextCompat.getDrawable(cl_like.getContext(), R.drawable.shape_bg_dianzan_sel));
            }
            // Replaces the tag strip's contents with this model's tags each time the row is
            // rebound.
            adapter.setDataList(model.getItem_tags());
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cl_management_like) {
                // The operate value depends on the current flag: one constant when want_learn is
                // 0, the other when it is not. onSuccess later flips the flag according to which
                // constant was sent.
                if (wantCourseModel.getWant_learn() == 0) {
                    operate = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    operate = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                likeCourse();
            }
        }
    }
}
