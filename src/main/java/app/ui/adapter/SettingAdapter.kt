/*
 * Shows either setting rows or template frame cards, chosen once by the constructor's viewType
 * rather than per item. Setting mode casts each item to Setting and attaches a ClickHandler of
 * kind 0. Any other mode casts each item to TemplateFrame and restyles the card from a remote
 * Christmas flag. It then plays the frame's animation or loads its first asset image.
 * updateTemplateFrames replaces the whole list and redraws every row.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import extension.setOnSingleClickListener
import com.bumptech.glide.Glide
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Setting
import com.norribex.flipartify.data.model.TemplateFrame
import com.norribex.flipartify.databinding.SettingItemBinding
import com.norribex.flipartify.databinding.TemplateItemBinding
import java.util.Locale

class SettingAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Untyped so that one list serves both modes; its contents must match viewType, or the casts
     * in onBindViewHolder throw ClassCastException.
     */
    val items = ArrayList<Any>()

    /**
     * ClickHandler kind 0 calls this with the tapped Setting through !!, so it must be non-null
     * before a setting row is tapped.
     */
    var onItemClick: ((Any?) -> Unit)? = null

    /**
     * viewType 1 leaves onItemClick null; every other mode starts with a handler that ignores its
     * argument until a caller replaces it.
     */
    init {
        when (viewType) {
            1 -> {}
            else -> {
                onItemClick = { setting ->
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateTemplateFrames(templateFrames: List<TemplateFrame>) {
        items.clear()
        items.addAll(templateFrames)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup,
            viewType: Int): RecyclerView.ViewHolder {
        // Switches on the adapter's own viewType, not the parameter, since getItemViewType is not
        // overridden; 0 inflates setting rows and every other value inflates template rows.
        return when (this.viewType) {
            0 -> SettingHolder(this,
                SettingItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))

            else -> FrameHolder(this,
                TemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = holder as SettingHolder
                val setting = items[position] as Setting
                with(holder.binding) {
                    imgIcon.setImageResource(setting.thumbId)
                    tvLabel.text = setting.name
                    root.setOnClickListener(ClickHandler(0, holder.adapter, setting))
                }
            }

            else -> {
                val holder = holder as FrameHolder
                // getOrNull returns null for an out-of-range position, so nothing is bound instead
                // of an index exception.
                val frame = items.getOrNull(position) as TemplateFrame?
                frame?.let {
                    // Read on every bind, so rows bound after the remote value changes pick up the
                    // new styling.
                    val isNewChristmasEnable =
                        FirebaseRemoteManager.getBoolean("UI_christmas_on_off")
                    with(holder.binding) {
                        imgBottomChristmas.visibility =
                            if (isNewChristmasEnable) VISIBLE else GONE
                        imgPineTree.visibility = if (isNewChristmasEnable) VISIBLE else GONE
                        imgSnowman.visibility = if (isNewChristmasEnable) VISIBLE else GONE
                        val newLogoRes =
                            if (isNewChristmasEnable) R.drawable.img_new_christmas_logo else R.drawable.img_logo

                        // logo
                        imgBadge.run {
                            setImageResource(newLogoRes)
                            (layoutParams as ConstraintLayout.LayoutParams).let { params ->
                                params.marginEnd =
                                    root.resources.getDimensionPixelSize(if (isNewChristmasEnable)
                                    R.dimen._143sdp else R.dimen.no_margin)

                                layoutParams = params
                            }
                        }

                        // name
                        tvName.run {
                            (layoutParams as ConstraintLayout.LayoutParams).let { params ->
                                params.topToBottom =
                                    if (isNewChristmasEnable) tvLevel.id
                                    else ConstraintSet.PARENT_ID
                                // Both branches set every constraint and margin, because a
                                // recycled holder bound under one flag value may be reused under
                                // the other.
                                params.leftToRight =
                                    if (isNewChristmasEnable) ConstraintSet.PARENT_ID else imgBadge.id
                                params.marginStart = root.resources.getDimensionPixelSize(
                                    if (isNewChristmasEnable) R.dimen._7sdp else R.dimen.no_margin)
                                params.bottomMargin =
                                    root.resources.getDimensionPixelSize(if (isNewChristmasEnable) R.dimen._3sdp else R.dimen._7sdp)

                                // Assigning layoutParams back makes the view request a new layout
                                // with the changed constraints.
                                layoutParams = params
                            }
                            // COMPLEX_UNIT_PX because getDimension already returns pixels; the
                            // default sp unit would scale the size a second time.
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                root.resources.getDimension(if (isNewChristmasEnable) R.dimen.size_8sp else R.dimen.level_text_size)
                            )
                            // Uppercases the first letter of each space-separated word using
                            // Locale.ROOT, so "snow globe" becomes "Snow Globe"; a null name shows
                            // empty text.
                            text = frame.name
                                ?.split(" ")?.joinToString(" ") { word ->
                                    word.replaceFirstChar {
                                        if (it.isLowerCase()) it.titlecase(
                                            Locale.ROOT
                                        ) else it.toString()
                                    }
                                } ?: ""
                        }

                        // level
                        tvLevel.text = it.level

                        // Makes the image follow the outline of the view's background instead of
                        // drawing past it.
                        imgFrame.clipToOutline = true

                    }
                    // A frame with an animation plays that drawable directly; otherwise Glide
                    // loads the first entry of pathFramesList from the app assets.
                    if (it.animation != null) {
                        holder.binding.imgFrame.run {
                            setImageResource(android.R.color.transparent)
                            setImageDrawable(it.animation)
                            it.animation?.start()
                        }
                    } else {
                        val dataUri =
                            Uri.parse("file:///android_asset/${it.pathFramesList?.first()}")
                        holder.binding.imgFrame.run {
                            Glide
                                .with(holder.binding.imgFrame.context)
                                .asDrawable()
                                .load(dataUri)
                                .into(holder.binding.imgFrame)
                        }
                    }
                    // The position is captured at bind time; updateTemplateFrames rebinds every
                    // row, so each handler receives its row's current position.
                    holder.binding.root.setOnSingleClickListener(ItemClickHandler2(position, holder.adapter, it, 2))
                }
            }
        }
    }

}
