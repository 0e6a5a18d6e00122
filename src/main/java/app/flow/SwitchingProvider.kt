/*
 * One Provider class builds many app objects, chosen by two integers: id picks the group
 * (singletons or view models) and switchId picks the object within it. Dependencies come from
 * other providers on the component and are cast to concrete types, so a provider wired to the
 * wrong switchId fails with a ClassCastException when get runs. Each call builds a new object; any
 * caching depends on how the component wraps these providers. An unknown switchId throws an
 * AssertionError carrying that number.
 */
package app.flow

import app.api.ApiHelperImpl
import app.api.ApiService
import androidx.room.Room
import app.editor.AppSettingViewModel
import app.editor.AppSettingViewModel2
import app.editor.EditorViewModel
import app.editor.MovieListViewModel
import app.editor.PreviewViewModel
import app.editor.StartupViewModel
import app.editor.TemplateListViewModel
import app.session2.AppSettingsRepository
import app.settings.AppSetting
import com.norribex.flipartify.data.database.FlipArtifyDatabase
import com.norribex.flipartify.data.database.api.ApiHelper
import java.util.Objects
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class SwitchingProvider(private val component: SplashComponentImpl, private val switchId: Int, private val id: Int) : Provider<Any> {
    override fun get(): Any {
        // id 0 provides the singletons, any other id the view models
        return when (id) {
            0 -> (when (switchId) {
                0 -> AppSetting(
                    component.app.context
                )
                // The repository needs the database (switchId 2) and the api helper (switchId 3)
                // from the component.
                1 -> AppSettingsRepository(
                    component.app.context,
                    component.database.get() as FlipArtifyDatabase,
                    component.apiHelper.get() as ApiHelper
                )
                // With destructive migration, a schema version change drops and recreates the
                // tables, so stored data is lost. Main-thread queries are allowed, so Room does
                // not throw when it is used on the UI thread.
                2 -> {
                    // Database builder for the app's database file
                    Room.databaseBuilder(component.app.context, FlipArtifyDatabase::class.java, "FLIP ARTIFY DATABASE")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                }
                // Network chain: the OkHttpClient (6) feeds Retrofit (5), Retrofit creates
                // ApiService (4), ApiService backs this helper (3), and the helper backs the
                // repository (1).
                3 -> ApiHelperImpl(
                    component.apiService.get() as ApiService
                )
                4 -> {
                    (component.retrofit.get() as Retrofit).create(ApiService::class.java)
                }
                5 -> {
                    // Retrofit instance on the shared OkHttp client
                    val okHttpClient = component.okHttpClient.get() as OkHttpClient
                    val builder = Retrofit.Builder()
                    // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection,
                    // following their nullability and default values.
                    val serializer = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    builder.addConverterFactory(MoshiConverterFactory.create(serializer))
                    // Retrofit needs a base URL that ends in '/'; relative endpoint paths are
                    // resolved under it.
                    builder.baseUrl("https://cdn.example/app/BG/")
                    // The check runs before client(), so a null client fails here with the "client
                    // == null" message.
                    Objects.requireNonNull(okHttpClient, "client == null")
                    builder.client(okHttpClient)
                    builder.build()
                }
                // A default OkHttpClient with no interceptors and standard timeouts.
                6 -> OkHttpClient.Builder().build()
                else -> throw AssertionError(
                    switchId
                )
            })
            else -> when (switchId) {
                0 -> EditorViewModel(
                    component.app.context,
                    component.appSettingsRepository.get() as AppSettingsRepository
                )
                // Only the context is passed; the purchase manager is set later by initBilling or
                // initAppUtils.
                1 -> PurchaseViewModel(
                    component.app.context
                )
                2 -> PreviewViewModel(
                    component.app.context
                )
                3 -> AppSettingViewModel(
                    component.appSetting.get() as AppSetting
                )
                4 -> TemplateListViewModel(
                    component.appSettingsRepository.get() as AppSettingsRepository
                )
                5 -> MovieListViewModel(
                    component.app.context
                )
                // The only view model built without dependencies.
                6 -> StartupViewModel()
                7 -> app.editor.CanvasViewModel(
                    component.app.context,
                    component.appSettingsRepository.get() as AppSettingsRepository
                )
                8 -> app.editor.DownloadViewModel(
                    component.app.context,
                    component.appSettingsRepository.get() as AppSettingsRepository
                )
                9 -> app.editor.TemplateViewModel2(
                    component.app.context,
                    component.appSettingsRepository.get() as AppSettingsRepository
                )
                // The only view model given both the repository and AppSetting.
                10 -> AppSettingViewModel2(
                    component.appSettingsRepository.get() as AppSettingsRepository,
                    component.appSetting.get() as AppSetting
                )
                11 -> app.editor.TemplateViewModel(
                    component.app.context,
                    component.appSettingsRepository.get() as AppSettingsRepository
                )
                else -> throw AssertionError(
                    switchId
                )
            }
        }
    }
}
