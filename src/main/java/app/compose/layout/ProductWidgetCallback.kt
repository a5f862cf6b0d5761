package app.compose.layout

/** What the product page hands the routine widget row for its product actions. */
interface ProductWidgetCallback
