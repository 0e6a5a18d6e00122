package app.session2

import android.content.Context
import app.util.ScreenUtils
import com.norribex.flipartify.data.database.FlipArtifyDatabase
import com.norribex.flipartify.data.database.api.ApiHelper

class AppSettingsRepository(
    val context: Context, val database: FlipArtifyDatabase,
    val apiHelper: ApiHelper
) {

    companion object {
        init {
            A1.a_2.d("IS_INSTALL_FIRST")
        }

        val IS_SHOW_MAIN_TUTORIAL = A1.a_2.d("IS_SHOW_MAIN_TUTORIAL")
        val IS_SHOW_RATE        = b0.e_2("IS_SHOW_RATE")
        val IS_SHOW_ERASER  = A1.a_2.d("IS_SHOW_ERASER_TUTORIAL")
        val IS_SHOW_SHAPE  = A1.a_2.d("IS_SHOW_SHAPE_TUTORIAL")
    }

    init {
        ScreenUtils.getInstance(context).data
        SessionCatchCollector(3, null, 0)
    }

    /**
     * Each flow catches with a mode within 0 to 4. Only IOException read failures become empty
     * data. Any other error still reaches the collectors after the empty value.
     */
    val firstFlow  = RepositoryDataSource(
        P8.s_2(ScreenUtils.getInstance(context).data, SessionCatchCollector(3, null, 2)), 0)

    val secondFlow  = RepositoryDataSource(
        P8.s_2(ScreenUtils.getInstance(context).data, SessionCatchCollector(3, null, 3)), 1)
    val thirdFlow  = RepositoryDataSource(
        P8.s_2(ScreenUtils.getInstance(context).data, SessionCatchCollector(3, null, 1)), 2)
    val fourthFlow  = RepositoryDataSource(
        P8.s_2(ScreenUtils.getInstance(context).data, SessionCatchCollector(3, null, 4)), 3)

}
