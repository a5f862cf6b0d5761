package app.talvavik.offers

import home.callbacks.FreebieRepository

/**
 * Wraps a FreebieRepository as a public property, adding no behaviour.
 */
class FreebieRepositoryHolder(val freebieRepository: FreebieRepository)
