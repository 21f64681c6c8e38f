package app.event;

import org.greenrobot.eventbus.EventBus;

public class TypeEvent {
    public int type;

    public TypeEvent(int type) {
        this.type = type;
    }

    /**
     * Creates a new event on every call and hands it to EventBus.getDefault().post.
     */
    public static void post(int type) {
        EventBus.getDefault().post(new TypeEvent(type));
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
