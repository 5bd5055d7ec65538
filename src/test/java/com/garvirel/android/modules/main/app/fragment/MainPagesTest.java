package com.garvirel.android.modules.main.app.fragment;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.app.service.MBAHttpService;
import com.garvirel.framework.callback.MBADataCallback;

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
import java.util.List;

/** Main pages shown as fragments: the me menu. */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    private Object realHttpService;
    private final List<String> requested = new ArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void server() throws ReflectiveOperationException {
        ContentScreens.start();
        MBAHttpService server = (MBAHttpService) Proxy.newProxyInstance(MBAHttpService.class.getClassLoader(),
                new Class<?>[]{MBAHttpService.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("do") && args.length == 4) {
                        requested.add((String) args[0]);
                        ((MBADataCallback<Object>) args[3]).onSuccess(false, new JSONArray());
                    }
                    return null;
                });
        Field field = MBADaoSupport.class.getDeclaredField("mHttpService");
        field.setAccessible(true);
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

    private static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().start().resume().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void meShownWithTheDefaultMenuAsksTheServerForItsMenu() {
        MyFragment me = MyFragment.newInstance();
        host(me);

        me.setUserVisibleHint(true);

        assertEquals(1, requested.size());
        assertEquals(MBAUrlManager.menu(), requested.get(0));
    }
}
