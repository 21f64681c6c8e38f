// Stand-in for the China Mobile one-key-login SDK's authorisation screen (no registry serves the
// SDK): sign-in is not rebuilt. The code only checks whether the top activity is this screen,
// and it never is started, so it only closes itself if it ever were.
package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.os.Bundle;

public class GenLoginAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
