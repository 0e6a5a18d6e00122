/*
 * Shows the pairs in OnboardingPages.items in a RecyclerView, one image and one caption per page.
 * onCreateViewHolder inflates the page layout, checks that both child views exist and wraps the
 * binding in an IconTextViewHolder. onBindViewHolder fills that holder from the item at the same
 * position, and getItemCount reports the list size.
 */
package app.elsato

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.norribex.flipartify.databinding.OnboardingPageBinding

internal class IconTextAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558524, parent, false)
        // Both child views are required; the id checked last is reported when one is missing
        var missingId = 2131362295
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362295)
        if (imageView != null) {
            missingId = 2131362933
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131362933)
            if (textView != null) {
                return IconTextViewHolder(
                    OnboardingPageBinding.bind(view as ConstraintLayout)
                )
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list returns early and leaves the holder as it was.
        val current = OnboardingPages.items.getOrNull(position) ?: return
        (holder as IconTextViewHolder).binding.apply {
            // The item's first value is loaded through Glide as a drawable; its second (a string
            // resource) becomes the caption.
            Glide.with(imgOnboarding).`as`(Drawable::class.java)
                .load(current.first).into(imgOnboarding)
            tvOnboarding.setText(current.second)
        }

    }

    /**
     * Counts the same list that onBindViewHolder reads, one page per item.
     */
    override fun getItemCount(): Int = OnboardingPages.items.size

}
