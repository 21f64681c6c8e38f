/*
 * Adds three picture-in-picture window buttons to PipHelper: rewind, a play, pause or start
 * toggle, and forward. Each button is a broadcast PendingIntent carrying ACTION_MEDIA_CONTROL and
 * a control-type extra, and MediaControlReceiver turns those broadcasts into PipCallback calls.
 * The receiver is registered when the configuration reports entry into picture-in-picture and
 * unregistered on exit. Every toggle update rebuilds all three actions on the shared params
 * builder and applies them to the activity. This happens on entry, on playback state changes and
 * after each toggle press.
 */
package player.pip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.R;

import java.util.ArrayList;

public class PipMediaControl extends PipHelper {

    public static final String ACTION_MEDIA_CONTROL = "media_control";

    /**
     * When this extra is missing from an intent it reads as 0, which matches no control.
     */
    public static final String EXTRA_CONTROL_TYPE = "control_type";

    public static final int CONTROL_RESUME = 1;

    public static final int CONTROL_PAUSE = 2;

    public static final int CONTROL_REWIND = 3;

    public static final int CONTROL_FORWARD = 4;

    public static final int CONTROL_START = 5;

    /**
     * Request codes keep the PendingIntents apart, because extras do not count when the system
     * matches intents. The rewind and forward buttons use the literal codes 4 and 3.
     */
    public static final int REQUEST_RESUME = 1;

    public static final int REQUEST_PAUSE = 2;

    public static final int REQUEST_REWIND = 3;

    public static final int REQUEST_FORWARD = 4;

    public static final int REQUEST_START = 5;

    public BroadcastReceiver receiver;

    public PipMediaControl(Activity activity, @NonNull PipCallback callback) {
        super(activity, callback);
    }

    /**
     * The toggle follows whatever the callback reports as playing at this moment.
     */
    public final void refreshPipState() {
        updatePlayPauseAction(callback.isPlaying());
    }

    public void setStartAction() {
        // Code 5 keeps the start PendingIntent apart from the resume one at code 1, though both
        // show the play icon.
        setPipActions(R.drawable.ic_video_play, "", REQUEST_START, CONTROL_START);
    }


    @Override
    public boolean enterPip() {
        // Actions are applied before super.enterPip builds its params from the same builder. They
        // are applied even if entry is then refused.
        refreshPipState();
        return super.enterPip();
    }

    @Override
    public void onPipExit() {
        super.onPipExit();
        if (receiver != null) {
            // Clearing the field keeps a later exit or configuration change from unregistering
            // again, which would throw.
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPipConfigChanged(boolean isInPip, Configuration configuration) {
        super.onPipConfigChanged(isInPip, configuration);
        if (isInPip) {
            receiver = new MediaControlReceiver();
            // From API 33, registration goes through ContextCompat with an explicit exported flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.registerReceiver(activity, receiver,
                        new IntentFilter(ACTION_MEDIA_CONTROL), ContextCompat.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(receiver, new IntentFilter(ACTION_MEDIA_CONTROL));
            }
        } else {
            if (receiver != null) {
                activity.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        super.onPlaybackStateChanged(state);
        // 按播放状态切换播放/暂停按钮，其余状态不处理
        switch (state) {
            case -1:
            case 0:
            case 4:
            case 5:
            case 7:
                // Each call rebuilds and reapplies all actions, even when the state repeats.
                updatePlayPauseAction(false);
                break;
            case 1:
            case 2:
            case 3:
                updatePlayPauseAction(true);
                break;
            default:
                break;
        }
    }

    public class MediaControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                return;
            }
            int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
            // Any exception from the player callbacks is printed and swallowed, so it does not
            // escape onReceive.
            try {
                switch (controlType) {
                    case CONTROL_PAUSE:
                        callback.onPause();
                        // Reading isPlaying afterwards lets the button reflect the player's real
                        // state rather than assuming the pause took effect.
                        refreshPipState();
                        break;
                    case CONTROL_RESUME:
                        callback.onResume();
                        refreshPipState();
                        break;
                    case CONTROL_START:
                        callback.start();
                        // Start sets the pause button directly instead of asking the callback.
                        updatePlayPauseAction(true);
                        break;
                    case CONTROL_FORWARD: {
                        // Adds 15 in the callback's position units and passes the sum on
                        // unchanged.
                        int position = callback.getCurrentPosition() + 15;
                        callback.seekTo(position);
                        break;
                    }
                    case CONTROL_REWIND: {
                        int position = callback.getCurrentPosition() - 15;
                        // Clamped at zero: a position of 10 gives -5, which is sent as 0.
                        if (position < 0) {
                            position = 0;
                        }
                        callback.seekTo(position);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While paused the button shows play and sends resume; while playing it shows pause and sends
     * pause.
     */
    public final void updatePlayPauseAction(boolean isPlaying) {
        if (!isPlaying) {
            setPipActions(R.drawable.ic_video_play, "", CONTROL_RESUME, REQUEST_RESUME);
        } else {
            setPipActions(R.drawable.ic_video_pause, "", CONTROL_PAUSE, REQUEST_PAUSE);
        }
    }

    /**
     * Does nothing below API O. It builds the full list each time in a fixed order of rewind, the
     * given control and forward. Without FLAG_UPDATE_CURRENT, getBroadcast returns any existing
     * PendingIntent for the same code unchanged. That works because each code is only ever paired
     * with one control type.
     */
    public void setPipActions(@DrawableRes int icon, String title, int controlType, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (pipParamsBuilder == null) {
                pipParamsBuilder = new PictureInPictureParams.Builder();
            }
            ArrayList<RemoteAction> actions = new ArrayList<>();

            // 快退按钮，请求码为 4
            Activity activity = this.activity;
            Intent intent = new Intent(ACTION_MEDIA_CONTROL)
                    .putExtra(EXTRA_CONTROL_TYPE, CONTROL_REWIND);
            int flags = getPendingIntentFlags();
            PushAutoTrackHelper.hookIntentGetBroadcast(activity, 4, intent, flags);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 4, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, 4, intent, flags);
            actions.add(new RemoteAction(Icon.createWithResource(this.activity, R.drawable.ic_pic_in_pic_seek_back),
                    "", "", pendingIntent));

            // The middle button uses the caller's code, which never clashes with 3 or 4.
            activity = this.activity;
            intent = new Intent(ACTION_MEDIA_CONTROL)
                    .putExtra(EXTRA_CONTROL_TYPE, controlType);
            flags = getPendingIntentFlags();
            PushAutoTrackHelper.hookIntentGetBroadcast(activity, requestCode, intent, flags);
            pendingIntent = PendingIntent.getBroadcast(activity, requestCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, requestCode, intent, flags);
            actions.add(new RemoteAction(Icon.createWithResource(this.activity, icon),
                    title, title, pendingIntent));

            // 快进按钮，请求码为 3
            activity = this.activity;
            intent = new Intent(ACTION_MEDIA_CONTROL)
                    .putExtra(EXTRA_CONTROL_TYPE, CONTROL_FORWARD);
            flags = getPendingIntentFlags();
            PushAutoTrackHelper.hookIntentGetBroadcast(activity, 3, intent, flags);
            pendingIntent = PendingIntent.getBroadcast(activity, 3, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, 3, intent, flags);
            actions.add(new RemoteAction(Icon.createWithResource(this.activity, R.drawable.ic_pic_in_pic_seek_forward),
                    "", "", pendingIntent));
            // Replaces any actions set before.
            pipParamsBuilder.setActions(actions);
            // Applies at once, which also updates a window that is already in picture-in-picture.
            this.activity.setPictureInPictureParams(pipParamsBuilder.build());
        }
    }
}
