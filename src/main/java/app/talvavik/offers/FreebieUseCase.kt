package app.talvavik.offers

import home.callbacks.ItemsLoader

/**
 * Exposes the ItemsLoader so OffersLoader can call loadItems through it.
 */
class FreebieUseCase(val freebieRepository : ItemsLoader)
