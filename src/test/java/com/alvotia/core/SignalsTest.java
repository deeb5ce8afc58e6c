/*
 * Sends events through an EventStreamDispatcher whose streams are started before and stopped after
 * each test. One test checks that a registered listener gets the posted IntegerHolder on a thread
 * whose name begins with "EventStream". The other checks that an exception thrown by a listener
 * comes back as a ThreadFailure event carrying that exception and the ModuleBase the listener was
 * registered with. Listeners run on another thread, so their results return through
 * AtomicReferences and a CountDownLatch that the test thread waits on for up to 10 seconds.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SignalsTest {

    private EventStreamDispatcher bus;
    /**
     * One module is shared by every registration, so the failure test can compare it by identity
     * with the ThreadFailure's info.
     */
    private final ModuleBase module = new ModuleBase("signals-test");

    @Before
    public void setUp() {
        bus = new EventStreamDispatcher(RuntimeEnvironment.getApplication());
        bus.startStreams();
    }

    @After
    public void tearDown() {
        bus.stopStreams();
    }

    @Test
    public void postedEventReachesRegisteredListenerOnStreamThread() throws Exception {
        final CountDownLatch received = new CountDownLatch(1);
        final AtomicReference<IntegerHolder> got = new AtomicReference<>();
        final AtomicReference<Thread> thread = new AtomicReference<>();
        // The listener records the event and its thread before counting down, so both are set once
        // await returns true.
        bus.register(IntegerHolder.class, new EventRegistration<>(module, "a", new EventListener<IntegerHolder>() {
            @Override
            public void onEvent(IntegerHolder event) {
                got.set(event);
                thread.set(Thread.currentThread());
                received.countDown();
            }
        }));
        bus.post(new IntegerHolder(7));

        assertTrue(received.await(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(7), got.get().getValue());
        // The thread name shows that delivery happened on a stream thread and not on the test
        // thread that called post.
        assertTrue(thread.get().getName().startsWith("EventStream"));
    }

    @Test
    public void failingListenerIsReportedAsThreadFailure() throws Exception {
        final RuntimeException boom = new RuntimeException("boom");
        final CountDownLatch reported = new CountDownLatch(1);
        final AtomicReference<ThreadFailure> failure = new AtomicReference<>();
        bus.register(ThreadFailure.class, new EventRegistration<>(module, "b", new EventListener<ThreadFailure>() {
            @Override
            public void onEvent(ThreadFailure event) {
                failure.set(event);
                reported.countDown();
            }
        }));
        // This listener throws for every IntegerHolder, so posting one is enough to produce a
        // failure.
        bus.register(IntegerHolder.class, new EventRegistration<>(module, "c", new EventListener<IntegerHolder>() {
            @Override
            public void onEvent(IntegerHolder event) {
                throw boom;
            }
        }));
        bus.post(new IntegerHolder(1));

        assertTrue(reported.await(10, TimeUnit.SECONDS));
        // assertSame requires the very exception object thrown by the listener, not a wrapper or
        // copy, and the registering module as info.
        assertSame(boom, failure.get().getThrowable());
        assertSame(module, failure.get().getInfo());
    }
}
