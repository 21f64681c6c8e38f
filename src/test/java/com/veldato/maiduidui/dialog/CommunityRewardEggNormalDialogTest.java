/*
 * Checks that the reward dialog's prize text is restored when its activity is recreated. The
 * dialog is built from a config carrying the prize name, then shown and flushed through the
 * fragment manager, and the activity is recreated. The test finds the new dialog instance among
 * the new manager's fragments and expects its prize view to read the same text, so the config must
 * reach the rebuilt fragment through state the fragment manager restores.
 */
package com.veldato.maiduidui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.veldato.maiduidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunityRewardEggNormalDialogTest {

    @Test
    public void theShownPrizeSurvivesTheActivityBeingRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CommunityRewardEggNormalDialog dialog = CommunityRewardEggNormalDialog.Companion.createDialog(
                new CommunityRewardEggNormalDialog.Config("gold egg", true));
        dialog.show(controller.get().getSupportFragmentManager());
        // Runs the show transaction at once and idles the main looper, so the dialog and its view
        // exist before the recreate.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // A rotation or a process restore makes the fragment manager build the dialog anew.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        CommunityRewardEggNormalDialog restored = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityRewardEggNormalDialog) {
                restored = (CommunityRewardEggNormalDialog) fragment;
            }
        }
        assertNotSame(dialog, restored);
        TextView prize = restored.getView().findViewById(R.id.tvPrize);
        assertEquals("gold egg", prize.getText().toString());
    }
}
