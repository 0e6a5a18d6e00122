/*
 * Touch behaviours for particles; the declaration order sets each ordinal.
 */
package app.particles

/**
 * How touch moves the particles of a ParticleState.
 */
enum class ParticleMode {
    Push, Fixed, Pull, Repel, Swirl, InvertSwirl
}
