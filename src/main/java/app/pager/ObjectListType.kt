package app.pager

import com.google.gson.reflect.TypeToken as GenericTypeHolder

/**
 * A named subclass keeps MutableList<Any> in its generic superclass signature, readable at
 * runtime.
 */
class ObjectListType : GenericTypeHolder<MutableList<Any>>()
