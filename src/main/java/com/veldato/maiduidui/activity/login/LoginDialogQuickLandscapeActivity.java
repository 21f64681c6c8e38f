/*
 * Landscape launch target picked by startForOld; it inherits all behavior unchanged.
 */
package com.veldato.maiduidui.activity.login;

public final class LoginDialogQuickLandscapeActivity extends LoginDialogQuickActivity {

}
