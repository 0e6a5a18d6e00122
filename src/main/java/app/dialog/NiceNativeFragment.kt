package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import app.ads.AdsUnifiedCaller
import app.databinding.NiceNativeBinding
import app.extension.click
import app.handler.ActionHandler

import kotlinx.coroutines.launch

class NiceNativeFragment : AdBaseFragment<NiceNativeBinding>() {

    var onNiceClick: () -> Unit = {}
    private var delayElapsed = false
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NiceNativeBinding {
        return NiceNativeBinding.inflate(inflater, container, false)
    }

    override fun setupView() {
        AdsUnifiedCaller.loadNativeAd(this, "native_success", binding.nativeView, AdsUnifiedCaller.adUnifiedType())
        setDialogSize(widthPercent = 82, heightPercent = 0)
        val startTime = System.currentTimeMillis()
        // Disabled and dimmed to 0.6 before the coroutine starts, so it can't be tapped during the
        // first 2 000 ms.
        binding.btnNice.apply {
            isEnabled = false
            alpha = 0.6f
        }
        // lifecycleScope cancels this if the fragment is destroyed before the delay ends.
        lifecycleScope.launch {
            kotlinx.coroutines.delay(2_000)
            delayElapsed = true
            binding.btnNice.apply {
                isEnabled = true
                alpha = 1f
            }
        }

    }

    override fun bindListeners() {
        binding.btnNice.click(ActionHandler(this, 18))
    }


}
