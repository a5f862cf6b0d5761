package com.renvelia.base

/**
 * Data class to represent an error response from a module.
 *
 * @property moduleName The name of the module that returned the error.
 * @property errorMessage The error message.
 */
data class ErrorModuleResponse(val moduleName: String, val errorMessage: String)
