/*
 * Shows a list of topics and a list of templates, wires their clicks and scrolling, and starts
 * frame creation when a template is picked. setupViews attaches both adapters and a ScrollListener
 * to the template list. setupListeners moves the topic selection back to the first row and sets
 * the click handlers. setupObservers runs ObserveCoroutine in the view lifecycle scope. On view
 * teardown, topicId and templateId are passed to the activity-scoped view model in a bundle, and
 * the adapters and scroll listener are detached.
 */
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
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingFragment
import app.base.BaseViewModel
import app.elsato.FragmentCallback
import app.elsato.TemplateCallback
import decoration.addItemSpacing
import extension.setOnSingleClickListener
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.TemplateFrame
import com.norribex.flipartify.databinding.GuideBinding
import fragments.ObserveCoroutine
import fragments.ScrollListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.TemplateItemClickListener
import app.editor.CreateFrameJob
import app.editor.TemplateViewModel
import app.editor.TemplateViewModel2

class TemplateFragment : BaseBindingFragment<GuideBinding>() {
    /**
     * Scoped to the activity, so other fragments of the activity share this instance and it
     * outlives this fragment's view; onDestroyView hands the saved positions to it.
     */
    val topicViewModel by activityViewModels<TemplateViewModel2>()
    // A pager page without a Hilt base of its own: its view model comes from the hosting
    // MainFragment's Hilt factory.
    val templateViewModel by viewModels<TemplateViewModel>(factoryProducer = { requireParentFragment().defaultViewModelProviderFactory })
    /**
     * The base class reaches the template view model through this property.
     */
    override val viewModel: BaseViewModel get() = templateViewModel
    /**
     * Its selectedPosition is set back to 0 each time setupListeners runs.
     */
    val topicAdapter = SelectionAdapter(2)
    val templateAdapter = SettingAdapter(1)

    val topicItems = arrayListOf<Any>()
    val templateItems = arrayListOf<TemplateFrame>()
    val pendingItems = arrayListOf<TemplateFrame>()
    /**
     * Starts at 0 and goes into the bundle under CURRENT_TOPIC in onDestroyView.
     */
    var topicId: Int = 0
    /**
     * Set to the picked position in selectTemplate and saved under CURRENT_TEMPLATE in
     * onDestroyView.
     */
    var templateId: Int = 0

    /**
     * Built in setupViews around the template list's layout manager and set back to null in
     * onDestroyView, so no reference to it is kept once the view is gone.
     */
    var scrollListener: ScrollListener? = null

    // Looks up every view of the layout and names the first missing one
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): GuideBinding {
        // With attachToRoot false, group only supplies layout params and the view is not added to
        // it.
        val view = layoutInflater.inflate(2131558501, group, false)
        // missingId is moved to each id just before that id is looked up, so a null lookup leaves
        // that id here for the error message.
        var missingId = 2131361953
        val animationGuide = ViewBindings.findChildViewById<View>(view, 2131361953) as LottieAnimationView?
        if (animationGuide != null) {
            missingId = 2131362028
            val btnReload = ViewBindings.findChildViewById<View>(view, 2131362028) as AppCompatTextView?
            if (btnReload != null) {
                missingId = 2131362191
                val groupView = ViewBindings.findChildViewById<View>(view, 2131362191) as Group?
                if (groupView != null) {
                    missingId = 2131362271
                    if (ViewBindings.findChildViewById<View>(view, 2131362271) as AppCompatImageView? != null) {
                        missingId = 2131362293
                        if (ViewBindings.findChildViewById<View>(view, 2131362293) as AppCompatImageView? != null) {
                            missingId = 2131362299
                            if (ViewBindings.findChildViewById<View>(view, 2131362299) as AppCompatImageView? != null) {
                                missingId = 2131362312
                                val imageView = ViewBindings.findChildViewById<View>(view, 2131362312) as AppCompatImageView?
                                if (imageView != null) {
                                    missingId = 2131362353
                                    if (ViewBindings.findChildViewById<View>(view, 2131362353) as ConstraintLayout? != null) {
                                        missingId = 2131362734
                                        val rvTemplate = ViewBindings.findChildViewById<View>(view, 2131362734) as RecyclerView?
                                        if (rvTemplate != null) {
                                            missingId = 2131362735
                                            val rvTopic = ViewBindings.findChildViewById<View>(view, 2131362735) as RecyclerView?
                                            if (rvTopic != null) {
                                                missingId = 2131362929
                                                val firstText = ViewBindings.findChildViewById<View>(view, 2131362929) as AppCompatTextView?
                                                if (firstText != null) {
                                                    missingId = 2131362932
                                                    val secondText = ViewBindings.findChildViewById<View>(view, 2131362932) as AppCompatTextView?
                                                    if (secondText != null) {
                                                        missingId = 2131362978
                                                        val firstOverlay: View? = ViewBindings.findChildViewById<View>(view, 2131362978)
                                                        if (firstOverlay != null) {
                                                            missingId = 2131362980
                                                            val secondOverlay: View? = ViewBindings.findChildViewById<View>(view, 2131362980)
                                                            if (secondOverlay != null) {
                                                                // Reached only when every lookup found its view;
                                                                // bind then builds the binding from the same
                                                                // inflated view.
                                                                return GuideBinding.bind(view)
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
        // For example, if the third lookup returns null, missingId still holds the id set just
        // before it, and that resource name goes into the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupObservers() {
        super.setupObservers()
        // Launched in the view lifecycle scope, so the observation is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ObserveCoroutine(this@TemplateFragment)() }
    }

    override fun setupListeners() {
        topicAdapter.apply {
            // The old selected row is redrawn, the selection is moved to 0, and row 0 is redrawn,
            // so the highlight moves from the old row to the first topic.
            notifyItemChanged(selectedPosition)
            selectedPosition = 0
            notifyItemChanged(selectedPosition)
            onItemClick = FragmentCallback(this@TemplateFragment, 3)
        }
        templateAdapter.onItemClick = TemplateItemClickListener(this)
        // Inside with, this is the binding, so ActionHandler gets the binding while the
        // TemplateCallback instances get the fragment.
        with(binding!!) {
            viewClick.setOnSingleClickListener(ActionHandler(this, 21))
            animationGuide.setOnSingleClickListener(TemplateCallback(this@TemplateFragment, 0))
            btnReload.setOnSingleClickListener(TemplateCallback(this@TemplateFragment, 1))
        }
    }

    override fun setupViews() {
        binding!!.rvTopic.apply {
            adapter = topicAdapter
            addItemSpacing(
                resources.getDimensionPixelOffset(R.dimen.m011),
                resources.getDimensionPixelOffset(R.dimen.m011)
            )
        }

        // The template list and ScrollListener share this manager, so the listener reads positions
        // from that list.
        val layoutManager = LinearLayoutManager(context)
        scrollListener = ScrollListener(layoutManager, this)

        binding!!.rvTemplate.apply {
            this.layoutManager = layoutManager
            adapter = templateAdapter
            addItemSpacing(
                resources.getDimensionPixelOffset(R.dimen.m011),
                resources.getDimensionPixelOffset(R.dimen.m015)
            )

            // This listener is removed again by clearOnScrollListeners in onDestroyView.
            scrollListener?.let { addOnScrollListener(it) }
        }
        // The first load of the categories and the template catalogue, as the reload button does.
        if (topicViewModel.xmas.value.isEmpty()) TemplateCallback(this, 1).invoke(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged on attach, before any view exists, once for each time the fragment is attached.
        analytics.logEvent("template_view", null)
    }

    fun selectTemplate(position: Int, data: TemplateFrame) {
        val viewModel = templateViewModel
        // Runs in the view model's scope on the IO dispatcher rather than the fragment's scope, so
        // the job keeps going if the view is destroyed; the cast hands CreateFrameJob to launch as
        // the coroutine block.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = CreateFrameJob(viewModel, data, null) as suspend CoroutineScope.() -> Unit)
        templateId = position
        // The event parameter shares the event's name and carries the template's name.
        analytics.logEvent("template_detail_view", hashMapOf("template_detail_view" to data.name))
    }

    override fun onDestroyView() {
        topicViewModel.clearNavigation()
        // The current topicId and templateId are stored under CURRENT_TOPIC and CURRENT_TEMPLATE
        // and passed to the activity-scoped view model, which outlives this view.
        topicViewModel.filterByBundle(
            bundleOf(
                "CURRENT_TOPIC" to topicId, "CURRENT_TEMPLATE" to templateId
            )
        )
        // Both adapters are fields that live longer than the view, so they are detached here to
        // drop the RecyclerViews' hold on them.
        binding!!.rvTopic.adapter = null

        // Removes the listener added in setupViews before the field is cleared.
        binding!!.rvTemplate.clearOnScrollListeners()

        scrollListener = null
        binding!!.rvTemplate.adapter = null
        super.onDestroyView()
    }
}
