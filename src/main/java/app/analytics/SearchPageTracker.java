/*
 * Reports a "search_page_quit" event both to the log server and to SensorsTracker. While
 * registered, the lifecycle callback sets isContentClick whenever a BaseActivity or
 * FlutterActivity is created. reportQuit clears that flag when no search key was set, works out
 * loadPage from the back stack, and sends both reports. register must run before the search
 * session and unregister after it, or creations are missed or keep being counted.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;

import app.SearchKeys;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.util6.BackStackManager;

import io.flutter.embedding.android.FlutterActivity;

import java.util.List;
import com.veldato.maiduidui.log.LogManager;

public class SearchPageTracker {
    public String pageName = SearchKeys.searchPageName;
    public final String tag = SearchPageTracker.class.getSimpleName();

    public boolean isContentClick = false;
    public String loadPage = null;
    public String searchKey = null;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            if(activity instanceof BaseActivity || activity instanceof FlutterActivity){
                // Nothing here sets the flag back to false except reportQuit with an empty search
                // key, so it stays true across later calls.
                isContentClick = true;
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    };

    public void reportQuit(){
        // Nothing here resets the flag when a key is present, so earlier activity creations still
        // count.
        if(TextUtils.isEmpty(searchKey))
            isContentClick = false;
        findLastPage();
        // The server report runs before reportQuitEvent, which overwrites empty searchKey and
        // loadPage with "-1". The server therefore gets the raw values, Sensors gets "-1", and
        // later calls see the replaced fields.
        reportQuitToServer();
        reportQuitEvent();
    }

    public final void reportQuitToServer(){
        String eventCode = "search_page_quit";
        // Content is flag as 1 or 0, then search key, then loadPage.
        String content = LogFormatter.joinObjects3(isContentClick?1:0, searchKey, loadPage);
        LogManager.logEvent(MddApplication.getApp(), pageName, eventCode, content, LogFormatter.emptyLogRecord());
    }

    public final void reportQuitEvent(){
        String eventCode = "search_page_quit";
        if(TextUtils.isEmpty(searchKey)) searchKey = "-1";
        if(TextUtils.isEmpty(loadPage)) loadPage = "-1";
        SafeJsonObject json = new SafeJsonObject();
        json.put("is_content_click", isContentClick?1:0).put("search_key",searchKey).put("search_quit_load_page", loadPage);
        SensorsTracker.trackWithProperties(eventCode, json);
    }

    public final void findLastPage(){
        // Reset first so a page from an earlier call is not reused when nothing qualifies.
        loadPage = "-1";
        List<BackStackManager.ActivityEntry> entryList = BackStackManager.getInstance().getActivities();
        if(entryList!=null && !entryList.isEmpty()){
            boolean found = false;
            for(BackStackManager.ActivityEntry entry: entryList){
                if(entry.activity == null) continue;
                if(entry.activity instanceof BaseActivity){
                    // Only BaseActivity entries after a SearchActivity entry count, and each later
                    // one overwrites the last, e.g. [Main, Search, Detail, Comment] yields
                    // Comment's page name.
                    if(found){
                        loadPage = ((BaseActivity) entry.activity).getLogPageName();
                    }
                } else if(entry.activity instanceof FlutterBoostActivity){

                }
                // Checked after the BaseActivity branch, so the search entry itself is never
                // picked as loadPage.
                if(entry.activity instanceof SearchActivity){
                    found = true;
                }
            }
        }
    }

    public void register(){
        // Registered on the application, so activities created anywhere in the app are seen.
        MddApplication.getApp().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(){
        MddApplication.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void setSearchKey(String key){
        this.searchKey = key;
    }

    public void setPageName(String pageName){
	        this.pageName = pageName;
	    }

}
