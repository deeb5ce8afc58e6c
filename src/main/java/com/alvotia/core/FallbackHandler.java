package com.alvotia.core;

/**
 * The request that renews an auth session: run before a request whose session has no token yet, and
 * once again when a request comes back unauthorized.
 */
public abstract class FallbackHandler<T> extends BaseRequest<T> {
    private final AuthSession2 session;
    private RequestConfig request;
    private T result;
    private boolean used;

    public FallbackHandler(AuthSession2 session) {
        this.session = session;
    }

    public AuthSession2 getSession() {
        return session;
    }

    // The request that will need the renewed session.
    public void setRequest(RequestConfig request) {
        this.request = request;
    }

    // A fallback runs once.
    public boolean isEnabled() {
        return !used;
    }

    public void setResult(T result) {
        this.result = result;
        this.used = true;
    }
}
