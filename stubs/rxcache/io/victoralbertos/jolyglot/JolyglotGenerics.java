// Stand-in for Jolyglot (io.victoralbertos.jolyglot, JitPack only), RxCache's JSON bridge.
package io.victoralbertos.jolyglot;

import java.lang.reflect.Type;

public interface JolyglotGenerics {
    String toJson(Object src);

    <T> T fromJson(String json, Type type);
}
