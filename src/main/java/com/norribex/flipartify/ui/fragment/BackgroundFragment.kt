package com.norribex.flipartify.ui.fragment

import app.ui.adapter.FrameAdapter
import ads.AdConfig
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
import androidx.lifecycle.Y
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import com.bumptech.glide.d_2
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Background
import coroutines.CoroutineBuilders
import databinding.BackgroundFragmentBinding
import event.OnboardingEvent
import ext.setupForSubmitButton
import app.elsato.BackgroundClickListener
import app.elsato.BackgroundFragmentArgs
import app.elsato.BackgroundFragmentBase
import app.elsato.FragmentActionListener
import app.elsato.LifecycleCollectBackgroundLambda
import utils.BitmapUtils
import app.editor.TemplateViewModel2
import app.editor.UrlCheckViewModel

class BackgroundFragment : BackgroundFragmentBase<BackgroundFragmentBinding>() {

    /**
     * Scoped to this fragment. sharedViewModel below is scoped to the activity, so it is shared
     * with the other fragments there.
     */
    private val backgroundViewModel: UrlCheckViewModel by viewModels()
    private val args: BackgroundFragmentArgs by navArgs()

    override fun getViewModel(): BaseViewModel {
        return backgroundViewModel
    }

    private val sharedViewModel: TemplateViewModel2 by activityViewModels()
    /**
     * Created once per fragment instance, so it outlives each view the fragment creates.
     */
    private val adapter = FrameAdapter(0)
    var background: Background? = null
    var selectedImageUrl = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BackgroundFragmentBinding {
        // The container is passed only for layout params. The fragment host attaches the view.
        val rootView = inflater.inflate(R.layout.background_fragment, container, false)
        val btnApply = d_2.N(R.id.btnApply, rootView) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnApply)}")
        val imgBack = d_2.N(R.id.imgBack, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imgBack)}")
        val nativeView = d_2.N(R.id.nativeView, rootView) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.nativeView)}")
        val rvBackground = d_2.N(R.id.rvBackground, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rvBackground)}")
        // tvTitle is looked up only to check that it exists. It is not passed to the binding.
        d_2.N(R.id.tvTitle, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvTitle)}")
        return BackgroundFragmentBinding(rootView as ConstraintLayout, btnApply, imgBack, nativeView, rvBackground)
    }

    override fun setupViews() {
        binding.rvBackground.apply {
            adapter = this@BackgroundFragment.adapter
            // The larger bottom_padding goes first and default_padding second, in the order
            // setupForSubmitButton takes them.
            val largePadding = resources.getDimensionPixelOffset(R.dimen.bottom_padding)
            val smallPadding = resources.getDimensionPixelOffset(R.dimen.default_padding)

            setupForSubmitButton(largePadding, smallPadding)
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        sharedViewModel.updateProgress(OnboardingEvent)
        // Tied to viewLifecycleOwner rather than the fragment, because the view can be recreated
        // while the fragment stays alive.
        CoroutineBuilders.launch(
            Y.d(viewLifecycleOwner),
            null,
            LifecycleCollectBackgroundLambda(this, null),
            3
        )
        // The native ad fills nativeView under the "native_movie" placement key.
        AdConfig.showNativeAd(this, "native_movie", binding.nativeView, AdConfig.nativeAdOptions())
    }

    override fun setupListeners() {
        adapter.selectionListener = FragmentActionListener(this, 0)
        // Back and apply share one listener class. The second argument tells the two actions
        // apart.
        BitmapUtils.setOnSafeClickListener(binding.imgBack, BackgroundClickListener(this, 0))
        BitmapUtils.setOnSafeClickListener(binding.btnApply, BackgroundClickListener(this, 1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged on attach, before any view exists, so it counts attaches rather than view
        // recreations.
        analytics().logEvent("pj_background_default_view", null)
    }

    override fun onDestroyView() {
        // Detaching the adapter before super unregisters the RecyclerView from it, so the
        // longer-lived adapter does not hold the old view tree.
        binding.rvBackground.adapter = null
        super.onDestroyView()
    }
}
