package bo.app

/** An event that the storage keeps until it is dispatched. */
interface p1
