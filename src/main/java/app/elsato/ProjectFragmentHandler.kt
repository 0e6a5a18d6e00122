/*
 * Each instance performs one action on its ProjectFragment, chosen by the kind it was built with;
 * kinds 0 to 10 have their own branch, and every other value opens the camera. Several kinds share
 * fragment state: kinds 6 and 7 write fragment.format, which kind 1 later passes to
 * CreateCanvasCoroutine. Kind 2 writes fragment.backgroundColor, which kind 9 hands back to the
 * colour picker as its starting colour. The default branch writes fragment.imageUri before
 * starting the camera. Canvas creation, background saving and colour inserts run in the view
 * model's scope on the IO dispatcher, off the main thread.
 */
package app.elsato

import android.content.ActivityNotFoundException
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.ads.AdConfig
import app.dialog.ColorPickerDialog
import app.editor.ApplyBackgroundCoroutine
import app.editor.CreateCanvasCoroutine
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.ui.fragment.ProjectFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar

// Click and color picker callbacks of ProjectFragment, selected by kind
class ProjectFragmentHandler(
    private val fragment: ProjectFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * The kind is fixed at construction. v is read only by kinds 2 and 3, which need a
     * ColorPicker (the colour the picker closed with, and a colour added to the saved ones), so
     * any other argument there throws ClassCastException.
     */
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> fragment.createProject()
            1 -> {
                val viewModel = fragment.viewModel
                val fragmentBinding = fragment.binding!!
                // An empty name field is replaced by the current epoch time in milliseconds
                // written as decimal text.
                val name =
                    if (fragmentBinding.editName.text?.isEmpty() == true) System.currentTimeMillis()
                        .toString() else fragmentBinding.editName.text.toString()
                val format = fragment.format
                // countText (the frames per second) must hold a plain integer, because toInt throws
                // NumberFormatException on empty or non-numeric text.
                val fps = fragmentBinding.countText.text.toString().toInt()
                // The IO launch returns at once, so the analytics event below is logged before the
                // canvas exists, and whether or not creation succeeds.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    CreateCanvasCoroutine(viewModel, name, format, fps).invoke()
                }
                fragment.analytics.logEvent("pj_create_done", null)
            }
            2 -> {
                val pick = v as ColorPicker
                // The colour is kept as the picker's colour string. Color.parseColor below throws
                // IllegalArgumentException if that string is not a colour it can parse.
                fragment.backgroundColor = pick.color
                val fragmentBinding = fragment.binding!!
                val context = fragmentBinding.coverImage.context
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_background)
                drawable?.toBitmapOrNull()?.let { bitmap ->
                    val paint = Paint().apply {
                        this.colorFilter =
                            PorterDuffColorFilter(
                                Color.parseColor(pick.color),
                                PorterDuff.Mode.SRC_IN
                            )
                    }
                    // The bitmap is drawn onto itself through an SRC_IN colour filter, so every
                    // non-transparent pixel of the icon takes the picked colour while its alpha is
                    // kept.
                    Canvas(bitmap).drawBitmap(bitmap, 0f, 0f, paint)
                    fragment.formatViewModel.applyBitmap(bitmap)
                }
            }
            3 -> {
                val pick = v as ColorPicker
                val viewModel = fragment.viewModel
                // The added colour is saved, so the picker lists it the next time it opens.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The insert runs on the IO dispatcher, so the database write never blocks the
                    // main thread.
                    viewModel.repository.database.colorPickerDao().insert(pick)
                }
            }
            4 -> {
                val fragmentBinding = fragment.binding!!
                AdConfig.showNativeAd(
                    fragment,
                    "native_project2",
                    fragmentBinding.nativeView,
                    AdConfig.defaultNativeOptions()
                )
            }
            5 -> {
                val fragmentBinding = fragment.binding!!
                val layoutOutputSelect = fragmentBinding.layoutOutputSelect
                // GONE becomes VISIBLE, and any other state, including INVISIBLE, becomes GONE, so
                // repeated clicks open and close the output-format panel.
                layoutOutputSelect.visibility =
                    if (layoutOutputSelect.visibility == View.GONE) View.VISIBLE else View.GONE
                // The new visibility is read back so that the arrow points up (180 degrees) while
                // the panel is open and down (0) while it is closed.
                if (layoutOutputSelect.visibility == View.GONE) {
                    fragmentBinding.expandIcon.rotation = 0f
                } else {
                    fragmentBinding.expandIcon.rotation = 180f
                }
            }
            6 -> {
                val fragmentBinding = fragment.binding!!
                val layoutOutputSelect = fragmentBinding.layoutOutputSelect
                layoutOutputSelect.visibility = View.GONE
                fragmentBinding.expandIcon.rotation = 0f
                // The label shown comes from resources, but format stores the fixed token "GIF";
                // kind 7 does the same with "MP4". Kind 1 reads only that token.
                val formatString = fragment.getString(R.string.gif)
                fragmentBinding.tvFormat.text = formatString
                fragment.format = "GIF"
            }
            7 -> {
                val fragmentBinding = fragment.binding!!
                val layoutOutputSelect = fragmentBinding.layoutOutputSelect
                layoutOutputSelect.visibility = View.GONE
                fragmentBinding.expandIcon.rotation = 0f
                val formatString = fragment.getString(R.string.video)
                fragmentBinding.tvFormat.text = formatString
                fragment.format = "MP4"
            }
            8 -> {
                val fragmentViewModel = fragment.viewModel
                fragmentViewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Saves fragment.background under fragment.projectName, with the values read
                    // when this kind runs.
                    ApplyBackgroundCoroutine(
                        fragmentViewModel,
                        fragment.background,
                        fragment.projectName
                    ).invoke()
                }
            }
            9 -> {
                // Null is passed before the picker opens; kind 2 later passes the tinted icon once
                // a colour is chosen.
                fragment.formatViewModel.applyBitmap(null)
                val dialog = ColorPickerDialog().apply {
                    arguments =
                        bundleOf("COLOR_PICKER" to fragment.backgroundColor, "COLOR_LIST" to fragment.selectedItems.filterIsInstance<ColorPicker>().toTypedArray(), "IS_INIT" to true)
                }
                if (!dialog.shown) {
                    dialog.show(fragment.childFragmentManager, "ColorPickerDialog")
                }
                // The dialog reuses this class for its callbacks: kind 2 applies the chosen colour
                // and kind 3 saves a colour added in the picker.
                dialog.dismissCallback =
                    ProjectFragmentHandler(fragment, 2)
                dialog.selectCallback =
                    ProjectFragmentHandler(fragment, 3)
            }
            10 -> {
                fragment.imagePickerLauncher.launch("image/*")
            }
            else -> {
                // Reached for any kind outside 0 to 10.
                try {
                    // If the fragment is not attached to a context, nothing happens.
                    val context = fragment.context ?: return
                    val directory = File(context.filesDir, "camera_images")
                    if (!directory.exists()) directory.mkdirs()
                    // Only a path is built here, under the app's private camera_images folder and
                    // named by the epoch milliseconds. The camera app writes the picture through
                    // the content Uri.
                    val file = File(directory, "${Calendar.getInstance().timeInMillis}.png")
                    // The authority must match a FileProvider declared as the package name
                    // followed by ".fileprovider".
                    val authority = "${context.applicationContext.packageName}.fileprovider"
                    val uri = FileProvider.getUriForFile(context, authority, file)
                    // imageUri must be set before launch, because the camera result callback reads
                    // it when the capture result arrives.
                    fragment.imageUri = uri
                    fragment.cameraLauncher.launch(uri)
                } catch (e: ActivityNotFoundException) {
                    // A missing camera app and a denied permission are both only logged, so the
                    // user sees no result.
                    Log.e("ProjectFragment", "openCamera: $e")
                } catch (e: SecurityException) {
                    Log.e("ProjectFragment", "openCamera: $e")
                }
            }
        }
    }
}
