/*
 * Holds two zero-valued constants and a static extension that returns its receiver's invoke()
 * result.
 */
package app.editor

object FunctionUtils {
    const val defaultFlags: Int = 0
    const val defaultMode: Int = 0

    @JvmStatic
    fun w8.m_2.runBlock(p: z7.z_2): Any? = invoke()
}
