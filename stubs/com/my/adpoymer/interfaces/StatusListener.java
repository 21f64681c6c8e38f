// Stand-in for the ad SDK's app status listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): told when the app goes to the background.
package com.my.adpoymer.interfaces;

public interface StatusListener {
    void onBack();
}
