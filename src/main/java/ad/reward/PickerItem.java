/*
 * Supplies the text a picker view shows for this item.
 */
package ad.reward;

public interface PickerItem {

    String getPickerViewText();
}
