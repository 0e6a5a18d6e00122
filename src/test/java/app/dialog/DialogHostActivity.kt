/*
 * Gives the dialog tests a themed AppCompat host that answers Hilt's component lookups through the
 * application. Alongside it are main-looper helpers the tests share for running due work, moving
 * the clock and checking that a dialog is still up.
 */
package app.dialog

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.norribex.flipartify.App
import com.norribex.flipartify.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A bare activity for the dialog tests, with the app's theme and its view-model factory, as
 * MainActivity has them.
 */
class DialogHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Hands out the application's component, so Hilt-injected fragments shown in this activity
     * find their dependencies.
     */
    override fun generatedComponent(): Any = (application as App).generatedComponent()

    /**
     * Wraps the default factory with Hilt's activity factory, so view models the dialogs take from
     * the activity can be built.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated afterwards pick it up.
        setTheme(R.style.Theme_FlipArtify)
        super.onCreate(savedInstanceState)
    }
}

/** Runs what the main thread has due now. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Moves the clock on by [millis] and runs what falls due. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** True while [dialog] is added and its window is up. */
fun isUp(dialog: DialogFragment) = dialog.isAdded && dialog.dialog?.isShowing == true
