package com.renvelia.base

/** Outcome of an SDK call: the value, or the failure's message. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Failure(val message: String) : Result<Nothing>()
}
