/*
 * Builds the document channel screen: a scroll view holding a banner, a three-column entrance
 * grid, a horizontal ad image, VIP-free documents, topics, popular downloads, recent updates and a
 * paged list of recommended documents. initView finds every section, hides most of them and wires
 * up their adapters and click handlers. Data arrives later through getData, which
 * setUserVisibleHint schedules one second after the fragment becomes visible and which the refresh
 * helper calls back through onRefreshData. Page 0 reloads every section, while any other page only
 * appends recommended documents. Each loader reveals its section only when its service returns
 * items, so empty or failed loads leave sections hidden or unchanged.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocRecommendAdapter;
import com.garvirel.android.modules.document.app.model.VipFree;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.adapter.ChannelClassfiyAdapter;
import com.garvirel.android.modules.main.app.adapter.DocChannelBookcaseAdapter;
import com.garvirel.android.modules.main.app.adapter.DocChannelRecentUpdateAdapter;
import com.garvirel.android.modules.main.app.adapter.DocChannelSceneAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.ChannelCategoryModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//文档频道
public class DocChannelFragment extends MBABaseFragment1 implements View.OnClickListener, OnMBARefreshListener {
    /**
     * Banner view, hidden until setBanner receives items; its click delegate passes a position
     * that doBannerClick looks up in bannerList.
     */
    private MBABgaBanner banner;
    /**
     * Holds the models currently shown in the banner; setBanner clears and refills it with the
     * same list it shows, so a click position maps to the matching AdModel.
     */
    private List<AdModel> bannerList;

    private RecyclerView classfiyReclerView;
    private ChannelClassfiyAdapter channelClassfiyAdapter;

    private TextView topicTitle;
    private ConstraintLayout clTopics;
    private TextView topicSectionMore;
    private DocChannelSceneAdapter topicAdapter;

    private RecyclerView selectedTopicsReclerView;
    private RecyclerView guesslikeReclerView;
    private DocRecommendAdapter docAdapter;

    private ConstraintLayout cl_guess_like;


    private RecyclerView docVipReclerView;
    private DocChannelBookcaseAdapter docChannelVipFreeAdapter;

    private WikiVipScrollView scrollView;
    private ConstraintLayout cl_vip_benefits;
    private MBARefreshLayout refreshLayout;
    /**
     * Null-checked before use; getDocData's failure path is the only caller, and it always reports
     * false.
     */
    private OnRefreshResult onRefreshResult;
    /**
     * Last vertical offset reported by the scroll listener set in initView; handlerRecommend
     * compares it with the view's live offset.
     */
    private int mScrollY;
    /**
     * Item width in pixels shared by two grids; intVipRl and intPopularDownload each compute it
     * and pass it to their adapter at once, so the later reassignment does not change the int the
     * VIP adapter already received.
     */
    private int w;
    /**
     * Mirrors the flag passed to setUserVisibleHint; the delayed pop-up dialog checks it so it
     * only appears while the fragment is visible.
     */
    private boolean isVisibleToUser;
    private SlidingTabLayout slidingTabLayout;
    private MBARefreshHelper refreshHelper;

    private ImageView hengfuAd;
    /**
     * First item of the horizontal ad group, or null when there is none; onClick returns early on
     * a hengfuAd tap while this is null.
     */
    private AdModel hengFuModel;
    private ImageView tvOpenVip;
    private TextView guessLike;
    private ConstraintLayout clPopulaDownload;
    private TextView downloadTitle;
    private TextView downloadSectionMore;
    private RecyclerView downloadReclerView;
    private DocChannelBookcaseAdapter downloadAdpter;

    private ConstraintLayout clRecentUpdate;
    private RecyclerView updateReclerView;
    private DocChannelRecentUpdateAdapter recentUpdateAdpter;
    private TextView updateSectionMore;
    private TextView tvVipBenefits;


    public static DocChannelFragment newInstance() {
        DocChannelFragment fragment = new DocChannelFragment();
        return fragment;
    }

    /**
     * Looks up the tapped item in bannerList by position, serializes it to JSON and dispatches it
     * through ClickDistributeHelper as ad data, then records an ad event, the entry source and a
     * detail-page click. A second wiki-home event fires only when the item's type equals one
     * specific StringFog string. The position must lie inside bannerList, which setBanner fills.
     */
    private void doBannerClick(int pos) {
        final AdModel model = bannerList.get(pos);
        //统计点击量
        Map<String, Object> map = new HashMap<>();
        // The click map carries a single boolean entry whose key comes from StringFog.decrypt.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        String data = MBAJsonUtils.objectToString(bannerList.get(pos));
        ClickDistributeHelper.getInstance()
                .setDataType(DataType.AD_DATA)
                .setDataModel(data)
                .setMap(map)
                .click();
        AdEventUtil.setAdEvent(model.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ClickEventHelper.clickGoWikiHome(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Requests the service map and turns each home_list item into a ChannelCategoryModel carrying
     * its name, its icon and the whole item as landing page. For example, three items yield three
     * models, which fill one row of the three-column grid. A null or empty item list hides the
     * grid, and a failure leaves it as it was.
     */
    private void getClassfiyEntrance() {
        BeanContext.getBean(MainService.class).getServiceMapList(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ServiceMapModel>() {
            @Override
            public void onSuccess(Boolean isCache, ServiceMapModel model) {
                if (model.getHome_list().getItems() != null && model.getHome_list().getItems().size() != 0) {
                    List<ChannelCategoryModel> list = new ArrayList<>();
                    for (int i = 0; i < model.getHome_list().getItems().size(); i++) {
                        ChannelCategoryModel model1 = new ChannelCategoryModel();
                        model1.setTitle(model.getHome_list().getItems().get(i).getService_name());
                        model1.setImage(model.getHome_list().getItems().get(i).getService_icon());
                        model1.setLandpage(model.getHome_list().getItems().get(i));
                        list.add(model1);
                    }
                    channelClassfiyAdapter.setDataList(list);
                    classfiyReclerView.setVisibility(View.VISIBLE);
                } else {
                    classfiyReclerView.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * Reports the outcome of a refresh; within this class it is invoked only from getDocData's
     * failure path.
     */
    public interface OnRefreshResult {
        void onRefreshResult(boolean success);
    }

    /**
     * 初始化数据
     */
    private void getData(int page_no, int page_size) {
        // Page 0 means a full reload, so all six section loaders run again, the pop-up ad
        // included; any other page only fetches the next batch of recommendations. For example,
        // setUserVisibleHint calls getData(0, 15), which runs the six loaders and then requests
        // the first 15 recommended documents.
        if (page_no == 0) {
            getadList();
            getClassfiyEntrance();
            getVipFile();
            getDownload(page_no);
            getRecentUpdate(page_no);
            getPopAd();
        }
        getDocData(page_no, page_size);
    }

    /**
     * Fetches recommendations only when MBAAccountHelper.GetRecommen() is true and otherwise hides
     * the title and the list. Page 0 replaces the adapter's items and later pages append, so a new
     * page-0 load resets the list to its first batch. Both success and failure end the refresh
     * helper's loading state.
     */
    private void getDocData(final int page_no, int page_size) {
        if (MBAAccountHelper.GetRecommen()) {
            guessLike.setVisibility(View.VISIBLE);
            guesslikeReclerView.setVisibility(View.VISIBLE);
            BeanContext.getBean(DocService.class).getDocList(page_no, page_size, new MBAUICallback<SearchModel1.DocBean>() {
                @Override
                public void onSuccess(Boolean isCache, List<SearchModel1.DocBean> dataList) {
                    refreshHelper.finishLoading();
                    if (page_no == 0) {
                        docAdapter.setDataList(dataList);
                    } else {
                        docAdapter.addDataList(dataList);
                    }
                    // The container starts hidden in intGuessLike and is revealed only after a
                    // successful load.
                    cl_guess_like.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    MBAToast.show(msg);
                    refreshHelper.finishLoading();
                    if (onRefreshResult == null) {
                        return;
                    }
                    onRefreshResult.onRefreshResult(false);
                }
            });
        } else {
            guessLike.setVisibility(View.GONE);
            guesslikeReclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The banner starts hidden with an empty bannerList. Its click delegate logs the position,
     * then forwards it to doBannerClick.
     */
    private void initBanner(View view) {
        bannerList = new ArrayList<>();
        banner = view.findViewById(R.id.banner);
        banner.setVisibility(View.GONE);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                ClickEventHelper.clickHomeBanner(position);
                doBannerClick(position);
            }
        });
    }


    /**
     * Three-column grid with 12-unit transparent gaps for the entrances that getClassfiyEntrance
     * fills; the adapter's type is a fixed StringFog string.
     */
    private void intClassfiy(View view) {
        classfiyReclerView = view.findViewById(R.id.classfiyReclerView);
        channelClassfiyAdapter = new ChannelClassfiyAdapter();
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(context, 3);
        classfiyReclerView.setLayoutManager(linearLayoutManager2);
        classfiyReclerView.addItemDecoration(new GridItemDecoration(context, 12.0, R.color.transparent));
        channelClassfiyAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classfiyReclerView.setAdapter(channelClassfiyAdapter);
    }

    /**
     * The topics section stays hidden until setTopic gets items; its "more" link is hidden and
     * items are laid out in two columns.
     */
    private void intselectedTopics(View view) {
        clTopics = view.findViewById(R.id.cl_topics);
        clTopics.setVisibility(View.GONE);
        View topics = view.findViewById(R.id.section_topics);
        topicTitle = topics.findViewById(R.id.txt_title);
        topicTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        topicSectionMore = topics.findViewById(R.id.section_more);
        topicSectionMore.setVisibility(View.GONE);
        selectedTopicsReclerView = view.findViewById(R.id.selected_topics_reclerView);
        topicAdapter = new DocChannelSceneAdapter();
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(context, 2);
        selectedTopicsReclerView.setLayoutManager(linearLayoutManager2);
        selectedTopicsReclerView.addItemDecoration(new GridItemDecoration(context, 12.0, R.color.transparent));
        selectedTopicsReclerView.setAdapter(topicAdapter);
    }

    /**
     * The title view's visibility is toggled together with the list by getDocData and onResume,
     * while the container stays hidden until data arrives.
     */
    private void intGuessLike(View view) {
        cl_guess_like = view.findViewById(R.id.cl_guess_like);
        cl_guess_like.setVisibility(View.GONE);
        View topics = view.findViewById(R.id.section_guesslike);
        guessLike = topics.findViewById(R.id.txt_title);
        guessLike.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ((TextView) topics.findViewById(R.id.section_more)).setVisibility(View.GONE);
        guesslikeReclerView = view.findViewById(R.id.guesslike_reclerView);
        guesslikeReclerView.setLayoutManager(new LinearLayoutManager(context));
        guesslikeReclerView.setVisibility(View.VISIBLE);

        docAdapter = new DocRecommendAdapter();
        // The first recommended item gets no top margin, and margins are enabled for the remaining
        // items.
        docAdapter.firstItemMarginTop = 0;
        docAdapter.setMargin(true);
        guesslikeReclerView.setAdapter(docAdapter);
    }

    private void intVipRl(View view) {
        cl_vip_benefits = view.findViewById(R.id.cl_vip_benefits);
        cl_vip_benefits.setVisibility(View.GONE);
        docVipReclerView = view.findViewById(R.id.doc_vip_reclerView);
        docChannelVipFreeAdapter = new DocChannelBookcaseAdapter();
        // Splits the screen width, minus an 88 dp margin, into three columns. If dip2px(88)
        // returns 264 on a 1080 px wide screen, each item is (1080 - 264) / 3 = 272 px.
        w = (MBADimension.getScreenWith() - MBADimension.dip2px(88.0F)) / 3;
        docChannelVipFreeAdapter.isFromVip(true, w);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        docVipReclerView.setLayoutManager(linearLayoutManager);
        docVipReclerView.addItemDecoration(new GridItemDecoration(context, 12, 0, R.color.transparent));
        docVipReclerView.setAdapter(docChannelVipFreeAdapter);
    }

    private void intPopularDownload(View view) {
        clPopulaDownload = view.findViewById(R.id.cl_populardownload);
        clPopulaDownload.setVisibility(View.GONE);
        View topics = view.findViewById(R.id.section_download);
        downloadTitle = topics.findViewById(R.id.txt_title);
        downloadTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        downloadTitle.setPadding(MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), 0);
        downloadSectionMore = topics.findViewById(R.id.section_more);
        downloadSectionMore.setVisibility(View.VISIBLE);
        downloadSectionMore.setPadding(MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), 0);
        downloadReclerView = view.findViewById(R.id.download_reclerView);
        downloadAdpter = new DocChannelBookcaseAdapter();

        // Same formula with a 58 dp margin. If dip2px(58) returns 174 on a 1080 px screen, the
        // width is (1080 - 174) / 3 = 302 px; this reassigns the shared w after the VIP adapter
        // has taken its own value.
        w = (MBADimension.getScreenWith() - MBADimension.dip2px(58.0F)) / 3;
        downloadAdpter.isDark(false);
        downloadAdpter.isFromVip(false, w);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);

        downloadReclerView.addItemDecoration(new GridItemDecoration(context, 12, 0, R.color.transparent));
        downloadReclerView.setLayoutManager(linearLayoutManager);
        downloadReclerView.setAdapter(downloadAdpter);
        // "More" opens a router page with one string parameter; the key, the value and the target
        // all come from StringFog.
        downloadSectionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map1);
            }
        });
    }

    /**
     * The recent-updates section stays hidden until getRecentUpdate gets items and lays them out
     * in two columns. Its "more" link routes the same way as the download section's, with its own
     * StringFog strings.
     */
    private void intRecentUpdate(View view) {
        clRecentUpdate = view.findViewById(R.id.cl_recentupdate);
        clRecentUpdate.setVisibility(View.GONE);
        View topicsUpdate = view.findViewById(R.id.section_recentupdate);
        TextView recentTitle = topicsUpdate.findViewById(R.id.txt_title);
        recentTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        updateSectionMore = topicsUpdate.findViewById(R.id.section_more);
        updateReclerView = view.findViewById(R.id.recentupdate_reclerView);

        recentUpdateAdpter = new DocChannelRecentUpdateAdapter();
        recentUpdateAdpter.isDark(false);
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(context, 2);
        updateReclerView.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.transparent));
        updateReclerView.setLayoutManager(linearLayoutManager2);
        updateReclerView.setAdapter(recentUpdateAdpter);
        updateSectionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map1);
            }
        });

    }

    /**
     * A non-empty list shows the topics section and replaces its items; an empty list hides it.
     */
    private void setTopic(List<AdModel> lists) {
        if (lists.size() > 0) {
            clTopics.setVisibility(View.VISIBLE);
            topicAdapter.setDataList(lists);
        } else {
            clTopics.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first model is used. A null list, an empty list or a null first element clears
     * hengFuModel and hides the image, which also makes onClick ignore taps on it.
     */
    private void setHengFu(List<AdModel> models) {
        if (models != null && models.size() > 0 && models.get(0) != null) {
            hengFuModel = models.get(0);
            hengfuAd.setVisibility(View.VISIBLE);
            ImageLoader.load(hengFuModel.getImage()).isRoundNew(8).into(hengfuAd);
        } else {
            hengFuModel = null;
            hengfuAd.setVisibility(View.GONE);
        }
    }


    /**
     * Copies the models into bannerList before showing them, so click positions line up with
     * bannerList. The entrance grid's top padding follows the banner: 24 dp when the banner is
     * visible, and 12 passed directly as pixels when it is hidden.
     */
    private void setBanner(List<AdModel> models) {
        if (models != null && models.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(models);
            banner.showAdBanner(models);
            int dp = MBADimension.dip2px(24.0F);
            classfiyReclerView.setPadding(0, dp, 0, 0);
        } else {
            banner.setVisibility(View.GONE);
            classfiyReclerView.setPadding(0, 12, 0, 0);
        }
    }

    /**
     * One getAd request covers three ad slots, passing three StringFog keys. Each returned group
     * is routed by its type string to setBanner, setHengFu or setTopic, and groups of any other
     * type are skipped. A null or empty response leaves all three slots untouched; a failure only
     * ends the loading state.
     */
    public void getadList() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<AdModel> modelList) {
                if (modelList == null || modelList.size() == 0) {
                    return;
                }
                for (AdModel model : modelList) {
                    String type = model.getType();
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setBanner(model.getList());
                    } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setHengFu(model.getList());
                    } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        setTopic(model.getList());
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshHelper.finishLoading();
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Ends the loading state before sending the request, then asks for page_no of the
     * most-downloaded files, six per page, which is two rows of the three-column grid. An empty or
     * null result hides the section; a failure leaves it unchanged.
     */
    private void getDownload(int page_no) {
        refreshHelper.finishLoading();
        BeanContext.getBean(DocService.class).downloadmostfile(page_no, 6, new MBAUICallback<SearchModel1.DocBean>() {
            @Override
            public void onSuccess(Boolean isCache, List<SearchModel1.DocBean> dataList) {
                if (dataList == null || dataList.size() == 0) {
                    clPopulaDownload.setVisibility(View.GONE);
                } else {
                    downloadAdpter.setDataList(dataList);
                    clPopulaDownload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * Four items per request, which is two rows of the two-column grid. An empty or null result
     * hides the section; a failure leaves it unchanged.
     */
    private void getRecentUpdate(int page_no) {
        refreshHelper.finishLoading();
        BeanContext.getBean(DocService.class).latestTopic(page_no, 4, new MBAUICallback<VipFree>() {
            @Override
            public void onSuccess(Boolean isCache, List<VipFree> dataList) {
                if (dataList == null || dataList.size() == 0) {
                    clRecentUpdate.setVisibility(View.GONE);
                } else {
                    clRecentUpdate.setVisibility(View.VISIBLE);
                    recentUpdateAdpter.setDataList(dataList);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * The VIP section is only ever revealed here, never hidden. An empty result returns early, so
     * items from an earlier load stay on screen.
     */
    private void getVipFile() {
        refreshHelper.finishLoading();
        BeanContext.getBean(DocService.class).vipFile(new MBAUICallback<SearchModel1.DocBean>() {
            @Override
            public void onSuccess(Boolean isCache, List<SearchModel1.DocBean> dataList) {
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                cl_vip_benefits.setVisibility(View.VISIBLE);
                docChannelVipFreeAdapter.setDataList(dataList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * Requests one ad group and uses only the first item of the first group; an empty outer or
     * inner list stops before any dialog is built.
     */
    private void getPopAd() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<AdModel> adModels) {
                if (adModels.size() <= 0) {
                    return;
                }
                AdModel adModel = adModels.get(0);
                if (adModel.getList().size() <= 0) {
                    return;
                }
                AdModel adModel1 = adModel.getList().get(0);
                showAdDialog(adModel1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing once the persistent shown flag is set. Otherwise the dialog is built at once
     * but shown 500 ms later, and only if the fragment is still visible and
     * Constant.GlobalField.hasDialogShow is false. Showing it sets both the persistent flag and
     * the global flag; if the check fails, nothing is recorded, so a later page-0 load can try
     * again.
     */
    private void showAdDialog(AdModel model) {
        if (MBAAccountHelper.hasShowDocDialog()) {
            return;
        }
        CommonDialog commonDialog = CommonDialog.with(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setModel(model, true);
        //如果用户在首页停留0.5秒只弹一次，如果已经有弹框则忽略
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isVisibleToUser || Constant.GlobalField.hasDialogShow) {
                    return;
                }
                commonDialog.show(model.getImage());
                MBAAccountHelper.setShowDocDialog(true);
                Constant.GlobalField.hasDialogShow = true;
            }
        }, 500);
    }

    /**
     * Each message re-posts itself after 5 ms for as long as the recorded scroll offset differs
     * from the view's current one, and the chain stops once they match.
     */
    Handler handlerRecommend = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mScrollY != scrollView.getScrollY()) {
                handlerRecommend.sendMessageDelayed(handlerRecommend.obtainMessage(), 5);
            }
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.fragment_doc_channel;
    }

    /**
     * Order matters here: the refresh helper and all section views must exist before any getData
     * callback runs, and onClickListener must come after hengfuAd, tvVipBenefits and tvOpenVip are
     * found.
     */
    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        scrollView = view.findViewById(R.id.nsv_scrollview);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
            }
        });
        //初始化banner
        initBanner(view);
        //初始化分类精选
        intClassfiy(view);
        //横幅广告
        hengfuAd = view.findViewById(R.id.hengfuAd);
        //会员福利
        tvVipBenefits = view.findViewById(R.id.tv_vip_benefits);
        //会员福利
        intVipRl(view);
        //开通会员
        tvOpenVip = view.findViewById(R.id.tv_open_vip);
        // Both VIP entry views are passed to DocVipGuard.hideIfClosed right after both have been
        // looked up.
        DocVipGuard.hideIfClosed(tvVipBenefits, tvOpenVip);
        //精选专题
        intselectedTopics(view);
        //热门下载
        intPopularDownload(view);
        //全部更新
        intRecentUpdate(view);
        //猜你喜欢
        intGuessLike(view);
        //设置onClickListener
        onClickListener();
    }

    /**
     * All three views share this fragment's onClick, which tells them apart by view id.
     */
    private void onClickListener() {
        hengfuAd.setOnClickListener(this);
        tvVipBenefits.setOnClickListener(this);
        tvOpenVip.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Both VIP views take one path, skipped when DocVipGuard.interceptOpen() returns true;
        // otherwise it logs the click and routes with one string parameter. A tap on the
        // horizontal ad returns early without a model; otherwise it sets the entry source,
        // dispatches the model with the activity context and records an ad event.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_vip_benefits:
            case R.id.tv_open_vip:
                if (DocVipGuard.interceptOpen()) {
                    break;
                }
                ClickEventHelper.clickGoDocVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case R.id.hengfuAd:
                if (hengFuModel == null) {
                    return;
                }
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickDistributeHelper.getInstance()
                        .setActivity(context).setDataType(DataType.AD_DATA).setDataModel(hengFuModel).click();
                AdEventUtil.setAdEvent(hengFuModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            default:
        }

    }


    /**
     * Entry point for the refresh helper; its paging values go straight to getData.
     */
    @Override
    public void onRefreshData(int page_no, int page_size) {
        getData(page_no, page_size);
    }

    /**
     * guessLike is null until initView has run, hence the early return. Recommendations are the
     * only paged section, so load-more is enabled only while the recommendation setting is on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (guessLike == null) {
            return;
        }
        if (!MBAAccountHelper.GetRecommen()) {
            guessLike.setVisibility(View.GONE);
            guesslikeReclerView.setVisibility(View.GONE);
            refreshHelper.setLoadMoreEnable(false);
        } else {
            guesslikeReclerView.setVisibility(View.VISIBLE);
            guessLike.setVisibility(View.VISIBLE);
            refreshHelper.setLoadMoreEnable(true);

        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Scrolls to the top and records a custom event, only when scrollView exists and its
     * getScaleY() is positive.
     */
    public void scrollToTop() {
        if (scrollView != null && scrollView.getScaleY() > 0) {
            scrollView.scrollTo(0, 0);
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the visibility flag for the pop-up check. Each time the fragment becomes visible it
     * schedules a full reload with getData(0, 15) and a light status bar 1000 ms later, so
     * repeated visibility changes schedule repeated reloads, and the runnable still runs if the
     * fragment is hidden within that second.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData(0, 15);
                    StatusBarUtil.setStatusBarLightMode1(MBAContextManager.getInstance().getCurActivity());
                }
            }, 1000);
        }
    }


    public void setslidingTabLayout(SlidingTabLayout slidingTabLayout) {
        this.slidingTabLayout = slidingTabLayout;
    }
}
