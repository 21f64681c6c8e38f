/*
 * Carries an int code, a title and a body, all set through setters. post sends an instance the
 * caller has built to the default EventBus as it is, so any unset fields arrive as zero or null.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ResultEvent {

    public int code;

    public String title;

    public String body;


    public static void post(ResultEvent event) {
        EventBus.getDefault().post(event);
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
