/*
 * Displays an invitation card page in a web view and lets the user share or save the image the
 * page produces. initView reads the launch parameters, styles the toolbar depending on fromType,
 * loads either the given share URL or a course URL built from id and type, and then builds the
 * horizontal share bar. Tapping a share item records its id, asks the page for an image URL
 * through JavaScript, and doPageClick routes that URL to a sharing channel or a save request. A
 * login refresh event reloads the page.
 */
package com.garvirel.android.modules.ke.app.controller.keplay;

import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.main.app.adapter.ShareItemAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/invite_card")
public class InviteCardActivity1 extends MBABaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView before initShare; both the share-bar click and the refresh event call
     * into it.
     */
    private NewsWebView webView;

    private boolean share;
    private String type;

    private String id, shareUrl, fromType;

    private boolean billNoParam;

    private List<String> imageList = new ArrayList<>();

    private List<Drawable> drawableList = new ArrayList<>();

    /**
     * Id of the last tapped share item; written just before the JavaScript call so doPageClick
     * reads the matching choice when the result arrives.
     */
    private int resId;

    /**
     * The raw string returned by the page's JavaScript, overwritten on every share tap.
     */
    private String imageUrl;

    private List<RecommendModel> shareList = new ArrayList<>();

    @SuppressLint("NonConstantResourceId")
    private void doPageClick() {

        // An empty result, or one equal to a fixed decoded value, is rejected with a toast before
        // any sharing.
        if (MBAStringUtils.isEmpty(imageUrl) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(imageUrl)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;

        }

        // The cases use the same ids that initShare registers: three share the long image through
        // SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE or QQ, and one asks for storage permission with the
        // URL; an unknown id does nothing.
        switch (resId) {
            case 2131232140:
                UmengUtil.shareLongImage(context, imageUrl, SHARE_MEDIA.WEIXIN);
                break;
            case 2131232088:
                UmengUtil.shareLongImage(context, imageUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2131232112:
                MBAImageUtil.getInstance().requestSDPermission(context, imageUrl);
                break;
            case 2131232096:
                UmengUtil.shareLongImage(context, imageUrl, SHARE_MEDIA.QQ);
                break;
        }

    }

    private void initShare() {
        shareList.add(new RecommendModel(2131232112, StringFog.decrypt(new byte[]{}, new byte[]{})));
        shareList.add(new RecommendModel(2131232140, StringFog.decrypt(new byte[]{}, new byte[]{})));
        shareList.add(new RecommendModel(2131232088, StringFog.decrypt(new byte[]{}, new byte[]{})));
        // The fourth item is added only when fromType differs from the fixed value and billNoParam
        // is false, so the bar then has four entries instead of three.
        if (!TextUtils.equals(fromType, StringFog.decrypt(new byte[]{}, new byte[]{})) && !billNoParam) {
            shareList.add(new RecommendModel(2131232096, StringFog.decrypt(new byte[]{}, new byte[]{})));
        }


        RecyclerView sheetRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        sheetRecyclerView.setLayoutManager(layoutManager);
        ShareItemAdapter adapter = new ShareItemAdapter();
        sheetRecyclerView.setAdapter(adapter);
        if (!TextUtils.isEmpty(fromType) && fromType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            adapter.isInvite(true);
        }
        adapter.setDataList(shareList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // resId is stored before evaluateJavascript because the callback runs later and
                // doPageClick reads the field rather than a parameter.
                resId = adapter.getDataList().get(position).getResId();
                webView.evaluateJavascript(StringFog.decrypt(new byte[]{}, new byte[]{}), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        imageUrl = value;
                        doPageClick();
                    }
                });
            }
        });
    }

    /**
     * Adds to both lists together, keeping each URL and its drawable at the same index.
     */
    public void addImageList(String url, Drawable drawable) {
        drawableList.add(drawable);
        imageList.add(url);
    }

    public List<Drawable> getDrawableListList() {

        return drawableList;
    }


    @Override
    protected int layoutId() {
        return 2131493038;
    }

    @Override
    protected void initView() {

        // The launch parameters are read once here and drive both the toolbar style and the share
        // bar built later.
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fromType = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        billNoParam = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        share = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        shareUrl = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // If the first share URL parameter is empty, a second key is tried before falling back to
        // building a course URL.
        if (MBAStringUtils.isEmpty(shareUrl)) {
            shareUrl = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        if (!TextUtils.isEmpty(fromType) && fromType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131100392));
            ToolBarWithStatusManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this).setRightTextColor(2131099824).setBackgroundColor(2131100392).setBackIcon(2131231237);
        } else {
            ToolBarWithStatusManager.with(context).setBackgroundColor(2131099792).setBackIcon(2131231237);
        }
        StatusBarUtil.setImmersiveStatusBar(context, true);


        webView = findViewById(R.id.webview);

        if (MBAStringUtils.isEmpty(shareUrl)) {
            // The share flag picks which course URL template is filled, with id and type as its
            // two format arguments.
            String url = String.format(share ? MBACourseUrlManager.getCourseShareUrl() : MBACourseUrlManager.getCourseDistributionUrl(), id, type);
            webView.loadUrl(url);
        } else {

            webView.loadUrl(shareUrl);
        }

        initShare();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the toolbar's right text, set in the special fromType branch, routes here and
            // opens a fixed route.
            case R.id.right_tv:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

        }

    }

    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus eventBus) {
        // Reloads only for login refresh events, so a page shown before login is fetched again.
        if (eventBus != null && eventBus.isLogin()) {
            webView.reload();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set when the base class's creation
        // runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


}
