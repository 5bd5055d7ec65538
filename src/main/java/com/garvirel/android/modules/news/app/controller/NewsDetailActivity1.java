/*
 * Shows one news article by id. initView reads the id from the route parameters, shows a progress
 * dialog and fetches the full article info without cache. On success the callback stores
 * newsInfoModel; initData then fills the author, source and statement views and loads the article
 * URL into a NewsWebView, setArticleInfo seeds the bottom bar counts, and the collect state is
 * queried. When the page finishes, JsCallBack builds the tags, the recommendation lists and the
 * comment section, and requests the first comment page, so the comment views and adapter exist
 * only after that point. Bottom bar actions go through WebBottomView, which reports back through
 * isCollect, click and refreshComment, while an optional audio version is fetched into
 * materialListModel and revealed by a one-time animation.
 */
package com.garvirel.android.modules.news.app.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocRecommendAdapter;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.ke.app.fragment.MiniPlayFragment;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.ImgAlbum;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.adapter.BrilliantNewsAdapter;
import com.garvirel.android.modules.news.app.adapter.NewsCommentAdapter;
import com.garvirel.android.modules.news.app.model.NewsArticleCommentModel;
import com.garvirel.android.modules.news.app.model.NewsAudioModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.android.modules.news.app.service.NewsURLStringManager;
import com.garvirel.android.modules.news.app.view.NewDetailTagFlowLayout;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.android.modules.wiki.app.callback.OnZanClickListener;
import com.garvirel.android.modules.wiki.app.callback.WIkiWebviewCallBack;
import com.garvirel.android.modules.wiki.app.model.ArticalInfoModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.android.modules.wiki.app.view.WebBottomView;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the activity reachable through the router table; MBARouterManager.open calls elsewhere use
 * such paths.
 */
@Route(path = "")
public class NewsDetailActivity1 extends MBABaseActivity implements View.OnClickListener, WikiVipScrollView.ScrollViewListener, OnMBARefreshListener,OnZanClickListener
{

	/**
	 * Bottom action bar built in initWidget; it handles like, collect, share and comment, and
	 * receives article counts and collect state from this activity.
	 */
	private WebBottomView bottomHelper;
	/**
	 * True until the first onPageFinish, which clears it and reloads the web view once; later page
	 * finishes skip the reload.
	 */
	private boolean isReload= true;
	private MBARefreshLayout refreshLayout;
	private TextView tvOriginalSource;
	private TextView tvContent;
	private ImageView ivWXF;
	private ImageView ivSinaWb;
	private ImageView ivWX;
	private RelativeLayout rlWeb;
	private TextView tvStatement;
	/**
	 * Collect state as a string, written by isCollect or initCollectData; setMorePop compares it
	 * to pick the collected or uncollected icon, and it stays null until one of those runs.
	 */
	private String hasCollect;
	private NewsService newsService;
	private String articleId;
	private RelativeLayout rlNetError;
	private ImageView ivAuthorHead;
	private TextView tvAuthorContent;
	private TextView tvAuthorName;
	/**
	 * Image list string pushed from the page through setImageList; showImage returns early while
	 * it is null or empty.
	 */
	private String imageList;
	private ConstraintLayout clAuthor;

	/**
	 * Set only in the getArticleInfo success callback; initData, setArticleInfo, onPageFinish,
	 * click and the menu actions read it without a null check, while doClickShare checks for null
	 * first.
	 */
	private NewsInfoModel newsInfoModel;
	private TextView tvLike;
	private ConstraintLayout clLike;
	private ConstraintLayout clComment;
	/**
	 * Paging helper over the refresh layout; pull-to-refresh stays off, and onScrollChanged
	 * switches load-more on and off. Further pages arrive through onRefreshData.
	 */
	private MBARefreshHelper<NewsArticleCommentModel> refreshHelper;
	private RecyclerView recyclerNews;
	/**
	 * The comment adapter, recycler, empty view and header text are assigned in onPageFinish, not
	 * initWidget, so setEmptyLayout and onScrollChanged depend on that callback having run.
	 */
	private NewsCommentAdapter newsCommentAdapter;
	private View vCommentEmpty;
	private WikiVipScrollView scrollView;
	private NewsWebView mWebView;
	private ToolBarManager toolBarManager;
	private ImageView iv_audio;
	private ConstraintLayout cl_audio_news_detail;
	private NewDetailTagFlowLayout flowLayout;

	/**
	 * Guards entranceAnim so the audio entrance plays at most once per activity, even when a
	 * refresh fetches the audio details again.
	 */
	private boolean isNeedAnimal = true;
	/**
	 * Filled by getAudioDetail and handed to the player by the toolbar audio click; the same
	 * instance is reused across reloads.
	 */
	private MaterialListModel materialListModel = new MaterialListModel();

	/**
	 * Views and listeners are bound before newsService is looked up and the first load starts,
	 * because the load callbacks touch those views.
	 */
	@Override
	protected void initView()
	{
		toolBarManager = ToolBarManager.with(context);
		CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
		MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
		// Article id used by every service call and visit log here: details, stats, comments,
		// audio and collect routing.
		articleId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

		MiniPlayFragment.isComeToPlayActivity = true;
		iv_audio = findViewById(R.id.iv_news_audio);
		cl_audio_news_detail = findViewById(R.id.cl_audio_news_detail);
		initWidget();
		initListener();

		newsService = BeanContext.getBean(NewsService.class);
		// Hidden again in both getArticleInfo callbacks.
		MBALoadingDialog.showProgressDialog(context);
		getArticleInfo(MBAHttpCachePolicy.NO_CACHE);
	}

	/**
	 * 收藏回调返回
	 */
	@Override
	public void isCollect(boolean isCollect)
	{
		// Turns the bottom bar's boolean collect state into the same string form that
		// initCollectData stores, so setMorePop can read either source.
		if (isCollect)
		{
			hasCollect= StringFog.decrypt(new byte[]{}, new byte[]{});
		}else
		{
			hasCollect= StringFog.decrypt(new byte[]{}, new byte[]{});
		}
	}

	@Override
	protected int layoutId()
	{
		return R.layout.fragment_news_detail1;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on the result code set by the launched screen, not on the request code: 4369
		// re-queries collect state, 4372 refreshes the comment count and 4373 replays read markers
		// into the page.
		switch (resultCode)
		{
			case 4369:
			{
				initCollectData(newsInfoModel.getId());
				break;
			}
			case 4372:
			{
				queryCommentNum();
				break;
			}

			case 4373:
				// Each returned index is wrapped between two fixed strings and passed to loadUrl,
				// one call per index; a list of three indexes gives three calls.
				ArrayList<String> hasReadIndexList = data.getStringArrayListExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
				for(String index:hasReadIndexList)
				{
					mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) +  index + StringFog.decrypt(new byte[]{}, new byte[]{}));
				}
				break;
		}

	}

	/**
	 * 查询评论数
	 */

	private void queryCommentNum()
	{
		// Fetches fresh stats for the article and passes them to the bottom bar; on failure
		// nothing happens, so the previous counts stay on screen.
		newsService.action_getArticleStats(articleId, new MBAUICallback<ArticalInfoModel>()
		{

			@Override
			public void onFailure(int i, String s)
			{

			}

			@Override
			public void onSuccess(Boolean aBoolean, ArticalInfoModel articalInfoModel)
			{
				bottomHelper.setArticalInfo(articalInfoModel);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Configures the base activity before super.onCreate: no shared base layout, no bottom
		// fragment, and orientation changes allowed only on tablets.
		isUseBaseLayout = false;
		isShowBottomFragment = false;
		if(MBAAppUtils.isTabletDevice()){
			isOrientationEnable = true;//是平板设备
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		try
		{
			// Blanks the page and history, detaches the view from rlWeb, then destroys it and
			// nulls the field so later code finds no WebView.
			if (mWebView != null)
			{
				mWebView.loadDataWithBaseURL(null, "", StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null);
				mWebView.clearHistory();
				rlWeb.removeView(mWebView);
				mWebView.destroy();
				mWebView = null;
			}
			// Stops the visit timer so its onFinish cannot log after teardown.
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}

		}catch (IllegalArgumentException e) {
			ByteArrayOutputStream outStr = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(outStr));
			String log = outStr.toString();
			appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + log);
		}
		super.onDestroy();
	}

	/**
	 * Builds the overflow menu from type-2 SectionModel entries, each with a label and an icon;
	 * the click handler matches item.getDate() against fixed strings, so entries and branches must
	 * stay in step.
	 */
	private void setMorePop()
	{
		List<SectionModel> dataList = new ArrayList<>();
		dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.news_share));
		// Shows the collected icon only when hasCollect equals the collected value; null or any
		// other value shows the uncollected icon.
		if(hasCollect!=null&&hasCollect.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
			dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.news_collect));
		}else{
			dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.news_uncollect));
		}
		// Both branches use the same icon and differ only in label, which reflects the current
		// link setting.
		if(MBALanguageUtil.isCloseSuperLink()){
			dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.news_open));
		}else{
			dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.news_open));
		}
		dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.news_refresh));
		dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.news_backtotop));
		dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.news_go_down));

		NormalWithIconPopHelper.with(context)
			.setTestSize()
			.setDataList(dataList)
			.show()
			.setOnSectionModelClickListener(new OnSectionModelClickListener()
			{
				@Override
				public void click(SectionModel item)
				{
					// A null item is ignored; any date matching no branch also does nothing.
					if (item == null)
						return;
					String date = item.getDate();
					if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
					{
						bottomHelper.doClickShare();
					}
					else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
					{
						bottomHelper.clickToCollect();
					}
					else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
						|| date.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
					{
						// Flips the stored link setting and tells the page through loadUrl which
						// mode is now active.
						if(MBALanguageUtil.isCloseSuperLink()){
							MBALanguageUtil.setCloseSuperLink(false);
							mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
						}else{
							MBALanguageUtil.setCloseSuperLink(true);
							mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
						}
					}
					else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
					{
						// Scrolls to the top first, then reloads article info without cache; that
						// success path reruns initData, which reloads the page.
						scrollToTop();
						getArticleInfo(MBAHttpCachePolicy.NO_CACHE);
					}
					else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
					{
						int fontSize = MBALanguageUtil.getFontSize();
						// Passes the saved font size into the page, wrapped between two fixed
						// strings.
						mWebView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}) + fontSize + StringFog.decrypt(new byte[]{}, new byte[]{}));
					}
					else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
					{
						Map<String, Object> params = new HashMap<>();
						// Opens another route with the article id, a fixed value and the title.
						params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), newsInfoModel.getId());
						params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
						params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), newsInfoModel.getTitle());
						MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
					}
					else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
					{
						// Closes every activity except the main one.
						MBAContextManager.getInstance().finishActivityExceptMain();
					}
				}
			});
	}

	private void initData()
	{
		// The source link appears only for a non-empty source; otherwise it stays as the layout
		// defines it, although initListener already set its click listener.
		if(!TextUtils.isEmpty(newsInfoModel.getSource())){
			tvOriginalSource.setVisibility(View.VISIBLE);
			tvOriginalSource.setOnClickListener(this);
		}
		// The author card is shown only when an author object exists, with a rounded 8 dp white
		// background and a circular avatar.
		if(newsInfoModel.getAuthor() != null){
			GradientDrawableHelper.whit(clAuthor)
				.setColor(R.color.white)
				.setCornerRadius(MBADimension.dip2px(8));
			clAuthor.setVisibility(View.VISIBLE);
			ImageLoader.load(newsInfoModel.getAuthor().getAuthor_avatar()).isCircle()
				.placeholder(R.mipmap.img_default).setBorder(1, ContextCompat.getColor(context, R.color.bb)).into(ivAuthorHead);
			tvAuthorName.setText(newsInfoModel.getAuthor().getAuthor_name());
			tvAuthorContent.setText(newsInfoModel.getAuthor().getAuthor_intro());
		}

		//声明
		tvStatement.setText(newsInfoModel.getStatement());
		tvStatement.setVisibility(View.VISIBLE);
		bottomHelper.setOnZanClickListener(this);

		// Loads the article body; JsCallBack.onPageFinish runs when it completes and builds the
		// rest of the screen.
		mWebView.loadUrl(newsInfoModel.getContent_url_app());

		// setOnLongClickListener replaces any earlier listener, so reloads do not stack handlers.
		mWebView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View view)
			{
				WebView.HitTestResult result = mWebView.getHitTestResult();
				if (null == result) {
					return false;
				}

				int type = result.getType();
				// Long-pressing an image opens an album route for result, with that single image
				// URL serialized as a one-element JSON list; returning true consumes the press.
				if (type == WebView.HitTestResult.IMAGE_TYPE) {
					String url = result.getExtra();
					//long click : select picture
					ImgAlbum imgAlbum = new ImgAlbum();
					imgAlbum.setId(StringFog.decrypt(new byte[]{}, new byte[]{}));
					imgAlbum.setSrc(url);
					List<ImgAlbum> list = new ArrayList<>();
					list.add(imgAlbum);
					String json = MBAJsonUtils.objectToString(list);
					Map<String, Object> params = new HashMap<>();
					params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), json);
					params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					MBARouterManager.getInstance().openForResult(context ,StringFog.decrypt(new byte[]{}, new byte[]{}), params);
					return true;
				} else if(type == WebView.HitTestResult.SRC_ANCHOR_TYPE){ // 超链接
					MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
					String url = result.getExtra();
					MBAViewUtil.copyData(context,url);
				}
				return false;
			}
		});
	}

	private void scrollToTop()
	{
		// Also sets the bottom bar comment icon to the state that onScrollChanged uses while the
		// comment header's top is clipped.
		scrollView.scrollTo(0,0);
		bottomHelper.setCommentIcon(true);
	}

	private void getCommentList(int start, int limit)
	{
		// Both outcomes end in setEmptyLayout; on success the page goes to
		// refreshHelper.setSetData together with the adapter, and on failure the message is
		// toasted first.
		newsService.action_listCommentArticle(articleId, start, limit,new MBAUICallback<NewsArticleCommentModel>()
		{
			@Override
			public void onFailure(int code, String msg)
			{
				MBAToast.show(msg);
				setEmptyLayout();
			}

			@Override
			public void onSuccess(Boolean aBoolean, List<NewsArticleCommentModel> newsArticleCommentModels)
			{
				refreshHelper.setSetData(newsCommentAdapter,newsArticleCommentModels);
				setEmptyLayout();
			}
		});
	}

	private void setEmptyLayout(){
		// Decides on the adapter's whole list, not the last page: an empty list shows the
		// placeholder, whose click starts a new top-level comment, and otherwise the list is
		// shown.
		if (newsCommentAdapter.getDataList().size() == 0)
		{
			vCommentEmpty.setOnClickListener(this);
			vCommentEmpty.setVisibility(View.VISIBLE);
			recyclerNews.setVisibility(View.GONE);
		} else
		{
			vCommentEmpty.setVisibility(View.GONE);
			recyclerNews.setVisibility(View.VISIBLE);
		}
	}

	private void initListener()
	{
		rlNetError.setOnClickListener(this);
		ivWX.setOnClickListener(this);
		ivWXF.setOnClickListener(this);
		ivSinaWb.setOnClickListener(this);
		clLike.setOnClickListener(this);
		tvOriginalSource.setOnClickListener(this);
		// Scroll events feed onScrollChanged, which controls load-more and the comment icon.
		scrollView.setScrollViewListener(this);
		iv_audio.setOnClickListener(this);
		cl_audio_news_detail.setOnClickListener(this);
	}

	private void initWidget()
	{

		refreshLayout = findViewById(R.id.refresh_layout);
		scrollView = findViewById(R.id.scroll_view);
		tvAuthorName = findViewById(R.id.tv_author_name);
		tvAuthorContent = findViewById(R.id.tv_author_content);
		ivAuthorHead = findViewById(R.id.iv_author_head);
		tvStatement = findViewById(R.id.tv_statement);//声明

		ivWX = findViewById(R.id.iv_wx);
		ivWXF = findViewById(R.id.iv_wx_friend);
		ivSinaWb = findViewById(R.id.iv_wb_sina);
		clLike = findViewById(R.id.cl_news_like);
		tvLike = findViewById(R.id.tv_news_like);//点赞
		rlWeb = findViewById(R.id.rl_web);
		rlNetError = findViewById(R.id.rl_error);
		tvOriginalSource = findViewById(R.id.tv_source);
		clAuthor = findViewById(R.id.cl_author);
		flowLayout = findViewById(R.id.flowLayout);
		// Pull-to-refresh and load-more both start disabled; only onScrollChanged turns load-more
		// on.
		refreshHelper = new MBARefreshHelper<>(refreshLayout, this,true);
		refreshHelper.setRefreshEnable(false);
		refreshHelper.setLoadMoreEnable(false);

		// Must exist before any load callback runs, since the getArticleInfo success path uses it.
		bottomHelper = new WebBottomView(this);

		// The WebView is built in code with JsCallBack as its page bridge, and is inserted at
		// index 0 so it is drawn beneath rlWeb's other children.
		mWebView = new NewsWebView(context,new JsCallBack());
		rlWeb.addView(mWebView,0);

	}

	/**
	 * Decodes Base64 with default flags and builds the text with the platform default charset; for
	 * example, "aGk=" gives "hi".
	 */
	private String getContent(String content) {
		byte[] data = Base64.decode(content, Base64.DEFAULT);
		String text = new String(data);
		return text;
	}
	/**
	 * 获取文章详情
	 *
	 */
	public void getArticleInfo(MBAHttpCachePolicy policy)
	{
		// Failure swaps the scroll view for the network error panel, whose click calls this method
		// again; success reverses that.
		newsService.action_getArticleAllInfo(articleId, policy, new MBAUICallback<NewsInfoModel>()
		{
			@Override
			public void onFailure(int code, String msg)
			{
				MBALoadingDialog.hideProgressDislog();
				rlNetError.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
			}
			@Override
			public void onSuccess(Boolean aBoolean, NewsInfoModel newsInfoModel)
			{
				MBALoadingDialog.hideProgressDislog();
				rlNetError.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				// Stored before the calls below, because they read the field rather than the
				// parameter.
				NewsDetailActivity1.this.newsInfoModel = newsInfoModel;
				// Audio details are fetched only when an audio URL is present; otherwise the
				// toolbar audio icon is hidden.
				if (!TextUtils.isEmpty(newsInfoModel.getAudio_url()))
				{
					getAudioDetail();
				} else
				{
					toolBarManager.isShowIvAudio(false);
				}
				initData();
				setArticleInfo();
				bottomHelper.setNewsInfoModel(newsInfoModel);
				// Collect state is queried again after every successful load.
				initCollectData(newsInfoModel.getId());

			}
		});
	}

	public void initCollectData(String id)
	{
		// Skipped for guests, which leaves hasCollect and the bar's collect state unchanged.
		if (!MBAAccountHelper.isLogin())
		{
			return;
		}
		BeanContext.getBean(MainService.class).hasCollect(id, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>()
		{
			@Override
			public void onSuccess(Boolean aBoolean, NormalDataModel normalDataModel)
			{
				// The server value is stored as-is and given to the bottom bar; failures are
				// ignored.
				hasCollect = normalDataModel.getHas_collect();
				bottomHelper.initCollectData(normalDataModel.getHas_collect());
			}

			@Override
			public void onFailure(int code, String msg)
			{

			}
		});
	}

	/**
	 * Visit timer of 30 s with 1 s ticks that do nothing. onResume starts it and onPause cancels
	 * it, and each start counts the full 30 s again, so only an unbroken 30 s in the foreground
	 * reaches onFinish, which logs a second visit with the extra true flag.
	 */
	private CountDownTimer timer = new CountDownTimer(30000, 1000)
	{
		@Override
		public void onTick(long millisUntilFinished)
		{

		}

		@Override
		public void onFinish()
		{
			timer.cancel();
			DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}),articleId,true);
		}
	};

	private void setArticleInfo(){
		// Logs a visit on each successful load, refreshes included.
		DocDataHelper.appVisitLog(StringFog.decrypt(new byte[]{}, new byte[]{}), articleId);

		ArticalInfoModel articalInfoModel = new ArticalInfoModel();

		articalInfoModel.setTime(newsInfoModel.getCreatetime());
		// An empty count becomes 0 and any other value is parsed; for example, "12" gives 12 and
		// "" gives 0.
		articalInfoModel.setComments(TextUtils.isEmpty(newsInfoModel.getComments()) ? 0 :
			Integer.parseInt(newsInfoModel.getComments()));
		articalInfoModel.setVotes(TextUtils.isEmpty(newsInfoModel.getVotes()) ? 0 :
			Integer.parseInt(newsInfoModel.getVotes()));

		bottomHelper.setArticalInfo(articalInfoModel);
	}

	/**
	 * Reloads comments from offset 0, using refreshHelper's page size.
	 */
	@Override
	public void refreshComment()
	{
		//刷新第一页评论数据
		getCommentList(0, refreshHelper.getPageSize());
	}

	/**
	 * 点赞数
	 * @param isAdd 是否切换为已点赞样式
	 * @param isNotCheck 是否"未标点过"
	 */
	@Override
	public void click(boolean isAdd, boolean isNotCheck)
	{
		// Starts from the count stored in newsInfoModel, not from the displayed text, so the shown
		// value is the stored count plus at most one; with votes "41" and isNotCheck true it shows
		// 42, and repeated calls still show 42.
		int likeValue = Integer.parseInt(newsInfoModel.getVotes());
		//需要重刷界面的情况
		if (isAdd)
		{
			// isAdd only restyles the icon and the text colour; the count depends only on
			// isNotCheck.
			MBAViewUtil.drawableTop(tvLike,R.drawable.shape_like_plase);
			tvLike.setTextColor(ContextCompat.getColor(context, R.color.mt8));
		}
		if (isNotCheck)
		{
			likeValue = likeValue+1;
		}
		tvLike.setText(MBAStringUtils.parseCommentNum(String.valueOf(likeValue)));
	}


	/**
	 * Page bridge handed to NewsWebView; its callbacks drive the page-dependent setup of this
	 * activity, and several are left empty.
	 */
	public class JsCallBack extends WIkiWebviewCallBack
	{

		@Override
		public void onLoadError()
		{

		}

		@Override
		public void onPageFinish(String url)
		{
			// The first finished load triggers one reload; the setup below runs on that finish, on
			// the reload's finish and on every later finish.
			if (isReload)
			{
				isReload = false;

				mWebView.reload();
			}

			// Attaches the toolbar handlers: the setting icon opens setMorePop, and the audio icon
			// saves and plays materialListModel.
			toolBarManager.setIvSetting(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					setMorePop();
				}
			}, R.drawable.share_icon_more)
				.setIvAudio(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						//保存本地数据
						KePlayDataHelper.saveCurPlayMaterial(materialListModel);
						MBAPlayer.get().setPlaySource(materialListModel);
					}
				});


			String str = newsInfoModel.getTags();
			// The tag string is split on a fixed separator, and the flow layout is shown whenever
			// split returns any element.
			String[] items = str.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
			if (items.length > 0)
			{
				flowLayout.setVisibility(View.VISIBLE);
				List<String> tagList = Arrays.asList(items);
				flowLayout.setAdapter(tagList);
			}
			// The related-articles section appears only for a non-empty list; its items become
			// NewsInfoModel objects by serializing to JSON and parsing back.
			if (newsInfoModel.getTopics_articles() != null  && newsInfoModel.getTopics_articles().size() > 0) {
				//全网相关推荐
				findViewById(R.id.bluecircle_line_1).setVisibility(View.VISIBLE);
				// 全网相关推荐
				findViewById(R.id.clblue).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the section header goes to the news list through clickMoreNews.
						clickMoreNews();
					}
				});
				View tvWL = findViewById(R.id.include_videolist_title);
				TextView tvtitle = tvWL.findViewById(R.id.tv_other_articles);
				tvtitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
				BrilliantNewsAdapter listAdapter = new BrilliantNewsAdapter();
				RecyclerView rvWL = findViewById(R.id.rv_whole_article);
				rvWL.setLayoutManager(new LinearLayoutManager(context));
				rvWL.addItemDecoration(new LineItemDivider());
				listAdapter.isFromNews(true);
				rvWL.setAdapter(listAdapter);
				rvWL.setFocusable(false);
				List<NewsInfoModel> brilliantList = MBAJsonUtils.jsonToList(MBAJsonUtils.objectToString(newsInfoModel.getTopics_articles()),NewsInfoModel.class);
				listAdapter.setDataList(brilliantList);
			}
			//智能推荐
			if(newsInfoModel.getDoc_recommend() != null && newsInfoModel.getDoc_recommend().size() > 0){
				//智能推荐
				findViewById(R.id.bluecircle_line_2).setVisibility(View.VISIBLE);
				// The recommendation section is built the same way from doc_recommend, which is
				// passed directly without conversion.
				View includeAR = findViewById(R.id.include_articleRecommend);
				TextView tvAR = includeAR.findViewById(R.id.tv_other_articles);
				tvAR.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
				DocRecommendAdapter dcAdapter = new DocRecommendAdapter();
				RecyclerView rvDC = findViewById(R.id.rv_dc_recommend);
				rvDC.setLayoutManager(new LinearLayoutManager(context));
				rvDC.setAdapter(dcAdapter);
				rvDC.addItemDecoration(new LineItemDivider());
				dcAdapter.isFromNews(true);
				dcAdapter.setDataList(newsInfoModel.getDoc_recommend());
				rvDC.setFocusable(false);
			}
			//评论区域显示
			clComment = findViewById(R.id.cl_comment);
			// The comment views and a new adapter are bound again on every page finish, replacing
			// the previous adapter, and then the first page is requested.
			tvContent = findViewById(R.id.include_comment).findViewById(R.id.tv_other_articles);
			vCommentEmpty = findViewById(R.id.news_no_comment);
			recyclerNews = findViewById(R.id.rv_news_comment);
			recyclerNews.setFocusable(false);//设置默认不选中
			TextView tvComment = findViewById(R.id.tv_no_comment);
			tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
			tvContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
			clComment.setVisibility(View.VISIBLE);
			recyclerNews.setLayoutManager(new LinearLayoutManager(context));
			newsCommentAdapter = new NewsCommentAdapter();
			recyclerNews.setAdapter(newsCommentAdapter);
			// Tapping a comment replies to that comment; the empty-view click passes null, which
			// starts a top-level comment.
			newsCommentAdapter.setOnItemClickListener(new OnItemClickListener()
			{
				@Override
				public void onItemClick(View view, int position)
				{
					//判断是否在原评论上回复，若是评论，传null值
					NewsArticleCommentModel comment = newsCommentAdapter.getDataList().get(position);
					bottomHelper.writeComment(comment);
				}
			});
			getCommentList(0,refreshHelper.getPageSize());


			// The bottom bar's scroll-to-top request reuses scrollToTop, which also updates the
			// comment icon.
			bottomHelper.setOnScrollToTopListener(new WebBottomView.OnScrollToTopListener()
			{
				@Override
				public void scroll()
				{
					scrollToTop();
				}
			});

			findViewById(R.id.ll_about_content).setVisibility(View.VISIBLE);

		}

        @Override
        public void showCatalogList(String catalogJson) {

        }

        @Override
        public void showCurCatalog(String catalogCode, String headerId) {

        }

        @Override
        public void onPageStart()
		{

		}

		@Override
		public void getCatalogList(List<WikiCatalogModel> data)
		{

		}

		@Override
		public void setPageInfo(WebPageInfoModel info)
		{

		}

		@Override
		public void showImage(String imageUrl)
		{
			// Opens the image viewer route for result with the tapped URL, the whole list and a
			// fixed flag; it does nothing until setImageList has supplied a list.
			if(TextUtils.isEmpty(imageList)){
				return;
			}
			Map<String, Object> params = new HashMap<>();
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imageUrl);
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), imageList);
			params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
			MBARouterManager.getInstance().openForResult(context ,StringFog.decrypt(new byte[]{}, new byte[]{}), params);

		}

		@Override
		public void setImageList(String imageList)
		{
			NewsDetailActivity1.this.imageList = imageList;
		}


		/**
		 * 打开app
		 * @param json
		 */
		@Override
		public void openApp(String json)
		{
			// Reads a nested string from the JSON. When that string is empty or contains a fixed
			// marker, the whole JSON is dispatched as ad data through ClickDistributeHelper;
			// otherwise the user confirms in an AskDialog first.
			String url = MBAJsonUtils.toJSONObject(json)
				.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}))
				.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
			if (TextUtils.isEmpty(url) || url.contains(StringFog.decrypt(new byte[]{}, new byte[]{})))
			{
				ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(json).click();
			} else
			{
				AskDialog askDialog = AskDialog.with(context);
				askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
				askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
				askDialog.setOnRightClick(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// Dismisses the dialog, then starts an activity for the parsed URI with a
						// fixed action string.
						askDialog.dismiss();
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), uri);
						startActivity(intent);
					}
				}).show();
			}

		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Cancels the visit timer so time spent in the background does not count.
		if (timer != null)
		{
			timer.cancel();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Restarts the timer from a full 30 s on each resume.
		if (timer != null)
		{
			timer.start();
		}
	}


	@Override
	public void onBackPressed()
	{
		// When the main activity has not been created, opens a fixed route and finishes; otherwise
		// steps the web view back if it has history. finish is then called on every path.
		if (!MBAContextManager.getInstance().isMainCreate())
		{
			MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
			finish();
		} else if (mWebView.canGoBack())
		{
			mWebView.goBack();
		}
		finish();
	}

	@Override
	public void onClick(View v)
	{
		Map<String, Object> params;
		// The three share icons call doClickShare with WEIXIN_CIRCLE, WEIXIN and QQ in turn; the
		// other ids go to the bottom bar or to routes.
		switch (v.getId())
		{
			case R.id.iv_wx_friend://发送到微信朋友圈
				doClickShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.iv_wx://发送到微信
				doClickShare(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.iv_wb_sina:
				doClickShare(SHARE_MEDIA.QQ);
				break;
			case R.id.cl_news_like:
				bottomHelper.clickToZan();
				break;
			case R.id.news_no_comment:
				bottomHelper.writeComment(null);
				break;
			case R.id.tv_source:
				 // Opens a route with the article's source value.
				 params = new HashMap<>();
				params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), newsInfoModel.getSource());
				MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
				break;
			case R.id.iv_news_audio:
			case R.id.cl_audio_news_detail:
				 // The audio icon and its container open the same route with the article id.
				 params = new HashMap<>();
				params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), articleId);
				MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
				break;
			case R.id.rl_error:
				// The error panel retries the load without cache.
				getArticleInfo(MBAHttpCachePolicy.NO_CACHE);
				break;
		}
	}

	/**
	 * 分享
	 * @param media  分享平台
	 */
	private void doClickShare(SHARE_MEDIA media)
	{
		// Does nothing until article info has loaded. The shared link joins the news host, a fixed
		// path and the article id, and carries the title, summary and original image.
		if (newsInfoModel != null)
		{
			String url = NewsURLStringManager.getBaseNewsHost() + StringFog.decrypt(new byte[]{}, new byte[]{})
				+ newsInfoModel.getId();
			String title = newsInfoModel.getTitle();
			String content = newsInfoModel.getSummary();
			String icon = newsInfoModel.getImageoriginal();
			UmengUtil.shareContent(context, url,icon, title, content, media);//跳转到分享界面
		}
	}

	private void clickMoreNews()
	{
		// If a NewsListActivity already exists, this activity finishes instead of opening a second
		// list; otherwise the list route is opened.
		if (MBAContextManager.getInstance().isCreate(NewsListActivity.class))
		{
			finish();
		} else
		{
			MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onScrollChanged(int x, int y, int oldY, int oldX)
	{
		// Nothing to track until onPageFinish has created the comment header.
		if(tvContent == null){
			return;
		}
		Rect outRect = new Rect();
		tvContent.getLocalVisibleRect(outRect);
		// A positive top in the header's local visible rect means its upper part is clipped. That
		// case disables load-more and sets the comment icon to true; any other value enables
		// load-more and sets the icon to false.
		if (outRect.top > 0){
			refreshHelper.setLoadMoreEnable(false);
			bottomHelper.setCommentIcon(true);
		}else{
			refreshHelper.setLoadMoreEnable(true);
			bottomHelper.setCommentIcon(false);
		}
	}

	@Override
	public void onRefreshData(int start, int limit)
	{
		// Load-more requests from refreshHelper reach getCommentList with their offset and limit.
		getCommentList(start, limit);
	}

	/**
	 * 获取音频的详情
	 */
	private void getAudioDetail()
	{
		// Looks up its own NewsService instance instead of using the field.
		NewsService newsService = BeanContext.getBean(NewsService.class);
		newsService.getAudioDetail(articleId, new MBAUICallback<NewsAudioModel>()
		{
			@Override
			public void onFailure(int i, String s)
			{
				// On failure the toolbar audio icon is hidden.
				toolBarManager.isShowIvAudio(false);
			}

			@Override
			public void onSuccess(Boolean aBoolean, NewsAudioModel newsAudioModel)
			{
				// A null result changes nothing, so the icon keeps whatever state it had.
				if (newsAudioModel != null)
				{
					materialListModel.setPlayType(StringFog.decrypt(new byte[]{}, new byte[]{}));
					materialListModel.setMedia_type(StringFog.decrypt(new byte[]{}, new byte[]{}));
					materialListModel.setImage(newsAudioModel.getAudio_image());
					materialListModel.setTeacherAvatar(newsAudioModel.getAudio_logo());
					materialListModel.setId(newsAudioModel.getAudio_article_id());
					materialListModel.setSource(newsAudioModel.getAudio_url());
					materialListModel.setTitle(newsAudioModel.getAudio_title());
					// The same duration fills both the audition and the total time.
					materialListModel.setAudition(newsAudioModel.getAudio_duration());//试听
					materialListModel.setTotal_time(newsAudioModel.getAudio_duration());//全部
					toolBarManager.isShowIvAudio(true);
					//加载图片
					ImageLoader.load(newsAudioModel.getAudio_logo()).isCircle()
						.placeholder(R.mipmap.img_default).setBorder(1, ContextCompat.getColor(context, R.color.bb)).into(iv_audio);
					// Runs after the model is filled and the icon loaded; isNeedAnimal limits it
					// to one run.
					entranceAnim();
				}
			}
		});
	}

	/**
	 * 进入动画
	 */
	private void entranceAnim()
	{
		if (!isNeedAnimal)
		{
			return;
		}
		// Cleared before the animation starts, so a second fetch cannot replay it.
		isNeedAnimal = false;
		cl_audio_news_detail.setVisibility(View.VISIBLE);
		// Animates a property named by a fixed string to -dip2px(30), then animates a second
		// fixed-name property back to 0, each over 1 s.
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(cl_audio_news_detail,  StringFog.decrypt(new byte[]{}, new byte[]{}), -MBADimension.dip2px(30));
		oa1.setDuration(1 * 1000);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(cl_audio_news_detail, StringFog.decrypt(new byte[]{}, new byte[]{}), 0f);
		oa2.setDuration(1 * 1000);
		AnimatorSet animatorSet = new AnimatorSet();
		// play(oa2).after(oa1) runs oa1 first, so the whole entrance takes 2 s.
		animatorSet.play(oa2).after(oa1);
		animatorSet.start();
		// When the set ends, the audio icon becomes visible at 0.95 alpha.
		animatorSet.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				iv_audio.setVisibility(View.VISIBLE);
				iv_audio.setAlpha(0.95f);
			}
		});
	}

}
