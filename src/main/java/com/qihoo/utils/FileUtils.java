/*
 * Static file helpers: recursive delete, clearing a directory's contents, trimming a directory by
 * deleting its oldest files, moving a file by rename or by copy-then-delete, and formatting byte
 * counts. The class cannot be instantiated. Failures are mostly silent: the boolean results of
 * delete and renameTo are ignored, and copy errors are swallowed.
 */
package com.qihoo.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件相关操作
 */
public final class FileUtils {

    /**
     * Not instantiable
     */
    private FileUtils() {
        // Throws even if the constructor is reached through reflection.
        throw new AssertionError();
    }

    /**
     * Deletes file or folder
     * <p>
     * * If file is a file, delete it
     * <p>
     * * If file is a folder, delete it which include it's sub files
     *
     * @param file
     */
    public static void delete(File file) {
        // Null is ignored. Children are deleted first because File.delete does not remove a
        // directory that still has entries.
        if (file != null) {
            // File is a folder
            if (file.isDirectory()) {
                // Gets all sub files
                File[] files = file.listFiles();
                // Delete directory recursively
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        delete(f);
                    }
                }
            }
            // Delete file or folder
            file.delete();
        }
    }

    /**
     * If directory
     * <br>
     * Clear all sub files
     */
    public static void clearDirectory(File directory) {
        // Only the contents are removed; the directory itself stays.
        if (directory != null && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    // Delete file
                    delete(f);
                }
            }
        }
    }

    /**
     * Limit max size of folder, auto delete old files.
     *
     * @param directory Folder need to be limit max size
     * @param maxSize     Max storage size of folder
     * @param reduceSize  Size the folder is reduced below when out of size
     */
    public static void limitDirectorySize(File directory, long maxSize, long reduceSize) {
        // Only the direct children's File.length values are added up, so subdirectory contents are
        // not counted recursively. The method does nothing if either size is below 1, and
        // reduceSize is capped at maxSize.
        if (directory == null) {
            return;
        }
        if (!directory.isDirectory()) {
            return;
        }
        if (maxSize < 1 || reduceSize < 1) {
            return;
        }
        if (reduceSize > maxSize) {
            reduceSize = maxSize;
        }
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                size += f.length();
            }
        }
        if (size <= maxSize) {
            return;
        } else {
            // Sorts oldest first by lastModified. The comparator returns only the sign, because
            // casting the long difference to int could overflow.
            Arrays.sort(files, new Comparator<File>() {

                @Override
                public int compare(File lhs, File rhs) {
                    int compare = 0;
                    try {
                        long compareL = lhs.lastModified() - rhs.lastModified();
                        if (compareL > 0) {
                            compare = 1;
                        } else if (compareL < 0) {
                            compare = -1;
                        }
                    } catch (Exception e) {
                    }
                    return compare;
                }
            });
            // Example: maxSize 100 and reduceSize 60, with files of 50, 40 and 30 oldest first,
            // give a total of 120. Deleting 50 leaves 70, deleting 40 leaves 30, which is below
            // 60, so the 30 is kept. The size is subtracted whether or not the delete succeeds.
            for (File f : files) {
                size -= f.length();
                f.delete();
                if (size < reduceSize) {
                    return;
                }
            }
        }
    }

    /**
     * 将一个文件修改为新文件
     */
    public static void renameFile(File file, File newFile) {
        // Paths are canonicalized so that two spellings of the same file compare equal. If the
        // target cannot be resolved, its absolute path is used. If the source cannot be resolved,
        // both use absolute paths.
        File canonicalFile;
        File canonicalNewFile;
        try {
            canonicalFile = file.getCanonicalFile();
            try {
                canonicalNewFile = newFile.getCanonicalFile();
            } catch (Exception e) {
                canonicalNewFile = new File(newFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // 源文件无法解析时两者都使用绝对路径
            canonicalFile = new File(file.getAbsolutePath());
            canonicalNewFile = new File(newFile.getAbsolutePath());
        }

        // Nothing happens when the source is missing or when both names resolve to the same file.
        if (!canonicalFile.exists()) {
            return;
        }
        if (canonicalFile.equals(canonicalNewFile)) {
            return;
        }
        // 先删除新文件
        canonicalNewFile.delete();

        // Files in the same directory are renamed in place. Otherwise the file is copied, and the
        // source is deleted only if the copy finished without an exception.
        if (canonicalFile.getParentFile().equals(canonicalNewFile.getParentFile())) {
            // 如果在一个目录，则直接修改
            canonicalFile.renameTo(canonicalNewFile);
        } else {
            // 在不同目录，先复制文件
            FileInputStream fis = null;
            FileOutputStream fos = null;
            boolean copied = false;
            try {
                fis = new FileInputStream(canonicalFile);
                fos = new FileOutputStream(canonicalNewFile);
                StreamUtils.copy(fis, fos);
                copied = true;
            } catch (Exception e) {
            } finally {
                CloseUtils.close(fis);
                CloseUtils.close(fos);
            }
            // 复制成功后删除源文件
            if (copied) {
                canonicalFile.delete();
            }
        }
    }

    /**
     * 根据字节数转换为对应的文件大小描述
     *
     * @param bytes 字节数
     * @return 如 1.2M
     */
    public static String formatFileSize(long bytes) {
        // Divides by 1024 until the value is below 1024, stopping at G, and prints one decimal. A
        // trailing zero decimal is dropped using the locale's separator and zero digit. Examples:
        // 1536 gives "1.5K", 2048 gives "2K", and 5 TiB gives "5120G". Zero or negative input
        // gives "0B".
        if (bytes <= 0) {
            return "0B";
        }
        final String[] units = new String[]{"B", "K", "M", "G"};
        float kb = 1024.0f;
        float fileSize = bytes;
        int unitIndex = 0;
        while (fileSize >= kb && unitIndex < units.length - 1) {
            fileSize = fileSize / kb;
            unitIndex++;
        }
        String value = String.format(Locale.getDefault(), "%.01f", fileSize);
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.getDefault());
        String zeroFraction = "" + symbols.getDecimalSeparator() + symbols.getZeroDigit();
        if (value.endsWith(zeroFraction)) {
            value = value.substring(0, value.length() - 2);
        }
        return value + units[unitIndex];
    }
}
