/*
 * File helpers for copying, recursive deletion, renaming, saving a Bitmap as JPEG and measuring
 * sizes. getFileSize sums lengths through getSingleFileSize and getDirectorySize, then formatSize
 * converts the byte total to bytes, KB, MB or GB rounded to two decimals. Failures come back as
 * boolean or zero results, or are logged, rather than thrown.
 */
package cn.com.zenvinia.library.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtil {

    /**
     * Overwrites targetFile if it exists. Any IOException makes the result false and may leave a
     * partly written target behind.
     */
    public static boolean copyFile(File sourceFile, File targetFile) {
        boolean ret = true;

        BufferedOutputStream os = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(sourceFile);
            os = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte[] buffer = new byte[4096];
            int len;
            while (-1 != (len = fis.read(buffer))) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            ret = false;
        } finally {
            CloseUtil.closeQuietly(os);
            CloseUtil.closeQuietly(fis);
        }

        return ret;
    }

    /**
     * Returns false for null, or for a path that is neither a file nor a directory. A file that
     * cannot be deleted now is scheduled with deleteOnExit and reported as false.
     */
    public static boolean deleteFile(File path) {
        boolean ret = false;
        if (path != null) {
            if (path.isFile()) {
                if (!path.delete()) {
                    path.deleteOnExit();
                } else {
                    ret = true;
                }
            } else if (path.isDirectory()) {
                // Children go first because a directory must be empty to be deleted. Their results
                // are ignored, so the return value reflects only whether the directory itself was
                // removed.
                File[] files = path.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteFile(f);
                    }
                }
                if (path.delete()) {
                    ret = true;
                }
            } else {
                ret = false;
            }
        }

        return ret;
    }

    /**
     * @param fileSize 1为byte,2为KB,3为MB 4为GB
     */
    public static double getFileSize(String filePath, int fileSize) {
        // Any exception while measuring leaves blockSize at 0, so a failure anywhere inside a
        // directory reports 0, not a partial total. A fileSize outside 1 to 4 also yields 0.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getSingleFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize, fileSize);
    }

    /**
     * Reads the size from length(). A missing file is created empty and reported as 0.
     */
    private static long getSingleFileSize(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            // Opening a stream throws for an unreadable file, which aborts the whole measurement
            // in getFileSize.
            FileInputStream fis = new FileInputStream(f);
            try {
                size = f.length();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
            Logger.logError("获取文件大小", "文件不存在!");
        }
        return size;
    }

    private static long getDirectorySize(File dir) throws IOException {
        long size = 0;
        // listFiles returns null when the directory cannot be read. The loop then throws, and
        // getFileSize catches that and reports 0.
        File flist[] = dir.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getSingleFileSize(flist[i]);
            }
        }
        return size;
    }

    private static double formatSize(long l, int fileSize) {
        // US symbols keep the decimal separator a dot, so Double.valueOf can parse the text under
        // any default locale. For example, 1536 bytes with fileSize 2 gives 1.5, formatted as
        // "1.50" and returned as 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double ret = 0;
        switch (fileSize) {
            case 1:
                ret = Double.valueOf(df.format((double) l));
                break;
            case 2:
                ret = Double.valueOf(df.format(l / 1024.00));
                break;
            case 3:
                ret = Double.valueOf(df.format(l / 1024.00 / 1024.00));
                break;
            case 4:
                ret = Double.valueOf(df.format(l / 1024.00 / 1024.00 / 1024.00));
                break;
        }
        return ret;
    }

    /**
     * Writes JPEG at quality 100. The bitmap is recycled in finally whenever it is not null,
     * whether or not the write succeeded, so callers must not draw it afterwards. A path that
     * cannot be opened gives false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        boolean isSave = false;
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                isSave = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        return isSave;
    }

    /**
     * Returns false for null arguments, identical absolute paths, a missing source or an existing
     * target. In the remaining case it calls renameTo and returns true.
     */
    public static boolean renameFile(File oldFile, File newFile) {
        boolean ret = false;
        if ((null != oldFile) && (newFile != null) && (!oldFile.getAbsolutePath().equals(newFile.getAbsolutePath()))) {
            if (oldFile.exists()) {
                if (newFile.exists()) {
                    System.out.println(newFile.getAbsolutePath() + "已经存在！");
                } else {
                    oldFile.renameTo(newFile);
                    ret = true;
                }
            }
        } else {
            System.out.println("新文件名和旧文件名相同...");

        }
        return ret;
    }

}
