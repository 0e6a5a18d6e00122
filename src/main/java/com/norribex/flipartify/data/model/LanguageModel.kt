package com.norribex.flipartify.data.model

import android.content.Context
import com.norribex.flipartify.R

/**
 * One row of the language screen: flag, name in its own language, and whether the row is highlighted.
 */
data class LanguageModel(val iconLanguage: Int, val nameLanguage: String, var isSelected: Boolean = false) {
    companion object {
        /**
         * The languages the app offers, in the order the stored KEY_LANGUAGE_INDEX counts them:
         * English, French, Spanish, German, Korean, Indonesian, Italian, Hindi.
         */
        fun languages(context: Context): List<LanguageModel> = listOf(
            LanguageModel(R.drawable.ic_flag_en, context.getString(R.string.language_english)),
            LanguageModel(R.drawable.ic_flag_fr, context.getString(R.string.language_french)),
            LanguageModel(R.drawable.ic_flag_es, context.getString(R.string.language_spanish)),
            LanguageModel(R.drawable.ic_flag_de, context.getString(R.string.language_german)),
            LanguageModel(R.drawable.ic_flag_ko, context.getString(R.string.language_korean)),
            LanguageModel(R.drawable.ic_flag_id, context.getString(R.string.language_indonesian)),
            LanguageModel(R.drawable.ic_flag_it, context.getString(R.string.language_italian)),
            LanguageModel(R.drawable.ic_flag_hi, context.getString(R.string.language_hindi)),
        )
    }
}
