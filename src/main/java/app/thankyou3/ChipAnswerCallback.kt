/*
 * Wraps a ChipAnswer lambda as a function object that forwards each answer unchanged.
 */
package app.thankyou3

import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer

class ChipAnswerCallback( private val callback: (ChipAnswer) -> Unit): (ChipAnswer) -> Unit {
    override fun invoke(answer: ChipAnswer) {
        callback.invoke(answer)
    }
}
