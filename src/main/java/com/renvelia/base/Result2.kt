package com.renvelia.base

import java.io.Serializable

/**
 * Sealed class to represent the result of an operation.
 *
 * It represents the result of an operation that can either be successful
 * or failed with an error of type FAILURE.
 *
 * @param SUCCESS The type of the success result.
 * @param FAILURE The type of the failure result.
 */
sealed class Result2<out SUCCESS, out FAILURE : Serializable> {
    /**
     * Represents a successful result.
     *
     * @param SUCCESS The type of the success result.
     * @property data The success result.
     */
    data class Success<out SUCCESS, out FAILURE : Serializable>(val data: SUCCESS) : Result2<SUCCESS, FAILURE>()

    /**
     * Represents a failed result.
     *
     * @param FAILURE The type of the failure result.
     * @property error The failure result.
     */
    data class Failure<out SUCCESS, out FAILURE : Serializable>(val error: FAILURE) : Result2<SUCCESS, FAILURE>()
}
