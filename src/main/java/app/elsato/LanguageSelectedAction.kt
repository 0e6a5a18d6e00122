/*
 * Handles a language pick: it marks the tapped index in the adapter and fragment, shows the apply
 * control, updates the selection and requests a native ad.
 */
package app.elsato

import android.view.View
import app.ads.AdConfig
import com.norribex.admodule.manager.NativeFixedTemplate
import com.norribex.flipartify.data.model.LanguageModel
import com.norribex.flipartify.ui.fragment.LanguageFragment

class LanguageSelectedAction(
    private val fragment: LanguageFragment,
    private val position: Int
) : Function2<LanguageModel, Int, Unit> {
        override fun invoke(
            p1: com.norribex.flipartify.data.model.LanguageModel,
            p2: Int
        ): Unit {
            fragment.languageAdapter.apply {
                selectedPosition = p2
                // Rebinds every visible row, not only the tapped one.
                notifyDataSetChanged()
            }
            fragment.apply {
                selectedIndex = p2
                binding!!.llApply.visibility = View.VISIBLE
                // Receives the position given at construction, not the tapped index p2.
                updateSelection(position)
            }
            fragment.loadNativeAd("native_language2", NativeFixedTemplate.Style13(AdConfig.nativeConfig()))
        }

}
