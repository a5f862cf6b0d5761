/*
 * Decides whether an actual BirthdayWidgetUpdater value meets a condition given by a
 * FullSliderWidget operator and an expected BirthdayWidgetUpdater value. evaluateOperator picks a
 * helper for each operator: equality goes to matchesEquality, which uses containsValue when only
 * one side is a list; ordering goes to compareNumeric; containment goes to matchesValues; Between
 * is handled inline. Every helper is a stateless companion function, and numbers and numeric text
 * are compared as Double.
 */
package app.filter

import androidx.annotation.VisibleForTesting
import app.state.IntStateSizeListener
import java.util.Locale

class ConditionMatcher(val source: IntStateSizeListener) {

    companion object {
        @VisibleForTesting
        fun evaluateOperator(kind: FullSliderWidget, expected: BirthdayWidgetUpdater, actual: BirthdayWidgetUpdater): Boolean {
            // An actual value whose kind is null meets only NotSet. Every other operator, IsSet
            // included, returns false for it.
            if (actual.kind == null) return kind == FullSliderWidget.NotSet
            return when (kind) {
                FullSliderWidget.EqualTo -> matchesEquality(expected, actual)
                FullSliderWidget.DoesNotEqual -> !matchesEquality(expected, actual)
                FullSliderWidget.GreaterThan -> compareNumeric(expected, actual, lessThan = false)
                FullSliderWidget.LessThan -> compareNumeric(expected, actual, lessThan = true)
                FullSliderWidget.Between -> {
                    // Between needs at least two range elements, and any elements after the first
                    // two are ignored.
                    val range = expected.range?.takeIf { it.size >= 2 } ?: return false
                    val bounds = range.take(2).map {
                        when (it) {
                            is String -> it.toDoubleOrNull()
                            is Number -> it.toDouble()
                            else -> null
                        }
                    }
                    // A bound that is neither a number nor numeric text fails the whole check, so
                    // a range of ["1", "x"] gives false.
                    if (bounds.any { it == null }) return false
                    val value = actual.number?.toDouble() ?: actual.text?.toDoubleOrNull() ?: return false
                    val lower = bounds[0]!!.toDouble()
                    val upper = bounds[1]!!.toDouble()
                    // Both bounds are inclusive: range [1, 5] with actual 5 gives true. If lower
                    // is greater than upper, the range is empty and the result is false.
                    value in lower..upper
                }
                FullSliderWidget.Contains -> matchesValues(expected, actual)
                FullSliderWidget.Excludes -> !matchesValues(expected, actual)
                // This is reached only when the actual kind is non-null, since the null case
                // returned earlier.
                FullSliderWidget.IsSet -> true
                FullSliderWidget.NotSet -> false
            }
        }

        /**
         * Each branch checks a case in turn and returns its result, so the first case that applies
         * decides, with lists checked before numbers and numbers before text.
         */
        @VisibleForTesting
        fun matchesEquality(expected: BirthdayWidgetUpdater, actual: BirthdayWidgetUpdater): Boolean {
            val actualText = actual.stringValue
            val actualNumber = actual.number
            val actualList = actual.values
            val expectedText = expected.stringValue
            val expectedNumber = expected.number
            val expectedList = expected.values

            // Two lists match when they hold the same distinct elements, ignoring order and
            // repeats, so [a, a, b] equals [b, a].
            if (expected.isList() && actual.isList()) {
                return expectedList!!.toHashSet() == actualList!!.toHashSet()
            }

            // When only one side is a list, equality becomes membership of the other side's kind
            // in that list.
            if (actual.isList()) {
                return containsValue(actualList!!, expected.kind)
            }

            if (expected.isList()) {
                return containsValue(expectedList!!, actual.kind)
            }

            // A numeric expected value matches an actual number or actual numeric text, so
            // expected 3 matches actual "3.0".
            if (expectedNumber != null) {
                val actualValue = actualNumber?.toDouble() ?: actualText?.toDoubleOrNull() ?: return false
                return expectedNumber.toDouble() == actualValue
            }

            if (actualNumber != null) {
                val val2 = expectedText?.toDoubleOrNull() ?: return false
                return actualNumber.toDouble() == val2
            }

            // Plain text is compared exactly and case-sensitively, unlike the trimmed, lower-cased
            // matching in containsValue.
            if (actual.text != null) {
                return expectedText == actualText
            }

            return false
        }

        /**
         * The first case that fits the mix of text and list on each side decides the result.
         */
        @VisibleForTesting
        fun matchesValues(expected: BirthdayWidgetUpdater, actual: BirthdayWidgetUpdater): Boolean {
            val actualText = actual.stringValue
            val actualList = actual.values
            val expectedText = expected.stringValue
            val expectedList = expected.values

            when {
                actual.text != null && expected.text != null -> {
                    // This is a case-sensitive substring test: actual "hello world" contains
                    // expected "world".
                    return actualText!!.contains(expectedText!!, ignoreCase = false)
                }
                expected.isList() && actual.text != null -> {
                    // The result is true if any string element of the expected list occurs inside
                    // the actual text. Non-string elements are skipped.
                    return expectedList!!.asSequence().filterNotNull().filterIsInstance<String>().any { element ->
                        actualText!!.contains(element, ignoreCase = false)
                    }
                }
                expected.isList() && actual.isList() -> {
                    val actualStrings = actualList!!.filterIsInstance<String>().toSet()
                    val expectedStrings = expectedList!!.filterIsInstance<String>()
                    // If the expected list holds no strings, nothing can match, so the result is
                    // false.
                    if (expectedStrings.isEmpty()) return false
                    return expectedStrings.any { actualStrings.contains(it) }
                }
                actual.isList() && expected.text != null -> {
                    return actualList!!.filterIsInstance<String>().toSet().contains(expectedText)
                }
            }
            // Combinations not covered above, such as a number on either side, never match.
            return false
        }

        // Strings are compared trimmed and lower-cased, and also as numbers against numeric elements.
        fun containsValue(list: ArrayList<*>, value: Any?) = when (value) {
            is String -> list.asSequence().filterIsInstance<String>().any { element ->
                element.trim().lowercase(Locale.ROOT) == value.trim().lowercase(Locale.ROOT)
            } || list.asSequence().filterIsInstance<Number>().any { element ->
                value.trim().lowercase(Locale.ROOT).toDoubleOrNull()?.let { element.toDouble() == it } == true
            }
            is Number -> list.asSequence().filterIsInstance<Number>().any { element ->
                element.toDouble() == value.toDouble()
            } || list.asSequence().filterIsInstance<String>().any { element ->
                element.trim().lowercase(Locale.ROOT).toDoubleOrNull() == value.toDouble()
            }
            is Boolean -> list.asSequence().filterIsInstance<String>().any { element ->
                element == value.toString()
            }
            else -> false
        }

        /**
         * Both comparisons are strict. The actual value must be a number or numeric text, or the
         * result is false.
         */
        @VisibleForTesting
        fun compareNumeric(expected: BirthdayWidgetUpdater, actual: BirthdayWidgetUpdater, lessThan: Boolean): Boolean {
            val actualValue = actual.number?.toDouble()
                ?: actual.text?.toDoubleOrNull()
                ?: return false
            val range = expected.range
            if (range != null) {
                // A numeric first element of the range takes precedence over the expected value.
                range.firstOrNull()?.let { rawLimit ->
                    val limit = when (rawLimit) {
                        is String -> rawLimit.toDoubleOrNull()
                        is Number -> rawLimit.toDouble()
                        else -> null
                    }
                    // With range [10] and lessThan false, actual 12 gives true and actual 10 gives
                    // false. A non-numeric first element falls through to the expected value.
                    if (limit != null) return if (lessThan) actualValue < limit else actualValue > limit
                }
            }
            // The expected value is used only when the range is null, empty, or starts with a
            // non-numeric element.
            val expectedValue = expected.number?.toDouble()
                ?: expected.text?.toDoubleOrNull()
                ?: return false
            return if (lessThan) actualValue < expectedValue else actualValue > expectedValue
        }
    }
}
