/*
 * Decodes an Aztec symbol from a binarized image with ZXing's detector and decoder. It first tries
 * an unmirrored symbol and, if that gives no decoded result, tries again for a mirrored one. It
 * then builds a Result holding the text, raw bytes, bit count and corner points, plus any byte
 * segments and error-correction level as metadata. The only hint it reads is a result point
 * callback.
 */
package aztec.reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // No hints are passed, so no point callback is invoked.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {
    Detector detector = new Detector(image.getBlackMatrix());
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    NotFoundException firstNotFound = null;
    FormatException firstFormatError = null;
    try {
      // The exception is stored rather than thrown, so the mirrored attempt can still run.
      AztecDetectorResult detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      firstNotFound = e;
    } catch (FormatException e) {
      firstFormatError = e;
    }
    // Runs only when the first attempt failed; points from a successful second attempt replace any
    // from the first.
    if (decoderResult == null) {
      try {
        AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // the failure of the first attempt takes precedence
        if (firstNotFound != null) {
          throw firstNotFound;
        }
        if (firstFormatError != null) {
          throw firstFormatError;
        }
        throw e;
      }
    }
    if (hints != null) {
      // Each point of the decoded symbol is reported to the callback, only after decoding has
      // succeeded.
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }
    // The result is stamped with the decode time in milliseconds.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    // Metadata entries are added only when the decoder supplied them.
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  /**
   * The reader keeps no state between calls, so there is nothing to reset.
   */
  @Override
  public void reset() {
    // do nothing
  }

}
