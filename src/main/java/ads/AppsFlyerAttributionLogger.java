/*
 * Wraps an attribution data map in a Function0 whose invoke() builds a log line, picking the label
 * text from type.
 */
package ads;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class AppsFlyerAttributionLogger implements Function0 {

    public final Map data;

    public AppsFlyerAttributionLogger(Map map, int type) {
        this.type = type;
        this.data = map;
    }

    /** 0 for app-open attribution, otherwise conversion data. */
    public final int type;

    @Override
    public final Object invoke() {
        // Any nonzero type, negatives included, takes the default branch.
        switch (this.type) {
            case 0:
                return "AppsFlyer onAppOpenAttribution: " + this.data;
            default:
                return "AppsFlyer onConversionDataSuccess: " + this.data;
        }
    }
}
