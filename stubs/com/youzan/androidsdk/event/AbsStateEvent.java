// Stand-in for the Youzan mall SDK (no registry serves it): the mall pages show in the served X5
// web view; the Youzan account service is not reached. A mall page's "webReady" event.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent implements Event {
    @Override
    public String subscribe() {
        return "webReady";
    }

    public abstract void call(Context context);
}
