/*
 * Shows the books of one topic as a paged list under a blurred header image. initView reads the
 * topic id and title from mParameters, ties the toolbar styles to the scroll view, builds the
 * adapter and a refresh helper, and then starts the first load. The helper calls onRefreshData
 * with a page and page size, and that call leads to getList. getList requests that page from
 * MainService. On success it blurs the first book's cover into the header and gives the rows to
 * the helper. On failure it shows the error message.
 */
package com.garvirel.android.modules.ebook.app.controller;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.adapter.EBookListAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/**
 * 电子书子专题详情
 */

@Route(path = "/ebook/topic/book")
public class EBookTopicListActivity extends MBABaseActivity implements OnMBARefreshListener {

    /**
     * Set once in initView from the launch parameters and sent with every page request, so it must
     * be read before the first refresh starts.
     */
    private String topicId;           //专题ID

    private EBookListAdapter adapter;


    private ImageView ivBg;
    private TextView tvTitle;

    /**
     * Owns paging for the list and receives this activity as its listener, which is how
     * onRefreshData gets called.
     */
    private MBARefreshHelper<EBookListModel> refreshHelper;

    private void getList(int page, int pageSize) {
        BeanContext.getBean(MainService.class).getEBookTopicBookList(topicId, page, pageSize, new MBAUICallback<EBookListModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<EBookListModel> data) {
                // Any page that returns rows, not just the first, reloads the header with that
                // page's first cover. A null or empty page leaves the current header image as it
                // is.
                if (data != null && data.size() > 0) {
                    MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + data.get(0).getBook_pic());
                    MBAImageUtil.LoadBlurImage(ivBg, data.get(0).getBook_pic());
                }

                // Called for null and empty results too, so the helper sees every response and not
                // only pages that have rows.
                refreshHelper.setSetData(adapter, data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the message is shown. Nothing here touches the adapter or the
                // refresh helper.
                MBAToast.show(msg);
            }
        });
    }

    @Override
    protected void initView() {
        // Parameters are read before any view work, because auroRefresh at the end of this method
        // leads to getList, which sends topicId.
        topicId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        WikiVipScrollView scrollView = (WikiVipScrollView) findViewById(R.id.wiki_vip_scroll_view);

        // The toolbar title, the scroll view and both styles are set in one chain. The first
        // colour of style one is given as a literal resource id instead of an R constant.
        ToolBarWithStatusManager.with(context)
                .setTitle(title, true)
                .setScrollView(scrollView)
                .setStyle1(2131100336, R.color.color_ebook_list_content, R.mipmap.icon_wiki_detail_toolbar_back_white)
                .setStyle2(R.color.color_ebook_list_content, R.color.color_cfda2b, R.mipmap.icon_back);

        MBARefreshLayout refreshLayout = (MBARefreshLayout) findViewById(R.id.arl_refresh_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTitle.setText(title);

        // The layout manager and adapter are attached before the refresh helper exists, so the
        // first result has a list to fill.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new EBookListAdapter();
        adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView.setAdapter(adapter);

        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        // Must stay last: this call leads to onRefreshData and then getList, whose callback uses
        // ivBg, adapter and refreshHelper, all of which are assigned above.
        refreshHelper.auroRefresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_ebook_topic_list;
    }

    /**
     * Passes the helper's page and page size straight through, unchanged.
     */
    @Override
    public void onRefreshData(int page, int pageSize) {
        getList(page, pageSize);
    }
}
