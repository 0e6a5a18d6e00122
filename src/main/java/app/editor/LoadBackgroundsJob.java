package app.editor;

import com.norribex.flipartify.data.model.Background;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadBackgroundsJob extends m7.j_2 implements Function2 {

    public final UrlCheckViewModel owner;


    public LoadBackgroundsJob(UrlCheckViewModel urlCheckViewModel, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = urlCheckViewModel;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new LoadBackgroundsJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadBackgroundsJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        List list = new ArrayList();
        List list2 = new ArrayList();
        List list3 = new ArrayList();
        List localParcelables = new ArrayList();
        // Numbering starts at 1, so the first names probed are Image1.jpg.
        int i = 1;
        // Probes numbered images per category and stops at the first one that cannot be reached.
        while (true) {
            String str = "https://media.example/app/BG/Paper/Image" + i + ".jpg";
            if (!UrlCheckViewModel.isUrlReachable(this.owner, str)) {
                // The first failure in any category stops all three, so the lists differ by at
                // most one. If Pattern Image3 fails, Paper holds 3 entries while Pattern and
                // Scenes hold 2.
                break;
            }
            list.add(str);
            String str2 = "https://media.example/app/BG/Pattern/Image" + i + ".jpg";
            if (!UrlCheckViewModel.isUrlReachable(this.owner, str2)) {
                break;
            }
            list2.add(str2);
            String str3 = "https://media.example/app/BG/Scenes/Image" + i + ".jpg";
            if (!UrlCheckViewModel.isUrlReachable(this.owner, str3)) {
                break;
            }
            list3.add(str3);
            i++;
        }
        // All three categories are added even when empty. The published list therefore always has
        // exactly three entries, in the order Paper, Pattern, Scenes.
        localParcelables.add(new Background("Paper", list, false, 4, null));
        localParcelables.add(new Background("Pattern", list2, false, 4, null));
        localParcelables.add(new Background("Scenes", list3, false, 4, null));

        P8.n0_2 eventChannel = this.owner.templatesState;
        eventChannel.i(null, localParcelables);
        return Unit.a;
    }
}
