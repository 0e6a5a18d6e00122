package com.norribex.flipartify.data.model

/**
 * One star of the rating dialog: [point] is 1 to 5.
 */
data class Rate(val point: Int)
