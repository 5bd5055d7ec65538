package com.garvirel.android.modules.ke.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseDetailModel;
import com.garvirel.android.modules.ke.app.model.CourseTeacherModel;
import com.garvirel.android.modules.ke.app.model.DaoMaster;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.MBAPlayerView;
import com.garvirel.android.modules.ke.app.view.MessagePushDialog;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.model.HistoryModelDao;
import com.garvirel.android.modules.main.db.MBADBHelper;
import com.garvirel.android.modules.study.model.StudyCourseMaterialModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.passport.model.AdModel;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The course player's jobs: skipping items, the data-load helper, the old player view and the ad and push dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ContentScreens.reset();
        Constant.GlobalField.hasDialogShow = false;
        session().set(null, null);
    }

    private static Activity screen() {
        ContentScreens.start();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static MaterialListModel material(String id, String source) {
        MaterialListModel material = new MaterialListModel();
        material.setId(id);
        material.setTitle(id);
        material.setSource(source);
        return material;
    }

    /**
     * The download records' DAO needs a database session; MBADBHelper opens its database under a hidden
     * (empty) name, so the session is made over an in-memory database (no one is signed in: no download
     * table is read). DaoManager keeps the DAOs of the first session for the run, so it is made as
     * HistoryDaoTest makes its own, with the history table.
     */
    private static void database() throws ReflectiveOperationException {
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        HistoryModelDao.createTable(db, false);
        session().set(null, new DaoMaster(db).newSession());
    }

    private static Field session() throws ReflectiveOperationException {
        Field session = MBADBHelper.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        return session;
    }

    @Test
    public void anItemWithoutSourceIsSkippedToTheNextOne() throws Exception {
        MBAPlayer.get(); // made before start(): the new player keeps a float under the hidden key ("") that start() clears
        Context app = ContentScreens.start();
        database();
        KePlayDataHelper.savePlayMaterialList(Arrays.asList(material("a", null), material("b", "https://b.mp3")));
        // offline: the player only switches its url (the online path reads the course list under a hidden key)
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        MBAPlayer player = MBAPlayer.get();

        player.setPlaySource(material("a", null), true, true);

        assertEquals("b", player.getCurPlayModel().getId());
    }

    @Test
    public void aBoughtCourseWithoutSourcesOpensItsDetailNotThePlayer() throws Exception {
        Activity screen = screen();
        CourseDetailModel detail = new CourseDetailModel();
        detail.setIs_begin(1);
        detail.setTeacher(new CourseTeacherModel());
        CourseBean course = new CourseBean();
        course.setData(new CourseBean.DataBean());
        course.getData().setCourse_detail(detail);
        course.getData().setSignup(""); // the bought mark is a hidden string, empty at run time
        StudyCourseMaterialModel materials = new StudyCourseMaterialModel();
        materials.setMaterial_list(new ArrayList<>(Collections.singletonList(material("m1", null))));
        List<String> calls = new ArrayList<>();
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> {
            calls.add(method.getName());
            @SuppressWarnings("unchecked")
            MBAUICallback<Object> callback = (MBAUICallback<Object>) args[args.length - 1];
            if (method.getName().equals("getCourseDetail")) {
                callback.onSuccess(true, course);
            } else if (method.getName().equals("getCourseMaterialWithTask")) {
                callback.onSuccess(true, materials);
            }
            return null;
        });

        // as the play screen asks for the next course of a study plan
        keDataLoadHelper.get().setCid("7").setType(1).setMaterialId("m1").setActivity(screen).doFinish().request();
        ContentScreens.idle();

        assertEquals(Arrays.asList("getCourseDetail", "getCourseMaterialWithTask"), calls);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOldPlayerViewKeepsItsDataWithoutAListener() {
        MBAPlayerView view = new MBAPlayerView(screen());

        view.setData("https://v.mp4", "First", "video");

        assertEquals("https://v.mp4", view.getUrl());
        assertEquals("First", view.getTitle());
    }

    @Test
    public void thePushDialogTellsWhenItCloses() {
        Activity screen = screen();
        boolean[] dismissed = new boolean[1];
        MessagePushDialog.with(screen, "9").setModel(new AdModel(), true)
                .setDismissListener(dialog -> dismissed[0] = true).show("https://push.png");
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_close).performClick();
        ContentScreens.idle();
        assertTrue(dismissed[0]);

        // without a listener of its own the dialog gives back the one-dialog-at-a-time slot
        MessagePushDialog.with(screen, "10").setModel(new AdModel(), true).show("https://push.png");
        assertTrue(Constant.GlobalField.hasDialogShow);
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_close).performClick();
        ContentScreens.idle();
        assertFalse(Constant.GlobalField.hasDialogShow);
    }
}
