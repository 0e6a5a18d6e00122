/*
 * Shows a promotional card dialog whose look depends on the remote-config flag
 * "UI_christmas_on_off", and routes its two buttons. Upgrade navigates the host activity's nav
 * graph to the purchase screen and closes the dialog. No runs the caller-supplied onDismiss and
 * then closes it.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.base.BaseBindingDialogFragment
import com.norribex.flipartify.MainActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.norribex.flipartify.databinding.ChristmasCardBinding

import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.flipartify.R

class ChristmasCardDialog : BaseBindingDialogFragment<ChristmasCardBinding>() {

    /**
     * Only the No button runs this; the upgrade path and a cancel by back press or outside tap do
     * not call it from this class.
     */
    var onDismiss: (() -> Unit) = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChristmasCardBinding {
        return ChristmasCardBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun setupViews() {
        setDialogSize(93, 52)

        binding!!.apply {
            val isChristmas = FirebaseRemoteManager.getBoolean("UI_christmas_on_off")

            // root is a card. With the flag on, its background is made transparent and the festive
            // image is shown, so the image gives the card its look, with its own corner radius.
            root.apply {
                imgChristmasBackground.visibility = if (isChristmas) View.VISIBLE else View.GONE

                radius = resources.getDimension(if (isChristmas) R.dimen.xmas_corner_size else R.dimen.corner_size)
                setCardBackgroundColor(
                    if (isChristmas) Color.TRANSPARENT
                    else ContextCompat.getColor(context, R.color.card_background)
                )
            }
        }
    }

    override fun setupListeners() {
        // If the host activity is not MainActivity, the safe cast yields null and the tap does
        // nothing, so the dialog stays open.
        binding!!.btnUpgrade.setOnClickListener {
            (activity as? MainActivity)?.run {
                // The premium screen, as the main screen's purchase button opens it.
                findNavController(R.id.nav_host_fragment).navigate(R.id.action_main_to_purchase, bundleOf("fromScreenName" to "MainFragment", "desScreenName" to "MainFragment"))
                dismiss()
            }
        }
        binding!!.btnNo.setOnClickListener {
            onDismiss.invoke()
            dismiss()
        }
    }
}
