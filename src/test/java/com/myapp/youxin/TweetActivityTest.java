/*
 * Robolectric tests of the tweet list against the stub server. They check the row contents for the
 * user's own tweet and for another user's tweet, opening a user card from the avatar, and deleting
 * a tweet only after the confirm dialog's positive button.
 */
package com.myapp.youxin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stub.StubServer.*;

import android.app.*;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TweetActivityTest extends AppTest {

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * The stub server supplies two tweets, so the list counts as loaded once the adapter reports
     * 2.
     */
    private ListView list() throws InterruptedException {
        ListView list = tweets().findViewById(R.id.tweet_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void listShowsServerTweets() throws Exception {
        signIn(1);
        ListView list = list();
        // Row 0 is the signed-in user's own tweet and row 1 is Bob's. getView is called directly,
        // with no recycled view.
        View own = list.getAdapter().getView(0, null, list), bob = list.getAdapter().getView(1, null, list);
        assertEquals("VIP年", text(own, R.id.item_tweet_vip));
        assertEquals(View.VISIBLE, own.findViewById(R.id.item_tweet_delete).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.item_tweet_images).getVisibility());
        assertEquals("Bob", text(bob, R.id.item_tweet_nickname));
        assertEquals("VIP3", text(bob, R.id.item_tweet_vip));
        // The praise count is shown with two leading spaces, and the date line ends with three
        // spaces followed by the location.
        assertEquals("  5", text(bob, R.id.item_tweet_praiseCount));
        assertTrue(text(bob, R.id.item_tweet_date).endsWith("   北京"));
        Spanned content = (Spanned) ((TextView) bob.findViewById(R.id.item_tweet_content)).getText();
        // The content is rendered as spanned text with one inline image span.
        assertEquals(1, content.getSpans(0, content.length(), ImageSpan.class).length);
        assertEquals(2, ((ViewGroup) bob.findViewById(R.id.item_tweet_images)).getChildCount());
        assertEquals(View.INVISIBLE, bob.findViewById(R.id.item_tweet_delete).getVisibility());
        // Clicking the avatar must start an activity whose user extra holds Bob's JSON.
        bob.findViewById(R.id.item_tweet_img).performClick();
        assertTrue(next((Activity) list.getContext()).getStringExtra("user").contains("\"nickname\":\"Bob\""));
    }

    @Test
    public void adminDeletesTweetAfterConfirm() throws Exception {
        // Stub files that the deletion is expected to remove.
        files.put("/theme/1/a.jpg", new byte[1]);
        files.put("/theme/2/b.jpg", new byte[1]);
        signIn(3);
        ListView list = list();
        View delete = list.getAdapter().getView(1, null, list).findViewById(R.id.item_tweet_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Cancel must leave both tweets in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming removes the tweet from the list and from the server, and the stub file map
        // ends up empty. The remaining theme has id 2.
        waitFor(() -> list.getAdapter().getCount() == 1 && files.isEmpty() && themes.size() == 1);
        assertEquals(2, themes.getJSONObject(0).getIntValue("id"));
    }
}
