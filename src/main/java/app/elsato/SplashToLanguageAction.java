/*
 * Fixed navigation action from the splash screen to language selection that always passes
 * fromSplash=true.
 */
package app.elsato;

import android.os.Bundle;

import com.norribex.flipartify.R;

import androidx.navigation.NavDirections;

public final class SplashToLanguageAction implements NavDirections {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The class has no fields, so every instance equals every other one. hashCode returns the
        // matching constant Boolean.hashCode(true), which is 1231.
        return obj instanceof SplashToLanguageAction;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "ActionSplashToLanguage(fromSplash=true)";
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so a caller that changes it does not affect later
        // calls.
        Bundle bundle = new Bundle();

        bundle.putBoolean("fromSplash", true);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_splash_to_language;
    }
}
