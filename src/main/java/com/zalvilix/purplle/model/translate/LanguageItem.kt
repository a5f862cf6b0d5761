/*
 * Describes one language choice: its names, code, icon and screen texts, each mapped from a JSON
 * key by SerializedName. Enabled, coming-soon and selected are integer flags, and isEnabled,
 * isSelected and clicked stay mutable after parsing.
 */
package com.zalvilix.purplle.model.translate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcel code from the primary constructor, so every property, the mutable
 * ones included, is written and restored with its current value.
 */
@Parcelize
data class LanguageItem (
    @SerializedName("id")
    val id: String?,
    @SerializedName("language_char_icon")
    val languageIcon: String,
    @SerializedName("native_name")
    val languageNameNative: String,
    @SerializedName("name")
    val languageName: String,
    @SerializedName("language_code")
    val langCode: String,
    @SerializedName("is_enabled")
    var isEnabled: Int,
    @SerializedName("is_coming_soon")
    val isComingSoon: Int,
    @SerializedName("choose_lang_title")
    val chooseLanguageTitle: String,
    @SerializedName("choose_lang_desc")
    val chooseLanguageDescription: String,
    var clicked: Boolean?= false,
    @SerializedName("continue_btn_txt")
    val continueButtonText: String?="",
    @SerializedName("lang_caution_txt")
    val languageCautionText: String?="",
    @SerializedName("view_all_txt")
    val viewAllText: String?="",
    @SerializedName("quick_continue_btn_txt")
    val quickContinueButtonText: String?="",
    @SerializedName("is_selected")
    var isSelected: Int?,
    @SerializedName("vernacular_lite_enable")
    val vernacularLiteEnable: String?
) : Parcelable
