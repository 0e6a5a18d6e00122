package com.norribex.flipartify.ui.fragment

import app.ads.AdConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.elsato.FrameClickListener
import app.elsato.FrameFragmentArgs
import app.elsato.FrameFragmentBase
import app.elsato.frameFragmentLifecycleCoroutine
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.FrameBinding
import com.norribex.flipartify.data.reponse.ProgressBarState.OnboardingEvent
import extension.setOnSingleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.editor.BuildAnimationJob
import app.editor.PathFrameLoader
import app.editor.PreviewViewModel
import app.editor.ResourceFrameLoader
import app.editor.TemplateViewModel2

class FrameFragment : FrameFragmentBase<FrameBinding>() {

    private val frameViewModel: PreviewViewModel by viewModels()
    val settings: FrameFragmentArgs by navArgs()
    val templateViewModel: TemplateViewModel2 by activityViewModels()
    override val viewModel: PreviewViewModel
        get() = frameViewModel


    /**
     * Starting value only; setupObservers and setupViews replace it with the fps nav argument, and
     * the picker with the user's choice.
     */
    var fps = 10

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) = FrameBinding.inflate(layoutInflater, container, false)


    override fun setupListeners() {
        val binding = binding!!
        binding.imgBack.setOnSingleClickListener { navigateBack() }
        // The picker is limited to 1–25 in setupViews, so fps stays in that range once the user
        // moves it.
        binding.nvFrames.setOnValueChangedListener { _, _, newVal ->
            fps = newVal
            // The preview plays again at the picked rate.
            frameViewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = BuildAnimationJob(frameViewModel, newVal, null) as suspend CoroutineScope.() -> Unit
            )
        }
        // From a template, done opens the editor with its frames; otherwise it hands the fps back
        // to the project screen.
        binding.btnDone.setOnSingleClickListener(FrameClickListener(this, 1))
    }

    override fun setupViews() {
        val binding = binding!!
        fps = settings.frame

        if (settings.templateFrame != null) {
            binding.titleText.text = getString(R.string.save_gif)
            binding.btnDone.text = getString(R.string.save)
        } else {
            binding.titleText.text = getString(R.string.preview)
            binding.btnDone.text = getString(R.string.next)
        }
        
        with(binding.nvFrames) {
            minValue = 1
            maxValue = 25
            value = fps
        }

        AdConfig.showNativeAd(this, "native_preview", binding.nativeView, null)

    }

    override fun setupObservers() {
        super.setupObservers()

        templateViewModel.updateProgress(OnboardingEvent)

        if (settings.templateFrame == null) {
            fps = settings.frame
            frameViewModel.viewModelScope.launch(Dispatchers.IO) { ResourceFrameLoader(frameViewModel, fps).load() }
        } else {
            val template = settings.templateFrame!!
            frameViewModel.viewModelScope.launch(Dispatchers.IO) { PathFrameLoader(frameViewModel, template).load() }
            // In template mode fps follows the template's fpsDefault; the picker is not updated
            // here.
            fps = template.fpsDefault
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and never
        // touches a stale binding. The loaded animation plays in binding.image.
        viewLifecycleOwner.lifecycleScope.launch {
            frameFragmentLifecycleCoroutine()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics.logEvent("pj_fps_view", null)
    }
}
