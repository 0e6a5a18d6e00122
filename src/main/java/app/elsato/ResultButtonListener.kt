package app.elsato

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.state.UiStateReady
import com.norribex.flipartify.R
import com.norribex.flipartify.ui.fragment.ResultFragment
import kotlinx.coroutines.launch
import java.io.File

/**
 * kind 0 goes home, 1 shares, 2 starts a new project, and anything else downloads.
 */
class ResultButtonListener(
    private val fragment: ResultFragment,
    private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (kind) {

            0 -> {
                fragment.appManager().trackEvent("make_movie_click_home",null)
                fragment.sharedViewModel.setEnabledFlag(true)
                val viewModel = fragment.sharedViewModel

                viewModel.updateUiState(UiStateReady)
                fragment.mainViewModel.resetEnabledFlag()

            }

            1 -> {
                if (fragment.resultArgs.path.isNotEmpty()) {
                    fragment.activity?.let {
                        val videoFile = File(fragment.resultArgs.path)
                        try {

                            // The authority must match the FileProvider declared for the app, or
                            // getUriForFile throws.
                            val uriForFile = FileProvider.getUriForFile(
                                it,
                                "com.norribex.flipartify.fileprovider",
                                videoFile
                            )


                            val intent = Intent(Intent.ACTION_SEND)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val extension = videoFile.extension

                            intent.type = "$extension/*"

                            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            it.startActivity(intent)

                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }

                    }
                }

                // Logged even when the path is empty or no activity is attached.
                fragment.appManager().trackEvent("make_movie_click_share",null)


            }

            2 -> {
                // Navigation runs in a coroutine, so the event below may be logged before it
                // finishes.
                fragment.lifecycleScope.launch {
                    fragment.loadAndNavigateTo(
                        R.id.elsaToFragment
                    )


                }


                fragment.appManager().trackEvent("make_movie_click_new_pj",null)

            }

            else -> {
                fragment.appManager().trackEvent("make_movie_click_download",null)

                // VIP users download directly and skip the permission check.
                if (fragment.appManager().isVip2()){
                    fragment.mainViewModel.downloadFile(fragment.resultArgs.path)
                    return
                }
                val activity = fragment.activity ?: return
                // True only from API 34 up; API 33 and below take the permission path.
                val isAndroid33AndAbove = Build.VERSION.SDK_INT > 33
                if (isAndroid33AndAbove) {
                    fragment.observeResult()

                } else {
                    val checkSelfPermission =
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        // Returns after requesting permission; the download does not start on this
                        // tap.
                        fragment.activityLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        return
                    }

                    fragment.observeResult()
                }
            }
        }
    }
}
