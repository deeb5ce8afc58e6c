package com.alvotia.core;

public interface ResultCallback
{
    void onResult(LocationError error);
}
