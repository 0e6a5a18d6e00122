package app.api

/** The Retrofit service (base URL in the app graph). It declares no endpoint: none is called. */
interface ApiService
