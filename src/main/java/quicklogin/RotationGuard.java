package quicklogin;

import android.os.Bundle;

/**
 * The orientation guard of a video screen, driven by the screen's lifecycle; the cast controller
 * locks and unlocks it and asks it to close the screen.
 */
public interface RotationGuard {
    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    boolean closeActivity();

    void lockOrientation();

    void unlockOrientation();
}
