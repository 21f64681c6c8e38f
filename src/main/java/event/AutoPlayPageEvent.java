package event;

import org.greenrobot.eventbus.EventBus;

/**
 * A state change of the auto-play page, posted on the EventBus.
 */
public class AutoPlayPageEvent {
    public static final Companion companion = new Companion();

    public final int type;

    public AutoPlayPageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static final class Companion {
        public void post(int type) {
            EventBus.getDefault().post(new AutoPlayPageEvent(type));
        }
    }
}
