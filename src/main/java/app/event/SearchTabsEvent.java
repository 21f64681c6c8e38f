/*
 * Carries the list of search tabs over the default EventBus, using a static post that can skip
 * sending.
 */
package app.event;

import com.veldato.maiduidui.http.model.SearchTabModel;

import java.util.ArrayList;

import app.common.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class SearchTabsEvent {
    public ArrayList<SearchTabModel> tabs;

    public SearchTabsEvent(ArrayList<SearchTabModel> tabs) {
        this.tabs = tabs;
    }

    public static void post(ArrayList<SearchTabModel> tabs) {
        // While ViewUtil.isSearchThrottled() returns true the tabs are dropped rather than posted.
        if (ViewUtil.isSearchThrottled()) {
            return;
        }
        EventBus.getDefault().post(new SearchTabsEvent(tabs));
    }

    public ArrayList<SearchTabModel> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<SearchTabModel> tabs) {
        this.tabs = tabs;
    }
}
