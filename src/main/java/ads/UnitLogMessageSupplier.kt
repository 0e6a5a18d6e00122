/*
 * Turns a numeric message kind into the log text for one ad unit, for use as a deferred logger
 * message. Kinds 0 to 13 reference OpenManager and kinds 14 to 28 reference RewardManager before
 * building their text. Several kinds share the same wording, for example 4 and 5.
 */
package ads

import com.norribex.admodule.nextgen.OpenManager
import com.norribex.admodule.nextgen.RewardManager
import uri.UriPatternRequest

// Builds the log line for the given kind; any other kind yields a URI pattern request.
class UnitLogMessageSupplier(
    private val unitName: String,
    private val messageKind: Int,
) : Function0<Any> {
    /**
     * Each call builds the value again from the stored name and kind. The return type is Any
     * because the fallback branch returns a UriPatternRequest rather than a String.
     */
    override fun invoke(): Any {
        val adsUnit = unitName
        return when (messageKind) {
            // The bare object reference is evaluated first, which initializes OpenManager on first
            // access. For example, kind 0 with unit "x" gives "show x: backup ad is available!".
            0 -> { OpenManager; "show $adsUnit: backup ad is available!" }

            1 -> { OpenManager; "$adsUnit: started!" }

            2 -> { OpenManager; "$adsUnit: User is premium!" }

            3 -> { OpenManager; "$adsUnit: Already cached!" }

            4 -> { OpenManager; "$adsUnit: succeed!" }

            5 -> { OpenManager; "$adsUnit: succeed!" }

            6 -> { OpenManager; "$adsUnit: All load failed!" }

            7 -> { OpenManager; "autoReload $adsUnit: not allow reload!" }

            8 -> { OpenManager; "$adsUnit: started!" }

            9 -> { OpenManager; "$adsUnit: User is premium!" }

            10 -> { OpenManager; "$adsUnit: Already cached!" }

            11 -> { OpenManager; "$adsUnit: User is premium" }

            12 -> { OpenManager; "$adsUnit: Skip because of interval!" }

            13 -> { OpenManager; "$adsUnit: main ad is available!" }

            // From here on, RewardManager is the object referenced. For example, kind 21 with unit
            // "x" gives "show x: Skip because of interval!". Any kind below 0 or above 28 reaches
            // the fallback.
            14 -> { RewardManager; "$adsUnit: User is premium" }

            15 -> { RewardManager; "$adsUnit: Already cached!" }

            16 -> { RewardManager; "$adsUnit: started!" }

            17 -> { RewardManager; "$adsUnit: User is premium!" }

            18 -> { RewardManager; "$adsUnit: Already cached!" }

            19 -> { RewardManager; "$adsUnit: succeed!" }

            20 -> { RewardManager; "$adsUnit: All load failed!" }

            21 -> { RewardManager; "show $adsUnit: Skip because of interval!" }

            22 -> { RewardManager; "$adsUnit: main ad is available!" }

            23 -> { RewardManager; "$adsUnit: backup ad is available!" }

            24 -> { RewardManager; "$adsUnit: failed!" }

            25 -> { RewardManager; "$adsUnit: ad unit item is null!" }

            26 -> { RewardManager; "$adsUnit: not allow reload!" }

            27 -> { RewardManager; "$adsUnit: started!" }

            28 -> { RewardManager; "$adsUnit: User is premium!" }

            else -> UriPatternRequest(adsUnit, null, null)
        }
    }
}
