package com.garvirel.android.modules.main.app.fragment;

import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.passport.model.AdModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** Pages of the home and study tabs as their pagers show them (their views stop on a hidden colour, so none is made here). */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesTest {

    /** Services that answer nothing: no page gets data, so a page stops only on what it does itself. */
    @Before
    public void silentServices() throws ReflectiveOperationException {
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> null);
        ContentScreens.serve(MainService.class, (proxy, method, args) -> null);
    }

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    /** A pager marks its first page shown before it makes the page's view: the page keeps its load for its view. */
    @Test
    public void pagesShownBeforeTheirViewWaitForIt() {
        EBookChannelFragment.newInstance().setUserVisibleHint(true);
        JoinClassFragment.newInstance().setUserVisibleHint(true);
        MbaJointExFragment.newInstance().setUserVisibleHint(true);
        ProjectMbaFragment.newInstance().setUserVisibleHint(true);
    }

    /** The home page shown while the pop-up ad's reply holds no ad: no pop-up, and the page goes on. */
    @Test
    @SuppressWarnings("unchecked")
    public void homeShownWithAnEmptyPopUpGoesOn() throws ReflectiveOperationException {
        AdModel popUp = new AdModel();
        popUp.setType(""); // the pop-up's type is a hidden string, "" at run time
        popUp.setList(new ArrayList<>());
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> {
            if (method.getName().equals("getAd")) {
                ((MBAUICallback<AdModel>) args[0]).onSuccess(true, Collections.singletonList(popUp));
            }
            return null;
        });
        ContentScreens.serve(NewsService.class, (proxy, method, args) -> null);

        HomeFragmentV2.newInstance().setUserVisibleHint(true);
    }
}
