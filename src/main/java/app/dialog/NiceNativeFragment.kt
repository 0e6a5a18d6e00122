/*
 * Shows a native ad dialog with one button that stays disabled and dimmed for two seconds after
 * setup. After that the button is enabled and delayElapsed becomes true. Taps on the button go to
 * ActionHandler with code 18.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import app.ads.AdConfig
import app.base.BaseBindingDialogFragment
import app.database.ActionHandler
import com.norribex.flipartify.databinding.NiceNativeBinding
import extension.setOnSingleClickListener as click

import kotlinx.coroutines.launch

class NiceNativeFragment : BaseBindingDialogFragment<NiceNativeBinding>() {

    var onNiceClick: () -> Unit = {}
    /**
     * Becomes true only after the two-second wait in setupViews, and this class never resets it.
     */
    var delayElapsed = false
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NiceNativeBinding {
        return NiceNativeBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        val binding = binding!!
        AdConfig.showNativeAd(this, "native_success", binding.nativeView, AdConfig.defaultNativeOptions())
        setDialogSize(82, 0)
        val startTime = System.currentTimeMillis()
        binding.btnNice.apply {
            isEnabled = false
            alpha = 0.6f
        }
        // The wait runs in the fragment's lifecycle scope. If the fragment is destroyed within two
        // seconds, the wait is cancelled and delayElapsed stays false.
        lifecycleScope.launch {
            kotlinx.coroutines.delay(2_000)
            delayElapsed = true
            binding.btnNice.apply {
                isEnabled = true
                alpha = 1f
            }
        }

    }

    override fun setupListeners() {
        binding!!.btnNice.click(ActionHandler(this, 18))
    }


}
