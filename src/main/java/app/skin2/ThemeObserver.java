/*
 * Declares a single no-argument onThemeUpdate hook for observers.
 */
package app.skin2;

public interface ThemeObserver {
    void onThemeUpdate();
}
