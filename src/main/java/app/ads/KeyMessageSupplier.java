/*
 * Builds a log message for one key on demand, choosing the text from a fixed table of templates by
 * an integer type code. As a Function0, the string is put together only when invoke runs, and it
 * depends only on the key and type fixed at construction. Types 0–2 and 24–26 put a fixed prefix
 * before the key using plain string concatenation. Every other type passes the key and a status
 * suffix to FailureKt.concat with a fresh StringBuilder.
 */
package app.ads;

import com.norribex.admodule.manager.CTRManager;
import com.norribex.admodule.manager.ConfigManager;
import com.norribex.admodule.nextgen.FullscreenManager;
import com.norribex.admodule.nextgen.Monet;
import com.norribex.admodule.nextgen.NativeManager;

import kotlin.jvm.functions.Function0;

import u0.FailureKt;

/**
 * One instance pairs a key with a type code and yields the same text on every invoke call.
 */
public final class KeyMessageSupplier implements Function0 {
    /**
     * The text placed into the message; in the concatenating cases a null key is printed as
     * "null".
     */
    public final String key;
    /**
     * Selects the template: codes 0 to 28 have their own case, and any other value, negatives
     * included, takes the default.
     */
    public final int type;

    /**
     * Arguments come as (key, type). The type is not checked here, so an out-of-range code only
     * shows up as the default text.
     */
    public KeyMessageSupplier(String key, int type) {
        this.type = type;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String key = this.key;
        // Worked example: key "splash" with type 1 gives "Creating new task for key splash", and
        // with type 2 gives "placementKey: splash". Several codes share one text: 4 and 5, 6 and
        // 12, 7 and 19, 9 and 14, 10 and 15, 11 and 16, and 20 to 22. Editing one case leaves its
        // twins unchanged, and the message alone cannot tell such codes apart.
        switch (this.type) {
            case 0:
                return "Reusing existing task for key " + key;
            case 1:
                return "Creating new task for key " + key;
            case 2: {
                CTRManager manager = CTRManager.INSTANCE;
                return "placementKey: " + key;
            }
            case 3: {
                ConfigManager manager = ConfigManager.INSTANCE;
                // This is the only case where the suffix follows the key without a colon.
                return FailureKt.concat(new StringBuilder(), key, " is disabled!");
            }
            case 4: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": started!");
            }
            case 5: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": started!");
            }
            case 6: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": User is premium!");
            }
            case 7: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": Already cached!");
            }
            case 8: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": User is premium");
            }
            case 9: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": Skip because of interval!");
            }
            case 10: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": main ad is available!");
            }
            case 11: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": backup ad is available!");
            }
            case 12: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": User is premium!");
            }
            case 13: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": User is premium");
            }
            case 14: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": Skip because of interval!");
            }
            case 15: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": main ad is available!");
            }
            case 16: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": backup ad is available!");
            }
            case 17: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": ad unit item is null!");
            }
            case 18: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": not allow reload!");
            }
            case 19: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": Already cached!");
            }
            case 20: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": succeed!");
            }
            case 21: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": succeed!");
            }
            case 22: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": succeed!");
            }
            case 23: {
                FullscreenManager manager = FullscreenManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": All load failed!");
            }
            case 24: {
                Monet monet = Monet.INSTANCE;
                return "remoteConfigKey: " + key;
            }
            // Codes 25 and 26 put the key after a fixed AppsFlyer callback prefix instead of
            // before a suffix.
            case 25:
                return "AppsFlyer onAttributionFailure: " + key;
            case 26:
                return "AppsFlyer onConversionDataFail: " + key;
            case 27: {
                NativeManager manager = NativeManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": User is premium");
            }
            case 28: {
                NativeManager manager = NativeManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": User is premium");
            }
            // Code 29 and every unlisted value land here and get the NativeManager interval-skip
            // text. A new template needs its own case above this one, or its code falls through to
            // this text.
            default: {
                NativeManager manager = NativeManager.INSTANCE;
                return FailureKt.concat(new StringBuilder(), key, ": Skip because of interval!");
            }
        }
    }
}
