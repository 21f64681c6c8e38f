// Stand-in for one of the ad SDK's own-platform splash views (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds the creative it is given;
// no ad is ever loaded in the stand-in, so none is built and nothing is drawn.
package com.my.adpoymer.edimob.view.MobApi;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MySplashListener;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;

public class MobSplashApiOneImageView {
    private final MobNativeInfo info;

    public MobSplashApiOneImageView(Context context, ViewGroup container, MobNativeInfo info, BidObject bidObject,
              OptimizeObject optimizeObject, MySplashListener listener) {
        this.info = info;
    }

    public void loadBitmap(ViewGroup container) {
    }
}
