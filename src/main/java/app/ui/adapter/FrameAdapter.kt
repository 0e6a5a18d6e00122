/*
 * Drives one of two lists, chosen by the constructor's viewType. With 0, each item is a Background
 * drawn as a titled row that holds its own path list. Otherwise each item is a Frame, or null for
 * the add tile, drawn as a thumbnail with its index. Selection is kept in selectedPosition and,
 * for backgrounds, in selectedPath; binds read both, and PathSelectAction updates them when a path
 * in a row's inner SelectionAdapter is tapped, then redraws every row. For frames, insertFrame,
 * removeFrame and setFrameImage change frames and use the RecyclerView notify calls before moving
 * the mark with selectPosition. The shared boundPositions field is a list of bound row positions
 * in background mode and a lazily made pattern bitmap in frame mode.
 */
package app.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norribex.flipartify.databinding.FrameItemBinding
import com.norribex.flipartify.databinding.FrameListBinding
import decoration.addItemSpacing
import extension.setOnSingleClickListener
import com.norribex.flipartify.data.model.Background
import com.norribex.flipartify.data.model.Frame

class FrameAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds Background items when viewType is 0 and Frame? items otherwise; a null entry is drawn
     * as the add tile, with no index and no selection mark. Callers fill this list directly, and
     * the adapter itself changes it only in insertFrame and removeFrame.
     */
    val frames: ArrayList<Any?> = arrayListOf()

    // Background list: positions whose recycler already got its spacing; frame list: cached pattern bitmap
    var boundPositions: Any? = null

    /**
     * Adapter position of the highlighted item; in background mode, every row other than this one
     * clears its inner selection when bound.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Receives the Background whose row held the tapped path, and the path itself;
     * PathSelectAction calls it before the outer list is redrawn.
     */
    var selectionListener: ((Background, String) -> Unit)? = null

    // Background list: the selected path, "" when none
    var selectedPath: Any

    // Frame strip: the trailing "+" tile and a frame tile were tapped
    var onAddClick: () -> Unit = {}
    var onFrameClick: ((Frame?, Int) -> Unit)? = null

    init {
        // viewType 1 leaves boundPositions null so the first frame bind can store the pattern
        // bitmap there; every other viewType starts it as the list of Int that the background bind
        // appends to.
        when (viewType) {
            1 -> {
                selectedPath = ""
            }
            else -> {
                boundPositions = arrayListOf<Int>()
                selectedPath = ""
            }
        }
    }

    /**
     * Both modes count raw entries, so a trailing null add tile counts as one item.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                frames.size
            }
            else -> {
                frames.size
            }
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout comes from the adapter's own viewType, not the viewType parameter, so all
        // rows of one adapter share one layout.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558519, parent, false)
                // id follows the child being looked up, so the exception below names the first
                // required child that the inflated layout lacks.
                var id = 2131362726
                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131362726)
                if (recycler != null) {
                    id = 2131362947
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362947)
                    if (title != null) {
                        val layout = view as ConstraintLayout
                        return BackgroundRowHolder(
                            this,
                            FrameListBinding.bind(layout)
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558522, parent, false)
                var id = 2131362304
                val imgSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362304)
                if (imgSelected != null) {
                    id = 2131362312
                    val frameImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362312)
                    if (frameImage != null) {
                        id = 2131362928
                        val indexText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362928)
                        if (indexText != null) {
                            val layout = view as ConstraintLayout
                            return BindingViewHolder2(
                                this,
                                FrameItemBinding.bind(layout)
                            )
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = holder as BackgroundRowHolder
                val obj = frames[position] as Background
                val binding = holder.binding
                (binding.title as AppCompatTextView).text = obj.topic
                // The row's paths are copied into the inner adapter's own list in place with clear
                // and addAll, so the SelectionAdapter keeps reading the same list instance, and
                // then it is redrawn.
                val pathList = obj.pathList
                val inner = holder.innerAdapter
                (inner.data as ArrayList<String>).apply {
                    clear()
                    addAll(pathList)
                }
                inner.notifyDataSetChanged()
                (binding.recycler as RecyclerView).apply {
                    setAdapter(inner)
                    // Spacing is added once to each row's own list, which keeps it when the row is
                    // recycled to another position; the positions bound are still recorded.
                    if (itemDecorationCount == 0) {
                        addItemSpacing(
                            this.context.resources.getDimensionPixelOffset(2131166543),
                            this.context.resources.getDimensionPixelOffset(2131166098)
                        )
                        (holder.parentAdapter.boundPositions as ArrayList<Int>).add(position)
                    }
                }

                // Only the selected row keeps its inner highlight; every other row drops it to -1,
                // so a path chosen under one topic is not marked under another.
                if (holder.parentAdapter.selectedPosition != position) {
                    inner.selectedPosition = -1
                    inner.notifyDataSetChanged()

                }
                // A non-empty selectedPath overrides that. indexOf gives the path's place in this
                // row, or -1 when the row lacks it, which clears the mark. Example: a path third
                // in this row's list gives index 2, while rows without it get -1.
                if ((holder.parentAdapter.selectedPath as String).isNotEmpty()) {
                    val path = holder.parentAdapter.selectedPath as String
                    val index = obj.pathList.indexOf(path)
                    // The old inner position is redrawn before selectedPosition moves and the new
                    // one after, so both items rebind with the right mark.
                    inner.notifyItemChanged(inner.selectedPosition)
                    inner.selectedPosition = index
                    inner.notifyItemChanged(index)
                }

                // The action is set again on every bind, so a tap reports the Background and
                // position this holder currently shows.
                inner.onItemClick = PathSelectAction(
                    inner,
                    holder.parentAdapter,
                    obj,
                    position
                )
            }
            else -> {
                val holder = holder as BindingViewHolder2
                val model = frames[position] as Frame?
                    val binding = holder.binding
                    val frameImage = binding.image as AppCompatImageView
                    // Image and background are cleared first, so a recycled holder never keeps the
                    // previous frame's picture or pattern.
                    frameImage.apply {
                        setImageResource(
                            android.R.color.transparent
                        )
                        setBackgroundColor(0)
                    }
                    val imgSelected: View = binding.imgSelected as AppCompatImageView
                    val indexText = binding.indexText as AppCompatTextView

                    // Add tile: a centred icon with no index text and no selection mark.
                    if (model == null) {
                        indexText.visibility = View.GONE
                        frameImage.apply {
                            setImageResource(2131231157)
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                        }
                        imgSelected.visibility = View.GONE
                    } else {

                        // The pattern bitmap is built once per adapter from the drawable and
                        // shared by all frame tiles. If the drawable can't be loaded, the field
                        // stays null and the next bind tries again.
                        if ((holder.adapter.boundPositions as Bitmap?) == null) {
                            val drawable =
                                ContextCompat.getDrawable(frameImage.context, 2131231016)
                            holder.adapter.boundPositions = drawable?.toBitmap()
                        }

                        (holder.adapter.boundPositions as Bitmap?)?.also { bitmap ->
                            frameImage.background =
                                BitmapDrawable(frameImage.resources, bitmap)
                        }

                        // The pattern sits in the view background, behind this bitmap, so it shows
                        // through any transparent pixels; a Frame with no image shows only the
                        // pattern.
                        model.image?.also { bitmap ->
                            frameImage.setImageBitmap(bitmap)
                        }

                        // Clips both the pattern and the picture to the view's outline.
                        frameImage.clipToOutline = true

                        frameImage.apply {
                            indexText.visibility = View.VISIBLE
                            indexText.text = model.index.toString()
                            // Only the tile at selectedPosition gets a background behind its index
                            // text.
                            if (position == holder.adapter.selectedPosition) {
                                indexText.setBackgroundResource(2131231022)
                                indexText.setTextColor(ContextCompat.getColor(indexText.context, 2131099713))
                            } else {
                                indexText.setTextColor(ContextCompat.getColor(indexText.context, 2131099713))
                                indexText.setBackgroundResource(android.R.color.transparent)
                            }
                        }
                        // The click handler set below captures position at bind time, so later
                        // rows must be rebound after an insert or removal; removeFrame's range
                        // notify does this.
                        imgSelected.visibility =
                            if (position != holder.adapter.selectedPosition) View.GONE else View.VISIBLE
                    }

                (binding.root as ConstraintLayout).setOnSingleClickListener(
                    ItemClickHandler2(position, model, holder.adapter, 0)
                )
            }
        }
    }

    /**
     * The old selection is redrawn, then the new one, so only the new tile shows the mark; before
     * the first call the old value is NO_POSITION.
     */
    fun selectPosition(position: Int) {
        Log.d("FrameAdapter", "setPositionClick: $position")
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Inserts a copy of frame and selects it. Without byUser it goes at lastIndex, in front of the
     * last entry such as the trailing add tile; with byUser it is appended at size. Example: for
     * frames [F1, F2, null] with byUser false, index is 2 and frame.index is 0, so the number is
     * F2's 2 + 1 = 3, which gives [F1, F2, F3, null] with position 2 selected.
     */
    fun insertFrame(frame: Frame, byUser: Boolean) {
        try {
            var index = if (byUser) frames.size else frames.lastIndex
            // A non-zero index is kept. Zero means numbering after the second-to-last entry; if
            // that entry is null or absent, frames.size - 1 is used, read before the add.
            val i = if (frame.index != 0) {
                frame.index
            } else {
                (frames.getOrNull(frames.size-2) as Frame?)?.index?.plus(1)
            }
            frames.add(index, Frame(i?:(frames.size-1),frame.image))
            notifyItemInserted(index)
            selectPosition(index)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Every later Frame is renumbered down by one before the removal, which keeps the numbers
     * contiguous; then the list is rebound from index on, so the captured click positions match.
     * Indexes at or past size are ignored.
     */
    fun removeFrame(index: Int) {
        if (index < frames.size) {
            for (i in index + 1 until frames.size) {
                (frames[i] as Frame?)?.index?.minus(1)?.let { (frames[i] as Frame?)?.index = it }
            }
            frames.removeAt(index)
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, frames.size)
            // Selects 0 when only one entry and the trailing null remain; otherwise keeps the same
            // position, clamped to the new lastIndex. Example: removing 1 from [F1, F2, F3, null]
            // renumbers F3 to 2, leaves [F1, F3, null] and selects 1.
            if (frames.last() == null && frames.size==2) {
                selectPosition(0)
            } else {
                selectPosition( if (index >= frames.size) frames.lastIndex else index )
            }
        }
    }

    /**
     * Replaces the bitmap of the Frame at index; an out-of-range index or a null entry changes
     * nothing, but the index is still notified.
     */
    fun setFrameImage(bitmap: Bitmap, index: Int,) {
        (frames.getOrNull(index) as Frame?)?.image = bitmap
        notifyItemChanged(index)
    }


}
