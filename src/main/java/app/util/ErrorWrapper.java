package app.util;

import ca.m_2;

import d9.v_2;
import d9.z_2;

public class ErrorWrapper {
    /**
     * An error that is already an m_2 passes through unchanged. Any other is wrapped once with the
     * original as cause, so repeated use does not nest wrappers.
     */
    public static <T> d9.a0_2<T, T> errorWrapTransformer() {
        return single -> applyErrorWrap(single);
    }

    private static z_2 applyErrorWrap(v_2 single) {
        return single.o((j9.h_2<Throwable, z_2>) e -> wrapToCacheException(e));
    }

    private static z_2 wrapToCacheException(Throwable e) {
        return v_2.h(!(e instanceof m_2)
                        ? new m_2("///// errorWrapToRxCacheException /////", e)
                        : e);
    }
}
