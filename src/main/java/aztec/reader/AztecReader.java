package aztec.reader;

import g5.c_2;
import g5.e_2;
import g5.f_2;
import g5.i_2;
import g5.k_2;
import g5.m_2;
import g5.n_2;
import g5.o_2;
import g5.p_2;

import aztec.reader.a_2;

import java.util.List;
import java.util.Map;

/**
 * Detection runs with flag false first and again with true only if that produced no decoded
 * result; detector failures and decoder failures count the same.
 */
public final class AztecReader implements k_2 {

  @Override
  public m_2 a(c_2 image, Map<e_2,?> hints)
      throws i_2, f_2 {
    j5.a_2 detector = new j5.a_2(image.a());
    o_2[] points = null;
    k5.e_2 decoderResult = null;
    i_2 firstNotFound = null;
    f_2 firstFormatError = null;
    try {
      a_2 detectorResult = detector.a(false);
      points = detectorResult.b();
      decoderResult = new i5.a_2().c(detectorResult);
    } catch (i_2 e) {
      firstNotFound = e;
    } catch (f_2 e) {
      firstFormatError = e;
    }
    // Set only when both detection and decoding succeeded, so points is never null below.
    if (decoderResult == null) {
      try {
        a_2 detectorResult = detector.a(true);
        points = detectorResult.b();
        decoderResult = new i5.a_2().c(detectorResult);
      } catch (i_2 | f_2 e) {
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
      p_2 rpcb = (p_2) hints.get(e_2.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (o_2 point : points) {
          rpcb.a(point);
        }
      }
    }
    // The result is stamped with the time decoding finished.
    m_2 result = new m_2(decoderResult.h(), decoderResult.e(), decoderResult.c(), points, g5.a_2.AZTEC, System.currentTimeMillis());
    List<byte[]> byteSegments = decoderResult.a();
    if (byteSegments != null) {
      result.h(n_2.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.h(n_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
