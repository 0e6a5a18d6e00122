/*
 * Runs a bottom-sheet color picker whose list starts with an empty add slot followed by saved
 * colors. onCreateView binds the layout, and onViewCreated wires the picker, its sliders and the
 * list from the arguments COLOR_LIST, COLOR_PICKER and IS_INIT. The adapter's onSelect either
 * stores the current envelope as a new entry at index 1 or restores a saved entry's sliders and
 * label. selectedColor is the shared state: the arguments seed it, selecting or adding updates it,
 * and onDismiss reports it.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.databinding.DialogColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skydoves.colorpickerview.AlphaTileView
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorHsvPalette
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.flag.BubbleFlag
import com.skydoves.colorpickerview.flag.FlagMode
import com.skydoves.colorpickerview.flag.FlagView
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager
import com.skydoves.colorpickerview.sliders.AlphaSlideBar
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import decoration.addItemSpacing
import extension.setOnSingleClickListener
import app.ui.adapter.ToolPickerAdapter

/**
 * Color picker sheet. The chosen color is reported through dismissCallback on every dismiss, and
 * through selectCallback only when the current color is added to the list (the caller saves it).
 */
class ColorPickerDialog : BottomSheetDialogFragment() {
    /**
     * Nulled in onDestroyView, so it is only set from onCreateView until the view is destroyed.
     */
    var binding: DialogColorPickerBinding? = null
    /**
     * Only read by the add action; no code here assigns it, so until it is set elsewhere, tapping
     * the add slot does nothing.
     */
    var colorEnvelope: ColorEnvelope? = null
    /**
     * Tells togglePalette which palette to apply next; it starts false, so the first tab tap
     * applies the wheel drawable.
     */
    private var useBitmapPalette: Boolean = false
    /**
     * Set after show has handed the sheet to the manager and cleared in onDismiss; it blocks
     * repeat show calls and gates the color listener in onViewCreated.
     */
    var shown: Boolean = false
    val adapter = ToolPickerAdapter(0)
    /**
     * Index 0 always holds null, the add slot, and the colors from the arguments follow from index
     * 1.
     */
    private val colors = mutableListOf<ColorPicker?>()
    /**
     * Hex string in the #AARRGGBB form the default uses; onDismiss reports it whether or not
     * anything was added.
     */
    var selectedColor = "#FF000000"
    var dismissCallback: (ColorPicker) -> Unit = {}
    var selectCallback: (ColorPicker) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the view is returned detached for the fragment to
        // place.
        val view = inflater.inflate(2131558475, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131361946
        val alphaSlideBar = ViewBindings.findChildViewById<View>(view, 2131361946) as AlphaSlideBar?
        if (alphaSlideBar != null) {
            missingId = 2131361947
            val alphaTileView = ViewBindings.findChildViewById<View>(view, 2131361947) as AlphaTileView?
            if (alphaTileView != null) {
                missingId = 2131362007
                val brightnessSlideBar = ViewBindings.findChildViewById<View>(view, 2131362007) as BrightnessSlideBar?
                if (brightnessSlideBar != null) {
                    missingId = 2131362064
                    val colorPickerView = ViewBindings.findChildViewById<View>(view, 2131362064) as ColorPickerView?
                    if (colorPickerView != null) {
                        missingId = 2131362276
                        val imgClose = ViewBindings.findChildViewById<View>(view, 2131362276) as AppCompatImageView?
                        if (imgClose != null) {
                            missingId = 2131362362
                            if ((ViewBindings.findChildViewById<View>(view, 2131362362) as ConstraintLayout?) != null) {
                                missingId = 2131362728
                                val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362728) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = 2131362848
                                    val tabCircle = ViewBindings.findChildViewById<View>(view, 2131362848) as AppCompatTextView?
                                    if (tabCircle != null) {
                                        missingId = 2131362852
                                        val tabRectangle =
                                            ViewBindings.findChildViewById<View>(view, 2131362852) as AppCompatTextView?
                                        if (tabRectangle != null) {
                                            missingId = 2131362879
                                            val colorText =
                                                ViewBindings.findChildViewById<View>(view, 2131362879) as AppCompatTextView?
                                            if (colorText != null) {
                                                missingId = 2131362947
                                                if ((ViewBindings.findChildViewById<View>(view, 2131362947) as AppCompatTextView?) != null) {
                                                    val root = view as LinearLayoutCompat
                                                    binding = DialogColorPickerBinding.bind(root)
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name so the
        // error names the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The callback runs before super.onDismiss and reports selectedColor, so closing without
     * adding still returns the color the sheet opened with or last selected.
     */
    override fun onDismiss(dialog: DialogInterface) {
        shown = false
        dismissCallback.invoke(ColorPicker(color = selectedColor))
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { viewBinding ->
            val colorPickerView = viewBinding.colorPickerView as ColorPickerView
            val flagView: FlagView = BubbleFlag(colorPickerView.context)
            flagView.setFlagMode(FlagMode.FADE)
            colorPickerView.setFlagView(flagView)

            val alphaSlideBar = binding!!.alphaSlideBar as AlphaSlideBar
            // The slider and picker are linked both ways before notifyColor, so the slider draws
            // with the picker's color; the picker's preference name is copied if it has one.
            colorPickerView.attachAlphaSlider(alphaSlideBar)

            val brightnessSlideBar = binding!!.brightnessSlideBar as BrightnessSlideBar
            colorPickerView.attachBrightnessSlider(brightnessSlideBar)

            try {
                // When IS_INIT is true, the preference manager's saved data is cleared; a missing
                // or false flag keeps it.
                if (arguments?.getBoolean("IS_INIT") == true) {
                    ColorPickerPreferenceManager.getInstance(colorPickerView.context).clearSavedAllData()
                }
            } catch (e: NullPointerException) {
                Log.e("ColorPickerDialog", e.message, e)
            }

            colorPickerView.setLifecycleOwner(viewLifecycleOwner)
        }

        // The list is rebuilt on each view creation: the null add slot first, then the COLOR_LIST
        // entries.
        colors.clear()
        colors.add(null)
        try {
            val args = arguments
            val collection: Collection<ColorPicker?> = if (args != null) {
                // From API 33 the typed BundleCompat lookup is used; older releases read the array
                // untyped and treat a ClassCastException as no list.
                val parcelables: Array<Parcelable>? = if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getParcelableArray(args, "COLOR_LIST", ColorPicker::class.java) as Array<Parcelable>?
                } else {
                    try {
                        args.getParcelableArray("COLOR_LIST")
                    } catch (e: ClassCastException) {
                        null
                    }
                }
                // Each element is cast to ColorPicker; a foreign element throws ClassCastException
                // before addAll, so colors keeps only the add slot, [null].
                parcelables?.map { it as ColorPicker } ?: emptyList()
            } else {
                emptyList()
            }
            colors.addAll(collection)
        } catch (e: ClassCastException) {
            Log.e("ColorPickerDialog", e.message, e)
        }
        // The adapter's items receive the same entries as colors, and later inserts into items
        // leave colors unchanged.
        adapter.apply {
            items.clear()
            items.addAll(colors)
            notifyDataSetChanged()
        }
        // Falls back to opaque black when COLOR_PICKER is absent; the label and tile show this
        // value first.
        selectedColor = arguments?.getString("COLOR_PICKER") ?: "#FF000000"
        binding!!.apply {
            (colorText as AppCompatTextView).text = selectedColor
            (alphaTileView as AlphaTileView).setPaintColor(Color.parseColor(selectedColor))
        }
        // Selects the first entry whose color equals selectedColor, and the null slot never
        // matches. With [null, #FFFF0000, #FF00FF00] and #FF00FF00, the old selection is redrawn
        // and index 2 becomes selected; with no match, the selection stays as it was.
        for (index in colors.indices) {
            if (colors[index]?.color == selectedColor) {
                adapter.notifyItemChanged(adapter.selectedIndex)
                adapter.selectedIndex = index
                adapter.notifyItemChanged(index)
                break
            }
        }

        // The label and tile are then overwritten with the picker view's own current envelope, so
        // the shown values come from the picker rather than the argument.
        binding!!.apply {
            val pickerView = colorPickerView as ColorPickerView
            Log.d("ColorPickerDialog", "colorPickerView.colorEnvelope.hexCode = ${pickerView.colorEnvelope.hexCode}")
            (colorText as AppCompatTextView).text = pickerView.colorEnvelope.hexCode
            (alphaTileView as AlphaTileView).setPaintColor(pickerView.colorEnvelope.color)
        }
        val recyclerView = binding!!.recyclerView as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.addItemSpacing(
            recyclerView.resources.getDimensionPixelSize(R.dimen.space),
            recyclerView.resources.getDimensionPixelSize(R.dimen.space)
        )

        // A null item means the add slot was tapped; any other item is a saved color to apply.
        adapter.onSelect = { selected ->
            val item = selected as ColorPicker?
            if (item == null) {
                // The envelope's hex gets a # prefix, and the slider positions are stored with it
                // so choosing the entry later can restore them.
                colorEnvelope?.let { envelope ->
                    val hexCode = "#" + envelope.hexCode
                    // When the picker has no slider of its own, the bar's own position is used
                    // instead.
                    val alph = (binding!!.colorPickerView as ColorPickerView).alphaSlideBar?.selectedX
                        ?: (binding!!.alphaSlideBar as AlphaSlideBar).selectedX
                    val bright = (binding!!.colorPickerView as ColorPickerView).brightnessSlider?.selectedX
                        ?: (binding!!.brightnessSlideBar as BrightnessSlideBar).selectedX

                    val color = ColorPicker(color = hexCode, alpha = alph, brightness = bright)
                    // The new color goes in at index 1, right after the add slot, and becomes the
                    // selection after the old selection is redrawn. For example, items [null, A]
                    // become [null, new, A] with selectedIndex 1.
                    adapter.apply {
                        items.add(1, color)
                        notifyItemChanged(selectedIndex)
                        selectedIndex = 1
                        notifyItemChanged(1)
                        notifyItemInserted(1)
                        notifyItemRangeChanged(1, items.size)
                    }
                    // The caller receives the new entry to save, then selectedColor takes the same
                    // hex for onDismiss.
                    selectCallback.invoke(color)
                    selectedColor = "#" + envelope.hexCode
                }
            } else {
                // Only the sliders, label and tile are updated from the stored entry; the picker's
                // palette selector is not moved.
                binding!!.apply {
                    (alphaSlideBar as AlphaSlideBar).updateSelectorX(item.alpha)
                    (brightnessSlideBar as BrightnessSlideBar).updateSelectorX(item.brightness)
                    (colorText as AppCompatTextView).text = item.color
                    (alphaTileView as AlphaTileView).setPaintColor(Color.parseColor(item.color))
                    selectedColor = item.color
                }
            }
        }

        // Close dismisses through onDismiss; both tabs call the same toggle, so either one
        // alternates the palette.
        binding?.apply {
            imgClose.setOnSingleClickListener { dismiss() }
            tabCircle.setOnSingleClickListener { togglePalette() }
            tabRectangle.setOnSingleClickListener { togglePalette() }
        }
        val currentBinding = binding
        // The color listener is attached only when shown is true; a fragment the system recreates
        // starts with false because the field is not saved, so it gets no listener.
        if (currentBinding != null && shown) {
            (currentBinding.colorPickerView as ColorPickerView).setColorListener(ColorChangeListener(this))
        }

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * With useBitmapPalette false the wheel drawable is set; with it true, an HSV palette built on
     * a blank ARGB_8888 bitmap sized to the picker view is set; the flag flips after each call.
     * Dragging the sheet is also enabled.
     */
    fun togglePalette() {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = true

        (binding!!.colorPickerView as ColorPickerView).apply {
            if (useBitmapPalette) {
                setPaletteDrawable(
                    ColorHsvPalette(resources, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
                )
            } else {
                setPaletteDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wheel_palette)!!)
            }
        }
        useBitmapPalette = !useBitmapPalette
    }

    /**
     * A second show while shown is true returns early, so the sheet is not added twice; shown is
     * set only after super.show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (shown) return
        super.show(manager, tag)
        shown = true
    }
}
