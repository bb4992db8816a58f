package app.scan;

import X1.c_2;
import X1.e_2;
import X1.m_2;
import X1.t_2;
import m2.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class RowPatternDetector {

	/**
	 * Rows skipped between coarse scans in findGuard, and the gap left below found barcodes before
	 * a rescan.
	 */
	private static final int ROW_STEP = 5;
	/**
	 * A guard whose last tracked row lies fewer than 10 rows below its first matching row is
	 * discarded.
	 */
	private static final int BARCODE_MIN_HEIGHT = 10;

	// Patterns:
	private static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
	/**
	 * The start guard sums to 17 units and the stop guard to 18; patternMatchVariance derives the
	 * unit width from these totals.
	 */
	private static final int[] STOP_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

	/**
	 * A match needs total variance divided by pixels read to be strictly below this.
	 */
	private static final float MAX_AVG_VARIANCE = 0.42f;
	private static final float MAX_INDIVIDUAL_VARIANCE = 0.8f;

	/**
	 * Consecutive non-matching rows tolerated while tracking a guard downward; the 27th miss in a
	 * row ends tracking.
	 */
	private static final int MAX_MISSED_ROWS = 25;
	/**
	 * Both edges may drift at most 4 pixels (strictly less than 5) from the previous accepted row.
	 */
	private static final int MAX_POINT_DELTA = 5;

	// Slots of the eight result corners filled by the start and the stop guard search
	private static final int[] START_PATTERN_INDEXES = {0, 4, 1, 5};
	/**
	 * findGuard returns top start, top end, bottom start, bottom end; these tables put the start
	 * guard's into slots 0, 4, 1, 5 and the stop guard's into 6, 2, 7, 3.
	 */
	private static final int[] STOP_PATTERN_INDEXES = {6, 2, 7, 3};

	/**
	 * recordPattern steps left at most this many pixels before reading runs.
	 */
	private static final int MAX_EDGE_SKIP = 3;

	private RowPatternDetector() {
	}

	/**
	 * When neither the matrix nor its h()-treated clone yields a guard, the result holds an empty
	 * point list.
	 */
	public static DetectionResult detect(c_2 image,
											  Map<e_2, ?> hints,
											  boolean tryHarder) throws m_2 {

		b matrix = image.a();

		List<t_2[]> rows = findRows(tryHarder, matrix);

		if (rows.isEmpty()) {
			// h() runs on the clone, not on the matrix from image; the result carries whichever
			// matrix the rows came from, so the points refer to it.
			matrix = matrix.clone();
			matrix.h();
			rows = findRows(tryHarder, matrix);
		}

		return new DetectionResult(matrix, rows);
	}

	/**
	 * Scans top to bottom. With tryHarder false it returns after the first barcode; two searches
	 * in a row that find nothing end the scan.
	 */
	private static List<t_2[]> findRows(boolean tryHarder, b matrix) {

		int height = matrix.d();
		List<t_2[]> rows = new ArrayList<>();

		int y = 0;
		int prevRowPosition = 0;
		boolean notFounded = true;

		while (y < height) {
			t_2[] row = findOneRow(matrix, y, prevRowPosition);

			// findGuard fills all four of its slots or none, so slot 0 stands for the whole start
			// guard and slot 3 for the whole stop guard.
			if (row[0] != null || row[3] != null) {
				rows.add(row);

				if (!tryHarder) {
					break;
				}

				// A missing stop guard means the start guard matched, so row[4] is non-null in the
				// else branch. The next search starts on that guard's top row, at the column where
				// it ended.
				if (row[2] != null) {
					prevRowPosition = (int) row[2].a();
					y = (int) row[2].b();
				} else {
					prevRowPosition = (int) row[4].a();
					y = (int) row[4].b();
				}

				notFounded = false;
				continue;
			}

			// A miss right after a rescan, or before anything was found, means nothing is left.
			if (notFounded) {
				break;
			}

			// Nothing more beside the found barcodes: go below all of them and rescan from the left edge
			notFounded = true;
			prevRowPosition = 0;

			for (t_2[] found : rows) {
				if (found[1] != null) {
					y = (int) Math.max(y, found[1].b());
				}
				if (found[3] != null) {
					y = Math.max(y, (int) found[3].b());
				}
			}

			// Example: if the lowest guard bottom is row 140, the rescan starts at row 145, column
			// 0.
			y = y + ROW_STEP;
		}

		return rows;
	}

	/**
	 * Looks for the start guard and then the stop guard of one barcode,
	 * beginning at the given row and column.
	 */
	private static t_2[] findOneRow(b matrix,
			int y0,
			int x0) {
		int height = matrix.d();
		int width = matrix.g();

		t_2[] row = new t_2[8];

		t_2[] positions = findGuard(matrix, height, width, y0, x0, START_PATTERN);
		copyPatterns(row, positions, START_PATTERN_INDEXES);
		// The stop guard is sought from the start guard's top end; without a start guard it starts
		// at the given row and column.
		if (row[4] != null) {
			x0 = (int) row[4].a();
			y0 = (int) row[4].b();
		}

		positions = findGuard(matrix, height, width, y0, x0, STOP_PATTERN);
		copyPatterns(row, positions, STOP_PATTERN_INDEXES);

		return row;
	}

	private static void copyPatterns(t_2[] targets, t_2[] sources, int[] patternIndexes) {
		for (int i = 0; i < patternIndexes.length; i++) {
			targets[patternIndexes[i]] = sources[i];
		}
	}

	/**
	 * Returns top start, top end, bottom start and bottom end of one guard, or four nulls when
	 * none is found or it is too short.
	 */
	private static t_2[] findGuard(b matrix, int height, int width, int y0, int x0, int[] pattern) {

		t_2[] patternResult = new t_2[4];
		int[] counters = new int[pattern.length];

		boolean success = false;

		int y;

		// Every fifth row from y0; if none matches, y ends at or past height.
		for (y = y0; y < height; y += ROW_STEP) {
			int[] loc = recordPattern(matrix, x0, y, width, false, pattern, counters);
			if (loc == null) {
				continue;
			}

			// Walk up to the first row that still shows the pattern
			while (y > 0) {
				y--;
				int[] previousRowLoc = recordPattern(matrix, x0, y, width, false, pattern, counters);
				if (previousRowLoc != null) {
					loc = previousRowLoc;
				} else {
					// Step back onto the last row that matched, so y is the topmost matching row;
					// this may lie above y0.
					y++;
					break;
				}
			}

			patternResult[0] = new t_2(loc[0], (float) y);
			patternResult[1] = new t_2(loc[1], (float) y);
			success = true;
			break;
		}

		// Without a match y2 - y is 1, so the height check below clears the result.
		int y2 = y + 1;
		if (success) {
			int[] xs = {(int) patternResult[0].a(),
					(int) patternResult[1].a()};

			int missedRows = 0;

			for (; y2 < height; y2++) {
				// Each row is read from the previous match's start column, so the guard may drift
				// gradually across many rows.
				int[] loc = recordPattern(matrix, xs[0], y2, width, false, pattern, counters);
				if (loc != null &&
					Math.abs(xs[0] - loc[0]) < MAX_POINT_DELTA &&
					Math.abs(xs[1] - loc[1]) < MAX_POINT_DELTA) {
					xs = loc;
					missedRows = 0;
				} else {
					if (missedRows > MAX_MISSED_ROWS) {
						break;
					}
					missedRows++;
				}
			}

			// Rewinds to the last matching row: match at 100, misses on 101 to 126, break at 127
			// with missedRows 26, and 127 - 27 = 100.
			y2 -= missedRows + 1;

			patternResult[2] = new t_2(xs[0], (float) y2);
			patternResult[3] = new t_2(xs[1], (float) y2);
		}

		if (y2 - y < BARCODE_MIN_HEIGHT) {
			Arrays.fill(patternResult, null);
		}

		return patternResult;
	}

	/**
	 * Determines how closely a set of observed counts of runs of black/white
	 * values matches a given target pattern. This is reported as the ratio of
	 * the total variance from the expected pattern proportions across all
	 * pattern elements, to the total width of the observed runs.
	 *
	 * @param counters observed counters
	 * @param pattern  expected pattern
	 * @param maxIndividualVariance The most any counter can differ before we give up
	 * @return ratio of total variance between counters and pattern compared to
	 * the total width of the counters; 0 means no variance (perfect match),
	 * infinity means no match
	 */
	private static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
		int numCounters = counters.length;
		int total = 0;
		int patternLength = 0;

		for (int i = 0; i < numCounters; i++) {
			total += counters[i];
			patternLength += pattern[i];
		}

		if (total < patternLength) {
			// If we don't even have one pixel per unit of bar width, assume this
			// is too small to reliably match, so fail:
			return Float.POSITIVE_INFINITY;
		}

		// Example: the start guard sums to 17; counters totalling 34 pixels give a unit of 2 and
		// an individual limit of 0.8 * 2 = 1.6 pixels.
		float unitBarWidth = (float) total / patternLength;
		maxIndividualVariance *= unitBarWidth;

		float totalVariance = 0.0f;
		for (int x = 0; x < numCounters; x++) {
			int counter = counters[x];
			float scaledPattern = pattern[x] * unitBarWidth;
			float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
			if (variance > maxIndividualVariance) {
				return Float.POSITIVE_INFINITY;
			}
			totalVariance += variance;
		}
		return totalVariance / total;
	}

	/**
	 * Scans a row from the given start point for runs of white and black pixels
	 * that match the given pattern, recording the run sizes in the given array.
	 *
	 * @param image image this to obtain row from
	 * @param start offset into row to start at
	 * @param row row to count from
	 * @param counters array into which to record counts
	 * @return the start and end x of the match, or null if there is none
	 */
	private static int[] recordPattern(b image, int start, int row, int maxEnd, boolean originalIsWhite, int[] originalCounters, int[] counters) {

		// findGuard reuses one counters array across calls, so it is cleared here; its length must
		// equal the pattern's.
		Arrays.fill(counters, 0, counters.length, 0);

		int split = 0;

		// Moves start left over at most three pixels where b() is true, never past column 0.
		while (image.b(start, row) && start > 0 && split++ < MAX_EDGE_SKIP) {
			start--;
		}

		int end = start;
		int counterPosition = 0;
		boolean isWhite = originalIsWhite;
		int patternLength = originalCounters.length;

		// Read the row until the recorded runs match the pattern or the row ends
		for (; end < maxEnd; end++) {
			if (image.b(end, row) != isWhite) {
				counters[counterPosition]++;
			} else {
				if (counterPosition == patternLength - 1) {

					if (patternMatchVariance(counters, originalCounters, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
						// The end returned here is the first column after the last run.
						return new int[] {start, end};
					}

					// Drops two runs so the first counter keeps the starting kind of run. With 8
					// counters: 2..7 move to 0..5, 6 and 7 are cleared, and the new run counts 1
					// at position 6.
					start += counters[0] + counters[1];
					System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
					counters[counterPosition - 1] = 0;
					counters[counterPosition] = 0;
					counterPosition--;

				} else {
					counterPosition++;
				}

				counters[counterPosition] = 1;
				isWhite = !isWhite;
			}
		}

		// The row ended with the last run still open; it counts only if every counter is in use
		// and the variance passes, and the end is then the row's last column.
		if (!(counterPosition == patternLength - 1 && patternMatchVariance(counters, originalCounters, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE)) {
			return null;
		}

		return new int[] {start, end - 1};
	}

}
