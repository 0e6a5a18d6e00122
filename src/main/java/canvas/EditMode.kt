/*
 * Holds a single mode, EDITOR, with ordinal 0.
 */
package canvas

/** What touches on a frame canvas do; a canvas takes pen strokes only in EDITOR mode. */
enum class EditMode {
    EDITOR
}
