/* Stand-in server's files: a small APK (binary AndroidManifest.xml) and an XAPK (manifest.json, the APK, an expansion .obb, icon.png)
   made from a game's seed data, and PNG placeholders for the images the JSON links to. */
package com.jalverix.standin;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Downloads {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();
    private static final int ANDROID = 5;

    private Downloads() {
    }

    static byte[] get(State.Game g, String ext) {
        byte[] file = CACHE.get(g.pkg + "." + ext);
        if (file == null) {
            // The apk built here holds only the binary manifest and assets/description.html, with
            // no classes.dex and no signature block; Android's package installer refuses an
            // unsigned APK, so this file can be read and parsed but, unlike a real APK, not
            // installed on a device.
            file = ext.equals("apk") ? zip("AndroidManifest.xml", manifest(g), "assets/description.html", g.description.getBytes(StandardCharsets.UTF_8)) : xapk(g);
            CACHE.put(g.pkg + "." + ext, file);
        }
        return file;
    }

    private static byte[] xapk(State.Game g) {
        String obb = "Android/obb/" + g.pkg + "/main." + g.versionCode + "." + g.pkg + ".obb";
        byte[] apk = get(g, "apk"), data = (g.title + "\n" + g.description + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
        String manifest = new Gson().toJson(Api.m("xapk_version", 2, "package_name", g.pkg, "name", g.title, "locales_name", Map.of(),
                "version_code", "" + g.versionCode, "version_name", g.version, "min_sdk_version", "21", "target_sdk_version", "33",
                "permissions", List.of(), "total_size", apk.length + data.length,
                "expansions", List.of(Api.m("file", obb, "install_location", "EXTERNAL_STORAGE", "install_path", obb))));
        return zip("manifest.json", manifest.getBytes(StandardCharsets.UTF_8), g.pkg + ".apk", apk, "icon.png", png(g.pkg + "-icon"), obb, data);
    }

    private static byte[] zip(Object... entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                zip.write((byte[]) entries[i + 1]);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A binary XML manifest: package, versionCode, versionName, uses-sdk minSdkVersion 21, application label. */
    private static byte[] manifest(State.Game g) {
        List<String> strings = List.of("versionCode", "versionName", "minSdkVersion", "label", "android",
                "http://schemas.android.com/apk/res/android", "package", "manifest", "uses-sdk", "application", g.pkg, g.version, g.title);
        int[] resIds = {0x0101021b, 0x0101021c, 0x0101020c, 0x01010001};
        ByteBuffer b = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 3).putShort((short) 8).putInt(0);
        b.putShort((short) 1).putShort((short) 28).putInt(0).putInt(strings.size()).putInt(0).putInt(0).putInt(28 + 4 * strings.size()).putInt(0);
        int offset = 0;
        for (String s : strings) {
            b.putInt(offset);
            offset += 4 + 2 * s.length();
        }
        for (String s : strings) {
            b.putShort((short) s.length());
            s.chars().forEach(c -> b.putChar((char) c));
            b.putShort((short) 0);
        }
        while (b.position() % 4 != 0) b.put((byte) 0);
        b.putInt(12, b.position() - 8);
        b.putShort((short) 0x180).putShort((short) 8).putInt(8 + 4 * resIds.length);
        Arrays.stream(resIds).forEach(b::putInt);
        node(b, 0x100, 24).putInt(4).putInt(ANDROID);
        start(b, 7, new int[]{ANDROID, 0, -1, 0x10, g.versionCode}, new int[]{ANDROID, 1, 11, 3, 11}, new int[]{-1, 6, 10, 3, 10});
        start(b, 8, new int[]{ANDROID, 2, -1, 0x10, 21});
        node(b, 0x103, 24).putInt(-1).putInt(8);
        start(b, 9, new int[]{ANDROID, 3, 12, 3, 12});
        node(b, 0x103, 24).putInt(-1).putInt(9);
        node(b, 0x103, 24).putInt(-1).putInt(7);
        node(b, 0x101, 24).putInt(4).putInt(ANDROID);
        b.putInt(4, b.position());
        return Arrays.copyOf(b.array(), b.position());
    }

    private static ByteBuffer node(ByteBuffer b, int type, int size) {
        return b.putShort((short) type).putShort((short) 16).putInt(size).putInt(1).putInt(-1);
    }

    /** Start tag; each attribute is {namespace, name, raw value, type, data} (string indexes, -1 for none). */
    private static void start(ByteBuffer b, int name, int[]... attrs) {
        node(b, 0x102, 36 + 20 * attrs.length).putInt(-1).putInt(name)
                .putShort((short) 20).putShort((short) 20).putShort((short) attrs.length).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        for (int[] a : attrs) b.putInt(a[0]).putInt(a[1]).putInt(a[2]).putShort((short) 8).put((byte) 0).put((byte) a[3]).putInt(a[4]);
    }

    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xffffff).getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
