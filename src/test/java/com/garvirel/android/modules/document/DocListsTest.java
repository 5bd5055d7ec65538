/*
 * Binds rows of three document-list adapters directly under Robolectric, without opening a screen.
 * Each test builds a RecyclerView host with parent(), gives the adapter a list, and then checks a
 * bound row. One test records a welfare row's claim tap through a MainService handler, one rebinds
 * a mixed category row to a second entry, and one lays out tag tabs with a real measure-and-layout
 * pass. tearDown calls ContentScreens.reset after every test, which pairs with the serve call made
 * by the claim test.
 */
package com.garvirel.android.modules.document;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.document.app.adapter.DailyVipAdapter;
import com.garvirel.android.modules.document.app.adapter.DocCategoryContentAdapter;
import com.garvirel.android.modules.document.app.adapter.DocClassfiyDataAdpter;
import com.garvirel.android.modules.document.app.adapter.DocTabClassFiyAdapter;
import com.garvirel.android.modules.document.app.model.DailyVip;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.WikiAudioCategoryModel;
import com.garvirel.android.modules.main.app.service.MainService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Document lists: welfare claims, category rows and tag tabs. */
@RunWith(RobolectricTestRunner.class)
public class DocListsTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    private static RecyclerView parent() {
        // A set-up AppCompatActivity supplies the Context that each created row is inflated in.
        RecyclerView parent = new RecyclerView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // Without a layout manager a RecyclerView lays out no children, and the tag-tab test needs
        // its children laid out.
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        return parent;
    }

    /**
     * Only the id and title vary between items. Every item gets an empty state and a remaining
     * time of 0.
     */
    private static DailyVip welfare(String itemId, String title) {
        DailyVip vip = new DailyVip();
        vip.setItemId(itemId);
        vip.setTitle(title);
        vip.setState("");
        vip.setRemainTime(0);
        return vip;
    }

    @Test
    public void claimOnAWelfareRowAsksForThatRowsItem() throws Exception {
        // Collects the first argument of each setWelfareItem call, in call order.
        List<String> claimed = new ArrayList<>();
        // Any MainService method, setWelfareItem included, returns null from this handler.
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            if (method.getName().equals("setWelfareItem")) {
                claimed.add((String) args[0]);
            }
            return null;
        });
        DailyVipAdapter adapter = new DailyVipAdapter();
        adapter.setDataList(Arrays.asList(welfare("101", "7-day VIP"), welfare("102", "Report coupon")));
        RecyclerView parent = parent();
        // Two holders are bound to different positions, so the test can tell whether a tap on the
        // first row uses its own item or the item bound last.
        MBABaseViewHolder first = adapter.onCreateViewHolder(parent, 0);
        MBABaseViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);

        // Only the first row's state view is tapped, so the expected result is a single claim for
        // "101", with nothing for "102".
        first.itemView.findViewById(R.id.wf_state_textview).performClick();

        assertEquals(Collections.singletonList("101"), claimed);
    }

    @Test
    public void mixedCategoryRowBoundAgainShowsOnlyItsNewEntry() {
        DocCategoryContentAdapter adapter = new DocCategoryContentAdapter();
        // With style "mix" the row holds a nested RecyclerView, which is read below through
        // R.id.recycler.
        adapter.setStyle("mix");
        WikiAudioCategoryModel.DataEntity budget = new WikiAudioCategoryModel.DataEntity();
        budget.setTitle("Budget template");
        WikiAudioCategoryModel.DataEntity audit = new WikiAudioCategoryModel.DataEntity();
        audit.setTitle("Audit checklist");
        adapter.setDataList(Arrays.asList(budget, audit));
        MBABaseViewHolder row = adapter.onCreateViewHolder(parent(), 0);

        // The same holder is bound to position 0 and then to position 1, as when a row is reused
        // after scrolling.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        // The nested list's adapter is reached through the row's own view and cast to
        // DocClassfiyDataAdpter.
        DocClassfiyDataAdpter inner = (DocClassfiyDataAdpter) ((RecyclerView) row.itemView.findViewById(R.id.recycler)).getAdapter();
        // Exactly one entry is expected, so the budget entry from the first bind must not remain
        // beside the audit entry.
        assertEquals(1, inner.getItemCount());
        assertEquals("Audit checklist", inner.getDataList().get(0).getTitle());
    }

    @Test
    public void tagTabsLayOutBeforeAnyTabIsSelected() {
        DocTabClassFiyAdapter adapter = new DocTabClassFiyAdapter();
        adapter.setDataList(Arrays.asList("Finance", "Law"));
        RecyclerView tabs = parent();
        tabs.setAdapter(adapter);

        // Exact specs of 1080 by 400 pixels followed by layout make the RecyclerView create and
        // bind its rows while no tab has been selected.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1080, 400);

        // Child 0 is the first tab, and its label must read "Finance".
        assertEquals("Finance", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }
}
