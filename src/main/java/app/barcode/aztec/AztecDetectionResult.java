package app.barcode.aztec;

import barcode.ResultPoint;
import common.BitMatrix;
import common.DetectorResult;

/**
 * <p>Extends {@link DetectorResult} with more information specific to the Aztec format,
 * like the number of layers and whether it's compact.</p>
 */
public final class AztecDetectionResult extends DetectorResult {

  /**
   * Values are stored as the detector passes them, with no range checks; the bit matrix and corner
   * points are kept by the superclass.
   */
  private final boolean compact;
  private final int codewords;
  private final int layers;

  public AztecDetectionResult(BitMatrix bits, ResultPoint[] points,
      boolean compact, int codewords, int layers) {
    super(bits, points);
    this.compact = compact;
    this.layers = layers;
    this.codewords = codewords;
  }

  public int getLayers() {
    return layers;
  }

  public int getCodewords() {
    return codewords;
  }

  public boolean isCompact() {
    return compact;
  }

}
