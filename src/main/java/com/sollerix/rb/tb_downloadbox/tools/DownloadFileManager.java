/*
 * Wraps java.io file work for the downloader: making folders, measuring a file or folder tree,
 * reading and writing whole UTF-8 text files, checking existence and deleting recursively. sizeOf
 * and delFile recurse through listFiles. readFile and writeFile close their streams through
 * closeStream, and errors are logged with TbDLLog under one tag.
 */
package com.sollerix.rb.tb_downloadbox.tools;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 下载文件的读写工具. No method throws: a failure is logged and gives null, false or 0.
 */

public class DownloadFileManager {
    private static final String TAG = "DownloadFileManager";

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 创建目录 (with its missing parents)
     */
    public static void createDircetory(String path) {
        File dir = new File(path);
        // mkdirs returns false for a folder that already exists, so the exists check keeps that
        // case from being logged as a failure.
        if (!dir.exists() && !dir.mkdirs()) {
            TbDLLog.e(TAG, "createDircetory failed: " + path);
        }
    }

    /**
     * 文件或文件夹 (with everything in it) 的大小, in bytes (1), KB (2), MB (3) or GB (4).
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long size = sizeOf(new File(path));
        // SIZETYPE_B and any unknown type fall to the default and give bytes. For example, 3145728
        // bytes with SIZETYPE_MB gives 3145728 / 1048576 = 3.0.
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                return size;
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            // A plain file gives its length, and a missing path gives 0 because File.length
            // returns 0 for it.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles is null when a folder cannot be listed, so that folder counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * 关闭流; a null stream or a failing close is let be.
     */
    public static void closeStream(Closeable closeable) {
        // The streams in readFile and writeFile are still null here when opening them failed.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            TbDLLog.e(TAG, "closeStream: " + e.getMessage());
        }
    }

    /**
     * 读取文本文件 (UTF-8); null if it cannot be read.
     */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // The whole file is gathered into memory before decoding, so a multi-byte character
            // split across two 4096-byte reads still decodes intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            TbDLLog.e(TAG, "readFile: " + e.getMessage());
            return null;
        } finally {
            closeStream(in);
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 删除文件, or a folder with everything in it.
     */
    public static void delFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete fails on a folder that is not empty; for
        // a plain file listFiles is null and nothing recurses.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFile(child);
            }
        }
        if (!file.delete()) {
            TbDLLog.e(TAG, "delFile failed: " + file);
        }
    }

    /**
     * 写文本文件 (UTF-8), replacing what it held.
     */
    public static void writeFile(String path, String content) {
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file and creates a missing one, but it does
            // not create missing parent folders.
            out = new FileOutputStream(path);
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            TbDLLog.e(TAG, "writeFile: " + e.getMessage());
        } finally {
            closeStream(out);
        }
    }
}
