package com.norribex.flipartify.ui.fragment

import app.ads.AdConfig
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.norribex.flipartify.data.model.Background
import com.norribex.flipartify.databinding.ProjectBinding
import app.dialog.CropImageDialog
import app.ui.adapter.ActionHandler
import extension.setOnSingleClickListener as onClick
import kotlinx.coroutines.launch
import app.elsato.ProjectFragmentBase
import app.elsato.ProjectFragmentHandler
import app.elsato.ProjectLifecycleCollector
import app.editor.CanvasViewModel
import app.editor.ResetDefaultsJob
import app.editor.TemplateViewModel2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList

class ProjectFragment : ProjectFragmentBase<ProjectBinding>() {

    private val projectViewModel: CanvasViewModel by viewModels()
    val formatViewModel: TemplateViewModel2 by activityViewModels()
    var imageUri: Uri? = null
    var projectName: String = ""
    val selectedItems: ArrayList<Any> = arrayListOf()
    var format: String = "GIF"
    private val ratio: String = "1:1"
    var backgroundColor: String = "#FF000000"
    var background: Background? = null

    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { showCropDialog(it) }
    }

    /**
     * Only a true result opens the crop dialog, using imageUri.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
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

        // Tied to the view lifecycle, so collection stops in onDestroyView. The shared model's
        // background, image URL, colours, format, fps and background picture reach the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            ProjectLifecycleCollector(this@ProjectFragment)
        }
    }

    override fun setupListeners() {
        val binding = binding!!
        binding.imgBack.onClick {
            createProject()
        }

        binding.layoutOutput.onClick(ProjectFragmentHandler(this, 5))
        binding.tvGif.onClick(ProjectFragmentHandler(this, 6))
        binding.tvMp4.onClick(ProjectFragmentHandler(this, 7))
        binding.layoutFrame.onClick {
            // Opens the fps screen with the rate shown in countText.
            ActionHandler(8, this, binding).invoke(it)
        }
        binding.imgBg.onClick(ProjectFragmentHandler(this, 8))
        binding.imgColor.onClick(ProjectFragmentHandler(this, 9))
        binding.imgPicture.onClick(ProjectFragmentHandler(this, 10))
        // The handler points imageUri at a new file before it launches the camera.
        binding.imgCamera.onClick(ProjectFragmentHandler(this, 11))
        binding.btnCreate.onClick(ProjectFragmentHandler(this, 1))
        binding.editName.onClick {
            binding.editName.requestFocus()
        }
    }

    override fun setupViews() {
        val binding = binding!!
        AdConfig.showNativeAd(this, "native_project", binding.nativeView, AdConfig.defaultNativeOptions())

        // The format list starts hidden. The output tap toggles it from this state.
        binding.layoutOutputSelect.isVisible = false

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
        analytics.logEvent("create_pj_view", null)
    }

    override val viewModel: CanvasViewModel
        get() = projectViewModel

    fun showCropDialog(imageUri: Uri) {
        val uriString = imageUri.toString()
        val dialog = CropImageDialog()
        dialog.arguments = bundleOf("RATIO" to ratio, "URI" to uriString)

        if (!dialog.isShowing) {
            childFragmentManager.beginTransaction()
                .add(dialog, "CropImageDialog")
                .commitAllowingStateLoss()
        }
        // Set after the transaction is committed. The cropped picture becomes the background
        // preview and the project's background picture, and the dialog closes.
        dialog.callback = {
            ActionHandler(7, this, dialog).invoke(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Publishes the format when the view goes away, so the activity-scoped model receives
        // "GIF" even if the user never tapped a format option.
        formatViewModel.filterByBundle(bundleOf("PROJECT_FORMAT" to format))
    }

    // Clears the selected project, then goes back
    fun createProject() {
        // Cleared before leaving, so the shared model never keeps the old project.
        formatViewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = ResetDefaultsJob(formatViewModel, null) as suspend CoroutineScope.() -> Unit
        )
        navigateBack()
    }
}
