/*
 * Checks that LivePKController, on receiving a room message that opens its PK screen, leaves open
 * a dialog the room had registered with DialogFragmentManager. A group RoomMessage carrying an
 * IMMessage with message type 18 and event type 4 is passed to onRoomMessage. After the looper is
 * idled, the registered dialog must still be added.
 */
package com.veldato.maiduidui.controller.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.libs.im.model.IMMessage;
import com.veldato.maiduidui.libs.im.model.RoomMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.DialogFragmentManager;

@RunWith(RobolectricTestRunner.class)
public class LivePKControllerTest {

    @Test
    public void aPkScreenLeavesTheRoomsOtherDialogOpen() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The controller is a singleton and is attached to this activity before it receives
        // messages.
        LivePKController.getInstance().attach(activity);
        // A room dialog registered the way FragmentLiveRoom registers its PK confirm dialog.
        DialogFragment confirm = new DialogFragment();
        // Shown and then registered, as a room dialog would be, so a general dismiss of registered
        // dialogs would also close it.
        confirm.show(activity.getSupportFragmentManager(), "confirm");
        DialogFragmentManager.getInstance().addDialog(confirm);
        // Commits the show transaction so the dialog really is added before the message arrives.
        shadowOf(Looper.getMainLooper()).idle();

        // The server says the PK invite expired, which shows its PK screen.
        IMMessage data = new IMMessage();
        data.setMessageType(18);
        data.setEventType(4);
        // A group message wraps the IMMessage payload set on it just below.
        RoomMessage message = RoomMessage.createGroupMessage();
        message.setData(data);
        LivePKController.getInstance().onRoomMessage(message);
        // Lets the PK screen's dialog work run before checking the other dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirm.isAdded());
    }
}
