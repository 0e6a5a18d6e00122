/*
 * Pairs one JSON name with its adapter, target property, optional parameter and the property's
 * index.
 */
package app.json

import q6.r_2
import z7.q_2
import z7.w_2

/**
 * Binds a property to a JSON name.
 */
data class JsonBinding<T>(
  @JvmField
  val jsonName: String,
  @JvmField
  val adapter: r_2<T>,
  val property: w_2<out Any>,
  val parameter: q_2?,
  val propertyIndex: Int,
) {
  /**
   * Prints the label Binding rather than the class name.
   */
  override fun toString(): String =
    "Binding(jsonName=$jsonName, adapter=$adapter, property=$property, parameter=$parameter, propertyIndex=$propertyIndex)"
}
