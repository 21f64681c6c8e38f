/*
 * Supplies an MddVodPlayerConfig through one getter; VodPlayerController's version returns null.
 */
package app.player3;

import com.veldato.maiduidui.player.MddVodPlayerConfig;

public interface PlayerConfigProvider {

    MddVodPlayerConfig getConfig();
}
