/*
 * Shows a live class in a layout built in code from three Intent extras, stacked vertically:
 * live_title as a line of text, myurl played in a VideoView and webUrl loaded in a WebView.
 */
package cn.net.branetra.DirectSeeding;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * A live class: its title, its stream (myurl) in Android's VideoView, as the live SDK is not
 * served, and its handouts page (webUrl).
 */
public class DirectSeedingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("live_title"));
        layout.addView(title);
        VideoView video = new VideoView(this);
        video.setVideoPath(getIntent().getStringExtra("myurl"));
        // Height 0 with weight 1, here and on the WebView, splits the space under the title evenly
        // between the video and the handouts.
        layout.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        WebView handouts = new WebView(this);
        handouts.loadUrl(getIntent().getStringExtra("webUrl"));
        layout.addView(handouts, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // Playback starts at once, and no media controls are attached.
        video.start();
    }
}
