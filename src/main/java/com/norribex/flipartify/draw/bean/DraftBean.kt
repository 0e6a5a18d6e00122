/*
 * Holds a draft's canvas size, background image or color, visibility flag and list of layers.
 */
package com.norribex.flipartify.draw.bean

import androidx.annotation.Keep

@Keep
data class DraftBean(
    val bgType: Int,
    val width: Int,
    val height: Int,
    var bgImage: String?,
    var bgColor: Int?,
    var isShow:Boolean=true,
    var layerList: ArrayList<Layer>,
)
