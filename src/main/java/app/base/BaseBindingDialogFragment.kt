/*
 * Base for dialog fragments built on a view binding. onCreateView stores the binding returned by
 * createBinding, onViewCreated then runs setupViews, setupData and setupListeners in that order,
 * and onDestroyView drops the binding. The isShowing flag is set by show and cleared in onDismiss,
 * so a second show call on the same instance does nothing while the dialog is up.
 */
package app.base

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.norribex.flipartify.R
import kotlin.math.roundToInt

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    override fun getTheme(): Int = R.style.Theme_Dialog

    var isShowing = false
    // Binding

    var binding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun setupViews() {}
    open fun setupData() {}
    open fun setupListeners() {}

    /**
     * Percentages are taken of the full display size, and a heightPercentage of 0 yields -2, which
     * means wrap content. For example, 80 and 0 on a 1080-pixel-wide screen give a width of 864
     * and a wrapped height. The call does nothing until the dialog exists.
     */
    fun setDialogSize(widthInPercentage: Int, heightPercentage: Int) {
        val height = heightPercentage / 100.0f
        val screen = Resources.getSystem().displayMetrics.run { Rect(0, 0, widthPixels, heightPixels) }
        val widthArea = screen.width() * (widthInPercentage / 100.0f)
        val heightArea = if (height == 0f) {
            -2
        } else {
            (screen.height() * height).roundToInt()
        }
        dialog?.window?.setLayout(widthArea.roundToInt(), heightArea)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = createBinding(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupData()
        setupListeners()
    }

    final override fun show(fm: FragmentManager, tag: String?) {
        if (isShowing) {
            return
        }
        super.show(fm, tag)
        isShowing = true
    }
}
