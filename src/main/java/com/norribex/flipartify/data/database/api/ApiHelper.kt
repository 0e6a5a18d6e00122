package com.norribex.flipartify.data.database.api

/** The app's remote API, as the repository holds it. No endpoint is called yet. */
interface ApiHelper
