package com.norribex.flipartify.ui.fragment

import ads.AdBinder
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.c0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.norribex.flipartify.data.model.Background
import databinding.ProjectBinding
import app.dialog.CropImageDialog
import ext.onClick
import kotlinx.coroutines.launch
import screens.CreateProjectEvent
import screens.ProjectFragmentArgs
import app.elsato.ProjectFragmentBase
import app.editor.CanvasViewModel
import app.editor.TemplateViewModel2
import java.util.ArrayList

class ProjectFragment : ProjectFragmentBase<ProjectBinding>() {

    private val projectViewModel: CanvasViewModel by viewModels()
    val formatViewModel: TemplateViewModel2 by activityViewModels()
    var imageUri: Uri? = null
    private var projectName: String = ""
    val selectedItems: ArrayList<Any> = arrayListOf()
    private var format: String = "GIF"
    private val ratio: String = "1:1"
    private var backgroundColor: String = "#FF000000"
    var background: Background? = null

    private val args: ProjectFragmentArgs by navArgs()

    // Decides whether leaving this screen pops back or opens the next destination
    private val isFromEditor: Boolean by lazy { args.fromEditor }

    private val imagePickerLauncher = registerForActivityResult(c0_2(1)) { uri ->
        uri?.let { showCropDialog(it) }
    }

    /**
     * Only a true result opens the crop dialog, using imageUri.
     */
    private val cameraLauncher = registerForActivityResult(c0_2(6)) { saved ->
        if (saved == true) {
            imageUri?.let { showCropDialog(it) }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): ProjectBinding {
        return ProjectBinding.inflate(layoutInflater, container, false)
    }

    override fun setupObservers() {
        super.setupObservers()

        // Tied to the view lifecycle, so collection stops in onDestroyView. Each emission
        // overwrites background, including a value set by the crop dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            formatViewModel.selectedBackground.collect { background = it }
        }
    }

    override fun setupListeners() {
        val binding = binding
        binding.imgBack.onClick {
            createProject()
        }

        binding.layoutOutput.onClick {
            binding.tvSize.isVisible = !binding.tvSize.isVisible
        }
        binding.tvGif.onClick {
            format = "GIF"
        }
        binding.tvMp4.onClick {
            format = "MP4"
        }
        binding.layoutFrame.onClick {
            binding.layoutSize.isVisible = !binding.layoutSize.isVisible
        }
        binding.imgBg.onClick {
            background = null
        }
        binding.imgColor.onClick {
            backgroundColor = "#FF000000"
        }
        binding.imgPicture.onClick {
            imagePickerLauncher.launch("image/*")
        }
        binding.imgCamera.onClick {
            // When imageUri is null the tap does nothing.
            imageUri?.let { cameraLauncher.launch(it) }
        }
        binding.btnCreate.onClick {
            // Null text becomes an empty name.
            projectName = binding.editName.text?.toString().orEmpty()
        }
        binding.editName.onClick {
            binding.editName.requestFocus()
        }
    }

    override fun setupViews() {
        AdBinder.loadNative(this, "native_project", binding.nativeView, AdBinder.defaultOptions())

        // Both panels start hidden. The output and frame taps toggle them from this state.
        binding.tvSize.isVisible = false
        binding.layoutSize.isVisible = false

        // System back goes through createProject, like imgBack. Bound to viewLifecycleOwner, so it
        // is removed with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                createProject()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged on every attach, not on each view creation.
        analytics().logEvent("create_pj_view", null)
    }

    override val viewModel: CanvasViewModel
        get() = projectViewModel

    private fun showCropDialog(imageUri: Uri) {
        val uriString = imageUri.toString()
        val dialog = CropImageDialog()
        dialog.arguments = bundleOf("RATIO" to ratio, "URI" to uriString)

        if (!dialog.isShowing) {
            childFragmentManager.beginTransaction()
                .add(dialog, "CropImageDialog")
                .commitAllowingStateLoss()
        }
        // Set after the transaction is committed. A result replaces background and closes the
        // dialog.
        dialog.callback = {
            background = it
            dialog.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Publishes the format when the view goes away, so the activity-scoped model receives
        // "GIF" even if the user never tapped a format option.
        formatViewModel.setResult(bundleOf("PROJECT_FORMAT" to format))
    }

    // Clears the selected project, then either goes back or opens the next destination
    fun createProject() {
        // Cleared before either branch, so the shared model never keeps the old project whichever
        // way the screen is left.
        formatViewModel.setSelectedProject(null)
        if (isFromEditor) {
            viewModel.navigateBack()
            return
        }
        viewModel.navigate(CreateProjectEvent())
    }
}
