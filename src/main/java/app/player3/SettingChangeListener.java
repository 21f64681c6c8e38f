/*
 * Reports a setting, identified by an int type, being switched on or off.
 */
package app.player3;

public interface SettingChangeListener {

    void onSettingChanged(int type, boolean on);
}
