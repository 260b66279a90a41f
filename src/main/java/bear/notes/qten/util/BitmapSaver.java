/*
 * Saves bitmaps to files and registers them with the media scanner. saveToAppDirectory takes the
 * picture path from App, saveToDirectory names the file IMG_ plus a unique ID with a .png suffix,
 * and saveBitmapToFile writes the PNG at quality 100, scans it and returns the absolute path, or
 * null when the file could not be written.
 */
package bear.notes.qten.util;

import android.content.Context;
import android.graphics.Bitmap;

import bear.notes.qten.App;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 描述: bitmap 文件保存工具
 */
public class BitmapSaver {

    /**
     * 生成图片文件名
     */
    public static String generateImageFileName() {
        return "IMG_" + FileUtils.generateUniqueId() + ".png";
    }

    /**
     * 保存Bitmap到指定目录
     *
     * @return 文件完整路径，写入失败时为 null
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String directoryPath, String fileName, int quality) {
        // The directory must already exist, because nothing on this path creates it.
        File file = new File(directoryPath, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(format, quality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String path = file.getAbsolutePath();
        MediaScanUtils.scanFile(context, path);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + path);
        return path;
    }

    /**
     * 保存Bitmap到APP图片目录
     *
     * @return 文件完整路径，写入失败时为 null
     */
    public static String saveToAppDirectory(Context context, Bitmap bitmap) {
        String appPicturePath = App.getInstance().getPicturePath();
        return saveToDirectory(context, bitmap, appPicturePath);
    }

    /**
     * 保存Bitmap到目录
     *
     * @return 文件完整路径，写入失败时为 null
     */
    public static String saveToDirectory(Context context, Bitmap bitmap, String directoryPath) {
        String fileName = generateImageFileName();
        // A name already taken that day is drawn again, so no earlier image is overwritten.
        while (new File(directoryPath, fileName).exists()) fileName = generateImageFileName();
        // Quality 100 is passed, but the PNG format is lossless, and Bitmap.compress ignores
        // quality for it.
        return saveBitmapToFile(context, bitmap, Bitmap.CompressFormat.PNG, directoryPath, fileName, 100);
    }
}
