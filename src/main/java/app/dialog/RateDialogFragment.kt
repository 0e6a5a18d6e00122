/*
 * A rating dialog. A list of five Rate items (1 to 5) sends selections through RateClickHandler
 * mode 0, and the rate button uses mode 1. Both modes read and write selectedRating and message
 * here, and report through rateCallback or onSkip.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.adapter.ToolPickerAdapter
import app.base.BaseBindingDialogFragment
import com.norribex.flipartify.databinding.RateDialogBinding
import extension.setOnSingleClickListener as click

import com.norribex.flipartify.data.model.Rate

class RateDialogFragment : BaseBindingDialogFragment<RateDialogBinding>() {

    var rateCallback: ((message: String?, rating: Int) -> Unit)? = null
    val rateAdapter: ToolPickerAdapter = ToolPickerAdapter(1)
    /**
     * Stays 5 if the user presses the button without picking a rating.
     */
    var selectedRating: Int = 5
    /**
     * The feedback typed in the box (shown for ratings of 1 or 2); empty if none.
     */
    val message: String get() = binding?.editRate?.text?.toString().orEmpty()
    var onSkip: () -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RateDialogBinding {
        return RateDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setDialogSize(84, 0)
        val arrayList = listOf(
            Rate(1),
            Rate(2),
            Rate(3),
            Rate(4),
            Rate(5),
        )
        // The adapter lives as long as the fragment, so clearing first keeps the list at exactly
        // five entries when the view is rebuilt.
        rateAdapter.items.clear()
        rateAdapter.items.addAll(arrayList)
        rateAdapter.notifyDataSetChanged()
        binding!!.apply {
            editRate.visibility = View.GONE
            rcvRatting.adapter = rateAdapter
        }
    }

    override fun setupListeners() {
        rateAdapter.onSelect = RateClickHandler(this, 0)
        binding!!.btnRate.click(RateClickHandler(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    /**
     * Detaching the adapter lets the fragment-owned adapter drop its link to the old RecyclerView.
     * Nulling rateCallback means a recreated view will not report anything unless the caller sets
     * the callback again.
     */
    override fun onDestroyView() {
        binding!!.apply {
            rcvRatting.adapter = null
            rateCallback = null
        }
        super.onDestroyView()
    }
}
