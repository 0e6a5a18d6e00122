/*
 * Scans the asset tree under Data_Art into TemplateFrame objects and publishes them to xmasState
 * in one write. Top-level folders are groups. Their subfolders become frames when they hold images
 * directly; otherwise each entry one level deeper is tried as a frame. Frames found under a
 * subfolder named Xmas are gathered apart and placed ahead of the rest.
 */
package app.editor

import android.os.Build
import com.norribex.flipartify.data.model.TemplateFrame
import java.util.Collections

class TemplateScanTask(private val owner: TemplateViewModel2) {
    suspend fun run(){
        // On API 25 or lower nothing is scanned and xmasState keeps its value.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            val frames = ArrayList<TemplateFrame>()
            val frames2 = ArrayList<TemplateFrame>()
            val root = "Data_Art"
            
            val level0 = owner.listAssetFiles(root).toMutableList()
            // With at least three groups, the second and third trade places; for example,
            // [A,B,C,D] becomes [A,C,B,D].
            if (level0.size >= 3) Collections.swap(level0, 1, 2)
            
            for (group in level0) {
                val level1 = owner.listAssetFiles("$root/$group").toMutableList()
                // Every group except World Cup has its first two subfolders swapped.
                if (group != "World Cup" && level1.size >= 2)
                    Collections.swap(level1, 0, 1)
                
                for (subFolder in level1) {
                    val path = "$root/$group/$subFolder"
                    val allFiles = owner.listAssetFiles(path)
                    
                    // Names with no dot or another extension are dropped. Sorting uses the digits
                    // in the name, so 2.jpg comes before frame12.png, and names with no digits
                    // sort first as null.
                    val images = allFiles
                        .filter { it.substringAfterLast('.', "").lowercase() in TemplateViewModel2.supportedExtensions }
                        .sortedBy { it.filter { c -> c.isDigit() }.toIntOrNull() }
                        .map { "$path/$it" }
                    
                    if (images.isNotEmpty()) {
                        // Here the group name also fills the page argument.
                        frames.add(owner.buildTemplateFrame(group, group, subFolder, images))
                    } else {
                        // Thư mục không chứa ảnh trực tiếp: quét thêm một cấp thư mục con
                        for (sub2 in allFiles) {
                            val p2 = "$path/$sub2"
                            val files2 = owner.listAssetFiles(p2)
                                .filter { it.substringAfterLast('.', "").lowercase() in TemplateViewModel2.supportedExtensions }
                                .sortedBy { it.filter { c -> c.isDigit() }.toIntOrNull() }
                                .map { "$p2/$it" }
                            
                            if (files2.isNotEmpty()) {
                                val frame = owner.buildTemplateFrame(group, subFolder, sub2, files2)
                                if (subFolder == "Xmas") frames2.add(frame)
                                else frames.add(frame)
                            }
                        }
                    }
                }
            }
            // Khung Xmas được đưa lên đầu danh sách
            frames.addAll(0, frames2)
            owner.xmasState.value = frames
        }
    }
}
