package app.compose.layout

// Ejecuta la acción solo cuando la condición recibida es falsa.
suspend fun ConditionalInvokeSuspend(
    isUpdateNeeded: Boolean,
    onUpdateRequested: () -> Unit
) {
    // Nothing suspends here; the callback runs directly on the caller's coroutine.
    if (!isUpdateNeeded) {
        onUpdateRequested()
    }
}
