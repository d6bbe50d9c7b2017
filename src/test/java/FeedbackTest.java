/*
 * One Robolectric test walks the feedback form, opened from the drawer. The form checks its fields
 * in a fixed order, refuses to send offline, and re-enables the send button after a network
 * failure. On success it posts to the stub server, shows one thanks toast and returns to the grid.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.widget.*;

import com.loopj.android.http.AsyncHttpClient;
import com.prirenix.youtubeandroidapiintegrationtutorial.HomeActivity;

import cz.msebera.android.httpclient.conn.params.ConnRoutePNames;

import drawer.DrawerHandler;

import fragments.*;

import http.HttpsAsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import pk.drasanix.pknews.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void formChecksFieldsInOrderThenPostsThanksAndGoesBack() throws Exception {
        HomeActivity home = AppRunner.launch();
        ListView rows = home.findViewById(R.id.nav_list);
        // A null view is enough, as the position alone picks the row.
        rows.performItemClick(null, DrawerHandler.Feedback, DrawerHandler.Feedback);
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = home.findViewById(R.id.et_feed_name);
        EditText email = home.findViewById(R.id.et_feed_email);
        EditText message = home.findViewById(R.id.et_feed_text);
        Button send = home.findViewById(R.id.btn_send_feedback);

        // Field checks come in this order: empty name, then empty message (before the email format
        // is looked at), then email format, then empty email.
        send.performClick();
        assertEquals("Please Enter Name", name.getError().toString());
        name.setText("Amna");
        email.setText("amna@");
        send.performClick();
        assertEquals("Please Enter message", message.getError().toString());
        message.setText("More sports please");
        send.performClick();
        assertEquals("Please enter valid email", email.getError().toString());
        email.setText("");
        send.performClick();
        assertEquals("Please Enter Email", email.getError().toString());

        email.setText("amna@example.com");
        AppRunner.setOnline(false);
        // Offline, only a toast appears and the button stays enabled.
        send.performClick();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        AppRunner.setOnline(true);
        // Zero retries and a proxy on port 1 make the request fail quickly; the client is static,
        // so both settings are undone in finally to keep them out of later requests.
        HttpsAsyncTask.client.setMaxRetriesAndTimeout(0, 0);
        HttpsAsyncTask.client.setProxy("127.0.0.1", 1); // the server can't be reached
        try {
            send.performClick();
            // The button comes back on only once the failure has been handled.
            assertTrue(AppRunner.waitUntil(send::isEnabled));
        } finally {
            HttpsAsyncTask.client.getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
            HttpsAsyncTask.client.setMaxRetriesAndTimeout(AsyncHttpClient.DEFAULT_MAX_RETRIES, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
        }
        assertEquals("Unknown error. Please try later.", ShadowToast.getTextOfLatestToast());
        assertTrue(home.getCurrentFragment() instanceof FeedBackFragment);

        // Counted so that exactly one new toast can be required after the successful send.
        int toasts = ShadowToast.shownToastCount();
        send.performClick();
        // The button is disabled while the request runs, then re-enabled with its text back to
        // Send.
        assertFalse(send.isEnabled());
        assertTrue(AppRunner.waitUntil(() -> home.getCurrentFragment() instanceof SubcatFragment));
        assertEquals("Thank You for your feedback!!", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(send.isEnabled());
        assertEquals("Send", send.getText().toString());
        // The stored message carries the "pk news : " prefix before the text typed in the form.
        assertTrue(AppRunner.serverFeedbacks().contains(
                "{\"name\":\"Amna\",\"user_email\":\"amna@example.com\",\"message\":\"pk news : More sports please\"}"));
    }
}
