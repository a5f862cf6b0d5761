/*
 * Wraps a plain function as a LiveData Observer that counts as equal to any observer adapter
 * holding the same function, so separate wrappers of one lambda act as one observer.
 */
package com.zalvilix.purplle.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            return function == other.functionDelegate
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
