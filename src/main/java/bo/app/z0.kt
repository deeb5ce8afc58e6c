package bo.app

import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog

/**
 * Once closed, every later add, recovery or delete is dropped with a warning. Nothing in this
 * class ever reopens it.
 */
internal class z0(
    brazeEventStorageProvider: q1
) {

    private val a: q1 = brazeEventStorageProvider

    private var b = false

    fun a() {
        b = true
        // The flag is set before the storage is closed, so calls that check it see the closed
        // state from this point on.
        a.close()
    }

    fun a(event: p1) {
        if(b) {
            brazelog(W) { "Storage manager is closed. Not adding event: $event" }
            return
        }

        a.a(event)
    }

    fun a(dispatchManager: x1) {
        if(b) {
            brazelog(W) { "Storage manager is closed. Not starting offline recovery." }
            return
        }

        brazelog {
            "Started offline event recovery task."
        }

        // Iterates a list copy of the stored events rather than the collection that was returned.
        for(event in a.a().toList()) {
            brazelog(V) { "Adding event to dispatch from storage: $event" }
            dispatchManager.a(event)
        }
    }

    fun a(events: Set<p1>) {
        if(b) {
            brazelog(W) { "Storage manager is closed. Not deleting events: $events" }
            return
        }

        a.a(events)
    }
}
