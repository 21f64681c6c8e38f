/*
 * Carries a string key and value pair, both changeable through setters. post creates a new
 * instance and sends it to the default EventBus; neither string is checked, so either may be null.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class KeyValueEvent {


    public String key;

    public String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static void post(String key, String value) {
        KeyValueEvent event = new KeyValueEvent(key, value);
        EventBus.getDefault().post(event);
    }


    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
