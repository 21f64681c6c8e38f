/*
 * Binds one Flutter page to a channel handler chosen by page name and forwards three Dart calls to
 * it. It also keeps a static registry from page names to handler classes, which createPage and
 * createPageFor instantiate by reflection. The constructor registers callHandler on
 * mdd.flutter.channel and then picks the BaseChannelHandler; the lambda reads page at call time.
 * onCreate and finish from PageLifecycle pass attach and detach on to that handler.
 */
package app.flutter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import app.flutter.channel.AboutPageHandler;
import app.flutter.channel.ActivityMsgPageHandler;
import app.flutter.channel.BaseChannelHandler;
import app.flutter.channel.DefaultChannelHandler;
import app.flutter.channel.DramaSubscribeMsgPageHandler;
import app.flutter.channel.RelationVideoPageHandler;
import app.flutter.channel.SysMsgPageHandler;
import app.flutter.page.SeldaLorHandler;
import app.lifecycle3.PageLifecycle;

public class FlutterChannelBridge implements PageLifecycle {

    public final String tag = FlutterChannelBridge.class.getSimpleName();
    public String pageName;
    public MddBoostFlutterActivity activity;
    /**
     * Shared by all instances and filled by registerPage; registering a name again replaces the
     * earlier class.
     */
    public static Map<String, Class> routeClasses = new HashMap<>();
    public MethodChannel channel = null;
    /**
     * Method names are matched exactly as spelled here. The sign call answers with the model's
     * parameters, or an empty string when sign returns null; the filter call answers with the
     * handler's result, and the error call with true.
     */
    public MethodChannel.MethodCallHandler callHandler =
            (call, result) -> {

                if (TextUtils.equals(call.method, "application/requestSign")) {
                    FlutterRequestParam param = FlutterRequestParam.toParam(call.arguments);
                    FlutterRequestModel model = this.page.sign(param);
                    result.success(model != null ? model.getAllParam() : "");
                } else if (TextUtils.equals(call.method, "reuqestUrlConvert/requestFilter")) {
                    result.success(this.page.mddUrlGtmReplaceWrapper((Map) call.arguments));
                } else if (TextUtils.equals(call.method, "reuqestUrlConvert/requestError")) {
                    this.page.mddUrlHandleError((Map) call.arguments);
                    result.success(true);
                }
            };

    public BaseChannelHandler page;

    public FlutterChannelBridge(MddBoostFlutterActivity activity, String pageName) {
        this.pageName = pageName;
        this.activity = activity;
        initChannel();
    }

    private void initChannel() {
        // Registers on the same channel name as FlutterBoostManager.init; a messenger keeps one
        // handler per name, so this one takes over from the one set there.
        channel = new MethodChannel(FlutterBoost.l().i().getDartExecutor().getBinaryMessenger(), "mdd.flutter.channel");
        channel.setMethodCallHandler(callHandler);

            if (TextUtils.equals("aboutPage", pageName)) {
                page = new AboutPageHandler();
            } else if (TextUtils.equals("sysMsgPage", pageName)) {
                page = new SysMsgPageHandler();
            } else if (TextUtils.equals("activityMsgPage", pageName)) {
                page = new ActivityMsgPageHandler();
            } else if (TextUtils.equals("dramaSubscribeMsgPage", pageName)) {
                page = new DramaSubscribeMsgPageHandler();
            } else if (TextUtils.equals("relationVideoPage", pageName)) {
                page = new RelationVideoPageHandler();
            } else {
                // Any page name not listed gets a DefaultChannelHandler carrying that name.
                page = new DefaultChannelHandler(pageName);
            }
    }


    /**
     * Returns null for an unregistered name. If instantiation throws, the exception is printed and
     * null is returned; if init throws, the instance is still returned without a completed init.
     * The cast to T is unchecked, so a mismatched type fails at the caller.
     */
    public static <T extends SeldaLorHandler> T createPageFor(MddBoostFlutterActivity pageActivity, String pageName) {
        // Result unused; fails fast on a null activity.
        String.valueOf(pageActivity.hashCode());
        SeldaLorHandler page = null;
        Class clazz = routeClasses.get(pageName);
        if (clazz == null) return null;
        try {
            page = (SeldaLorHandler) clazz.newInstance();
            page.init(pageActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) page;
    }

    /**
     * Same lookup as createPageFor, but init gets null, as in the MddApp/Info reply, which runs
     * without an activity.
     */
    public static <T extends SeldaLorHandler> T createPage(String pageName) {
        SeldaLorHandler page = null;
        Class clazz = routeClasses.get(pageName);
        if (clazz == null) return null;
        try {
            page = (SeldaLorHandler) clazz.newInstance();
            page.init(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) page;
    }


    public String getPageName() {
        return pageName;
    }

    public static void registerPage(String pageName, Class pageClazz) {
        routeClasses.put(pageName, pageClazz);
    }

    @Override
    public void finish() {
        if (page != null) {
            page.onDetach();
        }
    }

    @Override
    public void onCreate() {
        if (page != null) {
            page.onAttach(activity);
            page.release();
        }
    }
}
