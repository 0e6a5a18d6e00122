/*
 * Adds widget-specific accessibility details on top of a wrapped platform delegate, with the type
 * code choosing which widget in behavior is served. The codes are: toggle group (0), checkable
 * image button (1), navigation menu item (2), a ViewDelegate (3), a k_2 (4), and a
 * CancelableDialog (5, and any other code in d). In every case d first lets the wrapped delegate
 * fill the node, then adds item info, flags, a state text or a dismiss action. g takes action
 * 1048576 only for types 3 and 5 and passes everything else to the base class.
 */
package app.material.widget;

import R.AccessibilityDelegateCompat;

import R4.DismissListener;
import R4.ViewDelegate;

import S.AccessibilityNodeInfoCompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import t1.CollectionItemInfo;
import z4.CancelableDialog;

public final class ComponentAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Cast on each call to the class the type expects; a mismatched pair throws ClassCastException
     * at the first callback that casts it.
     */
    public final Object behavior;
    public final int type;

    public ComponentAccessibilityDelegate(Object behavior, int type) {
        this.type = type;
        this.behavior = behavior;
    }

    @Override
    public void c(View view, AccessibilityEvent accessibilityEvent) {
        // Only type 1 adds anything to the event: the same checked field f that d puts on the
        // node, so events and node info agree.
        switch (this.type) {
            case 1:
                super.c(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.behavior).f);
                return;
            default:
                super.c(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        Object obj = this.behavior;
        // The base class's platform delegate, called first so the default node fields are filled
        // before extras are added.
        View.AccessibilityDelegate accessibilityDelegate = this.a;
        switch (this.type) {
            case 0: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.a);
                int ignored = MaterialButtonToggleGroup.m;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) obj;
                int index;
                // The index counts only earlier children that are MaterialButtons and for which
                // c(child) is true. For children [A, a TextView, B, C], with c true for A and B,
                // view C gets index 2. A view that is not found, or is not a MaterialButton, falls
                // through to -1.
                if (view instanceof MaterialButton) {
                    index = 0;
                    for (int child = 0; child < materialButtonToggleGroup.getChildCount(); child++) {
                        if (materialButtonToggleGroup.getChildAt(child) == view) {
                            accessibilityNodeInfoCompat.j(CollectionItemInfo.u(0, 1, index, 1, ((MaterialButton) view).q));
                            return;
                        }
                        if ((materialButtonToggleGroup.getChildAt(child) instanceof MaterialButton) && materialButtonToggleGroup.c(child)) {
                            index++;
                        }
                    }
                }
                index = -1;
                accessibilityNodeInfoCompat.j(CollectionItemInfo.u(0, 1, index, 1, ((MaterialButton) view).q));
                return;
            }
            case 1: {
                AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) obj;
                accessibilityNodeInfo.setCheckable(checkableImageButton.g);
                accessibilityNodeInfo.setChecked(checkableImageButton.f);
                return;
            }
            case 2: {
                AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setCheckable(((NavigationMenuItemView) obj).z);
                return;
            }
            case 3: {
                AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Offers action 1048576 and marks the node dismissable; g answers that action for
                // type 3.
                accessibilityNodeInfoCompat.a(1048576);
                accessibilityNodeInfo.setDismissable(true);
                return;
            }
            case 4: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.a);
                k_2 fragment = (k_2) obj;
                // 0 is View.VISIBLE, so the state text follows whether view n is shown.
                accessibilityNodeInfoCompat.k(fragment.n.getVisibility() == 0 ? fragment.getString(2132017533) : fragment.getString(2132017531));
                return;
            }
            default: {
                AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // The dismiss action is offered only while the dialog is cancelable. g checks
                // cancelable again when the action is performed.
                if (!((CancelableDialog) obj).cancelable) {
                    accessibilityNodeInfo.setDismissable(false);
                    return;
                } else {
                    accessibilityNodeInfoCompat.a(1048576);
                    accessibilityNodeInfo.setDismissable(true);
                    return;
                }
            }
        }
    }

    @Override
    public boolean g(View view, int action, Bundle bundle) {
        switch (this.type) {
            case 3:
                // Action 1048576 is consumed by calling setState(3) and returning true, so the
                // base class never sees it.
                if (action != 1048576) {
                    return super.g(view, action, bundle);
                }
                ((DismissListener) ((ViewDelegate) this.behavior)).setState(3);
                return true;
            case 5:
                // Falls back to super unless the dialog is cancelable; otherwise it is cancelled
                // and the action reported as handled.
                if (action != 1048576 || !((CancelableDialog) this.behavior).cancelable) {
                    return super.g(view, action, bundle);
                }
                ((CancelableDialog) this.behavior).cancel();
                return true;
            default:
                return super.g(view, action, bundle);
        }
    }
}
