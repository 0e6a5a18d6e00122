/*
 * Builds the main screen around a settings list, a two-page pager and a bottom navigation bar.
 * Every method here reaches views through the binding with !!, so each needs a live binding.
 * setupViews attaches the long-lived settings adapter with item spacing, selects the first tab and
 * starts the native ad load. setupObservers loads the background, refills the six setting rows and
 * installs a fresh pager adapter with the template and movie pages. setupListeners wires the rows,
 * the icons, the overlay, the tabs and the throttled create action, and onDestroyView hands the
 * current page to the activity-scoped view model before detaching both adapters.
 */
package com.norribex.flipartify.ui.fragment

import app.ui.adapter.MainPagerAdapter
import app.ui.adapter.SettingAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.norribex.admodule.nextgen.Monet
import androidx.lifecycle.viewModelScope
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Setting
import com.norribex.flipartify.databinding.MainFragmentBinding
import decoration.addItemSpacing
import extension.setOnSingleClickListener
import app.elsato.MainFragmentBase
import app.elsato.MainLifecycleTask
import app.elsato.MainNativeAdLoader
import app.elsato.MainSettingsClickHandler
import app.elsato.MovieDetailFragment
import app.ui.listener.MainTabListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.editor.SubmitStickerSpecCoroutine
import app.editor.TemplateListViewModel
import app.editor.TemplateViewModel2

class MainFragment : MainFragmentBase<MainFragmentBinding>() {

    val mainViewModel: TemplateListViewModel by viewModels()
    /**
     * Activity-scoped, so it outlives this view and is where onDestroyView leaves the current
     * pager page.
     */
    val sharedViewModel: TemplateViewModel2 by activityViewModels()

    /**
     * Created once per fragment instance and kept across view recreations, so setupObservers
     * clears and refills its items each time the view is built.
     */
    private val settingsAdapter = SettingAdapter(0)

    /**
     * The stored int of the main view model (MainStateCollector2), -1 until it arrives; the
     * settings "rate" item hands it to DeleteItemCoroutine.
     */
    var currentTab = -1

    /**
     * Time in ms of the last accepted create tap. Because it starts at 0, the first tap is always
     * accepted, since the current time is far above 1000.
     */
    private var lastClickTime = 0L
    var pendingRestore: Boolean = false


    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MainFragmentBinding {
        return MainFragmentBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun setupObservers() {
        super.setupObservers()
        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { MainLifecycleTask() }
        Glide.with(binding!!.root.context)
            .load(2131231322)
            .into(binding!!.imgBackground)
        // MainSettingsClickHandler tells the rows apart by these labels.
        val settings = listOf(
            Setting(2131231214, getString(2132017401)),
            Setting(2131231243, getString(2132017593)),
            Setting(2131231246, getString(2132017640)),
            Setting(2131231244, getString(2132017599)),
            Setting(2131231242, getString(2132017354)),
            Setting(2131231245, getString(2132017624)),
        )
        // Clearing first keeps the list at six rows when the view is rebuilt. The whole list is
        // replaced, so a full refresh is signalled.
        settingsAdapter.items.apply {
            clear()
            addAll(settings)
        }
        settingsAdapter.notifyDataSetChanged()


        val templateFragment = TemplateFragment().apply {
            arguments = bundleOf()
        }
        val pagerAdapter = MainPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        val movieDetailFragment = MovieDetailFragment().apply {
            arguments = bundleOf()
        }

        // Pager index 0 is the template page and 1 is the movie page. Bottom navigation positions
        // are passed straight to setCurrentItem, and MainStateCollector2 relies on this mapping.
        val fragments = listOf(
            templateFragment,
            movieDetailFragment
        )

        pagerAdapter.fragments.apply {
            clear()
            addAll(fragments)
        }


        // Swipes are off, so only the bottom navigation changes pages. Pager state saving is off,
        // and the limit of 2 keeps both pages created while offscreen.
        binding!!.viewPager.isUserInputEnabled = false
        binding!!.viewPager.isSaveEnabled = false
        binding!!.viewPager.offscreenPageLimit = pagerAdapter.fragments.size
        binding!!.viewPager.adapter = pagerAdapter
    }

    override fun setupListeners() {
        // Each row runs the item of MainSettingsClickHandler that its label names.
        settingsAdapter.onItemClick = MainSettingsClickHandler(this, 0)
        binding!!.imgSetting.setOnSingleClickListener(MainSettingsClickHandler(this, 1))
        val mainBinding = binding!!
        mainBinding.viewOverlay.setOnClickListener {
            mainBinding.groupSetting.visibility = View.GONE
        }
        // ClickHandler switches the pager (with no smooth scroll) and the titles for this listener.
        binding!!.bottomNavigation.onTabSelectedListener = MainTabListener(this)
        binding!!.bottomNavigation.onClickCreate = create@{
            val currentTime = System.currentTimeMillis()
            // Ignore repeated taps within one second
            if (currentTime - lastClickTime < 1000) return@create
            // Only accepted taps move the window. Taps at 0, 900 and 1500 ms open the project
            // screen at 0 and 1500 ms.
            lastClickTime = currentTime
            // Runs in the view model scope on the IO dispatcher, so the work continues after this
            // view is destroyed and runs off the main thread.
            mainViewModel.viewModelScope.launch(Dispatchers.IO, block = SubmitStickerSpecCoroutine(mainViewModel, null) as suspend CoroutineScope.() -> Unit)
        }
        binding!!.btnPurchase.setOnSingleClickListener {
            // navController may be null, in which case the tap does nothing. Both screen names are
            // this fragment's.
            navController?.navigate(
                R.id.action_main_to_purchase,
                bundleOf("fromScreenName" to "MainFragment", "desScreenName" to "MainFragment")
            )
        }
    }

    override fun setupViews() {
        Monet.unblockDefaultOpenAds()


        binding!!.rvSetting.apply {
            adapter = this@MainFragment.settingsAdapter
            addItemSpacing(
                resources.getDimensionPixelSize(2131166094),
                resources.getDimensionPixelSize(2131166543)
            )
        }
        // Starts on position 0, the template page.
        binding!!.bottomNavigation.currentItemPosition = 0
        viewLifecycleOwner.lifecycleScope.launch { bgNative() }
        binding!!.btnAction.visibility = View.GONE
    }

    private suspend fun bgNative() {
        MainNativeAdLoader(this)()
    }

    override val viewModel: TemplateListViewModel get() = mainViewModel

    override fun onDestroyView() {
        // Reads the pager before its adapter is cleared and before super runs, while the binding
        // is still set.
        sharedViewModel.filterByBundle(
            bundleOf("CURRENT_TAB" to binding!!.viewPager.currentItem)
        )

        binding!!.rvSetting.adapter = null
        binding!!.viewPager.adapter = null

        super.onDestroyView()
    }


}
