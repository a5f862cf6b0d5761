package app.common

/**
 * The payload that PurplleTextFieldLambda's banner callback takes for every kind but the listing
 * header's (kind 1).
 */
interface DismissMenuAction
