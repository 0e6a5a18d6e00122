package com.norribex.flipartify.data.model

import android.graphics.Bitmap

/**
 * One tile of the editor's frame strip: its number (from 1; 0 means not numbered yet) and its
 * thumbnail, or none before the frame is first drawn.
 */
class Frame(var index: Int = 0, var image: Bitmap? = null)
