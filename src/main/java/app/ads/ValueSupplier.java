/*
 * Computes one value from a single stored target, casting it to the class its type code expects.
 * The codes give: load-success texts for four ad loaders (0–3), a text for a consent form error
 * (4), a scope built for a type parameter (5), and the set of functions and variables collected
 * over all member names (6). Code 7 returns the target itself as a list, and 8–14 and every other
 * code return a fragment's argument bundle. The cast happens inside invoke, so a target of the
 * wrong class fails with ClassCastException only when the value is requested.
 */
package app.ads;

import L7.CoroutineHost;
import L7.ScopeMemberCollector;

import android.os.Bundle;

import com.norribex.admodule.core.AppOpenLoader;
import com.norribex.admodule.core.InterstitialLoader;
import com.norribex.admodule.core.NativeLoader;
import com.norribex.admodule.core.RewardLoader;
import com.norribex.flipartify.ui.fragment.ElsaToFragment;
import com.norribex.flipartify.ui.fragment.BackgroundFragment;
import com.norribex.flipartify.ui.fragment.FrameFragment;
import com.norribex.flipartify.ui.fragment.LanguageFragment;
import com.norribex.flipartify.ui.fragment.PolicyFragment;
import com.norribex.flipartify.ui.fragment.ProjectFragment;
import com.norribex.flipartify.ui.fragment.PurchaseFragment;
import com.norribex.flipartify.ui.fragment.ResultFragment;
import com.google.android.ump.FormError;

import g8.Name;
import o9.ErrorReporter;
import Q7.NoLookupLocation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;

// Produces the value of one of several deferred calls, chosen by type.
public final class ValueSupplier implements Function0 {
    public final int type;
    /**
     * Typed Object so one class serves every case; the creator must pair it with the matching type
     * code.
     */
    public final Object target;

    /**
     * Arguments are (target, type), stored without checking that they fit together.
     */
    public ValueSupplier(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                AppOpenLoader appOpenLoader = (AppOpenLoader) this.target;
                return android.support.v4.media.a_2.j("success to load ", appOpenLoader.getUnitID(), "!");
            case 1:
                return android.support.v4.media.a_2.j("success to load ", ((InterstitialLoader) this.target).getUnitID(), "!");
            case 2:
                NativeLoader nativeLoader = (NativeLoader) this.target;
                return android.support.v4.media.a_2.j("success to load ", nativeLoader.getUnitID(), "!");
            case 3:
                RewardLoader rewardLoader = (RewardLoader) this.target;
                return android.support.v4.media.a_2.j("success to load ", rewardLoader.getUnitID(), "!");
            case 4:
                FormError formError = (FormError) this.target;
                // Joins the error code and message with ". ", so code 2 with message "timeout"
                // gives "2. timeout"; a null message appears as "null".
                return formError.getErrorCode() + ". " + formError.getMessage();
            case 5:
                LoadErrorMessage loadErrorMessage = (LoadErrorMessage) this.target;
                // Here the LoadErrorMessage is used as a plain pair. Its loader slot is read as a
                // Name, which builds the label. Its error slot is read as a CoroutineHost, whose
                // upper bounds go to createScope.
                return ErrorReporter.createScope("Scope for type parameter " + ((Name) loadErrorMessage.loader).b(), ((CoroutineHost) loadErrorMessage.error).getUpperBounds());
            case 6:
                ScopeMemberCollector scopeMemberCollector = (ScopeMemberCollector) this.target;
                // The getClass() call makes a null target fail here with NullPointerException
                // before any set is built.
                scopeMemberCollector.getClass();
                // A set, so a member returned for more than one name, or by both lookups, is kept
                // once.
                HashSet hashSet = new HashSet();
                // Names are fetched afresh on each invoke through the owner's memberNames
                // function. Each name is looked up both as a function and as a variable, always
                // with the same untracked location.
                for (Name name : (Set<Name>) scopeMemberCollector.owner.memberNames.invoke()) {
                    NoLookupLocation noLookupLocation = NoLookupLocation.FOR_NON_TRACKED_SCOPE;
                    hashSet.addAll(scopeMemberCollector.getFunctions(name, noLookupLocation));
                    hashSet.addAll(scopeMemberCollector.getVariables(name, noLookupLocation));
                }
                return hashSet;
            case 7:
                // Returns the target itself, not a copy; a null target passes the cast and comes
                // back as null.
                return (List) this.target;
            case 8:
                ElsaToFragment elsaToFragment = (ElsaToFragment) this.target;
                // Cases 8 to 14 and the default follow one rule: return the arguments bundle if
                // set, otherwise throw IllegalStateException naming the fragment. The fragment
                // must therefore have arguments before invoke runs.
                Bundle arguments = elsaToFragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + elsaToFragment + " has null arguments");
            case 9:
                BackgroundFragment backgroundFragment = (BackgroundFragment) this.target;
                Bundle backgroundArguments = backgroundFragment.getArguments();
                if (backgroundArguments != null) {
                    return backgroundArguments;
                }
                throw new IllegalStateException("Fragment " + backgroundFragment + " has null arguments");
            case 10:
                FrameFragment frameFragment = (FrameFragment) this.target;
                Bundle frameArguments = frameFragment.getArguments();
                if (frameArguments != null) {
                    return frameArguments;
                }
                throw new IllegalStateException("Fragment " + frameFragment + " has null arguments");
            case 11:
                LanguageFragment languageFragment = (LanguageFragment) this.target;
                Bundle languageArguments = languageFragment.getArguments();
                if (languageArguments != null) {
                    return languageArguments;
                }
                throw new IllegalStateException("Fragment " + languageFragment + " has null arguments");
            case 12:
                PolicyFragment policyFragment = (PolicyFragment) this.target;
                Bundle policyArguments = policyFragment.getArguments();
                if (policyArguments != null) {
                    return policyArguments;
                }
                throw new IllegalStateException("Fragment " + policyFragment + " has null arguments");
            case 13:
                ProjectFragment projectFragment = (ProjectFragment) this.target;
                Bundle projectArguments = projectFragment.getArguments();
                if (projectArguments != null) {
                    return projectArguments;
                }
                throw new IllegalStateException("Fragment " + projectFragment + " has null arguments");
            case 14:
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.target;
                Bundle purchaseArguments = purchaseFragment.getArguments();
                if (purchaseArguments != null) {
                    return purchaseArguments;
                }
                throw new IllegalStateException("Fragment " + purchaseFragment + " has null arguments");
            // Any code outside 0–14 lands here and must come with a ResultFragment target.
            default:
                ResultFragment resultFragment = (ResultFragment) this.target;
                Bundle resultArguments = resultFragment.getArguments();
                if (resultArguments != null) {
                    return resultArguments;
                }
                throw new IllegalStateException("Fragment " + resultFragment + " has null arguments");
        }
    }
}
