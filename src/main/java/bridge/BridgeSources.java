package bridge;

import io.reactivex.Maybe;

/**
 * A bridge that may be absent, as a source that emits it only when present.
 */
public final class BridgeSources {
    private BridgeSources() {
    }

    public static <T> Maybe<T> of(T bridge) {
        return bridge == null ? Maybe.empty() : Maybe.just(bridge);
    }
}
