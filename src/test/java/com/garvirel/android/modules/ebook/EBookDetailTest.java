/*
 * Opens the e-book detail screen with ContentScreens.open on route "/ebook/detail" and checks its
 * views right after the handler's answers arrive. MainService is replaced by a handler that
 * answers chosen calls at once. open(isBuy, onShelf) builds one detail JSON that differs only in
 * its is_buy and book_is_shelf flags. It parses that JSON with MBAJsonUtils into an
 * EBookDetailModel and hands the model to the getEBookDetail callback. The other tests answer
 * nothing, so taps come before any details, or answer getRelateBook with a different abstract on
 * each call. tearDown calls ContentScreens.reset after every test.
 */
package com.garvirel.android.modules.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ebook.app.controller.EBookDetailActivity;
import com.garvirel.android.modules.ebook.app.model.EBookDetailModel;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAJsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

/** An e-book's page: its details; a bought book is only read, a book on sale can be bought, one off the shelf closes; its related books. */
@RunWith(RobolectricTestRunner.class)
public class EBookDetailTest {

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    /**
     * isBuy and onShelf are written into the JSON as bare numbers, and the tests pass only 0 or 1.
     */
    private static EBookDetailActivity open(int isBuy, int onShelf) throws Exception {
        String json = "{\"book_id\":\"9\",\"book_name\":\"Competitive Strategy\",\"book_author\":\"M. Porter\","
                + "\"book_publisher\":\"Free Press\",\"book_price\":\"18\",\"book_original_price\":\"0\",\"book_pages\":\"396\","
                + "\"book_word_count\":\"0\",\"book_publish_time\":\"2004-06-01\",\"book_abstract\":\"Five forces\","
                + "\"is_buy\":" + isBuy + ",\"book_is_shelf\":" + onShelf + "}";
        // The handler is registered before open, so the detail request made while the screen
        // starts is answered inside that call.
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            if (method.getName().equals("getEBookDetail")) {
                @SuppressWarnings("unchecked")
                MBAUICallback<EBookDetailModel> callback = (MBAUICallback<EBookDetailModel>) args[1];
                callback.onSuccess(false, MBAJsonUtils.jsonToModel(json, EBookDetailModel.class));
            }
            return null;
        });
        return ContentScreens.open("/ebook/detail", new HashMap<>());
    }

    @Test
    public void bookOnSaleShowsItsDetailsAndCanBeBought() throws Exception {
        // is_buy 0 with book_is_shelf 1 means the book is not bought and is on sale.
        EBookDetailActivity book = open(0, 1);

        assertEquals("Competitive Strategy", ((TextView) book.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("M. Porter", ((TextView) book.findViewById(R.id.tvName)).getText().toString());
        // For a book on sale, both the bottom bar and its buy button are visible.
        assertEquals(View.VISIBLE, book.findViewById(R.id.clBottom).getVisibility());
        assertEquals(View.VISIBLE, book.findViewById(R.id.tvBuy).getVisibility());
        assertFalse(book.isFinishing());
    }

    @Test
    public void boughtBookIsOnlyReadAndBookOffTheShelfCloses() throws Exception {
        // A book that is bought and on the shelf hides the buy button and keeps reading enabled.
        EBookDetailActivity bought = open(1, 1);
        assertEquals(View.GONE, bought.findViewById(R.id.tvBuy).getVisibility());
        assertTrue(bought.findViewById(R.id.tvRead).isEnabled());

        // A book that is not bought and is off the shelf disables reading, and the activity is
        // finishing.
        EBookDetailActivity offShelf = open(0, 0);
        assertFalse(offShelf.findViewById(R.id.tvRead).isEnabled());
        assertTrue(offShelf.isFinishing());
    }

    @Test
    public void tapsBeforeTheDetailsArriveWaitForThem() throws Exception {
        // Every MainService call returns null and no callback fires, so the screen holds no
        // details when the taps below happen.
        ContentScreens.serve(MainService.class, (proxy, method, args) -> null);
        EBookDetailActivity book = ContentScreens.open("/ebook/detail", new HashMap<>());

        // Settings and type are tapped with no detail model, and the only requirement is that the
        // screen is not finishing afterwards.
        book.findViewById(R.id.ivSetting).performClick();
        book.findViewById(R.id.tvType).performClick();

        assertFalse(book.isFinishing());
    }

    @Test
    public void aRelatedBookWithNoAbstractShowsNoneOfTheOneBefore() throws Exception {
        // One abstract per getRelateBook call: "Five forces" for the first call and an empty
        // string for the second.
        String[] abstracts = {"Five forces", ""};
        // A one-element array lets the lambda change the count it captures.
        int[] asked = {0};
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            if (method.getName().equals("getRelateBook")) {
                EBookListModel related = new EBookListModel();
                related.setBook_name("Related " + asked[0]);
                // asked[0]++ reads the index and then advances it, so call 0 uses abstracts[0] and
                // call 1 uses abstracts[1].
                related.setBook_abstract(abstracts[asked[0]++]);
                @SuppressWarnings("unchecked")
                MBAUICallback<EBookListModel> callback = (MBAUICallback<EBookListModel>) args[2];
                callback.onSuccess(false, Collections.singletonList(related));
            }
            return null;
        });
        EBookDetailActivity book = ContentScreens.open("/ebook/detail", new HashMap<>());
        // The "more" control is looked up inside the vBook view, not in the whole screen.
        View more = book.findViewById(R.id.vBook).findViewById(R.id.tvMore);
        RecyclerView related = book.findViewById(R.id.rvBooks);

        more.performClick();
        // ContentScreens.idle runs between each tap and the read of the first related row.
        ContentScreens.idle();
        assertEquals("Five forces", ((TextView) related.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        more.performClick();
        ContentScreens.idle();
        // The second related book has an empty abstract, so its row must show "" rather than keep
        // "Five forces" from the earlier bind.
        assertEquals("", ((TextView) related.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
