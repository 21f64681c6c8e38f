/*
 * Requests a jump to a tab, carrying a TabJumpInfo and whether to animate; animated defaults to
 * true when the one-argument constructor is used.
 */
package app.event;

import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.model.TabJumpInfo;
import org.greenrobot.eventbus.EventBus;

public class TabJumpEvent {

    public TabJumpInfo info;

    public boolean animated = true;

    public TabJumpEvent(TabJumpInfo info, boolean animated) {
        this.info = info;
        this.animated = animated;
    }

    public TabJumpEvent(TabJumpInfo info) {
        this.info = info;
    }

    /**
     * Builds the info from the tab type and tab and attaches the browse mission info. It then
     * posts sticky, so the default EventBus keeps the latest jump for subscribers that register
     * afterwards.
     */
    public static void post(String tabType, String tab, boolean animated, BrowseMissionInfo browseMissionInfo) {
        TabJumpInfo info = TabJumpInfo.create(tabType, tab).widthBrowseMissionInfo(browseMissionInfo);
        EventBus.getDefault().postSticky(new TabJumpEvent(info, animated));
    }

    /**
     * Same as post with animated set to true.
     */
    public static void postAnimated(String tabType, String tab, BrowseMissionInfo browseMissionInfo) {
        post(tabType, tab, true, browseMissionInfo);
    }

    public TabJumpInfo getInfo() {
        return info;
    }

    public boolean getAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setInfo(TabJumpInfo info) {
        this.info = info;
    }
}
