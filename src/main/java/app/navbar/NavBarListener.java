/*
 * Callback told whether the navigation bar is shown after its setting changes.
 */
package app.navbar;

public interface NavBarListener {
    void onNavBarVisibilityChanged(boolean isShowed);
}
