// Stand-in for the ad SDK's video title bar type (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.edimob.view.mobvideoplayer.temple;

import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.view.mobvideoplayer.controller.ITitleBarImpl;

public interface IPlayerTitleBar {
    void setTitleBarImpl(ITitleBarImpl impl);

    void setTitle(CharSequence title);

    void setBidObject(BidObject bidObject);
}
