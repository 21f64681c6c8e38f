/*
 * Describes a list item by its view type, item count and title.
 */
package ad.reward;

public interface ItemInfo {

    int getItemViewType();

    int getItemCount();

    String getTitle();
}
