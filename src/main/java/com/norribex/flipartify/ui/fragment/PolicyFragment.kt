/*
 * Shows a scrollable text page. The topic argument becomes the title and picks an HTML string
 * resource for the body, and the back icon pops the navigation stack. The view model is
 * fragment-scoped and is only handed to the base class.
 */
package com.norribex.flipartify.ui.fragment

import android.os.Build
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseViewModel
import com.norribex.flipartify.databinding.PolicyFragmentBinding
import extension.setOnSingleClickListener
import app.elsato.PolicyFragmentArgs
import app.elsato.PolicyFragmentBase
import app.editor.EmptyTaskBase

/**
 * Shows a title and text, with the text chosen by the topic argument.
 */
class PolicyFragment : PolicyFragmentBase<PolicyFragmentBinding>() {
    /**
     * Read lazily from the fragment arguments, first in setupViews.
     */
    private val navArgs: PolicyFragmentArgs by navArgs()

    val policyViewModel: EmptyTaskBase by viewModels()

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): PolicyFragmentBinding {
        return PolicyFragmentBinding.inflate(layoutInflater, viewGroup, false)
    }

    override val viewModel: BaseViewModel
        get() = policyViewModel

    override fun setupListeners() {
        binding!!.imgBack.setOnSingleClickListener {
            // Returns to the previous destination instead of navigating to a fixed screen.
            findNavController().popBackStack()
        }
    }

    override fun setupViews() {
        binding!!.tvTitle.text = navArgs.topic
        // The topic is matched against localized strings, so callers must pass getString of the
        // same resource. Any other topic shows empty text.
        val policyText: CharSequence = when (navArgs.topic) {
            getString(2132017593) -> {
                getString(2132017592).run {
                    // API levels above N (24) pass FROM_HTML_MODE_LEGACY, and level 24 and below
                    // use the one-argument form, so markup renders as styled text either way.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.fromHtml(this)
                }
            }


            getString(2132017640) -> {
                getString(2132017592).run {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.fromHtml(this)
                }
            }

            else -> ""
        }
        binding!!.tvContent.text = policyText
        // Lets the TextView scroll its own content when the text is taller than the view.
        binding!!.tvContent.movementMethod = ScrollingMovementMethod()
    }


}
