/*
 * Binds audio-category entries into one of four row layouts in a RecyclerView, picking both the
 * view holder and the layout from the style and type strings given to setStyle. The grouping
 * holder BigTopicAppoint creates a nested instance of this same adapter, converts the group's
 * audio list into entries, passes down the outer style and forwards the shared playlist. Book and
 * WikiAudio rows, when tapped, convert every entry of the shared wikiAudioModeList into a
 * WikiAudioMode and open play details with the tapped item as current. SceneHolder rows open a
 * router page with ids taken from the entry. The two static converters move entries between the
 * list model and the play model.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WikiAudioCategoryContentAdapter extends MBABaseAdapter implements View.OnClickListener {


    /**
     * Copies each field of a list entry onto a new play model; the int audition flag becomes its
     * decimal string, so 1 turns into "1". aIds is not copied here.
     */
    public static WikiAudioMode convertWikiAudioModel(WikiAudioCategoryModel.DataEntity dataEntity) {
        WikiAudioMode wikiAudioMode = new WikiAudioMode();
        wikiAudioMode.setAId(dataEntity.getaId());
        wikiAudioMode.setDraft_url(dataEntity.getDraft_url());
        wikiAudioMode.setPage_name(dataEntity.getPage_name());
        wikiAudioMode.setUrl(dataEntity.getUrl());
        wikiAudioMode.setTitle(dataEntity.getTitle());
        wikiAudioMode.setTeacherAvatar(dataEntity.getTeacherAvatar());
        wikiAudioMode.setTeacherName(dataEntity.getTeacherName());
        wikiAudioMode.setTeacherId(dataEntity.getTeacherId());
        wikiAudioMode.setTeacherIntro(dataEntity.getTeacherIntro());
        wikiAudioMode.setH5_url(dataEntity.getH5_url());
        wikiAudioMode.setImage(dataEntity.getImage());
        wikiAudioMode.setImage2(dataEntity.getImage2());
        wikiAudioMode.setShare_description(dataEntity.getShare_description());
        wikiAudioMode.setTeacherImg(dataEntity.getTeacherImg());
        wikiAudioMode.setTimes(dataEntity.getTimes());
        wikiAudioMode.setTime(dataEntity.getTime());
        wikiAudioMode.setAudition_starttime(dataEntity.getAudition_starttime());
        wikiAudioMode.setAudition_endtime(dataEntity.getAudition_endtime());
        wikiAudioMode.setAudition(dataEntity.getAudition() + "");
        return wikiAudioMode;
    }

    /**
     * Reverse of convertWikiAudioModel, used to turn a group's audio list into rows for the nested
     * adapter. The audition string must hold a decimal integer, or Integer.parseInt throws
     * NumberFormatException; "0" maps back to 0. aIds is not copied by either converter.
     */
    public static WikiAudioCategoryModel.DataEntity convertWikiAudioModel1(WikiAudioMode dataEntity) {
        WikiAudioCategoryModel.DataEntity wikiAudioMode = new WikiAudioCategoryModel.DataEntity();
        wikiAudioMode.setaId(dataEntity.getaId());
        wikiAudioMode.setDraft_url(dataEntity.getDraft_url());
        wikiAudioMode.setPage_name(dataEntity.getPage_name());
        wikiAudioMode.setUrl(dataEntity.getUrl());
        wikiAudioMode.setTitle(dataEntity.getTitle());
        wikiAudioMode.setTeacherAvatar(dataEntity.getTeacherAvatar());
        wikiAudioMode.setTeacherName(dataEntity.getTeacherName());
        wikiAudioMode.setTeacherId(dataEntity.getTeacherId());
        wikiAudioMode.setTeacherIntro(dataEntity.getTeacherIntro());
        wikiAudioMode.setH5_url(dataEntity.getH5_url());
        wikiAudioMode.setImage(dataEntity.getImage());
        wikiAudioMode.setImage2(dataEntity.getImage2());
        wikiAudioMode.setShare_description(dataEntity.getShare_description());
        wikiAudioMode.setTeacherImg(dataEntity.getTeacherImg());
        wikiAudioMode.setTimes(dataEntity.getTimes());
        wikiAudioMode.setTime(dataEntity.getTime());
        wikiAudioMode.setAudition_starttime(dataEntity.getAudition_starttime());
        wikiAudioMode.setAudition_endtime(dataEntity.getAudition_endtime());
        wikiAudioMode.setAudition(Integer.parseInt(dataEntity.getAudition()));
        return wikiAudioMode;
    }

    /**
     * Passed into the router map by SceneHolder clicks; set through isFromWidegt(boolean).
     */
    private boolean isFromWidegt;


    /**
     * The checks here run in the same order and on the same strings as in layoutId, so each
     * holder's findViewById calls meet the layout they expect; change both methods together. A
     * type match wins over any style match.
     */
    @Override
    protected MBABaseViewHolder getViewHolder(View root) {
        if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return new BigTopicAppoint(root);
        }
        if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return new Book(root);
        }
        if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return new WikiAudio(root);
        }
        // Fallback when neither the type nor either style value matches, paired with the last
        // layout id in layoutId.
        return new SceneHolder(root);
    }

    /**
     * Returns the layout for the holder chosen by getViewHolder; the order of checks must match
     * that method's.
     */
    @Override
    protected int layoutId() {
        if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2131493225;
        }
        if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2131493548;
        }
        if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2131493560;
        }
        return 2131493566;
    }

    /**
     * style and type are read by getViewHolder, layoutId and the holders, so setStyle has to be
     * called before any row is created.
     */
    private String style;
    private String type;
    /**
     * When true, Book rows hide the play-count icon and text; BigTopicAppoint sets it on its
     * nested adapter for the grid style.
     */
    private boolean isFromClassfiy;

    public void isFromClassfiy(boolean isFromClassfiy) {
        this.isFromClassfiy = isFromClassfiy;
    }

    public void isFromWidegt(boolean isFromWidegt) {
        this.isFromWidegt = isFromWidegt;
    }


    /**
     * Must run before rows are inflated, since holder and layout choice both read these fields.
     */
    public void setStyle(String style, String type) {
        this.style = style;
        this.type = type;
    }

    /**
     * Group row: a title plus a nested RecyclerView driven by its own
     * WikiAudioCategoryContentAdapter.
     */
    public class BigTopicAppoint extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> {
        private RecyclerView recyclerView;
        private TextView title;
        private WikiAudioCategoryContentAdapter adapter;
        private ConstraintLayout cl_parent;


        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity model) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cl_parent.getLayoutParams();
            // Only the first row gets a 12dp top margin; every other position resets it to zero,
            // because recycled holders keep the last margins set.
            if (getPosition() == 0) {
                layoutParams.setMargins(0, MBADimension.dip2px(12), 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            cl_parent.setLayoutParams(layoutParams);

            title.setBackground(ContextCompat.getDrawable(title.getContext(), 2131232835));
            // The group title comes from the entry's scene object, so getScene() must be non-null
            // for this layout.
            title.setText(model.getScene().getTitle());

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            // the nested list is shown as a two-column grid for this style
            if (TextUtils.equals(style, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // The flag is set on the nested adapter only in this branch and is never cleared
                // in the else branch.
                adapter.isFromClassfiy(true);
                params.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(12), 0, 0);
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            } else {
                params.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            }
            // Layout params are written back explicitly so the margin change takes effect.
            recyclerView.setLayoutParams(params);
            // The nested adapter receives the outer style, so its rows are picked by the same
            // style checks as this adapter's.
            adapter.setStyle(style, "");
            List<WikiAudioCategoryModel.DataEntity> list = new ArrayList<>();
            // Each audio of the group is converted back into a list entry; an empty audio list
            // gives an empty nested list.
            for (int i = 0; i < model.getAudio_list().size(); i++) {
                list.add(convertWikiAudioModel1(model.getAudio_list().get(i)));
            }
            adapter.setDataList(list);
            // The shared playlist is forwarded only when non-empty, so nested rows keep their own
            // (initially empty) list otherwise.
            if (wikiAudioModeList.size() != 0) {
                adapter.setWikiAudioModeList(wikiAudioModeList);
            }
        }

        /**
         * The layout manager set here is replaced on every bind by the grid or linear one chosen
         * from style.
         */
        public BigTopicAppoint(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(2131298509);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            adapter = new WikiAudioCategoryContentAdapter();
            recyclerView.setAdapter(adapter);
            title = itemView.findViewById(2131299053);
            cl_parent = itemView.findViewById(2131296729);

        }
    }

    /**
     * Card row with a 158dp-tall cover, title, optional VIP badge and play count.
     */
    public class Book extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> {

        TextView tvTitle;
        ImageView ivVip;
        ImageView secenImg;
        ImageView playTimeIcon;
        TextView playTimes;
        ConstraintLayout cl_parent;

        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity model) {
            ImageLoader.load(model.getImage2()).isRoundNew(8).into(secenImg);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) secenImg.getLayoutParams();

            params.height = MBADimension.dip2px(158);
            secenImg.setLayoutParams(params);

            playTimes.setText(model.getTimes());

            tvTitle.setText(MBAStringUtils.toDBC(model.getTitle()));

            tvTitle.setTextSize(14f);

            // An audition value of 1 hides the VIP badge; every other value, such as 0, shows it.
            if (model.getAudition() == 1) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
            }

            // Play counts are hidden for rows inside the grid group, which sets isFromClassfiy on
            // its nested adapter.
            if (isFromClassfiy) {
                playTimeIcon.setVisibility(View.GONE);
                playTimes.setVisibility(View.GONE);
            } else {
                playTimeIcon.setVisibility(View.VISIBLE);
                playTimes.setVisibility(View.VISIBLE);
            }
            // 12dp right and 20dp bottom padding space the cards apart in a two-column grid.
            cl_parent.setPadding(0, 0, MBADimension.dip2px(12), MBADimension.dip2px(20));


            // A new listener is attached on every bind, so it always captures the entry now shown.
            cl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only id, ids, url and title are copied to the current model; the other
                    // fields come from the converted playlist.
                    WikiAudioMode currentModel = new WikiAudioMode();
                    currentModel.setaId(model.getaId());
                    currentModel.setaIds(model.getaIds());
                    currentModel.setUrl(model.getUrl());
                    currentModel.setTitle(model.getTitle());

                    List<WikiAudioMode> wikiAudioModes = new ArrayList<>();

                    // The whole shared list becomes the play queue, not just this row; if it is
                    // empty, an empty queue is passed.
                    for (WikiAudioCategoryModel.DataEntity audioCategoryModel : wikiAudioModeList
                    ) {
                        wikiAudioModes.add(convertWikiAudioModel(audioCategoryModel));
                    }

                    // Uses the activity current at click time as the host for the play screen.
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(currentModel)
                            .setAllDataList(wikiAudioModes)
                            .setFromFlag(7)
                            .goPlayDetail();
                }
            });
        }

        public Book(View itemView) {
            super(itemView);
            cl_parent = itemView.findViewById(2131296729);
            tvTitle = itemView.findViewById(2131298789);
            ivVip = itemView.findViewById(2131297739);
            secenImg = itemView.findViewById(2131298788);
            playTimeIcon = itemView.findViewById(2131298389);
            playTimes = itemView.findViewById(2131299888);
        }
    }

    /**
     * Compact list row with a 60dp square image, page-name tag, title and optional VIP badge.
     */
    public class WikiAudio extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> {

        private ImageView image;
        private TextView tvPageName;
        private TextView tvTitle;
        private TextView tvTimes;
        private ImageView ivVip;
        private ImageView ivNew;
        private ImageView ivPlay;
        private ImageView play_time_icon;
        private ConstraintLayout rlParent;

        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity model) {

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            tvTitle.setTextSize(14f);

            // Play count and its icon are always hidden in this row type.
            play_time_icon.setVisibility(View.GONE);
            tvTimes.setVisibility(View.GONE);

            params.height = MBADimension.dip2px(60);
            params.width = MBADimension.dip2px(60);
            // The image gets 12dp margins on start, top and bottom, none on the end.
            params.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(12), 0, MBADimension.dip2px(12));
            image.setLayoutParams(params);


            ivNew.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            ImageLoader.load(model.getImage())
                    .placeholder(2131232149)
                    .isRoundNew(8).into(image);

            // The title is passed through MBAStringUtils.toDBC before display.
            tvTitle.setText(MBAStringUtils.toDBC(model.getTitle()));
            // params2 starts with only an 8dp top margin and is applied to tvPageName further
            // down, after the VIP branch may widen its start margin.
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) tvPageName.getLayoutParams();
            params2.setMargins(0, MBADimension.dip2px(8), 0, 0);

            // As in Book, audition 1 hides the badge; otherwise the badge is sized to 24x12dp with
            // a 10dp top margin.
            if (model.getAudition() == 1) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) ivVip.getLayoutParams();
                params1.width = MBADimension.dip2px(24);
                params1.height = MBADimension.dip2px(12);
                params1.setMargins(0, MBADimension.dip2px(10), 0, 0);
                ivVip.setLayoutParams(params1);

                // With the badge shown, the page-name tag is shifted 8dp from the start so it does
                // not touch the badge.
                params2.setMargins(MBADimension.dip2px(8), MBADimension.dip2px(8), 0, 0);
            }

            // A null or empty page name hides the tag; otherwise the text is cut by subStrByLen
            // with a limit of 10.
            if (model.getPage_name() == null || TextUtils.isEmpty(model.getPage_name())) {
                tvPageName.setVisibility(View.GONE);
            } else {
                String page_name = model.getPage_name();
                String tvString = TextViewMaxEmsHelper.subStrByLen(page_name, 10);
                tvPageName.setText(tvString);
                tvPageName.setVisibility(View.VISIBLE);
            }
            // Applied in both branches so a recycled row never keeps an earlier margin.
            tvPageName.setLayoutParams(params2);

            MBAViewUtil.setCorner(tvPageName, 2f);

            // Gives the title a fixed 6dp start margin with no other margins.
            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            params3.setMargins(MBADimension.dip2px(6), 0, 0, 0);
            tvTitle.setLayoutParams(params3);


            // Same click flow as Book: the tapped item becomes current and the full shared list
            // becomes the queue, with the same flag value.
            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WikiAudioMode currentModel = new WikiAudioMode();
                    currentModel.setaId(model.getaId());
                    currentModel.setaIds(model.getaIds());
                    currentModel.setUrl(model.getUrl());
                    currentModel.setTitle(model.getTitle());

                    List<WikiAudioMode> wikiAudioModes = new ArrayList<>();

                    for (WikiAudioCategoryModel.DataEntity audioCategoryModel : wikiAudioModeList
                    ) {
                        wikiAudioModes.add(convertWikiAudioModel(audioCategoryModel));
                    }

                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(currentModel)
                            .setAllDataList(wikiAudioModes)
                            .setFromFlag(7)
                            .goPlayDetail();
                }
            });
        }

        public WikiAudio(View itemView) {
            super(itemView);
            image = itemView.findViewById(2131297559);
            tvPageName = itemView.findViewById(2131300040);
            tvTitle = itemView.findViewById(2131300061);
            tvTimes = itemView.findViewById(2131299888);
            ivVip = itemView.findViewById(2131297447);
            ivNew = itemView.findViewById(2131297446);
            ivPlay = itemView.findViewById(2131297655);
            play_time_icon = itemView.findViewById(2131298389);
            rlParent = itemView.findViewById(2131298685);

        }
    }

    /**
     * Scene or topic tile: image, optional audio count and a click that opens a router page.
     */
    public class SceneHolder extends MBABaseViewHolder<WikiAudioCategoryModel.DataEntity> {

        private ImageView imageView;
        private ImageView ivImageNew;
        private boolean isShow;
        private View vBg;
        private TextView tvAudioNumber;
        private ConstraintLayout ll_parent;

        @Override
        protected void bindData(WikiAudioCategoryModel.DataEntity model) {

            // The image is loaded from getImg(), with a placeholder drawable shown until it loads.
            ImageLoader.load(model.getImg()).placeholder(2131232148).isRoundNew(8).into(imageView);

            ivImageNew.setVisibility(View.GONE);


            // The audio-count text is written only when getAudios() is non-empty; otherwise the
            // view keeps whatever text it had before.
            if (!MBAStringUtils.isEmpty(model.getAudios())) {
                tvAudioNumber.setText(model.getAudios() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // The listener is set on the whole item view and rebuilt each bind, so it reads the
            // current entry and current style.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    // One style value opens a topic page keyed by topic id and returns early,
                    // skipping the visit log.
                    if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTopic_id());
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isFromWidegt);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        return;
                    }
                    // All other styles open a scene page keyed by scene id, with an extra boolean
                    // true and the isFromWidegt flag.
                    String sceneId = model.getScene_id();

                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sceneId);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isFromWidegt);

                    // The visit is logged with the scene id before navigation.
                    DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), sceneId);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

                }
            });
        }

        public SceneHolder(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(2131298040);
            // Padding is 12dp on start, top and end, with none at the bottom.
            ll_parent.setPadding(MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(12), 0);
            imageView = itemView.findViewById(2131297594);
            ivImageNew = itemView.findViewById(2131297446);
            vBg = itemView.findViewById(2131297487);
            tvAudioNumber = itemView.findViewById(2131299371);

            if (isShow) {
                vBg.setVisibility(View.VISIBLE);
                tvAudioNumber.setVisibility(View.VISIBLE);
            } else {
                vBg.setVisibility(View.GONE);
                tvAudioNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Playlist shared by Book and WikiAudio clicks and forwarded to nested adapters; it starts
     * empty rather than null.
     */
    private List<WikiAudioCategoryModel.DataEntity> wikiAudioModeList = new ArrayList<>();

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in the
     * next click.
     */
    public void setWikiAudioModeList(List<WikiAudioCategoryModel.DataEntity> wikiAudioModeList) {
        this.wikiAudioModeList = wikiAudioModeList;
    }
}
