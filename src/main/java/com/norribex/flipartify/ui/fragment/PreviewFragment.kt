/*
 * Runs the onboarding pager with its dots indicator and a native ad. setupViews registers the
 * page-change callback, attaches the icon-text adapter and links the dots to the pager.
 * onDestroyView unregisters that same callback and detaches the adapter before super runs. The
 * adapter and the callback are both lazy, so there is one instance of each per fragment, reused
 * whenever the view is rebuilt.
 */
package com.norribex.flipartify.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AdConfig
import app.base.BaseViewModel
import app.database.ActionHandler
import com.norribex.admodule.manager.NativeFixedTemplate
import com.google.android.material.tabs.TabLayoutMediator
import com.norribex.flipartify.databinding.PreviewBinding
import extension.setOnSingleClickListener
import app.elsato.IconTextAdapter
import app.elsato.OnboardingPageChangeCallback
import app.elsato.PreviewFragmentBase
import app.editor.StartupViewModel
import app.editor.TemplateViewModel2

/**
 * Onboarding pages. The continue button (ActionHandler 20) moves to the next page and, on the last
 * page, opens the main screen.
 */
class PreviewFragment : PreviewFragmentBase<PreviewBinding>() {
    internal val previewViewModel: StartupViewModel by viewModels()
    val sharedViewModel: TemplateViewModel2 by activityViewModels()

    private val pagerAdapter by lazy {
        IconTextAdapter()
    }

    /**
     * Must stay the same object, since unregisterOnPageChangeCallback only removes the instance
     * that was registered.
     */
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
        binding!!.btnContinue.setOnSingleClickListener(ActionHandler(this, 20))
    }

    override fun setupViews() {
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding!!.viewPager.apply {
            // User swipes are off, and the dots indicator is disabled. It only mirrors the pager
            // once the mediator is attached.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }

        binding!!.dotsIndicator.apply {
            isEnabled = false
            // attach creates one dot per adapter page and keeps the selection in step with the
            // pager. Making each tab view unclickable stops a tap on a dot from changing pages.
            TabLayoutMediator(this, binding!!.viewPager) { tab, _ -> tab.view.isClickable = false }.attach()
        }

        // Loads the onboarding ad unit with no template style.
        loadNativeAd("native_onboard", null)
    }


    fun loadNativeAd(adUnit: String, style: NativeFixedTemplate.Style13?) {
        // Shows the ad in nativeView, so it must be called while the binding exists.
        AdConfig.showNativeAd(this, adUnit, binding!!.nativeView, style)
    }

    override fun onDestroyView() {
        binding!!.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding!!.viewPager.adapter = null
        super.onDestroyView()
    }
}
