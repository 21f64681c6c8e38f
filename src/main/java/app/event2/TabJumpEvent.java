/*
 * Requests a jump to the tab described by a TabJumpInfo, with an animated flag. The event is sent
 * through postSticky on the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.model.TabJumpInfo;

public class TabJumpEvent {

    public TabJumpInfo tabInfo;
    /**
     * Defaults to true, so the one-argument constructor gives an animated jump.
     */
    public boolean animated = true;

    public TabJumpEvent(TabJumpInfo tabInfo, boolean animated) {
        this.tabInfo = tabInfo;
        this.animated = animated;
    }

    public TabJumpEvent(TabJumpInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    public static void postJump(String displayTime, String displayName, boolean animated, BrowseMissionInfo browseMissionInfo) {
        // Builds the info from the display time and name, then attaches the browse mission info
        // through widthBrowseMissionInfo before posting.
        TabJumpInfo tabJumpInfo = TabJumpInfo.create(displayTime, displayName).widthBrowseMissionInfo(browseMissionInfo);
        EventDispatcher.getDefault().postSticky(new TabJumpEvent(tabJumpInfo, animated));
    }

    public static void postAnimatedJump(String displayTime, String displayName, BrowseMissionInfo browseMissionInfo) {
        // Shortcut that fixes animated to true.
        postJump(displayTime, displayName, true, browseMissionInfo);
    }

    public TabJumpInfo getTabInfo() {
        return tabInfo;
    }

    public boolean getAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setTabInfo(TabJumpInfo tabInfo) {
        this.tabInfo = tabInfo;
    }
}
