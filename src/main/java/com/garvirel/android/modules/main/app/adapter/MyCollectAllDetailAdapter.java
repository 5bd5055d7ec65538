/*
 * Binds a mixed list of collected items to three row kinds: a header of category buttons (view
 * type 1), an empty-state row (view type 2) and a detail row for any other view type. For each
 * view type, layoutId picks the layout and getViewHolder picks the holder, and each holder's
 * bindData fills its views from one list item. Header buttons open a per-category page through
 * MBARouterManager. Detail rows show a logo, a title (highlighted against searchText) and a type
 * label, then either toggle a selection flag and notify OnEditSelectListener in edit mode, or open
 * a destination chosen by the item's type string. The isAll and isEdit flags are fixed at
 * construction.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectAllDetailAdapter extends MBABaseMulAdapter {

    /**
     * Receives a callback after each selection toggle in edit mode; it is called directly, so it
     * needs to be set before a row can be tapped while isEdit is true.
     */
    private OnEditSelectListener listener;
    public void setOnEditSelectListener(OnEditSelectListener listener) {
        this.listener = listener;
    }
    /**
     * 搜索文字
     */
    public String searchText;
    /**
     * 是否是全部
     */
    private boolean isAll;
    /**
     * 单栏目是否是编辑状态
     */
    private boolean isEdit;

    /**
     * Leaves isEdit at its default false, so detail rows navigate on click instead of toggling
     * selection.
     */
    public MyCollectAllDetailAdapter(boolean isAll) {
        this.isAll = isAll;
    }

    /**
     * isEdit is assigned only here; nothing shown changes it later, so the edit mode holds for the
     * adapter's lifetime.
     */
    public MyCollectAllDetailAdapter(boolean isAll, boolean isEdit) {
        this.isAll = isAll;
        this.isEdit = isEdit;
    }

    @Override
    protected int layoutId(int viewType) {
        // View type 1 gets its own layout only when isAll is true; otherwise it falls through to
        // the detail layout returned at the end.
        if (viewType == 1 && isAll) return 2131493464;
        // View type 2 always gets its layout regardless of isAll.
        if (viewType == 2)   return 2131493176;

        return 2131493465;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View convertView, int viewType) {
        // The holder choice mirrors layoutId: 1 is the header, 2 is the empty row, and anything
        // else is a detail row.
        if (viewType == 1) return new AllTopHolder(convertView);
        if (viewType == 2) return new EmptyHolder(convertView);

        return new AllDetailHolder(convertView);
    }

    /**
     * @param type 收藏条目的类型
     * @return 传给详情页的类型值，未匹配时为 -1
     */
    private int getType(String type) {
        // Compares in order and the first match wins; type must be non-null because equals is
        // called on it. The result is only used in the three-type branch of the detail click
        // handler.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return 1;
        }else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return 2;
        }else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return 3;
        }
        // Any type not matched above yields -1, which is still put into the route parameters
        // unchanged.
        return -1;
    }

    private class EmptyHolder extends MBABaseMulViewHolder<SectionModel>{
        private TextView tvEmpty;

        @Override
        public void bindData(SectionModel bean) {
            // The empty row ignores its SectionModel and only sets a fixed message.
            tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        public EmptyHolder(View view) {
            super(view);
            tvEmpty = view.findViewById(R.id.tv_empty);

        }
    }

    /**
     * Header row with seven category buttons; each click records the category and routes to the
     * same page with a different host value.
     */
    private class AllTopHolder extends MBABaseMulViewHolder<SectionModel>{
        private TextView tvWiki;
        private TextView tvCourse;
        private TextView tvNews;
        private TextView tvDoc;
        private TextView tvWikiAudio;
        private TextView tvEBook;
        private TextView tvKnowledge;


        @Override
        public void bindData(SectionModel bean) {

            // One map is built per bind and shared by all seven click lambdas, so it keeps the
            // date from the bean that was bound last.
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getDate());

            // Rebinding replaces every listener, so each button always reads the map of the most
            // recent bind.
            tvWiki.setOnClickListener(view -> {
                skipToDetail(map, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            });

            tvNews.setOnClickListener(view -> {
                skipToDetail(map, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            });

            tvCourse.setOnClickListener(view -> {
                skipToDetail(map, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            });

            tvDoc.setOnClickListener(view -> {
                skipToDetail(map, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            });

            tvWikiAudio.setOnClickListener(view -> {
                skipToDetail(map, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            });

            /**
             * 知识拼图
             */
            tvKnowledge.setOnClickListener(view -> {
                skipToDetail(map, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            });

            /**
             * 电子书
             */
            tvEBook.setOnClickListener(view -> {
                skipToDetail(map, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            });
        }

        /**
         * Records the click, then writes host into the shared map under a single key before
         * routing. Each click overwrites that key, so after tapping one button and then another,
         * the map holds only the second host alongside the date.
         */
        private void skipToDetail(Map<String,Object> map,String type,String host){
            // Logged before routing so the event is recorded even if the open call fails.
            ClickEventHelper.clickCollecDetailType(type);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),host);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
        }

        private AllTopHolder(View view) {
            super(view);
            tvWiki = view.findViewById(R.id.tv_wiki);
            tvCourse = view.findViewById(R.id.tv_course);
            tvNews = view.findViewById(R.id.tv_news);
            tvDoc = view.findViewById(R.id.tv_doc);
            tvWikiAudio = view.findViewById(R.id.tv_wikiaudio);
            tvEBook = view.findViewById(R.id.tv_ebook);
            tvKnowledge = view.findViewById(R.id.tv_knowledge);
        }
    }

    /**
     * Detail row for one collected item; in edit mode the row toggles the item's selection, and
     * otherwise a tap routes by the item's type.
     */
    private class AllDetailHolder extends MBABaseMulViewHolder<MyCollectAllDetailModel.ListEntity> {
        private TextView tvNmae;
        private TextView tvType;
        private ImageView imageView;
        private ImageView ivSelect;
        private LinearLayout linearLayout;


        /**
         * bean.getType() must be non-null, since equals is called on it for both the label and the
         * click routing.
         */
        @Override
        public void bindData(MyCollectAllDetailModel.ListEntity bean) {

            //Logo
            ImageLoader.load(bean.getLogo()).placeholder(0).isRoundNew().into(imageView);

            //标题
            if (MBAStringUtils.isEmpty(searchText)) {
                // With no search text the plain title is shown; otherwise the title goes through
                // the highlight helper with searchText. searchText is read at bind time, so a
                // change shows only after rows are bound again.
                tvNmae.setText(bean.getTitle());
            } else {
                MBAViewUtil.setTextHightLines(tvNmae, bean.getTitle(), searchText);
            }

            //类型
            String type = bean.getType();
            // Label lookup: the first matching type string sets the label, and the three-way
            // branch gives several types one shared label.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                // Unknown types get an empty label, so a recycled row does not keep the previous
                // item's text.
                tvType.setText("");
            }

            //是否处于编辑状态
            if (isEdit) {
                // In edit mode the selection icon is shown and its image follows the model's flag,
                // so the state survives rebinding and recycling.
                ivSelect.setVisibility(View.VISIBLE);
                //是否被选中
                if (bean.isSelect()) {
                    ivSelect.setImageDrawable(ContextCompat.getDrawable(ivSelect.getContext(), 2131231272));
                }else {
                    ivSelect.setImageDrawable(ContextCompat.getDrawable(ivSelect.getContext(), 2131231268));
                }

                // The listener is on the inner layout, not itemView, and it flips the flag on the
                // model itself. It also swaps the icon directly, so no rebind is needed.
                linearLayout.setOnClickListener(view -> {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                        ivSelect.setImageDrawable(ContextCompat.getDrawable(ivSelect.getContext(), 2131231268));
                    } else {
                        bean.setSelect(true);
                        ivSelect.setImageDrawable(ContextCompat.getDrawable(ivSelect.getContext(), 2131231272));
                    }
                    // Called after every toggle, in both directions, so the owner can recount the
                    // selected items.
                    listener.isSelect();
                });
            }else {
                // Outside edit mode the selection icon is hidden and the whole row becomes the tap
                // target.
                ivSelect.setVisibility(View.GONE);
                itemView.setOnClickListener(view -> {
                    // A fresh map per tap, so parameters from one tap never reach another; types
                    // with no branch below do nothing.
                    Map<String, Object> map = new HashMap<>();
                    String clickType = bean.getType();
                    // The first type opens its URL in a web view and does not use the map.
                    if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        WikiViewHelper.skipToWikiWeb(bean.getUrl());
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            || clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            || clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        // The three types that share this branch are told apart on the target page
                        // by the number from getType.
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType(bean.getType()));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            || clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            || clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            || clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getKey());
                        // Audio items open a player that gets the tapped item plus a playlist of
                        // every audio item in the list.
                        WikiAudioMode model = new WikiAudioMode();
                        List<String> audioList = new ArrayList<>();
                        // Reads the adapter's whole current list at tap time, not at bind time, so
                        // the playlist follows later list changes.
                        List<MBAMulModel> dataList = getDataList();
                        //收集列表中同类型条目的 key，作为播放列表
                        for (MBAMulModel modelData : dataList) {
                            // Header and empty-row items are skipped; only collected items can
                            // join the playlist.
                            if (!(modelData instanceof MyCollectAllDetailModel.ListEntity))
                                continue;
                            MyCollectAllDetailModel.ListEntity itemModel = (MyCollectAllDetailModel.ListEntity) modelData;
                            // The constant is the receiver of equals, so an item with a null type
                            // is skipped here rather than failing.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(itemModel.getType())) {
                                audioList.add(itemModel.getKey());
                            }
                        }

                        // With no matching items the tap ends without opening anything, and the
                        // filled map is discarded.
                        if (audioList.size() == 0)
                            return;

                        // List.toString wraps the keys in brackets; trimming the first and last
                        // character leaves a comma-separated string. For example, keys a1 and a2
                        // give "[a1, a2]", which becomes "a1, a2", with a space after each comma.
                        String audioStr = audioList.toString();
                        audioStr = audioStr.substring(1, audioStr.length() - 1);
                        // aId marks the tapped item, and aIds carries the full playlist built
                        // above.
                        model.setaId(bean.getKey());
                        model.setaIds(audioStr);
                        model.setUrl(bean.getUrl());
                        model.setTitle(bean.getTitle());
                        // The player is started from the activity reported as current by
                        // MBAContextManager, not from the row's own context.
                        WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                                .setCurrentModel(model)
                                .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .setFromFlag(11)
                                .doSkip();
                    }
                });

            }
        }

        /**
         * The row is expected to contain all five views; ll_all_detail is the edit-mode tap
         * target.
         */
        private AllDetailHolder(View view) {
            super(view);
            ivSelect = view.findViewById(R.id.iv_select);
            imageView = view.findViewById(R.id.iv_logo);
            tvNmae = view.findViewById(R.id.tv_name);
            tvType = view.findViewById(R.id.tv_type);
            linearLayout = view.findViewById(R.id.ll_all_detail);
        }
    }

    /**
     * Carries no arguments, so the implementer has to read the selection flags from the data list
     * itself.
     */
    public interface OnEditSelectListener {
        void isSelect();
    }
}
