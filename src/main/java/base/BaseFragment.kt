/*
 * Fixes the order of steps once the view exists: loadImage runs before setupListeners, so the
 * listeners can count on the load having started.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import viewmodel.CropViewModel

/**
 * Base of the crop screen (ImageImportFragment): once the view is made it loads the image, then sets up the
 * listeners.
 */
abstract class BaseFragment : Fragment() {

    abstract val cropViewModel: CropViewModel

    open fun hideBanner() {}

    open fun loadImage() {}

    open fun setupListeners() {}

    /**
     * A subclass that overrides this must call super, or neither hook runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage()
        setupListeners()
    }
}
