package com.norribex.flipartify.ui.fragment

import ads.showNativeAd
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.elsato.FrameFragmentArgs
import app.elsato.FrameFragmentBase
import com.norribex.flipartify.R
import databinding.FrameBinding
import event.OnboardingEvent
import extension.setOnSingleClickListener
import kotlinx.coroutines.launch
import app.editor.PreviewViewModel
import app.editor.TemplateViewModel2

class FrameFragment : FrameFragmentBase<FrameBinding>() {

    private val frameViewModel: PreviewViewModel by viewModels()
    val settings: FrameFragmentArgs by navArgs()
    private val templateViewModel: TemplateViewModel2 by activityViewModels()
    override fun getViewModel() = frameViewModel


    /**
     * Starting value only; setupViews replaces it with the fps nav argument, and setupObservers
     * may replace it again.
     */
    private var fps = 10

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) = FrameBinding.inflate(layoutInflater, container, false)


    override fun setupListeners() {
        binding.imgBack.setOnSingleClickListener { navigateBack() }
        // The picker is limited to 1–25 in setupViews, so fps stays in that range once the user
        // moves it.
        binding.nvFrames.setOnValueChangedListener { _, _, newVal -> fps = newVal }
        binding.btnDone.setOnSingleClickListener {

            if (settings.template == null) {
                // preview with new fps and resources
                val selectedFrames = frameViewModel.frames.value?.filter { it.isSelected } ?: listOf()
                lifecycleScope.launch {
                    // setResources must finish before navigating, so the camera screen sees the
                    // selected frames and fps.
                    frameViewModel.setResources(selectedFrames, fps)
                    navigateCameraScreen()
                }
            } else {
                // preview with frame fps
                lifecycleScope.launch {
                    frameViewModel.setFrame(settings.template!!, null, fps)
                    // The preview is built from the frame just set, and navigation waits for it.
                    frameViewModel.createPreview()
                    navigateMainScreen(R.id.action_framePreviewFragment_to_mainFragment)
                }
            }
        }
    }

    override fun setupViews() {
        fps = settings.fps

        if (settings.template != null) {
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

        showNativeAd("native_preview", binding.nativeView, null)

    }

    override fun setupObservers() {
        super.setupObservers()

        templateViewModel.clearNavigation(OnboardingEvent)

        if (settings.template == null) {
            // Receives fps as it stands before being reset from the arguments on the next line.
            frameViewModel.LoadResources(fps)
            fps = settings.fps
        } else {
            frameViewModel.LoadFrame(settings.template!!)
            // In template mode fps follows the template's fpsDefault; the picker is not updated
            // here.
            fps = settings.template!!.fpsDefault
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and never
        // touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            frameViewModel.frames.collect { frames ->
                binding.btnDone.isEnabled = !frames.isNullOrEmpty()
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics.logEvent("pj_fps_view", null)
    }
}
