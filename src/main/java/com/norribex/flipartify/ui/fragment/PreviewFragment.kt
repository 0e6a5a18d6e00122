package com.norribex.flipartify.ui.fragment

import ads.showNativeAd
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.BaseViewModel
import com.norribex.admodule.manager.NativeFixedTemplate
import databinding.PreviewBinding
import extension.setOnSingleClickListener
import fragment.OnboardingAdapter
import app.elsato.OnboardingPageChangeCallback
import app.elsato.PreviewFragmentBase
import app.editor.StartupViewModel
import app.editor.TemplateViewModel2

/**
 * Onboarding pages with a start button that opens the main screen.
 */
class PreviewFragment : PreviewFragmentBase<PreviewBinding>() {
    private val previewViewModel: StartupViewModel by viewModels()
    private val sharedViewModel: TemplateViewModel2 by activityViewModels()

    /**
     * Lazy, so one adapter and one callback serve the fragment across view recreations.
     */
    private val pagerAdapter by lazy {
        OnboardingAdapter()
    }

    private val pageChangeCallback by lazy {
        OnboardingPageChangeCallback(this)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): PreviewBinding {
        return PreviewBinding.inflate(layoutInflater, viewGroup, false)
    }


    override val viewModel: BaseViewModel
        get() = previewViewModel


    override fun setupListeners() {
        binding.btnStart.setOnSingleClickListener {
            startNavigate(PreviewFragmentDirections.actionPreviewFragmentToMainFragment())
        }
    }

    override fun setupViews() {
        binding.pagerContent.registerOnPageChangeCallback(pageChangeCallback)

        binding.pagerContent.apply {
            // User swipes are off, and the dots indicator is disabled. It only mirrors the pager
            // after attachTo.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }

        binding.dotsIndicator.apply {
            isEnabled = false
            attachTo(binding.pagerContent)
        }

        // A null style is passed for this ad unit.
        loadNativeAd("native_onboard", null)
    }


    fun loadNativeAd(adUnit: String, style: NativeFixedTemplate.Style13?) {
        showNativeAd(adUnit, binding.nativeView, style)
    }

    override fun onDestroyView() {
        // The callback outlives the view, so it is unregistered here. Otherwise the next view
        // would register a second copy.
        binding.pagerContent.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pagerContent.adapter = null
        super.onDestroyView()
    }
}
