package app.event2;

import app.bus.EventDispatcher;
import app.common.ViewUtil;

import com.veldato.maiduidui.http.model.SearchTabModel;

import java.util.ArrayList;

public class SearchTabsEvent {

    public ArrayList<SearchTabModel> tabs;

    public SearchTabsEvent(ArrayList<SearchTabModel> tabs) {
        this.tabs = tabs;
    }

    public static void post(ArrayList<SearchTabModel> tabs) {
        // Nothing is posted within 800 ms of the last post (ViewUtil.isSearchThrottled), so
        // subscribers get no tab update in that state.
        if (ViewUtil.isSearchThrottled()) {
            return;
        }

        EventDispatcher.getDefault().post(new SearchTabsEvent(tabs));
    }

    public ArrayList<SearchTabModel> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<SearchTabModel> tabs) {
        this.tabs = tabs;
    }
}
