// Stand-in for the Youzan mall SDK (no registry serves it): the mall pages show in the served X5
// web view; the Youzan account service is not reached. A mall page's "fileChooser" event.
package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent implements Event {
    @Override
    public String subscribe() {
        return "fileChooser";
    }

    public abstract void call(Context context, Intent intent, int requestCode);
}
