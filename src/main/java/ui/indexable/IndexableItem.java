/*
 * Contract for items that store and expose the field used to index them.
 */
package ui.indexable;

public interface IndexableItem {
    void setFieldIndexBy(String fieldIndexBy);

    void setFieldPinyinIndexBy(String fieldPinyinIndexBy);

    String getFieldIndexBy();
}
