// Stand-in for the ad SDK's video title bar actions (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.edimob.view.mobvideoplayer.controller;

public interface ITitleBarImpl {
    void onClose();

    void onVoiceClick();
}
