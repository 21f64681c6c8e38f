/*
 * Covers two dialog paths. In the first, a denied RECORD_AUDIO result with showSettingsDialog set
 * opens the helper's dialog, and cancelling it must call onDenied exactly once and clear
 * helper.dialog. In the second, the agreement dialog's allow listener must call onConfirm once.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import app.dialog.PermissionAgreementDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {

    /**
     * The flag is static, so it is reset after each test to keep it from reaching other tests.
     */
    @After
    public void resetFlag() {
        PermissionHelper.showSettingsDialog = false;
    }

    @Test
    public void closingTheSettingsDialogWithBackDeniesAndForgetsTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper();
        final int[] denied = {0};
        helper.callback = new PermissionHelper.PermissionCallback() {
            @Override public void onGranted() { }
            @Override public void onDenied() { denied[0]++; }
        };
        PermissionHelper.showSettingsDialog = true;
        // The helper's own requestCode is passed back, as the system would, with the single
        // permission denied.
        helper.onRequestPermissionsResult(activity, helper.requestCode,
                new String[]{"android.permission.RECORD_AUDIO"}, new int[]{PackageManager.PERMISSION_DENIED});

        helper.dialog.cancel(); // back key or a tap outside
        // Dialog.cancel delivers its cancel callback through a message, so the main looper is run
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, denied[0]);
        assertNull(helper.dialog);
    }

    @Test
    public void theAgreementsAllowButtonConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionAgreementDialog dialog = new PermissionAgreementDialog(activity);
        final int[] confirmed = {0};
        dialog.setOnDialogCommonListener(new PermissionAgreementDialog.DialogCommonListener() {
            @Override public void onConfirm() { confirmed[0]++; }
            @Override public void onCancel() { }
            @Override public boolean onBackPressed() { return false; }
        });
        // The listener field is invoked directly with a throwaway view instead of clicking a
        // laid-out button.
        dialog.confirmClickListener.onClick(new View(activity));
        assertEquals(1, confirmed[0]);
    }
}
