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
import com.norribex.flipartify.data.model.Setting
import data.MovieRepository
import databinding.MainFragmentBinding
import decoration.addSpaceDecoration
import extension.setOnSingleClickListener
import app.elsato.MainFragmentBase
import app.elsato.MovieDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor.TemplateListViewModel
import app.editor.TemplateViewModel2

/**
 * Hosts a two-page pager driven only by the bottom navigation, plus a settings list shown in an
 * overlay.
 */
class MainFragment : MainFragmentBase<MainFragmentBinding>() {

    private val mainViewModel: TemplateListViewModel by viewModels()
    private val sharedViewModel: TemplateViewModel2 by activityViewModels()

    private val settingsAdapter = SettingAdapter()

    /**
     * -1 means no tab has been selected yet, so bg() leaves the pager alone until the user picks
     * tab 1.
     */
    private var currentTab = -1

    private var lastClickTime = 0L
    private var pendingRestore: Boolean = false


    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MainFragmentBinding {
        return MainFragmentBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun observeData() {
        super.observeData()
        sharedViewModel.sendAction(MovieRepository)
        // Runs under the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { bg() }
        Glide.with(binding.root.context)
            .load(2131231322)
            .into(binding.imgBackground)
        // Order matters: onItemClick handles positions 0 to 5 in this same order.
        val settings = listOf(
            Setting(2131231214, getString(2132017401)),
            Setting(2131231243, getString(2132017593)),
            Setting(2131231246, getString(2132017640)),
            Setting(2131231244, getString(2132017599)),
            Setting(2131231242, getString(2132017354)),
            Setting(2131231245, getString(2132017624)),
        )
        // The adapter's own list is refilled in place, so it must be told to redraw afterwards.
        settingsAdapter.settings.apply {
            clear()
            addAll(settings)
        }
        settingsAdapter.notifyDataSetChanged()


        val templateFragment = TemplateFragment().apply {
            arguments = bundleOf()
        }
        // When the template page invokes its callback, the bottom navigation moves to its last
        // item.
        templateFragment.setCallback {
            binding.bottomNavigation.selectLastItem()
        }
        val pagerAdapter = MainPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        val movieDetailFragment = MovieDetailFragment().apply {
            arguments = bundleOf()
        }

        // Pager index 0 is the template page and 1 is the movie page. Bottom navigation positions
        // are passed straight to setCurrentItem, and bg() relies on this mapping.
        val fragments = listOf(
            templateFragment,
            movieDetailFragment
        )

        pagerAdapter.fragments.apply {
            clear()
            addAll(fragments)
        }


        // Swiping is off, so only the bottom navigation changes pages. The offscreen limit equals
        // the page count (2 here), so both pages stay alive.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.offscreenPageLimit = pagerAdapter.fragments.size
        binding.viewPager.adapter = pagerAdapter
    }

    override fun setupListeners() {
        // The position here is an index into the settings list built in observeData.
        settingsAdapter.onItemClick = {
            when (it) {
                0 -> {
                    startNavigate(
                        MainFragmentDirections
                            .actionMainFragmentToPolicyFragment(title = getString(2132017401))
                    )
                }

                1 -> {
                    startNavigate(
                        MainFragmentDirections.actionMainFragmentToPolicyFragment(
                            title = getString(2132017593)
                        )
                    )
                }

                2 -> {
                    startNavigate(
                        (MainFragmentDirections.actionMainFragmentToTxtFragment("faq"))
                    )
                }

                3 -> {
                    startNavigate(MainFragmentDirections.actionMainFragmentToContactFragment())
                }

                4 -> {
                    RateUsBottomSheet.newInstance.show(
                        childFragmentManager,
                        RateUsBottomSheet.TAG
                    )
                }

                5 -> {
                    startNavigate(MainFragmentDirections.actionMainFragmentToAboutFragment())
                }
            }
        }
        binding.imgSetting.setOnSingleClickListener {
            binding.groupSetting.visibility = View.VISIBLE
        }
        val mainBinding = binding
        mainBinding.viewOverlay.setOnClickListener {
            mainBinding.groupSetting.visibility = View.GONE
        }
        binding.bottomNavigation.setOnTabSelectedListener { position ->
            currentTab = position
            // Jumps with no smooth scroll.
            binding.viewPager.setCurrentItem(position, false)
        }
        binding.bottomNavigation.setOnClickCreate {
            val currentTime = System.currentTimeMillis()
            // Ignore repeated taps within one second
            if (currentTime - lastClickTime < 1000) return@setOnClickCreate
            // Only accepted taps move the window. Taps at 0, 900 and 1500 ms open the design
            // screen at 0 and 1500 ms.
            lastClickTime = currentTime
            startNavigate(MainFragmentDirections.actionMainFragmentToDesignFragment())
        }
    }

    override fun setupViews() {
        Monet.unblockDefaultOpenAds()


        binding.rvSetting.apply {
            adapter = this@MainFragment.settingsAdapter
            addSpaceDecoration(
                resources.getDimensionPixelSize(2131166094),
                resources.getDimensionPixelSize(2131166543)
            )
        }
        // Starts on position 0, matching the pager's first page.
        binding.bottomNavigation.setCurrentItemPosition(0)
        viewLifecycleOwner.lifecycleScope.launch { bgNative() }
        binding.btnAction.visibility = View.GONE
    }

    private suspend fun bgNative() {
        loadNativeAd(this)
    }

    private suspend fun bg() {
        // collect suspends for as long as the flow is active, so this runs in its own coroutine.
        // Non-empty results while on tab 1 send the user back to tab 0.
        mainViewModel.movies.collect { movies ->
            if (movies.isNotEmpty() && currentTab == 1 && isAdded) {
                // View and navigation updates are made on the main thread.
                withContext(Dispatchers.Main) {
                    binding.viewPager.currentItem = 0
                    binding.bottomNavigation.setNavigationTabItemSelected(0)
                }
            }
        }

    }

    override val viewModel: TemplateListViewModel get() = mainViewModel

    override fun onDestroyView() {
        // The pager position is saved while the binding can still be read.
        sharedViewModel.saveState(
            bundleOf("CURRENT_TAB" to binding.viewPager.currentItem)
        )

        // Adapters are detached so the list and pager no longer reference them after the view is
        // gone.
        binding.rvSetting.adapter = null
        binding.viewPager.adapter = null

        super.onDestroyView()
    }


}
