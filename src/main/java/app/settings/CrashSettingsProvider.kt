/*
 * Parses a settings JSON into a y5.a_2 value, collapses repeating cycles in stack traces, and
 * gives an edit-text preference a fixed empty-state summary; e and a do nothing. Parsing falls
 * back to inline defaults for missing keys except features, whose absence throws. The companion
 * builds A_2 values from a string, or from a file's path.
 */
package app.settings

import P4.e_2
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.work.r_2
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import t9.A_2
import t9.h

class CrashSettingsProvider : s0.c_2, s5.c_2, y5.b_2, z5.a_2 {

    override fun c(): String? = null

    override fun b(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        // The entered text is not consulted, so the empty-state summary is always shown.
        return if (TextUtils.isEmpty(null)) {
            editTextPreference.mContext.getString(2132017557)
        } else {
            null
        }
    }

    override fun e(timestamp: Long, sessionId: String) {
        // required override
    }

    override fun a() {
        // required override
    }

    @Throws(JSONException::class)
    override fun d(info: e_2, json: JSONObject): y5.a_2 {
        json.optInt("settings_version", 0)
        // Seconds; used only to compute the expiry when expires_at is absent.
        val getInt = json.optInt("cache_duration", 3600)

        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // With no session object, the read from an empty JSONObject yields the default 8.
        val sessionData = if (json.has("session")) {
            r_2(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            r_2(JSONObject().optInt("max_custom_exception_events", 8))
        }

        // Unlike the opt reads, getJSONObject throws JSONException when features is missing.
        val featureJson = json.getJSONObject("features")

        val featureData = H1.k_2(
            featureJson.optBoolean("collect_reports", true),
            featureJson.optBoolean("collect_anrs", false),
            featureJson.optBoolean("collect_build_ids", false)
        )

        // Example: no expires_at and cache_duration 3600 gives the current time plus 3,600,000 ms.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            System.currentTimeMillis() + (getInt.toLong() * 1000L)
        }

        return y5.a_2(
            expiresAt,
            sessionData,
            featureData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun Y(elements: Array<out StackTraceElement>): Array<out StackTraceElement> {
        // Last index seen per frame; a repeat at i gives the cycle length i minus that index.
        val frameMap = mutableMapOf<StackTraceElement, Int>()
        val newFrames = arrayOfNulls<StackTraceElement>(elements.size)

        var report = elements
        var frameIndex = 0
        // Occurrences of the current cycle already emitted; reset to 1 whenever a frame is emitted
        // singly.
        var duplicates = 1

        var i = 0
        while (i < elements.size) {
            val element = elements[i]
            val recurrenceIndex = frameMap[element]

            if (recurrenceIndex != null) {
                val currentDuplicates = i - recurrenceIndex
                val nextRecurrenceIndex = i + currentDuplicates

                // The following span must fit in the array before it is compared.
                if (nextRecurrenceIndex <= elements.size) {
                    var spansAreEqual = true
                    for (j in 0 until currentDuplicates) {
                        if (!elements[recurrenceIndex + j].equals(elements[i + j])) {
                            spansAreEqual = false
                            break
                        }
                    }

                    if (spansAreEqual) {
                        // Example: A B repeated 15 times: the first pair is emitted singly, the
                        // next nine matching pairs are copied and the last five dropped, leaving
                        // 20 frames.
                        if (duplicates < 10) {
                            System.arraycopy(elements, i, newFrames, frameIndex, currentDuplicates)
                            frameIndex += currentDuplicates
                            duplicates++
                        }
                        // The span is skipped whether copied or dropped; only its first frame's
                        // index is updated.
                        frameMap[element] = i
                        i += currentDuplicates
                        continue
                    }
                }
            }

            newFrames[frameIndex++] = elements[i]
            frameMap[element] = i
            duplicates = 1
            i++
        }

        // If nothing was dropped, the input array itself is returned.
        if (frameIndex < elements.size) {
            val finalFrames = arrayOfNulls<StackTraceElement>(frameIndex)
            System.arraycopy(newFrames, 0, finalFrames, 0, frameIndex)
            report = finalFrames as Array<out StackTraceElement>
        }

        return report
    }

    companion object {
        @JvmField
        var instance: CrashSettingsProvider? = null

        @JvmStatic
        fun fromString(jsonString: String, normalize: Boolean): A_2 {
            val buffer = h()
            buffer.Z(jsonString)
            return u9.c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun fromFile(file: File): A_2 {
            return fromString(file.toString(), false)
        }
    }
}
