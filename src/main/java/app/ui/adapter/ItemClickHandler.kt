/*
 * Handles list-item clicks with one listener type whose integer action code decides what a click
 * does. The adapter form can move the highlight in a ToolPickerAdapter, pass an image string to a
 * SelectionAdapter callback, or pass a language entry to a callback. The LanguageFragment form
 * applies the language at the fragment's selected index. It saves that index, switches the default
 * and resource locale, stores the language code, and then leaves the screen. Position and payload
 * are fixed when the handler is built, so a row whose position or data changes needs a new
 * handler.
 */
package app.ui.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.data.model.LanguageModel
import com.norribex.flipartify.ui.fragment.LanguageFragment
import java.util.Locale
import app.elsato.LanguageSelectedAction

/**
 * The primary constructor is private, so target and action are paired only through the two public
 * forms. Each onClick branch casts target and payload to the types its action expects, and a
 * mismatched pair fails with ClassCastException.
 */
class ItemClickHandler private constructor(
    @JvmField val position: Int,
    @JvmField val action: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * In the adapter form the caller picks the code. Target must be a ToolPickerAdapter for code 1
     * and a SelectionAdapter for codes 0 and 2, and payload must suit that branch.
     */
    constructor(
        position: Int,
        action: Int,
        target: RecyclerView.Adapter<*>,
        payload: Any?,
    ) : this(position, action, target as Any, payload)

    /**
     * The fragment form always uses ACTION_LANGUAGE, which has no branch of its own and lands in
     * the else branch. Its payload is the Context whose resources receive the new locale.
     */
    constructor(
        target: LanguageFragment,
        position: Int,
        payload: Context,
    ) : this(position, ACTION_LANGUAGE, target, payload)

    override fun onClick(view: View) {
        when (action) {
            ACTION_TOOL -> {
                val adapter = target as ToolPickerAdapter
                val item = payload as ColorPicker?
                adapter.onSelect(item)
                // onSelect runs even for a null item, but the highlight moves only for a non-null
                // one.
                if (item != null) {
                    // The old row is redrawn first, then the new index is stored and that row
                    // redrawn, so only the previous and new rows rebind. For example, moving from
                    // 2 to 5 notifies 2, then 5.
                    adapter.notifyItemChanged(adapter.selectedIndex)
                    adapter.selectedIndex = position
                    adapter.notifyItemChanged(position)
                }
            }
            // A null onItemClick makes the click do nothing. When set, the callback gets payload
            // as a String plus this position.
            ACTION_IMAGE -> {
                ((target as SelectionAdapter)
                    .onItemClick as ((String, Int) -> Unit)?)
                    ?.invoke(payload as String, position)
            }
            ACTION_LANGUAGE_SELECTED -> {
                // This cast is not nullable, unlike the image branch, so onItemClick has to be a
                // LanguageSelectedAction here.
                val callback = (target as SelectionAdapter).onItemClick as LanguageSelectedAction
                // Here payload is the row's LinearViewHolder, used only to reach a Context.
                val holder = payload as LinearViewHolder
                val context = (holder.binding.root as LinearLayout).context
                // The list is rebuilt from the context on every click and indexed by adapter
                // position, so row order must match LanguageModel.languages.
                val languages = LanguageModel.languages(context)
                callback.invoke(
                    languages[position],
                    position,
                )
            }
            else -> {
                val fragment = target as LanguageFragment
                // Nothing happens unless a language has been chosen (index 0 or more) and it
                // differs from this handler's position. For example, selectedIndex 3 with position
                // 0 proceeds, while selectedIndex -1 does nothing.
                if (
                    fragment.selectedIndex >= 0
                    && fragment.selectedIndex != position
                ) {
                    // The chosen index is saved in the view model's preferences before the locale
                    // is applied; apply() writes asynchronously.
                    fragment
                        .languageViewModel
                        .appSetting
                        .preferences
                        .edit()
                        .putInt(
                            "KEY_LANGUAGE_INDEX",
                            fragment.selectedIndex
                        )
                        .apply()

                    // The payload of the fragment form is the Context whose resources and AppPrefs
                    // file get updated.
                    val language = payload as Context
                    // Each known index sets the JVM default locale and pushes a configuration with
                    // that locale into the context's resources. It then records the language code
                    // under lang_pref in AppPrefs; for example, index 2 stores "es" and index 7
                    // stores "hi".
                    when(fragment.selectedIndex) {
                        ENGLISH -> {
                            val code = Locale.ENGLISH.language
                            val locale = Locale(code)
                            Locale.setDefault(locale)
                            // A copy is edited, so the resources' current configuration object
                            // stays unchanged until updateConfiguration receives the new one.
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", code)
                                .apply()
                        }

                        SPANISH -> {
                            val lang = "es" // Spanish
                            val locale = Locale(lang)
                            Locale.setDefault(locale)
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", lang)
                                .apply()
                        }

                        HINDI -> {
                            val lang = "hi" // Hindi
                            val locale = Locale(lang)
                            Locale.setDefault(locale)
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", lang)
                                .apply()
                        }

                        FRENCH -> {
                            val code = Locale.FRENCH.language   // "fr"
                            val locale = Locale(code)
                            Locale.setDefault(locale)
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", code)
                                .apply()
                        }

                        ITALIAN -> {
                            val code = Locale.ITALIAN.language  // "it"
                            val locale = Locale(code)
                            Locale.setDefault(locale)
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", code)
                                .apply()
                        }

                        KOREAN -> {
                            val lang = "ko" // Korean
                            val locale = Locale(lang)
                            Locale.setDefault(locale)
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", lang)
                                .apply()
                        }

                        INDONESIAN -> {
                            val lang = "id" // Indonesian
                            val locale = Locale(lang)
                            Locale.setDefault(locale)
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", lang)
                                .apply()
                        }

                        GERMAN -> {
                            val code = Locale.GERMAN.language   // "de"
                            val locale = Locale(code)
                            Locale.setDefault(locale)
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", code)
                                .apply()
                        }

                        else -> {
                            // Any index outside 0 to 7 falls back to English, the same as index 0,
                            // and stores "en".
                            val code = Locale.ENGLISH.language
                            val locale = Locale(code)
                            Locale.setDefault(locale)
                            val config = Configuration(language.resources.configuration)
                            config.setLocale(locale)
                            language.resources.updateConfiguration(
                                config,
                                language.resources.displayMetrics,
                            )

                            language
                                .getSharedPreferences(
                                    "AppPrefs",
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putString("lang_pref", code)
                                .apply()
                        }
                    }

                    // When the fragment's args mark a first open, the flow moves on to the preview
                    // destination through the view model. Otherwise the fragment navigates back.
                    if (fragment.args.firstOpen) {
                        fragment
                            .languageViewModel
                            .navigate(ActionOnlyNavDirections(R.id.action_language_to_preview))
                    } else {
                        fragment
                            .navigateBack()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These are the action codes passed by callers of the adapter form; code 3 is set only by
         * the fragment form.
         */
        private const val ACTION_TOOL = 1
        private const val ACTION_IMAGE = 0
        private const val ACTION_LANGUAGE = 3
        private const val ACTION_LANGUAGE_SELECTED = 2

        // Positions of the languages in the language list.
        private const val ENGLISH = 0
        /**
         * These indexes are compared with fragment.selectedIndex, so they must follow the language
         * list order; HINDI is the highest, at 7.
         */
        private const val FRENCH = 1
        private const val SPANISH = 2
        private const val GERMAN = 3
        private const val KOREAN = 4
        private const val INDONESIAN = 5
        private const val ITALIAN = 6
        private const val HINDI = 7
    }
}
