/*
 * Checks that LiveLinkMicController.showStateDialog leaves open a dialog the room had registered
 * with DialogFragmentManager. The controller is bound to a BaseActivity, and a plain
 * DialogFragment is shown and registered there. After the state dialog is shown and the looper is
 * idled, that other dialog must still be added.
 */
package com.veldato.maiduidui.controller.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.veldato.maiduidui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.DialogFragmentManager;

@RunWith(RobolectricTestRunner.class)
public class LiveLinkMicControllerTest {

    @Test
    public void aStateScreenLeavesTheRoomsOtherDialogOpen() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The controller is a singleton, so it is bound to this activity before it shows anything.
        LiveLinkMicController.getInstance().bindActivity(activity);
        // A room dialog registered the way FragmentLiveRoom registers its PK confirm dialog.
        DialogFragment confirm = new DialogFragment();
        // Shown first so the fragment is actually added, then registered with the shared
        // DialogFragmentManager.
        confirm.show(activity.getSupportFragmentManager(), "confirm");
        DialogFragmentManager.getInstance().addDialog(confirm);
        // Idling commits the show transaction, so isAdded reflects a real dialog before the
        // controller acts.
        shadowOf(Looper.getMainLooper()).idle();

        // The PK variant of the received link invite.
        LiveLinkMicController.getInstance().showStateDialog(18, null, null);
        // Lets any dialog change the controller posted run before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirm.isAdded());
    }
}
