package video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video that value names in Android's VideoView, as ijkplayer is not served.
 */
public class IjkVideoActicity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setVideoPath(getIntent().getStringExtra("value"));
        setContentView(video);
        video.start();
    }
}
