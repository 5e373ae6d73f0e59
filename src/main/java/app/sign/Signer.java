/*
 * Builds a signature from the optional text, the integer, the third value and a fixed suffix, then
 * encodes eight characters of it, from the second on, to bytes.
 */
package app.sign;

import s8.TextEncoder;

public final class Signer {
    /**
     * @param normalChar 输入字符
     * @param intIn 输入整数
     */
    public static byte[] sign(String normalChar, int intIn, String valueVocean) {
        StringBuffer sb = new StringBuffer();

        if (normalChar != null)
            sb.append(normalChar);
        sb.append(intIn);
        sb.append(valueVocean);
        sb.append("YOUR_SALT");

        // The suffix alone keeps the length above nine.
        String key = sb.substring(1, 9);
        byte[] source = key.getBytes();
        byte[] sign = TextEncoder.encode(source).getBytes();

        return sign;
    }
}
