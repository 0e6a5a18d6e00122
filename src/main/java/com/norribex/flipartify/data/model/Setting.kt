package com.norribex.flipartify.data.model

/**
 * One row of the home settings panel: its icon (a drawable id) and its label.
 */
data class Setting(val thumbId: Int, val name: String)
