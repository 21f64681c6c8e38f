/*
 * Callback told when a FeedItem is inserted or removed at a given position.
 */
package ad.reward;

import ad.shortvideo.pendant.FeedItem;

public interface ItemChangeListener {
    public void onItemInserted(int position, FeedItem item);

    public void onItemRemoved(int index, FeedItem item);
}
