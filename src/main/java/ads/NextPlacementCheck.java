package ads;

import android.view.ViewGroup;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.manager.NativeCollapsibleTemplate;
import com.norribex.admodule.nextgen.NativeManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Either chains to the next collapsible placement or runs the fallback.
 */
public final class NextPlacementCheck implements Function0 {
    public final NativeCollapsibleTemplate template;
    public final PlacementItem placement;
    public final ViewGroup container;
    public final Function0 fallback;

    public NextPlacementCheck(PlacementItem placementItem, Function0 function0, NativeCollapsibleTemplate nativeCollapsibleTemplate, ViewGroup viewGroup) {
        this.placement = placementItem;
        this.fallback = function0;
        this.template = nativeCollapsibleTemplate;
        this.container = viewGroup;
    }

    @Override
    public final Object invoke() {
        NativeManager nativeManager = NativeManager.INSTANCE;
        PlacementItem placementItem = this.placement;
        // Chaining needs the enable flag and a non-empty next placement name. A null or empty name
        // falls through to the fallback.
        if (placementItem.getNativeConfig().getNextPlacementEnable()) {
            String nextPlacement = placementItem.getNativeConfig().getNextPlacement();
            if (!(nextPlacement == null || nextPlacement.length() == 0)) {
                T8.e_2 dispatcher = M8.S_2.a;
                R8.f_2 scope = M8.I_2.b(R8.q_2.a);
                // Launches NextCollapsibleTask and returns at once. The fallback is handed to the
                // task rather than run here.
                M8.I_2.u(scope, null, new NextCollapsibleTask(placementItem, this.template, this.container, this.fallback, null), 3);
                return Unit.INSTANCE;
            }
        }
        // fallback may be null, in which case nothing runs.
        Function0 function0 = this.fallback;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
