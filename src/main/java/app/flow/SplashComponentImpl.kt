/*
 * Serves as the whole dependency graph: every Hilt entry point and component request is answered
 * by this one object. Singletons are DoubleCheck-wrapped providers, so each is built on its first
 * get and reused after that. View models come from a map keyed by class, whose providers build a
 * new instance on every call. The fragment and view-model component builders ignore their inputs
 * and return this object, so all screens and view models share one set of singletons.
 */
package app.flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.editor.AppSettingViewModel
import app.editor.AppSettingViewModel2
import app.editor.CanvasViewModel
import app.editor.DownloadViewModel
import app.editor.EditorViewModel
import app.editor.MovieListViewModel
import app.editor.PreviewViewModel
import app.editor.StartupViewModel
import app.editor.TemplateListViewModel
import app.editor.TemplateViewModel
import app.editor.TemplateViewModel2
import app.elsato.BackgroundFragmentComponent
import app.elsato.FrameFragmentComponent
import app.elsato.GenericFragmentComponent
import app.elsato.LanguageFragmentComponent
import app.elsato.MainFragmentComponent
import app.elsato.PolicyFragmentComponent
import app.elsato.PreviewFragmentComponent
import app.elsato.ProjectFragmentComponent
import app.elsato.ResultFragmentComponent
import app.elsato.SplashFragmentComponent
import com.norribex.flipartify.App
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's dependency graph, written by hand in the shape Hilt generates (there is no code generation
 * in this build). One instance serves as the singleton, activity, fragment and view-model component:
 * the singletons are built once by [SwitchingProvider] (id 0), the view models anew each time (id 1).
 */
class SplashComponentImpl(val app: App) : GeneratedComponent, ActivityComponent, FragmentComponent, ViewModelComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, SplashFragmentComponent, LanguageFragmentComponent,
    MainFragmentComponent, PolicyFragmentComponent, PreviewFragmentComponent, FrameFragmentComponent,
    ProjectFragmentComponent, BackgroundFragmentComponent, ResultFragmentComponent, GenericFragmentComponent {

    /**
     * Points at this object, because the singleton component and the other components are the same
     * instance.
     */
    @JvmField val singletonComponent = this

    /**
     * Each property holds its own DoubleCheck provider. The object is created on the first get()
     * and returned on later calls, so the ids passed here must stay distinct.
     */
    val appSetting = singleton(0)
    val appSettingsRepository = singleton(1)
    val database = singleton(2)
    val apiHelper = singleton(3)
    val apiService = singleton(4)
    val retrofit = singleton(5)
    val okHttpClient = singleton(6)
    /**
     * The same provider as appSetting, not a second one, so both give one shared instance.
     */
    @JvmField val appSettingProvider = appSetting

    /**
     * DoubleCheck also makes the first build thread-safe: two threads calling get() at once still
     * receive one object.
     */
    private fun singleton(switchId: Int): Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, switchId, 0))

    /**
     * A view model's id is its position in this list; for example, PreviewViewModel is 2.
     * Reordering or inserting entries changes which class each id builds, so SwitchingProvider
     * must follow the same order. The cast fails at get() if an id produces something that is not
     * a ViewModel.
     */
    private val viewModels: Map<Class<*>, Provider<ViewModel>> = listOf(
        EditorViewModel::class.java, PurchaseViewModel::class.java, PreviewViewModel::class.java,
        AppSettingViewModel::class.java, TemplateListViewModel::class.java, MovieListViewModel::class.java,
        StartupViewModel::class.java, CanvasViewModel::class.java, DownloadViewModel::class.java,
        TemplateViewModel2::class.java, AppSettingViewModel2::class.java, TemplateViewModel::class.java,
    ).withIndex().associate { (switchId, type) ->
        type to Provider { SwitchingProvider(this, switchId, 1).get() as ViewModel }
    }

    /**
     * Hilt's factory looks up the requested class here. A class missing from the list has no
     * provider.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = viewModels

    /**
     * No view models use assisted injection, so the map is empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Marks every listed class as a Hilt view model (value true) and supplies a builder whose
     * build() returns this object.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.mapValues { true }, viewModelComponentBuilder())

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * The fragment passed in is ignored, so nothing is scoped per fragment.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this
        override fun build(): FragmentComponent = this@SplashComponentImpl
    }

    /**
     * The handle and lifecycle are ignored, so the graph has no view-model-scoped bindings apart
     * from the shared singletons.
     */
    private fun viewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = this@SplashComponentImpl
    }
}
