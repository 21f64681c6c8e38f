/*
 * Central navigation entry point, built lazily as a singleton, that loads route definitions, turns
 * URI strings into postcards and routes navigation requests. A request goes through route(): its
 * path is matched in RouteRegistry, a context is chosen, the RouterHost may defer it, the
 * interceptors may stop it, and RouteDispatcher runs it. Deferred requests wait in pendingRequest
 * for retryPending, while a separately queued request is replayed by resumePending. The static
 * helpers hand out RouterService proxies and build RouteLogInfo records, falling back to given ids
 * when a URI yields none.
 */
package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.RouterService;
import com.veldato.maiduidui.libs.router.facade.callback.NavigationCallback;
import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.route.Logger2;
import app.route.QueryParamBinder;
import router.navigation.NavigationOptions;
import router.navigation.NavigationRequest;
import router.navigation.Postcard;

public class MddRouter {

    /**
     * Prefix that marks a string as a router URI; isRouterUri checks it with a plain startsWith.
     */
    public static final String MDD_SCHEME = "mdd://com.veldato.maiduidui";
    /**
     * Looked up by reflection when the singleton is built; names that fail to load are skipped,
     * leaving fewer routes.
     */
    public static final String[] SERVICE_CLASS_NAMES = {
            "com.veldato.maiduidui.router.MddRouterService",
    };

    public static volatile MddRouter instance;
    /**
     * Interceptors run in insertion order; the host's list is added first, in the constructor.
     */
    public List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Set from outside through setQueuedRequest and replayed by resumePending, which clears it
     * whether or not it was routed.
     */
    public NavigationRequest queuedRequest;
    /**
     * Parked by route when the host refuses or blocks navigation; retryPending replays it, and
     * route clears it only after a dispatch attempt or a caught failure.
     */
    public NavigationRequest pendingRequest;

    public RouterService routerService;
    public ArticleRouter articleRouter;

    /**
     * Held softly, so the activity may be collected under memory pressure and get() then returns
     * null.
     */
    public static SoftReference<Activity> activityRef;

    /**
     * Order matters: routes must be in RouteRegistry before any proxy call, and the RouterHost
     * must already be installed because registerInterceptors calls into it.
     */
    public MddRouter() {
        List<Class> serviceClasses = loadServiceClasses();
        RouteRegistry.loadRoutes(serviceClasses);
        registerInterceptors();
    }

    public static List<Class> loadServiceClasses() {
        List<Class> list = new ArrayList<>();
        for (String className : SERVICE_CLASS_NAMES) {
            Class cls = loadClass(className);
            if (cls != null) {
                list.add(cls);
            }
        }
        return list;
    }

    /**
     * Returns null instead of throwing when the class is missing, after printing the stack trace.
     */
    public static Class loadClass(String className) {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cls;
    }

    /**
     * Double-checked locking on a volatile field, so racing first callers still build only one
     * instance.
     */
    public static MddRouter getInstance() {
        if (instance == null) {
            synchronized (MddRouter.class) {
                if (instance == null) {
                    instance = new MddRouter();
                }
            }
        }
        return instance;
    }

    public final void registerInterceptors() {
        List<Interceptor> interceptorList = RouterHost.getInstance().getInterceptors();
        // A null or empty host list leaves only interceptors added later through addInterceptor.
        if (interceptorList == null || interceptorList.isEmpty()) {
            return;
        }
        for (Interceptor interceptor : interceptorList) {
            addInterceptor(interceptor);
        }
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void removeInterceptor(Interceptor interceptor) {
        interceptors.remove(interceptor);
    }

    /**
     * Only strings starting with the router prefix are parsed; anything else, such as a bare route
     * path passed in by a proxy, becomes a postcard whose path is the whole string. A parsing
     * failure falls back the same way.
     */
    public Postcard createRequest(String uri) {
        if (isRouterUri(uri)) {
            try {
                Uri parsed = Uri.parse(uri);
                return createRequestFromUri(parsed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new Postcard(uri);
    }

    public Postcard createRequestFromUri(Uri uri) {
        // The path comes from QueryParamBinder; the full URI is kept so route() can merge its
        // query into the postcard.
        String path = QueryParamBinder.getRoutePath(uri);
        Postcard postcard = new Postcard(path, uri);
        return postcard;
    }

    public void route(NavigationRequest request) {
        if (request == null) {
            return;
        }

        // Options are applied first, before any field of the request is read.
        request.applyOptions();
        Context context = request.getContext();
        Postcard postcard = request.getPostcard();
        request.getRequestCode();
        NavigationCallback callback = request.getCallback();

        try {
            if (postcard.getUri() != null) {
                postcard.mergeUriQuery();
            }

            RouteInfo routeInfo = RouteRegistry.getRoute(postcard.getPath());

            // An unknown path counts as lost: onLost runs, the user sees a message, a log entry is
            // recorded, and pendingRequest is left as it was.
            if (routeInfo == null) {
                if (callback != null) callback.onLost(postcard);
                showMessage(getApplication(), "暂不支持跳转，请将埋堆堆app升级到最新版本后再操作～");
                logMessage(getApplication(), "Router 没匹配到路由");
                return;
            }

            if (callback != null) {
                callback.onFound(postcard);
            }

            // 确定 Context
            if (context == null) {
                // Falls back in turn to the host's current activity, the softly held activity,
                // then the application.
                context = RouterHost.getInstance().getCurrentActivity();
            }
            if (context == null && activityRef != null && activityRef.get() != null) {
                context = activityRef.get();
            }
            if (context == null) {
                context = getApplication();
            }

            // 检查是否可以导航
            if (!RouterHost.getInstance().canNavigate(context)) {
                // A refused or blocked request is parked without any callback; a later parked
                // request replaces the earlier one.
                pendingRequest = request;
                return;
            }

            if (RouterHost.getInstance().isBlocked(context)) {
                pendingRequest = request;
                return;
            }

            // When an interceptor claims the request, onInterrupt runs and nothing is dispatched;
            // pendingRequest is not cleared on this path.
            if (runInterceptors(context, request, postcard, routeInfo)) {
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
                return;
            }

            navigate(context, routeInfo, request);

        } catch (Exception e) {
            // Catches failures from lookup, callbacks, host checks and interceptors; dispatch
            // failures are already handled inside navigate.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(postcard, e);
            }
        }
        // Reached only after a dispatch attempt or a caught exception; the lost, deferred and
        // intercepted paths return earlier.
        pendingRequest = null;
    }

    /**
     * Returns true at the first interceptor that claims the request, logging its class name;
     * interceptors after it are not asked.
     */
    public final boolean runInterceptors(Context context, NavigationRequest request,
                                         Postcard postcard, RouteInfo routeInfo) {
        for (Interceptor interceptor : interceptors) {
            if (interceptor.intercept(context, request, postcard, routeInfo)) {
                Logger2.logWarning(RouterLog.TAG, "路由被 " + interceptor.getClass().getName() + " 拦截");
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts a null request, in which case a dispatch failure reaches no callback; exceptions
     * from the dispatcher end here and go to onError.
     */
    public final void navigate(final Context context, final RouteInfo routeInfo, final NavigationRequest request) {
        final Postcard postcard = request == null ? null : request.getPostcard();
        final NavigationCallback callback = request == null ? null : request.getCallback();

        try {
            RouteDispatcher.getInstance().dispatch(context, routeInfo, request);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onError(postcard, e);
        }
    }

    /**
     * The queued request is routed only when the host allows resuming, and is cleared in both
     * cases, so a refused resume drops it.
     */
    public void resumePending() {
        if (RouterHost.getInstance().shouldResume()) {
            if (queuedRequest != null) {
                route(queuedRequest);
            }
        }
        clearQueuedRequest();
    }

    /**
     * Replays the parked request; if the host still refuses or blocks, route parks it again.
     */
    public void retryPending() {
        if (pendingRequest != null) {
            route(pendingRequest);
        }
    }

    /**
     * Once setCurrentActivity has run, a collected activity gives null here instead of falling
     * back to the host.
     */
    @Nullable
    public static Activity getCurrentActivity() {
        // Nothing calls setCurrentActivity: until something does, the host's current activity is it.
        return activityRef == null ? RouterHost.getInstance().getCurrentActivity() : activityRef.get();
    }

    public void setQueuedRequest(NavigationRequest queuedRequest) {
        this.queuedRequest = queuedRequest;
    }

    public void clearQueuedRequest() {
        queuedRequest = null;
    }

    public final Application getApplication() {
        return RouterHost.getInstance().getApplication();
    }

    public final void showMessage(Application app, String msg) {
        RouterHost.getInstance().displayMessage(app, msg);
    }

    public final void logMessage(Application app, String msg) {
        RouterHost.getInstance().recordMessage(app, msg);
    }

    /**
     * Lazily builds and caches one proxy not bound to any request; its calls create a fresh
     * postcard unless a request is passed as an argument.
     */
    public final RouterService getRouterService() {
        if (routerService == null) {
            routerService = RouteRegistry.createProxy(null, RouterService.class);
        }
        return routerService;
    }

    public final ArticleRouter obtainArticleRouter() {
        if (articleRouter == null) {
            articleRouter = new ArticleRouter();
        }
        return articleRouter;
    }

    public static void setCurrentActivity(Activity activity) {
        activityRef = new SoftReference<>(activity);
    }

    public static RouterService getService() {
        return getInstance().getRouterService();
    }

    /**
     * A non-null request gets a new, uncached proxy bound to it, so calls reuse that request's
     * postcard when it has one.
     */
    public static RouterService getServiceFromRequest(NavigationRequest navigationRequest) {
        if (navigationRequest == null) {
            return getInstance().getRouterService();
        }
        return RouteRegistry.createProxy(navigationRequest, RouterService.class);
    }

    /**
     * Wraps the options in a new request on each call.
     */
    public static RouterService getServiceFromBuilder(NavigationOptions navigationOptions) {
        NavigationRequest navigationRequest = new NavigationRequest(navigationOptions);
        return getServiceFromRequest(navigationRequest);
    }

    public static ArticleRouter getArticleRouter() {
        return getInstance().obtainArticleRouter();
    }

    public static boolean isRouterUri(String uri) {
        return uri != null && uri.startsWith(MDD_SCHEME);
    }

    /**
     * For router URIs the postcard supplies the log info; otherwise, or when it yields null, the
     * given id and value are stringified with "-1" for null, e.g. id 5 and value null give "5" and
     * "-1".
     */
    public static RouteLogInfo buildLogInfo(String uri, Object routeId, Object routeValue) {
        RouteLogInfo logInfo = null;
        if (isRouterUri(uri)) {
            Postcard postcard = MddRouter.getInstance().createRequest(uri);
            logInfo = postcard.buildLogInfo();
        }

        if (logInfo == null) {
            logInfo = new RouteLogInfo();
            logInfo.setRouteId(routeId == null ? "-1" : "" + routeId);
            logInfo.setLogValue(routeValue == null ? "-1" : routeValue + "");
        }
        return logInfo;
    }

    /**
     * Same fallback as buildLogInfo except for id "42", where a non-empty subjectId replaces the
     * value: value "7" with subject "s1" logs "s1", with subject null logs "7". For any id, an
     * empty-string value also becomes "-1".
     */
    public static RouteLogInfo buildLogInfoDetailed(String uri, Object routeId, Object routeValue, String subjectId) {
        String routeIdStr = routeId != null ? routeId.toString() : "";
        String valueStr = routeValue != null ? routeValue.toString() : "";
        String subjectStr = subjectId != null ? subjectId : "";

        RouteLogInfo logInfo = null;
        if (isRouterUri(uri)) {
            Postcard postcard = MddRouter.getInstance().createRequest(uri);
            logInfo = postcard.buildLogInfo();
        }

        if (logInfo == null) {
            logInfo = new RouteLogInfo();
            logInfo.setRouteId(routeId == null ? "-1" : routeIdStr);
            if (TextUtils.equals(routeIdStr, "42")) {
                if (!TextUtils.isEmpty(subjectStr)) {
                    valueStr = subjectStr;
                }
                logInfo.setLogValue(TextUtils.isEmpty(valueStr) ? "-1" : valueStr);
            } else {
                logInfo.setLogValue(TextUtils.isEmpty(valueStr) ? "-1" : routeValue + "");
            }
        }
        return logInfo;
    }

    public static RouteLogInfo buildLogInfoWithIndex(String uri, Object routeId, Object routeValue, int logIndex, String logValue) {
        RouteLogInfo logInfo = buildLogInfo(uri, routeId, routeValue);
        fillLogInfo(logInfo, logIndex, logValue);
        return logInfo;
    }

    /**
     * Fills only when both fields read as empty, so values from a URI or given ids win; e.g. id
     * and value both "-1" with index 3 become "1020" and logValue.
     */
    public static RouteLogInfo fillLogInfo(RouteLogInfo routeLogInfo, int logIndex, String logValue) {
        if (routeLogInfo == null) {
            routeLogInfo = new RouteLogInfo();
        }
        if (isEmptyValue(routeLogInfo.getLogValue()) && isEmptyValue(routeLogInfo.getRouteId())) {
            routeLogInfo.setRouteId(mapRouteId(logIndex));
            routeLogInfo.setLogValue(logValue);
        }
        return routeLogInfo;
    }

    /**
     * Treats null and anything whose string form is "-1" as empty, so the integer -1 counts too.
     */
    public static boolean isEmptyValue(Object value) {
        if (value == null) return true;
        return TextUtils.equals("-1", String.valueOf(value));
    }

    /**
     * Indexes other than 3, 4 and 7, including negatives, map to "1004".
     */
    public static String mapRouteId(int index) {
        switch (index) {
            case 3: return "1020";
            case 4: return "1001";
            case 7: return "1054";
            default: return "1004";
        }
    }
}
