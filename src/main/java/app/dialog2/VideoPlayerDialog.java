/*
 * Plays a video in a dialog as wide as the screen and anchored to the top. onCreate finds the
 * VideoView, so playVideo can only be called after the dialog has been created. onStop halts
 * playback that is still running when the dialog leaves the screen.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import app.util5.DeviceInfo;
import com.veldato.maiduidui.R;

public class VideoPlayerDialog extends Dialog {

    public VideoView videoView;

    public Context context;

    public VideoPlayerDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * The string goes through Uri.parse and back to a string before being handed to setVideoPath.
     * A null videoView (before onCreate) would fail here.
     */
    public void playVideo(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoPath(uri.toString());
        videoView.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video);
        videoView = findViewById(R.id.video_view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The full element 0 of the screen size is used, with no 4/5 scaling as in the notice
        // dialogs.
        layoutParams.width = DeviceInfo.getScreenSize(context.getResources())[0];
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopPlayback runs only while the video is playing; a finished or never-started video is
        // left alone.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }
}
