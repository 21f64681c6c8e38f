/*
 * Follow-button click callback with the target id and an int status.
 */
package app.callback;

public interface ServiceFollowListener {
    void onServiceFollowBtnClick(String id, int status);
}
