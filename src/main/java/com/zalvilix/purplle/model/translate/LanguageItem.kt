package com.zalvilix.purplle.model.translate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Parcelize writes every constructor property, including the mutable isEnabled, clicked and
 * isSelected, so their current values survive parcelling.
 */
@Parcelize
data class LanguageItem (
    @b_2("id")
    val id: String?,
    @b_2("language_char_icon")
    val languageIcon: String,
    @b_2("native_name")
    val languageNameNative: String,
    @b_2("name")
    val languageName: String,
    @b_2("language_code")
    val langCode: String,
    @b_2("is_enabled")
    var isEnabled: Int,
    @b_2("is_coming_soon")
    val isComingSoon: Int,
    @b_2("choose_lang_title")
    val chooseLanguageTitle: String,
    @b_2("choose_lang_desc")
    val chooseLanguageDescription: String,
    var clicked: Boolean?= false,
    @b_2("continue_btn_txt")
    val continueButtonText: String?="",
    @b_2("lang_caution_txt")
    val languageCautionText: String?="",
    @b_2("view_all_txt")
    val viewAllText: String?="",
    @b_2("quick_continue_btn_txt")
    val quickContinueButtonText: String?="",
    @b_2("is_selected")
    var isSelected: Int?,
    @b_2("vernacular_lite_enable")
    val vernacularLiteEnable: String?
) : Parcelable
