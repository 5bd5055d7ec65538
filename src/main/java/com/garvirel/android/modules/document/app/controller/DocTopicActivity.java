/*
 * Shows the detail page of one document topic and handles buying and downloading its files.
 * loadData fetches the topic, stores it in model and hands it to initData, which flattens the
 * catalogue groups and their files into one adapter list behind an info header row. The bottom-bar
 * clicks open the catalogue, collect, comment and share popups, and all of them read that shared
 * model. Downloading runs in a fixed order: buyDoc shows the selection bar, getDocNumber counts
 * the selection, getDownloadUrlData fetches the URLs, download and requestPermission gate the
 * start, and downloadData starts the files.
 */
package com.garvirel.android.modules.document.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocTopicAdapter;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.document.app.helper.DocTopicCatalogPopHelper;
import com.garvirel.android.modules.document.app.helper.DocTopicCommentPopHelper;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.document.app.model.DocTopicModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as a router page under this path; launch parameters arrive in mParameters, from which
 * initView reads topicId.
 */
@Route(
        path = "/doc/topic"
)
public class DocTopicActivity extends MBABaseActivity implements MBAPermissionHelper.OnRequestPermissionResult
        , View.OnClickListener {

    /**
     * Latest topic detail, null until the first successful load; loadData and the comment popup's
     * change callback replace it, and onClick ignores clicks while it is null.
     */
    private DocTopicModel model;
    private DocTopicAdapter adapter;
    /**
     * Files returned by the download URL request in getDownloadUrlData; downloadData reads them
     * after permission is granted.
     */
    private List<DocDetailModel> downloadList;
    /**
     * Adapter data: the topic info row at index 0 followed by every entry of changeList, so
     * catalogue index i sits at adapter position i + 1.
     */
    private List<MBAMulModel> list;
    /**
     * Catalogue rows only: for each group a header DocDetailModel with layout type 2 followed by
     * that group's files, or a single SectionModel placeholder when the topic has no groups.
     */
    private List<MBAMulModel> changeList;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private TextView tvCatalog;
    private TextView tvCollect;
    private TextView tvComment;
    private TextView tvShare;

    private TextView tvBuyDoc;
    private TextView tvDocNumber;
    private TextView tvDocSize;

    private ConstraintLayout clDownload;
    private TextView tvAllSelect;
    private TextView tvCancel;
    private TextView tvDownload;
    private TextView tvBubble;
    private ConstraintLayout clBuyParent;
    private TextView tvJoinVip;
    private LinearLayout llFreeDownload;
    private ImageView tag_xsyh;
    private ToolBarWithStatusManager statusManager;

    /**
     * 下载选择是否全选
     */
    private boolean isAllSelect;

    /**
     * 已选择文件个数
     */
    private int fileSelectCount = 0;

    /**
     * 已选择文件的大小
     */
    private long fileSelectSize = 0;

    /**
     * Set by onStateChange1 (true only for state 1); download() combines it with the stored
     * download flag to decide whether a confirmation dialog comes first.
     */
    private boolean isData;

    /**
     * Compared with info.getIs_present() to show the free download entry, and stored through
     * enableDownloadFlag when the user confirms a download.
     */
    private static final int USE_NUM = 1;
    /**
     * Copied from the info price type in initBuyDoc and passed to the order route by buyDoc and by
     * onActivityResult.
     */
    private String orderType;
    /**
     * Read once from the launch parameters; used for the detail, collect, comment and download URL
     * requests.
     */
    private String topicId;
    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        statusManager = ToolBarWithStatusManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        StatusBarUtil.setImmersiveStatusBar(context, false);
        // statusManager must already exist here because StatusBarStyles configures it; these
        // values match the unscrolled branch of the scroll listener, so the page starts in that
        // style.
        StatusBarStyles(context, false, 2131099689, 2131100321, 2131231241, 2131231972);
        topicId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tag_xsyh = findViewById(R.id.tag_xsyh);
        recyclerView = findViewById(R.id.recyclerView);

        tvCatalog = findViewById(R.id.tv_catalog);
        tvCollect = findViewById(R.id.tv_collect);
        tvComment = findViewById(R.id.tv_comment);
        tvShare =   findViewById(R.id.tv_share);

        tvBuyDoc =      findViewById(R.id.tv_doc_buy);
        clDownload =    findViewById(R.id.cl_download);
        tvAllSelect =   findViewById(R.id.tv_all_select);
        tvDocNumber =   findViewById(R.id.tv_doc_number);
        tvDocSize =     findViewById(R.id.tv_doc_size);
        tvCancel =      findViewById(R.id.tv_button_cancel);
        tvBubble =      findViewById(R.id.tv_doc_bubble);
        clBuyParent =   findViewById(R.id.cl_buy_parent);
        llFreeDownload = findViewById(R.id.ll_free_download);
        tvJoinVip =     findViewById(R.id.tv_join_vip);
        // The download button is looked up inside the tv_button_success container rather than from
        // the activity root.
        tvDownload =    findViewById(R.id.tv_button_success)
                .findViewById(R.id.tv_download);

        GradientDrawableHelper.whit(tvBuyDoc).setColor(2131099811);

        int[] colors = new int[]{ContextCompat.getColor(context, 2131099864),
                ContextCompat.getColor(context, 2131099853)};
        GradientDrawableHelper.whit(llFreeDownload).setGradientColor(colors);

        // The adapter is created before initListener runs because initListener registers the close
        // and selection listeners on it.
        adapter = new DocTopicAdapter();
        adapter.setTopicId(topicId);
        layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Both requests are asynchronous and independent: loadData fills the list and buy bar,
        // getCollectData only sets the collect icon.
        initListener();
        loadData();
        getCollectData();
    }

    /**
     * Applies the status bar light flag and the toolbar colour, title colour, back icon and
     * setting icon, and registers a fresh listener on the setting icon that opens the more popup;
     * it is called on every scroll callback, so all of this is reapplied each time.
     */
    private void StatusBarStyles(MBABaseActivity activity,boolean lightStatusBar,int toolBarColor,
                                 int titleColor,int back,int setting){
        StatusBarUtil.setImmersiveStatusBar(activity, lightStatusBar);
        statusManager.setBackgroundColor(toolBarColor);
        statusManager.setTitleColor(titleColor);
        statusManager.setBackIcon(back);
        statusManager.setSettingIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMorePop();
            }
        },setting);
    }

    @Override
    protected int layoutId() {
        return 2131493002;
    }

    /**
     * 初始化点击事件、recyclerview等事项
     */
    private void initListener() {
        tvCatalog.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        llFreeDownload.setOnClickListener(this);

        // Any scroll distance above 1 switches the toolbar to the alternate style; returning to a
        // distance of 0 or 1 restores the initial style.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getDistance()>1){
                    //title栏的背景颜色,设置图标
                    StatusBarStyles(context,true,2131100321,2131099698,2131231237,2131231971);
                }else {
                    StatusBarStyles(context,false,2131099689,2131100321,2131231241,2131231972);
                }
            }
        });

        //关闭当前页面的监听
        adapter.setOnCloseActivityListener(new DocTopicAdapter.OnCloseActivityListener() {
            @Override
            public void close() {
                // The adapter asks to close the page, so the activity finishes itself.
                context.finish();
            }
        });

        //选择调用下载弹框
        adapter.setOnDocSelectListener(new DocTopicAdapter.OnDocSelectListener() {
            @Override
            public void isCheck(boolean check) {
                // Passing false recounts the current selection without overwriting any file's
                // select flag.
                getDocNumber(false);
            }
        });

    }

    /**
     * Builds two popup entries and dispatches on the chosen entry's date text: the first text
     * shares the topic, the second opens a route carrying the topic id, a fixed value and the
     * title. The parameter named model shadows the field, so the topic is reached through
     * DocTopicActivity.this.model.
     */
    private void setMorePop() {

        List<SectionModel> list = new ArrayList<>();
        list.add(new SectionModel(2,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                2131231815));
        list.add(new SectionModel(2,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                2131231349));

        NormalWithIconPopHelper.with(context)
                .setDataList(list)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel model) {
                        if (model == null) {
                            return;
                        }

                        String date = model.getDate();
                        if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            doClickShare();
                        } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            Map<String, Object> map = new HashMap<>();
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    DocTopicActivity.this.model.getInfo().getTopic_id());
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    DocTopicActivity.this.model.getInfo().getTitle());
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        }
                    }
                });
    }

    /**
     * 计算列表已滚动的距离
     *
     * @return
     */
    private int getDistance() {
        // Estimates scrolled pixels by assuming every row is as tall as the first visible child.
        View firstItem = recyclerView.getChildAt(0);
        int itemHeight = firstItem.getHeight();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Example: rows 200 tall, first visible position 2, its decorated bottom at 150 gives (2 +
        // 1) * 200 - 150 = 450; at the top, position 0 with bottom 200 gives 0.
        int distance = (firstItemPosition + 1) * itemHeight - layoutManager.getDecoratedBottom(firstItem);
        return distance;
    }

    /**
     * 页面重置，所有数据重新获取
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result code triggers a different refresh: one reloads the detail and collect state,
        // one reloads and then opens the order route with the order type, a true flag and the
        // topic id, and one only reloads; any other code is ignored.
        if (resultCode == 4369) {
            loadData();
            getCollectData();
        } else if (resultCode == 10019) {
            loadData();
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getInfo().getTopic_id());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (resultCode == 10018) {
            loadData();
        }
    }

    /**
     * Runs only with a non-empty topicId and a logged-in account; the response's has_collect value
     * picks the collect icon, and a failure leaves the icon unchanged.
     */
    public void getCollectData() {
        if (!TextUtils.isEmpty(topicId) && MBAAccountHelper.isLogin()) {
            BeanContext.getBean(MainService.class).hasCollect(topicId,
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    new MBAUICallback<NormalDataModel>() {
                        @Override
                        public void onSuccess(Boolean formCache, NormalDataModel data) {
                            if (data.getHas_collect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                MBAViewUtil.drawableTop(tvCollect, 2131231334);
                            } else {
                                MBAViewUtil.drawableTop(tvCollect, 2131231937);
                            }
                        }

                        @Override
                        public void onFailure(int status, String message) {

                        }
                    });
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Handlers below read model without checks, so clicks are dropped until the first load
        // succeeds.
        if (model == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_catalog:
                doCatalog();
                break;
            case R.id.tv_collect:
                collectDoc();
                break;
            case R.id.tv_comment:
                doComment();
                break;
            case R.id.tv_setting_more:
                setMorePop();
                break;
            case R.id.tv_share:
                doClickShare();
                break;
            case R.id.tv_doc_buy:
                buyDoc();
                break;
            case R.id.ll_free_download:
                // When the VIP guard intercepts, nothing opens; otherwise the route opens for a
                // result so onActivityResult can reload the page afterwards.
                if (DocVipGuard.interceptOpen()) return;
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().openForResult(context,
                        StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            case R.id.tv_button_cancel:
                //取消下载模式
                cancelDownView();
                break;
            case R.id.tv_all_select:
                //全选
                isAllSelect = !isAllSelect;
                // The toggled isAllSelect is written to every file because isInit is true.
                getDocNumber(true);
                break;
            case R.id.tv_download:
                //开始下载
                getDownloadUrlData();
                break;
        }
    }

    /**
     * 调取购买文档参数
     */
    private void buyDoc() {
        // The purchased value decides the branch: a bought topic enters download mode with
        // everything selected, an unbought one goes to the order page.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getInfo().getPurchased())) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            //已购买：显示下载选择框，默认全选
            clDownload.setVisibility(View.VISIBLE);
            isAllSelect = true;
            getDocNumber(true);
        } else {
            //未购买：登录后进入下单页面
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // needLogin returning true stops here, so only logged-in users reach the order page.
            if (MbaApp.needLogin()) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            map.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), true);
            //topic_id主键
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getInfo().getTopic_id());
            // Opened for a result so the returned result code drives the reload in
            // onActivityResult.
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }

    /**
     * 取消下载框
     */
    private void cancelDownView() {
        // Only hides the selection bar and the adapter's checkboxes; the files' select flags stay
        // as they were.
        clDownload.setVisibility(View.GONE);
        adapter.setShowSelect(false);
    }

    /**
     * Logging in comes first; after that the collect popup reports the new state through its
     * listener, which swaps the collect icon.
     */
    private void collectDoc() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }
        ClickEventHelper.clickSelectCollectPopShow(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        MyCollectAddPopHelper.with(context)
                .setParam(topicId, StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .show().setOnHasCollectListener(new MyCollectAddPopHelper.OnHasCollectListener() {
            @Override
            public void onHasCollect(boolean hasCollect) {
                if (hasCollect){
                    MBAViewUtil.drawableTop(tvCollect, 2131231334);
                }else {
                    MBAViewUtil.drawableTop(tvCollect, 2131232036);
                }
            }
        });
    }

    private void doCatalog() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The first visible adapter position minus one converts it to a changeList index, because
        // the list holds the info header at 0; with the header visible the index is -1.
        int itemPosition = 0;
        if (layoutManager != null) {
            itemPosition = layoutManager.findFirstVisibleItemPosition() - 1;
        }

        DocTopicCatalogPopHelper.with(context)
                .setModel(changeList, itemPosition)
                .show(findViewById(R.id.container))
                .setOnCatalogClickListener(new DocTopicCatalogPopHelper.OnCatalogClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        // The reverse conversion: catalogue index i scrolls adapter position i + 1
                        // to the top with no offset.
                        layoutManager.scrollToPositionWithOffset(itemPosition + 1, 0);
                    }
                });
    }

    private void doComment() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if (MbaApp.needLogin()) {
            return;
        }

        // The comment popup needs login, and it receives the current model.
        DocTopicCommentPopHelper.with(context)
                .setTopicId(topicId)
                .setModel(model)
                .show(findViewById(R.id.container))
                .setOnInfoChangeListener(new DocTopicCommentPopHelper.OnInfoChangeListener() {
                    @Override
                    public void change(DocTopicModel model) {
                        // Only the field is replaced; the adapter list is not rebuilt here.
                        DocTopicActivity.this.model = model;
                    }
                });
    }

    public void doClickShare() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // Sharing needs a loaded model; the link, title and summary all come from its info, and
        // the share dialog's second parameter is an empty string.
        if (this.model != null) {
            String title = model.getInfo().getTitle();
            String summary = model.getInfo().getSummary();

            ShareDialogV3.with(context, ShareDialogV3.ShareType.MomentPubic)
                    .setParams(model.getInfo().getUrl(), "", title, summary)
                    .setMomentParams(StringFog.decrypt(new byte[]{},
                            new byte[]{}), title, model.getInfo().getTopic_id())
                    .show();
        }
    }
    /**
     * 显示文件数量与大小
     * @param isInit 是否数据初始化
     */
    public void getDocNumber(boolean isInit) {
        // Resets both counters and walks every file of every group; with isInit it first
        // overwrites each file's select flag from isAllSelect, then counts selected files and sums
        // their sizes. With no groups it returns at once, leaving the previous counts and views
        // untouched.
        List<DocTopicModel.FilesEntity> filesList = model.getFiles();
        if (filesList.size() == 0) {
            return;
        }
        fileSelectCount = 0;
        fileSelectSize = 0;
        for (DocTopicModel.FilesEntity filesEntity : filesList) {
            List<DocDetailModel> childrenList = filesEntity.getCatalogue_files();
            if (childrenList.size() == 0) {
                continue;
            }
            for (DocDetailModel model : childrenList) {
                if (isInit) {
                    if (isAllSelect) {
                        model.setSelect(true);
                    } else {
                        model.setSelect(false);
                    }
                }
                if (model.isSelect()) {
                    fileSelectCount++;
                    fileSelectSize += model.getFile_size();
                }
            }
        }
        // Download is enabled only when at least one file is selected.
        if (fileSelectCount > 0) {
            tvDownload.setEnabled(true);
        } else {
            tvDownload.setEnabled(false);
        }

        // Example: filecount 5 with 5 selected sets isAllSelect true and shows the checked icon; 4
        // of 5 clears it, so the next select-all toggle selects everything.
        if (fileSelectCount == model.getInfo().getFilecount()) {
            isAllSelect = true;
            MBAViewUtil.setDrawableLeft(tvAllSelect, 2131231793);
        } else {
            isAllSelect = false;
            MBAViewUtil.setDrawableLeft(tvAllSelect, 2131231795);
        }

        // Only the initialising calls switch the adapter into selection mode; checkbox callbacks
        // pass false and leave it as is.
        if (isInit) {
            adapter.setShowSelect(true);
        }

        // The count is shown with a text suffix; the summed byte size is formatted by switchBToM.
        tvDocNumber.setText(fileSelectCount + StringFog.decrypt(new byte[]{},
                new byte[]{}));
        tvDocSize.setText(MBAStringUtils.switchBToM(fileSelectSize));
    }

    /**
     * 加载专题详情数据
     */
    private void loadData() {
        // The progress dialog is hidden in both callbacks; a success without info keeps the
        // previous model and views.
        MBALoadingDialog.showProgressDialog(context);
        DocServiceImpl.getInstance().getTopicDetail(topicId,
                new MBAUICallback<DocTopicModel>() {
                    @Override
                    public void onSuccess(Boolean formCache, DocTopicModel mModel) {
                        MBALoadingDialog.hideProgressDislog();
                        if (mModel != null && mModel.getInfo() != null) {
                            model = mModel;
                            initData();
                        }
                    }

                    @Override
                    public void onFailure(int status, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                        // After the toast, the page finishes only when the failure message equals
                        // one specific text.
                        if (message != null && message.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            finish();
                        }
                    }
                });
    }

    /**
     * 文档页面数据设置
     */
    private void initData() {
        // Logs the visit, sets up the buy bar, then rebuilds list and changeList from scratch, so
        // repeated loads do not append duplicates.
        if (model == null) {
            return;
        }
        DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{},
                new byte[]{}), topicId);
        initBuyDoc();

        list = new ArrayList<>();
        model.getInfo().setLayoutType(1);
        list.add(model.getInfo());

        List<DocTopicModel.FilesEntity> filesList = model.getFiles();
        changeList = new ArrayList<>();
        if (filesList != null && filesList.size() > 0) {
            for (int i = 0; i < filesList.size(); i++) {
                DocDetailModel mModel = new DocDetailModel();
                // Group headers are numbered from 1 and show the number, a text separator and the
                // group title.
                mModel.setNumber_title((i + 1) + StringFog.decrypt(new byte[]{},
                        new byte[]{}) + filesList.get(i).getCatelogue_title());
                mModel.setFile_title(filesList.get(i).getCatelogue_title());
                mModel.setLayoutType(2);
                changeList.add(mModel);
                List<DocDetailModel> childrenList = filesList.get(i).getCatalogue_files();
                for (int j = 0; j < childrenList.size(); j++) {
                    DocDetailModel childrenModel = childrenList.get(j);
                    // A group with one file marks that file as both first and last.
                    if (j == 0) {
                        childrenModel.setItemFirst(true);
                    }
                    if (j == (childrenList.size() - 1)) {
                        childrenModel.setItemLast(true);
                    }
                    // Example: the second file of the first group gets 1, a separator, 2, another
                    // separator, then its title.
                    childrenModel.setNumber_title((i + 1) + StringFog.decrypt(new byte[]{},
                            new byte[]{})
                            + (j + 1) + StringFog.decrypt(new byte[]{},
                            new byte[]{})
                            + childrenModel.getFile_title());
                    changeList.add(childrenModel);
                }
            }
        } else {
            // With no groups, changeList gets only this placeholder row, so the catalogue popup
            // receives one entry.
            changeList.add(new SectionModel(3, StringFog.decrypt(new byte[]{}, new byte[]{})));
        }

        // The header row stays at index 0, followed by the catalogue rows, matching the plus and
        // minus one offsets used by doCatalog.
        list.addAll(changeList);
        adapter.setDataList(list);

        // tag_xsyh shows only when the discount value is 1 and the topic is not purchased.
        if(model.getInfo()!=null&&model.getInfo().getDiscount()==1&&!StringFog.decrypt(new byte[]{},new byte[]{}).equals(model.getInfo().getPurchased())){
            tag_xsyh.setVisibility(View.VISIBLE);
        }else {
            tag_xsyh.setVisibility(View.GONE);
        }
    }

    /**
     * 根据购买状态设置购买按钮文本、颜色，并设置消息泡泡
     */
    private void initBuyDoc() {
        // Resets the bubble to hidden and share to visible, then picks the purchased branch or the
        // priced branch; when neither matches, the buy button keeps its layout visibility. The buy
        // click listener is attached here, so buying is only possible after a load.
        DocTopicModel.InfoEntity info = model.getInfo();
        if(info == null) return;
        orderType = info.getPrice_type();
        tvBuyDoc.setOnClickListener(this);
        tvBubble.setVisibility(View.GONE);
        tvShare.setVisibility(View.VISIBLE);
        // The purchased branch hides share, shows the buy bar and uses the first button text and
        // colour.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(info.getPurchased())) {
            tvBuyDoc.setVisibility(View.VISIBLE);
            clBuyParent.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.GONE);
            tvBuyDoc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            GradientDrawableHelper.whit(tvBuyDoc).setColor(2131099811);
        } else if(info.getPrice_type() != null && !StringFog.decrypt(new byte[]{},new byte[]{}).equals(info.getPrice_type())){
            tvBuyDoc.setVisibility(View.VISIBLE);
            clBuyParent.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.GONE);
            // The bubble is shown and positioned only when the server sends bubble text.
            if (!TextUtils.isEmpty(info.getBubble())) {
                tvBubble.setText(info.getBubble());
                tvBubble.setVisibility(View.VISIBLE);
                setLocation();
            }
            // The free download entry appears only when is_present equals USE_NUM; its text
            // depends on the doc VIP state, and hideIfClosed may hide it again.
            if (USE_NUM == info.getIs_present()){
                if (MBAAccountHelper.isDocVipInfo()){
                    tvJoinVip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else {
                    tvJoinVip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                llFreeDownload.setVisibility(View.VISIBLE);
                DocVipGuard.hideIfClosed(llFreeDownload);
            }
            tvBuyDoc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            GradientDrawableHelper.whit(tvBuyDoc).setColor(2131099866);
        }
    }

    /**
     * Reused buffer for getLocationOnScreen in setLocation.
     */
    int[] location = new int[2];

    /**
     * 设置消息泡泡位置
     */
    private void setLocation() {
        // Positioning waits for a pre-draw pass so both views have measured widths.
        final ViewTreeObserver vto = tvBubble.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the margin is computed once per
                // setLocation call.
                vto.removeOnPreDrawListener(this);
                int width1 = tvBuyDoc.getMeasuredWidth();
                int width2 = tvBubble.getMeasuredWidth();
                //获取购买按钮位置
                tvBuyDoc.getLocationOnScreen(location);
                // Centres the bubble over the buy button using the button's screen x as the
                // margin: x 600, button 300 wide, bubble 200 wide gives 600 + (300 - 200) / 2 =
                // 650.
                ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvBubble.getLayoutParams();
                //消息泡泡+购买按钮的差值 除以2+购买按钮x轴位置
                layoutParams.leftMargin = location[0] + (width1 - width2) / 2;
                tvBubble.setLayoutParams(layoutParams);
                return true;
            }
        });
    }
    @Override
    protected void onCreate(Bundle bundle) {
        // Clears the base class flags isShowBottomFragment and isUseBaseLayout after
        // super.onCreate.
        super.onCreate(bundle);
        isShowBottomFragment = false;
        isUseBaseLayout = false;
    }

    /**
     * 申请权限，是否可写入文件获取
     */
    private void requestPermission() {
        // The outcome comes back through onResult, since this activity is the listener passed in.
        MBAPermissionHelper helper = new MBAPermissionHelper();
        helper.requestSDPermisi(this);
    }

    /**
     * 获取权限后的回调结果
     * @param result
     */
    @Override
    public void onResult(boolean result) {
        // The progress dialog opened by getDownloadUrlData is still showing here, so either branch
        // must close it eventually.
        if (result) {
            //权限获取成功，开始下载所选文件
            downloadData();
        } else {
            // On denial the progress dialog is closed and nothing is downloaded.
            MBALoadingDialog.hideProgressDislog();
        }
    }

    /**
     * 开始下载服务
     */
    @SuppressLint("CheckResult")
    public void downloadData() {
        // Runs the download start on an io thread, then returns to the main thread once a single
        // value has been emitted.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                for (DocDetailModel model : downloadList) {
                    // The topic id is put in front of each file key, e.g. topic 12 and key ab
                    // become 12ab; running this again on the same list adds the prefix again.
                    model.setFile_key(DocTopicActivity.this.model.getInfo().getTopic_id() + model.getFile_key());
                    model.setTopic_id(DocTopicActivity.this.model.getInfo().getTopic_id());
                    model.setTopic_title(DocTopicActivity.this.model.getInfo().getTitle());
                    KeDownloadHelper.get().startDownload(model, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                emitter.onNext(1);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer result) {
                // After all downloads are started: close the progress dialog, leave selection mode
                // and open the route with two true flags.
                MBALoadingDialog.hideProgressDislog();
                cancelDownView();
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }

    /**
     * 点击下载，需要处理的事情
     */
    private void getDownloadUrlData() {
        // Appends each selected file id followed by a separator; a topic with no selection yields
        // an empty string.
        StringBuffer buffer = new StringBuffer();
        for (DocTopicModel.FilesEntity filesEntity : model.getFiles()) {
            List<DocDetailModel> childrenList = filesEntity.getCatalogue_files();
            if (childrenList.size() == 0) {
                continue;
            }
            for (DocDetailModel model : childrenList) {
                if (!model.isSelect()) {
                    continue;
                }
                buffer.append(model.getFile_id());
                buffer.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        String idStr = buffer.toString();
        // An empty id string shows a toast and stops, and no request is made.
        if (TextUtils.isEmpty(idStr)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        //所有选中的项目
        String allIdStr = idStr.substring(0, idStr.length() - 1);

        // This dialog stays open through success; onResult, the confirmation dialog or
        // downloadData closes it, and onFailure closes it on failure.
        MBALoadingDialog.showProgressDialog(context);
        DocServiceImpl.getInstance().getDownloadFilesUrl(topicId, allIdStr, new MBAUICallback<DocDetailModel>() {
            @Override
            public void onSuccess(Boolean formCache, List<DocDetailModel> data) {
                // The returned list replaces downloadList before permission is asked, because
                // downloadData iterates it later.
                downloadList = data;
                //这里进入下载状态，判断是否有权限写入SD
                download();
            }

            @Override
            public void onFailure(int status, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    /**
     * 决定是否先弹出确认框再申请权限
     */
    private void download() {
        //查询流量服务是否开启，1为开启，0为关闭
        int downLoadFile = KePlayDataHelper.getEnableDownloadFlag();
        // The confirmation appears only when isData is true and the stored flag is 0; in every
        // other case the permission request follows directly.
        if (isData && downLoadFile == 0) {
            checkDownload();
        } else {
            requestPermission();
        }
    }

    /**
     * 弹出确认框，确认后开启下载标记并申请权限
     */
    private void checkDownload(){
        // The right button stores USE_NUM as the download flag before asking for permission; the
        // left button cancels the whole download.
        final AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KePlayDataHelper.enableDownloadFlag(USE_NUM);
                        askDialog.dismiss();
                        requestPermission();
                    }
                })
                .setOnleftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling closes the progress dialog left open by getDownloadUrlData.
                        MBALoadingDialog.hideProgressDislog();
                        askDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 状态变化回调，记录状态是否为1
     * @param state
     */
    @Override
    public void onStateChange1(int state) {
        super.onStateChange1(state);
        // Only state 1 sets isData true; any other state clears it.
        isData = state == 1;
    }
}
