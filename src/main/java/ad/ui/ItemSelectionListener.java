/*
 * Paired callbacks for a feed item gaining and losing selection, with position.
 */
package ad.ui;

import ad.shortvideo.pendant.FeedItem;

public interface ItemSelectionListener {
    void onSelect(int position, FeedItem item);
    void onDeselect(int position, FeedItem item);
}
