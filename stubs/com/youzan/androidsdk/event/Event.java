// Stand-in for the Youzan mall SDK (no registry serves it): the mall pages show in the served X5
// web view; the Youzan account service is not reached. An event that a mall page can raise.
package com.youzan.androidsdk.event;

public interface Event {
    /** The page event's name. */
    String subscribe();
}
