package app.listeners

/** Listener that a listing screen may set on its adapter for listing events; the adapter only holds it. */
interface ListingEventCallback
