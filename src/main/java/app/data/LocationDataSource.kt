package app.data

import javax.inject.Inject

/** The location screens' data source that LocationViewModel is given; it holds no state of its own. */
class LocationDataSource @Inject constructor()
