/*
 * Lists class members with their check-in records. Each row shows the avatar, the nickname, the
 * group names joined into one string, a "clocked / total" count, and then either a progress bar or
 * a grid with one cell per date, depending on isShowAll. setDiffDays supplies the total day count
 * and the ordered date list that every row shares; the total is parsed as an int on each bind, so
 * it must be set before rows are bound. Clicking the count opens a route carrying the member's id
 * and nickname.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.CheckInDate;
import com.garvirel.android.modules.keclass.model.ClassMemberMomentListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassMomentMemberAdapter extends MBABaseAdapter<ClassMemberMomentListModel.MemberMoment> {

    /**
     * Read on each bind: true shows the date grid and hides the bar, false does the reverse.
     */
    private boolean isShowAll;
    /**
     * The total number of days, kept as a string and passed to Integer.parseInt on every bind, so
     * it must be numeric and not null.
     */
    private String allDates;
    /**
     * Its order sets the order of the grid cells; setDiffDays replaces the reference rather than
     * copying the list.
     */
    private List<String> date_list = new ArrayList<>();

    class Holder extends MBABaseViewHolder<ClassMemberMomentListModel.MemberMoment> {
        ImageView ivImage;
        TextView tvName;
        TextView tv_group_name;
        TextView tv_nums;
        ProgressBar progressBar;
        RecyclerView recycler;
        CheckInAdapter adapter;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_title);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_nums = itemView.findViewById(R.id.tv_nums);
            progressBar = itemView.findViewById(R.id.progressBar);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
            // For example, a 1080 px screen at density 3 gives 1080 − 96 − 630 = 354 px.
            layoutParams.width = MBADimension.getScreenWith() - MBADimension.dip2px(32) - MBADimension.dip2px(210);
            progressBar.setLayoutParams(layoutParams);

            // The listener reads the holder's memberMoment field at click time, so it uses
            // whichever member was bound last.
            tv_nums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), memberMoment.getMember_id());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), memberMoment.getMember_nickname());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });

            recycler = itemView.findViewById(R.id.recycler);
            float infoWidth =
                    MBADimension.getScreenWith() - MBADimension.dip2px(32) - MBADimension.dip2px(200);

            // Column count is the number of 8dp cells that fit; at density 3 on 1080 px, (1080 −
            // 96 − 600) / 24 = 16 columns, and Math.max keeps at least 1 on narrow screens.
            float suit_number = infoWidth / MBADimension.dip2px(8);
            int spanCount = Math.max(1, (int) suit_number);
            GridLayoutManager layoutManager = new GridLayoutManager(recycler.getContext(), spanCount);
            //左右间距
            int itemSpaceWidth = 1;
            //上下间距
            int itemSpaceHeight = 1;

            GridItemDecoration gridItemDecoration =
                    new GridItemDecoration(recycler.getContext(), itemSpaceWidth, itemSpaceHeight,
                            R.color.white);
            // Added once, in the constructor, so decorations do not pile up when the holder is
            // re-bound.
            recycler.addItemDecoration(gridItemDecoration);
            recycler.setLayoutManager(layoutManager);
            adapter = new CheckInAdapter();
            recycler.setAdapter(adapter);
            recycler.setNestedScrollingEnabled(false);
        }

        /**
         * Starts as an empty instance so that the field is never null before the first bind.
         */
        ClassMemberMomentListModel.MemberMoment memberMoment = new ClassMemberMomentListModel.MemberMoment();

        @Override
        protected void bindData(ClassMemberMomentListModel.MemberMoment memberMoment) {
            this.memberMoment = memberMoment;
            tvName.setText(memberMoment.getMember_nickname());
            ImageLoader.load(memberMoment.getUser_avatar()).isCircle().placeholder(R.mipmap.ic_default_header).into(ivImage);
            String member_name = TextUtils.join(StringFog.decrypt(new byte[]{}, new byte[]{}), memberMoment.getGroup_names());
            tv_group_name.setText(member_name);
            tv_nums.setText(memberMoment.getMoments().getClock() + StringFog.decrypt(new byte[]{}, new byte[]{}) + allDates);
            // The bar's maximum is the total day count and its progress is the member's clock
            // count; both are parsed from strings.
            progressBar.setMax(Integer.parseInt(allDates));
            progressBar.setProgress(Integer.parseInt(memberMoment.getMoments().getClock()));
            //标出每个日期是否已打卡
            List<String> dates = date_list;
            List<String> getDates = memberMoment.getMoments().getDate();
            List<CheckInDate> list = new ArrayList<>();
            // Builds one cell per shared date, checked when the member's own date list contains
            // that date; dates [a, b, c] with member dates [b] give false, true, false.
            for (String date : dates) {
                boolean isChecked = getDates.contains(date);
                list.add(new CheckInDate(date, isChecked));
            }
            // The grid data is refreshed even when the grid is about to be hidden.
            adapter.setDataList(list);
            if (isShowAll){
                recycler.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }else {
                recycler.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }


    @Override
    protected int layoutId() {
        return R.layout.item_class_member_moment;
    }

    public void isShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * Both values are only stored here; rows already bound pick them up when they are bound again.
     */
    public void setDiffDays(String diffDays, List<String> date_list) {
        this.allDates = diffDays;
        this.date_list = date_list;
    }
}
