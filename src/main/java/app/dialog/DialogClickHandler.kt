/*
 * Handles clicks in the make-movie dialog, and the action code picks the effect: 0 closes it, 1
 * toggles the format list, 2 and 3 pick GIF or MP4, and any other code reads the name and hands it
 * to the controller. The fragment's format and projectName fields carry the choices made here into
 * that final call.
 */
package app.dialog

import android.view.View

class DialogClickHandler(
    private val fragment: MakeMovieDialog,
    private val action: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when (action) {
            0 -> {
                fragment.onCloseAction.invoke()
            }
            1 -> {
                // The non-null assertion throws if the dialog's view is already gone.
                val binding = fragment.binding!!
                // 8 is View.GONE and 0 is View.VISIBLE, so each click flips the list between
                // hidden and shown.
                binding.layoutFormatSelect.visibility = if (binding.layoutFormatSelect.visibility == 8) 0 else 8
                // The arrow points up (180°) while the list is open.
                fragment.binding!!.imgFormat.rotation =
                    if (fragment.binding!!.layoutFormatSelect.visibility == 8) 0f else 180f
            }
            2 -> {
                val binding = fragment.binding!!
                binding.layoutFormatSelect.visibility = 8
                binding.imgFormat.rotation = 0f
                fragment.format = "GIF"
                fragment.binding!!.tvFormat.text = fragment.getString(2132017362)
            }
            3 -> {
                val binding = fragment.binding!!
                binding.layoutFormatSelect.visibility = 8
                binding.imgFormat.rotation = 0f
                fragment.format = "MP4"
                fragment.binding!!.tvFormat.text = fragment.getString(2132017481)
            }
            else -> {
                val binding = fragment.binding
                if (binding != null) {
                    fragment.projectName = binding.editName.text.toString()

                    // If no controller is set, the click does nothing beyond storing the name.
                    fragment.controller?.invoke(
                        fragment.projectName,
                        fragment.fps,
                        fragment.format
                    )
                }
            }
        }
    }
}
