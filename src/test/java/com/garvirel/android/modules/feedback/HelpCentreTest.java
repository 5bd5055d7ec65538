/*
 * Robolectric test of the help centre screen, opened by its route with a proxy feedback service.
 * The proxy answers the question list with two entries and the question types with none, each
 * through the callback passed as the last argument. The test checks that both questions are
 * listed, that the types block is hidden while the questions block shows, and that the channel
 * list always has six entries without calling the service. The question list is measured and laid
 * out by hand because its rows exist only after layout.
 */
package com.garvirel.android.modules.feedback;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.feedback.app.controller.HelpActivity;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.feedback.service.FeedBackService;
import com.garvirel.framework.callback.MBAUICallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** Help centre: its FAQ and question types come from the feedback service, its channels are fixed. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    /**
     * Builds a model with only its title set; nothing else is needed to show it in the list.
     */
    private static HelpModel question(String title) {
        HelpModel model = new HelpModel();
        model.setQuestion_title(title);
        return model;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void helpShowsQuestionsFromTheServiceAndSixChannels() throws Exception {
        ContentScreens.serve(FeedBackService.class, (proxy, method, args) -> {
            // Every served method gets its callback last; the other methods only return null.
            MBAUICallback<HelpModel> callback = (MBAUICallback<HelpModel>) args[args.length - 1];
            if (method.getName().equals("getQuestionList")) {
                callback.onSuccess(false, Arrays.asList(question("How to pay"), question("How to log in")));
            } else if (method.getName().equals("getQuestionType")) {
                callback.onSuccess(false, Collections.<HelpModel>emptyList());
            }
            return null;
        });

        HelpActivity help = ContentScreens.open("/feedback/help", new HashMap<>());

        RecyclerView questions = help.findViewById(R.id.questionRecyclerView);
        assertEquals(2, questions.getAdapter().getItemCount());
        // RecyclerView creates row views only during layout. Measuring it 720 wide and at most
        // 2000 high, then laying it out, makes getChildAt(0) return the first row.
        questions.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        questions.layout(0, 0, 720, 2000);
        TextView first = questions.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("How to pay", first.getText().toString());
        // With an empty type list, the type block is GONE and the question block stays VISIBLE.
        assertEquals(View.VISIBLE, help.findViewById(R.id.layout_question_include).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.layout_question_type_include).getVisibility());
        RecyclerView channels = help.findViewById(R.id.channelTypeRecyclerView);
        // The proxy does not answer this list, so its six channels come from the screen itself.
        assertEquals(6, channels.getAdapter().getItemCount());
    }
}
