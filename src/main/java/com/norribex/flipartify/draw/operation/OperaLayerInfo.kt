package com.norribex.flipartify.draw.operation

/**
 * A change of one layer property: operaType 106 is visibility (Boolean values), 107 alpha (Int).
 */
class OperaLayerInfo(
    var layerId: Long,
    var operaType: Int,
    var oldValue: Any?,
    var newValue: Any?
)
