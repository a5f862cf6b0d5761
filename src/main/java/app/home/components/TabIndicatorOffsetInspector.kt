/*
 * Fills the inspector entry for the tab indicator offset with a fixed name and the tab bounds as
 * its value.
 */
package app.home.components

import androidx.compose.ui.platform.InspectorInfo

class TabIndicatorOffsetInspector(val bounds: TabPosition):Function1<InspectorInfo, Unit> {
    override fun invoke(p1: InspectorInfo) {
        p1.apply {
            name = "tabIndicatorOffset"
            value=bounds
        }
    }

}
