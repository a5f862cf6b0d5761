package com.renvelia.devicefingerprint.models.devicedataholder

class MaxScreenInfoHolder private constructor(
    var drawableDensity_: Int? = null,
    var layoutSize_: String? = null,
    var layoutHeight_: Int? = null,
    var layoutWidth_: Int? = null
) : ScreenInfoHolder() {

    companion object {
        /**
         * This is the only way to build one. Of the base fields, only screenCount_ is carried over
         * from source.
         */
        fun toMaxScreenInfoHolder(
            source: ScreenInfoHolder,
            drawableDensity_: Int? = null,
            layoutSize_: String? = null,
            layoutHeight_: Int? = null,
            layoutWidth_: Int? = null
        ): MaxScreenInfoHolder {
            return MaxScreenInfoHolder(
                drawableDensity_ = drawableDensity_,
                layoutSize_ = layoutSize_,
                layoutHeight_ = layoutHeight_,
                layoutWidth_ = layoutWidth_
            ).apply {
                // source is named because inside apply, bare screenCount_ is the
                // new object's own field.
                screenCount_ = source.screenCount_
            }
        }
    }

}
