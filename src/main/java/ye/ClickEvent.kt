package ye

/**
 * The bag's interaction event type; its lower-cased name is the event type sent ("click").
 */
enum class ClickEvent {
    CLICK
}
