/*
 * Builds one of three log messages from two strings on demand, with the type deciding how the pair
 * is labelled: child placement banned under a parent (0), remote config key with open placement
 * key (1), or an unknown ads type for a unit (any other value).
 */
package app.ads;

import com.norribex.admodule.core.ChildKeeper;
import com.norribex.admodule.nextgen.Monet;

import kotlin.jvm.functions.Function0;

public final class PlacementMessageSupplier implements Function0 {
    public final String first;
    public final String second;
    public final int type;

    /**
     * Arguments are (first, second, type). first is the child placement in type 0 and the ads type
     * in the default text.
     */
    public PlacementMessageSupplier(String first, String second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ChildKeeper childKeeper = ChildKeeper.INSTANCE;
                return "Child placement " + this.first + " is banned for parent placement " + this.second;
            case 1:
                Monet monet = Monet.INSTANCE;
                return "remoteConfigKey: " + this.first + ", openPlacementKey: " + this.second;
            default:
                return "Unknown ads type: " + this.first + " for unit: " + this.second;
        }
    }
}
