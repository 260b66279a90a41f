/*
 * Filesystem helpers: one makes sure a directory exists, the other builds an ID from a five-digit
 * random number followed by today's date as yyyyMMdd.
 */
package bear.notes.qten.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 描述: 文件工具
 */
public class FileUtils {

    /**
     * Returns true only when mkdirs creates something, so an existing directory gives false; false
     * therefore does not mean the directory is missing.
     */
    public static boolean ensureDirectory(String directoryPath) {
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            return directory.mkdirs();
        } else {
            if (directory.isFile()) {
                return directory.mkdirs();
            } else {
                // 路径存在且是目录
                return false;
            }
        }
    }

    /**
     * 生成唯一ID（随机5位数 + 当前日期）
     */
    public static String generateUniqueId() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date());

        Random random = new Random();
        // nextDouble lies in [0,1), so the number ranges from 10000 to 99999; 0.5 gives 55000,
        // which is followed by the eight date digits to make 13 characters.
        int randomNum = 10000 + (int) (random.nextDouble() * 90000);

        return randomNum + date;
    }
}
