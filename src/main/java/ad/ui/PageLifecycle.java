package ad.ui;

import android.content.Intent;

/**
 * Page events a screen passes on to a helper that drives part of the page (such as a web view
 * controller): its visibility, the back key and the results of activities it started.
 */
public interface PageLifecycle {

    /** The page became visible (true) or hidden (false). */
    void setPageVisible(boolean visible);

    /** Returns true when the back key was used up by the page. */
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
