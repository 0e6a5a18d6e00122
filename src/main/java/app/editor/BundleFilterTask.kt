/*
 * Updates templatesState: a null bundle empties it; otherwise bundles sharing a key with the new
 * bundle are dropped and the new one is appended.
 */
package app.editor

import android.os.Bundle

class BundleFilterTask(private val bundle: Bundle?, private val owner: TemplateViewModel2) {
    fun run (){
        if (bundle != null) {
            val list = owner.templatesState.value.toMutableList()
            val keys = bundle.keySet()
            keys.forEach { key ->
                if (list.any { it.containsKey(key) }) {
                    list.removeIf { it.containsKey(key) }
                }
                // With keys a and b, key a appends the bundle and key b removes and re-adds it,
                // leaving one copy at the end; a bundle with no keys is not added.
                list.add(bundle)
            }
            owner.templatesState.value = list
        } else {
            owner.templatesState.value = emptyList()
        }
    }
}
