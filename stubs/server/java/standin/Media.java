// Stands in for the app's news and podcasts servers (for local runs and tests): the files their URLs
// point to, generated here (PNG placeholders, journal HTML pages, WAV tones). Nothing is fetched.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {
    private Media() {}

    /** A solid square or circle on white, colour and shape derived from the name; 256 px if "large". */
    static byte[] png(String name) {
        // Each colour channel is 40 plus a hash byte masked with 0xAF, so it falls within 40–215,
        // and a name starting with flag always gives a square.
        int h = name.hashCode(), size = name.contains("large") ? 256 : 96;
        int r = 40 + (h & 0xAF), g = 40 + ((h >>> 8) & 0xAF), b = 40 + ((h >>> 16) & 0xAF);
        boolean circle = ((h >>> 24) & 1) == 1 && !name.startsWith("flag");
        byte[] raw = new byte[size * (1 + 3 * size)];
        int i = 0, c = size / 2, rad = size * 2 / 5;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                boolean in = circle ? (x - c) * (x - c) + (y - c) * (y - c) <= rad * rad
                        : Math.abs(x - c) <= rad && Math.abs(y - c) <= rad;
                raw[i++] = (byte) (in ? r : 255);
                raw[i++] = (byte) (in ? g : 255);
                raw[i++] = (byte) (in ? b : 255);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size);
            ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0); // 8-bit RGB
            chunk(o, "IHDR", ihdr.array());
            chunk(o, "IDAT", z.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    /** 8 kHz mono 16-bit PCM WAV: a 440 Hz tone of the given length. */
    static byte[] wav(int seconds) {
        // The length is clamped to 1–60 s, so an episode whose duration is 600 gets a 60 s file
        // (480000 samples, 960044 bytes) that no longer matches its duration field.
        int rate = 8000, n = rate * Math.max(1, Math.min(seconds, 60));
        ByteBuffer bb = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        bb.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        bb.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int k = 0; k < n; k++) bb.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * k / rate)));
        return bb.array();
    }

    static byte[] page(String journalName, String countryName, String languageCode) {
        String name = esc(journalName);
        return ("<!DOCTYPE html>\n<html lang=\"" + esc(languageCode) + "\"><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head>\n<body><h1>" + name + "</h1><p>Front page of " + name + " (" + esc(countryName)
                + "), served by the stand-in server.</p></body></html>\n").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
