package com.garvirel.android.modules.wiki;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.app.service.MBAHttpService;
import com.garvirel.framework.callback.MBADataCallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/** Opens wiki screens by their route, as the app does, and stands in for a service behind BeanContext. */
public final class WikiScreens {

    private WikiScreens() {
    }

    /** The app as MbaApp started it (context manager, activity callbacks, router). */
    public static Application start() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the screen of a route and returns it created, started and resumed. */
    public static <T extends Activity> T open(String path, Map<String, Object> params) throws ClassNotFoundException {
        // setup() runs create, start and resume in turn.
        return WikiScreens.<T>route(path, params).setup().get();
    }

    /** The screen that a route opens, not yet created. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> route(String path, Map<String, Object> params) throws ClassNotFoundException {
        // The route is opened through the app's router, so its interceptors and path table apply
        // as in the app.
        Application app = start();
        MBARouterManager.getInstance().open(path, params);
        // ARouter runs its interceptors on its own thread, then starts the screen on the main one
        Intent intent = null;
        // Up to 200 tries of about 10 ms each, roughly 2 s. Each try idles the main looper first,
        // because that is where the screen is started.
        for (int i = 0; i < 200 && intent == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and keeps polling instead of giving up early.
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (intent == null) {
            throw new AssertionError("route " + path + " opened no screen");
        }
        // The started intent names the screen class, which is loaded here so the caller gets a
        // typed controller.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed on so the screen reads the same extras the router put in.
        return Robolectric.buildActivity(screen, intent);
    }

    /**
     * The test's own server: every request of the services (MBADaoSupport's shared HTTP service) is
     * answered with the next of the given JSON bodies; the parameters sent are kept in {@code sent}.
     */
    @SuppressWarnings("unchecked")
    public static void answer(List<Map<String, Object>> sent, String... bodies) throws ReflectiveOperationException {
        // Bodies are answered strictly in request order, one per request.
        Deque<String> queue = new ArrayDeque<>(Arrays.asList(bodies));
        MBAHttpService server = (MBAHttpService) Proxy.newProxyInstance(MBAHttpService.class.getClassLoader(),
                new Class<?>[]{MBAHttpService.class}, (proxy, method, args) -> {
                    // Only request methods starting with "do" and taking four arguments are
                    // answered. args[1] holds the parameters sent and args[3] the callback, which
                    // is called before the request call returns. Every other method does nothing
                    // and returns null.
                    if (method.getName().startsWith("do") && args.length == 4) {
                        sent.add((Map<String, Object>) args[1]);
                        ((MBADataCallback<Object>) args[3]).onSuccess(false, JSON.parseObject(queue.poll()));
                    }
                    return null;
                });
        // mHttpService is static and shared by every service built on MBADaoSupport.
        Field field = MBADaoSupport.class.getDeclaredField("mHttpService");
        field.setAccessible(true);
        // Only the first replaced value is kept. A second answer() in one test therefore does not
        // save the proxy as the service to restore.
        if (realHttpService == null) {
            realHttpService = field.get(null);
        }
        field.set(null, server);
    }

    private static Object realHttpService;

    /** Puts back the app's own http service after a test that answered for it. */
    public static void restore() throws ReflectiveOperationException {
        if (realHttpService != null) {
            Field field = MBADaoSupport.class.getDeclaredField("mHttpService");
            field.setAccessible(true);
            field.set(null, realHttpService);
            // Cleared so the next answer() saves the real service afresh.
            realHttpService = null;
        }
    }

    /** The test's own service behind BeanContext.getBean(type). */
    @SuppressWarnings("unchecked")
    public static <T> T serve(Class<T> type, InvocationHandler handler) throws ReflectiveOperationException {
        T bean = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
        // Beans are keyed by the interface's full class name, so this replaces any bean already
        // kept for that type. restore() does not put it back.
        Field beans = BeanContext.class.getDeclaredField("beanMaps");
        beans.setAccessible(true);
        ((Map<String, Object>) beans.get(null)).put(type.getName(), bean);
        return bean;
    }
}
