/*
 * Declares an empty class with no state or members.
 */
package app.compose

class StableParams
