/*
 * Empty subclass that gives the landscape case its own activity class.
 */
package com.veldato.maiduidui.activity.login;

public final class LoginDialogPlatformLocalLandscapeActivity extends LoginDialogPlatformLocalActivity {
}
