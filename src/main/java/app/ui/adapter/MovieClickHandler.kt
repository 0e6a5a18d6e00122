/*
 * Opens a context menu over a tapped movie row. It builds a ContextMenu for MovieItem and sets up
 * its popup window. It then places the popup's top-left corner at the centre of the row on screen.
 * Only after showing it does it set the menu's callback and report the click to the adapter's
 * listener.
 */
package app.ui.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.widget.LinearLayoutCompat

import app.ui.menu.MovieItem
import com.norribex.flipartify.data.model.Movie
import com.norribex.flipartify.databinding.MovieItemBinding
import com.norribex.flipartify.ui.custom.contextmenu.ContextMenu

class MovieClickHandler(val binding: MovieItemBinding, val adapter: MovieAdapter, val clickedMessage: Movie, val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.root.let { anchorView ->
            val context = anchorView.context
            val contextMenu = ContextMenu(context, MovieItem)
            val popupWindow = contextMenu.popupWindow
            val popupContent = contextMenu.content

            // Configure PopupWindow
            popupWindow.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true
                isTouchable = true
                isFocusable = true
                // PopupWindow on older Android versions needs a background set before touches
                // outside it dismiss it.
                setBackgroundDrawable(BitmapDrawable())
                contentView = popupContent
            }

            // Get anchor view's location on screen
            val location = IntArray(2)
            // The row's position on screen gives the bounds used to place the popup.
            anchorView.getLocationOnScreen(location)
            val anchorRect = Rect(
                location[0],
                location[1],
                location[0] + anchorView.width,
                location[1] + anchorView.height
            )

            // Measure popup content
            popupContent.apply {
                measure(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            val popupHeight = popupContent.measuredHeight
            val popupWidth = popupContent.measuredWidth

            val anchorCenterX = anchorRect.centerX()
            val anchorHeight = anchorRect.height()
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            // Show popup at the anchor's center
            popupWindow.showAtLocation(
                anchorView,
                Gravity.NO_GRAVITY,
                anchorRect.right - (anchorRect.width() / 2),
                anchorRect.bottom - (anchorRect.height() / 2)
            )

            // The callback is set after the popup is already shown, and it may be null when the
            // adapter has no movieCallback.
            contextMenu.callback = adapter.movieCallback

            // The click is reported with the position captured at bind time.
            adapter.onMovieClick?.invoke(clickedMessage, position)
        }
    }

}
