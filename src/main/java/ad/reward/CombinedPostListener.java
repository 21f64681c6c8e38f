/*
 * Merges the two post callback interfaces into one type, so a single object can serve both.
 */
package ad.reward;

import app.callback.PostActionCallback;

public interface CombinedPostListener extends PostActionCallback, PostActionListener {

}
