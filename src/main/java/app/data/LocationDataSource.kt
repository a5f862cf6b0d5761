package app.data

import home.callbacks.LocalDataRepository

/** The location screens' data source that LocationViewModel is given: the app's local data repository. */
typealias LocationDataSource = LocalDataRepository
