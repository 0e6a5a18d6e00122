/*
 * Shows a subscription purchase screen that picks one of two layouts from the stored
 * "purchase_case" preference and fills it with prices from the shared purchase view model.
 * onViewCreated registers the fragment as the purchase manager's callback, and onDestroyView
 * unregisters it. Purchase callbacks either show a toast or call navigateNext, which picks a
 * destination from the desScreenName navigation argument. The companion helpers restyle the plan
 * cards or toggle the trial texts, and both write the chosen product id back into
 * selectedProductId. Analytics event names are chosen from fromScreenName and are sent when the
 * view is created and again on a successful purchase.
 */
package com.norribex.flipartify.ui.fragment

import ads.ClickActionListener
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.inter.PurchaseCallback
import com.norribex.admodule.manager.DataSaveManager
import com.norribex.flipartify.App
import com.norribex.flipartify.R
import com.norribex.flipartify.data.reponse.ProgressBarState
import dagger.hilt.android.AndroidEntryPoint
import com.norribex.flipartify.databinding.PurchaseBinding
import com.norribex.flipartify.databinding.PurchasePlanBinding
import com.norribex.flipartify.databinding.PurchaseTrialBinding
import app.editor.TemplateViewModel2
import extension.setOnSingleClickListener
import app.flow.PurchaseViewModel
import app.flow.SplashComponentImpl
import app.flow.initBilling
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.elsato.ActionPurchaseToPolicy
import app.elsato.PurchaseCheckedListener
import app.elsato.PurchaseFragmentArgs
import app.elsato.PurchaseTrialClickListener
import app.elsato.PurchaseViewClickListener
import app.settings.AppSetting

@AndroidEntryPoint
class PurchaseFragment : Fragment(), PurchaseCallback {
    // --- fields ---
    private var _binding: PurchaseBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    val binding get() = _binding!!
    /**
     * Set from navArgs.desScreenName in onViewCreated and read by navigateNext; a null value falls
     * to its popBackStack branch.
     */
    private var sourceFragment: String? = null
    var navController: NavController? = null

    @Inject
    lateinit var appSetting: AppSetting
    val purchaseViewModel: PurchaseViewModel by activityViewModels()
    val navViewModel: TemplateViewModel2 by activityViewModels()

    /**
     * onViewCreated always overwrites this default. Case 0 leaves it as trial, case 1 changes it
     * to yearly, and the plan layout path also changes it to yearly.
     */
    var selectedProductId: String = "com.norribex.flipartify.trial"

    /**
     * These defaults are replaced in onViewCreated before either one is sent; the
     * "PreviewFragment" branch assigns the same values.
     */
    private var buyViewEvent: String = "onboarding_iap_buy_view"
    private var buySuccessEvent: String = "onboarding_iap_buy_success"

    private val navArgs: PurchaseFragmentArgs by navArgs()

    /**
     * Only navigates. Unlike onPurchaseSuccess, it sends no event and sets no VIP flag.
     */
    override fun onItemSuccess(productId: String, purchaseCase: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            navigateNext()
        }
    }

    /**
     * The order is: send the success event, store the VIP flag, then post navigation on the
     * fragment's own lifecycleScope rather than the view's.
     */
    override fun onPurchaseSuccess() {
        purchaseViewModel.trackEvent(buySuccessEvent, null)

        DataSaveManager.singleInstance.setIsVip(true)
        lifecycleScope.launch(Dispatchers.Main) {
            navigateNext()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hilt would inject this field; with no code generation it comes from the app graph.
        appSetting = ((requireActivity().application as App).generatedComponent() as SplashComponentImpl).appSetting.get() as AppSetting
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    // --- onViewCreated ---
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        purchaseViewModel.initAppUtils()
        purchaseViewModel.purchaseManager?.setCallback(this)

        // A missing key reads as 0. So 0 or a missing key gives the trial layout with the switch
        // on, 1 gives it with the switch off, and any other value gives the plan layout.
        val purchaseCase = appSetting.preferences.getInt("purchase_case", 0)
        // The hard-coded prices are used when purchaseManager is null or has no price for the
        // product yet.
        val yearlyPrice = purchaseViewModel.purchaseManager?.getPrice("com.norribex.flipartify.yearly") ?: "$29.99"
        val weeklyPrice = purchaseViewModel.purchaseManager?.getPrice("com.norribex.flipartify.weekly") ?: "$2.99"

        // Setup UI variants
        val showAltLayout = purchaseCase == 0 || purchaseCase == 1
        // tvContent follows the trial layout, and the plan layout takes the opposite state, so
        // exactly one of the two layouts is visible.
        binding.trialLayout.root.visibility = if (showAltLayout) View.VISIBLE else View.GONE
        binding.tvContent.visibility = if (binding.trialLayout.root.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.planLayout.root.visibility = if (binding.trialLayout.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        if (binding.trialLayout.root.visibility == View.VISIBLE) {
            val altLayout = binding.trialLayout
            val planSwitch = altLayout.switchTrial
            planSwitch.isChecked = (purchaseCase == 0)
            altLayout.tvTrialYearPrice.text = getString(R.string.main_des_trial, yearlyPrice)
            altLayout.tvTrialWeekPrice.text = getString(R.string.main_des_tyearly, weeklyPrice)
            // The switch state is set before its listener is attached, so the initial texts are
            // applied by this direct call and not through the listener.
            updateTrialTexts(altLayout, this, planSwitch.isChecked)
            planSwitch.setOnCheckedChangeListener(PurchaseCheckedListener(altLayout, this))
        } else {
            // Setup buttons/labels
            val container = binding.planLayout
            container.tvYearPrice.text = getString(R.string.text_101, yearlyPrice)
            container.tvWeekPrice.text = getString(R.string.text_102, weeklyPrice)
            container.tvTrialWeekPrice.text = getString(R.string.text_103, weeklyPrice)

            // Passing false highlights the yearly card, hides the trial weekly price and selects
            // the yearly product as the starting choice.
            updateTrialCardState(container, this, false)

            container.trialCard.setOnClickListener(PurchaseTrialClickListener(container, this, 0))
            container.yearlyCard.setOnClickListener(PurchaseTrialClickListener(container, this, 1))
        }

        binding.btnContinue.setOnSingleClickListener(PurchaseViewClickListener(this, 3))

        // Source screen tracking
        sourceFragment = navArgs.desScreenName
        val fromScreen = navArgs.fromScreenName
        // A null fromScreenName, like any unlisted name, takes the "finish" event names.
        when (fromScreen) {
            "MainFragment" -> {
                buyViewEvent = "setting_iap_buy_view"
                buySuccessEvent = "setting_iap_buy_success"
            }
            "PreviewFragment" -> {
                buyViewEvent = "onboarding_iap_buy_view"
                buySuccessEvent = "onboarding_iap_buy_success"
            }
            else -> {
                buyViewEvent = "finish_iap_buy_view"
                buySuccessEvent = "finish_iap_buy_success"
            }
        }
        // Sent on every view creation, so coming back to this screen with a new view sends it
        // again.
        purchaseViewModel.trackEvent(buyViewEvent, null)
        val lifecycleOwner = viewLifecycleOwner
        // The coroutine is bound to the view's lifecycle, so initBilling is cancelled if the view
        // is destroyed first.
        lifecycleOwner.lifecycleScope.launch {
            initBilling(purchaseViewModel)
        }

        // setup footer - terms/privacy links
        val termsHtml = "<u>" + getString(R.string.back3) + "</u>"
        val privacyHtml = "<u>" + getString(R.string.back2) + "</u>"
        binding.tvTermsOfUse.setText(Html.fromHtml(termsHtml, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
        binding.tvPrivacyPolicy.setText(Html.fromHtml(privacyHtml, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
        binding.btnClose.setOnClickListener(ClickActionListener(this, 11))
        binding.tvTermsOfUse.setOnSingleClickListener(PurchaseViewClickListener(this, 0))
        binding.tvPrivacyPolicy.setOnSingleClickListener(PurchaseViewClickListener(this, 1))
        binding.tvRestore.setOnSingleClickListener(PurchaseViewClickListener(this, 2))

        // Tells the activity-scoped editor view model that this screen has finished its setup.
        navViewModel.updateProgress(ProgressBarState.UiStateReady)
    }

    /**
     * Navigation depends only on sourceFragment. "MainFragment" and a repeat "PreviewFragment"
     * visit go to main, "ProjectFragment" goes to projects, and anything else pops. Every branch
     * then runs the purchaseSubsFragment check below.
     */
    fun navigateNext() {
        when (sourceFragment) {
            "MainFragment" -> {
                navController?.navigate(R.id.action_purchaseFragment_to_mainFragment, null)
            }

            "ProjectFragment" -> {
                navController?.navigate(R.id.action_purchaseFragment_to_projectFragment, null)
            }
            "PreviewFragment" -> {
                // A missing key counts as a first open. The flag is cleared before navigating, so
                // the terms page (the policy page on the terms topic) appears only once from this path.
                val isFirstOpen = appSetting.preferences.getBoolean("IS_FIRST_OPEN", true)
                if (isFirstOpen) {
                    appSetting.preferences
                        .edit()
                        .putBoolean("IS_FIRST_OPEN", false)
                        .apply()
                    navController?.navigate(ActionPurchaseToPolicy(getString(R.string.setting_terms_of_use)))
                } else {
                    navController?.navigate(R.id.action_purchaseFragment_to_mainFragment, null)
                }
            }

            else -> {
                // Also reached when desScreenName was null.
                navController?.popBackStack()
            }
        }
        // If the step above still leaves purchaseSubsFragment on top, it is popped as well. For
        // example, popping back from this screen onto it results in a second pop.
        navController?.let { navBackStack ->
            if (navBackStack.currentDestination?.id == R.id.purchaseSubsFragment) {
                navBackStack.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is cleared, while the fragment can still be reached through the
        // callback.
        purchaseViewModel.purchaseManager?.unRegisterCallBack()
        navController = null

        _binding = null
    }

    override fun onBillingSetupFinished() {
    }

    override fun onPurchaseFailed() {
        // Posted to the main thread on the fragment's lifecycleScope, with the message taken from
        // string resources.
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(
                this@PurchaseFragment.context,
                getString(R.string.text_113),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // --- updateTrialCardState ---
    companion object {
        /**
         * With true, the trial card gets the selected background, the yearly card gets the noclick
         * one, the trial weekly price is shown and the trial id is stored. With false it is the
         * reverse: the yearly card is selected, the yearly id is stored, and the weekly price
         * becomes INVISIBLE, so it keeps its layout space.
         */
        fun updateTrialCardState(
            container: PurchasePlanBinding,
            fragment: PurchaseFragment,
            isStartClicked: Boolean,
        ) {
            container.tvTrialWeekPrice.visibility = if (!isStartClicked) View.INVISIBLE else View.VISIBLE
            val drawing =
                if (FirebaseRemoteManager.getBoolean("UI_christmas_on_off")) {
                    R.drawable.bg_select_subs_christmas
                } else {
                    R.drawable.bg_select_subs
                }
            if (isStartClicked) {
                container.yearlyCard.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_select_subs_noclick)
                container.trialCard.background = ContextCompat.getDrawable(fragment.requireContext(), drawing)
                fragment.selectedProductId = "com.norribex.flipartify.trial"
            } else {
                container.yearlyCard.background = ContextCompat.getDrawable(fragment.requireContext(), drawing)
                container.trialCard.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_select_subs_noclick)
                fragment.selectedProductId = "com.norribex.flipartify.yearly"
            }
        }

        // --- updateTrialTexts ---
        fun updateTrialTexts(
            altLayout: PurchaseTrialBinding,
            fragment: PurchaseFragment,
            isStartClicked: Boolean,
        ) {
            // Each visibility is derived from the one set before it. With true: year price
            // INVISIBLE, week price VISIBLE, trial price VISIBLE, trial enable VISIBLE, and both
            // ask texts INVISIBLE. With false every one of the six is flipped. The product id
            // follows the same flag, trial or yearly.
            altLayout.tvTrialYearPrice.visibility = if (isStartClicked) View.INVISIBLE else View.VISIBLE
            altLayout.tvTrialWeekPrice.visibility =
                if (altLayout.tvTrialYearPrice.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
            altLayout.tvTrialPrice.visibility =
                if (altLayout.tvTrialWeekPrice.visibility == View.INVISIBLE) View.INVISIBLE else View.VISIBLE
            altLayout.tvTrialEnable.visibility = if (!isStartClicked) View.INVISIBLE else View.VISIBLE
            altLayout.tvAskEnableTrial1.visibility =
                if (altLayout.tvTrialEnable.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
            altLayout.tvAskEnableTrial2.visibility =
                if (altLayout.tvAskEnableTrial1.visibility == View.INVISIBLE) View.INVISIBLE else View.VISIBLE
            fragment.selectedProductId = if (isStartClicked) "com.norribex.flipartify.trial" else "com.norribex.flipartify.yearly"
        }
    }
}
