/*
 * A push is handled by logging its message type through Logger2 and nothing more; the Activity is
 * only stored.
 */
package app.callback;

import android.app.Activity;

import com.veldato.maiduidui.model.PushModel;

import app.dialog2.CommonDialog;
import app.util5.Logger2;

public class PushMessageHandler implements PushListener {
    public Activity activity;
    public final String TAG =  PushMessageHandler.class.getSimpleName();
    public CommonDialog pushListener;

    public PushMessageHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivePush(PushModel data) {
        // data must be non-null, since getMessageType is called on it without a check.
        int msgType = data.getMessageType();
        Logger2.i(TAG, "onReceiveSystemPushMsg : " + msgType);
    }
}
