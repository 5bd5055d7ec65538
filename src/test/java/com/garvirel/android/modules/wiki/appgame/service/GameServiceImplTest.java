/*
 * Exercises GameServiceImpl's question-setting calls against WikiScreens.answer, which puts a
 * proxy in MBADaoSupport's shared HTTP service field: each request is answered with the next
 * queued JSON body and its parameters are added to sent. The proxy calls the callback inside the
 * request, so results are in place when each service call returns and can be checked on the next
 * line.
 */
package com.garvirel.android.modules.wiki.appgame.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;
import com.garvirel.android.modules.wiki.appgame.model.CreatQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.QuestionCreateModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAJsonUtils;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Setting a question in the quiz game: its categories, the question made, the player's questions. */
@RunWith(RobolectricTestRunner.class)
public class GameServiceImplTest {

    /**
     * answer keeps the real service only the first time it replaces it, and restore puts it back,
     * so each test must end here or later tests would still talk to the proxy.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        WikiScreens.restore();
    }

    /**
     * JUnit makes a new instance per test, so this list holds only the current test's requests and
     * sent.get(1) is its second one.
     */
    private final List<Map<String, Object>> sent = new ArrayList<>();

    @Before
    public void setUp() {
        WikiScreens.start();
    }

    @Test
    public void aQuestionIsFiledUnderTheCategoriesPickedFromTheServersList() throws Exception {
        // The first body answers the category fetch, the second (an empty object) the call that
        // files the question.
        WikiScreens.answer(sent, "{\"category\":[{\"cid\":\"7\",\"name\":\"Finance\"},{\"cid\":\"9\",\"name\":\"Strategy\"}]}", "{}");
        GameServiceImpl service = new GameServiceImpl();
        List<CategoryBean> categories = new ArrayList<>();
        service.action_categoryGet(new MBAUICallback<CategoryBean>() {
            @Override
            public void onSuccess(Boolean fromCache, List<CategoryBean> list) {
                categories.addAll(list);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        // Both categories come back in the body's order.
        assertEquals(2, categories.size());
        assertEquals("Strategy", categories.get(1).getName());

        boolean[] done = {false};
        service.action_questionCategorySet("q1", categories, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean fromCache, Boolean ok) {
                done[0] = ok;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        // The filing call reports true for the empty-object answer.
        assertTrue(done[0]);
        // The second request carries the picked cids as one JSON array string, in list order, not
        // their names.
        assertTrue(sent.get(1).containsValue("[\"7\",\"9\"]"));
    }

    @Test
    public void theQuestionMadeKeepsItsWikiLinksOnTheWayToBeingCompleted() throws Exception {
        WikiScreens.answer(sent, "{\"question_id\":\"q5\",\"wiki\":[{\"key\":\"SWOT\",\"title\":\"SWOT analysis\"}]}");
        List<QuestionCreateModel> made = new ArrayList<>();
        new GameServiceImpl().action_quesionCreate("Which tool?", "SWOT", Collections.singletonList("7"),
                new MBAUICallback<QuestionCreateModel>() {
                    @Override
                    public void onSuccess(Boolean fromCache, QuestionCreateModel model) {
                        made.add(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        // GameSetSubjectActivity hands it on to GamePerfectSubjectActivity as json
        QuestionCreateModel handedOn = MBAJsonUtils.jsonToModel(MBAJsonUtils.objectToString(made.get(0)), QuestionCreateModel.class);
        // The model was written to JSON and read back, so these checks show that the id and the
        // wiki entry's key and title survive that round trip.
        assertEquals("q5", handedOn.getQuestion_id());
        assertEquals("SWOT analysis", handedOn.getWiki().get(0).getTitle());
        assertEquals("SWOT", handedOn.getWiki().get(0).getKey());
    }

    @Test
    public void myQuestionsCarryTheirReviewCounts() throws Exception {
        WikiScreens.answer(sent, "{\"questions\":[{\"question_id\":\"q5\",\"subject\":\"Which tool?\",\"type\":\"2\",\"pass_num\":\"3\",\"nopass_num\":\"1\"}]}");
        List<CreatQuestionModel> mine = new ArrayList<>();
        // The question list comes from the one queued body; only its first entry is checked.
        new GameServiceImpl().action_userCreateQuestion("", 1, 0, new MBAUICallback<CreatQuestionModel>() {
            @Override
            public void onSuccess(Boolean fromCache, CreatQuestionModel model) {
                mine.add(model);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        CreatQuestionModel.QuestionsBean question = mine.get(0).getQuestions().get(0);
        assertEquals("Which tool?", question.getSubject());
        // The review counts stay strings, as the JSON gives them.
        assertEquals("3", question.getPass_num());
        assertEquals("1", question.getNopass_num());
    }
}
