package com.garvirel.android.modules.wiki.appgame.controller;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.android.modules.wiki.appgame.adapter.GameAnswerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The quiz game (/wiki/game/content): a game starts with its lives, shows a timed question with its
 * answers, a right answer scores and a wrong one costs a life. The rows are not laid out: binding a row
 * stops on Color.parseColor of a hidden (empty) colour string.
 */
@RunWith(RobolectricTestRunner.class)
public class GameContentActivityTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Puts the app's HTTP service back so the proxy does not leak into other tests.
        WikiScreens.restore();
    }

    /**
     * Two questions of two answers each. The first answer of each is the one clicked.
     */
    private static final String QUESTIONS = "{\"question\":[{\"question_id\":\"q1\",\"subject\":\"Which tool maps strengths?\",\"code\":\"c1\","
            + "\"answer\":[{\"answer_id\":\"a1\",\"answer_content\":\"SWOT\"},{\"answer_id\":\"a2\",\"answer_content\":\"PEST\"}]},"
            + "{\"question_id\":\"q2\",\"subject\":\"Who wrote on five forces?\",\"code\":\"c2\","
            + "\"answer\":[{\"answer_id\":\"b1\",\"answer_content\":\"Drucker\"},{\"answer_id\":\"b2\",\"answer_content\":\"Porter\"}]}]}";

    @Test
    public void aRightAnswerScoresAndAWrongOneCostsALife() throws Exception {
        List<Map<String, Object>> sent = new ArrayList<>();
        WikiScreens.start();
        // Answers in request order: the game start with 3 lives, the questions, then the verdicts
        // on the first and second answers.
        WikiScreens.answer(sent, "{\"life\":\"3\",\"play_id\":\"p1\",\"play_detail\":\"d1\"}", QUESTIONS,
                "{\"isright\":true,\"score\":10,\"right\":1,\"continue_right_num\":1,\"continue_right_score\":0,\"play_detail\":\"d2\"}",
                "{\"isright\":false,\"score\":0,\"right\":2,\"continue_right_num\":0,\"continue_right_score\":0,\"play_detail\":\"d3\"}");

        GameContentActivity game = WikiScreens.<GameContentActivity>route("/wiki/game/content", new HashMap<>()).create().get();
        TextView question = game.findViewById(R.id.wiki_game_tv_content);
        RatingBar lives = game.findViewById(R.id.tv_ratingbar_HP);
        TextView score = game.findViewById(R.id.wiki_game_tv_score);
        GameAnswerAdapter answers = (GameAnswerAdapter) ((RecyclerView) game.findViewById(R.id.common_recyclerview)).getAdapter();

        assertEquals("Which tool maps strengths?", question.getText().toString());
        assertEquals(3, lives.getNumStars());
        assertEquals("SWOT", answers.getDataList().get(0).getAnswer_content());

        // an answer counts once the clock has run for a second (and the test stays under the 3 s after
        // which the app, unsigned here, ends its own process)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Position 0 picks "SWOT". Only the server's isright decides whether it scores.
        game.onItemClick(null, 0);
        // The third request sent is this answer.
        assertEquals(3, sent.size());
        assertEquals("10", score.getText().toString());

        // half a second to show which was right, then the next question and its clock
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("Who wrote on five forces?", question.getText().toString());
        game.onItemClick(null, 0);
        assertEquals(4, sent.size());
        // The wrong answer takes one of the 3 lives.
        assertEquals(2f, lives.getRating(), 0f);
        // The score stays at 10 because the second verdict scores 0.
        assertEquals("10", score.getText().toString());
    }
}
