// Stand-in for the ad SDK's dynamically loaded library (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): no library is loaded, so a click is
// never confirmed by it (the check answers false at once).
package com.my.adpoymer.provider;

public class MyLoadLibrary {
    public interface TcClickCallback {
        void onResult(boolean isTc);
    }

    public static void tcAdvertisementClick(int tc, TcClickCallback callback) {
        callback.onResult(false);
    }
}
