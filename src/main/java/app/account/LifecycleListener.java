/*
 * Callback pair for creation, with saved state, and destruction.
 */
package app.account;

import android.os.Bundle;

public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);
    void onDestroy();
}
