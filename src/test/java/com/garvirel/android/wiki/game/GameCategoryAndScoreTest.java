/*
 * Tests the old client's game screens: the home and the player's subject page passing the saved
 * player's level and role to the rule pages, the score page handing on the round's wrong
 * questions, and the two category pickers fed their lists directly. The saved player is shared
 * state, cleared after every test so that no test sees another's player.
 */
package com.garvirel.android.wiki.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerix.http.util.WFHttpEnvironment;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.XMGameQuestionDetailBean;
import com.garvirel.android.wiki.bean.XMGameUserInfoBean;
import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The old client's game: its home, the round's score page and the two category pickers. */
@RunWith(RobolectricTestRunner.class)
public class GameCategoryAndScoreTest {

    @Before
    public void setUp() {
        // Set first, before any game screen is built.
        WFHttpEnvironment.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        XMGameUserInfoBean.clearGameUserInfo();
    }

    private static HPSubjectCategoryBean category(String cid, String name) {
        HPSubjectCategoryBean bean = new HPSubjectCategoryBean();
        bean.setCid(cid);
        bean.setName(name);
        return bean;
    }

    @Test
    public void homeHandsThePlayersLevelAndRoleToTheRulePages() {
        // Saved before the home screen is built, which shows this name at setup.
        XMGameUserInfoBean user = new XMGameUserInfoBean();
        user.setUsername("player");
        user.setLevel("12");
        user.setRole(1);
        XMGameUserInfoBean.save(user);

        MbaMasterActivity home = Robolectric.buildActivity(MbaMasterActivity.class).setup().get();
        assertEquals("player", ((TextView) home.findViewById(R.id.tv_game_name)).getText().toString());

        // The offer entry passes the level as a string and the role under "adimin"; the default 0
        // in the check below would hide a missing extra only if the role were 0.
        home.findViewById(R.id.rela_master_offer).performClick();
        Intent offer = shadowOf(home).getNextStartedActivity();
        assertEquals(OfferSubjectRuleActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("12", offer.getStringExtra("gameCurrentLevel"));
        assertEquals(1, offer.getIntExtra("adimin", 0));

        home.findViewById(R.id.rela_master_review).performClick();
        Intent review = shadowOf(home).getNextStartedActivity();
        assertEquals(ReviewTopicRuleActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("12", review.getStringExtra("gameCurrentLevel"));

        // Built without an intent, this screen takes the same level from the saved player.
        GameMySubjectActivity mine = Robolectric.buildActivity(GameMySubjectActivity.class).setup().get();
        mine.findViewById(R.id.rela_offer_subject).performClick();
        assertEquals("12", shadowOf(mine).getNextStartedActivity().getStringExtra("gameCurrentLevel"));
    }

    @Test
    public void scorePagePlaysBackTheRoundsWrongQuestions() {
        // The wrong question is in both lists; allList also holds an empty question.
        XMGameQuestionDetailBean wrong = new XMGameQuestionDetailBean();
        wrong.setQuestion_id("q2");
        // ArrayList is Serializable, so the lists travel as serializable extras and come back as
        // ArrayList.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GameScoreActivity.class)
                .putExtra("play_id", "p1").putExtra("play_detail", "d1")
                .putExtra("allList", new ArrayList<>(Arrays.asList(new XMGameQuestionDetailBean(), wrong)))
                .putExtra("errorList", new ArrayList<>(Arrays.asList(wrong)));
        GameScoreActivity score = Robolectric.buildActivity(GameScoreActivity.class, start).setup().get();

        score.findViewById(R.id.rela_game_score_error).performClick();
        // Only the error list goes on, with its one question.
        Intent errors = shadowOf(score).getNextStartedActivity();
        assertEquals(ErrorSubjectActivity.class.getName(), errors.getComponent().getClassName());
        ArrayList<?> list = (ArrayList<?>) errors.getSerializableExtra("errorList");
        assertEquals(1, list.size());
        assertEquals("q2", ((XMGameQuestionDetailBean) list.get(0)).getQuestion_id());
    }

    @Test
    public void pickedCategoryGoesBackToTheReviewWithResultOne() {
        SubjectCategoryActivity picker = Robolectric.buildActivity(SubjectCategoryActivity.class).setup().get();
        // The list is given directly, without the server.
        picker.showCategoryList(new ArrayList<>(Arrays.asList(category("3", "管理"), category("7", "金融"))));

        ListView list = picker.findViewById(R.id.subject_category_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is cid "7"; the result code is 1, not RESULT_OK, which is -1, so the caller
        // has to test for 1.
        list.performItemClick(null, 1, 0);

        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals("7", shadowOf(picker).getResultIntent().getStringExtra("subjectCategorySelectedId"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void selectedCategoriesTakeEachCidOnceKeepTheFirstTwoAndNeedALogin() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectSubjectCategoryActivity.class)
                .putExtra("questionId", "q9")
                .putExtra("questionInfoSetCategory",
                        new ArrayList<>(Arrays.asList(category("1", "a"), category("2", "b"), category("3", "c"))));
        SelectSubjectCategoryActivity select = Robolectric.buildActivity(SelectSubjectCategoryActivity.class, start).setup().get();
        // The screen starts with cids 1, 2 and 3 selected; the full list offers 3 and 4.
        select.showCategoryList(new ArrayList<>(Arrays.asList(category("3", "c"), category("4", "d"))));
        GridView selected = select.findViewById(R.id.gridview_selected_category);
        ListView all = select.findViewById(R.id.listview_all_category);

        // Cid 3 is already selected, so the grid stays at three; cid 4 then makes four.
        all.performItemClick(null, 0, 0);
        assertEquals(3, selected.getAdapter().getCount());
        all.performItemClick(null, 1, 0);
        assertEquals(4, selected.getAdapter().getCount());
        // Clicking the first selected entry leaves it; clicking the last, cid 4, removes it.
        selected.performItemClick(null, 0, 0);
        assertEquals(4, selected.getAdapter().getCount());
        selected.performItemClick(null, 3, 0);
        assertEquals(3, selected.getAdapter().getCount());

        // Nobody is logged in: the server is not asked and the screen stays.
        select.findViewById(R.id.title_dele).performClick();
        // Runs posted work on the main looper so that any toast from the click is shown before it
        // is read.
        ShadowLooper.idleMainLooper();
        // The toast uses a custom view, and its text sits in toast_msg.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg);
        assertEquals("未登录，请重新登录", toast.getText().toString());
        assertFalse(select.isFinishing());
    }
}
