package app.compose.layout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Implementación de `Function1<ConstrainScope, Unit>`,
// representa una regla de restricción para un elemento en un ConstraintLayout.
// Esta clase vincula el elemento con las referencias previa y siguiente.
class ConstraintAnchorBlock(
    val previousRef: ConstrainedLayoutReference,
    val nextRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    // Aplica las restricciones verticales y horizontales.
    override fun invoke(p1: ConstrainScope) {
        // Only the top edge is linked vertically, so the element keeps its own height, pinned to
        // the parent's top.
        val constrainAnchor = p1.top

        // Ancla la parte superior del elemento con la parte superior del padre.
        constrainAnchor.linkTo(
            p1.parent.top
        )

        // With both start and end linked, the element is centered between previousRef and nextRef
        // using the default bias.
        val constrainAnchor2 = p1.start

        // Ancla el inicio (start) del elemento con el final (end) de la referencia previa.
        constrainAnchor2.linkTo(
            previousRef.end
        )

        val constrainAnchor3 = p1.end

        // Ancla el final (end) del elemento con el inicio (start) de la referencia siguiente.
        constrainAnchor3.linkTo(
            nextRef.start
        )
    }
}
