/*
 * Callback that receives the clicked view together with the link's name and index.
 */
package app.common2;

import android.view.View;

public interface LinkClickListener {
    void onLinkClick(View clickView,String linkName,int linkIndex);
}
