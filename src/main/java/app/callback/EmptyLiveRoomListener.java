/*
 * Implements LiveRoomListener with empty bodies, so a subclass overrides only the room, playback
 * or action events it needs and every other call simply returns.
 */
package app.callback;

public class EmptyLiveRoomListener implements LiveRoomListener {
    @Override
    public void onEnter() {

    }

    @Override
    public void onChatMessage(String message) {}

    @Override
    public void onGiftSent(String gift, int count) {}

    @Override
    public void onExit() {

    }

    @Override
    public void onMute() {

    }

    @Override
    public void onRoomEvent(String eventName, int onlineUser) {

    }

    @Override
    public void onStateChange(int playState, String message) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * The action callbacks are empty too; un-overridden, they do nothing when invoked.
     */
    @Override
    public void clickToFull() {

    }

    @Override
    public void followService() {

    }

    @Override
    public void shareLive() {

    }
}
