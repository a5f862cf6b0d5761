package com.renvelia.base

/**
 * Sealed class to represent the outcome of an operation.
 */
sealed class Outcome {
    /**
     * Represents a successful outcome.
     */
    class Success<T> : Outcome()

    /**
     * Represents an error outcome.
     *
     * @param error The error response.
     */
    data class Error(val error: ErrorModuleResponse) : Outcome()
}
