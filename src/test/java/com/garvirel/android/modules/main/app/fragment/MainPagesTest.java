/*
 * Robolectric tests of the me fragments against a fake HTTP layer. server replaces the static
 * mHttpService of MBADaoSupport with a proxy that records the url of every four-argument method
 * whose name starts with do, and answers it with answer. restore puts the saved service back after
 * each test. host adds each fragment to a plain AppCompatActivity, and the test then marks it
 * visible through setUserVisibleHint, which starts its loading.
 */
package com.garvirel.android.modules.main.app.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.app.service.MBAHttpService;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBASPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Main pages shown as fragments: the me menu and the me classes. */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    /**
     * The service found in the static field before the test. restore puts it back so that later
     * tests use it.
     */
    private Object realHttpService;
    /**
     * The first argument, the url, of every request the proxy sees, in order.
     */
    private final List<String> requested = new ArrayList<>();
    /** What the server answers each request with; null: it answers nothing. */
    private Object answer = new JSONArray();

    @Before
    @SuppressWarnings("unchecked")
    public void server() throws ReflectiveOperationException {
        ContentScreens.start();
        MBAHttpService server = (MBAHttpService) Proxy.newProxyInstance(MBAHttpService.class.getClassLoader(),
                new Class<?>[]{MBAHttpService.class}, (proxy, method, args) -> {
                    // Only methods whose names start with do and that take four arguments count as
                    // requests, and the fourth argument is used as the data callback. Every other
                    // call just returns null.
                    if (method.getName().startsWith("do") && args.length == 4) {
                        requested.add((String) args[0]);
                        if (answer != null) {
                            ((MBADataCallback<Object>) args[3]).onSuccess(false, answer);
                        }
                    }
                    return null;
                });
        Field field = MBADaoSupport.class.getDeclaredField("mHttpService");
        field.setAccessible(true);
        // The field is static, so get and set take null in place of an object.
        realHttpService = field.get(null);
        field.set(null, server);
    }

    @After
    public void restore() throws ReflectiveOperationException {
        Field field = MBADaoSupport.class.getDeclaredField("mHttpService");
        field.setAccessible(true);
        field.set(null, realHttpService);
        ContentScreens.reset();
    }

    /** Hosted started, not resumed: MBABaseFragment1.onResume reads hidden preference keys that collide. */
    private static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The app theme is set before create so that views needing its attributes can inflate
        // inside a plain AppCompatActivity.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().start().get();
        // commitNow attaches the fragment and builds its view before host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void meShownWithTheDefaultMenuAsksTheServerForItsMenu() {
        MyFragment me = MyFragment.newInstance();
        host(me);

        me.setUserVisibleHint(true);

        // Exactly one request is made, to the menu url, which shows the default menu is replaced
        // by the server's.
        assertEquals(1, requested.size());
        assertEquals(MBAUrlManager.menu(), requested.get(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void meLoadedAgainWithAClassWithoutLogoShowsNoLogo() throws ReflectiveOperationException {
        // With answer set to null the proxy calls no callback, so the page's data comes only from
        // the served MainService.
        answer = null;
        // isLogin is stored as true in preferences before the fragment is shown.
        MBASPUtil.getInstance().setBooleanValue("isLogin", true);
        MyFragmentModel model = new MyFragmentModel();
        // The single class entry has every field unset, so it carries no logo.
        model.setClass_list(Collections.singletonList(new MyFragmentModel.Class_listEntity()));
        model.setVoucherNouseNum(0);
        model.setWelfareNum(0);
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> null);
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            if (method.getName().equals("myWikiAndDocu")) {
                ((MBAUICallback<MyFragmentModel>) args[0]).onSuccess(false, model);
            }
            return null;
        });
        MyFragmentV3 me = MyFragmentV3.newInstance();
        host(me);

        me.setUserVisibleHint(true);
        // The fragment is shown a second time, so the page loads again with the same model.
        me.setUserVisibleHint(true);

        // The view with this raw id stays GONE after the second load.
        assertEquals(View.GONE, me.getView().findViewById(2131297625).getVisibility());
    }
}
