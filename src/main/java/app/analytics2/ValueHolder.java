/*
 * Stores one string; setFlag writes "2" for true and "1" for false.
 */
package app.analytics2;

public class ValueHolder {
    public String value;

    public void setFlag(boolean isPortrait) {
        value = isPortrait ? "2" : "1";
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
