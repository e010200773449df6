/*
 * Carries app and crutches ratings plus a free-text comment under snake_case JSON keys.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Feedback (
    @SerializedName("rating_app") val ratingApp :Float,
    @SerializedName("rating_crutches")val ratingCrutches: Float,
    @SerializedName("comment")val comment: String
)
