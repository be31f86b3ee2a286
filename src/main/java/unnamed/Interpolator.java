/*
 * Computes an animated value between src and dst at time now out of total, with the curve picked
 * by type.
 */
package unnamed;

/**
 * Interpolation functions for animations.
 */
public abstract class Interpolator {

    public static final Object LOCK = new Object();

    public static int interpolate(final int src, final int dst, final long now, final long total, final int type) {
        // Returning dst once now reaches total also avoids dividing by a zero total.
        if (now >= total) return dst;
        final int diff = dst - src;
        switch (type) {
            // Type 0 maps progress onto 0..250 for the EaseCurve lookup and scales diff by its
            // result in thousandths; for example, now 50 of 200 looks up 62. Type 1 is linear.
            // Types 2 and 4 ease in quadratically, and 3 and 5 ease out. Types 4 and 5 round
            // progress to thousandths. Any other type throws.
            case 0:
                return src + EaseCurve.valueAt((int)(250 * now / total)) * diff / 1000;
            case 1:
                return (int) (src + (long)diff * now / total);
            case 2:
            case 3: {
                long totalSquared = total * total;
                if (type == 3) {
                    return (int) (dst - (total - now) * (total - now) * diff / totalSquared);
                }
                return (int) (src + now * now * diff / totalSquared);
            }
            case 4:
                return src + (int) (1000L * now * now / (total * total) * diff / 1000L);
            case 5:
                return src + (int) ((1000L - 1000L * (total - now) * (total - now) / (total * total)) * diff / 1000L);
            default:
                throw new IllegalArgumentException();
        }
    }
}
