/*
 * Reports a float volume level and whether the user made the change.
 */
package app.player3;

public interface VolumeListener {

    void onVolumeChanged(float volume, boolean fromUser);
}
