/*
 * Finds and decodes an Aztec symbol in a binary image by running the detector and decoder up to
 * twice: first with the detection flag false, then with it true only if the first attempt produced
 * no result. Points from the attempt that succeeds go to an optional point callback and into the
 * returned result. The result also carries the decoded text, raw bytes and bit count, plus any
 * byte segments or error-correction level as metadata.
 */
package app.barcode.aztec;

import barcode.BarcodeFormat;
import barcode.BinaryBitmap;
import barcode.DecodeHintType;
import barcode.FormatException;
import barcode.NotFoundException;
import barcode.Reader;
import barcode.ResultMetadataType;
import barcode.ResultPoint;
import barcode.ResultPointCallback;
import barcode.ScanResult;
import decoder.Decoder;
import detector.Detector;
import common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecDecoder implements Reader {

  @Override
  public ScanResult decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // With null hints, no point callback is looked up.
    return decode(image, null);
  }

  @Override
  public ScanResult decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {

    NotFoundException notFoundException = null;
    FormatException formatException = null;
    Detector detector = new Detector(image.getBlackMatrix());
    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    try {
      AztecDetectionResult detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }
    // A null result here means the first attempt threw; the retry reuses the same detector and
    // black matrix.
    if (decoderResult == null) {
      try {
        AztecDetectionResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException e) {
        // When both attempts fail, the first attempt's exception is rethrown, a NotFoundException
        // ahead of a FormatException. The retry's own exception surfaces only if the first attempt
        // threw neither.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      } catch (FormatException e) {
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }
    
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // Both successful paths assign points before decoding, so the array is set whenever this
        // loop runs.
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    ScanResult result = new ScanResult(decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(),
        points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());
    
    // Metadata entries are added only for values the decoder actually produced.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
