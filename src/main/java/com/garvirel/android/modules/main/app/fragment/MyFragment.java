/*
 * Builds a profile tab that shows either a logged-in header (avatar, nickname, gender, industry)
 * or a login prompt above a three-column grid of menu entries. onViewCreated binds the views, sets
 * up the grid and shows the default entries from defaultDatas. Each time the tab becomes visible,
 * init asks the server for extra entries, but only while just the defaults are shown. Each resume
 * refreshes the header from the account helper. Taps on the header buttons and on grid entries
 * open routes through the router manager and record click events on the way.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.MyFragmentAdapter;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.MyItemContentModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainServiceImpl;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.UserBaseInfoModel;
import com.garvirel.passport.model.UserInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the view click listener for the header buttons and the adapter's item listener
 * for grid taps, so a single instance handles every navigation in this screen.
 */
@Deprecated
public class MyFragment extends MBABaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Bound in onViewCreated; every method that touches these view fields assumes the view has
     * been created.
     */
    private RecyclerView recycler;
    /**
     * Its data list holds section headers (layout type 1) and menu entries; onItemClick and the
     * span lookup both read it by adapter position.
     */
    private MyFragmentAdapter adapter;

    /**
     * Shown as a mutually exclusive pair by initData, one VISIBLE and the other GONE, depending on
     * login state.
     */
    private RelativeLayout rlHasLogin, rlNoLogin;

    private TextView tvNickName;
    private TextView tvSex;
    private TextView tvAddress;
    private ImageView ivAvatar;
    private LinearLayout llPersonInfo;
    private RelativeLayout my_rl_head;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int layoutId() {
        return 2131493278;
    }

    @Override
    public void onClick(View v) {
        // Built fresh on each click, so the flag added for the settings button never carries over
        // into a later click.
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            // No break here: after putting its flag into params, the settings button falls through
            // to the login case and opens the same route, only with one extra entry.
            case R.id.set_btn:
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            case R.id.go_to_login:
                ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            // Tapping the logged-in header opens its route with no params.
            case R.id.rl_has_login:
                ClickEventHelper.clickToPersonal(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // The position comes from the adapter, so it indexes the same list the grid is drawing.
        MBAMulModel mbaModel = adapter.getDataList().get(position);

        // Section headers (layout type 1) are not actionable; everything past this point assumes a
        // MyItemContentModel.
        if (mbaModel.getLayoutType() == 1) {
            return;
        }

        MyItemContentModel contentModel;

        contentModel = (MyItemContentModel) mbaModel;

        // Entries marked as needing login stop here when the app still needs a login: the click is
        // recorded, but nothing is opened. Entries with any other login value skip this check.
        if (TextUtils.equals(contentModel.getLogin(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (MbaApp.needLogin()) {

                ClickEventHelper.clickMenu(contentModel.getTitle());
                return;
            }
        }

        // Every actionable tap that reaches this line is logged once with the entry's title,
        // before the type is matched.
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), contentModel.getTitle());
        Map<String, Object> params = new HashMap<>();
        // Must not be null, since equals is called on it. A type that matches none of the branches
        // below is logged but opens nothing.
        String type = contentModel.getType();
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            // The course, homework and certificate branches share the same route and key and
            // differ only in the number passed: 1, 2 or 3.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);

            ClickEventHelper.clickToCourse(StringFog.decrypt(new byte[]{}, new byte[]{}));

            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);

            ClickEventHelper.clickToHomework(StringFog.decrypt(new byte[]{}, new byte[]{}));

            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);

            ClickEventHelper.clickToCertificatePage(StringFog.decrypt(new byte[]{}, new byte[]{}));

            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));

            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // The click is recorded, but setNightMode has an empty body, so the screen does not
            // change.
            ClickEventHelper.clickToChangeNight(StringFog.decrypt(new byte[]{}, new byte[]{}));
            setNightMode();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Replaces the empty map with the web activity's own params built from the entry's
            // URL. Here getData() must return a non-null object, because getUrl is called on it.
            params = NeedJsWebActivity.params(contentModel.getData().getUrl(), false);

            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs asynchronously. The adapter is changed only inside the callback, so the defaults stay
     * on screen until the request finishes.
     */
    private void getMenu() {
        MainServiceImpl service = new MainServiceImpl();
        service.getMyMenu(new MBAUICallback<MBAMulModel>() {
            @Override
            public void onFailure(int i, String s) {
                // On failure the server's message is shown and the current list is kept as it is.
                MBAToast.show(s);
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<MBAMulModel> httpdatas) {
                // Empties the current list before the new one is set, so no earlier entries are
                // left behind.
                adapter.getDataList().clear();

                // Appends the defaults after the server's entries. For example, 5 entries from the
                // server give a list of 5 + 8 = 13.
                httpdatas.addAll(defaultDatas());
                adapter.setDataList(httpdatas);
            }
        });

    }

    /**
     * defaultDatas returns exactly 8 items (one section and seven entries), so a size of 8 means
     * only the defaults are showing. Once a fetch adds entries, the size goes above 8 and later
     * visibility changes do not fetch again. If the server returns nothing, the size stays 8 and
     * the next visible event tries again.
     */
    private void init() {
        if (adapter != null) {
            if (adapter.getDataList().size() == 8) {
                getMenu();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads login state and profile on every resume, so the header reflects a login or
        // logout that happened on another screen.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        view.findViewById(R.id.set_btn).setOnClickListener(this);
        view.findViewById(R.id.go_to_login).setOnClickListener(this);

        my_rl_head = view.findViewById(R.id.my_rl_head);
        rlHasLogin =  view.findViewById(R.id.rl_has_login);
        rlHasLogin.setOnClickListener(this);
        rlNoLogin = view.findViewById(R.id.rl_no_login);

        tvNickName = view.findViewById(R.id.tv_user_nick_name);
        tvSex = view.findViewById(R.id.user_tv_sex);
        tvAddress = view.findViewById(R.id.tv_user_address);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        llPersonInfo = view.findViewById(R.id.ll_person_info);

        recycler = view.findViewById(R.id.my_recycler_list);
        // Three columns; the span lookup below decides how many columns each position takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recycler.setLayoutManager(gridLayoutManager);
        adapter = new MyFragmentAdapter();

        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Section headers span the full row, menu items take one column
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MBAMulModel mbaModel = adapter.getDataList().get(position);
                if (mbaModel.getLayoutType() == 1) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        // Fills the grid with the defaults straight away; later, init checks for this same size of
        // 8 to decide whether to fetch.
        adapter.setDataList(defaultDatas());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only when the tab becomes visible and its view exists. A visibility change before
        // view creation is ignored, and no fetch is started for it.
        if (isVisibleToUser) {
            if (mView != null) {
                init();
            }
        }
    }

    /**
     * Returns a new list on each call, so getMenu can append it to the server list without sharing
     * instances with the current adapter data. It holds one section header followed by seven
     * entries.
     */
    private List<MBAMulModel> defaultDatas() {
        List<MBAMulModel> datas = new ArrayList<>();

        datas.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));

        datas.add(new MyItemContentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232374, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null));

        datas.add(new MyItemContentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232369, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null));

        datas.add(new MyItemContentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232364, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null));

        datas.add(new MyItemContentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232366, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null));

        datas.add(new MyItemContentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232371, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null));

        datas.add(new MyItemContentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232358, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null));

        datas.add(new MyItemContentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131232358, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), null));
        return datas;
    }

    /**
     * Only visibility and text are changed here; no request is made.
     */
    private void initData() {
        if (MBAAccountHelper.isLogin()) {
            rlHasLogin.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);

            UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();

            // The avatar is loaded as a circle, with a placeholder drawable shown until the image
            // arrives.
            ImageLoader.load(userInfo2.getAvatar()).isCircle().placeholder(2131231112).into(ivAvatar);

            tvNickName.setText(userInfo2.getShowname());
            // A sex of 0 means no gender is shown; getGender maps 1 and 2 to their labels and any
            // other nonzero value to a fallback.
            if (userInfo2.getSex() != 0) {
                llPersonInfo.setVisibility(View.VISIBLE);
                tvSex.setVisibility(View.VISIBLE);
                tvSex.setText(getGender(userInfo2.getSex()));
            } else {
                tvAddress.setVisibility(View.GONE);
            }
            UserBaseInfoModel userBaseInfoModel = userInfo2.getBasic_information();
            // With no basic information, the info row is hidden only when gender is also absent,
            // so a known gender keeps the row visible on its own.
            if (userBaseInfoModel == null) {
                tvAddress.setVisibility(View.GONE);
                if (userInfo2.getSex() == 0)
                    llPersonInfo.setVisibility(View.GONE);
            } else {
                // An empty industry name changes no visibility, so the row keeps whatever state
                // earlier steps gave it.
                if (!TextUtils.isEmpty(userBaseInfoModel.getIndustry_name())) {
                    llPersonInfo.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(userBaseInfoModel.getIndustry_name());
                }
            }

        } else {
            rlHasLogin.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only 1 and 2 have their own labels; every other value, including 0, gets the final return.
     */
    private String getGender(int sex) {
        if (sex == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (sex == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    private void setNightMode() {
        // Night mode switching is disabled
    }
}
