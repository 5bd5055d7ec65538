/*
 * The training record screen is opened through ContentScreens, with TrainServiceImpl replaced by a
 * subclass whose getContent answers at once with a record parsed from fixed JSON. The screen must
 * show the scene and hint in its included header, make the hint block visible, and fill the
 * dialogue list. tearDown resets ContentScreens so the substitute service does not reach other
 * tests.
 */
package com.garvirel.android.modules.train;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.train.controller.TrainRecordItemActivity;
import com.garvirel.android.modules.train.model.TrainContentModel;
import com.garvirel.android.modules.train.service.TrainServiceImpl;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAJsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A training record: the scene, the hint and the dialogue, closed by the coach's remark. */
@RunWith(RobolectricTestRunner.class)
public class TrainRecordTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    /**
     * The JSON holds an info object with the scene, the hint and three role names, a record object
     * with the remark, and a data array with two dialogue lines.
     */
    private static final String RECORD = "{\"info\":{\"scene\":\"Ask for a raise\",\"hint\":\"Start with results\","
            + "\"ai_role\":\"Manager\",\"user_role\":\"Analyst\",\"coach_role\":\"Coach\"},"
            + "\"record\":{\"remark\":\"Well argued\"},"
            + "\"data\":[{\"content\":\"I led the Q3 launch\"},{\"content\":\"Tell me more\"}]}";

    @Test
    public void recordShowsSceneHintAndDialogueWithTheRemark() throws Exception {
        ContentScreens.put(TrainServiceImpl.class, new TrainServiceImpl() {
            @Override
            public void getContent(String documentId, MBAUICallback<TrainContentModel> callback) {
                // The callback is answered synchronously, with isCache false, without any thread
                // or delay.
                callback.onSuccess(false, MBAJsonUtils.jsonToModel(RECORD, TrainContentModel.class));
            }
        });

        TrainRecordItemActivity record = ContentScreens.open("/train/record/detail", new HashMap<>());

        View include = record.findViewById(R.id.layout_include);
        assertEquals("Ask for a raise", ((TextView) include.findViewById(R.id.tv_describe)).getText().toString());
        assertEquals("Start with results", ((TextView) include.findViewById(R.id.tv_think_cue)).getText().toString());
        assertEquals(View.VISIBLE, include.findViewById(R.id.cl_think).getVisibility());
        RecyclerView dialogue = record.findViewById(R.id.trainRecyclerView);
        // Two dialogue lines plus the closing remark give 3 items.
        assertEquals(3, dialogue.getAdapter().getItemCount());
    }
}
