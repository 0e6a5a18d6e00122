package com.norribex.flipartify.ui.fragment

import com.norribex.flipartify.databinding.SplashBinding
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.nextgen.Monet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.elsato.SplashFragmentBase
import app.elsato.splashLoadCoroutine
import app.settings.AppSetting
import app.editor.AppSettingViewModel2

@AndroidEntryPoint
class SplashFragment : SplashFragmentBase<SplashBinding>() {
    override val viewModel: AppSettingViewModel2 by viewModels()

    @Inject
    lateinit var appSetting: AppSetting
    private var splashShown = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SplashBinding {
        return SplashBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // The Lottie animation is set only on API 26 and above.
        if (Build.VERSION.SDK_INT > 25) {
            binding!!.loadingLottie.setAnimation("progress_bar_splash.json")
        }

        // This runs on the IO dispatcher and is not awaited, so defaults may still be initialising
        // while resources load below.
        // The view model is made here on the main thread: made at once by the IO job and by the load below, one
        // copy could be cleared (its scope cancelled) and the splash would never move on.
        viewModel
        lifecycleScope.launch(Dispatchers.IO) { viewModel.initDefaultSetting() }

        Monet.blockDefaultOpenAds()

        activity?.let { Monet.setupDeveloperMode(binding!!.imgThumb, it) }

        lifecycleScope.launch {
            // Once remote config is in, the ads load and the splash moves on.
            viewModel.remoteResourceLoader.load {
                splashLoadCoroutine()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics.logEvent("splash_view", null)
    }
}
