package callback

/**
 * What the product page hands its adapter for the Compose rows it hosts. The page passes its own
 * instance; the rows call nothing on it yet.
 */
interface ComposeCallback
