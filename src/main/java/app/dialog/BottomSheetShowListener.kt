/*
 * When a bottom sheet dialog is shown, this looks up the Material sheet view by its
 * design_bottom_sheet id and, only if it is found, makes it fill the parent's height, opens it
 * fully and turns off dragging.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    private val fragment: MakeMovieDialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // The cast throws ClassCastException if this listener is attached to any dialog other than
        // a BottomSheetDialog.
        val d = dialogInterface as BottomSheetDialog
        val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)

            // Stretch the sheet to the full height
            val layoutParams = bottomSheet.layoutParams
            // -1 is MATCH_PARENT; the params are assigned back on the next line so the view picks
            // up the new height.
            layoutParams.height = -1
            bottomSheet.layoutParams = layoutParams

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With dragging off, the expanded sheet cannot be swiped down to collapse.
            behavior.isDraggable = false
        }
    }
}
