/*
 * Holds two Ints for the normal and selected states, plus a mutable selected flag.
 */
package com.norribex.flipartify.draw.bean

import androidx.annotation.Keep

@Keep
data class DrawableBean(
    val norRes:Int,
    val selRes:Int,
    var selected:Boolean)
