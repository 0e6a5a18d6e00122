/*
 * Replaces Robolectric's AssetManager listing on recent SDKs. It takes the deep listing and cuts
 * each entry at its first slash. It returns the distinct first segments in first-seen order.
 */
package app.editor;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Test fixture: AssetManager.list as Android answers it, the names directly under the path. Robolectric 4.18 lists
 * every file below the path with its sub-path ("Easy/Cat/frame_1.png" for "Data_Art"); this keeps the first segment.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, isInAndroidSdk = false)
public class AssetListingShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager10.nativeList(ptr, path);
        // A null listing is passed through as null.
        if (names == null) {
            return null;
        }
        // LinkedHashSet drops repeats but keeps order, so Easy/Cat/frame_1.png and
        // Easy/Dog/frame_1.png give Easy once.
        Set<String> children = new LinkedHashSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            // A name without a slash already sits directly under the path and passes unchanged.
            children.add(slash < 0 ? name : name.substring(0, slash));
        }
        return children.toArray(new String[0]);
    }
}
