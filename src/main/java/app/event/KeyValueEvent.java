package app.event;

import vy.c_2;

public class KeyValueEvent {


    public String key;

    public String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Neither key nor value is checked. Null for either is dispatched as is.
     */
    public static void post(String key, String value) {
        KeyValueEvent event = new KeyValueEvent(key, value);
        c_2.f().o(event);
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
