/*
 * Keeps each shown value twice, in a field and in its view. A setter always stores the field but
 * touches the view only once onCreate has found it. onCreate then replays the stored fields
 * through the same setters, so no value set early is lost.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;

/**
 * Centered dialog for a live notice on the player: the anchor's avatar, nick name and live title,
 * and an OK button. The setters may be called before or after show(); values given before the
 * views exist are applied in onCreate.
 */
public class LiveNotifyDialog extends Dialog {
    public ImageView headImageView;
    public TextView nickNameView;
    public TextView liveTitleView;
    public TextView okButton;
    public String headImageUrl;
    public CharSequence nickName;
    public CharSequence liveTitle;
    public View.OnClickListener okListener;

    public LiveNotifyDialog(@NonNull Context context) {
        // Builds the dialog with the app's DialogStyle theme.
        super(context, R.style.DialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_notify);
        headImageView = findViewById(R.id.live_notify_head_image);
        nickNameView = findViewById(R.id.live_notify_nick_name);
        liveTitleView = findViewById(R.id.live_notify_title);
        okButton = findViewById(R.id.live_notify_ok_button);
        getWindow().setGravity(Gravity.CENTER);
        // A value that was never set is replayed as null; for the text views setText(null) shows
        // empty text.
        setHeadImageUrl(headImageUrl);
        setNickName(nickName);
        setLiveTitle(liveTitle);
        setOKListener(okListener);
    }

    public void setHeadImageUrl(String url) {
        headImageUrl = url;
        if (headImageView != null) {
            // The image is loaded through the shared SvgaImageCache with the dialog's context,
            // each time the url is set after creation.
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), headImageView, url);
        }
    }

    public void setNickName(CharSequence name) {
        nickName = name;
        if (nickNameView != null) {
            nickNameView.setText(name);
        }
    }

    public void setLiveTitle(CharSequence title) {
        liveTitle = title;
        if (liveTitleView != null) {
            liveTitleView.setText(title);
        }
    }

    public void setOKListener(View.OnClickListener listener) {
        okListener = listener;
        if (okButton != null) {
            // A null listener removes any click handler set earlier.
            okButton.setOnClickListener(listener);
        }
    }
}
