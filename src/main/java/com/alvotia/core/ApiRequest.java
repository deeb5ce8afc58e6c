package com.alvotia.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements RequestExecutor<byte[]> {

    private final static String TAG = LogTags.classTag(ApiRequest.class);

    private final ErrorHandler errorHandler;
    private final PreferencesStore preferencesStore;
    private final Listener listener;
    private final ConfigA storage;
    private final ConnectionListener connectionListener;

    public static class Builder {

        private ConfigA storage;
        private Context context;
        private Listener listener = null;
        private PreferencesStore preferencesStore;
        private ConnectionListener connectionListener;
        private ErrorHandler errorHandler;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStorage(ConfigA storage) {
            this.storage = storage;
            return this;
        }

        public Builder setSerializer(PreferencesStore preferencesStore) {
            this.preferencesStore = preferencesStore;
            return this;
        }

        public Builder setLogger(ConnectionListener connectionListener) {
            this.connectionListener = connectionListener;
            return this;
        }

        public Builder setTransport(ErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }

        public static ConfigA getStorage(Builder builder) {
            return builder.storage;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static Listener getListener(Builder builder) {
            return builder.listener;
        }

        public static PreferencesStore getPreferencesStore(Builder builder) {
            return builder.preferencesStore;
        }

        public static ConnectionListener getConnectionListener(Builder builder) {
            return builder.connectionListener;
        }

        public static ErrorHandler getErrorHandler(Builder builder) {
            return builder.errorHandler;
        }
    }

    public ApiRequest(Builder builder) {
        ContextHolder.init(Builder.getContext(builder));
        storage = Builder.getStorage(builder);
        listener = Builder.getListener(builder);
        preferencesStore = Builder.getPreferencesStore(builder);
        errorHandler = Builder.getErrorHandler(builder);
        connectionListener = Builder.getConnectionListener(builder);
    }

    @Override
    public void execute(final RequestContext requestContext, final HttpRequest httpRequest, final ResponseCallback<byte[]> responseCallback, final Map<String, String> requestHeaders) {
        BaseRequest baseRequest = new AbstractByteCodec<byte[]>(storage) {
            @Override
            public byte[] parse(byte[] response) {
                return response;
            }

            @Override
            public void setHook(SignalSnapshot4 snapshot) {
                if (listener != null) {
                    listener.record(ContextHolder.getAppContext(), snapshot);
                }
            }

            @Override
            public RequestConfig execute() {
                RequestConfig config = new RequestConfig(ContextHolder.getAppContext(), httpRequest);
                config.setPayload(requestContext.getPayload());
                HashMap<String, String> requestHeadersAux = new HashMap<>();

                if (requestHeaders != null) {
                    requestHeadersAux.putAll(requestHeaders);
                }

                // Content type 2 is the binary payload, 1 is JSON
                if (requestContext.getContentType() == 2) {
                    requestHeadersAux.put("Content-Type", "application/vnd.alvotia.api.v1+octet-stream");
                } else if (requestContext.getContentType() == 1) {
                    requestHeadersAux.put("Content-Type", "application/json");
                }

                config.setHeaders(requestHeadersAux);

                if (preferencesStore != null && preferencesStore.isEnabled()) {
                    preferencesStore.enrichReport(config, errorHandler);
                }

                return config;
            }
        };

        baseRequest.setHandler(connectionListener);

        RequestUtil.submitRequest(baseRequest, new ResponseCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                if (responseCallback != null) {
                    responseCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                if (responseCallback != null) {
                    responseCallback.onFailure(exception);
                }
            }
        });
    }
}
