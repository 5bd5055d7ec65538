/*
 * Renders class cards. The isFromruban flag switches between two modes. In full mode the adapter
 * sets edge-aware margins, shows the join button, description and members section, and shows
 * training details for one class type. In compact mode it hides those parts. Each holder builds
 * its own horizontal member-photo list in its constructor. Each bind reads that list's adapter
 * back from the row's RecyclerView. The topic title's presence decides the card's bottom padding.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

public class ClassListAdapter extends MBABaseAdapter<ClassModel> {


    /**
     * Each holder constructor overwrites this with the adapter it creates, so it refers to the
     * most recently built holder's adapter. Binding fetches the adapter from the row's own
     * RecyclerView instead.
     */
    private ClassMemberPhotoAdapter classMemberPhotoAdapter;
    
    /**
     * Defaults to false, which is compact mode. It is read during bindData, so it must be set
     * before rows are bound to take effect on them.
     */
    private boolean isFromruban;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Despite its name this is a setter. It only stores the flag and triggers no rebind.
     */
    public void isFromruban(boolean isFromruban){
        this.isFromruban = isFromruban;
    }

    @Override
    protected int layoutId() {
        return 2131493426;
    }

    class Holder extends MBABaseViewHolder<ClassModel> {
        ConstraintLayout cl_members;
        ConstraintLayout cl_class_info;
        ImageView ivImage;
        TextView tvName;
        TextView tv_class_topic_title;
        TextView classCourseNum;
        TextView classIntroduction;
        TextView classMembers;
        TextView btApplyJoin;
        RecyclerView userPhotos;

        LinearLayout ll_traing;
        ImageView iv_triangle;
        TextView tv_study_time;
        TextView tv_number;
        TextView tv_cut_off_time;
        LinearLayout ll_desc;
        View descDriver;

        /**
         * Every view lookup and the nested photo list are set up once here. bindData only fills
         * them in.
         */
        public Holder(View itemView) {
            super(itemView);
            
            cl_members =itemView.findViewById(R.id.cl_members);
            cl_class_info =itemView.findViewById(R.id.cl_class_info);

            ivImage = itemView.findViewById(R.id.iv_class_logo);
            tvName = itemView.findViewById(R.id.tv_class_name);
            tv_class_topic_title = itemView.findViewById(R.id.tv_class_topic_title);
            classCourseNum = itemView.findViewById(R.id.tv_class_course_num);
            classIntroduction = itemView.findViewById(R.id.tv_class_introduction);
            classMembers = itemView.findViewById(R.id.tv_class_members);
            btApplyJoin = itemView.findViewById(R.id.tv_apply_join);

            userPhotos = itemView.findViewById(R.id.user_photos);
            // A horizontal, non-reversed layout manager, so member photos run left to right in one
            // line.
            userPhotos.setLayoutManager(new LinearLayoutManager(userPhotos.getContext(), LinearLayoutManager.HORIZONTAL, false));
            classMemberPhotoAdapter = new ClassMemberPhotoAdapter();
            userPhotos.setAdapter(classMemberPhotoAdapter);

            MBAViewUtil.setCorner(btApplyJoin, 4);
            ll_traing = itemView.findViewById(R.id.ll_traing);
            iv_triangle = itemView.findViewById(R.id.iv_triangle);
            tv_study_time = itemView.findViewById(R.id.tv_study_time);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_cut_off_time = itemView.findViewById(R.id.tv_cut_off_time);
            ll_desc=itemView.findViewById(R.id.ll_desc);
            descDriver = itemView.findViewById(R.id.desc_driver);

        }

        @Override
        protected void bindData(ClassModel data) {


            // The item view's layout params must be RecyclerView.LayoutParams, or this cast throws
            // ClassCastException. In compact mode they are fetched but left unchanged.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            if (isFromruban) {
                // The first row gets dip2px(16) on top and dip2px(12) below, and the last row gets
                // only dip2px(16) below. Any other row gets dip2px(12) below. With a single row,
                // position 0 is also the last, but the first branch wins, giving 16 top and 12
                // bottom.
                if (getPosition() == 0) {
                    params.setMargins(0, MBADimension.dip2px(16), 0, MBADimension.dip2px(12));
                } else if (getPosition() == getDataList().size() - 1) {
                    params.setMargins(0, 0, 0, MBADimension.dip2px(16));
                } else {
                    params.setMargins( 0, 0, 0, MBADimension.dip2px(12));
                }
                itemView.setLayoutParams(params);
            }

            ImageLoader.load(data.getClass_logo_url())
                    .placeholder(2131232149)
                    .isRoundNew(8)
                    .into(ivImage);

            tvName.setText(data.getClass_name());
            classCourseNum.setText(data.getClass_courses());
            classMembers.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getClass_members() + StringFog.decrypt(new byte[]{}, new byte[]{}));

            // The constant is the receiver of equals, so a null join_state falls to the else
            // branch instead of throwing.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getJoin_state())) {
                btApplyJoin.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                btApplyJoin.setTextColor(ContextCompat.getColor(btApplyJoin.getContext(), 2131099835));
                btApplyJoin.setBackgroundColor(ContextCompat.getColor(btApplyJoin.getContext(), 2131099652));

            } else {
                btApplyJoin.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                btApplyJoin.setTextColor(ContextCompat.getColor(btApplyJoin.getContext(), 2131100392));
                btApplyJoin.setBackgroundColor(ContextCompat.getColor(btApplyJoin.getContext(), 2131099806));
            }

            // TextUtils.isEmpty treats null and "" alike. Either one hides the introduction and
            // its divider in both modes. Only compact mode also sets a top padding of dip2px(2)
            // here.
            if (TextUtils.isEmpty(data.getClass_description())) {
                if (isFromruban){
                    classIntroduction.setVisibility(View.GONE);
                    descDriver.setVisibility(View.GONE);
                }else {
                    classIntroduction.setVisibility(View.GONE);
                    descDriver.setVisibility(View.GONE);
                    ll_desc.setPadding(0,MBADimension.dip2px(2), 0,0);

                }

            }else {
                classIntroduction.setText(data.getClass_description());
                classIntroduction.setVisibility(View.VISIBLE);
                descDriver.setVisibility(View.VISIBLE);
            }

            // Full mode re-applies the description rule and also gives ll_desc a top padding of
            // dip2px(2) when the description is empty. A non-empty description leaves that padding
            // as it was.
            if (isFromruban){
                btApplyJoin.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.getClass_description())) {
                    classIntroduction.setVisibility(View.GONE);
                    ll_desc.setPadding(0, MBADimension.dip2px(2), 0,0);
                }else {
                    classIntroduction.setVisibility(View.VISIBLE);

                }
                cl_members.setVisibility(View.VISIBLE);
                // getClass_type() must be non-null here, or equals throws NullPointerException. A
                // match shows the training row with study time, members against the maximum, and
                // the join deadline. It also zeroes the course count's left padding. Otherwise the
                // course count gets a left padding of dip2px(12).
                if (data.getClass_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    iv_triangle.setVisibility(View.VISIBLE);
                    ll_traing.setVisibility(View.VISIBLE);
                    tv_study_time.setText(MBAViewUtil.setTextTrainStuduTime(data.getClass_starttime(), data.getClass_endtime(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    tv_number.setText(MBAViewUtil.setTextTrainMembers(tv_number.getContext(), data.getClass_members(), data.getClass_max_members(), 2131099806, 2131099824));
                    tv_cut_off_time.setText(MBAViewUtil.setTextCutOffTime(data.getClass_join_deadline()));
                    classCourseNum.setPadding(0, 0, 0, 0);
                } else {
                    iv_triangle.setVisibility(View.GONE);
                    ll_traing.setVisibility(View.GONE);
                    classCourseNum.setPadding(MBADimension.dip2px(12), 0, 0, 0);
                }

            }else {

                // In compact mode the class type only toggles the triangle. The training row is
                // hidden for every type.
                if (data.getClass_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    iv_triangle.setVisibility(View.VISIBLE);
                    classCourseNum.setPadding(0, 0, 0, 0);
                } else {
                    iv_triangle.setVisibility(View.GONE);
                    classCourseNum.setPadding(MBADimension.dip2px(12), 0, 0, 0);
                }
                ll_traing.setVisibility(View.GONE);
                // This runs after the branch above, so in compact mode the course count ends with
                // a left padding of dip2px(12) whichever type matched.
                classCourseNum.setPadding(MBADimension.dip2px(12), 0, 0, 0);

                // Compact mode hides the join button, introduction, members section and the whole
                // description block.
                btApplyJoin.setVisibility(View.GONE);
                classIntroduction.setVisibility(View.GONE);
                cl_members.setVisibility(View.GONE);
                ll_desc.setVisibility(View.GONE);
            }

            // each row owns the member photo adapter attached to its own list
            ClassMemberPhotoAdapter photoAdapter = (ClassMemberPhotoAdapter) userPhotos.getAdapter();
            photoAdapter.notifyDataSetChanged();
            // The photo adapter is cleared before setDataList receives this class's member_list,
            // so a reused row starts from an empty photo list.
            photoAdapter.clear();
            photoAdapter.setDataList(data.getMember_list());



            // The topic title shows only when both the topic and its title are non-null; an empty
            // title still counts as present. The card's bottom padding is 0 with a title and
            // dip2px(16) without one.
            if (data.getClass_topic() != null && data.getClass_topic().getCt_title() != null){

                tv_class_topic_title.setText(data.getClass_topic().getCt_title());
                tv_class_topic_title.setVisibility(View.VISIBLE);
                cl_class_info.setPadding(0,0,0,0);


            }else{
                tv_class_topic_title.setVisibility(View.GONE);
                cl_class_info.setPadding(0,0,0,MBADimension.dip2px(16));

            }

        }

    }


}
