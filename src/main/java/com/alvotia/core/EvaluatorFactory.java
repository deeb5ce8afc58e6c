/*
 * Static factory for request tasks that can be swapped out: create delegates to the current
 * instance, which builds an HttpRequestTask by default. setInstance installs a subclass, and reset
 * restores the default.
 */
package com.alvotia.core;

public class EvaluatorFactory {
    private static EvaluatorFactory instance = new EvaluatorFactory();

    public static BaseRequest2 create(RequestConfig provider, ConfigA clientConfig, ConnectionListener task) {
        return instance.createEvaluator(provider, clientConfig, task);
    }

    /**
     * Replaces the shared instance used by all later create calls; a null instance would make
     * create throw.
     */
    public static void setInstance(EvaluatorFactory instance) {
        EvaluatorFactory.instance = instance;
    }

    public BaseRequest2 createEvaluator(RequestConfig provider, ConfigA clientConfig, ConnectionListener task) {
        return new HttpRequestTask(provider, clientConfig, task);
    }

    public static void reset() {
        instance = new EvaluatorFactory();
    }
}
