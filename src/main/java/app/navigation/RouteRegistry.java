/*
 * Builds a static route table by reflecting over service classes and serves proxies that turn
 * interface calls into navigation. Each method with a route annotation becomes a RouteInfo keyed
 * by its path; methods marked as overloads go into a list and are resolved at call time to a
 * target route by method name. A proxy call builds the method's key, finds the route, packs the
 * arguments into a Bundle under their parameter keys, and dispatches a postcard for that path.
 * Loading is skipped once any route is present.
 */
package app.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.RouterService;
import com.veldato.maiduidui.libs.router.annotation.Disabled;
import com.veldato.maiduidui.libs.router.annotation.Exported;
import com.veldato.maiduidui.libs.router.annotation.NeedLogin;
import com.veldato.maiduidui.libs.router.annotation.Route;
import com.veldato.maiduidui.libs.router.annotation.RouteOverload;
import com.veldato.maiduidui.libs.router.annotation.RouteParam;
import com.veldato.maiduidui.libs.router.model.ParamInfo;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.route.Logger2;
import app.route.QueryParamBinder;
import router.navigation.NavigationRequest;
import router.navigation.Postcard;

/**
 * 路由注册中心，负责解析路由定义并创建路由代理
 */
public class RouteRegistry {

    /**
     * Keyed by the annotation path; a later method with the same path replaces the earlier entry.
     */
    public static Map<String, RouteInfo> routesByPath = new HashMap<>();
    /**
     * Overload entries keep the target route's method name and their own parameter infos, but no
     * path.
     */
    public static List<RouteInfo> overloadRoutes = new ArrayList<>();

    /**
     * Returns at once when any route is already loaded; both loaders are static synchronized, so
     * this nested call reenters the same class lock.
     */
    public static synchronized void loadRoutesFrom(final Class service, List<Class> serviceList) {
        if (routesByPath.size() > 0) return;
        for (Class cls1 : serviceList) {
            loadRoutesFromService(cls1);
        }
    }

    /**
     * This emptiness check runs under the class lock, so a caller waits until loading has finished.
     * loadRoutesFrom checks again under the lock. Load time is logged in milliseconds.
     */
    public static synchronized void loadRoutes(List<Class> serviceList) {
        if (routesByPath.size() > 0) return;
        long tt = System.currentTimeMillis();
        loadRoutesFrom(RouterService.class, serviceList);
        Logger2.logWarning("loadRoutes", "加载路由时间" + (System.currentTimeMillis() - tt));
    }

    /**
     * Only classes implementing exactly one interface are read. Annotations come from the class's
     * own declared methods, and a route annotation takes precedence over an overload annotation on
     * the same method.
     */
    public static void loadRoutesFromService(Class cls) {
        Class[] interfaces = cls.getInterfaces();
        if (interfaces == null || interfaces.length != 1) return;

        for (Method method : cls.getDeclaredMethods()) {
            Route route = method.getAnnotation(Route.class);
            Exported exported = method.getAnnotation(Exported.class);
            Disabled disabled = method.getAnnotation(Disabled.class);
            NeedLogin needLogin = method.getAnnotation(NeedLogin.class);
            RouteOverload routeOverload = method.getAnnotation(RouteOverload.class);

            if (route != null) {
                Class aClass = route.cls();
                String path = route.path();

                RouteInfo routeInfo = new RouteInfo();
                routeInfo.setMethodKey(buildMethodKey(method));
                routeInfo.setMethod(method.getName());
                routeInfo.setCls(aClass);
                routeInfo.setPath(path);
                // The call adapter class later selects the RouteDispatcher handler.
                routeInfo.setCallAdapter(route.callAdapter());

                // Read routeId from annotation
                routeInfo.setRouteId(TextUtils.isEmpty(route.routeId()) ? null : route.routeId());

                // Read logConverter from annotation
                routeInfo.setLogConverter(route.logConverter());

                // instanceof is false for a missing annotation, so these flags are set only when
                // the annotation is present.
                if (exported instanceof Exported) {
                    routeInfo.setExported(exported.value());
                }
                if (needLogin instanceof NeedLogin) {
                    routeInfo.setNeedLogin(needLogin.value());
                }
                if (disabled instanceof Disabled) {
                    routeInfo.setDisabled(disabled.value());
                }

                fillParamInfos(routeInfo, method);
                routesByPath.put(path, routeInfo);

            } else if (routeOverload != null) {
                String originMethodName = routeOverload.value();
                RouteInfo routeInfo = new RouteInfo();
                routeInfo.setMethodKey(buildMethodKey(method));
                routeInfo.setMethod(originMethodName);
                fillParamInfos(routeInfo, method);
                overloadRoutes.add(routeInfo);
            }
        }
    }

    /**
     * One slot per parameter; parameters without a route param annotation keep a null slot, which
     * the proxy skips when binding arguments. Each info stores the annotation's key, its alias and
     * the declared parameter type.
     */
    public static void fillParamInfos(RouteInfo routeInfo, Method method) {
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        Class<?>[] parameterTypes = method.getParameterTypes();

        ParamInfo[] paramInfos = new ParamInfo[parameterAnnotations.length];
        for (int i = 0; i < parameterAnnotations.length; i++) {
            Annotation[] annotations = parameterAnnotations[i];
            if (annotations != null) {
                for (Annotation annotation : annotations) {
                    if (annotation instanceof RouteParam) {
                        RouteParam routeParam = (RouteParam) annotation;
                        String key = routeParam.value();
                        String name = routeParam.alias();
                        Class<?> type = parameterTypes[i];

                        ParamInfo paramInfo = new ParamInfo(key, name, type);
                        paramInfo.setExported(routeParam.exported());
                        paramInfo.setLog(routeParam.log());
                        paramInfos[i] = paramInfo;
                    }
                }
            }
        }
        routeInfo.setParamInfos(paramInfos);
    }

    public static RouteInfo findOverload(String key) {
        if (overloadRoutes == null || overloadRoutes.isEmpty()) {
            return null;
        }
        for (RouteInfo routeInfo : overloadRoutes) {
            if (TextUtils.equals(routeInfo.getMethodKey(), key)) {
                return routeInfo;
            }
        }
        return null;
    }

    /**
     * Matches by bare method name; if two routes share a name, which one is returned follows
     * HashMap iteration order.
     */
    public static RouteInfo findRouteByMethod(String method) {
        if (routesByPath == null || routesByPath.isEmpty()) {
            return null;
        }
        for (RouteInfo routeInfo : routesByPath.values()) {
            if (TextUtils.equals(routeInfo.getMethod(), method)) {
                return routeInfo;
            }
        }
        return null;
    }

    public static RouteInfo findRouteByMethodKey(String key) {
        if (routesByPath == null || routesByPath.isEmpty()) {
            return null;
        }
        for (RouteInfo routeInfo : routesByPath.values()) {
            if (TextUtils.equals(routeInfo.getMethodKey(), key)) {
                return routeInfo;
            }
        }
        return null;
    }

    /**
     * Method name plus each parameter type name joined by underscores, e.g. open(String, int)
     * gives "open_java.lang.String_int" and a method with no parameters gives just its name. Keys
     * from the interface method seen by the proxy match those built from the implementing class
     * because only name and parameter types are used.
     */
    public static String buildMethodKey(Method method) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(method.getName());

        Class<?>[] paramTypes = method.getParameterTypes();
        if (paramTypes != null && paramTypes.length > 0) {
            for (Class<?> type : paramTypes) {
                keyBuilder.append("_").append(type.getName());
            }
        }
        return keyBuilder.toString();
    }

    /**
     * Every call on the returned proxy navigates instead of running code and returns null; a
     * method with no matching route, such as toString, does nothing else.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createProxy(@Nullable final NavigationRequest navigationRequest1, Class<T> serviceInterface) {
        return (T) Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[]{serviceInterface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
                NavigationRequest navigationRequest = navigationRequest1;
                String key = keyOf(method);
                RouteInfo overload = lookupOverload(key);
                RouteInfo routeInfo;
                RouteInfo routeInfo1;
                // For an overload, the target route is found by original method name; its path is
                // used, and the overload's parameter slots are swapped for the target's infos
                // looked up by alias, so arguments land under the target route's keys.
                if (overload != null) {
                    routeInfo = lookupRouteByMethod(overload.getMethod());
                    if (routeInfo == null) {
                        return null;
                    }
                    routeInfo1 = new RouteInfo();
                    routeInfo1.setPath(routeInfo.getPath());
                    // Cloning keeps the stored overload array unchanged when slots are replaced
                    // below.
                    routeInfo1.setParamInfos(overload.getParamInfos() == null ? null : overload.getParamInfos().clone());
                    if (routeInfo1.getParamInfos() != null && routeInfo1.getParamInfos().length > 0) {
                        for (int i = 0; i < routeInfo1.getParamInfos().length; i++) {
                            ParamInfo paramInfo = routeInfo1.getParamInfos()[i];
                            routeInfo1.getParamInfos()[i] = paramInfo == null ? null : QueryParamBinder.findParamInfo(routeInfo, paramInfo.getName());
                        }
                    }
                } else {
                    routeInfo = lookupRouteByMethodKey(key);
                    routeInfo1 = null;
                }
                if (routeInfo == null) {
                    return null;
                }
                String path = routeInfo.getPath();
                ParamInfo[] paramInfos = routeInfo1 != null ? routeInfo1.getParamInfos() : routeInfo.getParamInfos();
                Bundle bundle = new Bundle();

                // Arguments are bound only when their count matches the parameter infos; otherwise
                // the bundle stays empty and no request is taken from the arguments.
                if (paramInfos != null && args != null && paramInfos.length == args.length) {
                    for (int i = 0; i < args.length; i++) {
                        ParamInfo paramInfo = paramInfos[i];
                        if (paramInfo != null) {
                            QueryParamBinder.putBundleValue(bundle, paramInfo.getKey(), args[i], paramInfo.getType());
                        }
                        // An unbound proxy adopts the first NavigationRequest argument, whose
                        // postcard is then reused and which is passed to dispatch.
                        if (navigationRequest == null) {
                            Object param = args[i];
                            if (param instanceof NavigationRequest) {
                                navigationRequest = (NavigationRequest) param;
                            }
                        }
                    }
                }

                Postcard originPostcard = navigationRequest == null ? null : navigationRequest.getPostcard();
                Postcard postcard = originPostcard;
                // Without a request postcard, a new one is created from the route path.
                if (navigationRequest == null || originPostcard == null) {
                    postcard = MddRouter.getInstance().createRequest(path);
                }
                // Path, route type 1 and the argument bundle are set on the postcard before it is
                // dispatched with the request, which may be null.
                postcard.setPath(path).setRouteType(1).setExtras(bundle).dispatch(navigationRequest);
                return null;
            }
        });
    }

    // ==================== Query Methods ====================

    public static RouteInfo getRoute(String path) {
        // Exact-path lookup; null means the route is unknown, which route() reports as lost.
        return routesByPath.get(path);
    }

    public static String keyOf(Method method) {
        return buildMethodKey(method);
    }

    public static RouteInfo lookupOverload(String key) {
        return findOverload(key);
    }

    public static RouteInfo lookupRouteByMethod(String method) {
        return findRouteByMethod(method);
    }

    public static RouteInfo lookupRouteByMethodKey(String key) {
        return findRouteByMethodKey(key);
    }
}
