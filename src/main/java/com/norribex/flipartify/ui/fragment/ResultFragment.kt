package com.norribex.flipartify.ui.fragment

import com.norribex.flipartify.databinding.ResultBinding
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import extension.setOnSingleClickListener as onClick
import com.bumptech.glide.Glide
import com.norribex.admodule.manager.NativeFixedTemplate
import java.io.File
import kotlinx.coroutines.launch
import app.dialog.NiceNativeFragment
import app.dialog.RateDialogFragment
import app.ads.AdConfig
import app.elsato.LifecycleCollectResultLambda
import app.elsato.ResultButtonListener
import app.elsato.ResultFragmentArgs
import app.elsato.ResultFragmentBase
import app.flow.PurchaseViewModel
import app.editor.DownloadViewModel
import app.editor.TemplateViewModel2

class ResultFragment : ResultFragmentBase<ResultBinding>() {
    private var successDialog: NiceNativeFragment? = null
    var ratingDialog: RateDialogFragment? = null

    val resultArgs by navArgs<ResultFragmentArgs>()
    val sharedViewModel by activityViewModels<TemplateViewModel2>()

    // Save count last read from the settings; the rating dialog comes up on every 50th
    var saveCount: Int = -1
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created. Asks for the storage permission a download needs below
     * Android 10; the answer is ignored, and the next tap on download starts it.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    override val viewModel: DownloadViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ResultBinding {
        return ResultBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        // Home button
        binding!!.imgHome.onClick(ResultButtonListener(this, 0))

        // Share button
        binding!!.imgShare.onClick(ResultButtonListener(this, 1))

        // Create again button
        binding!!.imgCreate.onClick(ResultButtonListener(this, 2))

        // Download button
        binding!!.btnDownload.onClick(ResultButtonListener(this, 3))
    }

    override fun setupObservers() {
        super.setupObservers()

        viewLifecycleOwner.lifecycleScope.launch {
            // The save count brings up the rating dialog; download states bring the saved dialog
            // or the error message.
            LifecycleCollectResultLambda(this@ResultFragment)()
        }
    }

    override fun setupViews() {
        Log.e("RESULT", "FRAGMENT: ${resultArgs.path} ")
        // Load result image
        val type = File(resultArgs.path).extension.uppercase()
        // The extension is uppercased so "gif" or "Gif" also match. Any other type leaves both the
        // image and video views hidden.
        when (type) {
            "GIF" -> {
                with(binding!!.ivImage) {
                    visibility = View.VISIBLE
                    Glide
                        .with(this)
                        .asGif()
                        .load(resultArgs.path)
                        .into(this)


                }

            }

            "MP4" -> {
                with(binding!!.videoView) {
                    visibility = View.VISIBLE
                    // The authority must match the provider declared for this package.
                    // getUriForFile throws if the path lies outside that provider's configured
                    // roots.
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().packageName}.fileprovider",
                        File(resultArgs.path)
                    )
                    setVideoURI(uri)
                    start()
                    // Looping can only be set on the MediaPlayer passed in once the video is
                    // prepared.
                    setOnPreparedListener(MediaPlayer.OnPreparedListener {
                        it.isLooping = true
                    })
                }
            }
        }

        // Load title
        binding!!.tvTitle.text = resultArgs.name

        // Load ad
        AdConfig.showNativeAd(
            this,
            "native_result",
            binding!!.nativeView,
            NativeFixedTemplate.Style4(AdConfig.nativeConfig())
        )

        //hide ad for vip
        if (PurchaseViewModel.isVip) {
            binding!!.ivAdsDown.visibility = View.GONE
        }

        if (resultArgs.isShowDialog) {
            // After a rotation the child manager has restored the dialog: that one is the dialog shown.
            (childFragmentManager.findFragmentByTag("SuccessDialog") as NiceNativeFragment?)?.let { successDialog = it; it.isShowing = true }
            // The dialog is created in onAttach, so it is non-null here. The showing check avoids
            // adding it a second time.
            successDialog.let { dialog ->
                if (dialog != null && !dialog.isShowing) {
                    // allowStateLoss keeps the commit from throwing if the state has already been
                    // saved.
                    childFragmentManager.commit(allowStateLoss = true) {
                        add(dialog, "SuccessDialog")
                    }
                }
            }
            successDialog?.onNiceClick = {
                successDialog?.dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialogs are built here, before setupViews runs, each with empty arguments.
        successDialog = NiceNativeFragment().apply { arguments = Bundle(0) }
        ratingDialog = RateDialogFragment().apply { arguments = Bundle(0) }
        analytics.logEvent("make_movie_view", null)
    }

    /**
     * Only an MP4 result makes the video view visible, so playback is paused here and resumed
     * below only in that case.
     */
    override fun onPause() {
        super.onPause()
        binding!!.apply {
            if (this.videoView.isVisible)
                this.videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.apply {
            if (this.videoView.isVisible)
                this.videoView.start()
        }
    }
}
