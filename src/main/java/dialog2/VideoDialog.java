/*
 * Plays a video from a URL in a dialog pinned to the top of the screen and spanning its full
 * width. Playback starts in playVideo and is stopped in onStop, and touching outside closes the
 * dialog.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;

import app.common2.DeviceInfo;

public class VideoDialog extends Dialog {

    public Context context;
    public VideoView videoView;

    public VideoDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Needs onCreate to have bound videoView. The URL is parsed to a Uri and turned back into a
     * string path for VideoView, which starts at once.
     */
    public void playVideo(String url) {
        Uri videoUri = Uri.parse(url);
        videoView.setVideoPath(videoUri.toString());
        videoView.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video);

        videoView = findViewById(R.id.video_view);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        // Only the width is set, from index 0 of the screen size; the height stays as the window
        // default.
        params.width = size[0];
        window.setAttributes(params);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        setCanceledOnTouchOutside(true);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback when the dialog stops, so the video does not keep playing after it is
        // hidden.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }
}
