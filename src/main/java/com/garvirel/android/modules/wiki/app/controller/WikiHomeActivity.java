/*
 * Runs a wiki audio home screen with four sections: the current wiki list, a teacher vote section,
 * other wiki lists and a recommended list. initView builds every section and then calls getData.
 * getData fetches a WikiHomeModel and fills the present, recommended and other adapters, and it
 * runs again on a PageRefreshEventBus event or on an activity result with code 10018. Each getData
 * result hides the teacher section. The section reappears only after tv_other_wiki or llChange
 * loads teachers through getTeacherList. tvConfirm then sends the selected teachers through
 * voteTeacherList, which swaps the grid adapter for a ranked list adapter.
 */
package com.garvirel.android.modules.wiki.app.controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.WikiHomeAdapter;
import com.garvirel.android.modules.wiki.app.adapter.WikiTeacherAdapter;
import com.garvirel.android.modules.wiki.app.adapter.WikiTeacherRankAdapter;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiHomeModel;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity under the router path /wiki/home, so callers open it by path rather than
 * by class.
 */
@Route(path = "/wiki/home")
public class WikiHomeActivity extends MBABaseActivity implements View.OnClickListener {
    /**
     * Each RecyclerView shares the id recyclerView with the others, so each one is looked up
     * inside its own section layout and not through the activity.
     */
    private RecyclerView presentWikiRecycle, teacherRecycle, otherWikiRecycle, keRecycle;
    private WikiTeacherAdapter teacherAdapter;
    /**
     * Both wiki lists use the WikiHomeAdapter class, and only the present one is given
     * setCurWiki(true) in initPresentWikiList.
     */
    private WikiHomeAdapter presentWikiAdapter, otherWikiAdapter;
    /**
     * teacherRecycle switches between teacherAdapter, on a three-column grid, and
     * teacherRankAdapter, on a linear list, depending on whether a vote result has arrived.
     */
    private WikiTeacherRankAdapter teacherRankAdapter;
    private View teacherLayout, keLayout, presentWikiLayout, otherWikiLayout;
    private KeGetLikeAdapter keListAdapter;
    private LinearLayout llChange;
    private TextView tvConfirm, tv_empty_wiki, tv_other_wiki;
    /**
     * Read from the launch parameters in initHeader and passed to wikiaudio, wikiTeacher and
     * wikiVote, so initHeader must run before any request.
     */
    private String title;
    /**
     * Set by whichever wiki list item was tapped, and read in goPlayDetail to decide whether to
     * pass from flag 7.
     */
    private boolean isPresent;

    @Override
    protected int layoutId() {
        return R.layout.activity_wiki_home;
    }

    @Override
    protected void initView() {
        // Pairs with unregister in onDestroy; without that call the bus would keep a reference to
        // the destroyed activity and still deliver events to it.
        EventBus.getDefault().register(this);
        initHeader();
        initPresentWikiList();
        initTeacherList();
        initOtherWikiList();
        initKeList();
        // getData must come after every init method, because its callbacks touch views and
        // adapters that those methods assign.
        getData();
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    /**
     * 接收PageRefreshEventBus的事件
     */
    @Subscribe
    public void isFinishEventBus(PageRefreshEventBus pageRefreshEventBus) {
        // Ignores a null event; any non-null event triggers a full reload, and its fields are
        // never read.
        if (null == pageRefreshEventBus) {
            return;
        }
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取是否开启投票的开关
     */
    private boolean isOpenTeacherVoteSitch() {
        // Returns false when no config is cached. Otherwise TextUtils.equals compares the teacher
        // vote switch with a fixed value, so a null switch counts as off unless the fixed value is
        // also null.
        ConfigModel configModel = MBAAccountHelper.getConfig();
        if (null == configModel) {
            return false;
        } else {
            return TextUtils.equals(configModel.getModuleSwitch().getAudio_teacher_vote(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    private void initHeader() {
        // mParameters holds the launch parameters supplied through the base activity.
        title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(title);
        // The left toolbar button goes to onClick, which opens another page for a result rather
        // than closing this one.
        findViewById(R.id.ib_left).setOnClickListener(this);
        tv_empty_wiki = findViewById(R.id.tv_empty_wiki);
        tv_other_wiki = findViewById(R.id.tv_other_wiki);
        // Tapping tv_other_wiki loads the teacher list through onClick.
        tv_other_wiki.setOnClickListener(this);
    }

    private void initPresentWikiList() {
        presentWikiLayout = findViewById(R.id.present_wiki_audio_layout);
        presentWikiRecycle = presentWikiLayout.findViewById(R.id.recyclerView);
        presentWikiRecycle.setLayoutManager(new LinearLayoutManager(context));
        TextView tvTitle = presentWikiLayout.findViewById(R.id.wiki_content);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        presentWikiAdapter = new WikiHomeAdapter();
        presentWikiAdapter.setCurWiki(true);
        presentWikiRecycle.setAdapter(presentWikiAdapter);
        presentWikiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flag must be set before goPlayDetail, because goPlayDetail reads it to
                // choose the from flag.
                isPresent = true;
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                goPlayDetail(presentWikiAdapter.getDataList(), position);
            }
        });
    }

    private void initTeacherList() {
        teacherLayout = findViewById(R.id.teacherLayout);
        teacherRecycle = teacherLayout.findViewById(R.id.recyclerView);
        // Shows three teachers per row. getTeacherList sets this grid again because a vote result
        // replaces it with a linear manager.
        teacherRecycle.setLayoutManager(new GridLayoutManager(context, 3));
        teacherRecycle.addItemDecoration(new GridItemDecoration(context, 10d, 2131100387));
        llChange = teacherLayout.findViewById(R.id.llChange);
        llChange.setOnClickListener(this);
        TextView tvTitle = teacherLayout.findViewById(R.id.wiki_content);
        tvConfirm = teacherLayout.findViewById(R.id.tvConfirm);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(this);
        // Gives the confirm button a solid colour and a 100-pixel corner radius, which rounds it
        // into a pill shape.
        GradientDrawableHelper.whit(tvConfirm).setColor(R.color.color_007fff).setCornerRadius(100f);
        // Finds the same view as llChange; getTeacherList later shows or hides it depending on how
        // many teachers come back.
        teacherLayout.findViewById(R.id.llChange).setVisibility(View.VISIBLE);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        //设置左右外边距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) teacherRecycle.getLayoutParams();
        // Converts 10dp into pixels for the side margins. The cast requires the recycler's parent
        // to be a LinearLayout, otherwise it throws ClassCastException.
        int padding = MBADimension.dip2px(10f);
        params.setMargins(padding, 0, padding, 0);
        teacherRecycle.setLayoutParams(params);
        //老师列表适配器
        teacherAdapter = new WikiTeacherAdapter();
        //老师投票适配器
        teacherRankAdapter = new WikiTeacherRankAdapter();
        // Visibility follows the config switch only at creation, because dealPresentWikiResult
        // hides teacherLayout after every successful data load whatever the switch says.
        tvTitle.setVisibility(isOpenTeacherVoteSitch() ? View.VISIBLE : View.GONE);
        teacherLayout.setVisibility(isOpenTeacherVoteSitch() ? View.VISIBLE : View.GONE);
    }


    private void initKeList() {
        keLayout = findViewById(R.id.ke_list_layout);
        TextView moreView = keLayout.findViewById(R.id.more_view);
        moreView.setVisibility(View.VISIBLE);
        // The more link opens a routed page with one fixed parameter and records a custom event
        // first.
        moreView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        keRecycle = keLayout.findViewById(R.id.recyclerView);
        keRecycle.setLayoutManager(new LinearLayoutManager(context));
        TextView titleView = keLayout.findViewById(R.id.wiki_content);
        titleView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        keListAdapter = new KeGetLikeAdapter();
        keRecycle.setAdapter(keListAdapter);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> parameters = new HashMap<>();
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
            }
        });

    }

    private void initOtherWikiList() {
        otherWikiLayout = findViewById(R.id.other_wiki_audio_layout);
        TextView moreView = otherWikiLayout.findViewById(R.id.more_view);
        moreView.setVisibility(View.VISIBLE);
        otherWikiRecycle = otherWikiLayout.findViewById(R.id.recyclerView);
        otherWikiRecycle.setLayoutManager(new LinearLayoutManager(context));
        TextView tvTitle = otherWikiLayout.findViewById(R.id.wiki_content);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        otherWikiAdapter = new WikiHomeAdapter();
        otherWikiRecycle.setAdapter(otherWikiAdapter);
        otherWikiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cleared so that plays started from the other list go to the player without from
                // flag 7.
                isPresent = false;
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                goPlayDetail(otherWikiAdapter.getDataList(), position);
            }
        });
        // Same pattern as the recommended more link: a custom event, then a routed page with one
        // fixed parameter.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> parameters = new HashMap<>();
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10018 triggers a reload, whatever the request code; any other result
        // leaves the screen as it is.
        if (resultCode == 10018) {
            getData();
        }
    }

    //获取老师列表
    private void getTeacherList() {
        // The loading dialog is hidden in both callbacks, so every request path closes it.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).wikiTeacher(title, true, new MBAUICallback<WikiTeacherModel>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean isPullRefresh, List<WikiTeacherModel> dataList) {
                MBALoadingDialog.hideProgressDislog();
                // A null or empty teacher list hides the whole teacher section.
                if (null == dataList || dataList.isEmpty()) {
                    teacherLayout.setVisibility(View.GONE);
                } else {
                    // The change button appears only for more than five teachers: six shows
                    // llChange and five hides it.
                    llChange.setVisibility(dataList.size() > 5 ? View.VISIBLE : View.GONE);
                    // Hides the teacher entry once teachers are shown; dealPresentWikiResult shows
                    // it again after the next getData.
                    tv_other_wiki.setVisibility(View.GONE);
                    teacherLayout.setVisibility(View.VISIBLE);
                    // The grid manager and teacherAdapter are set again because an earlier vote
                    // may have left a linear manager and teacherRankAdapter in place.
                    teacherRecycle.setLayoutManager(new GridLayoutManager(context, 3));
                    teacherAdapter.setDataList(dataList);
                    teacherRecycle.setAdapter(teacherAdapter);
                }
            }
        });
    }


    //老师投票
    private void voteTeacherList() {
        MBALoadingDialog.showProgressDialog(context);
        // The selection is read from teacherAdapter before the request, so later taps in the grid
        // don't change what is sent.
        String selectTeachers = teacherAdapter.getSelectTeachers();
        BeanContext.getBean(MainService.class).wikiVote(title, selectTeachers, new MBAUICallback<WikiTeacherModel>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean isPullRefresh, List<WikiTeacherModel> dataList) {
                MBALoadingDialog.hideProgressDislog();
                teacherLayout.setVisibility(View.VISIBLE);
                teacherRecycle.setLayoutManager(new LinearLayoutManager(context));
                // Integer arithmetic makes the bar scale the first entry's votes plus 20 percent,
                // rounded down: 50 votes give 60, and 7 votes give 840 / 100 = 8.
                int maxProgress = dataList.get(0).getVote() * 120 / 100;
                teacherRankAdapter.setMaxProgress(maxProgress);
                // The rank adapter is attached first and then given data, and this replaces the
                // grid adapter until getTeacherList runs again.
                teacherRecycle.setAdapter(teacherRankAdapter);
                teacherRankAdapter.setDataList(dataList);
            }
        });
    }


    private void getData() {
        // The member's VIP type goes with the title, so the server can tailor the lists.
        String vipType = MBAAccountHelper.getVipInfo();
        BeanContext.getBean(WikiService.class).wikiaudio(title, vipType, new MBAUICallback<WikiHomeModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // A failure shows the server message and hides only the recommended section; the
                // other sections keep whatever they showed before.
                MBAToast.show(msg);
                keLayout.setVisibility(View.GONE);
            }


            @Override
            public void onSuccess(Boolean isPullRefresh, WikiHomeModel model) {
                // Fills the present list first, because dealPresentWikiResult reads that adapter's
                // data to decide which views to show.
                presentWikiAdapter.setDataList(model.getWikiAudioList());
                dealPresentWikiResult();
                // Copies the recommendations into a new list, so a null from the model becomes an
                // empty list for the adapter.
                List<MBAMulModel> keList = new ArrayList<>();
                if (model.getRecommondList() != null) {
                    keList.addAll(model.getRecommondList());
                }
                keListAdapter.setDataList(keList);
                // Shows the recommended section only when the model has at least one
                // recommendation.
                if (model.getRecommondList() == null || model.getRecommondList().isEmpty()) {
                    keLayout.setVisibility(View.GONE);
                } else {
                    keLayout.setVisibility(View.VISIBLE);
                }
                otherWikiAdapter.setDataList(model.getOtherList());
            }
        });
    }

    /**
     * Runs after each getData success. It always hides the teacher section, so a reload after a
     * vote takes the rank list off screen.
     */
    private void dealPresentWikiResult() {
        //隐藏老师投票框
        teacherLayout.setVisibility(View.GONE);
        // An empty present list shows the empty hint in place of the list section; otherwise the
        // list shows and the hint is hidden.
        if (presentWikiAdapter.getDataList().isEmpty()) {
            tv_empty_wiki.setVisibility(View.VISIBLE);
            presentWikiLayout.setVisibility(View.GONE);
        } else {
            tv_empty_wiki.setVisibility(View.GONE);
            presentWikiLayout.setVisibility(View.VISIBLE);
        }
        // Shows the teacher entry again so the user can reload teachers after each refresh.
        tv_other_wiki.setVisibility(View.VISIBLE);
    }

    private void goPlayDetail(List<WikiAudioMode> listItemMode, int position) {
        // Hands the player both the tapped item and the whole list it came from, so playback has
        // the full list and not just one item.
        WikiPlayHelper helper = WikiPlayHelper.with(context).setCurrentModel(listItemMode.get(position)).setAllDataList(listItemMode).setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Only taps from the present list set from flag 7; taps from the other list leave the
        // helper's default.
        if (isPresent) helper.setFromFlag(7);
        helper.goPlayDetail();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_other_wiki:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                getTeacherList();
                break;
            case R.id.ib_left:
                // Opens a page for a result; a return with code 10018 is handled in
                // onActivityResult and reloads the screen.
                ClickEventHelper.clickGoWikiVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.llChange:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Fetches the teacher list again and replaces the grid contents with the new
                // result.
                getTeacherList();
                break;
            case R.id.tvConfirm:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Hides the change and confirm controls before sending, so this view can't submit
                // the same vote twice.
                llChange.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                voteTeacherList();
                break;
        }

    }
}
