/*
 * A screen that lists background choices, with back and Apply buttons and a native ad slot.
 * createBinding inflates and checks the layout, setupViews restores the earlier choice from the
 * navigation arguments and configures the list, setupObservers reports progress to the
 * activity-wide model and starts collection, and setupListeners wires the adapter and buttons.
 * These steps dereference binding with !!, so they hold only while the view exists. onDestroyView
 * unhooks the adapter before the view goes.
 */
package com.norribex.flipartify.ui.fragment

import app.ui.adapter.FrameAdapter
import app.ads.AdConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Background
import kotlinx.coroutines.launch
import com.norribex.flipartify.databinding.BackgroundFragmentBinding
import com.norribex.flipartify.data.reponse.ProgressBarState.OnboardingEvent
import decoration.addItemSpacing
import app.elsato.BackgroundClickListener
import app.elsato.BackgroundFragmentArgs
import app.elsato.BackgroundFragmentBase
import app.elsato.FragmentCallback
import app.elsato.LifecycleCollectBackgroundLambda
import extension.setOnSingleClickListener
import app.editor.TemplateViewModel2
import app.editor.UrlCheckViewModel

class BackgroundFragment : BackgroundFragmentBase<BackgroundFragmentBinding>() {

    /**
     * Scoped to this fragment and handed to the base class through the viewModel override below.
     */
    val backgroundViewModel: UrlCheckViewModel by viewModels()
    val args: BackgroundFragmentArgs by navArgs()

    override val viewModel: UrlCheckViewModel
        get() = backgroundViewModel

    /**
     * Scoped to the host activity, so other fragments asking for the same type get the same
     * instance and see its progress update.
     */
    val sharedViewModel: TemplateViewModel2 by activityViewModels()
    /**
     * Created with the fragment rather than with the view, so it outlives each view and must be
     * detached in onDestroyView.
     */
    val adapter = FrameAdapter(0)
    var background: Background? = null
    var selectedImageUrl = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BackgroundFragmentBinding {
        // attachToRoot is false, so the view is not added to container here.
        val rootView = inflater.inflate(R.layout.background_fragment, container, false)
        // The lookups only check that the views exist.
        ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnApply)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnApply)}")
        ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imgBack)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imgBack)}")
        ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.nativeView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.nativeView)}")
        ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recycler)}")
        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvTitle)}")
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return BackgroundFragmentBinding.bind(rootView as ConstraintLayout)
    }

    override fun setupViews() {
        // A pack picked earlier comes back through the arguments, so the list can show it again.
        background = args.background
        selectedImageUrl = args.path
        binding!!.recycler.apply {
            adapter = this@BackgroundFragment.adapter
            // The larger bottom_padding keeps the last row clear of the Apply button; default_padding
            // separates the rows.
            val largePadding = resources.getDimensionPixelOffset(R.dimen.bottom_padding)
            val smallPadding = resources.getDimensionPixelOffset(R.dimen.default_padding)

            addItemSpacing(largePadding, smallPadding)
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        sharedViewModel.updateProgress(OnboardingEvent)
        // Runs in the view lifecycle's scope, so the collection is cancelled when the view is
        // destroyed, even if the fragment lives on in the back stack.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectBackgroundLambda(this@BackgroundFragment)()
        }
        AdConfig.showNativeAd(this, "native_movie", binding!!.nativeView, AdConfig.defaultNativeOptions())
    }

    override fun setupListeners() {
        adapter.selectionListener = FragmentCallback(this, 0)
        binding!!.imgBack.setOnSingleClickListener(BackgroundClickListener(this, 0))
        binding!!.btnApply.setOnSingleClickListener(BackgroundClickListener(this, 1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged on attach rather than on view creation, so rebuilding the view after a back-stack
        // return does not log the screen again.
        analytics.logEvent("pj_background_default_view", null)
    }

    override fun onDestroyView() {
        // Clearing the adapter first lets the RecyclerView unregister from the field-held adapter,
        // so the adapter keeps no reference to the destroyed view.
        binding!!.recycler.adapter = null
        super.onDestroyView()
    }
}
