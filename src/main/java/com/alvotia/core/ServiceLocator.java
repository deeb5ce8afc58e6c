package com.alvotia.core;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceLocator {
    private static final String logTag = LogTags.classTag(ServiceLocator.class);

    private static final AtomicReference<ServiceLocator> instance = new AtomicReference<>();
    private final HashMap<String, Service> services = new HashMap<>();

    private ServiceLocator() { }

    public static void reset() {
        instance.set(null);
    }

    public static void unregister(String key) {
        getInstance().removeService(key);
    }

    public static void register(String key, Service service) {
        getInstance().putService(key, service);
    }

    private static ServiceLocator getInstance() {
        ServiceLocator current = instance.get();

        if (current == null) {
            instance.compareAndSet(null, new ServiceLocator());
            current = instance.get();
        }

        return current;
    }

    private synchronized void removeService(String key) {
        services.remove(key);
    }

    private synchronized void putService(String key, Service service) {
        if (!services.containsKey(key)) {
            services.put(key, service);
        } else {
            LogTags.info(logTag, "DependencyProvider already contains a service for key " + key);
        }
    }
    @SuppressWarnings("unchecked")
    private synchronized <T extends Service> T lookupService(String key) {
        try {
            return (T) services.get(key);
        } catch (NullPointerException | ClassCastException exp) {
            LogTags.logErrorWithThrowable(logTag, exp.getMessage(), exp);
        }
        return null;
    }

    public static synchronized <T extends Service> T getService(String key) {
        return getInstance().lookupService(key);
    }

    /** Builds a component in place of its default, when one is registered in ComponentRegistry. */
    public interface Factory extends Component {
        Object create(android.content.Context context, Thread.UncaughtExceptionHandler exceptionHandler);
    }
}
