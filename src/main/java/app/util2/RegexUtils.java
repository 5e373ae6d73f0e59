/*
 * String helpers for regex group extraction, case-insensitive containment and snake_case
 * conversion; matchGroups compiles its pattern on every call and delegates to
 * matchGroupsByPattern.
 */
package app.util2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
    public static String[] matchGroups(String input, String regex) {
        Pattern p = Pattern.compile(regex);
        return matchGroupsByPattern(input, p);
    }

    // Returns all groups (group 0 first) of a full match, or null if the input does not match.
    public static String[] matchGroupsByPattern(String input, Pattern p) {
        Matcher matcher = p.matcher(input);
        if (matcher.matches()) {
            int count = matcher.groupCount() + 1;
            String[] groups = new String[count];
            for (int i = 0; i < count; i++) {
                // Optional groups that took no part in the match come back as null entries.
                groups[i] = matcher.group(i);
            }
            return groups;
        }
        return null;
    }

    public static boolean containsIgnoreCase(String value, String token) {
        // Only the token is trimmed, and both sides are lowercased with the default locale, so
        // "Hello World" contains " world ".
        return value.toLowerCase().contains(token.trim().toLowerCase());
    }

    public static String toSnakeCase(String text) {
        StringBuilder sb = new StringBuilder();
        // isAfterBreak starts true, so a leading capital gets no underscore; it stays true after a
        // capital, so "ABC" gives "abc" and "HelloWorld" gives "hello_world".
        boolean isAfterBreak = true;
        char[] chars = text.toCharArray();
        int length = chars.length;

        for(int i = 0; i < length; ++i) {
            char c = chars[i];
            if (c >= 'A' && c <= 'Z') {
                if (!isAfterBreak) {
                    sb.append('_');
                }

                isAfterBreak = true;
                // Adding 32 turns ASCII 'A'-'Z' into 'a'-'z'; every other character is copied
                // unchanged.
                sb.append((char)(c + 32));
            } else if (c == ' ') {
                // A run of spaces becomes one underscore and leading spaces are dropped, so "My
                // Var" gives "my_var".
                if (!isAfterBreak) {
                    sb.append('_');
                    isAfterBreak = true;
                }
            } else if (c == '_') {
                sb.append('_');
                isAfterBreak = true;
            } else {
                sb.append(c);
                isAfterBreak = false;
            }
        }

        return sb.toString();
    }
}
