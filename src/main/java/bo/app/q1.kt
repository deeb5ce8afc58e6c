package bo.app

/** Storage of events that wait to be sent: z0 adds, reads back, deletes and closes through it. */
interface q1 {
    fun a(event: p1)

    fun a(): Collection<p1>

    fun a(events: Set<p1>)

    fun close()
}
