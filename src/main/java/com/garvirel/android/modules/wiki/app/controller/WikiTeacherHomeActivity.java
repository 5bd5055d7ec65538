/*
 * Shows the audio list for a teacher or a scene, with a header card holding the name, cover, a
 * collapsible intro and a blurred backdrop. The refresh helper calls onRefreshData, and
 * isWikiScene picks the path. In scene mode one request fills the header, the share data and the
 * list. Otherwise the teacher details and the paged list load separately. Every path writes into
 * dataList, which is what the adapter shows, and allDataList, which goes to the player when a row
 * is tapped. The activity is registered on EventBus in initView and unregistered in onDestroy; a
 * page-refresh event reloads membership and then the list.
 */
package com.garvirel.android.modules.wiki.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.view.ExpandTextView;
import com.garvirel.android.modules.wiki.app.adapter.PlayAudioAdapter;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherInfoModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.ImageUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/audio/teacherhome ")
public class WikiTeacherHomeActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {
    /**
     * Ties the tool bar's look to the scroll view's position, switching between the two styles set
     * in initView; it also holds the title and the share-icon visibility.
     */
    private ToolBarWithStatusManager toolBarWithStatusManager;
    private TextView tvTitle;
    private ImageView ivHeader;
    private ImageView ivBigBg;
    /**
     * cl_dec_parent is the intro card; it stays GONE until setCurInfo first runs.
     */
    private ConstraintLayout cl_head, cl_dec_parent;
    private ExpandTextView tv_dec;
    private MBARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlayAudioAdapter historyAdapter;
    /**
     * Owns paging for refreshLayout and calls back into onRefreshData with start and pageSize.
     */
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    /**
     * Rows the adapter shows: non-audio SectionModel rows (layout types 1, 2, 3 and the count
     * header) mixed with WikiAudioMode items; item clicks index into this list by position.
     */
    private List<MBAMulModel> dataList;
    /**
     * Selects scene mode (single scene request, share icon shown) over teacher mode (teacher info
     * plus paged list).
     */
    private boolean isWikiScene;
    private ImageView ivShare;
    private String teacherId;
    /**
     * When set, back navigation always uses the default behaviour and skips the main-screen check
     * in onBackPressed.
     */
    private boolean isFromWidegt;
    /**
     * Play queue handed to WikiPlayHelper; it holds only audio items, never section rows.
     */
    private List<WikiAudioMode> allDataList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.wiki_activity_teacher_home;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        WikiVipScrollView wikiVipScrollView = findViewById(R.id.new_scroll);
        toolBarWithStatusManager = ToolBarWithStatusManager.with(context)
                .setScrollView(wikiVipScrollView)
                .setStyle1(R.color.alpha50, R.color.white, R.mipmap.ic_wiki_return)
                .setStyle2(R.color.white, R.color.black, R.mipmap.ic_navigation_return);
        // Records the page-view analytics event once per creation.
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Launch parameters must be read before setIvShare below and before the first refresh,
        // since both use isWikiScene and teacherId.
        this.isWikiScene = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.teacherId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.isFromWidegt = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (isWikiScene) {
            toolBarWithStatusManager.setIvShare(true);
        } else {
            toolBarWithStatusManager.setIvShare(false);
        }
        this.ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads shareVerifyModel, which is only filled once getWikiSceneAudioList
                // succeeds; the share icon is shown only in scene mode.
                ShareDialogV3.with(context, ShareDialogV3.ShareType.MomentPubic).setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), shareVerifyModel.getTitle(), teacherId)
                        .setParams(shareVerifyModel.getH5_url(), shareVerifyModel.getImage(), shareVerifyModel.getTitle(), shareVerifyModel.getDesc())
                        .show();
            }
        });


        this.ivHeader = findViewById(R.id.iv_header);
        this.cl_dec_parent = findViewById(R.id.cl_dec_parent);
        this.cl_head = findViewById(R.id.cl_dec);
        this.ivBigBg = findViewById(R.id.iv_big_bg);
        this.cl_dec_parent.setVisibility(View.GONE);

        this.tv_dec = findViewById(R.id.tv_dec);
        // The intro text gets the screen width less 56dp, converted to pixels, so ExpandTextView
        // can measure where two lines end and place its expand/close marker.
        int i = MBADimension.getScreenWith() - MBADimension.dip2px(56);
        this.tv_dec.initWidth(i);
        this.tv_dec.setMaxLines(2);
        this.tv_dec.initExpandEndWhite();
        this.tv_dec.initCloseEndWhite();
        MBAViewUtil.setCorner(this.cl_dec_parent, 8);
        this.tvTitle = findViewById(R.id.tv_title);
        this.refreshLayout = findViewById(R.id.refreshLayout);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.initAdapter();
    }

    /**
     * Share title, image, description and link from the scene response; null until the first scene
     * load succeeds.
     */
    private ShareVerifyModel shareVerifyModel;

    @Override
    public void onClick(View view) {
    }

    /**
     * 收到页面刷新事件后重新获取会员信息
     */
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus pageRefreshEventBus) {
        if (pageRefreshEventBus != null) {
            getVipInfo();
        }
    }

    /**
     * Stores the member JSON through MBAAccountHelper.setVip and then triggers an auto refresh.
     * The rebuild then reads the updated membership through isVip() and getVipInfo(). A null
     * entity or a failure leaves everything unchanged.
     */
    private void getVipInfo() {
        new WikiServiceImpl().memberinfo(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject entity) {
                if (entity == null) {
                    return;
                }
                String data = entity.toJSONString();
                MBAAccountHelper.setVip(entity.toJSONString());
                refreshHelper.auroRefresh();

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private void getWikiSceneAudioList() {
        String vipInfo = MBAAccountHelper.getVipInfo();
        // Sends the server one of two fixed values: the stored value when it equals the first
        // string, otherwise the second string.
        if (!TextUtils.equals(vipInfo, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            vipInfo = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BeanContext.getBean(WikiService.class).getWikiSceneAudioList(teacherId, vipInfo, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean isCache, WikiAudioListMode entity) {
                // The scene's description, image and title fill the header through the same
                // setCurInfo used for teachers.
                setCurInfo(entity.getScene().getDesc(), entity.getScene().getImg_2(), entity.getScene().getTitle());
                shareVerifyModel = new ShareVerifyModel();
                shareVerifyModel.setUrl(entity.getScene().getShare_url());
                shareVerifyModel.setImage(entity.getScene().getImg_2());
                shareVerifyModel.setTitle(entity.getScene().getTitle());
                shareVerifyModel.setDesc(entity.getScene().getDesc());
                shareVerifyModel.setH5_url(entity.getScene().getShare_url());
                refreshHelper.finishLoading();
                dataList.clear();
                // Non-members get a layout-type 3 row first; tapping it opens a route instead of
                // playing.
                if (!MBAAccountHelper.isVip()) {
                    dataList.add(new SectionModel(3, null));
                }
                // The count header row follows.
                dataList.add(new SectionModel(entity.getCount() + ""));

                // Count arrives as a string and must parse as an integer. If it is above zero the
                // audio items follow; otherwise a layout-type 2 row is added as the empty-state
                // placeholder.
                if (Integer.parseInt(entity.getCount()) > 0) {
                    dataList.addAll(entity.getData());
                } else {
                    dataList.add(new SectionModel(2, null));
                }

                historyAdapter.setDataList(dataList);

                // Replaces the play queue with this response's items so it matches the rows just
                // shown.
                allDataList.clear();
                allDataList.addAll(entity.getData());

                recyclerView.setVisibility(View.VISIBLE);
                // Passes the received item count so the helper can decide whether more pages
                // exist.
                refreshHelper.setHasMoreData(entity.getData().size());
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);

                refreshHelper.finishLoading();
            }
        });
    }

    private void getTeacherInfo() {
        BeanContext.getBean(WikiService.class).teacher(teacherId, new MBAUICallback<WikiTeacherInfoModel>() {
            @Override
            public void onSuccess(Boolean isCache, WikiTeacherInfoModel entity) {
                // Teacher mode feeds intro, image and name into the header; failure leaves the
                // header card hidden.
                setCurInfo(entity.getTeacherIntro(), entity.getTeacherImg(), entity.getTeacherName());
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private void setCurInfo(String teacherIntro, String teacherImg, String teacherName) {
        // A null or whitespace-only intro falls back to a fixed text, so the card never shows
        // blank.
        if (teacherIntro != null && !TextUtils.isEmpty(teacherIntro.trim())) {
            this.tv_dec.setCloseText(teacherIntro);
        } else {
            this.tv_dec.setCloseText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        this.cl_dec_parent.setVisibility(View.VISIBLE);
        this.tvTitle.setText(teacherName);
        // The backdrop comes from a bundled image, not the teacher image, so it is the same for
        // every teacher.
        LoadBlurImage();
        toolBarWithStatusManager.setTitle(teacherName, true);
        ImageLoader.load(teacherImg).placeholder(R.mipmap.ic_default_cover).into(ivHeader);

        int height = ivHeader.getHeight();
    }

    private void getWikiTeaherHomeList(final int start, int pageSize) {
        BeanContext.getBean(WikiService.class).getWikiTeaherHomeList(start, pageSize, teacherId, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean isCache, WikiAudioListMode entity) {
                refreshHelper.finishLoading();
                // The first page rebuilds the list from a fresh count header plus the items.
                if (start == 0) {
                    dataList.clear();
                    dataList.add(new SectionModel(entity.getCount() + ""));
                    dataList.addAll(entity.getData());
                    historyAdapter.setDataList(dataList);
                } else {

                    // Later pages append to dataList. The adapter is then cleared and given the
                    // whole list again, so rows from earlier pages stay in order. For example,
                    // pages of 20 give 1 header + 40 rows after the second page.
                    List<MBAMulModel> arrayList = new ArrayList<>();
                    historyAdapter.clear();
                    dataList.addAll(entity.getData());
                    historyAdapter.addDataList(dataList);
                }
                recyclerView.setVisibility(View.VISIBLE);
                refreshHelper.setHasMoreData(entity.getData().size());
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);

                refreshHelper.finishLoading();
            }
        });
    }

    private void getWikiTeaherHomeAllList(final int start, int pageSize) {
        // Ignores pageSize and asks for up to 9999 items from start to fill the play queue. It
        // appends without clearing, so it adds on top of whatever allDataList already holds. In
        // scene mode it runs alongside getWikiSceneAudioList, which clears and refills the same
        // list.
        BeanContext.getBean(WikiService.class).getWikiTeaherHomeList(start, 9999, teacherId, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean isCache, WikiAudioListMode entity) {

                allDataList.addAll(entity.getData());
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passing this as listener is what routes every pull-to-refresh and load-more to
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        refreshHelper.setPageSize(refreshHelper.getPageSize());
        historyAdapter = new PlayAudioAdapter();
        // Puts the adapter in topic mode.
        historyAdapter.isFromTopic(true);
        recyclerView.setAdapter(historyAdapter);
        // Bottom padding keeps the last row clear of the screen edge.
        recyclerView.setPadding(0, 0, 0, MBADimension.dip2px(16));
        // Starts the first load; the requests are asynchronous, so dataList below is created
        // before any callback uses it.
        refreshHelper.auroRefresh();

        dataList = new ArrayList<>();

        //声音点击播报
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (isWikiScene) {
                    // Scene and teacher modes log the tap under different event names, each tagged
                    // with the user type.
                    CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());
                } else {
                    CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.urseType());
                }
                // The layout-type 1 row is not playable and is ignored.
                if (dataList.get(pos).getLayoutType() == 1) {
                    return;
                }
                if (dataList.get(pos).getLayoutType() == 3) {
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                List<WikiAudioMode> wikiAudioModeList = new ArrayList<>();
                // Keeps only audio rows in adapter order, dropping types 1 and 3.
                for (MBAMulModel wikiAudioMode : historyAdapter.getDataList()) {
                    if (wikiAudioMode.getLayoutType() != 1 && wikiAudioMode.getLayoutType() != 3) {
                        wikiAudioModeList.add((WikiAudioMode) wikiAudioMode);
                    }
                }

                WikiAudioMode wikiAudioMode = new WikiAudioMode();
                String vipInfo = MBAAccountHelper.getVipInfo();
                // Turns the adapter position into an index in the audio-only list by subtracting
                // the leading non-audio rows: 2 in one membership state, 1 in the other. For
                // example, with two leading rows, tapping position 3 picks
                // wikiAudioModeList.get(1), the second audio.
                if (!TextUtils.equals(vipInfo, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    wikiAudioMode = wikiAudioModeList.get(pos - 2);
                } else {
                    wikiAudioMode = wikiAudioModeList.get(pos - 1);
                }

                // Plays the tapped item with allDataList as its queue, using source flag 9 and the
                // shared event name.
                WikiPlayHelper.with(context)
                        .setCurrentModel(wikiAudioMode)
                        .setAllDataList(allDataList)
                        .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setFromFlag(9)
                        .goPlayDetail();

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so isFinishEventBus is no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }




    @SuppressLint("CheckResult")
    public void LoadBlurImage() {

        // Decodes the bundled image on an io thread; if decoding returns null nothing is emitted
        // and the backdrop stays empty.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Throwable {
                Bitmap bitmap = BitmapFactory.decodeResource(WikiTeacherHomeActivity.this.getResources(), 2131232160);
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Bitmap>() {

            @Override
            public void accept(Bitmap bitmap) throws Throwable {
                // Blurs with radius 15, then sets alpha 50 out of ImageView's 0–255 range, leaving
                // the backdrop faint behind the header.
                Bitmap bitmapBlur = ImageUtil.getBitmapBlur(ivBigBg.getContext(), bitmap, 15);
                ivBigBg.setImageBitmap(bitmapBlur);
                ivBigBg.setImageAlpha(50); //设置透明的程度
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (isFromWidegt) {
            super.onBackPressed();
            return;
        }
        // If the main screen was never created, as after opening this page directly, the page
        // opens a fixed route and finishes. This way back does not simply close the app.
        if (MBAContextManager.getInstance().isMainCreate()) {
            super.onBackPressed();
        } else {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            finish();
        }
    }

    @Override
    public void onRefreshData(int start, int pageSize) {
        // Only the first page reloads the header and the full play queue; load-more calls skip
        // them.
        if (start == 0) {
            if (isWikiScene) {
                getWikiSceneAudioList();
            } else {
                getTeacherInfo();
            }
            getWikiTeaherHomeAllList(start, pageSize);
        }
        // Scene mode has no paged list, so a later page there only ends the loading state.
        if (!isWikiScene) {
            getWikiTeaherHomeList(start, pageSize);
        }
        // Ends the loading indicator at once, without waiting for the requests; each callback also
        // calls finishLoading.
        refreshHelper.finishLoading();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from ShareDialogV3 get their
        // result callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
