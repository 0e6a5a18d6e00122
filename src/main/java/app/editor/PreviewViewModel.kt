/*
 * Holds what the preview's frame loaders share: the asset manager, the screen width in pixels used
 * as the scaling width, the drawable list they refill, and the state flow that carries the
 * finished animation, which starts at null.
 */
package app.editor

import android.content.Context
import android.content.res.AssetManager
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PreviewViewModel(val context: Context) : BaseViewModel() {

    val assets: AssetManager = context.applicationContext.resources.assets
    val screenWidth = context.resources.displayMetrics.widthPixels
    @JvmField val frames = ArrayList<Drawable>()

    @JvmField val mutableFrames = MutableStateFlow<AnimationDrawable?>(null)
    /**
     * This is the same flow object as mutableFrames, not a read-only copy.
     */
    val framesState = mutableFrames

    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO, block = ClearErrorJob(this, null) as suspend CoroutineScope.() -> Unit)
    }

}
