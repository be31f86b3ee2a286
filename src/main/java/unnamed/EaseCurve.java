package unnamed;

/**
 * An ease-in-out curve: valueAt(t) for t in 0..250 gives 0..1000.
 */
public class EaseCurve {
	public static int valueAt(int t) {
		if (t <= 0) return 0;
		if (t >= 250) return 1000;
		// smoothstep 3t^2 - 2t^3 on t/250
		long x = t * 1000L / 250;
		return (int) ((3 * x * x * 1000 - 2 * x * x * x) / 1000000L);
	}
}
