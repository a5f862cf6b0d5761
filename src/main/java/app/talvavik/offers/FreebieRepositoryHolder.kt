package app.talvavik.offers

import home.callbacks.ItemsLoader

/**
 * Wraps an ItemsLoader as a public property, adding no behaviour.
 */
class FreebieRepositoryHolder(val freebieRepository: ItemsLoader)
