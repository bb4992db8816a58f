/*
 * Encodes a string into an Aztec symbol and scales it into a bit matrix at least as large as
 * requested. Hints, read as strings, choose the charset, the error-correction percentage and the
 * layer count. The text becomes bytes in that charset and the high-level encoder builds the
 * symbol. renderMatrix then enlarges every module by one whole-number factor and centres the
 * result.
 */
package app.barcode.aztec;

import barcode.BarcodeFormat;
import barcode.EncodeHintType;
import barcode.Writer;
import encoder.AztecCode;
import encoder.HighLevelEncoder;
import common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Renders an Aztec code as a {@link BitMatrix}.
 */
public final class AztecEncoder implements Writer {

  /**
   * default character encoding to use when no character set hint is given
   */
  private static final Charset DEFAULT_CHARSET = StandardCharsets.ISO_8859_1;

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType, ?> hints) {
    Charset charset = DEFAULT_CHARSET;
    // default error correction percentage and layer count (0 = automatic)
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // The hint's toString is used, so either a Charset or its name works; an unknown name
        // makes Charset.forName throw.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Integer.parseInt throws NumberFormatException for hint text that is not a whole number.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encode(contents, format, width, height, charset, eccPercent, layers);
  }
  
  private static BitMatrix encode(String contents, 
                                  BarcodeFormat format,
                                  int width,
                                  int height,
                                  Charset charset,
                                  int eccPercent,
                                  int layers) {
    // The format is checked only after hints are parsed, so a malformed hint fails before a wrong
    // format is reported.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    byte[] bytes = contents.getBytes(charset);
    AztecCode aztec = HighLevelEncoder.encode(bytes, eccPercent, layers);
    return renderMatrix(aztec, width, height);
  }

  private static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
    BitMatrix matrix = aztec.getMatrix();
    if (matrix == null) {
      throw new IllegalStateException();
    }
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();
    // The output is never smaller than the symbol; a requested size of 0, or one below the
    // symbol's, yields the symbol's own size with a factor of 1.
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);
    // A single factor for both axes keeps modules square. For example, a 15x15 symbol into 100x80
    // gives min(6, 5) = 5, a 75x75 image, left padding 12 and top padding 2.
    int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
    int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;
    BitMatrix output = new BitMatrix(outputWidth, outputHeight);
    for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
        if (matrix.get(inputX, inputY)) {
          // Each dark module becomes a filled multiple-by-multiple square; light modules stay
          // unset.
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return output;
  }
}
