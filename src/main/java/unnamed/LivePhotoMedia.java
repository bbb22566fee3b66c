/*
 * resolve turns the caller's string into a MediaSource; its sizeBytes drives later steps, and -1
 * means unknown. Each check opens its own fresh stream, so a source is read several times. JPEG
 * work walks marker segments: readXmp reads them and writeMotionPhoto rewrites them. ISO media
 * work goes through readMoov, which validates the top-level boxes and keeps the moov payload in
 * memory. findBox then searches nested boxes in that array. processMotionPhoto passes inspection
 * to a shared cache under a SHA-256 key of the file's identity.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

/**
 * Reads and writes Motion Photos (a JPEG whose XMP points at an MP4 appended to it) and the two
 * halves of a split Live Photo (a JPEG and a QuickTime/MP4 video sharing a content identifier), and
 * saves a photo to the media library.
 */
public final class LivePhotoMedia {
    /**
     * The header ends in a NUL. readXmp strips it, writeMotionPhoto prepends it, and it marks the
     * existing XMP segments that get dropped on rewrite.
     */
    private static final String XMP_HEADER = "http://ns.adobe.com/xap/1.0/\0";
    /**
     * The 1-based position of this name in the keys box picks the ilst item that holds the
     * identifier.
     */
    private static final String CONTENT_IDENTIFIER_KEY = "com.apple.quicktime.content.identifier";
    // Apple's maker note tag that holds the content identifier of a Live Photo still.
    private static final int MAKER_NOTE_CONTENT_IDENTIFIER = 0x11;
    // Files in a Motion Photo cache directory beyond the ones a run keeps; older ones go first.
    private static final int CACHE_LIMIT = 16;
    /**
     * %d receives the video's byte count, which readInfo reads back as Item:Length. readInfo
     * treats the -1 timestamp as absent.
     */
    private static final String MOTION_PHOTO_XMP = "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">"
            + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
            + "<rdf:Description rdf:about=\"\" xmlns:GCamera=\"http://ns.google.com/photos/1.0/camera/\""
            + " xmlns:Container=\"http://ns.google.com/photos/1.0/container/\""
            + " xmlns:Item=\"http://ns.google.com/photos/1.0/container/item/\""
            + " GCamera:MotionPhoto=\"1\" GCamera:MotionPhotoVersion=\"1\" GCamera:MotionPhotoPresentationTimestampUs=\"-1\">"
            + "<Container:Directory><rdf:Seq>"
            + "<rdf:li rdf:parseType=\"Resource\"><Container:Item Item:Mime=\"image/jpeg\" Item:Semantic=\"Primary\" Item:Length=\"0\" Item:Padding=\"0\"/></rdf:li>"
            + "<rdf:li rdf:parseType=\"Resource\"><Container:Item Item:Mime=\"video/mp4\" Item:Semantic=\"MotionPhoto\" Item:Length=\"%d\"/></rdf:li>"
            + "</rdf:Seq></Container:Directory></rdf:Description></rdf:RDF></x:xmpmeta>";

    private LivePhotoMedia() {
    }

    /** A file path, file: URI or content: URI as a source with its size and modification time. */
    public static MediaSource resolve(Context context, String value) {
        Uri uri = Uri.parse(value);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(value));
        }
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                Logger.fail("File not found: " + value);
            }
            // Size and time come from the file system, and lastModified is already in
            // milliseconds.
            return new MediaSource(uri, file.length(), file.lastModified());
        }
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                Logger.fail("File not found: " + value);
            }
            int size = cursor.getColumnIndex(OpenableColumns.SIZE);
            int modified = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
            // A missing or null size column gives -1, which readMoov treats as unknown length.
            // DATE_MODIFIED is in seconds, so it is scaled to match the file branch; for example,
            // 1234 becomes 1234000.
            return new MediaSource(uri, size < 0 || cursor.isNull(size) ? -1L : cursor.getLong(size),
                    modified < 0 || cursor.isNull(modified) ? null : cursor.getLong(modified) * 1000L);
        }
    }

    public static InputStream open(Context context, MediaSource source) throws IOException {
        // file: sources are read directly. Others go through the content resolver, whose null
        // result is turned into an IOException. The caller owns and closes the returned stream.
        if ("file".equals(source.uri.getScheme())) {
            return new FileInputStream(source.uri.getPath());
        }
        InputStream input = context.getContentResolver().openInputStream(source.uri);
        if (input == null) {
            throw new IOException("Unable to open " + source.uri);
        }
        return input;
    }

    public static boolean isJpeg(Context context, MediaSource source) throws IOException {
        try (InputStream input = open(context, source)) {
            // Only the first three bytes are checked: FF D8 then FF, which is the start-of-image
            // marker followed by the next marker's lead byte. Reading stops at the first mismatch.
            return input.read() == 0xFF && input.read() == 0xD8 && input.read() == 0xFF;
        }
    }

    /** An ISO media file (MP4 or QuickTime) whose boxes are whole and that has a video track. */
    public static boolean isSupportedVideo(Context context, MediaSource source) throws IOException {
        try (InputStream input = open(context, source)) {
            byte[] moov = readMoov(input, source.sizeBytes);
            return moov != null && hasVideoTrack(moov);
        }
    }

    public static boolean isPlayableVideo(File file) throws IOException {
        // A null context works here because a file: URI makes open read the file without using it.
        return isSupportedVideo(null, new MediaSource(Uri.fromFile(file), file.length(), file.lastModified()));
    }

    /** The video half of a split Live Photo: a supported video that carries a content identifier. */
    public static boolean isSplitLivePhotoVideo(Context context, MediaSource source) throws IOException {
        // The identifier is read only after the video check passes, so that check opens the file
        // first.
        return isSupportedVideo(context, source) && readContentIdentifier(context, source) != null;
    }

    /** The identifier that pairs a Live Photo's still (Apple maker note) with its video (QuickTime metadata). */
    public static String readContentIdentifier(Context context, MediaSource source) throws IOException {
        // A JPEG still carries its identifier in the EXIF maker note; anything else is read as ISO
        // media.
        if (isJpeg(context, source)) {
            try (InputStream input = open(context, source)) {
                return makerNoteContentIdentifier(new ExifInterface(input).getAttributeBytes(ExifInterface.TAG_MAKER_NOTE));
            }
        }
        byte[] moov;
        try (InputStream input = open(context, source)) {
            moov = readMoov(input, source.sizeBytes);
        }
        return moov == null ? null : quickTimeContentIdentifier(moov);
    }

    /** The answer for a file that is no Motion Photo: only the still, at its own URI. */
    public static MotionPhotoInfo inspect(String uri) {
        return new MotionPhotoInfo(false, uri, null, null, null, null, null, false);
    }

    /**
     * Reads a Motion Photo's XMP: GCamera:MotionPhoto with a MotionPhoto container item of a given
     * Length, or the legacy GCamera:MicroVideo with MicroVideoOffset. Either way the MP4 fills the
     * last Length bytes of the file, and must start with its ftyp box.
     */
    public static MotionPhotoInfo readInfo(Context context, MediaSource source) throws IOException {
        String uri = source.uri.toString();
        String xmp;
        try (InputStream input = open(context, source)) {
            xmp = readXmp(input);
        }
        if (xmp == null) {
            return inspect(uri);
        }
        Long length = null;
        boolean legacy = false;
        if ("1".equals(xmpValue(xmp, "GCamera:MotionPhoto"))) {
            // Later MotionPhoto items overwrite earlier ones, so the last matching Container:Item
            // sets the length.
            Matcher items = Pattern.compile("<Container:Item\\b[^>]*>").matcher(xmp);
            while (items.find()) {
                if ("MotionPhoto".equals(xmpValue(items.group(), "Item:Semantic"))) {
                    length = toLongOrNull(xmpValue(items.group(), "Item:Length"));
                }
            }
        } else if ("1".equals(xmpValue(xmp, "GCamera:MicroVideo"))) {
            // The legacy offset counts back from the file's end, so it plays the same role as
            // Length.
            length = toLongOrNull(xmpValue(xmp, "GCamera:MicroVideoOffset"));
            legacy = true;
        }
        // Rejects lengths too small for an 8-byte box header, or at least the whole file. An
        // unknown size of -1 always lands here. For example, a 5000-byte file with Length 3000
        // passes and gives offset 2000.
        if (length == null || length <= 8 || length >= source.sizeBytes) {
            return inspect(uri);
        }
        long offset = source.sizeBytes - length;
        byte[] header = new byte[8];
        // readFully throws EOFException when fewer than 8 bytes remain after the offset.
        try (InputStream input = openVideoStream(context, source, offset)) {
            new DataInputStream(input).readFully(header);
        }
        // Bytes 4 to 7 of the first box header are its type, and the embedded video must start
        // with ftyp.
        if (!"ftyp".equals(new String(header, 4, 4, StandardCharsets.ISO_8859_1))) {
            return inspect(uri);
        }
        Long timestamp = toLongOrNull(xmpValue(xmp, legacy ? "GCamera:MicroVideoPresentationTimestampUs"
                : "GCamera:MotionPhotoPresentationTimestampUs"));
        // A negative timestamp, such as the -1 that writeMotionPhoto writes, is reported as
        // absent.
        return new MotionPhotoInfo(true, uri, null, offset, length, timestamp == null || timestamp < 0 ? null : timestamp,
                null, legacy);
    }

    /** Inspects a Motion Photo, reading each file once per key. */
    public static Map processMotionPhoto(ReactApplicationContext context, String uri, String attachmentId) {
        if (StringsKt.isBlank(uri)) {
            Logger.fail("Motion Photo source URI is empty");
        }
        MediaSource identity = resolve(context, uri);
        // A blank attachment id counts as none, and any other id is trimmed.
        String prefix = attachmentId == null || StringsKt.isBlank(attachmentId) ? null : StringsKt.trim((CharSequence) attachmentId).toString();
        // Nulls are dropped before joining with "|". For example, id "a", URI u, size 10 and no
        // time hash "a|u|10". A file whose size or modification time changes therefore gets a new
        // key.
        String key = hashKey(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{prefix, identity.uri.toString(),
                String.valueOf(identity.sizeBytes), identity.modifiedAt != null ? identity.modifiedAt.toString() : null}),
                "|", "", "", -1, "...", null));
        // The "inspect:" prefix keeps these entries apart from other keys in the shared loader.
        return (Map) MaterializeCache.loader.getOrCompute("inspect:".concat(key), new MotionPhotoTask(key, context, identity, 2));
    }

    public static InputStream openVideoStream(Context context, MediaSource source, long offset) throws IOException {
        InputStream input = open(context, source);
        try {
            long left = offset;
            // skip may return 0 before the end of the stream. A single read then tells a stall
            // from EOF, and a successful read counts as one byte skipped.
            while (left > 0) {
                long skipped = input.skip(left);
                if (skipped <= 0) {
                    if (input.read() < 0) {
                        throw new EOFException("Motion Photo video offset is past the end of the file");
                    }
                    skipped = 1;
                }
                left -= skipped;
            }
            return input;
        } catch (IOException failure) {
            // The stream is closed here because the caller never receives it on failure. On
            // success the caller owns it and must close it.
            input.close();
            throw failure;
        }
    }

    /** Copies up to count bytes; fewer when the input ends first. */
    public static long copyBytes(InputStream input, OutputStream output, long count) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long copied = 0;
        while (copied < count) {
            // Each read is capped at the bytes still owed, so no more than count bytes are copied.
            // The cast cannot overflow because the minimum is at most 65536.
            int read = input.read(buffer, 0, (int) Math.min(buffer.length, count - copied));
            if (read < 0) {
                break;
            }
            output.write(buffer, 0, read);
            copied += read;
        }
        return copied;
    }

    public static void copyToFile(Context context, MediaSource source, File target) throws IOException {
        try (InputStream input = open(context, source); OutputStream output = new FileOutputStream(target)) {
            ByteStreamsKt.copyTo(input, output, 64 * 1024);
        }
    }

    /**
     * Writes a Motion Photo: the still's first sizeBytes bytes, its own XMP replaced by one that
     * names the video, then the video's sizeBytes bytes appended.
     */
    public static void writeMotionPhoto(Context context, MediaSource still, MediaSource video, File output) throws IOException {
        byte[] jpeg;
        try (InputStream input = open(context, still)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Only still.sizeBytes bytes are kept. An unknown size of -1 copies nothing, so the
            // JPEG check below rejects the still.
            copyBytes(input, bytes, still.sizeBytes);
            jpeg = bytes.toByteArray();
        }
        if (jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            Logger.fail("Live Photo still is not a JPEG");
        }
        // Locale.ROOT keeps the formatted byte count in ASCII digits.
        byte[] xmp = (XMP_HEADER + String.format(java.util.Locale.ROOT, MOTION_PHOTO_XMP, video.sizeBytes))
                .getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = new FileOutputStream(output)) {
            // The FF D8 start-of-image marker goes out first.
            out.write(jpeg, 0, 2);
            boolean xmpWritten = false;
            int at = 2;
            // Walks header segments until SOS or EOI. A length field counts itself but not the two
            // marker bytes, hence end = at + 2 + length; for example, FF E0 00 10 at offset 2 ends
            // at 20.
            while (at + 4 <= jpeg.length && (jpeg[at] & 0xFF) == 0xFF) {
                int marker = jpeg[at + 1] & 0xFF;
                if (marker == 0xDA || marker == 0xD9) {
                    break;
                }
                int end = at + 2 + (((jpeg[at + 2] & 0xFF) << 8) | (jpeg[at + 3] & 0xFF));
                boolean isApp1 = marker == 0xE1;
                // The new XMP goes just before the first segment that is neither APP0 nor an EXIF
                // APP1, so JFIF and EXIF segments stay in front of it.
                if (!xmpWritten && marker != 0xE0 && !(isApp1 && startsWith(jpeg, at + 4, "Exif\0"))) {
                    writeSegment(out, 0xE1, xmp);
                    xmpWritten = true;
                }
                // Any existing XMP APP1 is dropped so the output carries one packet. Every other
                // segment is copied, clipped at the end of the data.
                if (!(isApp1 && startsWith(jpeg, at + 4, XMP_HEADER))) {
                    out.write(jpeg, at, Math.min(end, jpeg.length) - at);
                }
                at = end;
            }
            // No segment qualified, for example only APP0 and then SOS, so the XMP goes after the
            // copied header segments.
            if (!xmpWritten) {
                writeSegment(out, 0xE1, xmp);
            }
            if (at < jpeg.length) {
                // From SOS, or wherever the walk stopped, the rest of the still is copied
                // unchanged.
                out.write(jpeg, at, jpeg.length - at);
            }
            try (InputStream input = open(context, video)) {
                // The appended video bytes are what the XMP's recorded length counts back from the
                // file's end.
                copyBytes(input, out, video.sizeBytes);
            }
        }
    }

    /** Keeps the named files and the newest others up to the cache limit; deletes the rest. */
    public static void cleanCache(File directory, Set<String> keep) {
        File[] files = directory.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, and then
        // nothing is deleted.
        if (files == null) {
            return;
        }
        List<File> others = new ArrayList<>();
        for (File file : files) {
            if (!keep.contains(file.getName())) {
                others.add(file);
            }
        }
        // Newest files come first, and every file from index CACHE_LIMIT on is deleted; 20 unkept
        // files lose their 4 oldest.
        others.sort(Comparator.comparingLong(File::lastModified).reversed());
        for (int i = CACHE_LIMIT; i < others.size(); i++) {
            FilesKt.deleteRecursively(others.get(i));
        }
    }

    /** The video's duration in milliseconds from its movie header, or null. */
    public static Long readVideoMetadata(File file) throws IOException {
        byte[] moov;
        try (InputStream input = new FileInputStream(file)) {
            moov = readMoov(input, file.length());
        }
        int[] mvhd = moov == null ? null : findBox(moov, 0, moov.length, "mvhd");
        // 32 payload bytes cover the widest read below: 8 bytes at offset 24 for version 1.
        if (mvhd == null || mvhd[1] - mvhd[0] < 32) {
            return null;
        }
        ByteBuffer header = ByteBuffer.wrap(moov);
        // The first payload byte is the version. Version 1 stores 64-bit times, with timescale at
        // 20 and duration at 24. Version 0 stores 32-bit times, with timescale at 12 and duration
        // at 16.
        boolean wide = moov[mvhd[0]] == 1;
        long timescale = header.getInt(mvhd[0] + (wide ? 20 : 12)) & 0xFFFFFFFFL;
        long duration = wide ? header.getLong(mvhd[0] + 24) : header.getInt(mvhd[0] + 16) & 0xFFFFFFFFL;
        // For example, duration 9000 at timescale 600 gives 15000 ms. A zero timescale returns
        // null instead of dividing.
        return timescale == 0 ? null : duration * 1000L / timescale;
    }

    /** Saves a photo to the device's Pictures collection through MediaStore. */
    public static void saveToLibrary(Context context, String uri, String attachmentId) throws IOException {
        MediaSource source = resolve(context, uri);
        String stem = attachmentId == null || StringsKt.isBlank(attachmentId)
                ? "MotionPhoto_" + System.currentTimeMillis() : StringsKt.trim((CharSequence) attachmentId).toString();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, stem + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // From Android Q the item is placed under Pictures and kept pending, so it stays hidden
        // until the copy finishes and IS_PENDING is cleared.
        boolean pending = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (pending) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (item == null) {
            Failures.illegalState("Unable to create the media library entry");
        }
        try {
            try (InputStream input = open(context, source); OutputStream output = resolver.openOutputStream(item)) {
                if (output == null) {
                    throw new IOException("Unable to write " + item);
                }
                ByteStreamsKt.copyTo(input, output, 64 * 1024);
            }
            if (pending) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(item, done, null, null);
            }
        } catch (IOException | RuntimeException failure) {
            // Any failure deletes the partly written entry before rethrowing, so no empty item is
            // left in the library.
            resolver.delete(item, null, null);
            throw failure;
        }
    }

    public static String hashKey(String value) {
        try {
            // SHA-256 is required on every Java platform, so the catch below does not run in
            // practice.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Formatter treats a negative Byte as unsigned, so -1 prints "ff" and each digest
                // byte gives exactly two digits, 64 in all.
                hex.append(String.format(java.util.Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException missing) {
            throw new IllegalStateException(missing);
        }
    }

    // The XMP packet of a JPEG (APP1 with the XMP namespace header), or null.
    private static String readXmp(InputStream stream) throws IOException {
        DataInputStream input = new DataInputStream(stream);
        // A JPEG must open with FF D8, or there is no XMP to find.
        if (input.read() != 0xFF || input.read() != 0xD8) {
            return null;
        }
        while (true) {
            int marker = input.read();
            if (marker != 0xFF) {
                return null;
            }
            // Extra FF fill bytes before a marker code are skipped.
            while (marker == 0xFF) {
                marker = input.read();
            }
            // XMP can only sit among the header segments, so the search ends at end of stream, SOS
            // or EOI.
            if (marker < 0 || marker == 0xDA || marker == 0xD9) {
                return null;
            }
            // The big-endian length counts its own two bytes, so the payload is two shorter.
            byte[] payload = new byte[input.readUnsignedShort() - 2];
            input.readFully(payload);
            if (marker == 0xE1 && startsWith(payload, 0, XMP_HEADER)) {
                return new String(payload, XMP_HEADER.length(), payload.length - XMP_HEADER.length(), StandardCharsets.UTF_8);
            }
        }
    }

    // An XMP property written as an attribute (name="v") or as an element (<name>v</name>).
    private static String xmpValue(String xmp, String name) {
        // Group 1 catches name="value" and group 2 catches <name>value<. Pattern.quote makes the
        // colon in names literal. The first match in the text wins.
        Matcher matcher = Pattern.compile(Pattern.quote(name) + "\\s*=\\s*\"([^\"]*)\"|<" + Pattern.quote(name) + ">([^<]*)<").matcher(xmp);
        if (!matcher.find()) {
            return null;
        }
        return (matcher.group(1) != null ? matcher.group(1) : matcher.group(2)).trim();
    }

    private static Long toLongOrNull(String value) {
        // Text that is not a whole decimal long, such as "12a", gives null.
        return value == null ? null : StringsKt.toLongOrNull(value);
    }

    private static boolean startsWith(byte[] data, int at, String prefix) {
        // ISO-8859-1 maps each char to one byte, so the NUL in a prefix compares as byte 0. A
        // prefix running past the data never matches.
        byte[] bytes = prefix.getBytes(StandardCharsets.ISO_8859_1);
        if (at + bytes.length > data.length) {
            return false;
        }
        for (int i = 0; i < bytes.length; i++) {
            if (data[at + i] != bytes[i]) {
                return false;
            }
        }
        return true;
    }

    private static void writeSegment(OutputStream out, int marker, byte[] payload) throws IOException {
        // The length field counts its own two bytes and is big-endian; a 100-byte payload gets 00
        // 66.
        out.write(new byte[]{(byte) 0xFF, (byte) marker, (byte) ((payload.length + 2) >> 8), (byte) (payload.length + 2)});
        out.write(payload);
    }

    /**
     * Walks the top-level boxes of an ISO media file (length bytes long, or to its end when the
     * length is unknown) and returns the payload of its moov box; null unless the first box is ftyp
     * and the boxes end exactly where the file does.
     */
    private static byte[] readMoov(InputStream stream, long length) throws IOException {
        DataInputStream input = new DataInputStream(stream);
        byte[] moov = null;
        long position = 0;
        // A negative length means the size is unknown, and boxes are read until EOF.
        while (length < 0 || position < length) {
            long size;
            String type;
            try {
                size = input.readInt() & 0xFFFFFFFFL;
                byte[] name = new byte[4];
                input.readFully(name);
                type = new String(name, StandardCharsets.ISO_8859_1);
            } catch (EOFException end) {
                // EOF at a box boundary is accepted only when the length is unknown and at least
                // one box was read. With a known length it means the file ends early.
                return length < 0 && position > 0 ? moov : null;
            }
            int header = 8;
            // Size 1 means a 64-bit size follows, which makes the header 16 bytes. Size 0 means
            // the box runs to the end of the file.
            if (size == 1) {
                size = input.readLong();
                header = 16;
            } else if (size == 0) {
                size = length < 0 ? Long.MAX_VALUE : length - position;
            }
            // A size smaller than its own header cannot be walked past, and the file must open
            // with ftyp.
            if (size < header || (position == 0 && !"ftyp".equals(type))) {
                return null;
            }
            if ("moov".equals(type)) {
                // The moov payload must fit in one Java array.
                if (size - header > Integer.MAX_VALUE) {
                    return null;
                }
                moov = new byte[(int) (size - header)];
                try {
                    input.readFully(moov);
                } catch (EOFException end) {
                    return null;
                }
            } else {
                long left = size - header;
                while (left > 0) {
                    long skipped = input.skip(left);
                    if (skipped <= 0) {
                        if (input.read() < 0) {
                            // Running out inside a to-the-end box of unknown length is its normal
                            // end, so the moov found so far is returned.
                            return size == Long.MAX_VALUE ? moov : null;
                        }
                        skipped = 1;
                    }
                    left -= skipped;
                }
            }
            position += size;
        }
        // The box sizes must sum to exactly the known length; a short or overlong walk is
        // rejected.
        return position == length ? moov : null;
    }

    // The payload range {start, end} of the first box of the given type within data[start, end).
    private static int[] findBox(byte[] data, int start, int end, String type) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        int at = start;
        while (at + 8 <= end) {
            long size = buffer.getInt(at) & 0xFFFFFFFFL;
            // Only 32-bit sizes are handled, so size 0 or 1 stops the search. For example, a
            // 20-byte trak at 0 gives {8, 20}.
            if (size < 8 || at + size > end) {
                return null;
            }
            if (startsWith(data, at + 4, type)) {
                return new int[]{at + 8, (int) (at + size)};
            }
            at += (int) size;
        }
        return null;
    }

    private static boolean hasVideoTrack(byte[] moov) {
        int at = 0;
        int[] trak;
        // Each search starts after the previous trak, so every track is tried in turn.
        while ((trak = findBox(moov, at, moov.length, "trak")) != null) {
            int[] mdia = findBox(moov, trak[0], trak[1], "mdia");
            int[] hdlr = mdia == null ? null : findBox(moov, mdia[0], mdia[1], "hdlr");
            // The hdlr payload is version and flags (4 bytes), pre_defined (4 bytes), then the
            // handler type.
            if (hdlr != null && hdlr[1] - hdlr[0] >= 12 && startsWith(moov, hdlr[0] + 8, "vide")) {
                return true;
            }
            at = trak[1];
        }
        return false;
    }

    // The content identifier among a movie's QuickTime metadata (moov/meta with keys and ilst).
    private static String quickTimeContentIdentifier(byte[] moov) {
        int[] meta = findBox(moov, 0, moov.length, "meta");
        if (meta == null) {
            return null;
        }
        // A QuickTime meta box holds its children directly; an ISO one starts with version and flags.
        int children = startsWith(moov, meta[0] + 4, "hdlr") || startsWith(moov, meta[0] + 4, "keys") ? meta[0] : meta[0] + 4;
        int[] keys = findBox(moov, children, meta[1], "keys");
        int[] ilst = findBox(moov, children, meta[1], "ilst");
        if (keys == null || ilst == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(moov);
        // The keys payload is version and flags (4 bytes), then the entry count. Each entry is a
        // size, a 4-byte namespace and then the name.
        int count = buffer.getInt(keys[0] + 4);
        int at = keys[0] + 8;
        int index = 0;
        for (int i = 1; i <= count && at + 8 <= keys[1]; i++) {
            int size = buffer.getInt(at);
            if (size < 8 || at + size > keys[1]) {
                return null;
            }
            if (CONTENT_IDENTIFIER_KEY.equals(new String(moov, at + 8, size - 8, StandardCharsets.UTF_8))) {
                index = i;
            }
            at += size;
        }
        if (index == 0) {
            return null;
        }
        // An ilst item's box type is the key index as a 4-byte big-endian number; index 3 becomes
        // bytes 00 00 00 03.
        int[] item = findBox(moov, ilst[0], ilst[1], new String(ByteBuffer.allocate(4).putInt(index).array(), StandardCharsets.ISO_8859_1));
        int[] data = item == null ? null : findBox(moov, item[0], item[1], "data");
        if (data == null || data[1] - data[0] < 8) {
            return null;
        }
        // The data payload starts with a 4-byte type and a 4-byte locale, and the text follows.
        return new String(moov, data[0] + 8, data[1] - data[0] - 8, StandardCharsets.UTF_8);
    }

    // Tag 0x11 of an Apple maker note ("Apple iOS\0", version, byte order, then one IFD whose
    // offsets count from the note's start).
    private static String makerNoteContentIdentifier(byte[] note) {
        if (note == null || note.length < 16 || !startsWith(note, 0, "Apple iOS\0")) {
            return null;
        }
        // Byte 12 starts the byte-order mark; "II" means little-endian, and anything else is read
        // as big-endian. The entry count follows at 14.
        ByteBuffer buffer = ByteBuffer.wrap(note).order(note[12] == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int count = buffer.getShort(14) & 0xFFFF;
        for (int i = 0; i < count && 16 + 12 * i + 12 <= note.length; i++) {
            int entry = 16 + 12 * i;
            // Each IFD entry holds tag, type, count and value or offset, 12 bytes in all, and type
            // 2 is ASCII text.
            if ((buffer.getShort(entry) & 0xFFFF) == MAKER_NOTE_CONTENT_IDENTIFIER && buffer.getShort(entry + 2) == 2) {
                int length = buffer.getInt(entry + 4);
                // Values of 4 bytes or fewer sit inline in the entry. Longer ones are at an offset
                // from the note's start; for example, length 37 at offset 200 reads note[200,
                // 237).
                int at = length <= 4 ? entry + 8 : buffer.getInt(entry + 8);
                if (length < 0 || at < 0 || at + length > note.length) {
                    return null;
                }
                // The trailing NULs of the TIFF string are removed.
                return StringsKt.trimEnd(new String(note, at, length, StandardCharsets.UTF_8), new char[]{'\0'});
            }
        }
        return null;
    }
}
