package app.elsato

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameListBinding
import com.bumptech.glide.Glide

/**
 * Shows OnboardingPages.items as rows of an image and a caption, with a single view type.
 */
internal class IconTextAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching; RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558524, parent, false)
        // Both child views are required; the id checked last is reported when one is missing
        var missingId = 2131362295
        val imageView = com.bumptech.glide.d_2.N(2131362295, view) as ImageView?
        if (imageView != null) {
            missingId = 2131362933
            val textView = com.bumptech.glide.d_2.N(2131362933, view) as TextView?
            if (textView != null) {
                return IconTextViewHolder(
                    FrameListBinding(view as ConstraintLayout, imageView, textView, 23)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the list leaves the row as last bound instead of throwing.
        val current = OnboardingPages.items.getOrNull(position) ?: return
        (holder as IconTextViewHolder).binding.apply {
            // The item's first value is loaded through Glide as a drawable; its second becomes the
            // caption.
            Glide.with(imageView as ImageView).`as`(Drawable::class.java)
                .load(current.first).into(imageView as ImageView)
            (textView as TextView).text = current.second
        }

    }

    /**
     * Reads the size on every call; RecyclerView only sees list changes after a notify call.
     */
    override fun getItemCount(): Int = OnboardingPages.items.size

}
