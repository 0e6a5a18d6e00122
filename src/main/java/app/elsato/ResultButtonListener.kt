/*
 * Handles the four buttons of the result screen, chosen by kind: 0 goes home, 1 shares the saved
 * file, 2 starts a new project, and any other value downloads the file. Each branch logs its own
 * analytics event. Share and download both use resultArgs.path, the file the result screen was
 * opened with. Downloads always go through the view model's downloadFile.
 */
package app.elsato

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.editor.SetEnabledFlagJob
import com.norribex.flipartify.data.reponse.ProgressBarState.UiStateReady
import app.flow.PurchaseViewModel
import com.norribex.flipartify.ui.fragment.ResultFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultButtonListener(
    private val fragment: ResultFragment,
    private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (kind) {

            0 -> {
                fragment.analytics.logEvent("make_movie_click_home",null)
                // Sets the shared flag on the IO dispatcher, then marks progress ready and
                // finishes through the result view model. The launch returns at once, so the flag
                // may still be unset when the next two calls run.
                val viewModel = fragment.sharedViewModel
                // The restore flag sends the main screen back to its first tab.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = SetEnabledFlagJob(viewModel, true, null) as suspend CoroutineScope.() -> Unit
                )

                viewModel.updateProgress(UiStateReady)
                fragment.viewModel.done()

            }

            1 -> {
                // An empty path skips sharing, but the share event below is still logged.
                if (fragment.resultArgs.path.isNotEmpty()) {
                    fragment.activity?.let {
                        val videoFile = File(fragment.resultArgs.path)
                        try {

                            // Wraps the file in a content URI from the app's FileProvider
                            // authority. The read-grant flag lets the receiving app open that URI.
                            val uriForFile = FileProvider.getUriForFile(
                                it,
                                "com.norribex.flipartify.fileprovider",
                                videoFile
                            )


                            val intent = Intent(Intent.ACTION_SEND)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val extension = videoFile.extension

                            // The check ignores case: clip.MP4 is sent as video/mp4, and any other
                            // extension, gif or not, is labeled image/gif.
                            intent.type = if (extension.equals("mp4", true)) "video/mp4" else "image/gif"

                            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            it.startActivity(intent)

                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }

                    }
                }

                fragment.analytics.logEvent("make_movie_click_share",null)


            }

            2 -> {
                // A new project starts on the project screen, which builds the editor's arguments.
                fragment.viewModel.createAgain()


                fragment.analytics.logEvent("make_movie_click_new_pj",null)

            }

            else -> {
                fragment.analytics.logEvent("make_movie_click_download",null)

                // VIP users download at once and skip the version and permission checks below.
                if (PurchaseViewModel.isVip){
                    fragment.viewModel.downloadFile(fragment.resultArgs.path)
                    return
                }
                // Without an attached activity the permission cannot be checked, so a detached
                // fragment downloads nothing.
                val activity = fragment.activity ?: return
                // From Android 10 the download goes through MediaStore and needs no permission;
                // below it the public Downloads folder needs the storage permission.
                val isAndroid10AndAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                if (isAndroid10AndAbove) {
                    fragment.viewModel.downloadFile(fragment.resultArgs.path)

                } else {
                    val checkSelfPermission =
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    // Asks for the permission and returns, so this tap downloads nothing. Only a
                    // later tap with the permission granted reaches downloadFile here.
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        fragment.activityLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        return
                    }

                    fragment.viewModel.downloadFile(fragment.resultArgs.path)
                }
            }
        }
    }
}
