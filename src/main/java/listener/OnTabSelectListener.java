package listener;

/**
 * Told by a tab layout which tab the user tapped: a new one, or the one already selected.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
