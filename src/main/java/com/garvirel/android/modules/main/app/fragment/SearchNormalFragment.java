/*
 * Builds the default search screen for one search type passed in through the fragment arguments.
 * It shows hot keywords from MainService as tags and the locally stored search history as a list.
 * Depending on the type, it also shows either a horizontal recommendation strip or a single banner
 * image. initView reads the type, wires the views and starts the network requests, while the
 * history is rebuilt on every onResume and whenever the fragment becomes visible. Tapping a tag or
 * a history row goes through doSearch, and the banner click depends on searchAdModel having been
 * stored earlier by the searchAd callback.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.SearchAllHistoryAdapter;
import com.garvirel.android.modules.main.app.adapter.WikiSearchTypeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.model.SearchDataModel;
import com.garvirel.android.modules.main.app.model.SearchRecommendModel;
import com.garvirel.android.modules.main.app.model.WikiRecommendModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.SearchHistotyHelper;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认搜索页
 */
public class SearchNormalFragment extends MBABaseFragment {


    private TagFlowLayout flowLayout;
    /**
     * Latest hot-keyword list from hotKeyWords; the tag click listener indexes into it by
     * position, so it must be the same list that was handed to the flow layout adapter.
     */
    private List<String> stringList;
    /**
     * Read from the arguments at the start of initView; it chooses between the strip and banner
     * layouts, picks which list of the recommendation model is used, and is sent with every
     * request and search.
     */
    private String type;
    /**
     * Created only on the strip branch of initView; it stays null on the banner branch.
     */
    private WikiSearchTypeAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView ivImageAd;
    /**
     * Stored by the searchAd success callback and read by the banner click listener, which uses
     * the first element of the list matching type.
     */
    private SearchRecommendModel searchAdModel;
    private RecyclerView recyclerHistory;
    /**
     * Created near the end of initView, so initSearchHistory can only use it once initView has
     * run.
     */
    private SearchAllHistoryAdapter historyAdapter;

    /**
     * Reloads the stored history and reverses its order before display; an empty result hides both
     * the header row and the list. The mView check makes calls that arrive before the view exists
     * do nothing.
     */
    private void initSearchHistory() {
        if (mView == null) {
            return;
        }
        List<String> data = SearchHistotyHelper.getSearchALLHistory();
        // The reversal is in place on the returned list, and this same list is captured by both
        // listeners below and is what the delete listener saves back.
        Collections.reverse(data);
        if (data.isEmpty()) {
            mView.findViewById(R.id.ll_history).setVisibility(View.GONE);
            recyclerHistory.setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.ll_history).setVisibility(View.VISIBLE);
            recyclerHistory.setVisibility(View.VISIBLE);
            //历史搜索
            historyAdapter.setDataList(data);
            // A delete removes the row from the adapter and the same index from the captured list,
            // then persists what remains; for example, deleting index 1 of three entries saves
            // two. The header is hidden once the last entry is gone.
            historyAdapter.setOnDeleteClickListener(position -> {
                historyAdapter.deleteItem(position);
                data.remove(position);

                SearchHistotyHelper.saveAllSearchHistory(data);
                if (data.size() == 0) {
                    mView.findViewById(R.id.ll_history).setVisibility(View.GONE);
                } else {
                    mView.findViewById(R.id.ll_history).setVisibility(View.VISIBLE);
                }

            });
            // Because deletes remove the same index from the adapter and from data, the clicked
            // position still points to the right keyword here.
            historyAdapter.setOnItemClickListener((v,relativePosition)-> doSearch(data.get(relativePosition)));
        }
    }

    /**
     * The type is stored under a decrypted key; initView reads it back with the same call, so the
     * two keys must stay identical.
     */
    public static SearchNormalFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        SearchNormalFragment fragment = new SearchNormalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the recommendation model for the current type and shows the image of the first entry
     * in the list that matches the type. For one decrypted type value it returns before any
     * request is made.
     */
    private void searchAd() {
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        BeanContext.getBean(MainService.class).searchRecommend(type, new MBAUICallback<SearchRecommendModel>() {
            @Override
            public void onSuccess(Boolean isCached, SearchRecommendModel model) {
                if (model == null) {
                    return;
                }
                // Kept even when the matching list is empty, so a later banner click reads
                // whatever this model holds.
                searchAdModel = model;
                // Stays null when type matches none of the branches, and then the banner
                // visibility is left untouched.
                String imageUrl = null;
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    List<SearchDataModel> ke = model.getKe();
                    // A missing or empty list for the matching type hides the banner and stops
                    // here; each branch below follows the same pattern with a different list.
                    if (ke == null || ke.isEmpty()) {
                        ivImageAd.setVisibility(View.GONE);
                        return;
                    }
                    SearchDataModel keData = ke.get(0);
                    imageUrl = keData.getImage();
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    List<SearchDataModel> doc = model.getDoc();
                    if (doc == null || doc.isEmpty()) {
                        ivImageAd.setVisibility(View.GONE);
                        return;
                    }
                    SearchDataModel docData = doc.get(0);
                    imageUrl = docData.getImage();
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    List<SearchDataModel> news = model.getNews();
                    if (news == null || news.isEmpty()) {
                        ivImageAd.setVisibility(View.GONE);
                        return;
                    }
                    SearchDataModel newsData = news.get(0);
                    imageUrl = newsData.getImage();
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    List<SearchDataModel> wikiaudio = model.getWikiaudio();
                    if (wikiaudio == null || wikiaudio.isEmpty()) {
                        ivImageAd.setVisibility(View.GONE);
                        return;
                    }
                    SearchDataModel wikiaudioData = wikiaudio.get(0);
                    imageUrl = wikiaudioData.getImage();
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    List<SearchDataModel> garvirel_ebook = model.getGarvirel_ebook();
                    if (garvirel_ebook == null || garvirel_ebook.isEmpty()) {
                        ivImageAd.setVisibility(View.GONE);
                        return;
                    }
                    SearchDataModel garvirel_ebookData = garvirel_ebook.get(0);
                    imageUrl = garvirel_ebookData.getImage();
                }
                // Only a non-empty URL makes the banner visible; it loads with a placeholder and
                // rounded corners.
                if (!MBAStringUtils.isEmpty(imageUrl)) {
                    ivImageAd.setVisibility(View.VISIBLE);
                    String finalImageUrl = imageUrl;
                    ImageLoader.load(finalImageUrl).placeholder(R.drawable.ic_place_holder).isRound().into(ivImageAd);
                }
            }

            // A failed request leaves the banner as it was.
            @Override
            public void onFailure(int responseCode, String errorMsg) {

            }
        });
    }

    /**
     * Both hot tags and history rows end here: keyword and type go into a map under two decrypted
     * keys, and the router opens a decrypted target with that map.
     */
    public void doSearch(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keyword);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * Requests hot keywords for the current type and keeps the list in stringList for the tag
     * click listener. An empty list hides the hot header and the flow layout, and anything else
     * fills the tags.
     */
    public void hotKeyWords() {
        BeanContext.getBean(MainService.class).hotKeyWords(type, new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean isCached, List<String> list) {
                stringList = list;
                if (list.size() == 0) {
                    mView.findViewById(R.id.ll_hot).setVisibility(View.GONE);
                    flowLayout.setVisibility(View.GONE);
                } else {
                    mView.findViewById(R.id.ll_hot).setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.VISIBLE);
                    // Each keyword becomes an inflated TextView with a white background and a
                    // corner radius of 50.
                    flowLayout.setAdapter(new TagAdapter<String>(list) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_hot_key_word_layout, flowLayout, false);
                            tv.setText(s);
                            GradientDrawableHelper.whit(tv)
                                    .setColor(R.color.white_2)
                                    .setCornerRadius(50);
                            return tv;
                        }
                    });
                }
            }

            // On failure the whole hot section is hidden, and stringList keeps its previous value.
            @Override
            public void onFailure(int responseCode, String errorMsg) {
                mView.findViewById(R.id.ll_hot).setVisibility(View.GONE);
                flowLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * type must be read first, because every branch, request and listener set up below depends on
     * it.
     */
    @Override
    protected void initView(View view) {

        type = getArguments().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView = view.findViewById(R.id.rv_wiki);
        flowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout_hot_key);
        ivImageAd = view.findViewById(R.id.iv_image_ad);
        recyclerHistory = view.findViewById(R.id.rv_history);
        View rlContent;
        ImageView iv;
        // 清除历史搜索记录
        view.findViewById(R.id.tv_clear_all).setOnClickListener(v -> {
            AskDialog dialog = AskDialog.with(context);
            dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .setOnRightClick(view1 -> {
                        dialog.dismiss();
                        SearchHistotyHelper.clearAllSearchHistory();
                        initSearchHistory();
                    }).show();
        });

        rlContent = view.findViewById(R.id.rl_content);
        iv = view.findViewById(R.id.iv_trans);
        // Strip branch: a horizontal list of recommendations fed by wikiRecommend.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            adapter = new WikiSearchTypeAdapter();
            recyclerView.setAdapter(adapter);
            // The iv_trans image is visible while the strip can still scroll to the right, because
            // canScrollHorizontally(1) checks the positive direction; it is hidden once the end is
            // reached.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.canScrollHorizontally(1)) {
                        if (iv.getVisibility() == View.GONE) {
                            iv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                }
            });
            // The strip becomes visible only when the list is non-empty; failures and empty
            // results leave it as the layout defines it.
            BeanContext.getBean(MainService.class).wikiRecommend(new MBAUICallback<WikiRecommendModel>() {
                @Override
                public void onSuccess(Boolean isCached, List<WikiRecommendModel> list) {
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setDataList(list);
                }

                @Override
                public void onFailure(int responseCode, String errorMsg) {

                }
            });
        } else {
            // Banner branch: the request starts first, and the rl_content block is hidden.
            searchAd();
            rlContent.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImageAd.getLayoutParams();
            // The banner is the screen width minus 30dp, with a 5:1 aspect ratio. For example, a
            // 1080px screen at density 3 gives 1080 − 90 = 990px wide and 990 / 5 = 198px high.
            int width = MBADimension.getScreenWith() - MBADimension.dip2px(30);
            params.width = width;
            params.height = width / 5;
            ivImageAd.setLayoutParams(params);
            // The click resets the entrance to empty, then sets the entrance and a custom event
            // for the matching type. It dispatches the first model of that type's list, serialized
            // to JSON, as SEARCH_DATA. It reads searchAdModel and element 0 of the list for the
            // type.
            ivImageAd.setOnClickListener(v -> {
                MBAAccountHelper.setFromEntrance("");
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.SEARCH_DATA)
                            .setDataModel(MBAJsonUtils.objectToString(searchAdModel.getGarvirel_ebook().get(0)))
                            .click();
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.SEARCH_DATA)
                            .setDataModel(MBAJsonUtils.objectToString(searchAdModel.getWikiaudio().get(0)))
                            .click();
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.SEARCH_DATA)
                            .setDataModel(MBAJsonUtils.objectToString(searchAdModel.getNews().get(0)))
                            .click();
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.SEARCH_DATA)
                            .setDataModel(MBAJsonUtils.objectToString(searchAdModel.getDoc().get(0)))
                            .click();
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.SEARCH_DATA)
                            .setDataModel(MBAJsonUtils.objectToString(searchAdModel.getKe().get(0)))
                            .click();
                }
            });
        }
        // Hot keywords are requested on both branches.
        hotKeyWords();

        // A tag click records a hot-search event for the type and searches the keyword at that
        // position in stringList. Returning false leaves the TagFlowLayout's own click handling in
        // place.
        flowLayout.setOnTagClickListener((view1, position, parent) -> {
            ClickEventHelper.clickHotSearch(type);
            doSearch(stringList.get(position));
            return false;
        });
        // The history list is set up here so that initSearchHistory, called from onResume, has an
        // adapter to fill.
        historyAdapter = new SearchAllHistoryAdapter();
        recyclerHistory.setLayoutManager(new LinearLayoutManager(context));
        recyclerHistory.addItemDecoration(new LineItemDivider());
        recyclerHistory.setAdapter(historyAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_search_normal;
    }


    /**
     * History is reloaded each time the fragment resumes, so entries saved while it was away
     * appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSearchHistory();
    }


    /**
     * When the fragment becomes the visible page, the history is reloaded as well; calls that come
     * before the view exists are covered by the mView check in initSearchHistory.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initSearchHistory();
        }
    }

}
