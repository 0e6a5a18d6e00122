/*
 * Shows a full-screen native ad as a non-cancelable DialogFragment. showNewInstance checks that
 * the FragmentManager can still commit and removes any dialog already under the same tag. It then
 * stores the ad unit, placement, button size and dismiss callback through set before show. When
 * the view is created, onViewCreated reads those fields and calls configure, which builds the
 * template view chosen by NativeManager.preferredFullscreenTemplate. Any dismissal path ends in
 * onDismiss, which runs the callback at most once per instance.
 */
package com.norribex.admodule.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norribex.admodule.R
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.databinding.DialogNativeFullScreenBinding
import com.norribex.admodule.manager.NativeFullscreenTemplate
import com.norribex.admodule.nextgen.NativeManager
import com.norribex.admodule.nextgen.NativeUnit
import com.google.android.gms.ads.nativead.NativeAd

class NativeFullScreenDialog :
    DialogFragment(R.layout.dialog_native_full_screen) {

    override fun getTheme(): Int {
        return R.style.NotHideDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        // The binding is reused while it exists. onDestroyView clears it, so a recreated view
        // inflates a fresh one.
        if (dialogBinding == null) {
            dialogBinding = DialogNativeFullScreenBinding.inflate(inflater, container, false)
        }
        return dialogBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        dialogBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag limits the callback to one call even if onDismiss is delivered more than once.
        if (!dismissed) {
            dismissed = true
            onDismissCallback?.invoke()
            logger.d { "Native fullscreen dialog dismissed" }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val unit = nativeUnit
        // The fields from set are not saved in the instance state. A dialog the system restores
        // after recreation therefore has no unit and closes itself here.
        if (unit == null) {
            logger.w { "‼️ Fail showing native fullscreen ad" }
            if (isAdded) dismissAllowingStateLoss()
        } else {
            // Back presses and outside touches no longer close the dialog, so it closes only
            // through the template's dismiss listener or dismissManually.
            isCancelable = false
            when (unit) {
                is NativeUnit.Admob -> placement?.let { configure(unit.ad, it, buttonSize) }
            }
        }

    }


    private var nativeUnit: NativeUnit? = null
    private var placement: PlacementItem? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var dismissed: Boolean = false
    private var dialogBinding: DialogNativeFullScreenBinding? = null
    /**
     * This default of 40 applies only until set replaces it.
     */
    private var buttonSize = 40

    /**
     * Must run before the fragment's view is created, because onViewCreated reads these fields.
     * showNewInstance calls it before show for this reason.
     */
    fun set(
        unit: NativeUnit,
        placement: PlacementItem,
        buttonSize: Int,
        onDismiss: () -> Unit,
    ) {
        nativeUnit = unit
        this.placement = placement
        this.buttonSize = buttonSize
        onDismissCallback = onDismiss
    }

    /**
     * Only the Style9 template builds a view here. requireContext is safe to call from
     * onViewCreated because the fragment is attached by then.
     */
    fun configure(nativeAd: NativeAd, placement: PlacementItem, buttonSize: Int) {
        val template = NativeManager.preferredFullscreenTemplate
        when (template) {
            is NativeFullscreenTemplate.Style9 -> {
                val config = template.config
                val nativeView = NativeFullscreen9(requireContext())
                // Clearing the container first means a repeated call replaces the ad view instead
                // of stacking a second one.
                dialogBinding?.containerView?.removeAllViews()
                dialogBinding?.containerView?.addView(nativeView)
                // Routing the template's close through dismissManually still ends in onDismiss, so
                // the callback runs.
                nativeView.setOnDismissListener {
                    dismissManually()
                }
                nativeView.apply {
                    // The config and placement are applied before the ad is bound.
                    configure(config, placement, buttonSize)
                    show(nativeAd)
                }
            }
        }

    }

    fun dismissManually() {
        // isAdded guards against dismissing a fragment that is detached or never attached.
        if (isAdded) this.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Creating this logger also sets the AppLogger base tag the first time the companion is
         * initialised.
         */
        private val logger = AppLogger.scoped(Companion).also { AppLogger.setBaseTag("Demo_ADS") }
        private const val TAG = "NativeFullScreenDialog"

        @JvmStatic
        fun showNewInstance(
            fm: FragmentManager,
            unit: NativeUnit,
            placement: PlacementItem,
            buttonSize: Int,
            onDismiss: () -> Unit
        ): NativeFullScreenDialog? {
            // Committing show after the state is saved would throw IllegalStateException, so this
            // returns null without showing anything.
            if (fm.isDestroyed || fm.isStateSaved) {
                logger.w { "Can't show native full screen because fragment manager state saved: $fm" }
                return null
            }

            // Replace a dialog already shown under the same tag
            val oldDialog = fm.findFragmentByTag(TAG) as? NativeFullScreenDialog
            oldDialog?.let { it ->
                val fragmentTransaction = fm.beginTransaction()
                fragmentTransaction.remove(it)
                // commit is asynchronous, but the show below commits later on the same manager, so
                // the removal runs first.
                fragmentTransaction.commit()
            }

            return NativeFullScreenDialog().apply {
                set(unit, placement, buttonSize, onDismiss)
                show(fm, TAG)
            }
        }
    }
}
