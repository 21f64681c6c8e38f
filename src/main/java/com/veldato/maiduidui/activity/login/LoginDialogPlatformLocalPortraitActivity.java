/*
 * Empty subclass that gives the portrait case its own activity class.
 */
package com.veldato.maiduidui.activity.login;

public final class LoginDialogPlatformLocalPortraitActivity extends LoginDialogPlatformLocalActivity {

}
