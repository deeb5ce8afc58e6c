/*
 * Runs z0 against MemoryStorage, an in-memory q1, and checks three things in order. Added events
 * come back through the x1 overload in insertion order. A deleted set leaves the storage. After
 * a() closes the storage, later adds, deletes and dispatches change nothing.
 */
package bo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class z0Test {
    /** Storage kept in memory, as a caller of z0 hands it in. */
    static class MemoryStorage implements q1 {
        /**
         * LinkedHashSet keeps insertion order, and the assertion on the dispatch order relies on
         * it.
         */
        final Set<p1> events = new LinkedHashSet<>();
        boolean closed;
        @Override public void a(p1 event) { events.add(event); }
        @Override public Collection<p1> a() { return events; }
        @Override public void a(Set<? extends p1> gone) { events.removeAll(gone); }
        @Override public void close() { closed = true; }
    }

    @Test
    public void addsRecoversAndDeletesUntilClosed() {
        MemoryStorage storage = new MemoryStorage();
        z0 manager = new z0(storage);
        p1 first = new p1() { };
        p1 second = new p1() { };
        manager.a(first);
        manager.a(second);
        List<p1> dispatched = new ArrayList<>();
        // The cast gives the method reference a target type and so selects the a overload that
        // takes an x1.
        manager.a((x1) dispatched::add);
        assertEquals(List.of(first, second), dispatched);
        manager.a(Set.of(first));
        assertEquals(Set.of(second), storage.events);

        manager.a();
        assertTrue(storage.closed);
        manager.a(first);
        manager.a(Set.of(second));
        dispatched.clear();
        manager.a((x1) dispatched::add);
        assertEquals(Set.of(second), storage.events);
        assertTrue(dispatched.isEmpty());
    }
}
