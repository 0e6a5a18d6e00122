/*
 * Lists selectable options in one of three modes fixed at construction: viewType 1 shows the
 * languages from LanguageModel for a Context, 0 loads path strings into thumbnails with Glide, and
 * any other value shows the strings as text labels. data holds the Context in language mode and an
 * ArrayList of String otherwise, so every use casts it by viewType. Binding marks the item at
 * selectedPosition, and each row's tap goes to ItemClickHandler or ItemClickHandler2 together with
 * its position and this adapter. onItemClick is set by the language constructor, or from outside,
 * as FrameAdapter does with PathSelectAction.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.elsato.LanguageSelectedAction
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.norribex.flipartify.data.model.LanguageModel
import com.norribex.flipartify.databinding.ImageOptionBinding
import com.norribex.flipartify.databinding.LanguageItemBinding
import com.norribex.flipartify.databinding.TextOptionBinding
import extension.setOnSingleClickListener

class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val data: Any
    var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Typed as Function2 with star projections, so it takes either a LanguageSelectedAction or a
     * PathSelectAction; the argument types are not checked here.
     */
    var onItemClick: Function2<*, *, *>? = null

    val viewType: Int

    /**
     * Language mode: data is the Context used to build the language list, and clickListener
     * becomes onItemClick.
     */
    constructor(context: Context, clickListener: LanguageSelectedAction) : super() {
        viewType = 1
        data = context
        onItemClick = clickListener
    }

    /**
     * List mode: starts with an empty list that the owner refills in place, and onItemClick stays
     * null until the owner sets it.
     */
    constructor(type: Int) : super() {
        viewType = type
        data = arrayListOf<String>()
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            1 -> {
                // The count comes from LanguageModel.languages(context), which the bind also
                // indexes by position, so both calls must give lists of the same length.
                data.let { LanguageModel.languages(it as Context).size }
            }
            0 -> {
                (data as ArrayList<String>).size
            }
            else -> {
                (data as ArrayList<String>).size
            }
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout comes from this.viewType, not the parameter; in each branch, id tracks the
        // child being looked up so the exception names the one that is missing.
        when (this.viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558523, parent, false)
                val layout = view as LinearLayout
                var id = 2131362338
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362338)
                if (icon != null) {
                    id = 2131362958
                    val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362958)
                    if (nameText != null) {
                        val binding = LanguageItemBinding.bind(layout)
                        return LinearViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558518, parent, false)
                var id = 2131362304
                val imgSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362304)
                if (imgSelected != null) {
                    id = 2131362312
                    val image = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362312)
                    if (image != null) {
                        val layout = view as ConstraintLayout
                        val binding = ImageOptionBinding.bind(layout)
                        return BindingViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558530, parent, false)
                var id = 2131362304
                val imgSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362304)
                if (imgSelected != null) {
                    id = 2131362932
                    val label = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362932)
                    if (label != null) {
                        val layout = view as ConstraintLayout
                        val binding = TextOptionBinding.bind(layout)
                        return PreviewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                val holder = holder as LinearViewHolder
                val model = LanguageModel.languages(data as Context)[position]
                val binding = holder.binding
                binding.imgLanguage.setImageResource(model.iconLanguage)
                val name = model.nameLanguage
                val nameText: TextView = binding.tvLanguage
                nameText.text = name
                // isSelected is written onto the model from selectedPosition before it picks the
                // row's background and text colours.
                model.isSelected = holder.adapter.selectedPosition == position
                val root = binding.root
                val context: Context = holder.adapter.data as Context
                if (model.isSelected) {
                    root.setBackgroundResource(2131231023)
                    nameText.setTextColor(context.getColor(2131100626))
                } else {
                    root.setBackgroundResource(2131231024)
                    nameText.setTextColor(context.getColor(2131100618))
                }
                // Language rows pass mode 2 and the holder to the handler, while image and text
                // rows pass mode 0 or 3 together with their string.
                root.setOnClickListener(ItemClickHandler(position, 2, holder.adapter, holder))
            }
            0 -> {
                val holder = (holder as BindingViewHolder)
                // The entry string is handed to Glide's load unchanged and decoded as a Drawable
                // into the image view.
                val text = (data as ArrayList<String>)[position]
                val binding = holder.binding
                binding.image.also { button ->
                    Glide.with(button.context).`as`(Drawable::class.java).load(text).into(button)
                    // Clips the loaded picture to the view's outline.
                    button.clipToOutline = true
                }
                // The check mark shows only on the item at selectedPosition.
                binding.imgSelected.visibility =
                    if (holder.owner.selectedPosition != position) View.GONE else View.VISIBLE
                binding.root.setOnClickListener(ItemClickHandler(position, 0, holder.owner, text))
            }
            else -> {
                val previewHolder = holder as PreviewHolder
                val pos = (data as ArrayList<String>)[position]
                val b = previewHolder.binding
                // The label colour and the mark both follow selectedPosition, so moving the
                // selection needs both the old and new items redrawn.
                b.label.apply {
                    this.text = pos
                    setTextColor(
                        if (position == previewHolder.adapter.selectedPosition) {
                            ContextCompat.getColor(this.context, 2131100626)
                        } else {
                            ContextCompat.getColor(this.context, 2131099819)
                        }
                    )
                }
                b.imgSelected.visibility =
                    if (position != previewHolder.adapter.selectedPosition) View.GONE else View.VISIBLE
                // Text rows use setOnSingleClickListener, while the other two modes use
                // setOnClickListener.
                b.root.setOnSingleClickListener(ItemClickHandler2(position, 3, previewHolder.adapter, pos))
            }
        }
    }
}
