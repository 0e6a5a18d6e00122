package app.json

import C7.b0_2
import java.util.AbstractMap
import z7.q_2

/** A map of parameter values by parameter index; absent values are left out. */
class ParameterArgsMap(
  val parameterKeys: List<q_2>,
  val parameterValues: Array<Any?>,
) : AbstractMutableMap<q_2, Any?>() {
  /**
   * Rebuilt on every read, so changes to the returned set never reach parameterValues.
   */
  override val entries: MutableSet<MutableMap.MutableEntry<q_2, Any?>>
    get() = parameterKeys
      .withIndex()
      .map { (i, it) -> AbstractMap.SimpleEntry(it, parameterValues[i]) }
      .filter { (_, value) -> value !== AbsentMarker }
      .toMutableSet()

  /**
   * Keys must be b0_2, or the cast throws; c indexes parameterValues.
   */
  override fun containsKey(key: q_2) =
    parameterValues[(key as b0_2).c] !== AbsentMarker

  override fun get(key: q_2) =
    parameterValues[(key as b0_2).c].takeIf { it !== AbsentMarker }

  // We don't support this operation.
  override fun put(key: q_2, value: Any?): Any? = null
}
