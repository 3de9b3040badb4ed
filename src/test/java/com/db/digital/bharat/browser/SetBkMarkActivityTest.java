/*
 * Drives SetBkMarkActivity under Robolectric through its views and checks what it stores in and
 * reads from shared preferences. The static helpers are shared with BookmarkActivityTest: prefs
 * opens a preferences file of the test application, open builds the activity through setup, and
 * save types a URL into the box and clicks the save button. Each test seeds preferences before
 * open, because the activity reads them while it starts.
 */
package com.db.digital.bharat.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetBkMarkActivityTest {

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static SetBkMarkActivity open() {
        return Robolectric.buildActivity(SetBkMarkActivity.class).setup().get();
    }

    static void save(SetBkMarkActivity activity, String url) {
        ((EditText) activity.findViewById(R.id.bk_box)).setText(url);
        activity.findViewById(R.id.save__).performClick();
    }

    /**
     * Returns the resource id that the back arrow's drawable was created from, so the tests can
     * tell which icon the activity chose.
     */
    private static int arrow(SetBkMarkActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.back)).getDrawable()).getCreatedFromResId();
    }

    private static int titleColour(SetBkMarkActivity activity) {
        return ((TextView) activity.findViewById(R.id.text)).getCurrentTextColor();
    }

    @Test
    public void opensWithSavedUrlInLightOrNightColours() {
        // The activity fills the URL box from key "save" of file "save"; while key "nm" of file
        // "night" is unset, the light colours are expected.
        prefs("save").edit().putString("save", "https://example.org").commit();
        SetBkMarkActivity light = open();
        assertEquals("https://example.org", ((EditText) light.findViewById(R.id.bk_box)).getText().toString());
        assertEquals(Color.BLACK, titleColour(light));
        assertEquals(R.drawable.ic_arrow_back_black, arrow(light));

        // Setting "nm" to "on" before a second open switches the new instance to night colours;
        // the background is compared as a packed colour int.
        prefs("night").edit().putString("nm", "on").commit();
        SetBkMarkActivity night = open();
        assertEquals(-12232092, ((ColorDrawable) night.findViewById(R.id.linear1).getBackground()).getColor());
        assertEquals(Color.WHITE, titleColour(night));
        assertEquals(R.drawable.ic_arrow_back_white, arrow(night));
    }

    @Test
    public void saveTakesFirstFreeSlotsAndOpensBookmarks() {
        // Slot "0" is taken beforehand, so the first save must land in "1" and the second in "2",
        // leaving "0" untouched.
        prefs("bk").edit().putString("0", "https://kept.org").commit();
        SetBkMarkActivity activity = open();
        save(activity, "https://a.org");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // A successful save also starts BookmarkActivity.
        assertEquals(BookmarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        save(activity, "https://b.org");
        assertEquals("https://kept.org", prefs("bk").getString("0", ""));
        assertEquals("https://a.org", prefs("bk").getString("1", ""));
        assertEquals("https://b.org", prefs("bk").getString("2", ""));
    }

    @Test
    public void saveWithEmptyBoxShowsErrorAndStoresNothing() {
        SetBkMarkActivity activity = open();
        save(activity, "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("error", shadowOf(dialog).getTitle().toString());
        assertEquals("please enter URL before save", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty box must stop before any write, so the bk file holds no keys at all.
        assertTrue(prefs("bk").getAll().isEmpty());
    }

    @Test
    public void savedBookmarksButtonOpensBookmarks() {
        SetBkMarkActivity activity = open();
        activity.findViewById(R.id.saved_bk).performClick();
        assertEquals(BookmarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backArrowClosesScreen() {
        SetBkMarkActivity activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
