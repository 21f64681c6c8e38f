package app.event2;

import ex.c_2;

public class TitleEvent {
    public String title;

    public TitleEvent(String x) {
        super();
        title = x;
    }

    /**
     * The title is stored as given, including null or an empty string.
     */
    public static void post(String title) {
        c_2.f().o(new TitleEvent(title));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
