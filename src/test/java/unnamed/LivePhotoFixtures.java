/*
 * Builds in-memory byte images of JPEG stills and of MP4 or QuickTime videos for the live photo
 * tests. Every builder ends in cat, which flattens strings, ints and byte arrays into one array.
 * box and app1 wrap a body and prefix it with its own length, so nested structures get correct
 * sizes without counting by hand. motionPhoto and appleStill compose jpeg, app1 and xmp, while
 * video composes nested boxes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Builds JPEGs with XMP or an Apple maker note, and MP4/QuickTime videos. */
public final class LivePhotoFixtures {
    /**
     * Strings become one byte per char through ISO-8859-1, Integers become four big-endian bytes,
     * and any other part must already be a byte array or the cast throws.
     */
    public static byte[] cat(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            byte[] bytes = part instanceof String ? ((String) part).getBytes(StandardCharsets.ISO_8859_1)
                    : part instanceof Integer ? ByteBuffer.allocate(4).putInt((Integer) part).array() : (byte[]) part;
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }

    public static byte[] box(String type, Object... parts) {
        byte[] body = cat(parts);
        // The size field counts itself and the four-character type, so box("mdat", "frames")
        // writes 14, then mdat, then the six bytes.
        return cat(body.length + 8, type, body);
    }

    public static byte[] jpeg(byte[]... segments) {
        return cat(new byte[]{(byte) 0xFF, (byte) 0xD8}, cat((Object[]) segments),
                new byte[]{(byte) 0xFF, (byte) 0xDA, 0, 4, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9});
    }

    public static byte[] app1(Object... payload) {
        byte[] body = cat(payload);
        // The two-byte big-endian length counts the payload plus the length field itself: a
        // 10-byte payload gives 12, written as 0 and then 12.
        return cat(new byte[]{(byte) 0xFF, (byte) 0xE1, (byte) ((body.length + 2) >> 8), (byte) (body.length + 2)}, body);
    }

    public static byte[] xmp(String description) {
        return app1("http://ns.adobe.com/xap/1.0/\0", "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF><rdf:Description "
                + description + "</rdf:Description></rdf:RDF></x:xmpmeta>");
    }

    public static byte[] motionPhoto(byte[] video) {
        // Item:Length is set to the video size and the video is appended after the JPEG, so the
        // video occupies exactly the last Item:Length bytes of the file.
        return cat(jpeg(xmp("GCamera:MotionPhoto=\"1\" GCamera:MotionPhotoPresentationTimestampUs=\"250000\">"
                + "<Container:Item Item:Semantic=\"MotionPhoto\" Item:Length=\"" + video.length + "\"/>")), video);
    }

    /** One video track lasting durationMs; QuickTime with a content identifier when one is given. */
    public static byte[] video(int durationMs, String contentIdentifier) {
        String key = "com.apple.quicktime.content.identifier";
        // Without an identifier there is no meta box at all; with one, the key is declared once in
        // keys and its value is stored in ilst.
        byte[] meta = contentIdentifier == null ? new byte[0] : box("meta", box("hdlr", 0, 0, "mdta", new byte[12]),
                box("keys", 0, 1, key.length() + 8, "mdta", key), box("ilst", box("\0\0\0\1", box("data", 1, 0, contentIdentifier))));
        // The brand depends on the identifier, so only identified videos are written as QuickTime;
        // the duration is stored in mvhd and the track's handler is vide.
        return cat(box("ftyp", contentIdentifier == null ? "isom" : "qt  ", 0), box("moov", box("mvhd", 0, 0, 0, 1000, durationMs,
                new byte[80]), box("trak", box("mdia", box("hdlr", 0, 0, "vide", new byte[12]))), meta), box("mdat", "frames"));
    }

    /** A still whose Exif has an Apple maker note with the content identifier. */
    public static byte[] appleStill(String contentIdentifier) {
        // The identifier is NUL-terminated UTF-8, and its byte length is written into the maker
        // note entry that precedes it.
        byte[] id = (contentIdentifier + "\0").getBytes(StandardCharsets.UTF_8);
        byte[] note = cat("Apple iOS\0", new byte[]{0, 1}, "MM", new byte[]{0, 1, 0, 0x11, 0, 2}, id.length, 32, 0, id);
        return jpeg(app1("Exif\0\0", "MM", new byte[]{0, 42}, 8, new byte[]{0, 1, (byte) 0x87, 0x69, 0, 4}, 1, 26, 0,
                new byte[]{0, 1, (byte) 0x92, 0x7C, 0, 7}, note.length, 44, 0, note));
    }
}
