/*
 * Wraps a q1 with a one-way closed flag. Once the no-argument a() has run, the add, replay and
 * set-taking overloads log a warning and return without touching the q1. Before that, each
 * forwards to the matching call, and replay hands every returned item to the given x1 in turn.
 */
package bo.app

import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog

internal class z0(
    brazeEventStorageProvider: q1
) {

    private val storage: q1 = brazeEventStorageProvider

    private var isClosed = false

    fun a() {
        isClosed = true
        storage.close()
    }

    fun a(event: p1) {
        if(isClosed) {
            brazelog(W) { "Storage manager is closed. Not adding event: $event" }
            return
        }

        storage.a(event)
    }

    fun a(dispatchManager: x1) {
        if(isClosed) {
            brazelog(W) { "Storage manager is closed. Not starting offline recovery." }
            return
        }

        brazelog {
            "Started offline event recovery task."
        }

        // toList takes a copy first, so dispatching works from a fixed snapshot.
        for(event in storage.a().toList()) {
            brazelog(V) { "Adding event to dispatch from storage: $event" }
            dispatchManager.a(event)
        }
    }

    fun a(events: Set<p1>) {
        if(isClosed) {
            brazelog(W) { "Storage manager is closed. Not deleting events: $events" }
            return
        }

        storage.a(events)
    }
}
