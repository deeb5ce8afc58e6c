/*
 * Adapts BaseEventHandler's callbacks to two abstract hooks. onEvent casts every Event to
 * ApiEvent, so any other Event type throws ClassCastException, and passes it through dispatchApi
 * to onApiEvent. onTransaction forwards each result to handleTransaction.
 */
package com.alvotia.core;

import com.alvotia.core.CellTowerTask.Result2;

public abstract class AbstractEventHandler extends BaseEventHandler {
    public AbstractEventHandler(LifecycleComponent boundComponent) {
        super(boundComponent);
    }

    @Override
    public void onEvent(Event event) {
        dispatchApi((ApiEvent) event);
    }

    @Override
    public void onTransaction(Result2 result) {
        handleTransaction(result);
    }

    public void dispatchApi(ApiEvent api) {
        onApiEvent(api);
    }

    public abstract void onApiEvent(ApiEvent api);

    public abstract void handleTransaction(Result2 result);
}
