package app.ui.menu

import alerts.DialogHelper
import android.graphics.Color
import android.view.View
import androidx.lifecycle.viewModelScope
import app.elsato.MovieDetailFragment
import app.dialog.TextInputDialog
import app.editor.PlayMovieCoroutine
import com.google.firebase.messaging.o_2
import coroutines.CoroutineBuilders
import coroutines.CoroutineDispatchers
import utils.BundleUtils

 /**
  * Click listener for the menu: action 0 plays the selected movie, 1 opens a text dialog with its
  * name, anything else confirms deletion.
  */
 internal class ContextMenuClickHandler(private val host : o_2,  val action : Int): (View) -> Unit {
        override fun invoke(it: View) {
            when (action) {
                // Runs in the view model's scope on the background dispatcher, so it is cancelled
                // when the view model clears.
                0 -> {
                    host.i()
                    (host.g as MovieDetailFragment?)?.let { panel ->
                        panel.movieViewModel.let { handler ->
                            CoroutineBuilders.launch(handler.viewModelScope,
                                CoroutineDispatchers.background,
                                block = PlayMovieCoroutine(panel.selectedMovie, handler, null)
                            )
                        }
                    }
                }
                // Does nothing if there is no fragment, selected movie or movie name.
                1 -> {
                    host.i()
                    (host.g as MovieDetailFragment?)?.let { panel ->
                        panel.selectedMovie?.let { movie ->
                            movie.name?.let { name ->
                                TextInputDialog().apply {
                                    arguments = BundleUtils.bundleOf(
                                        "NAME" to name,
                                        "COLOR" to Color.WHITE,
                                        "IS_EDIT" to false
                                    )
                                }.run {
                                    // Avoids showing the dialog twice; onInsert is reassigned
                                    // either way.
                                    if(!isShowing)
                                        show(panel.childFragmentManager, "InsertTextDialog")
                                    onInsert = panel.getTextInsert()
                                }
                            }
                        }
                    }
                }
                else -> {
                    host.i()
                    (host.g as MovieDetailFragment?)?.let { panel ->
                        DialogHelper.showConfirmDialog(panel.activity, "DELETE_MOVIE", false, panel.getDeleteCancel())
                    }
                }
            }
        }
    }
