/*
 * Holds template, draft and animation lists as read-only StateFlows backed by public mutable
 * fields that coroutines write, with the repository's firstFlow as data source. loadAnimations
 * hands a map from id to frame to LoadAnimationsCoroutine on IO, which replaces the animations
 * with pairs keyed by those ids.
 */
package app.editor

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import com.norribex.flipartify.data.model.TemplateFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TemplateViewModel(
    val appContext: Context,
    val repository: AppSettingsRepository
) : BaseViewModel() {
    val dataSource = repository.firstFlow

    @JvmField val mutableTemplates = MutableStateFlow<List<TemplateFrame>>(emptyList())
    val templates: StateFlow<List<TemplateFrame>> = mutableTemplates

    @JvmField val mutableDrafts = MutableStateFlow<List<TemplateFrame>>(emptyList())
    val drafts: StateFlow<List<TemplateFrame>> = mutableDrafts

    @JvmField val mutableAnimations = MutableStateFlow<List<Pair<Int, AnimationDrawable>>>(emptyList())
    val animations: StateFlow<List<Pair<Int, AnimationDrawable>>> = mutableAnimations

    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO, block = ResetTemplateJob(this, null) as suspend CoroutineScope.() -> Unit)

    }

    /**
     * Calls are not serialized: each launches its own job that writes mutableAnimations, so the
     * job that finishes last decides the published list.
     */
    fun loadAnimations(templateMap: HashMap<Int, TemplateFrame?>) {
        viewModelScope.launch(Dispatchers.IO) {
            LoadAnimationsCoroutine(this@TemplateViewModel, templateMap).invoke()
        }

    }
}
