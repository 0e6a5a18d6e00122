/*
 * Builds a confirmation dialog whose title, icon, button text, button style and "show again" row
 * are chosen from the "TYPE" argument ("SAVE", "DELETE_FRAME" or "DELETE_MOVIE"). setupViews also
 * loads a native ad into nativeView. It ends by leaving the OK button disabled and dimmed, and
 * setupViews itself never enables it again. Clicks go to handler objects that are given this
 * fragment. The companion flag isShowing is shared by all instances and is cleared when the view
 * is destroyed.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.ads.AdConfig
import app.base.BaseBindingDialogFragment
import app.database.ActionHandler
import app.ui.adapter.ActionHandler as BindingActionHandler
import com.norribex.flipartify.databinding.ConfirmActionBinding
import extension.setOnSingleClickListener as click

import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.flipartify.R

import kotlinx.coroutines.launch

class ConfirmActionFragment : BaseBindingDialogFragment<ConfirmActionBinding>() {

    /**
     * Gets canClick: true unless the "don't ask again" row was ticked.
     */
    var onResult: ((result: Boolean) -> Any?)? = null

    /**
     * Set by enableButtonDelay after 2 s; until then the OK handler (ActionHandler case 17) does
     * nothing.
     */
    var adLoaded = false
    var canClick = true
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmActionBinding {
        return ConfirmActionBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * This class only ever sets the flag to false.
         */
        var isShowing = false
    }

    override fun setupViews() {
        val binding = binding!!
        AdConfig.showNativeAd(this, "native_success", binding.nativeView, AdConfig.defaultNativeOptions())

        val startTime = System.currentTimeMillis()

        // Re-enable the confirm button after a short delay
        lifecycleScope.launch {
            enableButtonDelay()
        }

        // With no arguments, or no "TYPE", nothing in this block runs, so setDialogSize is not
        // called and the layout's default texts stay. An unknown type falls to the empty else
        // branch with the same result.
        arguments?.getString("TYPE")?.let {
            when (it) {
                "SAVE" -> {

                    setDialogSize(82, 0)

                    binding.tvTitle.text = getString(R.string.exit_title)
                    binding.ivIcon.setImageResource(R.drawable.warning_icon)
                    binding.tvContent.text = getString(R.string.exit_content)

                    binding.btnOk.text = getString(R.string.save_now)
                }

                "DELETE_FRAME" -> {
                    setDialogSize(82, 0)
                    binding.tvTitle.visibility = View.GONE
                    binding.ivIcon.setImageResource(R.drawable.ic_delete_red)
                    binding.tvContent.text = getString(R.string.delete_title)

                    binding.btnOk.text = getString(R.string.delete_content)
                    // Within this branch TYPE is "DELETE_FRAME", so the row is shown only when
                    // IS_SHOW_AGAIN is true. A missing key reads as false from the Bundle, which
                    // hides the row.
                    if (arguments?.getString("TYPE") == "DELETE_MOVIE") {
                        binding.layoutShow.visibility = View.GONE
                    } else if (arguments?.getString("TYPE") == "DELETE_FRAME" && arguments?.getBoolean("IS_SHOW_AGAIN") == true) {
                        binding.layoutShow.visibility = View.VISIBLE
                    } else if (arguments?.getString("TYPE") == "DELETE_FRAME" && arguments?.getBoolean("IS_SHOW_AGAIN") == false) {
                        binding.layoutShow.visibility = View.GONE
                    }

                    // mutate() gives this button its own drawable state, so tinting it white does
                    // not change other views that load bg_button_since.
                    val isChristmas = FirebaseRemoteManager.getBoolean("UI_christmas_on_off")
                    binding.btnOk.apply {
                        background =
                            if (isChristmas) ContextCompat.getDrawable(context, R.drawable.bg_button_1_xmas)
                            else ContextCompat.getDrawable(context,
                                R.drawable.bg_button_since)?.mutate()?.apply {
                                setTint(
                                    ContextCompat.getColor(
                                        context, R.color.white
                                    )
                                )
                            }
                    }
                }

                "DELETE_MOVIE" -> {
                    setDialogSize(82, 0)
                    binding.tvTitle.visibility = View.GONE
                    binding.ivIcon.setImageResource(R.drawable.ic_delete_red)
                    binding.tvContent.text = getString(R.string.delete_title)

                    binding.btnOk.text = getString(R.string.delete_content)
                    // Here TYPE is "DELETE_MOVIE", so the first test always matches and the row is
                    // always hidden.
                    if (arguments?.getString("TYPE") == "DELETE_MOVIE") {
                        binding.layoutShow.visibility = View.GONE
                    } else if (arguments?.getString("TYPE") == "DELETE_FRAME" && arguments?.getBoolean("IS_SHOW_AGAIN") == true) {
                        binding.layoutShow.visibility = View.VISIBLE
                    } else if (arguments?.getString("TYPE") == "DELETE_FRAME" && arguments?.getBoolean("IS_SHOW_AGAIN") == false) {
                        binding.layoutShow.visibility = View.GONE
                    }

                    val isChristmas = FirebaseRemoteManager.getBoolean("UI_christmas_on_off")
                    binding.btnOk.apply {
                        background =
                            if (isChristmas) ContextCompat.getDrawable(context, R.drawable.bg_button_1_xmas)
                            else ContextCompat.getDrawable(context,
                                R.drawable.bg_button_since)?.mutate()?.apply {
                                setTint(
                                    ContextCompat.getColor(
                                        context, R.color.white
                                    )
                                )
                            }
                    }
                }

                else -> {}
            }
        }
        // This runs after the type-specific setup on every path, so the OK button always starts
        // disabled at 60% opacity, whatever the type.
        binding.btnOk.apply {
            isEnabled = false
            alpha = 0.6f
        }

    }


    override fun setupListeners() {
        // Inside this block, binding is the receiver. BindingActionHandler gets it as its third
        // argument, while the OK handler gets only the fragment and the code 17.
        binding?.apply {
            btnOk.click(ActionHandler(this@ConfirmActionFragment, 17))
            layoutShow.click(BindingActionHandler(4, this@ConfirmActionFragment, this))
        }
    }

    /**
     * The reset is tied to the view's destruction, so it also happens when the dialog's view is
     * torn down without a button press.
     */
    override fun onDestroyView() {
        // Qualified, because the bare name is the instance flag of BaseBindingDialogFragment.
        ConfirmActionFragment.isShowing = false
        super.onDestroyView()
    }
}
