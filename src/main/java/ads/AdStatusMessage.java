/*
 * Builds a one-line status text about an ad unit only when invoke runs, choosing a fixed phrase by
 * the int kind and attaching it to the stored unit id. Kinds 0 to 24 pass a fresh StringBuilder,
 * the id and a suffix to u0.a_2.o. Kinds 25 to 28 put a preloading prefix in front of the id with
 * plain concatenation. Every other value falls to the default branch.
 */
package ads;

import com.norribex.admodule.nextgen.NativeManager;
import com.norribex.admodule.nextgen.OpenManager;

import kotlin.jvm.functions.Function0;

public final class AdStatusMessage implements Function0 {
    /**
     * Selects the phrase and is never range-checked, so any value outside 0 to 28, negative ones
     * included, reaches the default branch.
     */
    public final int kind;
    /**
     * Not checked for null; for kinds 25 to 28 a null id appears as the word null, because Java
     * string concatenation converts it.
     */
    public final String unitId;

    /**
     * Both values are stored unchanged and only read by invoke, so calling invoke twice yields the
     * same text.
     */
    public AdStatusMessage(String str, int i) {
        this.kind = i;
        this.unitId = str;
    }

    @Override
    public final Object invoke() {
        String str = this.unitId;
        switch (this.kind) {
            // Several kinds share a suffix: 0, 5 and 19 give ": main ad is available!", 1, 6 and
            // 20 give ": backup ad is available!", and 2, 7 and 21 give ": failed!", so the text
            // alone cannot tell those kinds apart.
            case 0:
                NativeManager nativeManager = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": main ad is available!");
            case 1:
                NativeManager nativeManager2 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": backup ad is available!");
            case 2:
                NativeManager nativeManager3 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": failed!");
            case 3:
                NativeManager nativeManager4 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": User is premium");
            case 4:
                NativeManager nativeManager5 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": Skip because of interval!");
            case 5:
                NativeManager nativeManager6 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": main ad is available!");
            case 6:
                NativeManager nativeManager7 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": backup ad is available!");
            case 7:
                NativeManager nativeManager8 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": failed!");
            case 8:
                NativeManager nativeManager9 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": ad unit item is null!");
            case 9:
                NativeManager nativeManager10 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": not allow reload!");
            case 10:
                NativeManager nativeManager11 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": started!");
            // Kind 11 ends with an exclamation mark and kind 3 does not, so ": User is premium!"
            // and ": User is premium" are distinct outputs.
            case 11:
                NativeManager nativeManager12 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": User is premium!");
            case 12:
                NativeManager nativeManager13 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": Already cached!");
            case 13:
                NativeManager nativeManager14 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": succeed!");
            case 14:
                NativeManager nativeManager15 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": All load failed!");
            case 15:
                NativeManager nativeManager16 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": skip because of container is detached!");
            // Kinds 15 and 16 produce the same detached-container text.
            case 16:
                NativeManager nativeManager17 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": skip because of container is detached!");
            // Kinds 17 and 18 pass a suffix that starts with a space rather than a colon.
            case 17:
                NativeManager nativeManager18 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, " as embed");
            case 18:
                NativeManager nativeManager19 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, " as popup");
            case 19:
                NativeManager nativeManager20 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": main ad is available!");
            case 20:
                NativeManager nativeManager21 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": backup ad is available!");
            case 21:
                NativeManager nativeManager22 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": failed!");
            case 22:
                NativeManager nativeManager23 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": started!");
            case 23:
                NativeManager nativeManager24 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": User is premium!");
            case 24:
                NativeManager nativeManager25 = NativeManager.INSTANCE;
                return u0.a_2.o(new StringBuilder(), str, ": Already cached!");
            // With unitId "home", kind 26 returns "Preloading native for unit: home".
            case 25:
                return "Preloading interstitial for unit: " + str;
            case 26:
                return "Preloading native for unit: " + str;
            case 27:
                return "Preloading open for unit: " + str;
            case 28:
                return "Preloading reward for unit: " + str;
            // Any kind outside 0 to 28 lands here; unlike the other builder branches, the
            // StringBuilder starts out holding "autoReload ", and OpenManager is referenced
            // instead of NativeManager.
            default:
                OpenManager openManager = OpenManager.INSTANCE;
                return u0.a_2.o(new StringBuilder("autoReload "), str, ": ad unit item is null!");
        }
    }
}
