package app.dialog

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import app.base.BaseBindingDialogFragment
import app.flow.PurchaseViewModel
import app.util.ScreenUtils
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.CropImageBinding
import extension.setOnSingleClickListener as setClickAction
import java.io.FileNotFoundException

/**
 * Dialog for image cropping functionality
 */
class CropImageDialog : BaseBindingDialogFragment<CropImageBinding>(), CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener {

    val purchaseViewModel = activityViewModels<PurchaseViewModel>()

    var bitmap: Bitmap? = null

    var rotation = 0

    /**
     * Gets the cropped bitmap (null if the crop failed). Defaults to a no-op, so calling it before
     * a caller assigns one does nothing.
     */
    var callback: (Bitmap?) -> Unit = {}

    /**
     * Creates binding for this dialog
     *
     * @param layoutInflater for inflating view binding
     * @param container view group that is the parent of the generated hierarchy
     *
     * @return binded view
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        CropImageBinding.inflate(layoutInflater, container, false)

    /**
     * Setup views. Set view configuration
     */
    override fun setupViews() {
        // Christmas UI flag from Firebase Remote Config picks the button background: red when
        // true, blue when false.
        with(binding!!) {
            frameBanner.visibility = View.GONE
            btnDone.background = ContextCompat.getDrawable(
                btnDone.context,
                when (FirebaseRemoteManager.getBoolean("UI_christmas_on_off")) {
                    false -> R.drawable.button_blue
                    true -> R.drawable.button_red
                }
            )
        }
        setDialogSize(100, 100)
    }

    /**
     * Setup dialog's listeners
     */
    override fun setupListeners() {
        with(binding!!) {
            // Indexes 0 to 4 are shared with the rotate and reset buttons below; each button needs
            // a distinct index for the listener to tell them apart.
            imgBack.setClickAction(CropDialogAction(this@CropImageDialog, 0))
            btnDone.setClickAction(CropDialogAction(this@CropImageDialog, 1))
            cropImageView.apply {
                // This dialog receives both the image-load result and the crop result.
                setOnSetImageUriCompleteListener(this@CropImageDialog)
                setOnCropImageCompleteListener(this@CropImageDialog)
            }
            // The flip listeners get the binding, not the dialog; 0 is horizontal, 1 is vertical.
            imgFlipHorizontally.setClickAction(FlipAction(this, 0))
            imgFlipVertically.setClickAction(FlipAction(this, 1))
            imgTurnRight.setClickAction(CropDialogAction(this@CropImageDialog, 2))
            imgTurnLeft.setClickAction(CropDialogAction(this@CropImageDialog, 3))
            imgReset.setClickAction(CropDialogAction(this@CropImageDialog, 4))
        }
    }

    /**
     * Setup dialog's data
     */
    override fun setupData() {
        with(binding!!) {
            // The finally block applies crop options whether the URI is absent, loads, or throws.
            try {
                // Without a "URI" argument no image is requested.
                arguments?.getString("URI")?.let {
                    try {
                        Uri.parse(it)?.let { uri ->
                            // Load the image scaled to the screen size
                            val size = ScreenUtils.screenWidth(cropImageView.context)
                            // The load runs asynchronously and delivers into CropImageTarget. Only
                            // exceptions thrown while starting the request reach the catches
                            // below.
                            Glide.with(this@CropImageDialog)
                                .asBitmap()
                                .override(size, size)
                                .load(uri)
                                .into(CropImageTarget(this@CropImageDialog, cropImageView))
                        }
                    } catch (e: IllegalStateException) {
                        Log.e("CropImageDialog", e.message.toString())
                        // Shows the default corrupted-image drawable instead of the requested
                        // image.
                        ContextCompat.getDrawable(
                            cropImageView.context,
                            R.drawable.image_corrupted_default
                        )?.toBitmap().also {
                            cropImageView.setImageBitmap(it)
                        }
                    } catch (e: FileNotFoundException) {
                        ContextCompat.getDrawable(
                            cropImageView.context,
                            R.drawable.image_corrupted_default
                        )?.toBitmap().also {
                            cropImageView.setImageBitmap(it)
                        }
                    }
                }
            } finally {
                // Set crop options based on ratio: "1:1" fixes a square crop window
                if (arguments?.getString("RATIO") == "1:1") {
                    cropImageView.setImageCropOptions(CropImageOptions(fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1))
                } else {
                    cropImageView.setImageCropOptions(CropImageOptions())
                }
            }
        }
    }

    /**
     * Translucent dialog theme.
     */
    override fun getTheme(): Int = R.style.CustomDialogStyle_Translucent

    /**
     * Images come in through Glide and setImageBitmap, never setImageUriAsync, so there is nothing
     * to do here.
     */
    override fun onSetImageUriComplete(view: CropImageView, uri: android.net.Uri, error: Exception?) {}

    /**
     * The result of the done button's asynchronous crop goes to the caller.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        callback(result.bitmap)
    }
}
