/*
 * Requests the given runtime permissions through PermissionHelper and continues the chain from its
 * callback: onGranted calls proceed, onDenied calls interrupt with "forbidPermissions".
 */
package app.vote;

import android.app.Activity;

import app.permission.PermissionHelper;

import check.CheckChain;
import check.PublishValidator;

public class PermissionValidator extends PublishValidator {
    public String[] permissions;
    public PermissionValidator(String[] permissions) {
        this.permissions=permissions;
    }
    @Override
    public void check(CheckChain checkChain) {
        // A null or empty array, or a context that is not an Activity, ends the check without
        // proceed or interrupt, so an empty array never reaches proceed.
        if (this.permissions == null) {
            return;
        } else if (this.permissions.length < 1) {
            return;
        } else {
             if (checkChain.getContext() instanceof Activity) {
                   PermissionHelper.getInstance().requestPermission((Activity) checkChain.getContext(), permissions, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        proceed(checkChain);
                    }

                    @Override
                    public void onDenied() {
                        interrupt(checkChain, "forbidPermissions");
                    }
                });

                 // proceed or interrupt comes only from the callback, so check itself returns
                 // without calling either.
                 return;
            } else {
                return;
            }
         }


    }
}
