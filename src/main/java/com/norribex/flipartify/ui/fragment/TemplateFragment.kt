package com.norribex.flipartify.ui.fragment

import app.database.ActionHandler
import app.ui.adapter.SelectionAdapter
import app.ui.adapter.SettingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.BindingHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.TemplateFrame
import databinding.GuideBinding
import extensions.clDebounceClick
import fragments.BaseFragment
import fragments.ObserveCoroutine
import fragments.ScrollListener
import fragments.TemplateClickAction
import fragments.TopicItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.TemplateItemClickListener
import spacing.addItemSpacing
import state.AbsentMarker
import utils.bundleOf
import app.editor.CreateFrameJob
import app.editor.TemplateViewModel
import app.editor.TemplateViewModel2

class TemplateFragment : BaseFragment<GuideBinding>() {
    val topicViewModel by activityViewModels<TemplateViewModel>()
    override val templateViewModel by viewModels<TemplateViewModel2>()
    val topicAdapter = SelectionAdapter(2)
    val templateAdapter = SettingAdapter(1)

    val topicItems = arrayListOf<Any>()
    val templateItems = arrayListOf<Any>()
    val pendingItems = arrayListOf<Any>()
    /**
     * Both positions start at 0 and are written into the bundle in onDestroyView.
     */
    var topicId: Int = 0
    var templateId: Int = 0

    var loadingState: AbsentMarker? = null
    var scrollListener: ScrollListener? = null

    // Looks up every view of the layout and names the first missing one
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): BindingHolder {
        val view = layoutInflater.inflate(2131558501, group, false)
        var missingId = 2131361953
        val animationGuide = d_2.N(2131361953, view) as LottieAnimationView?
        if (animationGuide != null) {
            missingId = 2131362028
            val btnReload = d_2.N(2131362028, view) as AppCompatTextView?
            if (btnReload != null) {
                missingId = 2131362191
                val groupView = d_2.N(2131362191, view) as Group?
                if (groupView != null) {
                    missingId = 2131362271
                    if (d_2.N(2131362271, view) as AppCompatImageView? != null) {
                        missingId = 2131362293
                        if (d_2.N(2131362293, view) as AppCompatImageView? != null) {
                            missingId = 2131362299
                            if (d_2.N(2131362299, view) as AppCompatImageView? != null) {
                                missingId = 2131362312
                                val imageView = d_2.N(2131362312, view) as AppCompatImageView?
                                if (imageView != null) {
                                    missingId = 2131362353
                                    if (d_2.N(2131362353, view) as ConstraintLayout? != null) {
                                        missingId = 2131362734
                                        val rvTemplate = d_2.N(2131362734, view) as RecyclerView?
                                        if (rvTemplate != null) {
                                            missingId = 2131362735
                                            val rvTopic = d_2.N(2131362735, view) as RecyclerView?
                                            if (rvTopic != null) {
                                                missingId = 2131362929
                                                val firstText = d_2.N(2131362929, view) as AppCompatTextView?
                                                if (firstText != null) {
                                                    missingId = 2131362932
                                                    val secondText = d_2.N(2131362932, view) as AppCompatTextView?
                                                    if (secondText != null) {
                                                        missingId = 2131362978
                                                        val firstOverlay: View? = d_2.N(2131362978, view)
                                                        if (firstOverlay != null) {
                                                            missingId = 2131362980
                                                            val secondOverlay: View? = d_2.N(2131362980, view)
                                                            if (secondOverlay != null) {
                                                                return GuideBinding(
                                                                    view as ConstraintLayout,
                                                                    animationGuide,
                                                                    btnReload,
                                                                    groupView,
                                                                    imageView,
                                                                    rvTemplate,
                                                                    rvTopic,
                                                                    firstText,
                                                                    secondText,
                                                                    firstOverlay,
                                                                    secondOverlay
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; missingId then holds the ID of the first
        // view not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeData() {
        super.observeData()
        // Tied to the view lifecycle, so collection stops when the view is destroyed, not the
        // fragment.
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveCoroutine(this, null))
    }

    override fun bindListeners() {
        topicAdapter.apply {
            // Refreshes the old selected row, resets the selection to the first topic, then
            // refreshes the new row, so both rows redraw.
            notifyItemChanged(selectedPosition)
            selectedPosition = 0
            notifyItemChanged(selectedPosition)
            onItemClick = TopicItemClickListener(this@TemplateFragment, 3)
        }
        templateAdapter.onItemClick = TemplateItemClickListener(this)
        with(binding!!) {
            viewClick.clDebounceClick(ActionHandler(this, 21))
            animationGuide.clDebounceClick(TemplateClickAction(this@TemplateFragment, 0))
            btnReload.clDebounceClick(TemplateClickAction(this@TemplateFragment, 1))
        }
    }

    override fun setupRecyclerViews() {
        binding!!.rvTopic.apply {
            adapter = topicAdapter
            addItemSpacing(
                resources.getDimensionPixelOffset(R.dimen.m011),
                resources.getDimensionPixelOffset(R.dimen.m011)
            )
        }

        // The same manager goes to rvTemplate and to scrollListener, so the listener reads
        // positions from the list it is attached to.
        val layoutManager = LinearLayoutManager(context)
        scrollListener = ScrollListener(layoutManager, this)

        binding!!.rvTemplate.apply {
            this.layoutManager = layoutManager
            adapter = templateAdapter
            addItemSpacing(
                resources.getDimensionPixelOffset(R.dimen.m011),
                resources.getDimensionPixelOffset(R.dimen.m015)
            )

            scrollListener?.let { addOnScrollListener(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged on every attach, including when the fragment is re-attached.
        analytics().logEvent("template_view", null)
    }

    fun selectTemplate(position: Int, data: TemplateFrame) {
        val viewModel = templateViewModel
        // Runs in the view model's scope on the IO dispatcher, so frame creation is not cancelled
        // when this view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = CreateFrameJob(viewModel, data, null))
        // Records the position so onDestroyView can save it as CURRENT_TEMPLATE.
        templateId = position
        analytics().logEvent("template_detail_view", hashMapOf("template_detail_view" to data.name))
    }

    override fun onDestroyView() {
        topicViewModel.clearNavigation()
        // Saves the current topic and template positions before the view goes away.
        topicViewModel.filterByBundle(
            bundleOf(
                "CURRENT_TOPIC" to topicId, "CURRENT_TEMPLATE" to templateId
            )
        )
        // Detaching the adapters and listener stops the recycler views from keeping references to
        // this fragment's adapters and listener after the view is gone.
        binding!!.rvTopic.adapter = null

        // Listeners are removed from the view before the field is cleared, so none stays
        // registered.
        binding!!.rvTemplate.clearOnScrollListeners()

        scrollListener = null
        binding!!.rvTemplate.adapter = null
        // The cleanup above uses binding!!, so it has to run before super.onDestroyView().
        super.onDestroyView()
    }
}
