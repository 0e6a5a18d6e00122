/*
 * Wraps a bitmap in an image layer placed at given bounds and hands it to the editor view model's
 * pendingState. The body has no suspension point, so one invokeSuspend call finishes it; create
 * copies the bitmap, bounds and view model into a fresh instance with the new continuation.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.norribex.flipartify.draw.core.entity.PvsImageLayer;
import com.norribex.flipartify.draw.core.entity.PvsLayer;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class AddImageLayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final RectF $bounds;
    public final EditorViewModel this$0;

    public AddImageLayerCoroutine(Bitmap bitmap, RectF rectF, EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.$bitmap = bitmap;
        this.$bounds = rectF;
        this.this$0 = editorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddImageLayerCoroutine(this.$bitmap, this.$bounds, this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((AddImageLayerCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PvsImageLayer pvsImageLayer = new PvsImageLayer();
        pvsImageLayer.setBitmap(this.$bitmap);
        RectF rectF = this.$bounds;
        // Origin size is the bounds size rounded to the nearest int: bounds from left 10.0 to
        // right 110.6 are 100.6 wide, which gives 101.
        pvsImageLayer.setOriginWidth(MathKt.roundToInt(rectF.width()));
        pvsImageLayer.setOriginHeight(MathKt.roundToInt(rectF.height()));
        pvsImageLayer.setPos(rectF);
        // The translation by the bounds' left and top is applied after whatever the new layer's
        // matrix already holds, so the bitmap is drawn with its corner at the bounds' corner.
        pvsImageLayer.getMatrix().postTranslate(rectF.left, rectF.top);
        this.this$0.pendingState.setValue(pvsImageLayer);
        return Unit.INSTANCE;
    }
}
