/*
 * Unpacks a zip stream entry by entry into a target directory. Folders are created as needed,
 * existing files can be kept, and the stream is closed at the end.
 */
package com.seldano.cardmade.fontUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 assets 里的 zip
 */
public class ZipUtil {

    /**
     * 把 zip 流里的全部条目解压到 dir 下，目录按条目创建；isOverwrite 为 false 时已存在的文件不动
     */
    public static void decompress(InputStream inputStream, String dir, boolean isOverwrite) throws IOException {
        ZipInputStream zis = new ZipInputStream(inputStream);
        byte[] buffer = new byte[4096];
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            // Entry names are resolved relative to dir, so a nested name such as a/b.ttf lands in
            // a matching subfolder.
            File file = new File(dir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            if (file.exists() && !isOverwrite) {
                continue;
            }
            // Parent folders are created here because a zip may list a file before its directory
            // entry, or with no directory entry at all.
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            int len;
            // read returns -1 at the end of the current entry, so each pass of the outer loop
            // copies exactly one file.
            while ((len = zis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        }
        zis.close();
    }
}
