/*
 * Shows the detail page for one ebook whose id comes from the launch parameters. The page has
 * toolbar share and collect icons, a related-books list and a bottom read/buy bar. initView binds
 * the widgets and checks collect status once. onResume calls getData, and setData then fills every
 * view from the returned model. The model field stays null until the first successful response, so
 * the handlers that need it return early until then. A single onClick switch handles the toolbar
 * icons, the more link, the category label and both bottom buttons.
 */
package com.garvirel.android.modules.ebook.app.controller;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.ebook.adapter.EBookListAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookDetailModel;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/ebook/detail")
public class EBookDetailActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * Read from mParameters in initView and passed to every service call and route on this screen.
     */
    private String bookId;
    /**
     * Latest detail response. It is null until getData succeeds, which is why collect, share, read
     * and the category tap check it first.
     */
    private EBookDetailModel model;
    /**
     * Related-books list, filled either from the detail model's relate list in setData or from
     * getRelateList.
     */
    private EBookListAdapter adapter;
    /**
     * The second toolbar icon, switched between the full and empty collect drawables by
     * initCollectData and by the collect popup listener.
     */
    private ImageView ivCollect;

    //主体部分
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvPublisher;
    private TextView tvPrice;
    private TextView tvOriginPrice;
    private TextView tvType;
    private TextView tvWordNumber;
    /**
     * Label beside the count. setData changes it only when it shows pages instead of words.
     */
    private TextView tvWordNumberTip;
    private TextView tvPublishTime;
    /**
     * Renders the book abstract as HTML.
     */
    private NewsWebView webView;
    //底部
    private ConstraintLayout clBottom;
    /**
     * Its text, background, text color and enabled state depend on whether the book is bought and
     * whether it is on the shelf.
     */
    private TextView tvRead;
    private TextView tvBuy;
    //相关推荐
    private View vBook;


    /**
     * Needs login first, otherwise it sends the user to login and stops. It also needs a loaded
     * model. It then opens the collection popup for this book and sets the toolbar icon from the
     * listener's hasCollect flag.
     */
    private void collect() {
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (model == null) {
            return;
        }
        MyCollectAddPopHelper.with(context).setParam(bookId, StringFog.decrypt(new byte[]{}, new byte[]{})).show()
                .setOnHasCollectListener(hasCollect -> {
                    if (hasCollect) {
                        ivCollect.setImageResource(R.drawable.ic_collect_full);
                    } else {
                        ivCollect.setImageResource(R.drawable.ic_collect_empty);
                    }
                });
    }

    /**
     * Shows a progress dialog, then requests the detail. On success it stores the model and
     * redraws through setData. On failure it hides the dialog and shows the server message as a
     * toast. Both paths hide the dialog.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getEBookDetail(bookId, new MBAUICallback<EBookDetailModel>() {

            @Override
            public void onSuccess(Boolean isFromCache, EBookDetailModel bookModel) {
                MBALoadingDialog.hideProgressDislog();
                model = bookModel;
                setData();
            }
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Requests related books for this id, passing 3 as the second argument. It replaces whatever
     * setData put in the adapter. A null or empty result hides the whole related section.
     */
    private void getRelateList() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getRelateBook(bookId, 3, new MBAUICallback<EBookListModel>() {

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean isFromCache, List<EBookListModel> courseModelList) {
                MBALoadingDialog.hideProgressDislog();
                if (courseModelList != null && courseModelList.size() != 0) {
                    vBook.setVisibility(View.VISIBLE);
                    adapter.setDataList(courseModelList);
                } else {
                    vBook.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void initView() {
       // Must come first, because every later request and route uses bookId.
       bookId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
       // The first toolbar icon is share and the second is collect. getRightSetting1 returns the
       // second one so its image can be changed later. Both icons use this activity as listener,
       // which is why onClick handles ivSetting and ivSetting1.
       ivCollect = ToolBarManager.with(context).setIvSetting(this, R.drawable.ic_share)
               .setIvSetting1(this, R.drawable.ic_collect_empty).getRightSetting1();
       initWidget();
       // Collect state is fetched once here, while the detail itself loads in onResume.
       initCollectData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_ebook_detail;
    }

    private void initWidget(){
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvName = findViewById(R.id.tvName);
        tvPublisher = findViewById(R.id.tvPublisher);
        tvPrice = findViewById(R.id.tvPrice);
        tvOriginPrice = findViewById(R.id.tvOriginPrice);
        tvType = findViewById(R.id.tvType);
        tvWordNumber = findViewById(R.id.tvWordNumber);
        tvWordNumberTip = findViewById(R.id.tvWordNumberTip);
        tvPublishTime = findViewById(R.id.tvPublishTime);
        webView = findViewById(R.id.webView);

        //底部
        clBottom = findViewById(R.id.clBottom);
        tvRead = findViewById(R.id.tvRead);
        tvBuy = findViewById(R.id.tvBuy);

        //相关推荐
        vBook = findViewById(R.id.vBook);
        // The related section is an included layout, so its title and more views are looked up
        // inside vBook. This tvTitle is a different view from the book title bound above.
        TextView tvRelateTitle = vBook.findViewById(R.id.tvTitle);
        TextView tvMore = vBook.findViewById(R.id.tvMore);
        tvRelateTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The more link is always visible, and tapping it reloads the related books through
        // getRelateList.
        tvMore.setVisibility(View.VISIBLE);
        MBAViewUtil.setDrawableRight(tvMore, R.drawable.ic_next_grey);
        RecyclerView rvBooks = findViewById(R.id.rvBooks);
        adapter = new EBookListAdapter();
        adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        rvBooks.setLayoutManager(new LinearLayoutManager(context));
        rvBooks.setAdapter(adapter);


        // These four views share onClick with the toolbar icons.
        tvType.setOnClickListener(this);
        tvRead.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvMore.setOnClickListener(this);
    }

    private void setData(){
        // Assumes model is non-null, which holds because setData is only called from the getData
        // success callback.
        ImageLoader.load(model.getBook_pic()).isRoundNew(8).into(ivImage);
        tvTitle.setText(model.getBook_name());
        tvName.setText(model.getBook_author());
        tvPublisher.setText(model.getBook_publisher());
        tvPrice.setText(MBAViewUtil.setTextStyle(context, MBAStringUtils.numFormatZero(model.getBook_price()), R.color.colorYellow, 12, 20));
        // The original price is shown, struck through, only when stringIsZero reports it as
        // non-zero. Otherwise it is hidden.
        if (MBAStringUtils.stringIsZero(model.getBook_original_price())) {
            tvOriginPrice.setVisibility(View.GONE);
        } else {
            tvOriginPrice.setVisibility(View.VISIBLE);
            tvOriginPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBook_original_price());
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //类型
        if (!MBAStringUtils.isEmpty(model.getCate_name())) {
            tvType.setText(model.getCate_name());
        } else {
            tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // With no category name the right drawable is cleared. This matches onClick, which
            // ignores tvType taps when the category name is empty.
            MBAViewUtil.setDrawableRight(tvType, 0);
        }

        // Word count wins. A non-zero word count is shown after rounding by getNumUp. If it is
        // zero the page count is shown and the tip label is changed. If both are zero the count is
        // blank and the tip stays as it was.
        if (MBAStringUtils.stringIsZero(model.getBook_word_count())) {
            if (MBAStringUtils.stringIsZero(model.getBook_pages())) {
                tvWordNumber.setText("");
            } else {
                tvWordNumberTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvWordNumber.setText(MBAViewUtil.setTextStyle2(context, model.getBook_pages(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.black_txt, R.color.black_txt, 20, 12));
            }
        } else {
            tvWordNumber.setText(MBAViewUtil.setTextStyle2(context, MBAStringUtils.getNumUp(model.getBook_word_count()),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.black_txt, R.color.black_txt, 20, 12));
        }
        tvPublishTime.setText(DateFormatUtis.dateStringToString(model.getBook_publish_time(), DateFormatUtis.FORMAT_TYPE3, StringFog.decrypt(new byte[]{}, new byte[]{})));
        // The abstract goes through one string replacement before loading. A null base URL makes
        // loadDataWithBaseURL render the HTML string directly.
        String data = model.getBook_abstract().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        webView.loadDataWithBaseURL(null, data, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null);

        //相关书籍
        if (model.getRelate_book() == null || model.getRelate_book().size() == 0) {
            // Related books come inside the detail response. The section is hidden when that list
            // is null or empty.
            vBook.setVisibility(View.GONE);
        } else {
            vBook.setVisibility(View.VISIBLE);
            adapter.setDataList(model.getRelate_book());
        }

        // The bottom bar is shown only after data arrives and is then styled by purchase and shelf
        // state.
        clBottom.setVisibility(View.VISIBLE);
        // There are three states. If is_buy is 1, read gets a green background and buy is hidden.
        // If the book is not bought and is_shelf is 0, read is disabled, buy is hidden, a toast is
        // shown and the screen closes. Otherwise read is grey next to a colored buy button.
        if (1 == model.getIs_buy()) {
            tvRead.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            GradientDrawableHelper.whit(tvRead).setColor(R.color.colorPrimaryGreen);
            tvRead.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvBuy.setVisibility(View.GONE);
        } else {
            if (model.getBook_is_shelf() == 0) {//未上架
                tvRead.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                GradientDrawableHelper.whit(tvRead).setColor(R.color.bg_gray7);
                tvRead.setTextColor(ContextCompat.getColor(context, R.color.gray_txt));
                tvRead.setEnabled(false);
                tvBuy.setVisibility(View.GONE);

                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Closes the screen right after the toast, so the disabled read button is only
                // briefly visible.
                onBackPressed();
            } else {
                tvRead.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                GradientDrawableHelper.whit(tvRead).setColor(R.color.bg_gray7);
                tvRead.setTextColor(ContextCompat.getColor(context, R.color.black_txt));
                GradientDrawableHelper.whit(tvBuy).setColor(R.color.colorSecondPrimary);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSetting:
                // Share needs the model for its URL, picture, name and abstract. Html.fromHtml
                // strips the abstract's markup so the share text is plain.
                if (model == null) {
                    return;
                }
                ShareDialogV3.with(context, ShareDialogV3.ShareType.MomentPubic)
                        .setParams(model.getShare_url(), model.getBook_pic(), model.getBook_name(), Html.fromHtml(model.getBook_abstract()).toString())
                        .setMomentParams(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getBook_name(), bookId)
                        .show();
                break;
            case R.id.ivSetting1:
                collect();
                break;
            case R.id.tvMore:
                getRelateList();
                break;
            case R.id.tvRead: {
                // Unlike collect, read returns without sending the user to login.
                if (MbaApp.needLogin()) {
                    return;
                }
                if (model == null) {
                    return;
                }
                // Logs a visit for this book, then opens the reader route with the model's read
                // URL.
                DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), bookId);
                Map<String, Object> data = new HashMap<>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getRead_url());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                break;
            }
            // Buy needs only bookId, not the model. It opens its route for a result after the
            // login check.
            case R.id.tvBuy:
                if (MbaApp.needLogin()) {
                    return;
                }
                // This data variable lives in the switch scope, and the tvType case reuses it
                // without declaring it again.
                Map<String, Object> data = new HashMap<>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bookId);
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                break;
            case R.id.tvType:
                // Category taps are ignored until the model has a category name. The parent id is
                // always put, but the category id only when it is non-empty.
                if (model == null || MBAStringUtils.isEmpty(model.getCate_name())) {
                    return;
                }
                data = new HashMap<>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCate_parent_id());
                if (!MBAStringUtils.isEmpty(model.getCate_id())) {
                    data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCate_id());
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                break;
            default:
                break;
        }
    }

    public void initCollectData() {
        // Compares the returned has_collect string with a decoded constant, and any other value
        // shows the empty icon. A failure leaves the icon as initView set it.
        BeanContext.getBean(MainService.class).hasCollect(bookId, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, NormalDataModel normalDataModel) {
                if (normalDataModel.getHas_collect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ivCollect.setImageResource(R.drawable.ic_collect_full);
                } else {
                    ivCollect.setImageResource(R.drawable.ic_collect_empty);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches and redraws the whole page on every resume, including the first one right
        // after initView.
        getData();
    }
}
