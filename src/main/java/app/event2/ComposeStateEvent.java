/*
 * Holds a sending flag and a content string, and has no posting helper.
 */
package app.event2;

public class ComposeStateEvent {

    public boolean sending;

    public String content;
}
