/*
 * Each invoke builds a new object: count 0 wraps the database in a DbHolder, and any other count
 * gives CompatHelper(0).
 */
package app.database2

import com.norribex.flipartify.data.database.FlipArtifyDatabase_Impl
import kotlin.jvm.functions.Function0

class DatabaseInitializer(@JvmField val database: FlipArtifyDatabase_Impl, @JvmField val count: Int) : Function0<Any> {

    override fun invoke(): Any {
        return if (count == 0){
            DbHolder(database)
        }else {
            CompatHelper(0)
        }
    }


}
