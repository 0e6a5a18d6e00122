/*
 * Reacts to a collapsible native popup closing. It hides the container and drops the popup's entry
 * from NativeManager.popupWindows under its key. It calls the dismissal callback only when the
 * popup was not silently dismissed.
 */
package ads;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norribex.admodule.nextgen.NativeManager;
import com.norribex.admodule.view.PopUpWindowNativeCollapsible;

import kotlin.jvm.functions.Function0;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ViewGroup container;
    public final Function0 onDismissed;
    public final PopUpWindowNativeCollapsible popup;
    public final String key;

    public PopupDismissListener(ViewGroup viewGroup, String str, PopUpWindowNativeCollapsible popUpWindowNativeCollapsible, Function0 function0) {
        this.container = viewGroup;
        this.key = str;
        this.popup = popUpWindowNativeCollapsible;
        this.onDismissed = function0;
    }

    @Override
    public final void onDismiss() {
        NativeManager nativeManager = NativeManager.INSTANCE;
        // 8 is View.GONE, so the container also stops taking layout space.
        this.container.setVisibility(8);
        // The entry is removed even on a silent dismissal; only the callback is skipped in that
        // case.
        NativeManager.popupWindows.remove(this.key);
        if (!this.popup.getJustSilentlyDismissed()) {
            Function0 function0 = this.onDismissed;
            if (function0 != null) {
                function0.invoke();
            }
        }
    }
}
