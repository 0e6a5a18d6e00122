package com.norribex.flipartify.data.model

/**
 * One exported movie of the movies list: [name] as shown (file name without extension, '_' as
 * space) and [path], the file's absolute path. Rename changes both; nothing stores it.
 */
data class Movie(var name: String?, var path: String?)
