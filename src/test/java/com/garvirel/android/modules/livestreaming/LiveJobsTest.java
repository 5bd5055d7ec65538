package com.garvirel.android.modules.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.app.view.LiveFragmentView;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.framework.router.MBARouterManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The host's live room panels: the control panel and the room settings. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    private final List<Object[]> updates = new ArrayList<>();

    @After
    public void tearDown() {
        ViewModelManager.get().clear();
        ContentScreens.reset();
    }

    /**
     * Opens the live room as the host, created and started: the room's own answers are put where the
     * screen puts them (its RTC and chat engines are native and do not run here; on resume it reads a
     * hidden preference key that a number shares, which throws), then the panel is shown as the bottom
     * bar's control or setting button shows it.
     */
    private MBABaseActivity openPanel(boolean setting, int layoutType) throws Exception {
        ContentScreens.serve(LiveService.class, (proxy, method, given) -> {
            if (method.getName().equals("updateRoomInfo")) {
                updates.add(given);
            }
            return null;
        });
        Application app = ContentScreens.start();
        MBARouterManager.getInstance().open("/live/play", Collections.emptyMap());
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ContentScreens.idle();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        MBABaseActivity activity = (MBABaseActivity) Robolectric.buildActivity(screen, intent).create().start().get();

        LiveRoomInfo room = new LiveRoomInfo();
        LiveRoomInfo.Room_infoEntity info = new LiveRoomInfo.Room_infoEntity();
        info.setRoom_can_talk(1);
        info.setRoom_can_ask(1);
        info.setRoom_starttime("2024-05-01 20:00:00");
        room.setRoom_info(info);
        LiveRoomConfigModel config = new LiveRoomConfigModel();
        config.setGuest_list(new ArrayList<>());
        LiveRoomConfigModel.LayoutConfigEntity layout = new LiveRoomConfigModel.LayoutConfigEntity();
        layout.setType(layoutType);
        config.setLayoutConfig(layout);
        ViewModelManager manager = ViewModelManager.get();
        manager.setRoomInfo(room);
        manager.setRoomId("r1");
        manager.setRuRole(3);
        manager.setConfigModel(config);

        LiveFragmentView panels = new LiveFragmentView(activity);
        manager.setLiveFragmentView(panels);
        panels.setFragmentData();
        panels.setSettingEnable(true, setting);
        ContentScreens.idle();
        // a click counts only 3 s after the last one (ClickTimeUtil): start each test with none before
        Field last = ClickTimeUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        return activity;
    }

    @Test
    public void checkingTheMainStyleBoxAsksForTheMainLayout() throws Exception {
        MBABaseActivity screen = openPanel(false, 0);
        CheckBox mainStyle = screen.findViewById(R.id.cb_main_style);

        mainStyle.performClick();

        assertTrue(mainStyle.isChecked());
        assertEquals(1, updates.size());
        // the room's layout comes back with this type, and type 1 is what checks the box
        assertEquals(1, ViewModelManager.get().getConfigModel().getLayoutConfig().getType());
        assertTrue(String.valueOf(updates.get(0)[2]).contains("\"type\":1"));
    }

    @Test
    public void aSecondTapOnAForbidBoxWithinThreeSecondsLeavesItAsSent() throws Exception {
        MBABaseActivity screen = openPanel(true, 0);
        CheckBox forbidDiscuss = screen.findViewById(R.id.cb_forbid_discuss);

        forbidDiscuss.performClick();
        forbidDiscuss.performClick();

        assertEquals(1, updates.size());
        assertEquals("1", updates.get(0)[2]);
        assertTrue(forbidDiscuss.isChecked());
    }

    @Test
    public void aSecondTapOnTheMainStyleBoxWithinThreeSecondsLeavesItAsSent() throws Exception {
        MBABaseActivity screen = openPanel(false, 0);
        CheckBox mainStyle = screen.findViewById(R.id.cb_main_style);

        mainStyle.performClick();
        mainStyle.performClick();

        assertEquals(1, updates.size());
        assertTrue(mainStyle.isChecked());
    }
}
