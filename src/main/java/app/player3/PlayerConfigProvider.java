package app.player3;

public interface PlayerConfigProvider {

    /**
     * VodPlayerController returns null here, so callers must handle a null config.
     */
    PlayerConfig getConfig();
}
