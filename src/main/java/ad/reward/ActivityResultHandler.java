/*
 * Callbacks a host forwards for back presses, activity results and visibility changes.
 */
package ad.reward;

import android.content.Intent;

public interface ActivityResultHandler {

    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onVisibilityChanged(boolean isVisible);
}
