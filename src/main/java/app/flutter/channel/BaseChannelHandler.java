/*
 * Common base for the per-page Flutter channel handlers. The constructor wraps handleEvent as the
 * shared eventCallback, so every event a subclass subscribes in release() lands in that subclass's
 * onMethodCall. The removers returned by those subscriptions collect in listeners, and onDetach
 * removes them. Native work is delegated to a SeldaLorHandler built on first use from the activity
 * given to onAttach and the subclass's getInitialRoute. Typed argument helpers read values with
 * fallbacks.
 */
package app.flutter.channel;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import app.flutter.FlutterChannelBridge;
import app.lifecycle3.FlutterBridge;
import app.flutter.page.SeldaLorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseChannelHandler implements FlutterBridge {

    public EventListener eventCallback;
    public SeldaLorHandler channel;
    public MddBoostFlutterActivity activity;

    public List<ListenerRemover> listeners = new ArrayList<>();

    public BaseChannelHandler() {
        // One callback instance is shared by all subscriptions of this handler.
        eventCallback = this::handleEvent;
    }

    @Override
    public void release() {
    }


    @Override
    public void onAttach(MddBoostFlutterActivity boostActivity) {
        this.activity = boostActivity;
    }


    /**
     * 移除已注册的监听
     */
    @Override
    public void onDetach() {

        if (listeners != null && !listeners.isEmpty()) {
            for (ListenerRemover listener : listeners) {
                listener.remove();
            }
        }

    }


    @Override
    public void onResume(MddBoostFlutterActivity boostActivity) {

    }


    public final <T extends SeldaLorHandler> T createChannel(MddBoostFlutterActivity activity) {
        return FlutterChannelBridge.createPageFor(activity, getInitialRoute());
    }



    public boolean onMethodCall(String name, Map<String, Object> arguments) {
        return true;
    }

    /*

    flutter -> native

    */
    private void handleEvent(String name, Map arguments) {
        onMethodCall(name, arguments);
    }


    /**
     * 发送flutter
     */
    public void sendToFlutter(String name, Map<String, Object> arguments) {
        FlutterBoost.instance().p(name, arguments);
    }


    public String formatPageName(String name) {
        // Builds event names, e.g. route sysMsgPage and name finishPage give
        // sysMsgPage/finishPage.
        return String.format("%s/%s", getInitialRoute(), name);
    }



    public <T extends SeldaLorHandler> T getChannel() {
        // Created once and cached, using the activity set by onAttach at the time of the first
        // call; later onAttach calls do not replace it. The cast to T is unchecked, so the
        // caller's declared type has to match the handler that was created.
        if(channel == null){
            this.channel = createChannel(activity);
        }
        return (T) channel;
    }


    public Map<String, Object> buildMap(String key, String data) {
        Map<String, Object> parma = new HashMap<>();
        parma.put(key, data);
        return parma;
    }

    public Map<String, Object> buildDataMap(String data) {
        return buildMap("data", data);
    }

    //获取String参数
    public String getStringParam(Map<String, Object> arguments,String key,String defaultValue) {
        if(arguments ==null || arguments.isEmpty()){
            return defaultValue;
        }
        if(arguments.get(key) == null){
            return defaultValue;
        }
        // Only real String values are returned; e.g. a number stored under the key yields
        // defaultValue.
        if(arguments.get(key) instanceof String){
          return (String) arguments.get(key);
        }
        return defaultValue;
    }

    //获取INT参数
    public int getIntParam(Map<String, Object> arguments,String key,int defaultValue) {
        if(arguments ==null || arguments.isEmpty()){
            return defaultValue;
        }
        if(arguments.get(key) == null){
            return defaultValue;
        }
        // Only a boxed Integer passes; a Long or Double under the key, or a numeric string such as
        // "20", yields defaultValue.
        if(arguments.get(key) instanceof Integer){
            return (int) arguments.get(key);
        }
        return defaultValue;
    }


    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> data) {
        // These three bridge methods forward straight to the lazily created channel.
        return getChannel().mddUrlGtmReplaceWrapper(data);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> data) {
        getChannel().mddUrlHandleError(data);
    }
    
    @Override
    public FlutterRequestModel sign(FlutterRequestParam requestParam) {
       return getChannel().sign(requestParam);
    }
}
