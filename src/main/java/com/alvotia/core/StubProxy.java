/*
 * Creates a java.lang.reflect.Proxy implementing a given interface whose handler answers every
 * method with a default value instead of doing any work; createStub joins createProxy with
 * defaultHandler.
 */
package com.alvotia.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class StubProxy {

    public static final String NOT_INITIALIZED_MESSAGE = "The SDK must be initiated before calling this method.";

    public static <T> T createStub(final Class<T> klass, final String methodName,
                            final String exceptionMessage) {
        return createProxy(klass, defaultHandler(methodName, exceptionMessage));
    }

    public static <T> T createProxy(final Class<T> klass, InvocationHandler handler) {
        // Proxy.newProxyInstance rejects a class that is not an interface with
        // IllegalArgumentException; the cast to T is unchecked.
        return (T) Proxy.newProxyInstance(klass.getClassLoader(), new Class[] { klass }, handler);
    }

    public static InvocationHandler defaultHandler(
            final String methodName,
            final String exceptionMessage
    ) {
        return new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Every call answers with the default value of its primitive return type, or null
                switch (method.getReturnType().toString()) {
                    case "boolean":
                        return false;
                    case "int":
                        return 0;
                    case "byte":
                        return (byte)0;
                    case "short":
                        return (short)0;
                    case "long":
                        return (long)0;
                    case "float":
                        return (float)0;
                    case "double":
                        return (double)0;
                    default:
                        return null;
                }
            }
        };
    }
}
