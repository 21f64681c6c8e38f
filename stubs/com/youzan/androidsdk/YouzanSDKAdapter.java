// Stand-in for the Youzan mall SDK (no registry serves it): the mall pages show in the served X5
// web view; the Youzan account service is not reached. The web-view kind the SDK is set up with.
package com.youzan.androidsdk;

public abstract class YouzanSDKAdapter {
}
