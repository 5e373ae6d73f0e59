/*
 * Reads PDF417 barcodes with ZXing. decode runs detection without the search for multiple codes,
 * decodes each detected symbol and returns the first result, or throws NotFoundException when
 * there is none. Each detected point set is decoded using points 4 to 7, along with width bounds
 * that e and c compute from corner pairs. The class holds no state, so reset has nothing to clear.
 */
package w5;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class b_2 implements Reader {

    /**
     * Detects and decodes the PDF417 codes found in an image.
     *
     * @param image    the image to scan
     * @param hints    decoding hints passed to the detector
     * @param multiple whether the detector should look for more than one code
     * @return one result per detected code
     */
    private static Result[] b(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws ChecksumException, FormatException, NotFoundException {
        List<Result> results = new ArrayList<>();
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 go straight to the scanning decoder, while e supplies a minimum width
            // and c a maximum width taken from point pairs.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], e(points),
                    c(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // The extra metadata is optional and is attached only when the decoder produced it.
            PDF417ResultMetadata extra = (PDF417ResultMetadata) decoderResult.getOther();
            if (extra != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, extra);
            }
            results.add(result);
        }
        return results.toArray(new Result[results.size()]);
    }

    private static int c(ResultPoint[] points) {
        // Takes the largest horizontal distance among the pairs (0,4), (1,5), (6,2) and (7,3),
        // with the last two scaled by 17/18 using integer division; for example 100, 90 and 108
        // give max(100, 102, 90) = 102.
        return Math.max(Math.max(d(points[0], points[4]), d(points[6], points[2]) * 17 / 18),
                Math.max(d(points[1], points[5]), d(points[7], points[3]) * 17 / 18));
    }

    private static int d(ResultPoint p1, ResultPoint p2) {
        // A missing point counts as 0, which can never raise the maximum because real distances
        // are not negative.
        if (p1 == null || p2 == null) {
            return 0;
        }
        return (int) Math.abs(p1.getX() - p2.getX());
    }

    private static int e(ResultPoint[] points) {
        // Uses the same pairs and scaling as c, but takes the smallest distance to give the lower
        // bound.
        return Math.min(Math.min(f(points[0], points[4]), f(points[6], points[2]) * 17 / 18),
                Math.min(f(points[1], points[5]), f(points[7], points[3]) * 17 / 18));
    }

    private static int f(ResultPoint p1, ResultPoint p2) {
        // Where d answers 0 for a missing point, this answers Integer.MAX_VALUE, because it feeds
        // e's minimum rather than a maximum.
        if (p1 == null || p2 == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(p1.getX() - p2.getX());
    }

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException, NotFoundException {
        Result[] result = b(image, hints, false);
        // Only result[0] is returned; an empty array throws NotFoundException.
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }
}
