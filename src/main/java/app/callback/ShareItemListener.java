/*
 * Single callback reporting which ShareItem was clicked.
 */
package app.callback;

import com.veldato.maiduidui.model.ShareItem;

public interface ShareItemListener {
    void onShareItemClick(ShareItem item);
}
