/*
 * Shows the language choices in a one-column grid and restores the saved choice from preferences
 * under KEY_LANGUAGE_INDEX, where -1 means nothing is saved. setupViews reads that index once and
 * hands the same value to the click action, the adapter's selected position and the apply handler.
 * updateSelection then sets the apply button's state by comparing an index with selectedIndex.
 */
package com.norribex.flipartify.ui.fragment

import app.ui.adapter.ItemClickHandler
import app.ui.adapter.SelectionAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdConfig
import app.elsato.LanguageFragmentBase
import app.elsato.LanguageSelectedAction
import app.elsato.LanguageFragmentArgs
import com.norribex.admodule.manager.NativeFixedTemplate
import com.norribex.flipartify.databinding.LanguageBinding
import app.editor.AppSettingViewModel
import app.base.BaseViewModel

class LanguageFragment : LanguageFragmentBase<LanguageBinding>() {

    lateinit var languageAdapter: SelectionAdapter
    /**
     * Stays -1 unless a saved index of 0 or more is found in setupViews.
     */
    var selectedIndex: Int = -1
    val args: LanguageFragmentArgs by navArgs()
    internal val languageViewModel: AppSettingViewModel by viewModels()
    override val viewModel: BaseViewModel get() = languageViewModel
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) = LanguageBinding.inflate(layoutInflater, container, false)


    override fun setupViews() {
        context?.let { context ->

            loadNativeAd("native_language", null)

            // Get initial selected index
            val currentIndex = languageViewModel.appSetting.preferences.getInt("KEY_LANGUAGE_INDEX",-1)
            if (currentIndex >= 0) {
                selectedIndex = currentIndex
            }

            // Gets the index as read at setup, not any later selection.
            val onLanguageClick = LanguageSelectedAction(this@LanguageFragment, currentIndex)
            // The fragment's context; it also supplies the language list, colours and preferences.
            val hostActivity: Context = context
            // Initialize adapter
            languageAdapter = SelectionAdapter(hostActivity, onLanguageClick)
            
            // Setup RecyclerView
            binding!!.list.let { recyclerView ->
                val layoutManager = GridLayoutManager(context, 1)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = languageAdapter
            }
            
            // Restore saved language selection
            if (languageViewModel.appSetting.preferences.getInt("KEY_LANGUAGE_INDEX",-1) >= 0) {
                languageAdapter.selectedPosition = currentIndex
                languageAdapter.notifyDataSetChanged()
                binding!!.llApply.visibility = View.VISIBLE
                // selectedIndex was just set to currentIndex, so with a saved index of 2 the call
                // compares 2 != 2, which is false, and the button ends up GONE and disabled
                // despite the line above.
                updateSelection(currentIndex)
            }
            else {

                // With no saved language, the apply button stays hidden.
                binding!!.llApply.visibility = View.GONE

            }
            
            // Setup apply button
            binding!!.llApply.setOnClickListener(ItemClickHandler(this@LanguageFragment,currentIndex,hostActivity))

        }
    }

    override fun setupListeners() {

        binding!!.imgBack.setOnClickListener { navigateBack() }

    }
    
    fun loadNativeAd(key: String, fixedSize: NativeFixedTemplate.Style13?) {
        AdConfig.showNativeAd(this, key, binding!!.nativeView, fixedSize)
    }

    // The apply button is only offered while the chosen language differs from the saved one
    fun updateSelection(langIndex: Int) {
        // For example, with selectedIndex 3 and langIndex 1, 3 != 1 is true, so the button is
        // enabled and visible; with equal indexes it is disabled and hidden.
        val isLangSelected = selectedIndex != langIndex
        binding!!.llApply.isEnabled = isLangSelected
        binding!!.llApply.visibility = if (isLangSelected) View.VISIBLE else View.GONE
    }

}
