/*
 * Opens WebviewActivity with a URL and a title and checks the header, the first load, the WebView
 * settings and the banner ad. Links are loaded inside the same WebView with a progress view while
 * loading. The share button sends the page last finished, and the back button walks the WebView
 * history before it finishes the activity. The shadow WebView neither records history nor reports
 * finished pages, so the test feeds both by hand in the order the engine would.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.facebook.ads.AdView;
import com.prirenix.youtubeandroidapiintegrationtutorial.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pk.drasanix.pknews.R;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void pageKeepsLinksInsideSharesTheFollowedOneAndBackWalksHistory() throws Exception {
        AppRunner.launch();
        Intent intent = new Intent().putExtra(WebviewActivity.KEY_URL, "http://panel.service-one.example/feedback/aboutus")
                .putExtra(WebviewActivity.KEY_TITLE, "About us");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        View share = page.findViewById(R.id.imag_share);
        View progress = page.findViewById(R.id.lay_progress);
        assertEquals("About us", ((TextView) page.findViewById(R.id.header_title)).getText());
        assertEquals("http://panel.service-one.example/feedback/aboutus", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getBuiltInZoomControls());
        shadowOf(web).pushEntryToHistory("http://panel.service-one.example/feedback/aboutus"); // as the engine records pages
        assertTrue(((LinearLayout) page.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        // Before any link has been followed and finished, share starts nothing.
        share.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true keeps the link inside the app: it is loaded in this WebView and the
        // progress view is shown.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://panel.service-one.example/news/1"));
        assertEquals("http://panel.service-one.example/news/1", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).pushEntryToHistory("http://panel.service-one.example/news/1");
        // A finished page hides the progress view, shows the share button and becomes the page
        // that share sends.
        client.onPageFinished(web, "http://panel.service-one.example/news/1");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        // Share starts a chooser that wraps the real send intent. Its text is the page URL, a
        // newline, then a store link naming the app's package.
        Intent sent = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://panel.service-one.example/news/1\n"));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=pk.drasanix.pknews"));

        client.shouldOverrideUrlLoading(web, "http://panel.service-one.example/news/2");
        shadowOf(web).pushEntryToHistory("http://panel.service-one.example/news/2");
        client.onPageFinished(web, "http://panel.service-one.example/news/2");
        // Back from news/2 returns to news/1, and the finished call that follows makes news/1 the
        // shared URL again.
        page.findViewById(R.id.imag_back).performClick();
        client.onPageFinished(web, "http://panel.service-one.example/news/1"); // as the engine does after going back
        share.performClick();
        sent = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://panel.service-one.example/news/1\n"));

        // History is aboutus, news/1 and news/2. The second back lands on aboutus with no history
        // left, so only the third back finishes the activity.
        page.findViewById(R.id.imag_back).performClick();
        assertFalse(page.isFinishing());
        assertFalse(web.canGoBack());
        page.findViewById(R.id.imag_back).performClick();
        assertTrue(page.isFinishing());
    }
}
