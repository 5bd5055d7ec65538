/*
 * Two routing guards are covered. RouterInterceptor receives postcards that have destinations and
 * reports through a callback that records either "continue" with the path or "interrupt".
 * Repeating the same path soon after the last open is interrupted, while a different path passes.
 * The login interceptor from InterceptorFactory returns a State for a ParameterModel: NONE for a
 * guest, with the parameters saved as JSON in the skip parameter, and ACCESS once the isLogin flag
 * is set in shared preferences.
 */
package com.garvirel.android.modules.main.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.ParameterModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBASPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    private final List<String> answers = new ArrayList<>();

    private final InterceptorCallback callback = new InterceptorCallback() {
        @Override
        public void onContinue(Postcard postcard) {
            answers.add("continue " + postcard.getPath());
        }

        @Override
        public void onInterrupt(Throwable exception) {
            answers.add("interrupt");
        }
    };

    private static Postcard card(String path, Class<?> destination) {
        Postcard postcard = new Postcard(path, "main");
        postcard.setDestination(destination);
        return postcard;
    }

    @Test
    public void theSamePageOpenedTwiceInAHurryOpensOnce() {
        RouterInterceptor interceptor = new RouterInterceptor();
        interceptor.process(card("/main/a", Activity.class), callback);
        // the same page again, 100 ms after the last open
        MBAAccountHelper.setPageClick(System.currentTimeMillis() - 100);
        interceptor.process(card("/main/a", Activity.class), callback);
        // A different path with a different destination continues straight after the interrupted
        // call, so the block seen here depends on the page being repeated.
        interceptor.process(card("/main/b", Application.class), callback);
        assertEquals(3, answers.size());
        assertEquals("continue /main/a", answers.get(0));
        assertEquals("interrupt", answers.get(1));
        assertEquals("continue /main/b", answers.get(2));
    }

    @Test
    public void loginInterceptorStopsAGuestAndKeepsWhereHeWasGoing() {
        ActivityInterceptor login = InterceptorFactory.start().loginInterceptor;
        Map<String, Object> params = new HashMap<>();
        params.put("id", "7");
        ParameterModel model = new ParameterModel(params);

        assertSame(State.NONE, login.doIntercepotr(model));
        // The guest is stopped, and the saved skip parameter must equal the JSON that
        // MBAJsonUtils.objectToString produces for the same model.
        assertEquals(MBAJsonUtils.objectToString(model), MBAAccountHelper.getSkipParam());

        MBASPUtil.getInstance().setBooleanValue("isLogin", true);
        // The same model passes once the isLogin flag in MBASPUtil is true.
        assertSame(State.ACCESS, login.doIntercepotr(model));
        // pages that need no sign-in pass whoever asks
        MBASPUtil.getInstance().setBooleanValue("isLogin", false);
        assertSame(State.ACCESS, InterceptorFactory.start().createIntereptor("/wiki/detail").doIntercepotr(model));
    }
}
