/*
 * Plain holder pairing a text string with an enabled flag.
 */
package app.event;

public class TextFlagHolder {
    public boolean enabled;
    public String text;
}
