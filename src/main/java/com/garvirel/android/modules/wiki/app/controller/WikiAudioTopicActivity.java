/*
 * Shows one audio topic: a header image, a blurred background, a title, an expandable description
 * and a list of scenes that each hold audio items. initView registers the activity with EventBus,
 * binds the views and calls initAdapter, whose auroRefresh call leads through onRefreshData to
 * getWikiSceneAudioList. A successful load fills the header through setCurInfo and builds the
 * share data when a share URL is present. It then shows the empty layout, or gives the adapter
 * both the scene list and a flat list of every scene's audio items. A PageRefreshEventBus event
 * makes getVipInfo store fresh membership info and reload the topic. The EventBus registration is
 * removed in onDestroy.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.view.ExpandTextView;
import com.garvirel.android.modules.wiki.app.adapter.WikiAudioTopicAdapter;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.ShareVerifyModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioTopicListMode;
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
import com.garvirel.framework.utils.ImageUtil;
import com.garvirel.framework.utils.MBADimension;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/audio/topic ")
public class WikiAudioTopicActivity extends MBABaseActivity implements OnMBARefreshListener, View.OnClickListener {
    private ToolBarWithStatusManager toolBarWithStatusManager;
    private ImageView ivShare;
    private ImageView ivHeader;
    private String topicId;
    private ShareVerifyModel shareVerifyModel;
    private ImageView ivBigBg;
    /**
     * Header container that holds the topic image and title.
     */
    private ConstraintLayout cl_head; //头部
    private TextView tvTitle;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<MBAMulModel> refreshHelper;
    private WikiAudioTopicAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Rows handed to the adapter, one per scene.
     */
    private List<MBAMulModel> dataList; // 全部列表数据
    private ExpandTextView tv_dec;
    /**
     * Audio items from all scenes joined in scene order.
     */
    private List<WikiAudioMode> wikiAudioModeList; // 各场景的音频列表数据
    private LinearLayout layout_ll_empty;
    /**
     * Rounded container for the description. It stays hidden until the first successful load.
     */
    private ConstraintLayout cl_dec_parent; // 描述父布局


    private boolean isFromWidegt;

    @Override
    protected int layoutId() {
        return R.layout.mba_wiki_activity_audio_topic;
    }

    @Override
    protected void initView() {
        // Registering here is required for isFinishEventBus to receive events, and onDestroy
        // removes the registration.
        EventBus.getDefault().register(this);
        WikiVipScrollView scrollView = findViewById(R.id.scrollView);
        // The toolbar manager watches the scroll view and switches between two colour and
        // back-icon styles.
        toolBarWithStatusManager = ToolBarWithStatusManager.with(context).setScrollView(scrollView).setStyle1(2131100336, R.color.app_white_color, R.drawable.mba_mine_ic_back_black).setStyle2(R.color.app_white_color, R.color.app_black_color, R.drawable.mba_ic_back_shadow);
        topicId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isFromWidegt = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ivShare = findViewById(R.id.ivShare);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // shareVerifyModel is built only in getWikiSceneAudioList, and only when the
                 // response has a share URL. In that case the toolbar manager is also told to show
                 // the share icon.
                 ShareDialogV3.with(context, ShareDialogV3.ShareType.MomentPubic).setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), shareVerifyModel.getTitle(), topicId).setParams(shareVerifyModel.getH5_url(),shareVerifyModel.getImage(),shareVerifyModel.getTitle(),shareVerifyModel.getDesc()).show();

            }
        });

        ivHeader = findViewById(R.id.ivHeader);
        cl_head = findViewById(R.id.cl_head);
        ivBigBg = findViewById(R.id.ivBigBg);

        cl_dec_parent = findViewById(R.id.cl_dec_parent_);
        MBAViewUtil.setCorner(cl_dec_parent, 8);
        cl_dec_parent.setVisibility(View.GONE);
        tv_dec = findViewById(R.id.tv_dec);
        // The text is measured against the screen width minus 56dp. For example, on a 1080px-wide
        // screen where dip2px(56) gives 168px, the width is 912px.
        tv_dec.initWidth(MBADimension.getScreenWith() - MBADimension.dip2px(56));
        // The description is collapsed to two lines until it is expanded.
        tv_dec.setMaxLines(2);
        tv_dec.initExpandEndWhite();
        tv_dec.initCloseEndWhite();
        tvTitle = findViewById(R.id.tvTitle);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setBackground(ContextCompat.getDrawable(recyclerView.getContext(),R.drawable.drable_mba_wiki_audio_topic_bg));
        initAdapter();
        layout_ll_empty = findViewById(R.id.layout_ll_empty);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        adapter = new WikiAudioTopicAdapter();
        recyclerView.setAdapter(adapter);
        // Starts the first load. It reaches getWikiSceneAudioList through onRefreshData, which
        // ignores the page arguments because the whole topic is fetched in a single call.
        refreshHelper.auroRefresh();
    }

    @Override
    public void onRefreshData(int currentPage, int pageSize) {
        getWikiSceneAudioList();
    }

    private void getWikiSceneAudioList() {
        String vipInfo = MBAAccountHelper.getVipInfo();
        // The request carries only one of two fixed values: the stored VIP string when it equals
        // the first value, and the second value otherwise.
        if (!TextUtils.equals(vipInfo, StringFog.decrypt(new byte[]{}, new byte[]{}))){
            vipInfo = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        BeanContext.getBean(WikiService.class).getWikiAudioTopic(topicId, vipInfo, new MBAUICallback<WikiAudioTopicListMode>() {
            @Override
            public void onSuccess(Boolean info, WikiAudioTopicListMode wikiAudioTopicListMode) {
                recyclerView.setVisibility(View.VISIBLE);
                // The header is updated before the scenes are checked, so a topic with no scenes
                // still shows its title, description and image.
                setCurInfo(wikiAudioTopicListMode.getDesc(), wikiAudioTopicListMode.getImg(), wikiAudioTopicListMode.getTitle());

                // A share model is created only when the response has a share URL, and the same
                // URL is used as both the share URL and the H5 URL.
                if(!TextUtils.isEmpty(wikiAudioTopicListMode.getShare_url())) {
                    shareVerifyModel = new ShareVerifyModel();
                    shareVerifyModel.setUrl(wikiAudioTopicListMode.getShare_url());
                    shareVerifyModel.setImage(wikiAudioTopicListMode.getShare_img());
                    shareVerifyModel.setTitle(wikiAudioTopicListMode.getTitle());
                    shareVerifyModel.setDesc(wikiAudioTopicListMode.getDesc());//分享内容
                    shareVerifyModel.setH5_url(wikiAudioTopicListMode.getShare_url());

                    toolBarWithStatusManager.setIvShare(true);//设置分享图标
                }else{
                    toolBarWithStatusManager.setIvShare(false);
                }

                // Loading is finished before the empty check, so the refresh indicator also stops
                // on the early return.
                refreshHelper.finishLoading();
                List<WikiAudioTopicListMode.Scene> scenes = wikiAudioTopicListMode.getScenes();
                // A null or empty scene list shows the empty layout and returns without changing
                // the adapter, so it keeps any rows from an earlier load.
                if (scenes == null || scenes.size() == 0) {
                    layout_ll_empty.setVisibility(View.VISIBLE);
                    layout_ll_empty.setBackgroundColor(ContextCompat.getColor(layout_ll_empty.getContext(), R.color.coe_F9F9F9));
                    return;
                }else{
                    layout_ll_empty.setVisibility(View.GONE);
                }

                //处理场景列表数据
                dataList = new ArrayList<>();
                // The old rows are cleared and the change is reported before the new list is set,
                // so a reload replaces the rows rather than adding to them.
                adapter.clear();
                adapter.notifyDataSetChanged();
                dataList.addAll(scenes);
                adapter.setDataList(dataList);
                // The scene count, and not an item count, is passed to the refresh helper to
                // decide whether more data exists.
                refreshHelper.setHasMoreData(scenes.size());

                //汇总各场景的音频列表
                wikiAudioModeList = new ArrayList<>();
                // For example, scenes holding 3 and 2 audio items give a flat list of 5 items: the
                // first scene's 3, then the second scene's 2.
                for (int i = 0; i < scenes.size(); i++) {
                    List<WikiAudioMode> audioList = scenes.get(i).getAudio_list();
                    wikiAudioModeList.addAll(audioList);
                }
                adapter.setWikiAudioModelList(wikiAudioModeList); //加载列表
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure the server message is shown and loading is stopped. The previous
                // content stays on screen.
                MBAToast.show(errorMsg);
                refreshHelper.finishLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that share flows started from ShareDialogV3 get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * introduceUrl is the topic image URL loaded into the header. A null or blank description is
     * replaced by fixed fallback text.
     */
    private void setCurInfo(String desc, String introduceUrl, String topicTitle) {
        if (desc == null || TextUtils.isEmpty(desc.trim())) {
            tv_dec.setCloseText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tv_dec.setCloseText(desc);
        }
        cl_dec_parent.setVisibility(View.VISIBLE);

        // The blurred background is rebuilt on every successful load.
        LoadBlurImage();
        tvTitle.setText(topicTitle);
        toolBarWithStatusManager.setTitle(topicTitle, true);

        ImageLoader.load(introduceUrl).placeholder(R.drawable.mba_default_placeholder).into(ivHeader);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onBackPressed() {
        // When isFromWidegt is set, the default back behaviour is used. Otherwise, if the main
        // screen has not been created, a fixed route is opened and this activity finishes, so
        // going back lands there instead of closing the task.
        if (isFromWidegt) {
            super.onBackPressed();
        } else {
            if (!MBAContextManager.getInstance().isMainCreate()) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                this.finish();
            } else {
                super.onBackPressed();
            }
        }
    }


    private void getVipInfo() {
        new WikiServiceImpl().memberinfo(new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean info, JSONObject retData) {
                if (retData == null) {
                    return;
                }
                MBAAccountHelper.setVip(retData.toJSONString());
                // After the new membership info is stored, the topic is reloaded so the request
                // uses the updated VIP value.
                refreshHelper.auroRefresh();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus pageRefreshEventBus) {
        // Every non-null event causes a membership fetch and, if that fetch succeeds, a reload.
        if (null != pageRefreshEventBus) {
            getVipInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    public void LoadBlurImage() {
        // The resource is decoded on an io thread, because subscribeOn sets the subscription
        // thread wherever it appears in the chain. The blur and the view update run on the main
        // thread. If decoding returns null, nothing is emitted and the background stays unchanged.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Throwable {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_mba_wiki_big_bg);
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Throwable {
                        Bitmap responseBitmap = ImageUtil.getBitmapBlur(ivBigBg.getContext(), bitmap, 15);
                        ivBigBg.setImageBitmap(responseBitmap);
                        // Image alpha is on a 0–255 scale, so 50 makes the blurred picture mostly
                        // transparent.
                        ivBigBg.setImageAlpha(50);
                    }
                });
    }
}
