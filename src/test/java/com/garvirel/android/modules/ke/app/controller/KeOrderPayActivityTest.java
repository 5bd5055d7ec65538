package com.garvirel.android.modules.ke.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.app.service.MBAHttpServiceImpl;
import com.garvirel.framework.cache.MBACacheManager;
import com.garvirel.framework.context.BeanContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Pay for an order (/ke/pay): with no server to place the order, nothing is paid and the screen stays; too few document points offer a top-up. */
@RunWith(RobolectricTestRunner.class)
public class KeOrderPayActivityTest {

    /** The services as the app makes them: no other test's stand-in or cached answer left in the statics. */
    @Before
    public void realServices() throws ReflectiveOperationException {
        Field http = MBADaoSupport.class.getDeclaredField("mHttpService");
        http.setAccessible(true);
        http.set(null, new MBAHttpServiceImpl());
        Field beans = BeanContext.class.getDeclaredField("beanMaps");
        beans.setAccessible(true);
        ((Map<?, ?>) beans.get(null)).clear();
        MBACacheManager.getInstance().removeAll(); // every hidden url is "": cached answers would stand in for the server
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        WikiScreens.restore();
        ContentScreens.reset();
    }

    @Test
    public void orderThatCannotBeFetchedStaysOpenAndUnpaid() throws Exception {
        KeOrderPayActivity pay = WikiScreens.open("/ke/pay", new HashMap<String, Object>());
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(pay).getResultCode());
        assertTrue(pay.findViewById(2131299868).isEnabled()); // the order can still be paid
    }

    @Test
    public void documentPointsTooFewForThePriceLeaveTheRechargeButtonShown() throws Exception {
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> null); // the first order info has not come back
        ActivityController<KeOrderPayActivity> screen = WikiScreens.route("/ke/pay", new HashMap<String, Object>());
        KeOrderPayActivity pay = screen.setup().get();
        View recharge = pay.findViewById(2131299870);

        recharge.performClick(); // off to top up; back on the screen, the document order is asked again
        List<Map<String, Object>> sent = new ArrayList<>();
        WikiScreens.answer(sent, "{\"item\":{\"title\":\"Pricing basics\",\"price\":\"30\"},\"user\":{\"user_wealth\":\"10\"}}");
        screen.pause().resume();

        assertFalse(pay.findViewById(2131299868).isEnabled()); // 10 points can't pay 30
        assertEquals(View.VISIBLE, recharge.getVisibility());
    }
}
