/*
 * Reads the title and video id from the launching intent, shows the title, and loads the YouTube
 * embed page for that id in a WebView with JavaScript on. Taps on the report button pass the title
 * to DialogsUtils.showReportOptions.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import pk.drasanix.pknews.R;

import utils.Dialogs.DialogsUtils;

/**
 * Plays one video, given by the extras "id" and "name", in an embedded player, with a report
 * button.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Kept after onCreate because the report dialog needs the title.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.video_title)).setText(name);
        WebView player = findViewById(R.id.player);
        // The embed page's player runs on JavaScript, so it stays blank without this setting.
        player.getSettings().setJavaScriptEnabled(true);
        // The id is appended to the embed path as it is; a missing extra would append the text
        // null.
        player.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("id"));
        findViewById(R.id.img_report).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        DialogsUtils.showReportOptions(this, name);
    }
}
