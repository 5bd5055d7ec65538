/*
 * Renders audio theme items as one of six row styles, chosen once for the whole adapter by the
 * style value rather than per item. getViewHolder and layoutId both branch on style, so setStyle
 * must be called before the RecyclerView creates any holders. Each holder's bindData reads a
 * WikiAudioThemeListModel.ItemsEntity and returns early when its nested scene or audio is missing.
 * It then fills images and text and sets click listeners. Scene-level taps log a custom event
 * labelled with themTitle, record a visit through DocDataHelper and open a route with the scene
 * id. Single-audio taps pass the audio and the list from setWikiAudioList to WikiPlayHelper, while
 * child rows of album and topic scenes first go through getThemAllAudio, which fetches the scene's
 * full audio list.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioThemeListModel;
import com.garvirel.android.modules.wiki.app.model.WikiSceneModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：wiki音频主题列表适配器
 */
public class WikiAudioThemeChildAdapter extends MBABaseAdapter implements View.OnClickListener {
    private String type;
    /**
     * Values accepted by setStyle. Styles 1 to 4 each have their own holder and layout. Style 6
     * has its own holder but shares the fallback layout with style 5, and any value outside 1 to 6
     * falls back to the horizontal list holder.
     */
    public static final int WIKI_AUDIO_SCENE_RUKOU = 1;
    public static final int WIKI_AUDIO_SCENE_ZHUANGJI = 2;
    public static final int WIKI_AUDIO_SCENE_ZHUTI = 3;
    public static final int WIKI_AUDIO_SCENE_SHUJIA = 4;
    public static final int WIKI_AUDIO_SCENE_LIEBIAO = 5;
    public static final int WIKI_AUDIO_SCENE_LIEBIAO_VERTICAL = 6;
    /**
     * Adapter-wide, not per item, and it defaults to 0, which takes the fallback branches in both
     * getViewHolder and layoutId. Holders that already exist keep their class if the style changes
     * later.
     */
    private int style;
    /**
     * Playback queue handed to WikiPlayHelper when a shelf or list row is tapped. It stays null
     * until setWikiAudioList is called.
     */
    private List<WikiAudioMode> wikiAudioModeList;
    /**
     * Passed as the label argument of every custom event that the holders' click handlers log.
     */
    private String themTitle;
    /**
     * Accumulates audios fetched by getThemAllAudio. Each successful fetch appends with addAll,
     * and nothing in this class clears the list.
     */
    private List<WikiAudioMode> themAllAudioList = new ArrayList<>();

    /**
     * Stores the value that getViewHolder and layoutId read. Call it before the adapter is
     * attached so the first holders get the intended style.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Maps style to a holder class. For example, style 6 gives SenceLieBiaoVertical, while 5, 0 or
     * any unknown value gives SenceLieBiao.
     */
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        if (style == WIKI_AUDIO_SCENE_RUKOU) {
            return new SenceRuKou(itemView);
        } else if (style == WIKI_AUDIO_SCENE_ZHUANGJI) {
            return new SenceZhuanJi(itemView);
        } else if (style == WIKI_AUDIO_SCENE_ZHUTI) {
            return new SenceZhuTi(itemView);
        } else if (style == WIKI_AUDIO_SCENE_SHUJIA) {
            return new SenceShuJia(itemView);
        } else if (style == WIKI_AUDIO_SCENE_LIEBIAO_VERTICAL) {
            return new SenceLieBiaoVertical(itemView);
        } else {
            return new SenceLieBiao(itemView);
        }
    }

    /**
     * Returns the layout inflated for every row. Styles 5 and 6 and unknown values share the last
     * branch, so both list holders look up the same view ids in one layout.
     */
    @Override
    protected int layoutId() {
        if (style == WIKI_AUDIO_SCENE_RUKOU) {
            return 2131493568;
        } else if (style == WIKI_AUDIO_SCENE_ZHUANGJI) {
            return 2131493569;
        } else if (style == WIKI_AUDIO_SCENE_ZHUTI) {
            return 2131493570;
        } else if (style == WIKI_AUDIO_SCENE_SHUJIA) {
            return 2131493567;
        } else {
            return 2131493560;
        }
    }

    /**
     * 音频一级主题
     */
    public class SenceRuKou extends MBABaseViewHolder<WikiAudioThemeListModel.ItemsEntity> {
        /**
         * Entry tile that shows only the scene image and opens the scene page when tapped.
         */
        private ImageView imageView;
        private ImageView ivImageNew;

        public SenceRuKou(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(2131297594);
            ivImageNew = (ImageView) view.findViewById(2131297446);
        }

        /**
         * Requires both wiki_audio_scene and its scene. If either is null, the method returns
         * without resetting anything, so a recycled view keeps what the previous item bound.
         */
        @Override
        protected void bindData(WikiAudioThemeListModel.ItemsEntity list) {
            if (list.getWiki_audio_scene() == null) {
                return;
            }
            WikiSceneModel.DataEntity model = list.getWiki_audio_scene().getScene();
            if (model == null) {
                return;
            }
            //设置图片
            ImageLoader.load(model.getImg())
                    .placeholder(2131232148)
                    .isRoundNew(8)
                    .into(imageView);
            // Each bind replaces the listener left by the item previously shown in this recycled
            // view. The captured model makes the tap use this item's scene id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //自定义事件

                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), themTitle, model.getScene_id());
                    String scene_id = model.getScene_id();
                    // Route parameters are the scene id plus a boolean true, under keys produced
                    // by StringFog.decrypt. The album and topic holders build the same map.
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    // Logs the visit with the scene id first, then opens the route with params.
                    DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

                }
            });
        }

    }

    /**
     * 音频专辑
     */
    public class SenceZhuanJi extends MBABaseViewHolder<WikiAudioThemeListModel.ItemsEntity> {

        /**
         * Index into the six background colors. It is read from and written back to
         * MBAAccountHelper, so the counter is shared across album rows instead of belonging to one
         * holder.
         */
        private int currentPostion;
        private ConstraintLayout ll_parent;
        TextView tvTitle;
        TextView tvSectionAll;
        RecyclerView recyclerView;
        /**
         * Nested vertical list of this album's audios. It is configured once in the constructor
         * and refilled on each bind.
         */
        private NewestWikiAdapter2 wikiAdapter2;

        public SenceZhuanJi(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(2131298040);
            tvTitle = itemView.findViewById(2131298789);
            tvSectionAll = itemView.findViewById(2131299344);
            recyclerView = itemView.findViewById(2131298494);
            wikiAdapter2 = new NewestWikiAdapter2();
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // Dark mode and the SCENE_ZHUANJI flag are set here, not in bindData, so they apply to
            // every item this holder later binds.
            wikiAdapter2.isDark(true);
            wikiAdapter2.setFromFlag(NewestWikiAdapter2.SCENE_ZHUANJI);
            recyclerView.setAdapter(wikiAdapter2);
        }

        /**
         * Needs the scene and its audio list and returns early when either wrapper is null. The
         * title is then read from getScene() without a separate check.
         */
        @Override
        protected void bindData(WikiAudioThemeListModel.ItemsEntity wikiAudioScene) {

            if (wikiAudioScene.getWiki_audio_scene() == null) {
                return;
            }
            List<WikiAudioMode> data = wikiAudioScene.getWiki_audio_scene().getAudio_list();
            if (data == null) {
                return;
            }
            // Six colors indexed by currentPostion, so the index used below must stay between 0
            // and 5.
            String[] colors = {StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
            // When the row at adapter position 0 binds, the shared counter resets, so the color
            // cycle restarts at the first color.
            if (getAdapterPosition() == 0) {
                MBAAccountHelper.setThemPositon(0);
            }
            // Worked example: rows bound in order 0, 1, 2 read counters 0, 1 and 2 and store 1, 2
            // and 3. A seventh row reads 6, wraps to 0 and stores 1.
            currentPostion = MBAAccountHelper.getThemPositon();

            // Wraps back to the first color after the sixth, which keeps colors[currentPostion] in
            // range.
            if (currentPostion == 6) {
                currentPostion = 0;
            }
            // Rounds the card corners at 16 before the background color is applied.
            MBAViewUtil.setCorner(ll_parent, 16);
            String color = colors[currentPostion];
            ll_parent.setBackgroundColor(Color.parseColor(color));
            if (currentPostion == 6) {
                MBAAccountHelper.setThemPositon(0);
            } else {
                // Stores the index for the next album row. Because the value lives in
                // MBAAccountHelper, the color a row gets depends on the order rows are bound, not
                // on its position alone.
                currentPostion += 1;
                MBAAccountHelper.setThemPositon(currentPostion);
            }
            //标题
            tvTitle.setText(wikiAudioScene.getWiki_audio_scene().getScene().getTitle());
            //数据
            wikiAdapter2.setDataList(data);

            // The see-all link opens the scene page with the same parameters as the entry tile.
            // The event's last argument is a fixed string rather than the scene id.
            tvSectionAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //自定义事件
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), themTitle, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The scene id is read at tap time from the item captured when this bind ran.
                    String scene_id = wikiAudioScene.getWiki_audio_scene().getScene().getScene_id();
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
            //子频道的点击事件
            wikiAdapter2.setOnItemClickListener(new OnItemClickListener() {
                // position indexes this scene's audio list, the same list given to wikiAdapter2,
                // so get(position) finds the tapped audio's aId.
                @Override
                public void onItemClick(View view, int position) {
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), themTitle, wikiAudioScene.getWiki_audio_scene().getAudio_list().get(position).getaId());
                    // Fetches the scene's full audio list so playback covers the whole scene and
                    // starts at the tapped aId.
                    getThemAllAudio(wikiAudioScene.getWiki_audio_scene().getScene().getScene_id(), wikiAudioScene.getWiki_audio_scene().getAudio_list().get(position).getaId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * 音频专题
     */
    public class SenceZhuTi extends MBABaseViewHolder<WikiAudioThemeListModel.ItemsEntity> {

        TextView tvTitle;
        ConstraintLayout cl_title;
        ImageView secenImg;
        TextView chakanAll;
        RecyclerView recyclerView;
        WikiAudioSceneZhuTiChildAdapter zhuTiChildAdapter;

        /**
         * Rounds the see-all button once and attaches a vertical child list whose rows each bind
         * replaces.
         */
        public SenceZhuTi(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(2131298789);
            cl_title = itemView.findViewById(2131296809);
            secenImg = itemView.findViewById(2131298788);
            chakanAll = itemView.findViewById(2131296595);
            MBAViewUtil.setCorner(chakanAll, 8);
            recyclerView = itemView.findViewById(2131298494);
            zhuTiChildAdapter = new WikiAudioSceneZhuTiChildAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(zhuTiChildAdapter);
        }

        /**
         * Needs the scene and its audio list. The title and the top-rounded header image come from
         * the scene, and the child rows come from the audio list.
         */
        @Override
        protected void bindData(WikiAudioThemeListModel.ItemsEntity wikiAudioScene) {
            if (wikiAudioScene.getWiki_audio_scene() == null) {
                return;
            }
            List<WikiAudioMode> data = wikiAudioScene.getWiki_audio_scene().getAudio_list();
            if (data == null) {
                return;
            }
            tvTitle.setText(wikiAudioScene.getWiki_audio_scene().getScene().getTitle());
            ImageLoader.load(wikiAudioScene.getWiki_audio_scene().getScene().getImg_2())
                    .isRoundNewTop(16)
                    .into(secenImg);
            zhuTiChildAdapter.setDataList(data);
            // The see-all button logs a custom event with a fixed last argument, then logs the
            // visit and opens the scene page.
            chakanAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //自定义事件

                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), themTitle, StringFog.decrypt(new byte[]{}, new byte[]{}));

                    String scene_id = wikiAudioScene.getWiki_audio_scene().getScene().getScene_id();
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
            // The header image opens the same scene page as the see-all button but logs only the
            // visit, with no custom event.
            secenImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String scene_id = wikiAudioScene.getWiki_audio_scene().getScene().getScene_id();
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
            // The title bar behaves exactly like the header image.
            cl_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String scene_id = wikiAudioScene.getWiki_audio_scene().getScene().getScene_id();
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), scene_id);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
            zhuTiChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //自定义事件
                    try {
                        // Any exception thrown by the lookup or the event call, for example
                        // get(position) past the end of the list, is caught and printed, and the
                        // tap then does nothing more.
                        CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), themTitle, wikiAudioScene.getWiki_audio_scene().getAudio_list().get(position).getaId());
                        getThemAllAudio(wikiAudioScene.getWiki_audio_scene().getScene().getScene_id(), wikiAudioScene.getWiki_audio_scene().getAudio_list().get(position).getaId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    }

    /**
     * 音频书架
     */
    public class SenceShuJia extends MBABaseViewHolder<WikiAudioThemeListModel.ItemsEntity> {


        /**
         * Bookshelf card for a single audio taken from wiki_audio rather than from a scene.
         */
        ConstraintLayout cl_parent;
        TextView tvTitle;
        ImageView ivVip;
        ImageView secenImg;
        TextView playTimes;


        public SenceShuJia(View itemView) {
            super(itemView);
            cl_parent = itemView.findViewById(2131296729);
            tvTitle = itemView.findViewById(2131298789);
            ivVip = itemView.findViewById(2131297739);
            secenImg = itemView.findViewById(2131298788);
            playTimes = itemView.findViewById(2131299888);
        }

        /**
         * Returns when the item has no wiki_audio, leaving the card as the previous bind set it.
         */
        @Override
        protected void bindData(WikiAudioThemeListModel.ItemsEntity wikiAudio) {
            final WikiAudioMode s = wikiAudio.getWiki_audio();
            if (s == null) {
                return;
            }
            cl_parent.setVisibility(View.VISIBLE);
            ImageLoader.load(s.getImage2())
                    .placeholder(2131232149)
                    .isRoundNew(8)
                    .into(secenImg);
            // Play times are shown exactly as stored here, while both list holders format them
            // through NumberUtil.
            playTimes.setText(s.getTimes());
            tvTitle.setText(MBAStringUtils.toDBC(s.getTitle()));
            // The VIP badge is hidden for auditionable audios and shown for all others.
            if (s.isAudition()) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
            }
            // A tap logs the event with the audio id and opens playback with wikiAudioModeList as
            // the queue and from-flag 9. Both list holders use flag 7.
            cl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), themTitle, s.getAId());
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(s)
                            .setAllDataList(wikiAudioModeList)
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(9).goPlayDetail();
                }
            });
        }
    }

    /**
     * 音频列表
     */
    public class SenceLieBiao extends MBABaseViewHolder<WikiAudioThemeListModel.ItemsEntity> {
        private ImageView image;
        private TextView tvTitle;
        private TextView tvTimes;
        private ImageView ivVip;
        private ImageView ivNew;
        private ImageView ivPlay;
        private ConstraintLayout rlParent;
        private TextView tvPageName;
        private LinearLayout llPlayTimes;

        /**
         * The new badge is hidden for good and the row container starts hidden. bindData reveals
         * the container only when the item has an audio, so rows without one stay blank.
         */
        public SenceLieBiao(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(2131297559);
            this.tvTitle = (TextView) view.findViewById(2131300061);
            this.tvTimes = (TextView) view.findViewById(2131299888);
            this.ivVip = (ImageView) view.findViewById(2131297447);
            this.ivNew = (ImageView) view.findViewById(2131297446);
            this.ivNew.setVisibility(View.GONE);
            this.ivPlay = view.findViewById(2131297655);
            this.rlParent = view.findViewById(2131298685);
            this.rlParent.setVisibility(View.GONE);
            tvPageName = view.findViewById(2131300040);
            llPlayTimes = view.findViewById(2131298049);
        }

        @Override
        protected void bindData(WikiAudioThemeListModel.ItemsEntity wikiAudio) {
            final WikiAudioMode s = wikiAudio.getWiki_audio();
            if (s == null) {
                return;
            }
            // Sizes, background color and corners are reapplied on every bind, not set once in the
            // constructor.
            tvPageName.setTextSize(11);
            tvTimes.setTextSize(11);
            llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(), 2131099793));
            MBAViewUtil.setCorner(tvPageName, 2);
            MBAViewUtil.setCorner(llPlayTimes, 2);
            // The page name is shown only when it is non-empty, shortened by subStrByLen with
            // limit 10. Otherwise its view is hidden so a recycled row does not keep an old name.
            if (s.getPage_name() != null && !TextUtils.isEmpty(s.getPage_name())) {
                String pageName = s.getPage_name();
                String pageName1 = TextViewMaxEmsHelper.subStrByLen(pageName, 10);
                tvPageName.setText(pageName1);
                tvPageName.setVisibility(View.VISIBLE);
            } else {
                tvPageName.setVisibility(View.GONE);


            }
            rlParent.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) rlParent.getLayoutParams();
            // Fixes the row width at 320 dp, converted to pixels, for the horizontal list. The
            // vertical holder leaves the width as laid out.
            params.width = MBADimension.dip2px(320);
            rlParent.setLayoutParams(params);
            // The vertical holder makes the same call with 16 instead of 12 as the second
            // argument.
            setLastMarginBottom(itemView, 0, 12, 0, 12, 12);
            ivPlay.setVisibility(View.VISIBLE);
            //加载图片
            ImageLoader.load(s.getImage())
                    .placeholder(2131232149)
                    .isRoundNew(8)
                    .into(image);
            //格式化播放次数

            String times = NumberUtil.format(Integer.parseInt(s.getTimes()));
            // times comes from Integer.parseInt, so a null, non-numeric or out-of-int-range play
            // count throws NumberFormatException during this bind.
            tvTimes.setText(times);
            //加载书名(去半角)
            tvTitle.setText(MBAStringUtils.toDBC(s.getTitle()));
            //判断是否为VIP
            if (s.isAudition()) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
            }

            // Opens playback with from-flag 7 and wikiAudioModeList as the queue, as the vertical
            // holder does.
            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), themTitle, s.getAId());
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(s)
                            .setAllDataList(wikiAudioModeList)
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(7).goPlayDetail();
                }
            });
        }
    }

    /**
     * 纵向音频列表
     */
    public class SenceLieBiaoVertical extends MBABaseViewHolder<WikiAudioThemeListModel.ItemsEntity> {

        /**
         * Binds with the same view ids and steps as SenceLieBiao. The only differences are that
         * the row width is left unchanged and setLastMarginBottom gets 16 instead of 12.
         */
        private ImageView image;
        private TextView tvTitle;
        private TextView tvTimes;
        private ImageView ivVip;
        private ImageView ivNew;
        private ImageView ivPlay;
        private ConstraintLayout rlParent;


        private TextView tvPageName;
        private LinearLayout llPlayTimes;

        /**
         * Like the horizontal holder, it hides the new badge permanently and keeps the container
         * hidden until an audio is bound.
         */
        public SenceLieBiaoVertical(View view) {
            super(view);
            this.image = view.findViewById(2131297559);
            this.tvTitle = view.findViewById(2131300061);
            this.tvTimes = view.findViewById(2131299888);
            this.ivVip = view.findViewById(2131297447);
            this.ivNew = view.findViewById(2131297446);
            this.ivNew.setVisibility(View.GONE);
            this.ivPlay = view.findViewById(2131297655);
            this.rlParent = view.findViewById(2131298685);
            this.rlParent.setVisibility(View.GONE);

            tvPageName = view.findViewById(2131300040);
            llPlayTimes = view.findViewById(2131298049);
        }

        @Override
        protected void bindData(WikiAudioThemeListModel.ItemsEntity wikiAudio) {
            // Returns before the container is made visible when the item has no audio, so such
            // rows show nothing.
            final WikiAudioMode s = wikiAudio.getWiki_audio();
            if (s == null) {
                return;
            }
            tvPageName.setTextSize(11);
            tvTimes.setTextSize(11);
            llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(), 2131099793));
            MBAViewUtil.setCorner(tvPageName, 2);
            MBAViewUtil.setCorner(llPlayTimes, 2);
            // The page name is shortened to the same limit of 10 and hidden when it is empty.
            if (s.getPage_name() != null && !TextUtils.isEmpty(s.getPage_name())) {
                String pageName = s.getPage_name();
                String pageName1 = TextViewMaxEmsHelper.subStrByLen(pageName, 10);
                tvPageName.setText(pageName1);
                tvPageName.setVisibility(View.VISIBLE);
            } else {
                tvPageName.setVisibility(View.GONE);
            }
            rlParent.setVisibility(View.VISIBLE);
            setLastMarginBottom(itemView, 0, 16, 0, 12, 12);
            ivPlay.setVisibility(View.VISIBLE);
            //加载图片
            ImageLoader.load(s.getImage())
                    .placeholder(2131232149)
                    .isRoundNew(8)
                    .into(image);
            //格式化播放次数

            String times = NumberUtil.format(Integer.parseInt(s.getTimes()));
            // The same parseInt rule applies here: a play count that is not an int string throws
            // during bind.
            tvTimes.setText(times);
            //加载书名(去半角)
            tvTitle.setText(MBAStringUtils.toDBC(s.getTitle()));
            //判断是否为VIP
            if (s.isAudition()) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
            }

            // Uses from-flag 7 with wikiAudioModeList as the queue.
            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomEventUtil.setCustomEvent(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), themTitle, s.getAId());
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(s)
                            .setAllDataList(wikiAudioModeList)
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(7).goPlayDetail();
                }
            });
        }
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear in the queue passed
     * to playback.
     */
    public void setWikiAudioList(List<WikiAudioMode> list) {
        this.wikiAudioModeList = list;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Label for every custom event. Until this is called, events carry null.
     */
    public void setThemTitle(String themTitle) {
        this.themTitle = themTitle;
    }

    //获取音频主题所有数据
    private void getThemAllAudio(String scene_id, String current_aId, String eventName) {
        // Reads the VIP info and sends it with the scene id to WikiService, which answers through
        // an MBAUICallback.
        String vipInfo = MBAAccountHelper.getVipInfo();
        BeanContext.getBean(WikiService.class).getWikiSceneAudioList(scene_id , vipInfo,new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean async, WikiAudioListMode s) {
                // Appends the fetched audios to themAllAudioList, which becomes the playback queue
                // below.
                themAllAudioList.addAll(s.getData());
                // Starts from an empty WikiAudioMode. If no fetched audio matches current_aId,
                // playback gets this empty model, and if several match, the loop keeps the last
                // one.
                WikiAudioMode model = new WikiAudioMode();
                for (int i = 0; i < s.getData().size(); i++) {
                    if (current_aId.equals(s.getData().get(i).getAId())) {
                        model = s.getData().get(i);
                    }
                }
                // Opens playback with from-flag 9 and the event name passed in by the holder that
                // was tapped.
                WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                        .setCurrentModel(model)
                        .setAllDataList(themAllAudioList)
                        .setEventName(eventName)
                        .setFromFlag(9).goPlayDetail();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // On failure, only a toast with the returned message is shown and no playback
                // starts.
                MBAToast.show(message);
            }
        });

    }
}
