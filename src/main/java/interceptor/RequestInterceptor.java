/*
 * Declares two interceptor operations that share a chain, a class registry and a callback:
 * dispatching a target's result, and proceeding with a request and input.
 */
package interceptor;

import chain.Callback2;
import chain.Chain;

import request.Input;
import request.Target2;

import registry.ClassRegistry;

public interface RequestInterceptor {

    void dispatch(Target2 target, Object result,Chain chain, ClassRegistry registry, Callback2 cb);

    Object proceed(Object request, Input input,Callback2 cb, Chain chain, ClassRegistry registry);

}
