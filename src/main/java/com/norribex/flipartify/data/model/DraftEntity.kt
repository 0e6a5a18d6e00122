package com.norribex.flipartify.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `DraftEntity` table, which the database schema (version 3) holds. No screen reads
 * or writes drafts yet.
 */
@Entity
data class DraftEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val coverPath: String,
    val jsonData: String,
    val createTime: String,
    val modifyTime: Long,
    val draftType: String,
    val isSelected: Boolean,
)
