/*
 * Drives the class home screen's RecyclerView by mapping each integer view type to a layout and a
 * view holder. The rows are a header with the class logo, a blurred backdrop and a grid of entry
 * buttons, section headers, announcement rows, empty states, and rows that host nested lists of
 * courses, moments or study plans. The base multi-type adapter calls layoutId and getViewHolder
 * with the same view type, so the two if-chains must stay in step. Nested list rows decode their
 * items from the JSON string in SectionModel.getDate() on every bind. Click handlers read the
 * class id from setClassId when tapped, and setIsFirstLoad(true) must be called before the header
 * binds for its grid to get a layout manager.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.service.KeClassUrlManager;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.adapter.MomentListAdapter;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.model.MyFragmentKeModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.message.model.AnnounceModel;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringSpanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the project's multi-type base adapter. The holders are inner classes so they can read
 * classId and isFirstLoad from the adapter instance.
 */
public class ClassHomeAdapter extends MBABaseMulAdapter {
    /**
     * Read by click handlers at tap time and passed to MomentListAdapter at bind time; it stays
     * null until setClassId is called.
     */
    private String classId;
    /**
     * View type codes. They are public and not final, and both dispatch methods compare against
     * their current values. TYPE_ITEM and TYPE_PLAN_LIST have no branch of their own and fall
     * through to the final else.
     */
    public static int TYPE_TITLE = 0;
    public static int TYPE_ITEM = 1;
    public static int TYPE_SECTION = 2;
    public static int TYPE_KE_LIST = 3;
    public static int TYPE_EMPTY = 4;
    public static int TYPE_PLAN_LIST = 5;

    public static int TYPE_ANNOUNCE_SECTION = 6;
    public static int TYPE_ANNOUNCE_LIST = 7;
    public static int TYPE_ANNOUNCE_LIST_EMPTY = 8;
    public static int TYPE_MOMENT_LIST = 9;

    /**
     * Consumed by TitleHolder.bindData: while it is true, the next header bind adds the grid
     * decoration and layout manager and then clears the flag.
     */
    private boolean isFirstLoad;  //是否是第一次加载

    /**
     * Stored by setHasMoreCoupon, which also triggers a full rebind.
     */
    private boolean hasMoreCoupon;
    /**
     * Picks the holder for a view type; any code not listed, including TYPE_ITEM and
     * TYPE_PLAN_LIST, gets a StudyPlanHolder. It must stay matched with layoutId, because each
     * holder looks up view ids that only its own layout has.
     */
    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(view);
        } else if (viewType == TYPE_SECTION) {
            return new SectionHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(view);
        } else if (viewType == TYPE_KE_LIST) {
            return new KeListHolder(view);
        } else if (viewType == TYPE_ANNOUNCE_SECTION){
            return new AnnounceSectionHolder(view);
        } else if (viewType == TYPE_ANNOUNCE_LIST){
            return new AnnounceHolder(view);
        } else if (viewType == TYPE_ANNOUNCE_LIST_EMPTY){
            return new AnnounceEmptyHolder(view);
        } else if (viewType == TYPE_MOMENT_LIST){
            return new MomentHolder(view);
        } else {
            return new StudyPlanHolder(view);
        }
    }

    /**
     * Returns the layout to inflate for a view type. TYPE_SECTION and TYPE_ANNOUNCE_SECTION share
     * one header layout. TYPE_KE_LIST, TYPE_MOMENT_LIST and the fallback share view_recyclerview,
     * so their holders differ only in how they fill the nested list.
     */
    @Override
    protected int layoutId(int viewType) {
        if (viewType == TYPE_TITLE) {
            return R.layout.view_class_home_header;
        } else if (viewType == TYPE_SECTION) {
            return R.layout.view_home_header;
        } else if (viewType == TYPE_EMPTY) {
            return R.layout.view_qrcode_user_empty;
        } else if (viewType == TYPE_KE_LIST) {
            return R.layout.view_recyclerview;
        } else if (viewType == TYPE_ANNOUNCE_SECTION) {
            return R.layout.view_home_header;
        } else if (viewType == TYPE_ANNOUNCE_LIST){
            return R.layout.view_class_home_announce_item;
        } else if (viewType == TYPE_ANNOUNCE_LIST_EMPTY){
            return R.layout.view_class_home_announce_empty;
        } else if (viewType == TYPE_MOMENT_LIST){
            return R.layout.view_recyclerview;
        } else {
            return R.layout.view_recyclerview;
        }
    }

    /**
     * Handlers read the field when tapped, so a later call changes the id used by rows that are
     * already bound. MomentListAdapter instances instead copy the value at bind time.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }


    /**
     * Joins two spans in the same color: a short prefix at 11sp followed by the given text at
     * 18sp, built with the project span helper. textColor is a color resource id resolved through
     * ContextCompat.
     */
    private SpannableStringBuilder setTextStyle(Context mContext, String text, int textColor){
        return MBAStringSpanUtil.setText(StringFog.decrypt(new byte[]{}, new byte[]{})).setTextColor(ContextCompat.getColor(mContext,textColor)).setTextSize(11).getStringBuilder()
                .append(MBAStringSpanUtil.setText(text).setTextColor(ContextCompat.getColor(mContext,textColor)).setTextSize(18).getStringBuilder());
    }

    /**
     * Draws the whole text in the disabled text color with a strikethrough, the first character at
     * 11sp and the rest at 14sp. The text needs at least one character because the first-character
     * spans end at index 1. For "A99", the A is drawn at 11sp and 99 at 14sp, all struck through.
     */
    private SpannableStringBuilder setTextStyle1(Context mContext, String text){
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at a span's end take on its style, so later
        // appends to the returned builder keep the size, color and strikethrough.
        spannableString.setSpan(new AbsoluteSizeSpan(MBADimension.sp2px(11)),0, 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(MBADimension.sp2px(14)),1,text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_neutral_text_disable)),0,1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_neutral_text_disable)),1,text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Header row bound to ClassInfoModel: logo, name, id, blurred backdrop, a status-bar spacer
     * and a four-column grid of entry buttons. Its click handlers route by button name, and all
     * listeners are set again on every bind.
     */
    private class TitleHolder extends MBABaseMulViewHolder<ClassInfoModel>{

        private ImageView ivImage, ivBg;
        private TextView tvName, tvClassId,tvClassTopic;
        private ConstraintLayout cl_class_info_1,clQrcode, clEntrance;
        private RecyclerView recyclerView;
        private View vStatusBar;

        private TitleHolder(View view) {
            super(view);
            cl_class_info_1 = view.findViewById(R.id.cl_class_info_1);
            ivImage = view.findViewById(R.id.ivImage);
            ivBg = view.findViewById(R.id.ivBg);
            tvName = view.findViewById(R.id.tvName);
            tvClassId = view.findViewById(R.id.tvClassId);
            tvClassTopic = view.findViewById(R.id.tvClassTopic);
            clQrcode = view.findViewById(R.id.clQrcode);
            clEntrance = view.findViewById(R.id.clEntrance);
            recyclerView = view.findViewById(R.id.recyclerView);
            vStatusBar = view.findViewById(R.id.vStatusBar);


            // Rounds only the two top corners of the entrance panel by 20dp. This is done once in
            // the constructor because the shape does not depend on data.
            GradientDrawableHelper.whit(clEntrance).setCornerRadius(MBADimension.dip2px(20), MBADimension.dip2px(20),0,0);
        }

        @Override
        public void bindData(ClassInfoModel data) {
            ImageLoader.load(data.getClass_logo_url()).placeholder(0).isRound().into(ivImage);
            // Sizes the spacer to the status bar height plus 44dp. For example, a 72px status bar
            // with 44dp converting to 132px gives 204px. The cast assumes vStatusBar sits directly
            // inside a ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)vStatusBar.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(vStatusBar.getContext()) + MBADimension.dip2px(44);
            vStatusBar.setLayoutParams(params);

            tvName.setText(data.getClass_name());
            // Blurs the topic image when a topic with a non-null title exists, and otherwise falls
            // back to the logo, so the backdrop is always assigned.
            if(data.getClass_topic()!=null && data.getClass_topic().getCt_title()!=null){
                MBAImageUtil.LoadBlurImage(ivBg,data.getClass_topic().getCt_image_url());
            }else {
                MBAImageUtil.LoadBlurImage(ivBg,data.getClass_logo_url());
            }
            // The label shows a fixed prefix plus the model's getClassId(), not the adapter's
            // classId field.
            tvClassId.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+data.getClassId());
            tvClassTopic.setVisibility(View.GONE);

            //班级主页入口
            final List<MyFragmentKeModel> list = new ArrayList<>();
            list.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}),R.drawable.icon_home_task, false));
            list.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}),R.drawable.icon_home_task2, false));
            list.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}),R.drawable.icon_home_studytask, false));
            // Admins and creators get four extra buttons. Inserting at 2, 3 and 4 pushes the third
            // base item to index 5. The list then holds six items, so add(6, ...) appends after
            // it. The order becomes base 0, base 1, three new items, base 2, the fourth new item
            // and the trailing more button: eight items in two rows of four. Other users get four
            // items in one row.
            if (ClassInfoHelper.isAdminOrCreater()) {
                list.add(2,new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}),R.drawable.icon_home_mastertask, false));
                list.add(3,new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}),R.drawable.icon_home_teacher, false));
                // The flag is true only when is_new_member equals the given marker;
                // TextUtils.equals treats a null field as unequal rather than throwing.
                list.add(4,new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}),R.drawable.icon_voucher_point_home, TextUtils.equals(data.getIs_new_member(),StringFog.decrypt(new byte[]{}, new byte[]{})) ? true : false));
                list.add(6,new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}),2131231295, false));
            }
            list.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}),R.drawable.icon_mba_more, false));

            final MBABaseAdapter<MyFragmentKeModel> adapter = new ClassHomeEntranceAdapter();
            // A new GridLayoutManager is created on each bind but installed only while isFirstLoad
            // is set. This keeps the item decoration from being added again on every rebind, since
            // addItemDecoration stacks decorations.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4);
            if(isFirstLoad){
                isFirstLoad = false;
                recyclerView.addItemDecoration(new GridItemDecoration(recyclerView.getContext(),15,R.color.white));
                recyclerView.setLayoutManager(gridLayoutManager);
            }

            // A fresh adapter is attached on every bind, replacing the previous one along with its
            // click listener.
            recyclerView.setAdapter(adapter);
            adapter.setDataList(list);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Compares the tapped item's name against each entry's label; the first match
                    // wins, and a name with no branch does nothing. getName() must be non-null
                    // because equals is called on it. Every branch except the first passes the map
                    // holding the class id.
                    MyFragmentKeModel model = list.get(position);
                    Map<String,Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    String name = model.getName();
                    if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // Adds a web address made by appending classId to
                        // KeClassUrlManager.studyStar().
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), KeClassUrlManager.studyStar()+classId);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // Adds a web address made by appending classId to
                        // KeClassUrlManager.webVoucher().
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), KeClassUrlManager.webVoucher()+classId);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    }
                }
            });
            clQrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records a custom event before opening the route with the class id.
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    Map<String , Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });

            tvClassTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });

            // Tapping the info block opens a route with the class id and two fixed extra
            // parameters.
            cl_class_info_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String,Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),classId);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });

        }
    }

    /**
     * Plain section header whose getDate() carries the title text and must not be null, since
     * equals is called on it. One specific title gets top padding and no right padding; any other
     * title gets right and bottom padding instead.
     */
    private class SectionHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tv_title;
        private ConstraintLayout clParent;

        @Override
        public void bindData(SectionModel data) {
            tv_title.setText(data.getDate());

            if(data.getDate().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                clParent.setPadding(MBADimension.dip2px(16),MBADimension.dip2px(16),0,MBADimension.dip2px(4));
            }else {
                clParent.setPadding(MBADimension.dip2px(16),0,MBADimension.dip2px(12),MBADimension.dip2px(12));
            }
        }

        public SectionHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            clParent = view.findViewById(R.id.cl_parent);

            // The background color is applied once, at construction.
            GradientDrawableHelper.whit(clParent).setColor(R.color.color_neutral_bg_01);
        }
    }

    /**
     * Empty state whose text, click route and visibility are all set in the constructor. bindData
     * is empty, so the admin check runs once per created holder and is not repeated when the
     * holder is rebound.
     */
    class EmptyHolder extends MBABaseMulViewHolder<MBAMulModel> {

        public EmptyHolder(View view) {
            super(view);
            final TextView tvEmpty = view.findViewById(R.id.tv_empty);
            tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String , Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });

            if(ClassInfoHelper.isAdminOrCreater()){
                tvEmpty.setVisibility(View.VISIBLE);
            }else {
                tvEmpty.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindData(MBAMulModel data) {

        }
    }

    /**
     * Row hosting a vertical course list decoded from the JSON array in data.getDate(). A new
     * layout manager and KeGetLikeAdapter are created on every bind.
     */
    public class KeListHolder extends MBABaseMulViewHolder<SectionModel>{
        private ConstraintLayout cl_parent;
        private RecyclerView recyclerView;
        private KeGetLikeAdapter adapter;

        public KeListHolder(View view) {
            super(view);
            cl_parent = view.findViewById(R.id.cl_parent);
            cl_parent.setBackgroundColor(ContextCompat.getColor(cl_parent.getContext(),2131100339));
            recyclerView = view.findViewById(R.id.recyclerView);
        }

        @Override
        public void bindData(SectionModel data) {
            // Zeroes the row's margins. The cast holds only while cl_parent is the item view
            // itself, whose layout parameters come from the outer RecyclerView.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) cl_parent.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            cl_parent.setLayoutParams(layoutParams);

            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            adapter = new KeGetLikeAdapter();
            adapter.setMargin(true);
            adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            recyclerView.setAdapter(adapter);

            // Copying into a List<MBAMulModel> compiles because DataEntity is an MBAMulModel
            // subtype; the copy gives setDataList the element type it accepts.
            List<KeHotRecommendModel.DataEntity> homelist = MBAJsonUtils.jsonToList(data.getDate(), KeHotRecommendModel.DataEntity.class);
            List<MBAMulModel> tempList = new ArrayList<>();
            tempList.addAll(homelist);

            adapter.setDataList(tempList);
        }
    }

    /**
     * Header above the announcement list. getDate() decides whether the more link shows.
     * getDate1() supplies the title and chooses the publish label, the background gradient and
     * where the publish button routes.
     */
    class AnnounceSectionHolder extends MBABaseMulViewHolder<SectionModel>{

        private TextView tvTitle,tvMore;
        private TextView tvPublish;
        private ConstraintLayout clParent, clPublish;

        public AnnounceSectionHolder(View view) {
            super(view);
            tvMore = view.findViewById(R.id.tvMore);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPublish = view.findViewById(R.id.tvPublish);
            clPublish = view.findViewById(R.id.clPublish);
            clParent = view.findViewById(R.id.cl_parent);

            // The visibility set here is overridden on every bind by the checks in bindData.
            GradientDrawableHelper.whit(clPublish).setColor(R.color.color_ke_class_btn_color).setCornerRadius(MBADimension.dip2px(11));



            clPublish.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindData(SectionModel data) {
            clParent.setPadding(MBADimension.dip2px(6),0,0,MBADimension.dip2px(12));

            if(data.getDate()!=null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getDate())){
                tvMore.setVisibility(View.VISIBLE);
            }else {
                tvMore.setVisibility(View.GONE);
            }
            tvTitle.setText(data.getDate1());
            // For the matching title the background fades from white to the neutral page color.
            // Otherwise both gradient stops use the same line color, which gives a flat fill.
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getDate1())){
                tvPublish.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                int[] colors = {ContextCompat.getColor(itemView.getContext(), R.color.white), ContextCompat.getColor(itemView.getContext(), R.color.color_neutral_bg_01)};
                GradientDrawableHelper.whit(clParent).setGradientColor(GradientDrawable.Orientation.TOP_BOTTOM,colors);
            }else {
                tvPublish.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                int[] colors = {ContextCompat.getColor(itemView.getContext(), R.color.color_neutral_line), ContextCompat.getColor(itemView.getContext(), R.color.color_neutral_line)};
                GradientDrawableHelper.whit(clParent).setGradientColor(GradientDrawable.Orientation.TOP_BOTTOM,colors);
            }

            // Only admins and creators see the publish button, and this is checked again on every
            // bind.
            if(ClassInfoHelper.isAdminOrCreater()){
                clPublish.setVisibility(View.VISIBLE);
            }else {
                clPublish.setVisibility(View.GONE);
            }

            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });

            // The handler reads getDate1() from the data bound here at the moment of the tap; the
            // non-matching case passes the class id.
            clPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getDate1())){
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else {
                        Map<String,Object> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),classId);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    }
                }
            });

        }
    }


    /**
     * One announcement row showing the title, the content and a formatted creation time. Tapping
     * opens the detail route with the notice id and a true flag.
     */
    class AnnounceHolder extends MBABaseMulViewHolder<AnnounceModel>{

        private ConstraintLayout cl_item;
        private TextView tvTitle,tvContent,tvDate;
        private ImageView ivIsTop;

        public AnnounceHolder(View view) {
            super(view);
            cl_item = view.findViewById(R.id.cl_item);
            // The background drawable is set once per holder.
            cl_item.setBackground(ContextCompat.getDrawable(cl_item.getContext(),R.drawable.shape_class_home_announce_item_bg));
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tvContent);
            tvDate = view.findViewById(R.id.tvDate);
            ivIsTop = view.findViewById(R.id.ivIsTop);
        }

        @Override
        public void bindData(AnnounceModel data) {
            setLinnerNormalMargin4(itemView,16,0);
            tvTitle.setText(data.getTitle());
            tvDate.setText(DateFormatUtis.dateStringToString3(data.getCreatetime()));
            tvContent.setText(data.getContent());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String,Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getNoticeId());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });
        }
    }

    /**
     * Empty placeholder for the announcement and plan sections; getDate() carries the message and
     * picks the icon.
     */
    class AnnounceEmptyHolder extends MBABaseMulViewHolder<SectionModel>{

        private ConstraintLayout cl_item;
        private TextView tvEmpty;
        private ImageView ivEmpty,ivImage1,ivImage2;

        public AnnounceEmptyHolder(View view) {
            super(view);
            tvEmpty = view.findViewById(R.id.tvEmpty);
            ivEmpty = view.findViewById(R.id.ivEmpty);
            ivImage1 = view.findViewById(R.id.ivImage1);
            ivImage2 = view.findViewById(R.id.ivImage2);
        }

        @Override
        public void bindData(SectionModel data) {
            setLinnerNormalMargin4(itemView,15,0);

            // cl_item is looked up and its background reset on each bind rather than in the
            // constructor.
            cl_item = itemView.findViewById(R.id.cl_item);
            cl_item.setBackground(ContextCompat.getDrawable(cl_item.getContext(),R.drawable.shape_class_home_announce_item_bg));

            // A message containing the marker hides both decorative images and shows the
            // announcement icon. Otherwise the plan icon is shown and the images' visibility is
            // left as it was.
            if(data.getDate()!=null && data.getDate().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                ivImage1.setVisibility(View.GONE);
                ivImage2.setVisibility(View.GONE);

                ivEmpty.setImageResource(R.drawable.icon_class_home_announce_empty);
            }else {
                ivEmpty.setImageResource(R.drawable.icon_class_home_paln_empty);
            }

            // A null or empty message leaves the current text in place.
            if(!TextUtils.isEmpty(data.getDate())){
                tvEmpty.setText(data.getDate());
            }

        }
    }

    /**
     * Row hosting a vertical moments list decoded from JSON in data.getDate(). The list adapter
     * receives the class id and a fixed type at bind time.
     */
    public class MomentHolder extends MBABaseMulViewHolder<SectionModel>{
        private ConstraintLayout cl_parent;
        private RecyclerView recyclerView;
        private MomentListAdapter adapter;

        public MomentHolder(View view) {
            super(view);
            cl_parent = view.findViewById(R.id.cl_parent);
            cl_parent.setBackgroundColor(ContextCompat.getColor(cl_parent.getContext(),2131100339));
            recyclerView = view.findViewById(R.id.recyclerView);
        }

        @Override
        public void bindData(SectionModel data) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) cl_parent.getLayoutParams();
            // Unlike KeListHolder, this row is inset 16dp at the sides and 12dp at the top. The
            // same requirement applies: the cast holds only while cl_parent is the item view.
            layoutParams.setMargins(MBADimension.dip2px(16),MBADimension.dip2px(12),MBADimension.dip2px(16),0);
            cl_parent.setLayoutParams(layoutParams);

            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            adapter = new MomentListAdapter();
            adapter.setClass_id(classId);
            adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            recyclerView.setAdapter(adapter);

            List<MomentModel> momentlist = MBAJsonUtils.jsonToList(data.getDate(), MomentModel.class);
            adapter.setDataList(momentlist);
        }
    }

    /**
     * Fallback holder for every unlisted view type, showing study plans decoded from the JSON
     * array in data.getDate().
     */
    private class StudyPlanHolder extends MBABaseMulViewHolder<SectionModel>{


        private RecyclerView recyclerView;
        private ConstraintLayout cl_parent;

        public StudyPlanHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            cl_parent = view.findViewById(R.id.cl_parent);
        }

        @Override
        public void bindData(SectionModel data) {
            // A new adapter and layout manager replace the previous ones on every bind; the
            // adapter is filled before it is attached.
            ClassHomeStudyPlanAdapter adapter = new ClassHomeStudyPlanAdapter();

            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            cl_parent.setBackgroundColor(ContextCompat.getColor(cl_parent.getContext(),R.color.color_neutral_line));

            adapter.setDataList(MBAJsonUtils.jsonToList(data.getDate(), RemotePlanModel.class));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Arms the one-time header grid setup. Set it to true before the header row binds, because
     * TitleHolder clears it after the first use.
     */
    public void setIsFirstLoad(boolean isFirstLoad){
        this.isFirstLoad = isFirstLoad;
    }

    /**
     * Stores the flag and calls notifyDataSetChanged, so every visible row rebinds and the header
     * rebuilds its entrance grid.
     */
    public void setHasMoreCoupon(boolean hasMoreCoupon){
        this.hasMoreCoupon = hasMoreCoupon;
        notifyDataSetChanged();
    }
}
