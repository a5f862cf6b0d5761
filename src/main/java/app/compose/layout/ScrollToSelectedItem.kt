package app.compose.layout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState

// Función suspensiva que hace scroll animado en el LazyListState
// según el paso seleccionado.
suspend fun ScrollToSelectedItem(
    itemCount: Int,
    listState: LazyListState,
    selectedIndex: IntState
) {
    // Se calcula el índice del último ítem (itemCount - 1)
    val i = itemCount - 1
    // Se obtiene el valor actual del paso seleccionado
    val intValue = selectedIndex.intValue

    // Se determina a qué índice deslizar con animación
    val scrollIndex = if (intValue >= i) {
        // Selección en el último ítem o más allá
        intValue - i + 1
    } else {
        if (intValue <= 0) {
            // Selección al inicio: se regresa al item 0
            0
        } else {
            // En caso contrario, se anima al ítem anterior al seleccionado
            intValue - 1
        }
    }

    // For itemCount 5, selection 4 scrolls to item 1, selection 2 to item 1, and selection 0 to
    // item 0.
    listState.animateScrollToItem(scrollIndex)
}
