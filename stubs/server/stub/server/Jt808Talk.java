// Stands in for a device's JT808 talk link (the V1 talkback): it acknowledges heartbeats and plays back pass-through audio.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.function.ObjIntConsumer;
import java.util.function.Predicate;

/**
 * One TCP connection of JT808 frames: 0x7E, escaped header + body + XOR check, 0x7E. The header
 * is message id, properties (body length in bits 0-9, bit 13 sub-packages, bit 14 the 2019
 * version with a version byte and a 10-byte BCD phone, else a 6-byte one), phone, serial. Every
 * message gets a general response 0x8001 (serial, message id, result 0); an uplink pass-through
 * 0x0900 (type byte + data) is also sent back as a downlink pass-through 0x8900. The link is
 * refused unless a talk is open for the device whose number the phone field carries.
 */
class Jt808Talk {
    private final Socket socket;
    private final Predicate<String> talking;
    private final ObjIntConsumer<String> heard;
    private int serial;

    Jt808Talk(Socket socket, Predicate<String> talking, ObjIntConsumer<String> heard) {
        this.socket = socket;
        this.talking = talking;
        this.heard = heard;
    }

    void run() throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        boolean inFrame = false;
        for (int b; (b = in.read()) >= 0; ) {
            if (b != 0x7E) {
                frame.write(b);
            } else if (inFrame && frame.size() > 0) {
                if (!handle(unescape(frame.toByteArray()), out)) {
                    return;
                }
                frame.reset();
                inFrame = false;
            } else {
                frame.reset();
                inFrame = true;
            }
        }
    }

    private boolean handle(byte[] m, OutputStream out) throws IOException {
        int check = 0;
        for (int i = 0; i < m.length - 1; i++) {
            check ^= m[i];
        }
        if (m.length < 13 || (byte) check != m[m.length - 1]) {
            return true;
        }
        int id = u16(m, 0), props = u16(m, 2);
        boolean v2019 = (props & 0x4000) != 0;
        int phoneAt = v2019 ? 5 : 4, phoneLen = v2019 ? 10 : 6;
        int serialAt = phoneAt + phoneLen;
        int bodyAt = serialAt + 2 + ((props & 0x2000) != 0 ? 4 : 0);
        byte[] phone = java.util.Arrays.copyOfRange(m, phoneAt - (v2019 ? 1 : 0), serialAt);
        StringBuilder digits = new StringBuilder();
        for (int i = phoneAt; i < serialAt; i++) {
            digits.append(String.format("%02x", m[i] & 0xFF));
        }
        String number = digits.toString().replaceFirst("^0+", "");
        if (!talking.test(number)) {
            return false;
        }
        byte[] body = java.util.Arrays.copyOfRange(m, bodyAt, m.length - 1);
        send(out, 0x8001, phone, v2019, new byte[]{m[serialAt], m[serialAt + 1], (byte) (id >> 8), (byte) id, 0});
        if (id == 0x0900 && body.length > 0) {
            heard.accept(number, body.length - 1);
            send(out, 0x8900, phone, v2019, body);
        }
        return true;
    }

    private void send(OutputStream out, int id, byte[] phone, boolean v2019, byte[] body) throws IOException {
        ByteArrayOutputStream m = new ByteArrayOutputStream();
        int props = body.length | (v2019 ? 0x4000 : 0);
        m.write(new byte[]{(byte) (id >> 8), (byte) id, (byte) (props >> 8), (byte) props});
        m.write(phone);
        serial++;
        m.write(new byte[]{(byte) (serial >> 8), (byte) serial});
        m.write(body);
        int check = 0;
        for (byte b : m.toByteArray()) {
            check ^= b;
        }
        m.write(check);
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x7E);
        for (byte b : m.toByteArray()) {
            if (b == 0x7E || b == 0x7D) {
                f.write(0x7D);
                f.write(b == 0x7E ? 0x02 : 0x01);
            } else {
                f.write(b);
            }
        }
        f.write(0x7E);
        out.write(f.toByteArray());
        out.flush();
    }

    private static byte[] unescape(byte[] e) {
        ByteArrayOutputStream m = new ByteArrayOutputStream();
        for (int i = 0; i < e.length; i++) {
            if (e[i] == 0x7D && i + 1 < e.length) {
                m.write(e[++i] == 0x02 ? 0x7E : 0x7D);
            } else {
                m.write(e[i]);
            }
        }
        return m.toByteArray();
    }

    private static int u16(byte[] m, int at) {
        return ((m[at] & 0xFF) << 8) | (m[at + 1] & 0xFF);
    }
}
