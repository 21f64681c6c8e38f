/*
 * Three commands: select by an int index, stop, and reset.
 */
package app.player3;

public interface PlayerCommandListener {
    void onSelect(int index);
    void onStop();
    void onReset();
}
