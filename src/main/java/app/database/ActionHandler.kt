/*
 * Dispatches a one-argument callback by caseIndex: each branch casts receiver, and in one case the
 * argument, to a fixed type and runs a UI step on it. Branches pick a drawing shape, open
 * connectivity settings, confirm dialogs once they are ready, and step through onboarding. Any
 * index without its own branch hides a guide group. Only index 2 returns a real value; all others
 * return Unit.
 */
package app.database

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.AdConfig
import app.elsato.OnboardingPages
import app.elsato.previewOnboardingAdCoroutine
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.norribex.flipartify.data.reponse.ProgressBarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.norribex.flipartify.databinding.ElsaToBinding
import com.norribex.flipartify.databinding.GuideBinding
import app.dialog.ConfirmActionFragment
import app.dialog.NiceNativeFragment
import app.dialog.TurnOnDialogFragment
import app.editor.StartupViewModel
import app.editor.SubmitDrawingSpecCoroutine
import app.editor.TemplateViewModel2
import app.popup.FrameItemBinding
import com.norribex.admodule.manager.NativeFixedTemplate
import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import com.norribex.flipartify.ui.fragment.PreviewFragment
import kotlin.jvm.internal.Ref

/**
 * Runs one of several actions on [receiver]; [caseIndex] selects which one.
 */
class ActionHandler(val receiver: Any?, val caseIndex: Int) : (Any?) -> Any?  {

    /**
     * Wraps a no-argument lambda as index 2, so it fits where an (Any?) -> Any? is expected; the
     * argument is ignored.
     */
    constructor(function: () -> Any?) : this(function, 2)

    /**
     * Casts are unchecked: a receiver that does not match the branch's type throws
     * ClassCastException.
     */
    override fun invoke(`p`: Any?): Any?  {
        when (caseIndex) {
            2 -> {
            val method  = receiver as () -> Any?
            return method.invoke()
        }
            14 -> {
            // The argument is read only here and must be a PaintBean.
            val sp = p as PaintBean
            val holder = receiver as FrameItemBinding
            val fragment = holder.host as ElsaToFragment?
            if (fragment != null) {
                // Color mode is turned on and brush and eraser are cleared, so only one tool flag
                // stays true.
                fragment.isColor = true
                fragment.isBrush = false
                fragment.isEraser = false
                if (fragment.binding != null) {
                    val bi = fragment.binding as ElsaToBinding
                    ElsaToFragment.tintIcon(bi.imgShape, true)
                    ElsaToFragment.tintIcon(bi.imgPencil, false)
                    ElsaToFragment.tintIcon(bi.imgEraser, false)

                    val binding = fragment.binding as ElsaToBinding
                    binding.imgShape.setImageResource(sp.select)

                    // The selected tint is applied again after the image was replaced in the step
                    // above.
                    val binding1 = fragment.binding as ElsaToBinding
                    ElsaToFragment.tintIcon(binding1.imgShape, true)
                }
                // The paint is applied even when the binding is null and no icons were updated.
                fragment.applyPaintBean(sp)

                fragment.analytics.logEvent("art_shape_use", hashMapOf(Pair("shape", sp.name)))
            }
            // The panel is hidden only when a visible popup was actually dismissed.
            val popup = holder.popupWindow as PopupWindow?
            if(popup != null && popup.isShowing) {

                popup.dismiss()

                val res = holder.panel as LinearLayoutCompat
                res.visibility = View.GONE
            }
        }
            16 -> {
            val pw = receiver as TurnOnDialogFragment
            // On API 29 and above this opens the internet connectivity panel; older versions open
            // the full Wi-Fi settings.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val panelIntent = Intent("android.settings.panel.action.INTERNET_CONNECTIVITY")
                pw.settingsLauncher.launch(panelIntent)

            } else {
                pw.settingsLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
            17 -> {
            val fr =  (receiver as ConfirmActionFragment)
            // Taps are ignored until adLoaded is set; after that onResult, if present, receives
            // canClick and the dialog closes.
            if(fr.adLoaded) {
                fr.onResult?.invoke(fr.canClick)
                fr.dismiss()
            }
        }
            18 -> {
            val fr = receiver as NiceNativeFragment
            if(fr.delayElapsed) {
                fr.onNiceClick()
            }
        }
            20 -> {
            val fe = receiver as PreviewFragment

            // The last page index is size - 1. With 3 items, pages 0 and 1 move forward and page 2
            // finishes onboarding.
            if (fe.binding!!.viewPager.currentItem < OnboardingPages.items.size - 1) {
                if (fe.binding!!.viewPager.currentItem == 0) {
                    // This is launched only when leaving the first page, in the view's lifecycle
                    // scope, so it is cancelled along with the view.
                    fe.viewLifecycleOwner.lifecycleScope.launch { fe.previewOnboardingAdCoroutine() }
                }
                fe.loadNativeAd("native_onboard2", NativeFixedTemplate.Style13(AdConfig.nativeConfig()))

                fe.binding!!.viewPager.currentItem += 1
            } else {
                fe.analytics.logEvent("onboarding_get_start", null)

                fe.sharedViewModel.updateProgress(ProgressBarState.OnboardingEvent)

                // The submit step is skipped when the fragment is not attached to an activity.
                if (fe.activity != null) {
                    val viewModel = fe.previewViewModel
                    // The step runs on Main in the view model's scope, so it is not tied to the
                    // fragment's view.
                    viewModel.viewModelScope.launch(Dispatchers.Main, block = SubmitDrawingSpecCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
            else -> {

            val fg = (receiver as GuideBinding).groupGuide
            fg.visibility = View.GONE
        }
        }
        return kotlin.Unit
    }
}
