/*
 * Renders a course's chapter list: each ColumnListModel row has a title bar, an optional homework
 * row, and a nested RecyclerView of materials driven by its own CoursePlayDetailAdapter_v2.
 * Adapter-wide state (paid, detail page, started, current material) is copied into each row's
 * nested adapter on bind. That state also decides whether a row is locked, try-listen or open,
 * whether its title is clickable, and whether it starts expanded. Title taps fold the list or, on
 * the detail page, start playback, and taps report through OnItemClick. setStart and
 * setCurPlaySourse refresh all rows while setPay and setDetail do not, so the latter two must be
 * called before those or before binding.
 */
package com.garvirel.android.modules.ke.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.KeDetaiActivity;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;

import java.util.HashMap;
import java.util.Map;

/**
 * description:课程列表适配器
 */
public class KeCoursListAdapter extends MBABaseAdapter<ColumnListModel> {

    /**
     * Whether the course is bought; chooses between the paid and unpaid branches of bindData.
     */
    private boolean isPay = false;
    /**
     * The material treated as current; outside the detail page, rows containing it start expanded,
     * and getCurPosition looks it up.
     */
    private MaterialListModel curPlaySourse;
    /**
     * Used only as the host for the login route opened for result.
     */
    private Activity activity;
    private OnItemClick onItemClick;
    /**
     * True on the detail page. There, title taps start playback instead of folding, the homework
     * row is never shown, and logged event names differ.
     */
    private boolean isDetail;
    /**
     * Only forwarded to each nested adapter together with isPay.
     */
    private boolean isStart;


    @Override
    protected int layoutId() {
        return R.layout.item_k_e_courselist_nester;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new KeCoursListHolder(view);
    }

    class KeCoursListHolder extends MBABaseViewHolder<ColumnListModel> implements View.OnClickListener {
        ColumnListModel models;
        TextView tvNoStartTag;
        ImageView iv_arrow;
        ImageView ivLock;
        ConstraintLayout clTitle;
        ConstraintLayout clContent;
        TextView tvDate;
        TextView tvTitle;
        RecyclerView recycler;
        //作业
        private ConstraintLayout clHomework;
        TextView tvHomeworkStatus;
        /**
         * Created once per holder and reused; bindData replaces its data and state on every bind.
         */
        CoursePlayDetailAdapter_v2 adapter;

        /**
         * Set only for unpaid rows of the try-listen type; it is reset at the start of each bind
         * and read when a material is tapped.
         */
        boolean isTryListen=false;

        public KeCoursListHolder(View view) {
            super(view);

            tvNoStartTag = (TextView)view.findViewById(R.id.tvNoStartTag);
            iv_arrow = (ImageView)view.findViewById(R.id.iv_arrow);
            ivLock = view.findViewById(R.id.iv_lock);
            clTitle = view.findViewById(R.id.cl_title);
            clContent = view.findViewById(R.id.cl_content);
            tvDate = view.findViewById(R.id.tv_date);
            tvTitle = view.findViewById(R.id.tv_title);
            recycler = view.findViewById(R.id.recycler);
            //作业信息
            clHomework = view.findViewById(R.id.cl_homework);
            tvHomeworkStatus = view.findViewById(R.id.tv_homework_status);

            recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recycler.addItemDecoration(new LineItemDivider());
            adapter = new CoursePlayDetailAdapter_v2();
            recycler.setAdapter(adapter);

            iv_arrow.setOnClickListener(this);
            clHomework.setOnClickListener(this);

            //设置未开始标签背景
            GradientDrawableHelper
                    .whit(tvNoStartTag)
                    .setColor(R.color.color_F2F2F2)
                    .setStroke(1, R.color.color_666666)
                    .setCornerRadius(MBADimension.dip2px(2));
        }

        @Override
        protected void bindData(ColumnListModel models) {
            // Stored for the click handlers, which read models and isTryListen at click time
            // rather than at bind time.
            this.models = models;
            isTryListen = false;
            //=========设置默认布局参数======
            setLayoutParam1(itemView);
            tvTitle.setText(models.getTitle());
            tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + models.getDate());
            tvDate.setVisibility(View.GONE);

            adapter.setDataList(models.getMaterial_list());
            adapter.setCurPlaySourse(curPlaySourse);
            adapter.setStart(isStart,isPay);
            adapter.setDetail(isDetail);

            // The homework row, not-started tag and title colour are reset here because each
            // branch below only turns on what it needs.
            clHomework.setVisibility(View.GONE);
            tvNoStartTag.setVisibility(View.GONE);

            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_4C8BF9));
            //===================详情中的试听和购买样式以及点击=================
            if (isPay) {//=====已购买====
                // A paid row whose type matches this StringFog constant is shown locked, with date
                // and not-started tag, and with no material list and no arrow.
                if(TextUtils.equals(models.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    recycler.setVisibility(View.GONE);
                    tvDate.setVisibility(View.VISIBLE);
                    tvNoStartTag.setVisibility(View.VISIBLE);

                    tvTitle.setOnClickListener(null);
                    ivLock.setVisibility(View.VISIBLE);
                    iv_arrow.setVisibility(View.GONE);
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_D8DBDE));

                    //播放器埋点
                    if(isDetail) {
                        // Both branches log a custom event chosen by isDetail.
                        CustomEventUtil.setCustomEvent(isDetail ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        CustomEventUtil.setCustomEvent(isDetail ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    clTitle.setOnClickListener(this);
                    ivLock.setVisibility(View.GONE);
                    iv_arrow.setVisibility(View.VISIBLE);

                    // The homework row appears only off the detail page and only when task info
                    // exists, which is what keeps goHomeWork's getTask_info() call from being
                    // reached otherwise.
                    if(models.getTask_info() != null && !isDetail){
                        clHomework.setVisibility(View.VISIBLE);
                        //作业完成
                        if(models.getTask_info().getComplete() == 1){
                            tvHomeworkStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tvHomeworkStatus.setTextColor(ContextCompat.getColor(tvHomeworkStatus.getContext(),R.color.color_666666));
                        } else {//作业未完成
                            tvHomeworkStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tvHomeworkStatus.setTextColor(ContextCompat.getColor(tvHomeworkStatus.getContext(),R.color.color_4C8BF9));
                        }
                    }
                }
            } else {//=======未购买===========
                // Unpaid rows split three ways by type: a try-listen type that stays open and
                // clickable; a locked type shown like the paid locked row; and any other type,
                // which is open but clickable only on the detail page.
                if(TextUtils.equals(models.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    recycler.setVisibility(View.VISIBLE);
                    isTryListen = true;
                    clTitle.setOnClickListener(this);
                    ivLock.setVisibility(View.GONE);
                    iv_arrow.setVisibility(View.VISIBLE);
                } else if(TextUtils.equals(models.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_D8DBDE));
                    ivLock.setVisibility(View.VISIBLE);
                    iv_arrow.setVisibility(View.GONE);
                    clTitle.setOnClickListener(null);
                    tvDate.setVisibility(View.VISIBLE);
                    tvNoStartTag.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    ivLock.setVisibility(View.GONE);
                    iv_arrow.setVisibility(View.VISIBLE);
                    if(isDetail){
                        clTitle.setOnClickListener(this);
                    }else {
                        clTitle.setOnClickListener(null);
                    }
                }
            }
            // The nested adapter gets the try-listen flag only after the branches above have
            // settled it.
            adapter.setTryListen(isTryListen);
            // Each material tap forwards the row, the material id and the material to onItemClick,
            // so setOnItemClick must be called before taps. A try-listen event is logged in
            // addition to the detail or non-detail event.
            adapter.setOnItemClickListener((view, position) -> {
                MaterialListModel materialListModel = adapter.getDataList().get(position);
                onItemClick.OnItemClick(models,materialListModel.getId(),materialListModel);
                if(isTryListen) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                CustomEventUtil.setCustomEvent(isDetail ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
            });

            //===========课程收起和展开==================
            if (!isDetail) {
                for (MaterialListModel model : models.getMaterial_list()) {
                    // A null current material skips the whole search.
                    if (curPlaySourse == null) break;
                    //播放列表当前播放选中的课程默认展开，否则默认收起
                    if (TextUtils.equals(curPlaySourse.getId(), model.getId())) {
                        // 展开
                        clContent.setVisibility(View.VISIBLE);
                        iv_arrow.setImageResource(R.drawable.ic_arrow_up);
                        return;
                    }
                }
                //根据学习和作业状态收起展开
                String needWork = tvHomeworkStatus.getText().toString();
                if (1 == models.getMaterial_complete() && needWork.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    //收起
                    clContent.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.drawable.ic_arrow);
                } else {

                    // The arrow is set to up first and then overwritten based on recycler
                    // visibility, so a row whose list is hidden shows the down arrow even though
                    // clContent is visible.
                    clContent.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.ic_arrow_up);
                    if (recycler.getVisibility() == View.VISIBLE) {
                        iv_arrow.setImageResource(R.drawable.ic_arrow_up);
                    } else {
                        iv_arrow.setImageResource(R.drawable.ic_arrow);
                    }
                }
            } else {
                // On the detail page only the arrow is updated, from the recycler visibility;
                // clContent keeps its current visibility.
                if (recycler.getVisibility() == View.VISIBLE) {
                    iv_arrow.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    iv_arrow.setImageResource(R.drawable.ic_arrow);
                }
            }
        }

        /**
         * The lint suppression covers switching on R.id values, which are not compile-time
         * constants in library modules.
         */
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_arrow:
                    foldClick();
                    break;

                // On the detail page a title tap starts playback; elsewhere it folds the list,
                // just like the arrow.
                case R.id.cl_title:
                    if (isDetail) {
                        clickGoPlay();
                    } else {
                        foldClick();
                    }
                    break;
                case R.id.cl_homework:
                    goHomeWork();
                    break;
            }

        }

        /**
         * 点击条目收起或展开课程列表
         */
        private void foldClick() {
            //非详情页时该类型不响应收起展开
            if(TextUtils.equals(models.getType(), StringFog.decrypt(new byte[]{}, new byte[]{})) && !isDetail){
                return;
            }
            //=====没有数据时,不弹出=====
            if (adapter.getDataList().size() == 0) {
                return;
            }
            if (clContent.getVisibility() == View.GONE) {
                clContent.setVisibility(View.VISIBLE);
                iv_arrow.setImageResource(R.drawable.ic_arrow_up);
            } else {
                clContent.setVisibility(View.GONE);
                iv_arrow.setImageResource(R.drawable.ic_arrow);
            }
        }

        /**
         * 去往作业详情页面
         */
        private void goHomeWork(){
            // Sets the homework refresh flag, then opens the StringFog-named route with the task
            // URL as its only parameter.
            MBAAccountHelper.setHomeworkNeedRefresh(true);
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),models.getTask_info().getUrl());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
        }
        /**
         * 点击课程标题
         */
        private void clickGoPlay() {
            // Logged-out users get a login click event, and the login route is opened for result
            // through the stored activity, so setActivity must be called before title taps on the
            // detail page.
            if (!MBAAccountHelper.isLogin()) {
                ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                // eventName is a static field on KeDetaiActivity, so the value stays set for later
                // reads; the second type branch overwrites it with its own value.
                KeDetaiActivity.eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
                // A row of the first matching type, or one with no materials, reports onItemClick
                // with a null row, an empty id and a null material.
                if(TextUtils.equals(models.getType(),StringFog.decrypt(new byte[]{}, new byte[]{})) || adapter.getDataList().size()==0 ) {
                    onItemClick.OnItemClick(null, "", null);

                } else if(TextUtils.equals(models.getType(),StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    KeDetaiActivity.eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    // Otherwise the row's first material is played; the list is non-empty here
                    // because the empty case was handled above.
                    MaterialListModel materialListModel = adapter.getDataList().get(0);
                    onItemClick.OnItemClick(models, materialListModel.getId(), materialListModel);
                }
            }
        }
    }

    /**
     * Refreshes every row so the nested adapters get the new started flag together with the
     * current isPay.
     */
    public void setStart(boolean start) {
        isStart = start;
        notifyDataSetChanged();
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isPay() {
        return isPay;
    }

    /**
     * Refreshes every row so the fold state and the nested adapters follow the new current
     * material.
     */
    public void setCurPlaySourse(MaterialListModel curPlaySourse) {
        this.curPlaySourse = curPlaySourse;
        notifyDataSetChanged();
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItemClick(ColumnListModel columnListModel, String id, MaterialListModel materialListModel);
    }

    /**
     * Returns the index of the row whose materials contain curPlaySourse's id, or 0 when none
     * does. The break leaves only the inner loop, so when several rows match, the last one wins:
     * rows [a,b] and [c] with current id c give 1. curPlaySourse must be non-null before calling.
     */
    public int getCurPosition() {
        int curPosition = 0;
        for (int i=0;i<getDataList().size();i++) {
            for (int j=0;j<getDataList().get(i).getMaterial_list().size();j++) {
                if(TextUtils.equals(curPlaySourse.getId(),getDataList().get(i).getMaterial_list().get(j).getId())) {
                    curPosition = i;
                    break;
                }
            }
        }
        return curPosition;
    }
}
