package ad.ui;

import ad.bean.CommentItem2;

/**
 * Paired callbacks for selecting and deselecting a comment item at a position.
 */
public interface ItemSelectionListener {
    void onSelect(int position, CommentItem2 item);
    void onDeselect(int position, CommentItem2 item);
}
