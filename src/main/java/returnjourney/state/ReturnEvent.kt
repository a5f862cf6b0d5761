/*
 * Return journey user events; only a check-status click is defined.
 */
package returnjourney.state

sealed interface ReturnEvent {
    data object CheckStatusButtonClicked : ReturnEvent
}
