/*
 * Logs every MediaView callback at info level with one fixed message per event under the tag
 * "ainActivity", so a log filter on "MainActivity" does not show these lines. The class has no
 * fields and changes nothing.
 */
package app.activity.base;

import android.util.Log;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

public final class MediaViewEventLoggerAlt implements MediaViewListener {
    @Override
    public void onComplete(MediaView view) {
        Log.i("ainActivity", "MediaViewEvent: Completed");
    }

    @Override
    public void onEnterFullscreen(MediaView view) {
        Log.i("ainActivity", "MediaViewEvent: EnterFullscreen");
    }

    @Override
    public void onExitFullscreen(MediaView view) {
        Log.i("ainActivity", "MediaViewEvent: ExitFullscreen");
    }

    @Override
    public void onFullscreenBackground(MediaView view) {
        Log.i("ainActivity", "MediaViewEvent: FullscreenBackground");
    }

    @Override
    public void onFullscreenForeground(MediaView view) {
        Log.i("ainActivity", "MediaViewEvent: FullscreenForeground");
    }

    @Override
    public void onPause(MediaView view) {
        Log.i("ainActivity", "MediaViewEvent: Paused");
    }

    @Override
    public void onPlay(MediaView view) {
        Log.i("ainActivity", "MediaViewEvent: Play");
    }

    /**
     * Example: a volume change to 1.0 logs "MediaViewEvent: Volume 1.0" under the same tag.
     */
    @Override
    public void onVolumeChange(MediaView view, float volumeLevel) {
        Log.i("ainActivity", "MediaViewEvent: Volume " + volumeLevel);
    }
}
