package app.api

import com.norribex.flipartify.data.database.api.ApiHelper

/** [ApiHelper] over the Retrofit [ApiService]. */
class ApiHelperImpl(private val apiService: ApiService) : ApiHelper
