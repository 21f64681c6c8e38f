/*
 * Callbacks a component receives when its host is created and destroyed.
 */
package quicklogin;

import android.os.Bundle;

public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onDestroy();
}
