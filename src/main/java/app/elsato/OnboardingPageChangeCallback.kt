/*
 * Logs an analytics event for each onboarding page shown and switches the continue button's text
 * on the last page.
 */
package app.elsato

import androidx.viewpager2.widget.ViewPager2
import com.norribex.flipartify.databinding.PreviewBinding
import com.norribex.flipartify.ui.fragment.PreviewFragment

class OnboardingPageChangeCallback(
    private val fragment: PreviewFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val index = position + 1
        // Pages are numbered from 1, so position 0 logs "onboarding_1_view"; %S only uppercases
        // letters, and the value is digits.
        val eventName = "onboarding_%S_view".format(index)
        fragment.analytics.logEvent(eventName, null)

        val binding = fragment.binding!!
        // The last page is found from the number of OnboardingPages entries.
        if (position == OnboardingPages.entries.size - 1) {
            (binding as PreviewBinding).btnContinue.setText(2132017630)
        } else {
            (binding as PreviewBinding).btnContinue.setText(2132017552)
        }
    }
}
