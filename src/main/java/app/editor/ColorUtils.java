/*
 * Blends two packed ARGB integers by a fraction. Red, green and blue are converted from sRGB to
 * linear light before interpolating and back afterwards. srgbToLinear and linearToSrgb are the two
 * directions of the piecewise sRGB curve, and blendColors applies them per channel.
 */
package app.editor;

public abstract class ColorUtils {

    public static final int ZERO_R = 0;
    public static final int ZERO_G = 0;

    public static float linearToSrgb(float f) {
        if (f <= 0.0031308f) {
            return 12.92f * f;
        }
        // Power segment: 0.41666… is 1/2.4, the inverse of the exponent in srgbToLinear, so the
        // two functions round-trip.
        return (float) (Math.pow(f, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d);
    }

    // Interpolates the colour channels in linear RGB and the alpha channel directly.
    public static int blendColors(float f, int i, int i2) {
        // f is the fraction toward i2. A value of 0 or less returns i, 1 or more returns i2, and
        // equal colours skip the arithmetic.
        if (i == i2 || f <= 0.0f) {
            return i;
        }
        if (f >= 1.0f) {
            return i2;
        }
        float f2 = ((i >> 24) & 255) / 255.0f;
        float srgbToLinear = srgbToLinear(((i >> 16) & 255) / 255.0f);
        float srgbToLinear2 = srgbToLinear(((i >> 8) & 255) / 255.0f);
        float srgbToLinear3 = srgbToLinear((i & 255) / 255.0f);
        float srgbToLinear4 = srgbToLinear(((i2 >> 16) & 255) / 255.0f);
        float srgbToLinear5 = srgbToLinear(((i2 >> 8) & 255) / 255.0f);
        float srgbToLinear6 = srgbToLinear((i2 & 255) / 255.0f);
        float d = (((i2 >> 24) & 255) / 255.0f - f2) * f + f2;
        float d2 = (srgbToLinear4 - srgbToLinear) * f + srgbToLinear;
        float d3 = (srgbToLinear5 - srgbToLinear2) * f + srgbToLinear2;
        float d4 = (srgbToLinear6 - srgbToLinear3) * f + srgbToLinear3;
        // Example: opaque black 0xFF000000 and opaque white 0xFFFFFFFF at f = 0.5 give 0.5 in
        // linear light, which encodes to about 0.735. Each channel becomes 188, not the 128 a
        // plain sRGB average gives.
        return (Math.round(linearToSrgb(d4) * 255.0f) << 0) | (Math.round(255.0f * d) << 24) | (Math.round(linearToSrgb(d2) * 255.0f) << 16) | (Math.round(linearToSrgb(d3) * 255.0f) << 8);
    }

    public static float srgbToLinear(float f) {
        if (f <= 0.04045f) {
            return f / 12.92f;
        }
        return (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }
}
