/*
 * Fills a recommendation panel for the audio shown on the wiki play detail screen. A
 * WikiDetailEventBusModel1 carrying a model with a different id stores that model and calls
 * doChange, which copies its id and starts two independent requests. getData loads the
 * recommendation bundle and passes it to initData, which shows or hides each section and feeds its
 * adapter. getWikiData loads a short list for the wiki audio section. initView must run before
 * results can be shown, because both request paths write into views and adapters it creates;
 * isFinishCreatView and the null checks on clWikiAudio and tvTitle cover results that arrive
 * earlier.
 */
package com.garvirel.android.modules.wiki.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocRecommendAdapter;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.news.app.adapter.BrilliantNewsAdapter;
import com.garvirel.android.modules.wiki.app.adapter.HomeWikiAdapter;
import com.garvirel.android.modules.wiki.app.adapter.NewestWikiAdapter2;
import com.garvirel.android.modules.wiki.app.adapter.PlayAudioAdapter;
import com.garvirel.android.modules.wiki.app.adapter.WikiRelatedSceneAdapter;
import com.garvirel.android.modules.wiki.app.controller.WikiPlayDetailActivity;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiDetailEventBusModel1;
import com.garvirel.android.modules.wiki.app.model.WikiRecommendInfoModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class WikiRecommendFragment extends MBABaseFragment implements View.OnClickListener{
    /**
     * Section containers; each is set VISIBLE or GONE depending on whether its list in the latest
     * response is non-null and non-empty.
     */
    private ConstraintLayout clInfo, clAudio, clTiaoMu, clCourse,clDoc,clNews,clWikiAudio,clRelatedScene;
    private TextView tvTitle,tvName,tvPlayNumber,tvAudioTitle,tvChange,tvRelatedSceneMore;
    private ImageView ivHead;
    private ConstraintLayout clHead;
    private LinearLayout llCheckTiaomu;
    /**
     * Id of the material whose recommendations are loaded; eventBus compares against it to skip
     * events for the material already shown, and doChange overwrites it before requesting.
     */
    private String id = "";
    private PlayAudioAdapter audioAdapter;
    private NewestWikiAdapter2 wikiAdapter;
    private WikiRelatedSceneAdapter relatedSceneAdapter;
    private HomeWikiAdapter tiaomuAdapter;
    private KeGetLikeAdapter courseAdapter;
    private DocRecommendAdapter docAdapter;
    private BrilliantNewsAdapter newsAdapter;
    /**
     * Set at the end of adapter setup in initView; eventBus reads it to choose between reloading
     * at once and reloading after a delay.
     */
    private boolean isFinishCreatView;
    /**
     * True while a recommend-info request is in flight; a getData call made in that window is
     * dropped, not queued, though getWikiData still runs.
     */
    private boolean isRequest;
    /**
     * Last model received by event; doChange reads its id, the audio section title and the wiki
     * web link use its page name.
     */
    private MaterialListModel materialListModel;

    /**
     * Registering at construction lets events posted before the view exists reach this fragment;
     * onDestroy undoes it.
     */
    public WikiRecommendFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * Both callbacks hide the loading dialog and clear isRequest; on success the model goes to
     * initData first, and only then is isRequest cleared.
     */
    private void getData() {
        if(isRequest){
            return;
        }
        isRequest = true;
        BeanContext.getBean(WikiService.class).wikiRecommendInfo(id, new MBAUICallback<WikiRecommendInfoModel>() {
            @Override
            public void onSuccess(Boolean toast, WikiRecommendInfoModel wikiRecommendInfoModel) {
                MBALoadingDialog.hideProgressDislog();
                initData(wikiRecommendInfoModel);
                isRequest = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                isRequest = false;
            }
        });
    }

    /**
     * Returns early until initView has bound clWikiAudio. It passes the fixed arguments 0, 3 and 1
     * plus the account's VIP info, so the tv_change tap repeats the same request each time.
     */
    private void getWikiData() {
        if(clWikiAudio==null){
            return;
        }
        BeanContext.getBean(WikiService.class).getWikiLikeList(0, 3, MBAAccountHelper.getVipInfo(),1, new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean toast, WikiAudioListMode wikiAudioListMode) {
                // A null or empty list hides the section; failure only shows the message, leaving
                // the section's previous visibility and rows in place.
                if(wikiAudioListMode.getData()==null||wikiAudioListMode.getData().size()==0){
                    clWikiAudio.setVisibility(View.GONE);
                }else{
                    clWikiAudio.setVisibility(View.VISIBLE);
                    wikiAdapter.setDataList(wikiAudioListMode.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Returns when the model is null or tvTitle is not yet bound, so a response that arrives
     * before initView is discarded rather than retried. Every list section after the header
     * follows one rule: non-null and non-empty means VISIBLE plus setDataList, otherwise GONE.
     */
    private void initData(WikiRecommendInfoModel infoModel) {
        if(infoModel==null){
            return;
        }
        if(tvTitle==null){
            return;
        }
        // The header is updated only when a current audio is present; otherwise the previous
        // title, name and avatar stay on screen.
        if(infoModel.getCurrentAudio()!=null){
            tvTitle.setText(infoModel.getCurrentAudio().getTitle());
            tvName.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+infoModel.getCurrentAudio().getTeacherName());
            tvPlayNumber.setText(infoModel.getCurrentAudio().getTime()+StringFog.decrypt(new byte[]{}, new byte[]{}));
            ImageLoader.load(infoModel.getCurrentAudio().getTeacherAvatar()).isCircle().into(ivHead);
        }
        if(infoModel.getPageAudios()!=null&&infoModel.getPageAudios().size()>0){
            // The section title comes from materialListModel's page name rather than the response,
            // so it relies on the event having set that model before doChange.
            tvAudioTitle.setText(materialListModel.getPage_name());
            clAudio.setVisibility(View.VISIBLE);
            List<MBAMulModel> list = new ArrayList<>();
            list.addAll(infoModel.getPageAudios());
            audioAdapter.setDataList(list);
        }else{
            clAudio.setVisibility(View.GONE);
        }
        if(infoModel.getWiki()!=null&&infoModel.getWiki().size()>0){
            clTiaoMu.setVisibility(View.VISIBLE);
            tiaomuAdapter.setDataList(infoModel.getWiki());
        }else{
            clTiaoMu.setVisibility(View.GONE);
        }
        if(infoModel.getCourse()!=null&&infoModel.getCourse().size()>0){
            clCourse.setVisibility(View.VISIBLE);
            List<MBAMulModel> list = new ArrayList<>();
            list.addAll(infoModel.getCourse());
            courseAdapter.setDataList(list);
        }else{
            clCourse.setVisibility(View.GONE);
        }
        // More than three scenes are cut to the first three, and only then is the "more" link
        // shown. For example, five scenes show rows 0 to 2 with the link visible, while exactly
        // three show all rows with the link hidden.
        List scenes = infoModel.getScenes();
        if(scenes!=null&&scenes.size()>0){
            if(scenes.size()>3){
                scenes = scenes.subList(0, 3);
                tvRelatedSceneMore.setVisibility(View.VISIBLE);
            }else{
                tvRelatedSceneMore.setVisibility(View.GONE);
            }
            clRelatedScene.setVisibility(View.VISIBLE);
            relatedSceneAdapter.setDataList(scenes);
        }else{
            clRelatedScene.setVisibility(View.GONE);
        }
        if(infoModel.getDocs()!=null&&infoModel.getDocs().size()>0){
            clDoc.setVisibility(View.VISIBLE);
            docAdapter.setDataList(infoModel.getDocs());
        }else{
            clDoc.setVisibility(View.GONE);
        }
        if(infoModel.getNews()!=null&&infoModel.getNews().size()>0){
            clNews.setVisibility(View.VISIBLE);
            newsAdapter.setDataList(infoModel.getNews());
        }else{
            clNews.setVisibility(View.GONE);
        }


    }

    /**
     * Runs on the main thread. It ignores a null event, a missing model, or a model whose id
     * equals the loaded id. Before the view exists it defers doChange by 100 ms on a Handler bound
     * to the current thread's looper. That delayed call runs regardless, and the tvTitle and
     * clWikiAudio checks absorb it if the view is still missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(WikiDetailEventBusModel1 bus){
        if(bus!=null&&bus.getModel()!=null&&!id.equals(bus.getModel().getId())){
            materialListModel = bus.getModel();
            if(isFinishCreatView){
                doChange();
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doChange();
                    }
                },100);
            }
        }
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. It reloads only when both
     * flags are true, using whatever materialListModel an earlier detail event stored.
     */
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus pageRefreshEventBus){
        if(pageRefreshEventBus!=null&&pageRefreshEventBus.isLogin()&&pageRefreshEventBus.isGetInfo()){
            doChange();
        }
    }

    /**
     * Commits the new id before requesting, so getData sends it and later events with the same id
     * are filtered. The two requests are independent and each updates only its own sections.
     */
    public void doChange(){
        id = materialListModel.getId();
        getData();
        getWikiData();
    }



    @Override
    protected int layoutId() {
        return R.layout.fragment_play_recommend;
    }

    /**
     * Binds views, gives every section a white background (the header also gets corner radius 50),
     * and attaches a vertical LinearLayoutManager and adapter to each list.
     */
    @Override
    protected void initView(View view) {
        clInfo = view.findViewById(R.id.cl_info);
        clAudio = view.findViewById(R.id.cl_audio);
        clWikiAudio = view.findViewById(R.id.cl_wiki_audio);
        clTiaoMu = view.findViewById(R.id.cl_tiao_mu);
        clCourse = view.findViewById(R.id.cl_course);
        clDoc = view.findViewById(R.id.cl_doc);
        clNews = view.findViewById(R.id.cl_news);
        clRelatedScene = view.findViewById(R.id.cl_related_scene);
        tvTitle = view.findViewById(R.id.tv_title);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        clHead = view.findViewById(R.id.cl_head);
        tvPlayNumber = view.findViewById(R.id.tv_play_number);
        llCheckTiaomu = view.findViewById(R.id.ll_check_tiaomu);
        tvAudioTitle= view.findViewById(R.id.tv_audio_title);
        tvChange = view.findViewById(R.id.tv_change);
        tvRelatedSceneMore = view.findViewById(R.id.tv_related_scene_more);

        tvChange.setOnClickListener(this);
        llCheckTiaomu.setOnClickListener(this);
        clHead.setOnClickListener(this);
        tvRelatedSceneMore.setOnClickListener(this);
        GradientDrawableHelper.whit(clHead).setColor(R.color.cl_ffffff).setCornerRadius(50);
        GradientDrawableHelper.whit(clInfo).setColor(R.color.cl_ffffff);
        GradientDrawableHelper.whit(clAudio).setColor(R.color.cl_ffffff);
        GradientDrawableHelper.whit(clWikiAudio).setColor(R.color.cl_ffffff);
        GradientDrawableHelper.whit(clTiaoMu).setColor(R.color.cl_ffffff);
        GradientDrawableHelper.whit(clCourse).setColor(R.color.cl_ffffff);
        GradientDrawableHelper.whit(clDoc).setColor(R.color.cl_ffffff);
        GradientDrawableHelper.whit(clNews).setColor(R.color.cl_ffffff);
        GradientDrawableHelper.whit(clRelatedScene).setColor(R.color.cl_ffffff);

        RecyclerView rvAudio = view.findViewById(R.id.rv_audio);
        RecyclerView rvWikiAudio = view.findViewById(R.id.rv_wiki_audio);
        RecyclerView rvTiaomu = view.findViewById(R.id.rv_tiaomu);
        RecyclerView rvCourse = view.findViewById(R.id.rv_course);
        RecyclerView rvDoc = view.findViewById(R.id.rv_doc);
        RecyclerView rvNews = view.findViewById(R.id.rv_news);
        RecyclerView rvRelatedScene = view.findViewById(R.id.rv_related_scene);

        rvAudio.setLayoutManager(new LinearLayoutManager(context));
        audioAdapter = new PlayAudioAdapter();
        audioAdapter.isDark(true);
        rvAudio.setAdapter(audioAdapter);

        rvWikiAudio.setLayoutManager(new LinearLayoutManager(context));
        wikiAdapter = new NewestWikiAdapter2();
        wikiAdapter.setFromFlag(NewestWikiAdapter2.PLAY_DETAIL);
        rvWikiAudio.setAdapter(wikiAdapter);

        rvRelatedScene.setLayoutManager(new LinearLayoutManager(context));
        relatedSceneAdapter = new WikiRelatedSceneAdapter();
        relatedSceneAdapter.isDark(true);
        rvRelatedScene.setAdapter(relatedSceneAdapter);

        rvTiaomu.setLayoutManager(new LinearLayoutManager(context));
        tiaomuAdapter = new HomeWikiAdapter();
        tiaomuAdapter.isDark(true);
        tiaomuAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        rvTiaomu.setAdapter(tiaomuAdapter);

        rvCourse.setLayoutManager(new LinearLayoutManager(context));
        courseAdapter = new KeGetLikeAdapter();
        courseAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        rvCourse.setAdapter(courseAdapter);

        rvDoc.setLayoutManager(new LinearLayoutManager(context));
        docAdapter = new DocRecommendAdapter();
        docAdapter.isDark(true);
        docAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        rvDoc.setAdapter(docAdapter);

        rvNews.setLayoutManager(new LinearLayoutManager(context));
        newsAdapter = new BrilliantNewsAdapter();
        newsAdapter.isDark(true);
        newsAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        rvNews.setAdapter(newsAdapter);

        // Set once every adapter exists, since an immediate doChange from eventBus ends up calling
        // setDataList on them.
        isFinishCreatView = true;
        audioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list and the item is cast to
                // WikiAudioMode. Casting context requires the host to be a WikiPlayDetailActivity,
                // or the click throws ClassCastException.
                WikiAudioMode mode = (WikiAudioMode) audioAdapter.getDataList().get(position);
                MaterialListModel materialListModel = KePlayDataHelper.convertWikiMaterial(mode);
                ((WikiPlayDetailActivity)context).playCurrentModel(materialListModel);

            }
        });

        wikiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records a custom event and then plays the item exactly as an audio row tap does.
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                WikiAudioMode mode = (WikiAudioMode) wikiAdapter.getDataList().get(position);
                MaterialListModel materialListModel = KePlayDataHelper.convertWikiMaterial(mode);
                ((WikiPlayDetailActivity)context).playCurrentModel(materialListModel);

            }
        });
    }

    /**
     * tv_change refetches only the wiki audio list; ll_check_tiaomu opens the wiki page for the
     * stored model's page name; tv_related_scene_more opens a routed page with the current id as
     * its only parameter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_head:
                WikiViewHelper.skipToTeacherHomePage();
                break;
            case R.id.ll_check_tiaomu:
                WikiViewHelper.skipToWikiWeb(materialListModel.getPage_name());
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv_change:
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                getWikiData();
                break;
            case R.id.tv_related_scene_more:
                Map<String,Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
        }
    }

    /**
     * Unregistering here pairs with the constructor's register, so no events are delivered after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
