/*
 * Shows the detail screen of one e-book, looked up by a key taken from the route parameters in
 * initView. getData shows a loading dialog and asks DocServiceImpl for a DocEBookDetailModel; on
 * success the result is stored in the model field and setData fills the views according to the
 * book type and the is_buy flag. setData also fetches the collect state and measures the title
 * height, and onScrollChanged uses that height to show or hide the toolbar title. The click
 * handlers for buy, collect and the full directory read from the model field, so they depend on
 * getData having succeeded first. After a purchase flow returns with one of three result codes,
 * onActivityResult calls getData again, which runs setData once more.
 */
package com.garvirel.android.modules.document.app.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import com.garvirel.android.modules.document.app.adapter.EBookAdapter;
import com.garvirel.android.modules.document.app.model.DocEBookDetailModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringSpanUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子书详情
 */
@Route(path = "/doc/ebook/detail")
public class DocEBookDetailActivity extends MBABaseActivity implements WikiVipScrollView.ScrollViewListener, View.OnClickListener {

    private String key;
    private boolean isHintPay;//是否为提示支付跳转过来的
    private WikiVipScrollView scrollView;
    private TextView tvTitle;//商品标题
    private TextView tvPrice;//商品价格
    private TextView tv1;//作者
    private TextView tv2;//页数
    private TextView tv3;
    private TextView tv4;//版本/编号
    private TextView tv5;//更新
    private TextView tv6;//有效期
    private TextView tvBuy;//购买
    private TextView tvCheckAllDir;//查看全部目录
    private ConstraintLayout clFreeTip;//免费提示
    private TextView tvFreeTip;//免费提示
    private NewsWebView webViewFree;//免费试读
    private NewsWebView webDirectory;//目录
    private int titleHeight;//标题高度
    private ConstraintLayout clBottom;//底部购买栏
    private TextView tvToolBarTitle;//文章标题
    private ImageView ivCollect;//收藏
    private ImageView ivShare;//分享

    private EBookAdapter adapter;//内容adapter
    private DocEBookDetailModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets two flags inherited from MBABaseActivity after super.onCreate has run; what they
        // change is decided in that base class.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
    }

    @Override
    protected int layoutId() {
        return 2131492999;
    }

    @Override
    protected void initView() {
        // Route parameter names are decrypted by StringFog at run time, so they cannot be read
        // from this source.
        key = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isHintPay = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        scrollView = findViewById(R.id.activity_doc_ebook_detail_wiki_vip);
        tvTitle = findViewById(R.id.activity_doc_ebook_detail_item_title);
        tvPrice = findViewById(R.id.activity_doc_ebook_detail_item_money);
        tv1 = findViewById(R.id.activity_doc_ebook_detail_tv1);
        tv3 = findViewById(R.id.activity_doc_ebook_detail_tv3);
        tv2 = findViewById(R.id.activity_doc_ebook_detail_tv2);
        tv5 = findViewById(R.id.activity_doc_ebook_detail_update);
        tv6 = findViewById(R.id.activity_doc_ebook_detail_youxiaoqi);
        tvBuy = findViewById(R.id.activity_doc_ebook_detail_buy);
        tvFreeTip = findViewById(R.id.activity_doc_ebook_detail_free_tip);
        clFreeTip = findViewById(R.id.activity_doc_ebook_detail_cl_free);
        tv4 = findViewById(R.id.activity_doc_ebook_detail_tv4);
        tvCheckAllDir = findViewById(R.id.activity_doc_ebook_detail_tv6);
        clBottom = findViewById(R.id.activity_doc_ebook_detail_bottom);
        ivCollect = findViewById(R.id.activity_doc_ebook_detail_collect);
        ivShare = findViewById(R.id.activity_doc_ebook_detail_share);

        // Gives the buy button a rounded background with a 20dp corner radius; setData repaints it
        // later with a colour that depends on whether the book was bought.
        GradientDrawableHelper.whit(tvBuy).setColor(2131099866).setCornerRadius(MBADimension.dip2px(20));

        // When the screen was opened with the hint-pay flag, the bottom buy bar stays hidden for
        // the whole life of the screen.
        if (isHintPay) clBottom.setVisibility(View.GONE);
        // The order matters: every view that the listeners and setData touch has to be found
        // before getData, because its callback writes into those views.
        initScrollView();
        initWebView();
        initAdapter();
        getData();

    }

    private void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.activity_doc_ebook_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new EBookAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initWebView() {
        webDirectory = findViewById(R.id.activity_doc_ebook_detail_web_directory);
        webViewFree = findViewById(R.id.activity_doc_ebook_detail_item_webview);
    }

    private void initScrollView() {
        findViewById(R.id.activity_doc_ebook_detail_back).setOnClickListener(this);
        tvToolBarTitle = findViewById(R.id.activity_doc_ebook_detail_tool_bar_title);
        scrollView.setScrollViewListener(this);
        ivCollect.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvCheckAllDir.setOnClickListener(this);
    }

    private void getData() {
        // The dialog is hidden again in both callbacks, so neither a success nor a failure leaves
        // it on screen.
        MBALoadingDialog.showProgressDialog(context);
        DocServiceImpl.getInstance().getEBookDetail(key, new MBAUICallback<DocEBookDetailModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, DocEBookDetailModel docEBookDetailModel) {
                MBALoadingDialog.hideProgressDislog();
                model = docEBookDetailModel;
                setData();
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
                // The screen closes only when the error text equals one particular decrypted
                // message; for any other error the toast is shown and the screen stays open.
                if (errorMsg.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    finish();
                }
            }
        });
    }

    private void setData() {
        // Runs each time data is set, including the reload from onActivityResult, so the collect
        // icon follows the server state.
        getCollectData();

        webDirectory.setVisibility(View.VISIBLE);
        // Loads the directory as an HTML string with a null base URL; the MIME type and encoding
        // are passed as decrypted strings.
        webDirectory.loadDataWithBaseURL(null, model.getBook_list(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        String type = model.getBook_type();
        // Only tv1Text gets a value here. Every case below assigns the other five strings and
        // default returns, so all of them are definitely assigned before they are used after the
        // switch.
        String tv1Text = StringFog.decrypt(new byte[]{}, new byte[]{}), tv2Text, tv3Text, tv4Text, buyGoRead, buyText;

        // 按书籍类型分支，未知类型不填充页面
        switch (type.hashCode()) {
            case 48:
                // The hash only narrows the choice; this equality check confirms the exact string,
                // and a different type with the same hash returns without filling the page.
                if (!type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) return;
                tv2Text = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_pages();
                tv3Text = StringFog.decrypt(new byte[]{}, new byte[]{});
                tv4Text = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_number();
                buyGoRead = StringFog.decrypt(new byte[]{}, new byte[]{});
                buyText = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Only this first type shows the free-trial tip, the trial web view and the
                // check-all-directory link, and limits the directory height; the other types leave
                // these views as the layout defines them.
                clFreeTip.setVisibility(View.VISIBLE);
                // An empty trial URL gives one tip text and hides the trial view; a non-empty one
                // gives the other text and loads that URL into the trial view.
                if (TextUtils.isEmpty(model.getBook_trial_reading())) {
                    tvFreeTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    webViewFree.setVisibility(View.GONE);
                } else {
                    tvFreeTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    webViewFree.loadUrl(model.getBook_trial_reading());
                    webViewFree.setVisibility(View.VISIBLE);
                }
                tvCheckAllDir.setVisibility(View.VISIBLE);
                // The cast requires webDirectory's parent to be a LinearLayout; with any other
                // parent it throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webDirectory.getLayoutParams();
                params.height = MBADimension.dip2px(150);
                webDirectory.setLayoutParams(params);
                break;
            case 49:
                if (!type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) return;
                tv2Text = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_pages();
                tv3Text = StringFog.decrypt(new byte[]{}, new byte[]{});
                tv4Text = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_version();
                buyGoRead = StringFog.decrypt(new byte[]{}, new byte[]{});
                buyText = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 50:
                if (!type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) return;
                tv2Text = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_pages();
                tv3Text = StringFog.decrypt(new byte[]{}, new byte[]{});
                tv4Text = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_version();
                buyGoRead = StringFog.decrypt(new byte[]{}, new byte[]{});
                buyText = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 51:
                if (!type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) return;
                tv2Text = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_pages();
                tv3Text = StringFog.decrypt(new byte[]{}, new byte[]{});
                tv4Text = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_version();
                buyGoRead = StringFog.decrypt(new byte[]{}, new byte[]{});
                buyText = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            default:
                return;
        }

        tvToolBarTitle.setText(model.getBook_name());
        tvTitle.setText(model.getBook_name());
        // The price goes through numFormatZero first and the result of that is then passed to
        // getMoney1 for display.
        tvPrice.setText(CourseStringUtil.getMoney1(MBAStringUtils.numFormatZero(model.getBook_price())));
        tv1.setText(tv1Text + model.getBook_author());

        tv2.setText(tv2Text);
        tv3.setText(tv3Text);
        tv4.setText(tv4Text);
        tv5.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_update_time());
        // Only 0 counts as not bought; every other value of is_buy takes the bought branch.
        if (model.getIs_buy() == 0) {//未购买
            // When book_use_year is empty, tv6 is left unchanged and keeps whatever text it had
            // before.
            if (!MBAStringUtils.isEmpty(model.getBook_use_year()))
                tv6.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_use_year() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvBuy.setText(buyText);
            GradientDrawableHelper.whit(tvBuy).setColor(2131099866).setCornerRadius(MBADimension.dip2px(20));
        } else {//购买了
            tvBuy.setText(buyGoRead);
            GradientDrawableHelper.whit(tvBuy).setColor(2131099689).setCornerRadius(MBADimension.dip2px(20));
            // The text is built from the use years and the expire time placed between decrypted
            // fragments, and then part of it is coloured.
            String total = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_use_year() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getExpire_time() + StringFog.decrypt(new byte[]{}, new byte[]{});
            // The coloured range runs from one character after the first occurrence of one marker
            // up to the first occurrence of another. For example, markers at index 4 and 9 colour
            // characters 5 to 8. If the first marker is missing, indexOf gives -1 and the range
            // starts at 0.
            SpannableStringBuilder stringBuilder = MBAStringSpanUtil.setText(total)
                    .setTextColor(ContextCompat.getColor(context, 2131099689),
                            total.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1, total.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    .getStringBuilder();
            tv6.setText(stringBuilder);
        }

        // The sub-books are handed to EBookAdapter, which fills the RecyclerView set up in
        // initAdapter.
        adapter.setDataList(model.getSub_books());


        //获取标题高度
        final ViewTreeObserver vto = tvTitle.getViewTreeObserver();
        // The title height is only known after layout, so it is read in a pre-draw callback. Until
        // that callback runs, titleHeight is 0 and the scroll threshold is 20dp alone.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the height is measured once
                // for each setData call. Returning true lets that frame draw.
                vto.removeOnPreDrawListener(this);
                titleHeight = tvTitle.getMeasuredHeight();
                return true;
            }
        });
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The toolbar title appears once the scroll passes the title height plus 20dp. Example: a
        // 120px title at density 3 gives 120 + 60 = 180px, so y = 181 shows it and y = 180 hides
        // it.
        int statuHeight = MBADimension.dip2px(20);
        if (y > (titleHeight + statuHeight)) {
            tvToolBarTitle.setVisibility(View.VISIBLE);
        } else {
            tvToolBarTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_doc_ebook_detail_back:
                finish();
                break;
            case R.id.activity_doc_ebook_detail_collect:
                collectEBook();
                break;
            case R.id.activity_doc_ebook_detail_share:
                share();
                break;
            case R.id.activity_doc_ebook_detail_buy:
                goBuy();
                break;
            case R.id.activity_doc_ebook_detail_tv6:
                // The full directory route is opened only when there is directory HTML, and that
                // HTML is passed to it as a parameter.
                if (TextUtils.isEmpty(model.getBook_list())) return;
                Map<String, Object> parameters1 = new HashMap<>();
                parameters1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getBook_list());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters1);
                break;
        }
    }

    /**
     * 去购买
     */
    private void goBuy() {
        // The checks run in order: login, then account info, then a bound mobile number. The first
        // one that fails ends the method with a login prompt, a toast, or a route opened with
        // parameter 0.
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        UserInfo2 account = MBAAccountHelper.getUserInfo2();
        if (account == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (account.getMobileBind() == 1) {
            Map<String, Object> parameters = new HashMap<>();
            if (model.getIs_buy() == 0) {//未购买
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getKey());
                // The purchase route is opened for a result, so that when it returns,
                // onActivityResult can reload the detail and refresh the buy state.
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
            } else {//已购买
                // For a bought book with no read URL the click does nothing.
                if (TextUtils.isEmpty(model.getRead_url())) return;
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getRead_url());
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
            }
        } else {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
        }
    }

    /**
     * 收藏电子书
     */
    private void collectEBook() {
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        ClickEventHelper.clickSelectCollectPopShow(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The popup receives the book key and a decrypted type string. Its listener switches
        // between the same two icons that getCollectData uses.
        MyCollectAddPopHelper.with(context).setParam(model.getKey(), StringFog.decrypt(new byte[]{}, new byte[]{})).show()
                .setOnHasCollectListener(new MyCollectAddPopHelper.OnHasCollectListener() {
                    @Override
                    public void onHasCollect(boolean isCollect) {
                        if (isCollect) {
                            ivCollect.setImageResource(2131231334);
                        } else {
                            ivCollect.setImageResource(2131231936);
                        }
                    }
                });
    }

    /**
     * 分享
     */
    public void share() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4369 only reloads. 4377 and 10018 reload and also open another route. Any
        // other code is ignored.
        if (resultCode == 4369) {
            getData();
        } else {
            if (resultCode == 4377
                    || resultCode == 10018) {
                getData();
                Map<String, Object> parameters = new HashMap<>();
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
            }
        }
    }


    //获取收藏的状态
    public void getCollectData() {
        // Returns when no model has been loaded yet or when the key is empty, so no request is
        // sent without an id.
        if (model == null || TextUtils.isEmpty(model.getKey())) return;
        String docId = model.getKey();
        BeanContext.getBean(MainService.class).hasCollect(docId, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, NormalDataModel model) {
                // A has_collect value equal to the decrypted constant shows the collected icon;
                // any other value shows the other icon.
                if (model.getHas_collect().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    ivCollect.setImageResource(2131231334);
                else ivCollect.setImageResource(2131231936);
            }

            @Override
            public void onFailure(int type, String errorMsg) {

            }
        });
    }


}
