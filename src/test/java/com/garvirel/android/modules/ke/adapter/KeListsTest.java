/*
 * Binds rows of six course-list adapters directly and checks what a row shows, or does, after a
 * click or a rebind. Most tests go through row(). row() sets the adapter's data, creates one
 * holder with a fresh list() as parent, and binds position 0. Several tests then bind that same
 * holder to another position to mimic a reused row. The recommendation test creates a holder of
 * view type 4 and detects the ad tap through Robolectric's ShadowLog. No service handlers are
 * registered and the class has no teardown.
 */
package com.garvirel.android.modules.ke.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseCommenBean;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.ke.app.model.KeTaskQuestionModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.ThirdpartnerModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.MBARecommendModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.passport.model.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/** Course lists: comments, coupons, recommendations, chapters, homework answers, partner exchanges. */
@RunWith(RobolectricTestRunner.class)
public class KeListsTest {

    /**
     * Each call sets up a new AppCompatActivity and returns an empty list with a linear layout
     * manager, used only as the parent of created holders.
     */
    private static RecyclerView list() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }

    /** One row of the adapter's list, bound to the item at position 0. */
    @SafeVarargs
    private static <T> MBABaseViewHolder row(MBABaseAdapter<T> adapter, T... items) {
        // Arrays.asList keeps null entries, and the partner test relies on this to put a null item
        // at position 1.
        adapter.setDataList(Arrays.asList(items));
        // View type 0 is passed for every adapter that goes through this helper.
        MBABaseViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void commentWithNoReplyBindsWithItsReplyHidden() {
        // The comment has a user, content and like count, but no reply is set.
        CourseCommenBean.DataBean comment = new CourseCommenBean.DataBean();
        comment.setUser_realname("Lin Wei");
        comment.setContent("Clear examples on pricing.");
        comment.setLikes("3");

        View row = row(new CommentListAdapter_V2(), comment).itemView;

        // With no reply, the reply view must be GONE.
        assertEquals(View.GONE, row.findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void couponRemarkOpenedByMoreStaysOpenWhenBoundAgain() {
        MBAVoucherItemModel coupon = new MBAVoucherItemModel();
        coupon.setVoucher_price("20");
        coupon.setVoucher_range_text("All courses");
        coupon.setVoucher_remark("Not valid with other offers");
        CouponListAdapter adapter = new CouponListAdapter();
        // The holder is kept so that the same holder can be bound again below.
        MBABaseViewHolder holder = row(adapter, coupon);
        View remark = holder.itemView.findViewById(R.id.tv_remark);
        // The remark starts hidden until "more" is tapped.
        assertEquals(View.GONE, remark.getVisibility());

        // Tapping "more" shows the remark, and rebinding position 0 must leave it shown, so the
        // open state has to survive onBindViewHolder.
        holder.itemView.findViewById(R.id.tv_more).performClick();
        assertEquals(View.VISIBLE, remark.getVisibility());
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, remark.getVisibility());
    }

    @Test
    public void adRowReusedFromAKnowledgeRowOpensTheAdOnTap() {
        HomeSubKeModel knowledge = new HomeSubKeModel();
        knowledge.setKp_id("301");
        knowledge.setKp_title("Porter's five forces");
        knowledge.setMaterial_time("95");
        HomeSubKeModel ad = new HomeSubKeModel();
        // isAd is a public field set directly. The ad item carries only a landing page with a
        // title and a url.
        ad.isAd = true;
        AdModel landing = new AdModel();
        landing.setTitle("Spring course sale");
        landing.setUrl("https://example.com/sale");
        ad.setLandingpage(landing);
        HomeSubRecommendAdapter adapter = new HomeSubRecommendAdapter();
        // Both items are wrapped by recommend() with layout type 4, so one holder of view type 4
        // can serve both.
        adapter.setDataList(Arrays.<MBAMulModel>asList(recommend(knowledge), recommend(ad)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list(), 4);
        // The holder is bound to the knowledge row first and then to the ad row, as when a row is
        // reused.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Logs written during creation and binding are cleared, so only lines from the tap remain.
        ShadowLog.clear();

        holder.itemView.performClick();

        // The tap counts as opening the ad when any log message contains the ad's title.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Spring course sale")));
    }

    private static MBARecommendModel recommend(HomeSubKeModel knowledge) {
        MBARecommendModel model = new MBARecommendModel();
        // Layout type 4 matches the view type passed to onCreateViewHolder in the ad test.
        model.setLayoutType(4);
        model.knowledge = knowledge;
        return model;
    }

    @Test
    public void tapOnABoughtChapterTitleFoldsItsLessons() {
        MaterialListModel lesson = new MaterialListModel();
        lesson.setId("m1");
        ColumnListModel chapter = new ColumnListModel();
        chapter.setTitle("Chapter 1: Strategy");
        chapter.setType("1");
        chapter.setMaterial_list(Collections.singletonList(lesson));
        KeCoursListAdapter adapter = new KeCoursListAdapter();
        // setPay(true) comes before row(), so the first bind already sees the course as bought.
        adapter.setPay(true);
        View row = row(adapter, chapter).itemView;
        // The lessons are shown after the first bind, and a tap on the title must hide them.
        assertEquals(View.VISIBLE, row.findViewById(R.id.cl_content).getVisibility());

        row.findViewById(R.id.cl_title).performClick();

        assertEquals(View.GONE, row.findViewById(R.id.cl_content).getVisibility());
    }

    @Test
    public void shortAnswerTypedInAReusedRowGoesToItsOwnQuestionOnly() {
        // The first question already holds an answer, and the second holds null.
        KeTaskQuestionModel first = question("What is a moat?", "Lasting advantage");
        KeTaskQuestionModel second = question("Name one of the five forces.", null);
        KeTaskQuestionAdapter adapter = new KeTaskQuestionAdapter();
        MBABaseViewHolder holder = row(adapter, first, second);
        // The holder bound to the first question by row() is rebound to the second question before
        // any text is typed.
        adapter.onBindViewHolder(holder, 1);

        ((EditText) holder.itemView.findViewById(R.id.id_7f09035e)).setText("Buyer power");

        // Text typed after the rebind must reach only the second question, while the first keeps
        // "Lasting advantage".
        assertEquals("Buyer power", second.getShortAnswer());
        assertEquals("Lasting advantage", first.getShortAnswer());
    }

    private static KeTaskQuestionModel question(String title, String answer) {
        KeTaskQuestionModel question = new KeTaskQuestionModel();
        question.setTitle(title);
        // Every question gets an empty type.
        question.setType("");
        question.setShortAnswer(answer);
        return question;
    }

    @Test
    public void partnerRowReusedForAnOfferNotYetExchangedShowsItsButtonEnabled() {
        ThirdpartnerAdapter adapter = new ThirdpartnerAdapter();
        // The items have state "1", then null, then state "" at position 2.
        MBABaseViewHolder holder = row(adapter, partner("1"), null, partner(""));
        // Position 1 binds a null item, and position 2 is then bound on the same holder.
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 2);

        View state = holder.itemView.findViewById(R.id.thState);
        // After the last bind, the offer with an empty state must show its button visible and
        // enabled, whatever the earlier binds left.
        assertEquals(View.VISIBLE, state.getVisibility());
        assertTrue(state.isEnabled());
    }

    private static ThirdpartnerModel partner(String state) {
        ThirdpartnerModel partner = new ThirdpartnerModel();
        partner.setTh_id("12");
        partner.setTh_type("2");
        partner.setTemplate_title("Audio library, 30 days");
        partner.setTh_state(state);
        return partner;
    }
}
