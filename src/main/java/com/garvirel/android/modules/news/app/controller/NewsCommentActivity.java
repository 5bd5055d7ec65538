/*
 * Shows the comments of article mId in a paged, pull-to-refresh list and opens NewsEditPopHelper
 * to write a comment or a reply. MBARefreshHelper calls onRefreshData with a page number and size.
 * That call fetches the page from NewsService and hands it to the helper and the adapter, and
 * setEmptyLayout then switches between the empty view and the list. replyUserId and replyContent
 * carry an unsent draft between popups, so dismissed text comes back only when the same target is
 * opened again. Leaving the screen returns result code 4372.
 */
package com.garvirel.android.modules.news.app.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.adapter.NewsCommentAdapter;
import com.garvirel.android.modules.news.app.helper.NewsEditPopHelper;
import com.garvirel.android.modules.news.app.model.NewsArticleCommentModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

@Route(path = "/news/comment")
public class NewsCommentActivity extends MBABaseActivity implements View.OnClickListener, OnMBARefreshListener {

  private MBARefreshHelper<NewsArticleCommentModel> newsRefreshHelper;
  private NewsCommentAdapter newsCommentAdapter;
  private String mId;
  private NewsService newsService;
  private RelativeLayout llEmpty;
  private ImageView ivEmptyIcon;
  private TextView tvEmptyText;
  private TextView tvWriteComment;
  private RecyclerView mRecycler;
  private TextView tvSendComment;
  private String replyUserId;
  private String replyContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Both flags are set before super.onCreate so they are already in place while the base
    // activity is created.
    isShowBottomFragment = false;
    isUseBaseLayout = false;
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    mId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
    ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    newsService = BeanContext.getBean(NewsService.class);
    llEmpty = findViewById(R.id.ll_empty);
    tvEmptyText = findViewById(R.id.tv_empty_text);
    tvWriteComment = findViewById(R.id.emoji_edittext_comment);

    tvEmptyText.setText(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    initAdapter();
    // The first load asks for page 0 and must come after initAdapter, which creates
    // newsRefreshHelper.
    onRefreshData(0, newsRefreshHelper.getPageSize());
    GradientDrawableHelper.whit(tvWriteComment)
        .setCornerRadius(MBADimension.dip2px(2.0F))
        .setColor(R.color.bg_white_e7);
    tvWriteComment.setOnClickListener(this);
    llEmpty.setOnClickListener(this);
  }

  @Override
  protected int layoutId() {
    return R.layout.news_comment_activity;
  }

  /**
   * 1.设置空界面页面
   */
  private void setEmptyLayout() {
    // Runs after every response, success or failure, so the empty view reflects the adapter's
    // current list.
    if (newsCommentAdapter.getDataList().size() == 0) {
      llEmpty.setVisibility(View.VISIBLE);
      mRecycler.setVisibility(View.GONE);
    } else {
      llEmpty.setVisibility(View.GONE);
      mRecycler.setVisibility(View.VISIBLE);
    }
  }

  private void initAdapter() {
    MBARefreshLayout ptrClassicFrameLayout = findViewById(R.id.ptrFrame);
    mRecycler = findViewById(R.id.recycler);
    mRecycler.setLayoutManager(new LinearLayoutManager(context));
    newsRefreshHelper = new MBARefreshHelper<>(ptrClassicFrameLayout, this, true);
    newsCommentAdapter = new NewsCommentAdapter();

    mRecycler.setAdapter(newsCommentAdapter);
    newsCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // When needLogin() returns true, the reply popup is not opened.
        if (MbaApp.needLogin()) return;
        NewsArticleCommentModel newsArticleCommentModel = (NewsArticleCommentModel) newsCommentAdapter.getDataList().get(position);
        String hint = StringFog.decrypt(new byte[]{},
            new byte[]{}) + newsArticleCommentModel.getUsername()
            + StringFog.decrypt(new byte[]{}, new byte[]{});
        String content = null;
        // The draft is restored only when the same user is tapped again. For example: reply to A,
        // type text, dismiss, then tap A again, and the text returns. Tapping B instead opens an
        // empty box. replyUserId is updated only after the popup is shown, so the comparison uses
        // the previous target.
        if (!TextUtils.isEmpty(replyUserId)
            && replyUserId.equals(newsArticleCommentModel.getUser_id())
            && !TextUtils.isEmpty(replyContent)) {
          content = replyContent;
        }
        showPopHelper(hint, content);
        replyUserId = newsArticleCommentModel.getUser_id();
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.ll_empty:
    case R.id.emoji_edittext_comment:
      if (MbaApp.needLogin()) return;
      // A draft left from a reply is dropped so it does not appear in a top-level comment. Setting
      // replyUserId to null marks the next dismissed text as a top-level draft.
      if (!TextUtils.isEmpty(replyUserId)) {
        replyContent = null;
      }
      showPopHelper(null, replyContent);
      replyUserId = null;
      break;
    }
  }

  @Override
  public void onRefreshData(int pageNum, int pageSize) {
    getNewsComment(pageNum, pageSize);
  }

  private void getNewsComment(int pageNum, int pageSize) {
    newsService.action_listCommentArticle(mId, pageNum, pageSize, new MBAUICallback<NewsArticleCommentModel>() {
      @Override
      public void onFailure(int status, String msg) {
        MBAToast.show(msg);
        setEmptyLayout();
      }

      @Override
      public void onSuccess(Boolean status, List<NewsArticleCommentModel> list) {
        // The fetched page goes through the refresh helper into the adapter before the empty check
        // reads the adapter's list.
        newsRefreshHelper.setSetData(newsCommentAdapter, list);
        setEmptyLayout();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Every back press returns result code 4372 to the caller before finishing.
    setResult(4372);
    finish();
  }

  private void showPopHelper(String hint, String content) {
    NewsEditPopHelper.with(context)
        .setId(mId)
        .setHint(hint)
        .setContent(content)
        .show()
        .seOnEditCompleteListener(new NewsEditPopHelper.OnEditCompleteListener() {
          @Override
          public void onDismiss(String s) {
            // Whatever text is in the box when the popup closes becomes the draft used by the next
            // popup.
            replyContent = s;

          }

          @Override
          public void onEditComplete(String s) {
            // Non-empty text passed here is shown as a toast. Empty text triggers an automatic
            // refresh of the list.
            if (!TextUtils.isEmpty(s)) {
              MBAToast.show(s);
            } else {
              newsRefreshHelper.auroRefresh();
            }
          }
        });
  }
}
