package bo.app

/** Takes events back for dispatch, e.g. the ones recovered from storage. */
interface x1 {
    fun a(event: p1)
}
