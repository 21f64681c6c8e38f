/*
 * The public wrap entry point returns the given ApiService unchanged after a null check.
 * PostSignHandler is a reflection InvocationHandler that adds request signing. For a method
 * carrying Retrofit's POST annotation, it signs the first RequestParam argument that has no sign
 * yet, using the POST path. It then forwards the call with the same arguments to its target.
 */
package app.network4;

import com.veldato.maiduidui.http.params.RequestParam;

import app.network.ApiService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.POST;

public final class SignedServiceProxy {

    public static final boolean DEBUG = false;

    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);

    @JvmStatic
    @NotNull
    public static final ApiService wrap(@NotNull ApiService service) {
        // Forwards to the companion so Java callers can call the method on the class itself.
        return companion.wrap(service);
    }

    public static final class Companion {
        @JvmStatic
        @NotNull
        public final ApiService wrap(@NotNull ApiService service) {
            Intrinsics.checkNotNullParameter(service, "service");
            // No proxy is built, so calls on the result go straight to the given service.
            return service;
        }

        public Companion() {
        }

        /**
         * Accepts a marker argument that it ignores; it only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class PostSignHandler implements InvocationHandler {
        /**
         * This field is public and not final, so the object that calls are forwarded to can be
         * replaced after construction.
         */
        @NotNull
        public Object target;

        @Override
        @Nullable
        public Object invoke(@Nullable Object proxy, @Nullable Method method, @Nullable Object[] args) throws IllegalAccessException, InvocationTargetException {
            // When method is null, no signing happens and invoke returns null without calling the
            // target.
            if (method != null) {
                Annotation[] annotations = method.getDeclaredAnnotations();
                if (annotations != null) {
                    for (Annotation annotation : annotations) {
                        // The POST value, the relative request path, is passed to ApiRequester.sign
                        // along with the parameter.
                        if (annotation instanceof POST) {
                            // Sign the first request parameter that has no sign yet
                            RequestParam param = null;
                            if (args != null) {
                                for (Object arg : args) {
                                    if (arg instanceof RequestParam) {
                                        CharSequence sign = ((RequestParam) arg).getSign();
                                        // Skips parameters that are already signed. For example,
                                        // with arguments (a String, a RequestParam with sign
                                        // "abc", an unsigned RequestParam), only the third
                                        // argument is signed.
                                        if (sign == null || sign.length() == 0) {
                                            param = (RequestParam) arg;
                                            break;
                                        }
                                    }
                                }
                            }

                            // If every RequestParam is already signed, or there is none, the call
                            // goes ahead without signing.
                            if (param != null) {
                                ApiRequester.Companion.sign(param, ((POST) annotation).value());
                            }
                        }
                    }
                }
            }

            Object result = null;
            if (method != null) {
                Object target = this.target;
                // Reflection passes null for methods with no parameters; an empty array is used
                // instead so the copy below still works.
                if (args == null) {
                    args = new Object[0];
                }

                // Any exception thrown by the target reaches the caller wrapped in
                // InvocationTargetException, as the throws clause declares.
                result = method.invoke(target, Arrays.copyOf(args, args.length));
            }

            return result;
        }

        public PostSignHandler(@NotNull Object target) {
            Intrinsics.checkNotNullParameter(target, "target");
            this.target = target;
        }
    }
}
