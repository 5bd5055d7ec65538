/*
 * Builds the mixed recommendation list, in which each item is one of six card kinds chosen by view
 * type. getViewHolder and layoutId map the same view-type numbers, 0 to 5, to a holder class and a
 * layout. Each holder then reads one field of MBARecommendModel (wiki, doc, ketang, wikiaudio,
 * knowledge or news). It fills its views and installs a click listener that fires tracking events,
 * opens a route or dispatches the item, and may log a recommendation click. All holders share the
 * adapter's fields (type, title, eventKey, firstItemMarginTop, isDark, isRecommendLog,
 * isSelfDealClick, allListData), reading them at bind and click time.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.HomeSubKeCourseBean;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MBARecommendModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.WikiModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every holder is an inner class, so it reads the adapter fields below directly. Changing a field
 * affects rows bound or clicked after the change.
 */
public class HomeSubRecommendAdapter extends MBABaseMulAdapter {

    /**
     * View type 1 selects DocHolder and the item_course_doc layout. Type 2 selects LikeHolder with
     * item_ke_hot_home, and type 3 selects WikiAudioHolder with item_listen_main.
     */
    public static final int IMAGE = 1;
    public static final int EMPTY = 2;
    public static final int TYPE_SECTION = 3;

    /**
     * These public keys are decoded through StringFog.decrypt once, at class initialization,
     * rather than at each use.
     */
    public static final String COURSE_MANAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE_ADD = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE_REMOVE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE_GROUP = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE_GROUP_MANAGE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Also decoded once at class load. Like the keys above, they are public for use by callers of
     * this adapter.
     */
    public static final String CLASS_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLASS_ASK_APPLY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String WIKI_RECOMMEND = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String RELATE_COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Top margin, in the same units as the other margin arguments, passed to setLinnerNormalMargin
     * by the knowledge, news, course and doc cards, and by the wiki card in light mode. It
     * defaults to 0.
     */
    public int firstItemMarginTop = 0;
    /**
     * When false, no MBALogRecommendManager click is recorded for wiki audio, news, wiki or course
     * cards. The knowledge card logs its non-ad clicks without checking this flag.
     */
    public boolean isRecommendLog = true;
    /**
     * Extra custom event fired on click by the news, wiki, course and doc cards, but only when it
     * is non-empty.
     */
    public String eventKey;

    /**
     * Compared in LikeHolder against decoded strings to pick the badge, price colours and click
     * branch. The news, wiki and doc cards also fire it as a custom event when it is non-empty.
     */
    private String type;
    /**
     * Passed as the argument to the ClickEventHelper list-tracking calls made from course card
     * clicks.
     */
    private String title;

    /**
     * When true, the news, wiki and doc cards switch to a white background with gray1 and gray3
     * text. The wiki card also uses tighter vertical padding and skips its margin call.
     */
    private boolean isDark;
    private boolean isMargin;
    private String groupId;
    /**
     * When false, WikiAudioHolder finishes binding without installing its own click listener.
     */
    private boolean isSelfDealClick = true;

    /**
     * Playlist handed to WikiPlayHelper when a wiki audio card is tapped. If it is null or empty
     * at that moment, the tapped item becomes a one-element list stored back into this field.
     */
    public List<WikiAudioMode> allListData = new ArrayList<>();

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if (viewType==0){
            return new HomeBkAdHolder(view);
        }else if (IMAGE == viewType){
            return new DocHolder(view);
        }else if (EMPTY == viewType){
            return new LikeHolder(view);
        }else if (TYPE_SECTION == viewType){
            return new WikiAudioHolder(view);
        }else if (4== viewType){
            return new KnowledgeHolder(view);
        }else if (5== viewType){
            return new BrilliantNewsHolder(view);
        }
        return new DocHolder(view);
    }

    @Override
    protected int layoutId(int viewType) {
        if (viewType==0){
            return R.layout.item_home_bk_ad;
        }else if (IMAGE == viewType){
            return R.layout.item_course_doc;
         }else if (EMPTY == viewType){
            return R.layout.item_ke_hot_home;
        }else if (TYPE_SECTION == viewType){
            return R.layout.item_listen_main;
        }else if (4== viewType) {
            return  R.layout.item_knowledge;
        }else if (5== viewType){
            return R.layout.item_brilliant_news;
        }
        return R.layout.item_order_offline_course;
    }

    /**
     * 视频部分
     */
    public class KnowledgeHolder extends MBABaseMulViewHolder<MBARecommendModel> implements View.OnClickListener{
        /**
         * Container around the content area. It is public so code outside the holder can reach it.
         */
        public ConstraintLayout mPlayerContainer;
        public TextView tvTitle;
        public ImageView ivContentImage,ivContentPlayImage;
        public TextView tvContentTime;
        private ImageView ivCourseImage;
        private View ivCourseImageMask;
        private TextView tvCourseTitle;
        private TextView tvCourseLearn;
        public View itemView;
        /**
         * Mirrors model.isbShowCourse() as of the last setbShowCourseView call.
         */
        private boolean bShowCourseView;

        /**
         * Looks up the views once. It rounds the mask and duration label corners by 4 and the
         * bottom strip by 8, then collapses the course strip cl_bottom so it is hidden until
         * setbShowCourseView expands it.
         */
        public KnowledgeHolder(View itemView) {
            super(itemView);
            mPlayerContainer = itemView.findViewById(R.id.mPlayerContainer);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivContentImage = itemView.findViewById(R.id.iv_content_image);
            ivContentPlayImage = itemView.findViewById(R.id.iv_video_status);
            tvContentTime = itemView.findViewById(R.id.tv_content_time);
            ivCourseImage = itemView.findViewById(R.id.iv_course_image);
            ivCourseImageMask = itemView.findViewById(R.id.mask_view);
            tvCourseTitle = itemView.findViewById(R.id.tv_video_course);
            tvCourseLearn = itemView.findViewById(R.id.tv_study_times);
            MBAViewUtil.setCorner(ivCourseImageMask,4);
            MBAViewUtil.setCorner(tvContentTime,4);

            this.itemView = itemView;
            // Zero height and zero top margin take the course strip out of the layout without
            // changing its visibility flag. This makes the later expand animation a layout change
            // only.
            ConstraintLayout clBottom = itemView.findViewById(R.id.cl_bottom);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)clBottom.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.topMargin = 0;
            clBottom.setLayoutParams(layoutParams);
            MBAViewUtil.setCorner(clBottom,8);
        }

        @Override
        public void bindData(MBARecommendModel recommendModel) {
            HomeSubKeModel model = recommendModel.knowledge;
            // The listener is installed before the branches, so ads, course-flagged items and
            // plain items all get the same click handling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击cell
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Ads are sent to ClickDistributeHelper as AD_DATA, carrying the landing page
                    // serialized to JSON. Other items open a route with kp_id as the only
                    // parameter and always log a KnowledgePoint click.
                    if(model.isAd){
                        //广告跳转
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        String jsonString  = MBAJsonUtils.objectToString(model.getLandingpage());
                        ClickDistributeHelper.getInstance()
                                .setDataModel(jsonString)
                                .setDataType(DataType.AD_DATA).click();
                    }else{
                        Map<String,Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                model.getKp_id());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                        MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(model.getKp_id(), MBALogRecommendManager.LogRecommendModelDBType.KnowledgePoint, model));
                    }

                }
            });
            // The ad layout hides the duration label and play icon and uses a fixed 12 top margin
            // instead of firstItemMarginTop.
            if (model.isAd){
                tvContentTime.setVisibility(View.GONE);
                ivContentPlayImage.setVisibility(View.GONE);
                tvTitle.setText(model.getLandingpage().getTitle());
                ImageLoader.load(model.getLandingpage().getImage())
                        .isRoundNew(5).into(ivContentImage);

                setLinnerNormalMargin(itemView,16, 12,16,12);
                return;
            }
            //初始化控件参数
            ivContentImage.setVisibility(View.VISIBLE);
            // Once a model is flagged to show the course strip, rebinding only re-runs the strip
            // logic, which returns at once if the animation has already played.
            if (model.isbShowCourse()){
                setbShowCourseView(model);
                return;
            }
            tvTitle.setText(model.getKp_title());
            ImageLoader.load(model.getMaterial_image()).isRoundNew().into(ivContentImage);

            // The material duration is turned into display text by CourseStringUtil.timeParse.
            tvContentTime.setText(CourseStringUtil.timeParse(model.getMaterial_time()));

            HomeSubKeCourseBean entity = model.getCourse();
            // The strip is filled only when the model carries a course. Without one, the texts and
            // logo in the strip are left from the previous bind.
            if (null != entity){
                ImageLoader.load(model.getCourse().getSquare_logo()).isRoundNew().into(ivCourseImage);
                tvCourseLearn.setText(model.getCourse().getLearn_times()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvCourseTitle.setText(entity.getTitle());
                // This line is reached only after isbShowCourse() returned false at the check
                // above. With that flag unchanged, this call takes the collapse branch and sets
                // the strip back to zero height.
                setbShowCourseView(model);
            }
            // Left and right are 16, the top comes from the adapter field, and the bottom is 12.
            setLinnerNormalMargin(itemView,16,firstItemMarginTop, 16,12);
        }

        /**
         * The interface method does nothing. Clicks are handled by the anonymous listener set on
         * itemView in bindData.
         */
        @Override
        public void onClick(View v) {
        }

        /**
         * The play-once rule lives on the model through isbShowAnimation, not on the holder. A
         * recycled holder therefore does not replay the slide for a model that already showed it.
         * It also returns without touching layout params, so an expanded strip is not re-expanded
         * by this call.
         */
        public void setbShowCourseView(HomeSubKeModel model) {
            bShowCourseView = model.isbShowCourse();
            if(bShowCourseView){
                if(model.isbShowAnimation()){
                    return;
                }
                // The flag is set before the animation starts, so a rebind during the 2000 ms
                // slide does not start a second animation.
                model.setbShowAnimation(true);
                ConstraintLayout clBottom = itemView.findViewById(R.id.cl_bottom);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)clBottom.getLayoutParams();
                // The expanded strip is 62 dp tall with a 10 dp gap above it. The animation below
                // starts exactly one strip height above its final position.
                layoutParams.height = MBADimension.dip2px(62);
                layoutParams.topMargin = MBADimension.dip2px(10);
                // With fromY at minus 62 dp and toY at 0, the strip slides down from just above
                // its slot into place while X stays fixed.
                TranslateAnimation animation = new TranslateAnimation(0,0, -MBADimension.dip2px(62),0);
                animation.setDuration(2000);
                clBottom.startAnimation(animation);
                clBottom.setLayoutParams(layoutParams);
            }else{
                ConstraintLayout clBottom = itemView.findViewById(R.id.cl_bottom);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)clBottom.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.topMargin = 0;
                clBottom.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * wiki音频
     */
    private class WikiAudioHolder extends MBABaseMulViewHolder<MBARecommendModel> {

        private ConstraintLayout rl_parent;
        private ImageView image;
        private TextView tvTitle;
        private TextView tvTimes;
        private ImageView ivVip;
        private ImageView ivNew;
        private TextView tvPageName;
        private ImageView ivPlay;
        private LinearLayout llPlayTimes;
        private ImageView play_time_icon;

        public WikiAudioHolder(View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            image = itemView.findViewById(R.id.iv_logo);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTimes = itemView.findViewById(R.id.tv_play_times);
            ivVip = itemView.findViewById(R.id.iv_vip);
            ivNew = itemView.findViewById(R.id.iv_new);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvPageName = itemView.findViewById(R.id.tv_page_name);
            llPlayTimes = itemView.findViewById(R.id.ll_play_times);
            play_time_icon = itemView.findViewById(R.id.play_time_icon);
        }

        @Override
        public void bindData(MBARecommendModel model) {
            final WikiAudioMode wikiaudio = model.wikiaudio;
            MBAViewUtil.setCorner(llPlayTimes, 2);
            MBAViewUtil.setCorner(tvPageName, 2);
            ImageLoader.load(wikiaudio.getImage()).placeholder(R.mipmap.article_default).isRoundNew(8).into(image);
            ivNew.setVisibility(TextUtils.isEmpty(wikiaudio.getIs_new()) ? View.GONE : View.VISIBLE);
            setLastMarginBottom(itemView, 0, 16, 16, 12, 12);
            llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(), R.color.border));
            play_time_icon.setImageDrawable(ContextCompat.getDrawable(play_time_icon.getContext(), R.drawable.bg_play));
            // The play count arrives as a string and is parsed to int before NumberUtil formats
            // it. A null or non-numeric value makes Integer.parseInt throw NumberFormatException
            // during binding.
            String times = NumberUtil.format(Integer.parseInt(wikiaudio.getTimes()));
            tvTimes.setText(times);
            tvTitle.setText(wikiaudio.getTitle());
            if (wikiaudio.isAudition()) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
            }
            // A non-empty page name is cut by subStrByLen to length 10 before display. An empty or
            // null name hides the label.
            if (wikiaudio.getPage_name() != null && !TextUtils.isEmpty(wikiaudio.getPage_name())) {
                String page_name = TextViewMaxEmsHelper.subStrByLen(wikiaudio.getPage_name(), 10);
                tvPageName.setText(page_name);
                tvPageName.setVisibility(View.VISIBLE);
            } else {
                tvPageName.setVisibility(View.GONE);
            }
            // Binding ends here when the adapter leaves click handling to its host.
            if (!isSelfDealClick) return;
            // Hands the current activity, the tapped audio and the playlist to WikiPlayHelper,
            // which opens the play detail screen.
            itemView.setOnClickListener((view) -> {
                // The fallback list is stored in the shared field. Later clicks on any audio card
                // then see a non-empty list and pass it on unchanged.
                if (null == allListData || allListData.size() == 0) {
                    allListData = new ArrayList<>();
                    allListData.add(wikiaudio);
                }
                WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                        .setCurrentModel(wikiaudio)
                        .setAllDataList(allListData)
                        .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setFromFlag(7)
                        .goPlayDetail();

                if (isRecommendLog) {
                    MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(wikiaudio.getaId(), MBALogRecommendManager.LogRecommendModelDBType.Wikiaudio,wikiaudio));
                }
            });

        }
    }

    /**
     * 精彩快报 -- 知刊
     */
    private class BrilliantNewsHolder extends MBABaseMulViewHolder<MBARecommendModel> {

        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvDate;
        private ConstraintLayout clParent;

        private BrilliantNewsHolder(View view) {
            super(view);

            ivIcon = view.findViewById(R.id.iv_logo);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDate = view.findViewById(R.id.tv_date);
            clParent = view.findViewById(R.id.cl_parent);
        }

        @Override
        public void bindData(MBARecommendModel model) {
            NewsInfoModel info = model.news;
            isMargin = true;
            if (isMargin) {
                setLinnerNormalMargin(itemView, 16, firstItemMarginTop, 16, 12);
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));
            }
            if (isDark) {
                GradientDrawableHelper.whit(clParent).setColor(R.color.main_white);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.main_gray1));
                tvDate.setTextColor(ContextCompat.getColor(tvDate.getContext(), R.color.main_gray3));
            }

            // With no thumbnail URL the bundled bg_brilliant_news drawable is set directly.
            // Otherwise the same drawable serves as placeholder while the image loads.
            if (TextUtils.isEmpty(info.getImagethumb())) {
                ivIcon.setImageResource(R.drawable.bg_brilliant_news);
            } else {
                ImageLoader.load(info.getImagethumb()).placeholder(R.drawable.bg_brilliant_news).into(ivIcon);
            }
            tvTitle.setText(info.getTitle());
            // The publish time is preferred. created_at is shown only when publishtime is empty,
            // and both go through DateFormatUtis.dateStringToString.
            if (MBAStringUtils.isEmpty(info.getPublishtime())) {
                tvDate.setText(DateFormatUtis.dateStringToString(info.getCreated_at()));
            } else {
                tvDate.setText(DateFormatUtis.dateStringToString(info.getPublishtime()));
            }
            // Fires type and then eventKey as custom events, each only if non-empty. It then opens
            // the news route with one parameter and logs a News click when isRecommendLog is set.
            itemView.setOnClickListener(view1 -> {
                if (!MBAStringUtils.isEmpty(type)) {
                    CustomEventUtil.setCustomEvent(type);
                }

                if (!MBAStringUtils.isEmpty(eventKey)) {
                    CustomEventUtil.setCustomEvent(eventKey);
                }

                String key;
                // The route key is the id when present, otherwise the model's key. The same value
                // is used for the recommendation log.
                if (MBAStringUtils.isEmpty(info.getId())) {
                    key = info.getKey();
                } else {
                    key = info.getId();
                }
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

                if (isRecommendLog) {
                    MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(key, MBALogRecommendManager.LogRecommendModelDBType.News,info));
                }
            });
        }
    }

    /**
     * wiki推荐
     */
    private class HomeBkAdHolder extends MBABaseMulViewHolder<MBARecommendModel> {

        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvAdFlag;

        private ConstraintLayout clParent,clParentParent;

        private HomeBkAdHolder(View view) {
            super(view);

            ivIcon = view.findViewById(R.id.iv_logo);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvAdFlag = view.findViewById(R.id.tv_ad_flag);
            clParent = view.findViewById(R.id.cl_parent);
            clParentParent = view.findViewById(R.id.cl_parent_parent);
        }

        @Override
        public void bindData(MBARecommendModel model) {
            WikiModel info = model.wiki;
            if (info == null) return;
            // Dark mode colours the outer container white, uses 15 horizontal and 12 vertical
            // padding, and leaves margins alone. Light mode pads 15 on all sides and sets margins
            // of 15, firstItemMarginTop, 15, 10.
            if (isDark) {
                GradientDrawableHelper.whit(clParentParent).setColor(R.color.main_white);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.main_gray1));
                tvContent.setTextColor(ContextCompat.getColor(tvContent.getContext(), R.color.main_gray3));
                clParent.setPadding(MBADimension.dip2px(15), MBADimension.dip2px(12),MBADimension.dip2px(15), MBADimension.dip2px(12));
            } else {
                clParent.setPadding(MBADimension.dip2px(15), MBADimension.dip2px(15),MBADimension.dip2px(15), MBADimension.dip2px(15));
                setLinnerNormalMargin(itemView, 15, firstItemMarginTop, 15, 10);
            }
            // An empty image URL removes the icon from the layout with GONE. Otherwise it is shown
            // and loaded centre-cropped with radius 4 over the home_bk placeholder.
            if (MBAStringUtils.isEmpty(info.getImage())) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                ImageLoader.load(info.getImage()).placeholder(R.drawable.home_bk).isRoundCenterCrop(4).into(ivIcon);
            }
            tvTitle.setText(info.getTitle());
            tvContent.setText(info.getContent());

            // The same type comparison runs again at click time. A matching type both shows the ad
            // flag and changes where the click goes.
            if (TextUtils.equals(info.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvAdFlag.setVisibility(View.VISIBLE);
            }else{
                tvAdFlag.setVisibility(View.GONE);
            }

            // Fires eventKey and then type as custom events when non-empty. This is the reverse of
            // the order used by the news and doc cards.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!MBAStringUtils.isEmpty(eventKey)){
                        CustomEventUtil.setCustomEvent(eventKey);
                    }
                    if (!MBAStringUtils.isEmpty(type)){
                        CustomEventUtil.setCustomEvent(type);
                    }

                    // A matching type opens a route with the item URL as its only parameter and
                    // records no recommendation click. Any other type logs a Wiki click by
                    // article_id when isRecommendLog is set, then opens the URL through
                    // WikiViewHelper.
                    if(TextUtils.equals(info.getType(), StringFog.decrypt(new byte[]{}, new byte[]{})) ){
                        Map<String,Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),info.getUrl());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                    }else {
                        if(isRecommendLog){
                            MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(info.article_id, MBALogRecommendManager.LogRecommendModelDBType.Wiki,info));
                        }
                        WikiViewHelper.skipToWikiWeb(info.getUrl());
                    }

                }
            });
        }
    }

    /**
     * 商学院课程
     */
    private class LikeHolder extends MBABaseMulViewHolder<MBARecommendModel> {

        private ImageView ivLogo;
        private ImageView ivVip;
        private ImageView ivIsApply;
        private ImageView ivSelect;
        private TextView tvStudyTime;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvVipPrice;
        private ImageView ivCoupon;
        private TextView tvTeacher;
        private ConstraintLayout clParent, clGroupParent;
        private TextView tvGroup, tvGroup1;
        private ConstraintLayout clAppointGroup;

        public LikeHolder(View view) {
            super(view);
            ivLogo = view.findViewById(R.id.iv_logo);
            ivVip = view.findViewById(R.id.iv_vip);
            ivIsApply = view.findViewById(R.id.iv_is_apply);
            ivSelect = view.findViewById(R.id.iv_selected);
            tvStudyTime = view.findViewById(R.id.tv_study_time);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvVipPrice = view.findViewById(R.id.tv_vip_price);
            ivCoupon = view.findViewById(R.id.iv_coupon);
            tvTeacher = view.findViewById(R.id.tv_teacher);
            clParent = view.findViewById(R.id.cl_parent);
            clGroupParent = view.findViewById(R.id.cl_group_parent);
            tvGroup = view.findViewById(R.id.tv_group);
            tvGroup1 = view.findViewById(R.id.tv_group1);
            clAppointGroup = view.findViewById(R.id.cl_appoint_group);
        }

        @Override
        public void bindData(MBARecommendModel recommendModel) {
            isMargin = true;
            final KeHotRecommendModel.DataEntity model = recommendModel.ketang;
            // For one type value the card shows a sign-up badge and never a coupon. For every
            // other type it hides the sign-up badge and shows the coupon only when exist_coupon is
            // 1.
            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                ivIsApply.setVisibility(View.VISIBLE);
                ivCoupon.setVisibility(View.GONE);
                // is_signup is a boxed value, so it is checked for null before comparing. Only 1
                // gives the pressed badge, and null or any other number gives the normal one.
                if (model.getIs_signup() != null && model.getIs_signup() == 1) {
                    ivIsApply.setImageResource(R.mipmap.ic_apply_press);
                } else {
                    ivIsApply.setImageResource(R.mipmap.ic_apply_nor);
                }
            } else {
                ivIsApply.setVisibility(View.GONE);
                if (model.getExist_coupon() == 1) {
                    ivCoupon.setVisibility(View.VISIBLE);
                } else {
                    ivCoupon.setVisibility(View.GONE);
                }
            }

            // The logo source is chosen in order: square_logo, then logo, then img. img is loaded
            // even when empty, in which case bg_default_img stays visible.
            if (!TextUtils.isEmpty(model.getSquare_logo())) {
                ImageLoader.load(model.getSquare_logo()).placeholder(R.drawable.bg_default_img).isRoundNew(8).into(ivLogo);
            } else if (!TextUtils.isEmpty(model.getLogo())) {
                ImageLoader.load(model.getLogo()).placeholder(R.drawable.bg_default_img).isRoundNew(8).into(ivLogo);
            } else {
                ImageLoader.load(model.getImg()).placeholder(R.drawable.bg_default_img).isRoundNew(8).into(ivLogo);
            }
            tvStudyTime.setText(model.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTitle.setText(model.getTitle());
            // A non-empty show_title replaces the plain title just set, passing it through
            // setTextHightLines with an empty third argument.
            if (!TextUtils.isEmpty(model.getShow_title())) {
                MBAViewUtil.setTextHightLines(tvTitle, model.getShow_title(), "");
            }

            int normalColor;
            // normalColor feeds the sale price below. For example, original_price "0" hides the
            // struck price and makes normalColor gray, while "199" shows the formatted original
            // price and makes normalColor red.
            if (MBAStringUtils.stringIsZero(model.getOriginal_price())) {
                tvPrice.setVisibility(View.GONE);
                normalColor = R.color.main_gray;
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                    tvPrice.setText(MBAViewUtil.setTextStyle1(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getOriginal_price()), R.color.main_gray3, 11, 14));
                } else {
                    tvPrice.setText(MBAViewUtil.setTextStyle1(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getOriginal_price()), R.color.main_gray1, 11, 14));
                }
                normalColor = R.color.main_red;
            }
            // With no vip_price the VIP badge is hidden. A zero price shows a fixed decoded label
            // instead of a number. Otherwise the price is drawn at sizes 11 and 18, in black for
            // one type and in normalColor for the others.
            if (TextUtils.isEmpty(model.getVip_price())) {
                ivVip.setVisibility(View.GONE);
                if (MBAStringUtils.stringIsZero(model.getPrice())) {
                    tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), R.color.main_black, 11, 18));
                    } else {
                        tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), normalColor, 11, 18));
                    }
                }
            } else {
                // vip_free picks the badge image. One value gives the all-free badge, two other
                // values give the plain VIP icon, and anything else hides it. The price is then
                // drawn in red whatever the badge.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free())) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.vip_all_free);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free())) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.vip_icon);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
                tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), R.color.main_red, 11, 18));
            }
            // A teacher is shown only when the teacher object exists and its name is non-empty.
            if (model.getTeacher() != null && !TextUtils.isEmpty(model.getTeacher().getName())) {
                tvTeacher.setText(model.getTeacher().getName());
                tvTeacher.setVisibility(View.VISIBLE);
            } else {
                tvTeacher.setVisibility(View.GONE);
            }
            // Fires eventKey, then runs a chain of type comparisons where at most the first match
            // runs. Most branches only add tracking or set the account entrance and then fall
            // through to logging and dispatch.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MBAStringUtils.isEmpty(eventKey)) {
                        CustomEventUtil.setCustomEvent(eventKey);
                    }

                    if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        ClickEventHelper.clickKeTypeVipList(title);

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        ClickEventHelper.clickKeTypeFreeList(title);

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        ClickEventHelper.clickKeTypeList(title);

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        ClickEventHelper.clickKeHomeStageList(title);

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        ClickEventHelper.clickKeHomeGuessLikeList();
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)
                            || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)
                            || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {

                        // toggle the join state locally and refresh
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getIs_join())) {
                            // is_join flips between two decoded values. Any value other than the
                            // first, including null, becomes the first.
                            model.setIs_join(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            model.setIs_join(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        // A full refresh rebinds every visible row, so the changed is_join is
                        // drawn from the model rather than by editing this view directly.
                        HomeSubRecommendAdapter.this.notifyDataSetChanged();
                        return;
                    }

                    // The log is built from the whole course model by initModelWithKeModel instead
                    // of an id and type pair.
                    if (isRecommendLog) {
                        MBALogRecommendManager.clickModel(MBALogRecommendManager.initModelWithKeModel(model));
                    }
                    // The tapped course is dispatched as COURSE_LIST_NEW, with the model object
                    // itself as the payload.
                    ClickDistributeHelper.getInstance().setDataType(DataType.COURSE_LIST_NEW)
                            .setDataModel(model).click();

                }
            });

            // Card styling runs last. It sets the border_ef background, margins of 16,
            // firstItemMarginTop, 16, 10 with the extra true flag, padding of 16 on all sides, and
            // 8 dp corners.
            if (isMargin) {
                GradientDrawableHelper.whit(clParent).setColor(R.color.border_ef);
                setLinnerNormalMargin(itemView, 16, firstItemMarginTop, 16, 10, true);
                clParent.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(16), MBADimension.dip2px(16), MBADimension.dip2px(16));
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));
            }
        }
    }

    /**
     * 商学院文档
     */
    private class DocHolder extends MBABaseMulViewHolder<MBARecommendModel> {
        private TextView tvTitle;
        private TextView tvPageNum;
        private TextView tvVipFree;
        private TextView tvDownNum;
        private ImageView ivIcon;
        private View vDivider;
        private View vDivider1;
        private View layoutDivider;
        private ConstraintLayout clParent;

        public DocHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvVipFree = view.findViewById(R.id.tv_is_vip_free);
            tvDownNum = view.findViewById(R.id.tv_down_number);
            tvPageNum = view.findViewById(R.id.tv_page_number);
            vDivider = view.findViewById(R.id.v_divider);
            vDivider1 = view.findViewById(R.id.v_divider1);
            layoutDivider = view.findViewById(R.id.layout_divider);
            clParent = view.findViewById(R.id.cl_parent);
        }

        @Override
        public void bindData(MBARecommendModel model) {
            final SearchModel1.DocBean info = model.doc;

            isMargin = true;
            if (isMargin) {
                setLinnerNormalMargin(itemView, 16, firstItemMarginTop, 16, 12);
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));
                // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
                layoutDivider.setVisibility(View.INVISIBLE);
            }
            // Dark mode sets the white card background, gray1 for the title, gray3 for the counts
            // and dividers, and green for the VIP-free label.
            if (isDark) {
                GradientDrawableHelper.whit(clParent).setColor(R.color.main_white);
                layoutDivider.setVisibility(View.INVISIBLE);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.main_gray1));
                tvPageNum.setTextColor(ContextCompat.getColor(tvPageNum.getContext(), R.color.main_gray3));
                tvDownNum.setTextColor(ContextCompat.getColor(tvDownNum.getContext(), R.color.main_gray3));
                tvVipFree.setTextColor(ContextCompat.getColor(tvDownNum.getContext(), R.color.main_green));
                vDivider.setBackgroundColor(ContextCompat.getColor(vDivider.getContext(), R.color.main_gray3));
                vDivider1.setBackgroundColor(ContextCompat.getColor(vDivider1.getContext(), R.color.main_gray3));
            }
            String tittle;
            // show_title is preferred, and the plain title is used only when show_title is empty.
            if (TextUtils.isEmpty(info.getShow_title())) {
                tittle = info.getTitle();
            } else {
                tittle = info.getShow_title();
            }
            tvTitle.setText(tittle);

            // A present vip_price that MBAStringUtils reads as zero shows the VIP-free label and
            // the divider before it. Any other vip_price hides both.
            if (!TextUtils.isEmpty(info.getVip_price()) && MBAStringUtils.stringIsZero(info.getVip_price())) {
                tvVipFree.setVisibility(View.VISIBLE);
                vDivider1.setVisibility(View.VISIBLE);
            } else {
                tvVipFree.setVisibility(View.GONE);
                vDivider1.setVisibility(View.GONE);
            }

            // A vip_free equal to the decoded value shows the label and its divider. Any other
            // value, including null, hides both.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(info.getVip_free())) {
                tvVipFree.setVisibility(View.VISIBLE);
                vDivider1.setVisibility(View.VISIBLE);
            } else {
                tvVipFree.setVisibility(View.GONE);
                vDivider1.setVisibility(View.GONE);
            }

            // For the matching doc type, the page-count view shows a label chosen from three
            // file_type values, and both dividers are hidden. A file_type matching none leaves
            // typeStr null, so the view is left blank.
            if (info.getType() != null && info.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                String fileType = info.getFile_type();
                String typeStr = null;
                if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    typeStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    typeStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (fileType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    typeStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                tvPageNum.setText(typeStr);
                vDivider.setVisibility(View.GONE);
                vDivider1.setVisibility(View.GONE);
            } else {
                // For other types, the download and page counts are shown as numbers, each
                // followed by a decoded suffix, with the first divider between them.
                vDivider.setVisibility(View.VISIBLE);
                tvDownNum.setVisibility(View.VISIBLE);
                tvDownNum.setText(info.getDownloadCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvPageNum.setText(info.getPageCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            int docIconType;
            // When ft_type matches the decoded value, the icon comes from a fixed decoded file
            // type. Otherwise CourseStringUtil picks it from the item's own file_type.
            if (TextUtils.equals(info.getFt_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                docIconType = CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                docIconType = CourseStringUtil.getDocIconType(info.getFile_type());
            }
            ivIcon.setImageResource(docIconType);

            // Fires type and then eventKey as custom events when non-empty, then opens the doc
            // route with the doc key as its only parameter. This card records no recommendation
            // click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!MBAStringUtils.isEmpty(type)) {
                        CustomEventUtil.setCustomEvent(type);
                    }

                    if (!MBAStringUtils.isEmpty(eventKey)) {
                        CustomEventUtil.setCustomEvent(eventKey);
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), info.getKey());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

                }
            });
        }
    }
}
