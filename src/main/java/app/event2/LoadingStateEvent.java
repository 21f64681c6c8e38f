/*
 * Carries a loading flag. post wraps the flag in a new event and sends it through the default
 * EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class LoadingStateEvent {

    public boolean loading;

    public LoadingStateEvent(boolean loading) {
        this.loading = loading;
    }

    public static void post(boolean loading) {
        EventDispatcher.getDefault().post(new LoadingStateEvent(loading));
    }

    public boolean getLoading() {
        return loading;
    }
}
