package app.helpers

/** State of a location or places lookup held in a Resource2. */
enum class LocationStatus { SUCCESS, ERROR, LOADING }
