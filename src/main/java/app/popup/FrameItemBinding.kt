/*
 * A mutable holder for a popup's context, window, panel and host. Every field starts null, so
 * readers must handle the unset case.
 */
package app.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment

/**
 * The editor's shape popup as it is shown: the window, its content panel and the screen that
 * opened it (told the shape picked, see app.database.ActionHandler case 14).
 */
class FrameItemBinding {
    var context: Context? = null
    var popupWindow: PopupWindow? = null
    var panel: View? = null
    var host: Fragment? = null
}
