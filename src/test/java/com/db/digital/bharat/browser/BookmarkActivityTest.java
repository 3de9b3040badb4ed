/*
 * Checks under Robolectric that bookmarks saved through SetBkMarkActivity reach BookmarkActivity
 * in save order. It reuses the helpers of SetBkMarkActivityTest to type and save two URLs, then
 * builds BookmarkActivity from a started intent and reads its list.
 */
package com.db.digital.bharat.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    @Test
    public void listsSavedBookmarksInOrder() {
        SetBkMarkActivity screen = SetBkMarkActivityTest.open();
        SetBkMarkActivityTest.save(screen, "https://a.org");
        SetBkMarkActivityTest.save(screen, "https://b.org");
        // Each save starts BookmarkActivity, so the first started intent is dropped and the second
        // one is used.
        shadowOf(screen).getNextStartedActivity();
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = bookmarks.findViewById(R.id.listview1);
        assertEquals(2, list.getCount());
        assertEquals("https://a.org", list.getItemAtPosition(0));
        assertEquals("https://b.org", list.getItemAtPosition(1));
    }
}
