// Stand-in for the JPush client SDK (cn.jpush.android, not on Maven Central): told the result of setting the alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
