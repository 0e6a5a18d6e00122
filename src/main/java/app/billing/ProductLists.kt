package app.billing

class ProductLists {
    /**
     * Holds a list of IAP products.
     */
    lateinit var iapList: List<String>

    /**
     * Holds a list of SUB products.
     */
    lateinit var subList: List<String>

    /**
     * Holds a list of NIAP products.
     */
    lateinit var niapList: List<String>

    /**
     * Reading a list that was never assigned throws UninitializedPropertyAccessException. That
     * makes equals (except against itself), hashCode and toString need all three lists set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProductLists) {
            return false
        }
        if (iapList != other.iapList) {
            return false
        }
        if (subList != other.subList) {
            return false
        }
        if (niapList != other.niapList) {
            return false
        }
        return true
    }

    /**
     * Example: with list hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int =
        (iapList.hashCode() * 31 + subList.hashCode()) * 31 + niapList.hashCode()

    override fun toString(): String =
        "ProductLists(iap=$iapList, sub=$subList, niap=$niapList)"
}
