/*
 * Binds wiki audio search and home results of several row kinds into one RecyclerView. View type 1
 * shows a two-column scene grid, TEACHER (2) a teacher row, LIKE (3) an audio card, and any other
 * type a plain audio title row. Every holder reads shared adapter state: hightLightText for
 * matches in titles and names, plus allListData, the playlist handed to WikiPlayHelper when an
 * audio row is tapped. Callers fill allListData page by page through setAllListData before taps,
 * so playback gets the whole loaded list rather than a one-item fallback.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.android.modules.wiki.app.adapter.WikiSceneAdapter;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiSceneModel;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherInfoModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeWikiAudioAdapter1 extends MBABaseMulAdapter {

  private boolean isNeedBorder;//是否需要外边距
  private boolean isNeedDivider;//是否需要分隔线
  private String hightLightText;//高亮文字
  /**
   * When false, plain audio rows return before attaching a click listener, leaving taps to the
   * host; LikeHolder ignores this flag.
   */
  private boolean isSelfDealClick = true;
  /**
   * Playlist shared by every audio row's tap handler; it is built up page by page, separately from
   * the rows the adapter displays.
   */
  private List<WikiAudioMode> allListData = new ArrayList<>();
  public static final int TEACHER = 2;
  public static final int LIKE = 3;
  /**
   * Passed as the top margin argument whenever a plain audio row is bound; it is public so a host
   * can change it before binding.
   */
  public int firstItemMarginTop = 10;   //第一个item  margin top

  /**
   * Page 0 starts a fresh list and later pages append, so loading 20 items on page 0 and then 20
   * on page 1 leaves 40 entries.
   */
  public void setAllListData(int page, List<WikiAudioMode> datas) {
    if (page == 0) allListData.clear();
    allListData.addAll(datas);
  }

  /**
   * Single-item form with the same rule: page 0 replaces the whole list with just this model.
   */
  public void setAllListData(int page, WikiAudioMode model) {
    if (page == 0) allListData.clear();
    allListData.add(model);
  }

  /**
   * Maps a view type to its holder; any value other than 1, 2 or 3 (for example 0) becomes a plain
   * audio row.
   */
  @Override
  protected MBABaseMulViewHolder getViewHolder(View itemView, int viewType) {
    if (viewType == 1) {
      return new SceneHolder(itemView);
    } else if (viewType == TEACHER) {
      return new TeacherHolder(itemView);
    } else if (viewType == LIKE) {
      return new LikeHolder(itemView);
    } else return new Holder(itemView);
  }

  /**
   * Must stay paired with getViewHolder, because each holder looks up views that only exist in its
   * own layout.
   */
  @Override
  protected int layoutId(int viewType) {
    if (1 == viewType) {
      return 2131493884;
    } else if (TEACHER == viewType) {
      return 2131493549;
    } else if (LIKE == viewType) {
      return 2131493560;
    } else return 2131493752;
  }

  /**
   * Rebinds every row so that names and titles pick up the new highlight; null or empty text turns
   * highlighting off.
   */
  public void setHightLightText(String searchText) {
    this.hightLightText = searchText;
    notifyDataSetChanged();
  }

  private class Holder extends MBABaseMulViewHolder<WikiAudioMode> {

    private TextView tvTitle;
    private ImageView ivVip;

    public Holder(View itemView) {
      super(itemView);
      tvTitle = (TextView) itemView.findViewById(2131298252);
      ivVip = (ImageView) itemView.findViewById(2131298253);
    }

    @Override
    public void bindData(final WikiAudioMode data) {

      // Margins are fixed at 15 on both sides and 10 at the bottom; only the top margin comes from
      // firstItemMarginTop.
      setLinnerNormalMargin(itemView, 15, firstItemMarginTop, 15, 10);

      //精听还是试听
      ivVip.setVisibility(data.isAudition() ? View.GONE : View.VISIBLE);

      // Title is converted from full-width to half-width characters before it is shown or
      // highlighted.
      String title = MBAStringUtils.toDBC(data.getTitle());//全角转半角
      if (MBAStringUtils.isEmpty(hightLightText)) {
        tvTitle.setText(title);
      } else {
        MBAViewUtil.setTextHightLines(tvTitle, title, hightLightText);
      }

      //点击事件
      if (!isSelfDealClick) {
        // Returning here skips the listener below entirely, so the host must handle clicks itself.
        return;
      }
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Without a loaded playlist, the tapped item becomes a one-item list; it is stored in
          // the field, so later taps reuse it until setAllListData replaces it.
          if (allListData == null || allListData.size() == 0) {
            allListData = new ArrayList<>();
            allListData.add(data);
          }
          // Opens playback from the current activity, with the tapped model as the current entry
          // within the shared playlist.
          WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
              .setCurrentModel(data)
              .setAllDataList(allListData)
              .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
              .setFromFlag(7)
              .goPlayDetail();
        }
      });
    }
  }

  private class SceneHolder extends MBABaseMulViewHolder<WikiSceneModel> {
    private RecyclerView recyclerView;
    private WikiSceneAdapter sceneAdapter;

    public SceneHolder(View itemView) {
      super(itemView);
      recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
    }

    @Override
    public void bindData(final WikiSceneModel data) {
      // Scene rows ignore firstItemMarginTop and always use 10 for the top margin.
      setLinnerNormalMargin(itemView, 15, 10, 15, 10);
      // A new WikiSceneAdapter is made on every bind, so a recycled view never shows the previous
      // scene's data.
      sceneAdapter = new WikiSceneAdapter();
      sceneAdapter.setBgShow(true);
      GridLayoutManager gl = new GridLayoutManager(recyclerView.getContext(), 2);
      GridItemDecoration decoration = new GridItemDecoration(recyclerView.getContext(), 10.0, 2131100336);
      recyclerView.setLayoutManager(gl);
      // Adds the spacing decoration only when slot 0 holds none, so rebinding a recycled view does
      // not stack spacing on each bind.
      if (recyclerView.getItemDecorationCount() > 0) {
        RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(0);
        if (itemDecoration == null) {
          recyclerView.addItemDecoration(decoration);
        }
      } else {
        recyclerView.addItemDecoration(decoration);
      }
      recyclerView.setAdapter(sceneAdapter);
      // Data is handed over after the adapter is attached to the grid.
      sceneAdapter.setDataList(data.getData());
    }
  }

  public void setNeedBorder(boolean needBorder) {
    isNeedBorder = needBorder;
  }

  public void setNeedDivider(boolean needDivider) {
    isNeedDivider = needDivider;
  }

  private class TeacherHolder extends MBABaseMulViewHolder<WikiTeacherInfoModel> {

    private ImageView ivHead;
    private TextView tvName, tvIntro, tvNum;
    private View vDivider, vDivider1;

    public TeacherHolder(View itemView) {
      super(itemView);
      ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
      tvName = (TextView) itemView.findViewById(R.id.tv_name);
      tvIntro = (TextView) itemView.findViewById(R.id.tv_intro);
      tvNum = (TextView) itemView.findViewById(R.id.tv_num);
      vDivider = (View) itemView.findViewById(R.id.v_divider);
      vDivider1 = (View) itemView.findViewById(R.id.v_divider1);
    }

    @Override
    public void bindData(final WikiTeacherInfoModel data) {
      // Avatar is loaded as a circle, with a placeholder shown until it arrives.
      ImageLoader.load(data.getTeacherAvatar()).placeholder(2131231896).isCircle().into(ivHead);
      // An empty intro hides the line instead of leaving a blank gap.
      if (!MBAStringUtils.isEmpty(data.getTeacherIntro())) {
        tvIntro.setVisibility(View.VISIBLE);
        tvIntro.setText(data.getTeacherIntro());
      } else {
        tvIntro.setVisibility(View.GONE);
      }

      if (MBAStringUtils.isEmpty(hightLightText)) {
        tvName.setText(data.getTeacherName());
      } else {
        MBAViewUtil.setTextHightLines(tvName, data.getTeacherName(), hightLightText);
      }

      // The audio count sits between a fixed prefix and a fixed suffix.
      tvNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getAudioNum()
          + StringFog.decrypt(new byte[]{}, new byte[]{}));

      // isLast picks which of the two dividers shows; exactly one is visible on each row.
      if (data.isLast()) {
        vDivider.setVisibility(View.GONE);
        vDivider1.setVisibility(View.VISIBLE);
      } else {
        vDivider.setVisibility(View.VISIBLE);
        vDivider1.setVisibility(View.GONE);
      }

      // A tap routes to a page keyed by the teacher id; the id is read when tapped, so it matches
      // the bound data.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String teacherId = data.getTeacherId();
          Map<String, Object> params = new HashMap<>();
          params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), teacherId);
          MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
      });
    }
  }

  public void setSelfDealClick(boolean is) {
    isSelfDealClick = is;
  }

  /**
   * Custom event name that is logged on each LikeHolder tap, but only when it is non-empty.
   */
  public String eventKey;

  private class LikeHolder extends MBABaseMulViewHolder<WikiAudioMode> {

    private TextView tvName;
    private ConstraintLayout rl_parent;
    private ImageView image;
    private TextView tvTitle;
    private TextView tvTimes;
    private ImageView ivVip;
    private ImageView ivNew;
    private ImageView ivPlay;
    private LinearLayout llPlayTimes;
    private TextView tvPageName;

    public LikeHolder(View itemView) {
      super(itemView);
      rl_parent = (ConstraintLayout) itemView.findViewById(R.id.rl_parent);
      image = (ImageView) itemView.findViewById(R.id.image);
      tvTitle = (TextView) itemView.findViewById(2131300061);
      tvTimes = (TextView) itemView.findViewById(R.id.tv_times);
      ivVip = (ImageView) itemView.findViewById(2131297447);
      ivNew = (ImageView) itemView.findViewById(R.id.iv_new);
      ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
      tvPageName = (TextView) itemView.findViewById(R.id.tv_page_name);
      llPlayTimes = (LinearLayout) itemView.findViewById(R.id.ll_playTimes);
    }

    @Override
    public void bindData(final WikiAudioMode model) {
      // Card rows use 16 for the left, top and right margins and 0 for the others, through
      // setLastMarginBottom.
      setLastMarginBottom(itemView, 16, 16, 16, 0, 0);
      // Clears the cover image margins on every bind, whatever margins the layout gives it.
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
      layoutParams.setMargins(0, 0, 0, 0);
      image.setLayoutParams(layoutParams);

      tvPageName.setTextSize(11);
      tvTimes.setTextSize(11);

      llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(), 2131099793));

      MBAViewUtil.setCorner(tvPageName, 2);
      MBAViewUtil.setCorner(llPlayTimes, 2);

      // Page name is cut by subStrByLen with a limit of 10; the tag is hidden when the name is
      // null or empty.
      if (model.getPage_name() != null
          && !TextUtils.isEmpty(model.getPage_name())) {
        String page_name = TextViewMaxEmsHelper.subStrByLen(model.getPage_name(), 10);
        tvPageName.setText(page_name);
        tvPageName.setVisibility(View.VISIBLE);
      } else {
        tvPageName.setVisibility(View.GONE);
      }

      ImageLoader.load(model.getImage())
              .placeholder(2131232149)
              .isRoundNew(8).into(image);

      // getTimes must be a decimal integer string, because Integer.parseInt throws on null or on
      // any other text.
      String times = NumberUtil.format(Integer.parseInt(model.getTimes()));
      tvTimes.setText(times);

      String title = MBAStringUtils.toDBC(model.getTitle());//全角转半角
      tvTitle.setText(title);

      ivVip.setVisibility(model.isAudition() ? View.GONE : View.VISIBLE);

      //标题高亮
      String name = model.getTitle();
      // The text shown comes from the raw title, with hightLightText marked when it is set.
      if (MBAStringUtils.isEmpty(hightLightText)) {
        tvTitle.setText(name);
      } else {
        MBAViewUtil.setTextHightLines(tvTitle, name, hightLightText);
      }
      //点击事件
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The event is logged before playback starts, and only when eventKey is set.
          if (!MBAStringUtils.isEmpty(eventKey)) {
            CustomEventUtil.setCustomEvent(eventKey);
          }
          if (allListData == null || allListData.size() == 0) {
            allListData = new ArrayList<>();
            allListData.add(model);
          }
          WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
              .setCurrentModel(model)
              .setAllDataList(allListData)
              .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
              .setFromFlag(7)
              .goPlayDetail();

          // When isRecommendLog is set, the tap is also recorded as a wiki audio recommendation
          // click, keyed by the model's aId.
          if (isRecommendLog) {
            MBALogRecommendManager.clickModel(MBALogRecommendManager.initModel(model.getaId(), MBALogRecommendManager.LogRecommendModelDBType.Wikiaudio, model));
          }
        }
      });
    }
  }
}
