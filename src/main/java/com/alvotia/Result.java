package com.alvotia;

/** The answer of an asynchronous SDK call: its value, or the error that stopped it. */
public class Result {
    private final String result;
    private final Exception error;

    public Result(String result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public String getResult() {
        return result;
    }
}
