/*
 * Routes values from the project screen's flows into the fragment, choosing a branch by the kind
 * fixed at construction. Kinds 0 to 2 are fed by the count, selection and title observers, while
 * other kinds set the cover bitmap, the export format from bundles and the selected item list.
 * Each branch casts the value to the type it expects, so a collector must be paired only with a
 * flow of that type or the cast throws.
 */
package app.elsato

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Background
import com.norribex.flipartify.ui.fragment.ProjectFragment
import kotlinx.coroutines.flow.FlowCollector

class ProjectStateCollector(val fragment: ProjectFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Any Number is accepted and truncated, so 12.7 shows as "12".
                val count = (value as Number).toInt().toString()
                fragment.binding!!.countText.text = count
            }

            1 -> {
                val bg = value as Background?
                fragment.background = bg
            }

            2 -> {
                val name = value as String
                fragment.projectName = name
            }

            3 -> {
                val bmp = value as Bitmap?
                if (bmp != null) {
                    val img = fragment.binding!!.coverImage
                    // Color 0 is fully transparent, so the filter no longer tints the real cover.
                    img.setColorFilter(0)
                    img.setImageBitmap(bmp)
                    img.scaleType = ImageView.ScaleType.CENTER_CROP
                    img.clipToOutline = true
                }
            }

            4 -> {
                val items = value as List<Any>
                // An empty list falls back to GIF for both the stored format and the label.
                if (items.isEmpty()) {
                    fragment.format = "GIF"
                    fragment.binding!!.tvFormat.text = fragment.getString(R.string.action_gif_format)
                } else {
                    // Bundles without the key are skipped, and when several carry it the last one
                    // wins; a non-empty list with no such bundle leaves the format unchanged.
                    for (i in items.iterator()) {
                        val b = i as Bundle
                        if (b.containsKey("PROJECT_FORMAT")) {
                            fragment.format = b.getString("PROJECT_FORMAT", "GIF")
                            fragment.binding!!.tvFormat.text = b.getString("PROJECT_FORMAT", "GIF")
                        }
                    }
                }
            }

            else -> {
                val ids = value as List<Any>
                // The selection is replaced wholesale, not merged with earlier ids.
                fragment.selectedItems.clear()
                fragment.selectedItems.addAll(ids)
            }
        }
    }
}
