/*
 * A bottom-bar tab view that inflates its own icon-and-title layout, fills it from a BottomItem
 * and restyles both when its selected state changes. BottomNavigation assigns tabPosition and
 * toggles the selection.
 */
package com.norribex.flipartify.ui.custom.bottombar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.BottomItemLayoutBinding

class BottomItemLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    val binding: BottomItemLayoutBinding

    init {
        // The layout is inflated without attaching and then added by hand, so its root becomes the
        // single child of this view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_item_layout, this, false)
        addView(rootView)
        // Each lookup throws with the resource name as soon as a required child is missing, before
        // binding runs.
        ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imgIcon)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imgIcon)}")
        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvTitle)}")
        binding = BottomItemLayoutBinding.bind(rootView)
    }

    /**
     * Stays -1 until a container assigns the tab its index.
     */
    var tabPosition = -1

    fun setBottomItem(bottomItem: BottomItem) {
        binding.imgIcon.setImageResource(bottomItem.icon)
        binding.tvTitle.text = bottomItem.title
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        Log.d("setCurrentItemPosition", "selected: $selected")
        // The icon takes the same state, so state-list drawables follow the tab; the title
        // switches colour and weight but keeps its current typeface family.
        binding.imgIcon.isSelected = isSelected
        binding.tvTitle.apply {
            if (isSelected) {
                setTextColor(ContextCompat.getColor(context, R.color.text_in_public_fill))
                setTypeface(typeface, Typeface.BOLD)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.gray_7a))
                setTypeface(typeface, Typeface.NORMAL)
            }
        }
    }
}
