// Stand-in for the ad SDK's own-platform entry point (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): initialising succeeds.
package com.my.adpoymer.edimob.manager;

import android.app.Application;

public class MobAdEntrance {
    private static final MobAdEntrance INSTANCE = new MobAdEntrance();

    private Application application;

    public static MobAdEntrance getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
