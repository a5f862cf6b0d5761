/*
 * Fixed set of loading view kinds, including a DEFAULT entry.
 */
package com.zalvilix.purplle.domain.models

enum class LoadingViewType {
    BANNER,
    PRODUCT_GRID,
    FEATURE_LIST,
    COVER_IMAGE,
    CATEGORY_LIST,
    DEFAULT
}
