package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's preferences data store (files/datastore/settings.preferences_pb), one per process. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
