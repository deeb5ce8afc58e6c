package com.alvotia.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements RequestExecutor<byte[]> {

    private final static String TAG = LogTags.classTag(ApiRequest.class);

    private final ErrorHandler logger;
    private final PreferencesStore transport;
    private final Listener serializer;
    private final ConfigA storage;
    private final ConnectionListener context;

    public static class Builder {

        private ConfigA storage;
        private Context context;
        private Listener listener = null;
        private PreferencesStore serializer;
        private ConnectionListener contextHolder;
        private ErrorHandler transport;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStorage(ConfigA storage) {
            this.storage = storage;
            return this;
        }

        public Builder setSerializer(PreferencesStore serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder setLogger(ConnectionListener contextHolder) {
            this.contextHolder = contextHolder;
            return this;
        }

        public Builder setTransport(ErrorHandler transport) {
            this.transport = transport;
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

        public static PreferencesStore getSerializer(Builder builder) {
            return builder.serializer;
        }

        public static ConnectionListener getLogger(Builder builder) {
            return builder.contextHolder;
        }

        public static ErrorHandler getTransportOf(Builder builder) {
            return builder.transport;
        }
    }

    public ApiRequest(Builder builder) {
        ContextHolder.init(Builder.getContext(builder));
        storage = Builder.getStorage(builder);
        serializer = Builder.getListener(builder);
        transport = Builder.getSerializer(builder);
        logger = Builder.getTransportOf(builder);
        context = Builder.getLogger(builder);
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
                if (serializer != null) {
                    serializer.record(ContextHolder.getAppContext(), snapshot);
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

                if (transport != null && transport.isEnabled()) {
                    transport.enrichReport(config, logger);
                }

                return config;
            }
        };

        baseRequest.setHandler(context);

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
