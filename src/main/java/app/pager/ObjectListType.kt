package app.pager

import app.reflect.GenericTypeHolder

/**
 * A named subclass keeps MutableList<Any> in its generic superclass signature, readable at
 * runtime.
 */
class ObjectListType : GenericTypeHolder<MutableList<Any>>()
