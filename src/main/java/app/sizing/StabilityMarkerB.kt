/*
 * Declares an empty class; TranslateViewModel only stores an instance as its marker property.
 */
package app.sizing

class StabilityMarkerB
