package com.jalverix.doubleexposure.data.installer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XApkFileTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File xapk(String apkName) throws Exception {
        File f = tmp.newFile("game.xapk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            put(zip, "manifest.json", "{\"xapk_version\":2,\"package_name\":\"com.example.game\",\"name\":\"Game\","
                    + "\"total_size\":9,\"expansions\":[{\"file\":\"Android/obb/com.example.game/main.1.com.example.game.obb\","
                    + "\"install_location\":\"EXTERNAL_STORAGE\",\"install_path\":\"Android/obb/com.example.game/main.1.com.example.game.obb\"}]}");
            put(zip, apkName, "APK");
            put(zip, "Android/obb/com.example.game/main.1.com.example.game.obb", "EXPANSION");
        }
        return f;
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    @Test
    public void anXapkWithoutItsApkIsAFormatError() throws Exception {
        XApkFile file = new XApkFile(xapk("other.apk"));
        assertEquals(XApkFile.InstallResult.FileFormatError, file.copyMainApk(tmp.newFile("out.apk"), null));
    }
}
