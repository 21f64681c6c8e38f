/*
 * A FlutterBoost page that reports its lifecycle to the global route listener in
 * FlutterRouteManager and owns a FlutterChannelBridge built from the page url. onCreate registers
 * the activity, stamps pageId, lets the base class create the page, reads the url, notifies the
 * listener and starts the bridge. finish unregisters the activity and finishes the bridge, while
 * onDestroy only notifies the listener. Every listener call is guarded because no listener may be
 * set.
 */
package com.veldato.flutter;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.Map;

import app.flutter.FlutterChannelBridge;
import app.flutter.Logger2;
import flutterhost.FlutterRouteManager;

public class MddBoostFlutterActivity extends FlutterBoostActivity{

    private FlutterChannelBridge manager;
    private String url;
    private long pageId = 0;
    private final String TAG = MddBoostFlutterActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (FlutterRouteManager.getRouteListener() != null){
            FlutterRouteManager.getRouteListener().registerActivity(this);
        }

        // The creation time in milliseconds becomes the page id, and it is set before the base
        // class runs.
        pageId = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        // The url is read only after super.onCreate, and this value is the one passed to the
        // bridge.
        url = getUrl();
        if(FlutterRouteManager.getRouteListener() != null){
            FlutterRouteManager.getRouteListener().onCreate(this);
        }

        // The bridge is built once per activity instance; the following null check then always
        // passes.
        if(manager == null){
            manager = new FlutterChannelBridge(this, url);
        }
        
        if(manager != null){
            manager.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(FlutterRouteManager.getRouteListener() != null){
            FlutterRouteManager.getRouteListener().onDestroy(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();

        if(FlutterRouteManager.getRouteListener() != null){
            FlutterRouteManager.getRouteListener().unregisterActivity(this);
        }

        if(manager != null){
            manager.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(FlutterRouteManager.getRouteListener() != null){
            FlutterRouteManager.getRouteListener().onConfigChanged(this, newConfig);
        }
    }

    /**
     * Returns an empty string rather than null when there is no bridge.
     */
    public String getPageName(){
        if(manager != null){
            return manager.getPageName();
        }
        return "";
    }

    /**
     * Logs the channel and data, then sends through the FlutterBoost singleton rather than through
     * this page's bridge.
     */
    public void sendToFlutter(String channelName, Map<String, Object> data){

        Logger2.print(TAG, "sendToFlutter " + channelName + " / " + data);

        FlutterBoost.instance().sendEventToFlutter(channelName, data);
    }
}
