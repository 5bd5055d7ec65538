package com.garvirel.android.modules.livestreaming;

import static org.junit.Assert.assertTrue;


import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.livestreaming.app.controller.LivePlayActivity;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAJsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Entering a live class: the room comes from the live service; an unknown room closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest {

    private static LivePlayActivity open(String room) throws Exception {
        ContentScreens.serve(LiveService.class, (proxy, method, args) -> {
            if (method.getName().equals("getRoomInfo")) {
                @SuppressWarnings("unchecked")
                MBAUICallback<LiveRoomInfo> callback = (MBAUICallback<LiveRoomInfo>) args[1];
                callback.onSuccess(false, room == null ? null : MBAJsonUtils.jsonToModel(room, LiveRoomInfo.class));
            }
            return null;
        });
        return ContentScreens.open("/live/play", new HashMap<>());
    }

    @Test
    public void unknownRoomClosesTheScreen() throws Exception {
        LivePlayActivity live = open(null);

        assertTrue(live.isFinishing());
    }
}
