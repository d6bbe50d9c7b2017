/*
 * Shows a web page whose address and heading arrive as intent extras, with a back button, a share
 * button and a banner ad. onCreate binds the views, may show a full-screen ad depending on the
 * title, configures and loads the page, then installs a WebViewClient that keeps link navigation
 * in the view and updates currentUrl. onClick sends the back button through the WebView history,
 * and sends the share button to shareCurrentUrl, which passes currentUrl to the system share
 * chooser.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class WebviewActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.lay_header)
    RelativeLayout layHeader;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    @BindView(R.id.imag_back)
    ImageView imagBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    @BindView(R.id.imag_share)
    ImageView imagShare;
    private String BACK_ARROW = "backarrow";
    /**
     * Intent extra keys read in onCreate; whatever starts this activity puts the title and the
     * address under these names.
     */
    public static final String KEY_TITLE="title";
    public static final String KEY_URL="url";
    /**
     * Starts empty, which shareCurrentUrl treats as nothing to share; the WebViewClient below
     * fills it.
     */
    private String currentUrl="";
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must come after setContentView because the fields are looked up in the inflated
        // layout, and the listener calls below need them set.
        ButterKnife.bind(this);
        imagBack.setOnClickListener(this);
        imagShare.setOnClickListener(this);
        final String url = getIntent().getStringExtra(KEY_URL);
        String title=getIntent().getStringExtra(KEY_TITLE);
        // CommonMethods decides from the title whether a full-screen ad is due; the page loads in
        // either case.
        if (CommonMethods.checkNeedToShowAd(WebviewActivity.this,title)){
            CommonMethods.showFullScreenAdd(this);
        }
        // Without a url extra nothing is loaded and the header keeps its layout text, but the
        // client and the banner are still set up.
        if (url != null) {
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            headerTitle.setText(title);
            webview.loadUrl(url);
        }
        // currentUrl is set on link navigation and, while there is history, to each finished page,
        // so after going back it is the page on screen. The first page loaded from the intent is
        // never recorded, so sharing does nothing until a link is followed.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // keep navigation inside this WebView
                currentUrl=url;
                view.loadUrl(url);
                // The progress overlay shown here stays until onPageFinished hides it.
                layProgress.setVisibility(View.VISIBLE);
                return true; // then it is not handled by default action
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                layProgress.setVisibility(View.GONE);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                webview.setVisibility(View.VISIBLE);
                // The share button appears only when the view has an earlier page to return to,
                // and hides again once back on the first page of the history.
                if (webview.canGoBack()) {
                    currentUrl = url;
                    imagShare.setVisibility(View.VISIBLE);
                } else {
                    imagShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        showBanner();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_back:
                // Back walks the WebView history first and closes the activity only from the first
                // page.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.imag_share:
                shareCurrentUrl();
                break;

        }

    }

    private void shareCurrentUrl() {
        // While no address has been recorded, nothing is tracked and no chooser opens.
        if (!currentUrl.equalsIgnoreCase("")) {
            CommonMethods.setTracker("SharingNewsPaper", " sharing " + currentUrl);
            // The shared text is the address followed by a fixed promotional line and store
            // address; the chooser lets the user pick the receiving app.
            String shareBody ="" + currentUrl +"\n\n\n"+"Download application for more updated news\n \n"+"https://play.google.com/store/apps/details?id=pk.drasanix.pknews ";
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
           sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share News");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "PK News"));
        }
    }

    private void showBanner() {
        // The banner is created only when the is_paid string resource is not "paid", compared
        // ignoring case.
        if (!getString(R.string.is_paid).equalsIgnoreCase("paid")) {
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_320_50);

            // Add the ad view to your activity layout
            bannerContainer.addView(adView);

            // Every listener callback is empty, so load errors, loads and clicks leave the layout
            // unchanged.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        }
    }

}
