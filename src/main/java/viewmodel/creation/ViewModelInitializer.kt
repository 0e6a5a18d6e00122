/*
 * Pairs a class reference with a factory that builds T from CreationExtras.
 */
package viewmodel.creation

import reflect.KClassRef

class ViewModelInitializer<T>(@JvmField val clazz: KClassRef<T>, @JvmField val initializer: (CreationExtras) -> T)
