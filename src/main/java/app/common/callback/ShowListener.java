/*
 * Callback receiving one page of items along with that page's number.
 */
package app.common.callback;

import java.util.List;

public interface ShowListener<T> {
    void onShow(List<T> items, int page);
}
