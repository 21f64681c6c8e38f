/*
 * Shared base for Flutter page handlers. Each subclass names its page, lists the event keys it
 * wants in addSubscriptions, and overrides handleEvent to act on them. One listener, created in
 * the constructor, funnels every subscribed event into handleEvent. The ListenerRemover objects
 * kept in subscriptions are what removeSubscriptions later calls remove on. The page bridge is
 * built lazily from the attached activity and the page name, and helpers wrap reply maps and read
 * typed parameter values with defaults.
 */
package app.flutter.handler;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.PageBridge;
import channel.ChannelHandler;

public abstract class BaseChannelHandler implements ChannelHandler {
    public MddBoostFlutterActivity activity;
    public PageBridge bridge;
    public List<ListenerRemover> subscriptions;
    /**
     * Shared by every key a subclass subscribes, so all of this handler's events reach the same
     * handleEvent.
     */
    public EventListener listener;

    public BaseChannelHandler() {
        this.subscriptions = new ArrayList();
        // Events received from Flutter are forwarded to handleEvent.
        this.listener = (eventName, map) -> {
            dispatch(eventName, map);
        };
    }

    private void dispatch(String eventName, Map map) {
        // Virtual call, so a subclass override runs; its boolean result is dropped.
        handleEvent(eventName, map);
    }

    @Override
    public void addSubscriptions() {
    }

    /**
     * Default accepts every event; most subclasses call it and ignore the result, while
     * RelationVideoHandler returns it.
     */
    public boolean handleEvent(String eventName, Map<String, Object> map) {
        return true;
    }

    @Override
    public void attachActivity(MddBoostFlutterActivity activity) {
        // Only records the activity; a bridge that already exists is kept, so getBridge keeps
        // returning the one built for the earlier activity.
        this.activity = activity;
    }

    @Override
    public void detachActivity(MddBoostFlutterActivity activity) {
    }

    @Override
    public void removeSubscriptions() {
        if (this.subscriptions != null) {
            if (!this.subscriptions.isEmpty()) {
                for (ListenerRemover subscription : this.subscriptions) {
                    subscription.remove();
                }
            }
        }
    }

    public void sendToFlutter(String eventName, Map<String, Object> map) {
        FlutterBoost.l().p(eventName, map);
    }

    public final <T extends PageBridge> T createBridge(MddBoostFlutterActivity activity) {
        // The page name is passed to BridgeFactory with the activity, and each subclass casts the
        // result to its own bridge type.
        return util.BridgeFactory.create(activity, getPageName());
    }

    // The bridge is created on first use for the attached activity.
    public <T extends PageBridge> T getBridge() {
        // Before attachActivity runs, this passes a null activity; a null result is not cached, so
        // the next call tries again.
        if (this.bridge == null) {
            this.bridge = createBridge(this.activity);
        }
        // Unchecked cast: a T that does not match the stored bridge fails with ClassCastException
        // at the caller.
        return (T) this.bridge;
    }

    // Event keys have the form "pageName/method".
    public String buildPageKey(String method) {
        // For example, sysMsgPage and finishPage give sysMsgPage/finishPage.
        return String.format("%s/%s", getPageName(), method);
    }

    public Map<String, Object> wrapData(String data) {
        // Replies carry their single value under the key data.
        Map<String, Object> hashMap = new HashMap();
        hashMap.put("data", data);
        return hashMap;
    }

    public Map<String, Object> wrapKeyValue(String key, String value) {
        Map<String, Object> hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public int getInt(Map<String, Object> map, String key, int defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        if (map.isEmpty()) {
            return defaultValue;
        }
        if (map.get(key) == null) {
            return defaultValue;
        }
        // Only a boxed Integer is accepted; a Long or Double under the key yields the default.
        if (map.get(key) instanceof Integer) {
            return ((Integer) map.get(key));
        }
        return defaultValue;
    }

    public String getString(Map<String, Object> map, String key, String defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        if (map.isEmpty()) {
            return defaultValue;
        }
        if (map.get(key) == null) {
            return defaultValue;
        }
        // A value of any other type yields the default.
        if (map.get(key) instanceof String) {
            return ((String) map.get(key));
        }
        return defaultValue;
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam param) {
        // This and the two methods below delegate to the lazily created bridge.
        return getBridge().sign(param);
    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> wrapper) {
        return getBridge().mddUrlGtmReplaceWrapper(wrapper);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> wrapper) {
        getBridge().mddUrlHandleError(wrapper);
    }
}
