/*
 * Holds a numeric code and a message, and on invoke joins them with single spaces after a fixed
 * success prefix into one log string.
 */
package ads;

import kotlin.jvm.functions.Function0;

public final class AppsFlyerSuccessLogger implements Function0 {

    public final String message;

    public AppsFlyerSuccessLogger(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int code;

    @Override
    public final Object invoke() {
        return "AppsFlyer onSuccess " + this.code + " " + this.message;
    }
}
