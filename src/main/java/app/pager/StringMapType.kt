package app.pager

import com.google.gson.reflect.TypeToken as GenericTypeHolder

/**
 * A named subclass keeps Map<String, Any?> in its generic superclass signature, readable at
 * runtime.
 */
class StringMapType : GenericTypeHolder<Map<String, Any?>>()
