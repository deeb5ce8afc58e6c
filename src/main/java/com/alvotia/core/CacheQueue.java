package com.alvotia.core;

/**
 * Reports an error met while preparing a request to the SDK's logger, under the given module and tag.
 */
public class CacheQueue implements ErrorHandler {
    private final Logger logger;
    private final ModuleBase module;
    private final String tag;

    public CacheQueue(Logger logger, ModuleBase module, String tag) {
        this.logger = logger;
        this.module = module;
        this.tag = tag;
    }

    @Override
    public void onError(Throwable error) {
        if (logger != null) {
            logger.log(tag, error, module);
        }
    }
}
