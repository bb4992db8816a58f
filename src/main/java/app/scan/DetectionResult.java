/*
 * Holds the b matrix and the list of t_2 arrays that RowPatternDetector.detect produced, and the
 * getters return both references exactly as they were passed in.
 */
package app.scan;

import X1.t_2;
import m2.b;

import java.util.List;

public final class DetectionResult {

	private final b bits;
	private final List<t_2[]> points;

	public DetectionResult(b bits, List<t_2[]> points) {
		this.bits = bits;
		this.points = points;
	}

	public b getBits() {
		return bits;
	}

	public List<t_2[]> getPoints() {
		return points;
	}

}
