/*
 * Fixed navigation action from the splash screen to the main screen that always passes
 * isShowGuide=false.
 */
package app.elsato;

import android.os.Bundle;

import com.norribex.flipartify.R;

import androidx.navigation.NavDirections;

public final class SplashToMainAction implements NavDirections {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The class has no fields, so any two instances are equal. hashCode agrees with this by
        // returning the constant Boolean.hashCode(false), which is 1237.
        return obj instanceof SplashToMainAction;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ActionSplashToMain(isShowGuide=false)";
    }

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is created on each call, so changes a caller makes to it never carry over
        // to the next call.
        Bundle bundle = new Bundle();

        bundle.putBoolean("isShowGuide", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_splash_to_main;
    }
}
