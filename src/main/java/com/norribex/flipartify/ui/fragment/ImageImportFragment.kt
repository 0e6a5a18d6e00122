/*
 * Crops an image picked elsewhere: it decodes the content at the navigation argument's URI into a
 * bitmap, shows it in a crop view, and locks the frame square when the ratio argument asks for it.
 * Buttons flip and rotate the image, and the net rotation is counted so that reset can turn it
 * back. The done button starts an asynchronous crop whose result arrives in onCropImageComplete
 * and is stored in the activity-scoped import view model. Both loadImage and setupListeners read
 * binding, so they must run after onCreateView.
 */
package com.norribex.flipartify.ui.fragment

import navargs.ImageImportFragmentArgs
import viewmodel.CropViewModel
import viewmodel.ImportViewModel
import com.norribex.flipartify.databinding.CropImageBinding as ImageImportBinding
import base.BaseFragment
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageView.OnCropImageCompleteListener
import com.canhub.cropper.CropImageView.OnSetImageUriCompleteListener
import extension.setOnSingleClickListener as setSafeOnClickListener
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class ImageImportFragment : BaseFragment(),
    OnSetImageUriCompleteListener,
    OnCropImageCompleteListener {

    override val cropViewModel: CropViewModel by viewModels()
    /**
     * Activity scope lets the cropped bitmap outlive this fragment after navigateUp, so other
     * fragments of the same activity can read it.
     */
    private val importViewModel by activityViewModels<ImportViewModel>()

    private val args: ImageImportFragmentArgs by navArgs()
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ImageImportBinding

    /**
     * Null when the stream holds nothing BitmapFactory can decode.
     */
    private var sourceBitmap: Bitmap? = null


    // Total rotation applied through the turn buttons, undone by reset
    private var rotationDegrees: Int = 0

    override fun hideBanner() {
        // GONE, unlike INVISIBLE, also frees the banner's layout space.
        binding.frameBanner.visibility = View.GONE
    }

    override fun loadImage() {
        super.loadImage()

        // load the image and set the image on the crop view
        sourceBitmap = BitmapFactory.decodeStream(binding.cropImageView.context
            .contentResolver.openInputStream(Uri.parse(args.uri)))

        val cropImageView = binding.cropImageView

        cropImageView.setImageBitmap(sourceBitmap)

        // Only the exact string "1:1" fixes the ratio; any other value, such as "4:3", leaves the
        // default free-form frame.
        if (args.aspectRatio == "1:1") {
            cropImageView.setImageCropOptions(
                CropImageOptions(fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1)
            )
        } else {
            cropImageView.setImageCropOptions(
                CropImageOptions()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ImageImportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupListeners() {

        binding.imgBack.setSafeOnClickListener {
            hideBanner()
            findNavController().navigateUp()
        }

        binding.btnDone.setSafeOnClickListener {
            // Returns nothing here; the crop is delivered later to onCropImageComplete, which is
            // registered just below.
            binding.cropImageView.croppedImageAsync()
        }

        binding.cropImageView.setOnSetImageUriCompleteListener(this)
        binding.cropImageView.setOnCropImageCompleteListener(this)

        binding.imgFlipHorizontally.setSafeOnClickListener {
            binding.cropImageView.flipImageHorizontally()
        }

        binding.imgFlipVertically.setSafeOnClickListener {
            binding.cropImageView.flipImageVertically()
        }

        binding.imgTurnRight.setSafeOnClickListener {

            binding.cropImageView.rotateImage(90)
            // Example: two right turns and one left leave 90, so reset rotates by -90 back to the
            // start.
            rotationDegrees += 90
        }

        binding.imgTurnLeft.setSafeOnClickListener {

            binding.cropImageView.rotateImage(-90)
            rotationDegrees -= 90
        }

        binding.imgReset.setSafeOnClickListener {
            // Flips are not counted, so reset leaves any flip in place.
            binding.cropImageView.rotateImage(-rotationDegrees)
            rotationDegrees = 0
        }

    }

    /** The image is set as a bitmap in loadImage, never through setImageUriAsync. */
    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {}

    /** The done button's crop goes to the import state the activity shares. */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // Replaces any earlier crop, and nothing navigates away here, so the screen stays open
        // after done.
        importViewModel.croppedImage.value = result.bitmap
    }


}
