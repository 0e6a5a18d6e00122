package app.billing

import java.util.ArrayList

/**
 * Each instance gets fresh default lists. Because the contents can change, equals and hashCode
 * change with them.
 */
data class QueryLists(
    /**
     * Holds a list of queried IAP products.
     */
    val iapList: ArrayList<Any> = ArrayList(),

    /**
     * Holds a list of queried SUB products.
     */
    val subList: ArrayList<Any> = ArrayList(),

    /**
     * Holds a list of queried NIAP products.
     */
    val niapList: ArrayList<Any> = ArrayList()
) {
    /**
     * This replaces the generated toString with shorter labels.
     */
    override fun toString(): String =
        "QueryLists(iap=$iapList, sub=$subList, niap=$niapList)"
}
