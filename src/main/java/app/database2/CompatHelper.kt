/*
 * Gathers many small interface implementations in one class, and the count field picks behaviour
 * where it matters: which collection createCollection builds, and whether copyBlock copies a 16x16
 * block straight or averages an interpolated copy with the source. Most callbacks do nothing or
 * return fixed values, while the bitmap, media-source, digest and open-helper methods forward to
 * platform or library calls. Instance methods share only the read-only count. The companion holds
 * separate static helpers: a 16x16 sum of absolute differences, ViewModelProvider construction, a
 * VM name check, length-prefixed protocol encoding, and deletion widened to whole emoji marker
 * spans inside a batch edit.
 */
package app.database2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.Selection
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.bitmap.BitmapAllocator
import app.callback.OpenCallback
import app.codec.BlockCopier
import app.codec.MotionSearch
import app.components.ComponentFactory
import app.container.ComponentContainer
import app.digest.DigestFactory
import app.emoji.EmojiMarkerSpan
import app.factory.ObjectFactory
import app.failure.FailureHandler
import app.failure.HandledFailure
import app.framework.FrameworkOpenHelper
import app.hash.DigestContainer
import app.http.HttpProtocol
import app.input.BatchEditConnection
import app.io.DataBuffer
import app.media.ExtractorSourceSetter
import app.media.RetrieverSourceSetter
import app.menu.MenuCallback
import app.menu.MenuModel
import app.openhelper.OpenHelper
import app.openhelper.OpenHelperFactory
import app.pool.BitmapPool
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.TreeMap
import viewmodel.creation.CreationExtras
import viewmodel.creation.CreationExtrasKey

/**
 * count is fixed at construction and read by createCollection (23 selects ArrayDeque) and
 * copyBlock (2 selects the plain copy); every other value takes the other branch.
 */
open class CompatHelper(@JvmField val count: Int) : BlockCopier, DigestFactory, ExtractorSourceSetter,
    OpenHelperFactory, BitmapAllocator, BitmapPool, FailureHandler, CreationExtrasKey, RewardItem,
    RetrieverSourceSetter, ObjectFactory, ComponentFactory, MenuCallback {

    /**
     * The MotionSearch argument is not kept; only count reaches the primary constructor.
     */
    constructor(f: MotionSearch?, count: Int) : this(count)

        /**
         * Pulls name, callback, noBackupDirectory and context out of the configuration by casts. A
         * name of null passes the nullable cast, but a callback or context of another type throws
         * ClassCastException before any helper is built.
         */
        override fun createSqliteOpenHelper(
        configuration: linereader.Configuration
    ): OpenHelper {
        val _this = configuration
        val name: String? = _this.name as String?
        val callback: OpenCallback = _this.callback as OpenCallback
        val noBackup: Boolean = _this.noBackupDirectory
        val context: Context = _this.context as Context

        return FrameworkOpenHelper(context, name, callback, noBackup);
    }

    /**
     * Does nothing, whatever the enabled flag is.
     */
    override fun onBackCallbackChanged(callback: MenuModel, enabled: Boolean) {

    }

    override fun onAttach(activity: FragmentActivity) {

    }

    /**
     * Reports a fixed reward: the type is a constant string and the amount is always 1.
     */
    override fun getType(): String = "vungle"

    override fun getAmount(): Int = 1

    override fun onFinish() {

    }

    override fun onCode(code: Int) {
    }

    override fun onResult(returnedValue: Any?) {

    }

    /**
     * Never returns normally, because the given exception is rethrown unchanged. The Any return
     * type only meets the interface.
     */
    override fun throwUnchecked(exception: HandledFailure): Any {
        throw exception
    }

    /**
     * Returns a new mutable bitmap of the given size and config. A width or height of zero or less
     * makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    override fun createBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Behaves exactly like createBitmap here, with no pooled or reused memory.
     */
    override fun createEmptyBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * After this the bitmap's pixels are released, so callers must not draw or reuse it.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Always reports disabled, whatever model is passed.
     */
    override fun isEnabled(protocol: MenuModel): Boolean {
        return false
    }

    /**
     * The two results share no common type beyond Any, so callers must cast according to count.
     * The TreeMap uses natural ordering, so its keys must be mutually Comparable.
     */
    override fun createCollection(): Any {
        return if (count == 23) ArrayDeque<Any>() else TreeMap<Any, Any>()
    }

    /**
     * Delegates straight to AnalyticsConnectorRegistrar's component lambda with the given
     * container.
     */
    override fun getComponents(z: ComponentContainer): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(z)
    }

    /**
     * Fills a 16x16 block in blockData, whose rows are yInc bytes apart, from deinterlacedData,
     * whose rows are sseStride bytes apart. The source starts at row bestCandidate and column T.
     * For example, stride 64, bestCandidate 3 and T 5 give start 197, so row 0 is read from bytes
     * 197..212 and row 1 from 261. Both arrays must cover 15 full rows plus 16 bytes from their
     * starts, or arraycopy throws an index exception.
     */
    override fun copyBlock(
        sseStride: Int,
        xInc: Int,
        yInc: Int,
        T: Int,
        bestCandidate: Int,
        deinterlacedData: ByteArray,
        blockData: ByteArray
    ) {
        val xSize = 16
        val ySize = 16
        // count 2 copies the block as is; any other count interpolates first and then averages.
        if (count == 2) {
            var start: Int = sseStride * bestCandidate + T
            var pos = 0
            for (y in 0 until ySize) {
                System.arraycopy(deinterlacedData, start, blockData, pos, xSize)
                start += sseStride
                pos += yInc
            }
        } else {
            // copyInterpolated writes its result into blockData first, so the loop below averages
            // that result with the unshifted source rows.
            MotionSearch.copyInterpolated(deinterlacedData, sseStride, blockData, yInc, T, bestCandidate, xSize, ySize);
            var start = sseStride * bestCandidate + T
            var pos = 0
            for (y in 0 until ySize) {
                // Average the copied block with the source block, rounding up.
                for (x in 0 until xSize) {
                    // Small values show the rounding: 10 and 13 give (10 + 13 + 1) shr 1 = 12.
                    blockData[pos + x] = (blockData[pos + x] + deinterlacedData[start + x] + 1 shr 1).toByte()
                }
                start += sseStride
                pos += yInc
            }
        }
    }

    /**
     * The source must be an AssetFileDescriptor, or the cast throws. Passing its start offset and
     * length makes the retriever read only the asset's slice of the shared file.
     */
    override fun setRetrieverSource(mmr: MediaMetadataRetriever, source: Any) {
        val afd = source as AssetFileDescriptor
        mmr.setDataSource(afd.fileDescriptor, afd.getStartOffset(), afd.getLength())
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // Same slice handling as setRetrieverSource; IOException from setDataSource propagates to
        // the caller.
        val afd = source as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.getStartOffset(), afd.getLength())
    }

    /**
     * The checked NoSuchAlgorithmException is wrapped in a RuntimeException, so callers need not
     * declare it.
     */
    override fun createSha256Digest(): Any {
        return try {
            DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }


    companion object {
        /**
         * A mutable static slot shared by all callers with no synchronization; readers must handle
         * null.
         */
        @JvmField
        var instance: CompatHelper? = null

        /**
         * Sums absolute differences over a 16x16 block. From the index arithmetic, refOffset acts
         * as refData's row stride, codingStride as the starting row and refStride as the starting
         * column, while codingData is read as 256 contiguous bytes. For example, refOffset 32,
         * codingStride 2 and refStride 4 start at index 68.
         */
        @JvmStatic
        fun sumAbsoluteDifferences(
            refData: ByteArray,
            refOffset: Int,
            refStride: Int,
            codingData: ByteArray,
            codingStride: Int
        ): Int {
            var sse = 0
            var iCoding: Int = codingStride * refOffset + refStride
            var jRef = 0
            for (y in 0 until 16) {
                for (x in 0 until 16) {
                    val diff = refData[iCoding] - codingData[jRef]
                    // Branch-free absolute value of diff.
                    val mask = diff shr Int.SIZE_BITS - 1
                    // mask is -1 for a negative diff and 0 otherwise. For diff -5: (-5 xor -1) -
                    // (-1) = 4 + 1 = 5.
                    sse += (diff xor mask) - mask
                    ++iCoding
                    ++jRef
                }
                // The inner loop has already advanced 16, so this moves the index to the same
                // column one refOffset-long row further on.
                iCoding += refOffset - 16
            }
            return sse
        }

        /**
         * The given factory is always used. Only the creation extras come from the owner, and they
         * fall back to CreationExtras.Empty when the owner supplies no defaults.
         */
        @JvmStatic
        fun createViewModel(
            viewModelStoreOwner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory
        ): ViewModelProvider {
            val owner = viewModelStoreOwner
            val default =
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            return ViewModelProvider(owner.viewModelStore, factory, default)
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // A missing property gives null, which compares unequal, so the result is false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val result = DataBuffer()
            for (protocol in filterProtocols(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        /** Returns the names of [protocols], skipping [HttpProtocol.HTTP_1_0]. */
        @JvmStatic
        fun filterProtocols(protocols: List<HttpProtocol>): ArrayList<String> {
            // Input order is kept, and an empty or all-HTTP_1_0 list gives an empty result.
            val filtered = protocols.filter { it != HttpProtocol.HTTP_1_0 }
            return filtered.mapTo(ArrayList(filtered.size)) { it.protocol }
        }

        /**
         * Deletes around a collapsed cursor only when the range touches an EmojiMarkerSpan,
         * widening the range so each such span goes away whole. start and end are amounts before
         * and after the cursor. With isBackspace they count code points, so a surrogate pair
         * counts as one; otherwise they count chars, clamped to the text. It returns true only
         * when it deleted something, and false leaves the text untouched. Example: "ab", an emoji
         * pair at 2..3, then "c"; cursor 4, start 1, end 0 gives range 2..4.
         */
        @JvmStatic
        fun deleteSpannedText(
            editor: BatchEditConnection,
            editable: Editable?,
            start: Int,
            end: Int,
            isBackspace: Boolean
        ): Boolean {


            // Null text or a negative count is rejected before the selection is read.
            if (editable == null || start < 0 || end < 0) {
                return false
            }

            var deleteStart = Selection.getSelectionStart(editable)
            var deleteEnd = Selection.getSelectionEnd(editable)

            // Only a collapsed cursor is handled.
            if (deleteStart == -1 || deleteEnd == -1 || deleteStart != deleteEnd) {
                return false
            }

            var charactersToDeleteBeforeSelection = 0
            var charactersTodeleteAfterSelection = 0
            var charactersToExpandBy = 0
            if (isBackspace) {
                charactersToDeleteBeforeSelection = Math.max(start, 0)
                var len: Int = editable.length
                charactersToExpandBy = charactersToDeleteBeforeSelection

                // Expand the deletion range backwards, keeping surrogate pairs together.
                if (deleteStart >= 0 && deleteStart <= len && charactersToExpandBy >= 0) {
                    // Set after stepping over a trail surrogate, so the next char back must be its
                    // lead. The pair is counted once, when the lead is found.
                    var prevCharWasTrailSurrogate = false
                    while (charactersToExpandBy != 0) {
                        deleteStart -= 1
                        // Running off the start clamps to 0 with fewer code points than asked,
                        // unless a trail surrogate is still waiting for its lead. That case marks
                        // the range invalid (-1), and the method returns false below.
                        if (deleteStart < 0) {
                            // We reached the beginning of the string
                            deleteStart = if (prevCharWasTrailSurrogate) -1 else 0
                            break
                        }
                        val currChar: Char = editable[deleteStart]
                        if (prevCharWasTrailSurrogate) {
                            // A trail surrogate must be preceded by its lead surrogate
                            if (!Character.isHighSurrogate(currChar)) {
                                deleteStart = -1
                                break
                            }
                            charactersToExpandBy -= 1
                            prevCharWasTrailSurrogate = false
                        } else if (!Character.isSurrogate(currChar)) {
                            charactersToExpandBy -= 1
                        } else if (Character.isHighSurrogate(currChar)) {
                            // We reached an unmatched lead surrogate
                            deleteStart = -1
                            break
                        } else {
                            prevCharWasTrailSurrogate = true
                        }
                    }
                } else {
                    // A cursor outside the text marks the range invalid.
                    deleteStart = -1
                }

                charactersTodeleteAfterSelection = Math.max(end, 0)
                len = editable.length
                charactersToExpandBy = charactersTodeleteAfterSelection

                // Expand the deletion range forwards, keeping surrogate pairs together.
                if (deleteEnd >= 0 && deleteEnd <= len && charactersToExpandBy >= 0) {
                    var prevCharWasHighSurrogate = false
                    while (charactersToExpandBy != 0) {
                        // Hitting the end clamps deleteEnd at len, but a dangling lead surrogate
                        // marks the range invalid.
                        if (deleteEnd >= len) {
                            // We reached the end of the string
                            if (prevCharWasHighSurrogate) {
                                deleteEnd = -1
                            }
                            break
                        }

                        val currChar: Char = editable[deleteEnd]
                        if (prevCharWasHighSurrogate) {
                            // A lead surrogate must be followed by its trail surrogate
                            if (Character.isLowSurrogate(currChar)) {
                                charactersToExpandBy -= 1
                                deleteEnd += 1
                                prevCharWasHighSurrogate = false
                            } else {
                                deleteEnd = -1
                                break
                            }
                        } else if (!Character.isSurrogate(currChar)) {
                            charactersToExpandBy -= 1
                            deleteEnd += 1
                        } else if (Character.isLowSurrogate(currChar)) {
                            // We reached an unmatched trail surrogate
                            deleteEnd = -1
                            break
                        } else {
                            // A lead surrogate is stepped over without counting; the count drops
                            // only once its trail surrogate follows.
                            deleteEnd += 1
                            prevCharWasHighSurrogate = true
                        }
                    }
                } else {
                    deleteEnd = -1
                }
            } else {
                // Without isBackspace, counts are plain chars clamped to [0, length]. For example,
                // cursor 5 with start 10 gives deleteStart 0.
                deleteStart = Math.max(deleteStart - start, 0)
                deleteEnd = Math.min(deleteEnd + end, editable.length)
            }

            if (deleteStart == -1 || deleteEnd == -1) {
                return false
            }

            // Collects marker spans that intersect the computed range; only these decide whether
            // anything is deleted.
            val spans: Array<out EmojiMarkerSpan>? = editable.getSpans(deleteStart, deleteEnd, EmojiMarkerSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span: EmojiMarkerSpan in spans) {
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)
                    // Widening never cuts a span. A range 3..4 with a span at 2..6 becomes 2..6.
                    deleteStart = Math.min(spanStart, deleteStart)
                    deleteEnd = Math.max(spanEnd, deleteEnd)
                }

                // Clamps the widened range to the text before deleting.
                val deleteSpanStart = Math.max(deleteStart, 0)
                val deleteSpanEnd = Math.min(deleteEnd, editable.length)

                // The delete is wrapped in a begin/end pair so the editor treats it as one batch.
                editor.beginBatchEdit()
                editable.delete(deleteSpanStart, deleteSpanEnd)
                editor.endBatchEdit()
                return true
            }

            // A valid range with no marker span still returns false, so nothing is deleted here.
            return false;
        }
    }
}
