package com.alvotia.core;

/** Replacements for the SDK's singletons, registered in ComponentRegistry under the class they replace. */
public final class ServiceProviders {
    private ServiceProviders() {
    }

    public interface ServiceProvider extends Component {
        Object create();
    }
}
