/*
 * Wraps a RefreshTrigger as a public property and declares no members.
 */
package app.query

import home.callbacks.RefreshTrigger

class CartUseCase(val repository: RefreshTrigger) {
}
