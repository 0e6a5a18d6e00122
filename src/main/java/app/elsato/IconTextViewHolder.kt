/*
 * Holds an OnboardingPageBinding and uses its ConstraintLayout root as the item view, so binding
 * code can reach the child views.
 */
package app.elsato

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.OnboardingPageBinding

class IconTextViewHolder(val binding: OnboardingPageBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
