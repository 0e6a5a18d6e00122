/*
 * Handles clicks on context menu entries, where action picks the branch. Action 0 plays the
 * selected movie on the IO dispatcher within the movie view model's scope. Action 1 opens a text
 * input dialog prefilled with the movie's name. Any other value asks for confirmation before
 * deleting. Each branch dismisses the menu first, and does nothing further if the menu has no
 * callback.
 */
package app.ui.menu

import app.dialog.DialogHelper
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.elsato.MovieAdapterListener
import app.elsato.MovieDetailFragment
import app.dialog.TextInputDialog
import app.editor.PlayMovieCoroutine
import com.norribex.flipartify.ui.custom.contextmenu.ContextMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 internal class ContextMenuClickHandler(private val host : ContextMenu,  val action : Int): (View) -> Unit {
        override fun invoke(it: View) {
            when (action) {
                0 -> {
                    host.dismiss()
                    host.callback?.let { panel ->
                        panel.movieViewModel.let { handler ->
                            handler.viewModelScope.launch(Dispatchers.IO) {
                                // The coroutine object is built and then invoked immediately
                                // inside the launched IO job.
                                PlayMovieCoroutine(panel.selectedMovie, handler)()
                            }
                        }
                    }
                }
                1 -> {
                    host.dismiss()
                    host.callback?.let { panel ->
                        panel.selectedMovie?.let { movie ->
                            movie.name?.let { name ->
                                TextInputDialog().apply {
                                    // Arguments are set before show, so the dialog sees the name,
                                    // a white colour and IS_EDIT false when it starts. Without a
                                    // movie or a name, no dialog appears.
                                    arguments = bundleOf(
                                        "NAME" to name,
                                        "COLOR" to Color.WHITE,
                                        "IS_EDIT" to false
                                    )
                                }.run {
                                    // The isShowing guard prevents showing the same dialog twice.
                                    if(!isShowing)
                                        show(panel.childFragmentManager, "InsertTextDialog")
                                    // Action code 0 on MovieAdapterListener handles the insert
                                    // result, while the delete branch below uses code 1.
                                    onInsert = MovieAdapterListener(panel, 0)
                                }
                            }
                        }
                    }
                }
                else -> {
                    host.dismiss()
                    host.callback?.let { panel ->
                        DialogHelper.showConfirmDialog(panel.activity, "DELETE_MOVIE", false, MovieAdapterListener(panel, 1))
                    }
                }
            }
        }
    }
