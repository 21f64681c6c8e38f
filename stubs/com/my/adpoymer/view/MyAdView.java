// Stand-in for the ad SDK's self-rendered native ad view (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds the platform ad it shows;
// no ad is ever loaded in the stand-in, so none is built.
package com.my.adpoymer.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.my.adpoymer.interfaces.INativeListener;
import com.my.adpoymer.model.ConfigResponseModel;

public class MyAdView extends FrameLayout {
    private final Object object;

    public MyAdView(boolean fromCache, Context context, ConfigResponseModel.Config config, String suffix, Object ad, INativeListener listener) {
        super(context);
        this.object = ad;
    }

    /** The platform ad this view shows. */
    public Object getObject() {
        return object;
    }
}
