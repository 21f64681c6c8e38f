/*
 * Carries one token string; post wraps it in a new instance and sends it to the default EventBus,
 * null included.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class TokenEvent {

    public String token;


    public static void post(String token) {
        TokenEvent event = new TokenEvent(token);
        EventBus.getDefault().post(event);
    }

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
