// Stand-in for the ad SDK's own-platform native ad view (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them); no ad is ever loaded in the
// stand-in, so none is built.
package com.my.adpoymer.edimob.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MobAdView extends FrameLayout {
    public MobAdView(Context context) {
        super(context);
    }
}
