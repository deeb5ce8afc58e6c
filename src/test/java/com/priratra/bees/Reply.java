package com.priratra.bees;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The Dart side of one method call in the tests: sends it through the messenger and keeps its answer. */
public final class Reply implements MethodChannel.Result {
    public Object value;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;
    private final CountDownLatch answered = new CountDownLatch(1);

    public static Reply send(BinaryMessenger messenger, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        messenger.send(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    /** Waits for an answer that the plugin gives later from a callback. */
    public Reply await() throws InterruptedException {
        if (!answered.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("no answer");
        }
        return this;
    }

    public boolean isAnswered() {
        return answered.getCount() == 0;
    }

    @Override
    public void success(Object result) {
        value = result;
        answered.countDown();
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        answered.countDown();
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        answered.countDown();
    }
}
