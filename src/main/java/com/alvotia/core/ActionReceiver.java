/*
 * Handles a broadcast off the main thread and turns it into an event-bus post. onReceive starts a
 * ResultHolder around the broadcast's PendingResult and hands a ReceiveTask to AsyncExecutor. When
 * that task starts, it queues an ActionTask on the background executor through Dispatcher.
 * ActionTask picks a log label for the intent action and posts a BundleKey with the action and
 * extras. It then finishes the holder in a finally block, so the pending broadcast is released
 * whether handling succeeds or throws.
 */
package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActionReceiver {
    /**
     * Per-instance log tag built from the class; the nested tasks read it through getTag when
     * logging failures.
     */
    private final String tag = LogTags.classTag(ActionReceiver.class);

    /**
     * Builds a Dispatcher job that runs the function on the background executor, tagged with
     * SdkSteps.MAIN; run() submits it.
     */
    private static void enqueue(final Function task) {
        Dispatcher.getInstance()
                .on(ExecutorType.getBackgroundExecutor())
                .task(task)
                .tag(SdkSteps.MAIN)
                .run();
    }

    /**
     * Prefers an instance from a ServiceProvider registered in ComponentRegistry for this class,
     * cast to ActionReceiver; with no provider it builds a new one, and nothing is cached, so
     * separate calls can yield separate objects.
     */
    public static ActionReceiver getInstance() {
        ServiceProviders.ServiceProvider provider = (ServiceProviders.ServiceProvider) ComponentRegistry.get(ActionReceiver.class);
        if (provider != null) {
            return (ActionReceiver) provider.create();
        }

        return new ActionReceiver();
    }

    // Queues the handling of the received intent on the background executor.
    private static class ReceiveTask implements Callback {
        final Context context;
        final Intent intent;
        final ActionReceiver actionReceiver;
        /**
         * Created and started by onReceive; the only call to finish() is in ActionTask's finally
         * block.
         */
        final ResultHolder holder;

        ReceiveTask(ActionReceiver actionReceiver, Intent intent, Context context, ResultHolder holder) {
            this.actionReceiver = actionReceiver;
            this.intent = intent;
            this.context = context;
            this.holder = holder;
        }

        @Override
        public void onStart() {
            // Handling starts only from onStart; onStop and onError have empty bodies, so they
            // neither handle the intent nor finish the holder.
            send(new ActionTask(this));
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onError() {
        }
    }

    /**
     * Does the work on the background executor, reading the intent, context and holder from the
     * ReceiveTask that queued it.
     */
    private static class ActionTask extends VoidTask {
        final ReceiveTask receiver;

        ActionTask(ReceiveTask receiver) {
            this.receiver = receiver;
        }

        @Override
        public void execute() {
            // Catching Throwable keeps any failure, including runtime errors from subscribers,
            // from escaping the background job; it is logged under the receiver's tag instead.
            try {
                // A null intent or a null action skips handling entirely, but the finally block
                // still finishes the holder.
                if (receiver.intent != null) {
                    String action = receiver.intent.getAction();
                    if (action != null) {
                        Bundle extras = receiver.intent.getExtras();
                        ActionReceiver instance;
                        Context context;
                        String label;
                        // The chain only chooses a label; every branch passes the same receiver
                        // and context. For example, the retry action yields "[Remote Config Retry
                        // Request]", while an unlisted action "sync" yields "[Custom Action:
                        // sync]".
                        if (action.equals(ActionNames.RemoteConfigActions.request())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Remote Config Request]";
                        } else if (action.equals(ActionNames.RemoteConfigActions.retry())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Remote Config Retry Request]";
                        } else if (action.equals(ActionNames.EventActions.errorNotifier())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Error Notifier Request]";
                        } else if (action.equals(ActionNames.EventActions.errorNotifierRetry())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Error Notifier Retry Request]";
                        } else if (action.equals(ActionNames.EventActions.events())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Events Request]";
                        } else if (action.equals(ActionNames.EventActions.eventsRetry())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Events Retry Request]";
                        } else if (action.equals(ActionNames.EventActions.criticalEvents())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Critical Events Request]";
                        } else if (action.equals(ActionNames.EventActions.criticalEventsRetry())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Critical Events Retry Request]";
                        } else if (action.equals(ActionNames.DeviceDataActions.deviceDataManager())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Device Data Manager Request]";
                        } else if (action.equals(ActionNames.DeviceDataActions.deviceDataManagerRetry())) {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Device Data Manager Retry Request]";
                        } else {
                            instance = receiver.actionReceiver;
                            context = receiver.context;
                            label = "[Custom Action: " + action + "]";
                        }
                        // Extras may be null when the intent carries none; that null goes into the
                        // posted BundleKey as is.
                        handleActionFor(instance, context, action, label, extras);
                    }
                }
            } catch (Throwable t) {
                Features.getLogger().log(getTag(receiver.actionReceiver), t, SdkSteps.MAIN);
            } finally {
                // Finishing here closes the broadcast's pending result on every path, including
                // early returns and caught errors.
                receiver.holder.finish();
            }
        }
    }

    public void onReceive(Context context, Intent intent, BroadcastReceiver.PendingResult result) {
        // Started before the task is queued, so the holder is already active when the background
        // job calls finish().
        ResultHolder holder = new ResultHolder(context, ActionReceiver.class.getSimpleName(), result);
        holder.start();
        // The executor gets the application context, while the task keeps the receiver's original
        // context.
        AsyncExecutor.execute(context.getApplicationContext(), new ReceiveTask(this, intent, context, holder));
    }

    /**
     * Subscribers receive the raw action string and the extras bundle, not the label, which goes
     * only to logAction.
     */
    private void handleAction(Context context, String action, String label, Bundle bundle) {
        logAction(context, label);
        Features.getEventBus().post(new BundleKey(action, bundle));
    }

    private void logAction(Context context, String label) {
    }

    /**
     * Public entry point for queuing background work; it just delegates to enqueue.
     */
    public static void send(Function task) {
        enqueue(task);
    }

    /**
     * Static accessor that lets the nested static tasks read the private tag.
     */
    public static String getTag(ActionReceiver receiver) {
        return receiver.tag;
    }

    /**
     * Static bridge that lets the nested static ActionTask call the private handleAction on a
     * given receiver.
     */
    public static void handleActionFor(ActionReceiver receiver, Context context, String action, String label, Bundle extras) {
        receiver.handleAction(context, action, label, extras);
    }
}
