/*
 * Discovers background images by probing numbered URLs, then publishes them as three Background
 * categories (Paper, Pattern and Scenes) on the UrlCheckViewModel's templatesState. For each
 * index, the candidates are checked with the owner's isUrlReachable in that fixed category order.
 * The lists are wrapped and published only after the loop ends. The whole scan runs inside one
 * invokeSuspend call with no suspension, so it lasts as long as all the reachability checks
 * together.
 */
package app.editor;

import com.norribex.flipartify.data.model.Background;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadBackgroundsJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UrlCheckViewModel owner;


    public LoadBackgroundsJob(UrlCheckViewModel urlCheckViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = urlCheckViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadBackgroundsJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadBackgroundsJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        List list = new ArrayList();
        List list2 = new ArrayList();
        List list3 = new ArrayList();
        List localParcelables = new ArrayList();
        // The image host; the setting flipartify.bg.baseUrl points it at another server (the local stand-in).
        String base = System.getProperty("flipartify.bg.baseUrl", "https://media.example/app/BG/");
        int i = 1;
        // Probes numbered images per category and stops at the first one that cannot be reached.
        while (true) {
            String str = base + "Paper/Image" + i + ".jpg";
            if (!this.owner.isUrlReachable(str)) {
                // If Paper Image1 is unreachable, the loop ends at once and all three categories
                // are published with empty lists.
                break;
            }
            list.add(str);
            String str2 = base + "Pattern/Image" + i + ".jpg";
            if (!this.owner.isUrlReachable(str2)) {
                // A miss in any category stops all three. Example: if Paper 1 to 3, Pattern 1 to 2
                // and Scenes 1 to 4 exist, Paper gets 3 URLs and Pattern and Scenes get 2 each.
                break;
            }
            list2.add(str2);
            String str3 = base + "Scenes/Image" + i + ".jpg";
            if (!this.owner.isUrlReachable(str3)) {
                break;
            }
            list3.add(str3);
            i++;
        }
        // All three categories are added in this order every time, even when empty.
        localParcelables.add(new Background("Paper", list));
        localParcelables.add(new Background("Pattern", list2));
        localParcelables.add(new Background("Scenes", list3));

        // Set once after probing, so observers see nothing new until the scan finishes.
        this.owner.templatesState.setValue(localParcelables);
        return Unit.INSTANCE;
    }
}
