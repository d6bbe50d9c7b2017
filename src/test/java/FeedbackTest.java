import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.widget.*;

import com.prirenix.youtubeandroidapiintegrationtutorial.HomeActivity;

import drawer.DrawerHandler;

import fragments.SubcatFragment;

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
        ListView rows = (ListView) home.findViewById(R.id.nav_list);
        rows.performItemClick(null, DrawerHandler.Feedback, DrawerHandler.Feedback);
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = (EditText) home.findViewById(R.id.et_feed_name);
        EditText email = (EditText) home.findViewById(R.id.et_feed_email);
        EditText message = (EditText) home.findViewById(R.id.et_feed_text);
        Button send = (Button) home.findViewById(R.id.btn_send_feedback);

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
        send.performClick();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        AppRunner.setOnline(true);
        send.performClick();
        assertFalse(send.isEnabled());
        assertTrue(AppRunner.waitUntil(() -> home.getCurrentFragment() instanceof SubcatFragment));
        assertEquals("Thank You for your feedback!!", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());
        assertEquals("Send", send.getText().toString());
        assertTrue(AppRunner.serverFeedbacks().contains(
                "{\"name\":\"Amna\",\"user_email\":\"amna@example.com\",\"message\":\"pk news : More sports please\"}"));
    }
}
