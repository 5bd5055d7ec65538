package com.garvirel.android.modules;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Opens screens of documents, e-books, news, feedback, training, study plans and live classes by route. */
public final class ContentScreens {

    private ContentScreens() {
    }

    /**
     * Names of the beans that serve and put added, which reset removes again.
     */
    private static final List<String> SERVED = new ArrayList<>();
    private static Object routerContext;
    private static Object routerHandler;
    private static boolean routerSaved;

    /** The app as MbaApp started it, with the router and preference helpers on this test's app. */
    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // ARouter keeps the context and main-thread handler of its first init; each test has its own
            Field context = routerField("mContext");
            Field handler = routerField("mHandler");
            // Saved only once, so reset restores the router as it was before the first start, not
            // as a previous test left it.
            if (!routerSaved) {
                routerContext = context.get(null);
                routerHandler = handler.get(null);
                routerSaved = true;
            }
            context.set(null, app);
            // A handler on this test's main looper, so the router's posted work runs when idle()
            // is called.
            handler.set(null, new Handler(Looper.getMainLooper()));
            clearPreferences();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return app;
    }

    /** Puts back what start() and serve() changed: call it from the test's @After. */
    public static void reset() {
        try {
            // A reset without a start, or a second reset, leaves the router untouched.
            if (routerSaved) {
                routerField("mContext").set(null, routerContext);
                routerField("mHandler").set(null, routerHandler);
                routerSaved = false;
            }
            clearPreferences();
            Map<String, Object> beans = beans();
            // Only beans this class added are removed; the app's own beans stay.
            for (String name : SERVED) {
                beans.remove(name);
            }
            SERVED.clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field routerField(String name) throws ReflectiveOperationException {
        // The fields are looked up by name, so if one is missing, start and reset fail with an
        // AssertionError.
        Field field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> beans() throws ReflectiveOperationException {
        Field beans = BeanContext.class.getDeclaredField("beanMaps");
        beans.setAccessible(true);
        return (Map<String, Object>) beans.get(null);
    }

    /** The preference helpers keep the preferences of the first test's app: each test starts empty. */
    private static void clearPreferences() throws ReflectiveOperationException {
        // the loading dialog of another test's screen belongs to a window that is gone: let it go
        Field dialog = MBALoadingDialog.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        // Each of the three preference helpers has its own prefs, so each is cleared separately.
        for (String name : new String[]{"getInstance", "getAnalysisInstance", "getKePlayInstance"}) {
            Object util = MBASPUtil.class.getMethod(name).invoke(null);
            Field prefs = MBASPUtil.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            Object stored = prefs.get(util);
            // A helper with no prefs yet has nothing to clear. commit rather than apply finishes
            // the clearing before the test goes on.
            if (stored != null) {
                ((SharedPreferences) stored).edit().clear().commit();
            }
        }
    }

    /** Opens the screen of a route as the app does and returns it created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String path, Map<String, Object> params) throws ClassNotFoundException {
        Application app = start();
        MBARouterManager.getInstance().open(path, params);
        // Polls up to 100 times with a 20 ms sleep between tries, about 2 s in all, before giving
        // up.
        Intent intent = null;
        // the router's interceptors run on its own thread, then it starts the screen on the main one
        for (int i = 0; i < 100 && intent == null; i++) {
            idle();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        if (intent == null) {
            throw new AssertionError("route " + path + " opened no screen");
        }
        // The screen class comes from the intent the router started, so the route decides what
        // gets built.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The test's own service behind BeanContext.getBean(type); unhandled calls answer null. */
    @SuppressWarnings("unchecked")
    public static <T> T serve(Class<T> type, InvocationHandler handler) throws ReflectiveOperationException {
        // A dynamic proxy sends every call of the interface to handler, so a test implements only
        // the calls the screen makes.
        T bean = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
        put(type, bean);
        return bean;
    }

    /** The test's own bean behind BeanContext.getBean(type) where the screen asks for a class. */
    public static <T> void put(Class<T> type, T bean) throws ReflectiveOperationException {
        // Keyed by the class name, as the bean map is.
        beans().put(type.getName(), bean);
        SERVED.add(type.getName());
    }
}
