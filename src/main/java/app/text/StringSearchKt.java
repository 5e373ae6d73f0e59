/*
 * Static facade over several string helper classes. Each method forwards its arguments unchanged
 * to StringSearchImpl, StringJvmImpl, NumberParsingImpl, AppendableImpl, BlockingBuilders or the
 * inherited StringBase, then returns that helper's result. The trailing int flags and Object
 * arguments on many methods are passed along exactly as received. This class adds no defaults, no
 * checks and no state, so any behaviour change belongs in the target helper.
 */
package app.text;

import java.io.IOException;
import java.util.List;

public final class StringSearchKt extends StringBase {
  public static int indexOfChar(CharSequence charSequence, char ch, int startIndex, boolean ignoreCase, int flags, Object obj) {
    return StringSearchImpl.indexOfChar(charSequence, ch, startIndex, ignoreCase, flags, obj);
  }

  public static int indexOfString(CharSequence charSequence, String string, int startIndex, boolean ignoreCase, int flags, Object obj) {
    return StringSearchImpl.indexOfString(charSequence, string, startIndex, ignoreCase, flags, obj);
  }

  public static String padStartWithChar(String string, int length, char padChar) {
    return StringSearchImpl.padStartWithChar(string, length, padChar);
  }

  /**
   * Returns a raw List, so callers must cast the elements themselves.
   */
  public static List splitByChars(CharSequence charSequence, char[] delimiters, boolean ignoreCase, int limit, int flags, Object obj) {
    return StringSearchImpl.splitByChars(charSequence, delimiters, ignoreCase, limit, flags, obj);
  }

  /**
   * The only method here that declares IOException, because appending to an Appendable may throw
   * it.
   */
  public static void appendTo(Appendable appendable, Object obj, functions.Consumer consumer) throws IOException {
    AppendableImpl.appendTo(appendable, obj, consumer);
  }

  public static String replaceChar(String string, char ch, String replacement, int flags, Object obj) {
    return StringSearchImpl.replaceChar(string, ch, replacement, flags, obj);
  }

  public static String replaceString(String string, String target, String replacement, int flags, Object obj) {
    return StringSearchImpl.replaceString(string, target, replacement, flags, obj);
  }

  public static String substringAfterChar(String string, char ch, String missingDelimiterValue) {
    return StringSearchImpl.substringAfterChar(string, ch, missingDelimiterValue);
  }

  public static String substringBeforeChar(String string, char ch, String missingDelimiterValue, int flags, Object obj) {
    return StringSearchImpl.substringBeforeChar(string, ch, missingDelimiterValue, flags, obj);
  }

  /**
   * Unlike its neighbours, this method is served by BlockingBuilders.
   */
  public static String stripIndent(String string) {
    return BlockingBuilders.stripIndent(string);
  }

  /**
   * The result is boxed, so it may be null, and callers must check it before unboxing.
   */
  public static Integer parseIntOrNull(String string) {
    return NumberParsingImpl.parseIntOrNull(string);
  }

  public static String substringAfterLastChar(String string, char ch, String missingDelimiterValue, int flags, Object obj) {
    return StringSearchImpl.substringAfterLastChar(string, ch, missingDelimiterValue, flags, obj);
  }

  /**
   * As with parseIntOrNull, the boxed Long may be null and must be checked before unboxing.
   */
  public static Long parseLongOrNull(String string) {
    return NumberParsingImpl.parseLongOrNull(string);
  }

  public static String substringBeforeLastString(String string, String delimiter, String missingDelimiterValue, int flags, Object obj) {
    return StringSearchImpl.substringBeforeLastString(string, delimiter, missingDelimiterValue, flags, obj);
  }

  /**
   * Takes and returns a CharSequence, so the result is not guaranteed to be a String.
   */
  public static CharSequence trimWhitespace(CharSequence charSequence) {
    return StringSearchImpl.trimWhitespace(charSequence);
  }

  /**
   * Any charset used for the conversion is chosen inside StringJvmImpl, not here.
   */
  public static byte[] getBytes(String string) {
    return StringJvmImpl.getBytes(string);
  }

  public static boolean isBlankSequence(CharSequence charSequence) {
    return StringJvmImpl.isBlankSequence(charSequence);
  }

  /**
   * Served by the inherited StringBase statics rather than by a separate helper class.
   */
  public static char lastChar(CharSequence charSequence) {
    return StringBase.lastChar(charSequence);
  }

  public static char lastCharWhere(CharSequence charSequence, collections.IntMapping intMapping) {
    return StringBase.lastCharWhere(charSequence, intMapping);
  }

  /**
   * Unlike replaceString, this overload also takes an ignoreCase flag, and it goes to
   * StringJvmImpl instead of StringSearchImpl.
   */
  public static String replace(String string, String oldValue, String newValue, boolean ignoreCase, int flags, Object obj) {
    return StringJvmImpl.replace(string, oldValue, newValue, ignoreCase, flags, obj);
  }

  public static boolean startsWithString(String string, String prefix, boolean ignoreCase, int flags, Object obj) {
    return StringJvmImpl.startsWithString(string, prefix, ignoreCase, flags, obj);
  }

  /**
   * Goes to StringSearchImpl even though startsWithString just above goes to StringJvmImpl.
   */
  public static boolean containsSequence(CharSequence charSequence, CharSequence other, boolean ignoreCase, int flags, Object obj) {
    return StringSearchImpl.containsSequence(charSequence, other, ignoreCase, flags, obj);
  }
}
