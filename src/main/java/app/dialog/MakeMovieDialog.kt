/*
 * A bottom sheet that cannot be cancelled and that fills its name, fps, format and frame count
 * from its arguments. While its view exists, it also feeds the activity's art flow to
 * collectViewState. The binding lives from onCreateView to onDestroyView, and onViewCreated
 * depends on it through !!. Taps go to DialogClickHandler with kinds 0 to 4 and are tracked
 * through PurchaseViewModel. show and onDismiss keep isShowing in step, so the sheet is not shown
 * twice at once.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdConfig
import app.flow.PurchaseViewModel
import app.editor.TemplateViewModel2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.MakeMovieBinding
import extension.setOnSingleClickListener as onClick
import kotlinx.coroutines.launch

/**
 * Collects project name, fps and output format, then runs the controller (the export, which
 * closes the dialog) and the save callback. The back icon closes it; the format row opens the
 * GIF / MP4 list (DialogClickHandler).
 */
class MakeMovieDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView only after every view lookup passes, and cleared in onDestroyView.
     */
    var binding: MakeMovieBinding? = null
    /**
     * Internal so that the collectViewState extension in this package can read its art flow.
     */
    internal val activityViewModel: TemplateViewModel2 by activityViewModels()
    /**
     * Used here only to track events.
     */
    private val viewModel: PurchaseViewModel by activityViewModels()
    /**
     * Filled from PROJECT_NAME, and empty when that argument is missing.
     */
    var projectName = ""
    /**
     * Read by the preview loop (EventCollector kind 7) for the frame time, 1000 / fps ms.
     */
    var fps = 1
    /**
     * Replaced by PROJECT_FORMAT on view creation, then shown in tvFormat.
     */
    var format = "GIF"
    /**
     * Only shown in tvFrames; nothing in this dialog changes it.
     */
    private var frames = 1
    /**
     * Gets (name, fps, format) when Create is tapped: the export (SaveProjectCallback).
     */
    var controller: ((String, Int, String) -> Unit)? = null

    /**
     * Run by the back icon; closes the dialog unless a caller sets another action.
     */
    var onCloseAction: () -> Unit = { dismiss() }


    override fun getTheme(): Int = R.style.TransparentDialog
    /**
     * Tracks the view event on attach, before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.trackEvent("preview_make_movie_view", null)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each time the sheet is shown, its window is set to full width and to content height.
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener {
                requireDialog().window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated unattached so that the view can be returned to the fragment.
        val view = inflater.inflate(R.layout.make_movie, container, false)
        // Every view of the layout must exist; the first missing id is reported
        var missingId = R.id.btn_create
        // A failed lookup leaves run with missingId on that id. Views checked without a name are
        // only required to exist and are not kept.
        run {
            val btnCreate = view.findViewById<AppCompatButton>(missingId) ?: return@run
            missingId = R.id.edit_name
            val editName = view.findViewById<AppCompatEditText>(missingId) ?: return@run
            missingId = R.id.fps_picker
            val fpsPicker = view.findViewById<NumberPicker>(missingId) ?: return@run
            missingId = R.id.img_arrow_fps
            view.findViewById<AppCompatImageView>(missingId) ?: return@run
            missingId = R.id.img_arrow_frames
            view.findViewById<AppCompatImageView>(missingId) ?: return@run
            missingId = R.id.img_back
            val imgBack = view.findViewById<AppCompatImageView>(missingId) ?: return@run
            missingId = R.id.img_format
            val imgFormat = view.findViewById<AppCompatImageView>(missingId) ?: return@run
            missingId = R.id.img_size
            view.findViewById<AppCompatImageView>(missingId) ?: return@run
            missingId = R.id.layout_format
            val layoutFormat = view.findViewById<ConstraintLayout>(missingId) ?: return@run
            missingId = R.id.layout_gif
            val layoutGif = view.findViewById<ConstraintLayout>(missingId) ?: return@run
            missingId = R.id.layout_mp4
            view.findViewById<ConstraintLayout>(missingId) ?: return@run
            missingId = R.id.layout_size
            val layoutSize = view.findViewById<ConstraintLayout>(missingId) ?: return@run
            missingId = R.id.native_view
            val nativeView = view.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.preview
            val imgPreview = view.findViewById<AppCompatImageView>(missingId) ?: return@run
            missingId = R.id.scroll_view
            view.findViewById<ScrollView>(missingId) ?: return@run
            missingId = R.id.tv_frames
            val tvFrames = view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_label_fps
            view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_label_format
            view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_format
            val tvFormat = view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_label_frames
            view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_fps_unit
            view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_gif
            val tvGif = view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_mp4
            val tvMp4 = view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_label_name
            view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_size
            val tvSize = view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_label_size
            view.findViewById<AppCompatTextView>(missingId) ?: return@run
            missingId = R.id.tv_title
            view.findViewById<AppCompatTextView>(missingId) ?: return@run
            // Reached only after all lookups pass, so binding is never set on an incomplete
            // layout.
            binding = MakeMovieBinding.bind(view as ConstraintLayout)
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any later binding!! throws until a new view is created.
        binding = null
    }

    /**
     * Set after super.show succeeds and cleared in onDismiss.
     */
    var isShowing = false

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps no longer close the sheet, so closing is left to the
        // back-icon action or to the export.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        projectName = arguments?.getString("PROJECT_NAME").orEmpty()
        arguments?.getString("PROJECT_SIZE")
        // Bundle.getInt gives 0 for a missing key, so the fallback of 1 applies only when
        // arguments itself is null; the same holds for frames.
        fps = arguments?.getInt("PROJECT_FPS_DEFAULT") ?: 1
        // getString gives null for a missing key, so GIF is used when PROJECT_FORMAT is absent.
        format = arguments?.getString("PROJECT_FORMAT") ?: "GIF"
        frames = arguments?.getInt("PROJECT_FRAMES") ?: 1
        // The collection starts once the view lifecycle reaches CREATED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    collectViewState()
                }
            }
        }
        binding!!.apply {
            editName.setText(projectName)
            // The size label and its row are hidden.
            tvSize.isVisible = false
            layoutSize.isVisible = false
            tvFormat.text = format
            tvFrames.text = frames.toString()
            // The range is set before value so that a default such as 24 is not clamped to an
            // earlier range of the picker.
            fpsPicker.apply {
                minValue = 1
                maxValue = 25
                value = fps
            }
            // The native ad for the native_movie placement loads into nativeView with the default
            // options.
            AdConfig.showNativeAd(this@MakeMovieDialog, "native_movie", nativeView, AdConfig.defaultNativeOptions())
        }
        binding?.apply {
            // Kind 0 runs onCloseAction through the handler.
            imgBack.onClick(DialogClickHandler(this@MakeMovieDialog, 0))
            // Tracks the event and opens or closes the GIF / MP4 list.
            layoutFormat.onClick {
                viewModel.trackEvent("preview_make_movie_click_change_format", null)
                DialogClickHandler(this@MakeMovieDialog, 1)(it)
            }
            // The GIF and MP4 taps update both the stored format and its label, and close the list.
            tvGif.onClick(DialogClickHandler(this@MakeMovieDialog, 2))
            tvMp4.onClick(DialogClickHandler(this@MakeMovieDialog, 3))
            // Every spin is stored, so fps is current when Create is tapped.
            fpsPicker.setOnValueChangedListener { _, _, newVal ->
                this@MakeMovieDialog.fps = newVal
            }
            btnCreate.onClick {
                viewModel.trackEvent("preview_make_movie_click_save_button", null)
                // The name is read back and the controller starts the export in this dialog's view
                // scope; the export closes the dialog once the ad is done (ElsaToExportCoroutine),
                // so dismissing here would cancel it.
                DialogClickHandler(this@MakeMovieDialog, 4)(it)
                // Runs after the handler has passed name, fps and format to the controller.
                onSaveProject()
            }
            // The field becomes focusable only after a tap, and both flags are needed for a touch
            // to give it focus.
            editName.onClick {
                viewModel.trackEvent("preview_make_movie_name_field_click", null)
                editName.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                }
            }
        }
    }



    override fun show(manager: FragmentManager, tag: String?) {
        // A second show before dismissal, such as from a double tap on whatever opens the sheet,
        // is ignored.
        if (isShowing) return
        super.show(manager, tag)
        isShowing = true
    }

    /**
     * Run by create after the controller; a no-op unless a caller sets it.
     */
    private var onSaveProject: () -> Unit = {}

    /**
     * Called with no argument, it resets the callback to a no-op.
     */
    fun setOnSaveProject(
        onSaveProject: () -> Unit = {}
        ) {
        this.onSaveProject = onSaveProject
    }
}
