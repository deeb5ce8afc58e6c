/*
 * Event bus running work on a fixed pool of two LooperThread streams, plus extra streams that a
 * key can own alone. Calls to register, unregister, post, postWith and dispatch are first queued
 * on the main stream (streams[0]), so the plain HashMap of listeners is read and written only from
 * that thread. From there, each handler's runnable is posted to the stream chosen by its
 * registration name. A throwable from a handler becomes a ThreadFailure event posted back through
 * the bus, and uncaught thread exceptions reach the optional ErrorListener.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EventStreamDispatcher implements EventBus, Thread.UncaughtExceptionHandler {
	/**
	 * Set from any thread. uncaughtException reads it once into a local.
	 */
	private ErrorListener errorListener;

	public static final String TAG = LogTags.classTag(EventStreamDispatcher.class);
	/**
	 * Size of the shared pool. Keys without their own stream are spread over these slots in
	 * round-robin order.
	 */
	private static final int THREAD_COUNT = 2;
	private final LooperThread mainStream;
    public final LooperThread[] streams;
	public final ConcurrentHashMap<String, LooperThread> exclusiveStreams;
    /**
     * Maps each key to the value nextStreamIndex had when the key was first seen. The slot is that
     * value modulo THREAD_COUNT.
     */
    public final ConcurrentHashMap<String, Integer> streamAssignments;
	/**
	 * Touched only inside runnables running on mainStream, which is why a plain HashMap is used
	 * here.
	 */
	public final Map<Class<? extends Event>, Set<EventRegistration>> listeners;
	private int nextStreamIndex;

	public EventStreamDispatcher(Context context) {
		ContextHolder.init(context);

		streams = new LooperThread[THREAD_COUNT];
		for (int ii = 0; ii < THREAD_COUNT; ii++) {
			// Each thread gets this dispatcher, which implements Thread.UncaughtExceptionHandler.
			streams[ii] = new LooperThread(
					"EventStreamThread" + ii,
					this);
		}

		// The main stream is also slot 0 of the pool. Keys given an even index share the thread
		// that orders registrations and posts.
		mainStream = streams[0];
		exclusiveStreams = new ConcurrentHashMap<>();
		streamAssignments = new ConcurrentHashMap<>();
		nextStreamIndex = 0;

		listeners = new HashMap<>();
	}

	/**
	 * The registration's name is the stream key, so registrations with the same name always go to
	 * the same stream.
	 */
	private LooperThread streamFor(EventRegistration registration) {
        return streamForKey(registration.getName());
    }

    /**
     * A throwable from the task becomes a ThreadFailure. post queues it on mainStream, so failure
     * listeners run later and not inside this task.
     */
    private <T extends Event, U extends EventBatch2> Runnable createTaskRunnable(@NonNull final Task<T, U> task,
                                                                                 @NonNull final ModuleBase module,
                                                                                 final U batch) {
		return new Runnable() {
			@Override
			public void run() {
				try {
					task.process(batch);
				} catch (Throwable ex) {
                    post(new ThreadFailure(Thread.currentThread(), ex, module));
				}
			}
		};
	}

    private <T extends Event> Runnable createListenerRunnable(@NonNull final EventListener<T> listener,
                                                              @NonNull final ModuleBase module,
                                                              final T event) {
		return new Runnable() {
			@Override
			public void run() {
				try {
					listener.onEvent(event);
				} catch (Throwable ex) {
                    post(new ThreadFailure(Thread.currentThread(), ex, module));
				}
			}
		};
	}

	@Override
	public synchronized void startStreams() {
		for (LooperThread thread : streams) {
			thread.start();
		}
		for (LooperThread thread : exclusiveStreams.values()) {
			thread.start();
		}
	}

	@Override
    public void unregister(final Class<? extends Event> eventClass, final EventRegistration registration) {
        mainStream.post(new Runnable() {
            @Override
            public void run() {
                Set<EventRegistration> reg = listeners.get(eventClass);
                if (reg == null) {
                    return;
                }
                reg.remove(registration);
                if (reg.isEmpty()) {
                    listeners.remove(eventClass);
                }
            }
        });
	}

    // Gives the key its own stream thread unless it already has one.
    @Override
    public void useOwnStream(@NonNull String key) {
		// The new thread is started here, so it does not wait for startStreams. Every exclusive
		// thread gets the same name.
		if (!exclusiveStreams.containsKey(key)) {
			LooperThread thread = new LooperThread("EventStreamExclusiveThread", this);
			thread.start();
			exclusiveStreams.put(key, thread);
		}
	}

	@Override
	public LooperThread streamForKey(@NonNull String key) {
		// Exclusive streams are checked first, so useOwnStream moves a key's later work even after
		// it has a slot. With empty maps, key a gets index 0 (streams[0]), b gets 1 (streams[1]),
		// and c gets 2, which is 2 % 2 = 0, so streams[0]. A later call for a reads its stored 0.
		if (exclusiveStreams.containsKey(key)) {
			return exclusiveStreams.get(key);
		} else {
			if (streamAssignments.containsKey(key)) {
                return streams[streamAssignments.get(key) % THREAD_COUNT];
            } else {
                streamAssignments.put(key, nextStreamIndex);
                return streams[(nextStreamIndex++) % THREAD_COUNT];
            }
        }
    }

    @Override
    public void dispatch(final EventBatch2 batch, final Collection<? extends EventRegistration> registrations) {
        mainStream.post(new Runnable() {
			@Override
			public void run() {
				for (EventRegistration registration : registrations) {
					if (registration != null) {
						// Null registrations are skipped. Each handler is cast to Task and gets
						// the same batch object.
						streamFor(registration).post(createTaskRunnable((Task) registration.getHandler(), registration.getScheduler(), batch));
					}
				}
			}
		});
	}

	@Override
	public void post(final Event event) {
        mainStream.post(new Runnable() {
			@Override
			public void run() {
                // Lookup is by exact runtime class, so listeners registered for a superclass or
                // interface of the event are not matched.
                Class eventClass = event.getClass();
                if (!listeners.containsKey(eventClass)) {
                    return;
                }

				for (EventRegistration registration : listeners.get(eventClass)) {
                    streamFor(registration).post(createListenerRunnable(registration.getHandler(), registration.getScheduler(), event));
				}
			}
		});
	}

    @Override
    public void postWith(final Event event, final Collection<? extends EventRegistration> registrations) {
		mainStream.post(new Runnable() {
			@Override
			public void run() {
                // The HashSet merges the extra registrations with those registered for the class.
                // A registration found in both, judged by equals and hashCode, runs once.
                HashSet<EventRegistration> registrationSet = new HashSet<>(registrations);

                Class eventClass = event.getClass();
                if (listeners.containsKey(eventClass)) {
                    registrationSet.addAll(listeners.get(eventClass));
                }

                for (EventRegistration registration : registrationSet) {
                    streamFor(registration).post(createListenerRunnable(registration.getHandler(), registration.getScheduler(), event));
                }
			}
		});
	}

    @Override
	public void setErrorListener(ErrorListener listener) {
		errorListener = listener;
	}

	@Override
    public void register(final Class<? extends Event> eventClass, final EventRegistration registration) {
        mainStream.post(new Runnable() {
			@Override
			public void run() {
                Set<EventRegistration> reg = listeners.get(eventClass);
                if (reg == null) {
                    reg = new HashSet<>();
                    listeners.put(eventClass, reg);
                }
                // Because reg is a HashSet, registering an equal registration twice keeps one
                // entry.
                reg.add(registration);
            }
		});
	}

    @Override
    public void schedule(@NonNull final String key, @NonNull final ModuleBase module, @NonNull final Runnable task) {
        // Unlike the other entry points, schedule skips the main stream and posts straight to the
        // key's stream.
        streamForKey(key).post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable ex) {
                    post(new ThreadFailure(Thread.currentThread(), ex, module));
                }
            }
        });
    }

    @Override
	public void stopStreams() {
		// Stopping leaves the maps and stream assignments as they are.
		for (LooperThread thread : streams) {
			thread.stop();
		}
		for (LooperThread thread : exclusiveStreams.values()) {
			thread.stop();
		}
	}

    @Override
	public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
		// The local copy keeps a concurrent setErrorListener(null) from landing between the check
		// and the call. With no listener set, the error is dropped.
		ErrorListener listener = errorListener;
		if (listener != null) {
			listener.onError(TAG, e);
		}
	}
}
