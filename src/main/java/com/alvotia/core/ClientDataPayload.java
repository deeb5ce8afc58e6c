package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ClientDataPayload extends BaseEvent2 {
    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private Payload2 data;
        
        public static Payload2 getData(Builder b) {
            return b.data;
        }
        
        public ClientDataPayload build() {
            return new ClientDataPayload(this);
        }
        
        public Builder setData(Payload2 data) {
            this.data = data;
            return this;
        }
        
        @Override
        public Builder self() {
            return this;
        }
    }
    
    private Payload2 payloadData;

    private ClientDataPayload(Builder builder) {
        super(builder);
        this.payloadData = Builder.getData(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        final HashMap<String, Serializable> ret = new HashMap<String, Serializable>();
        ret.putAll(new PayloadMapAdapter(this.payloadData).toMap());
        
        return ret;
    }

    @Override
    public String getType() {
        return StringConstants3.encodedString9;
    }
}
