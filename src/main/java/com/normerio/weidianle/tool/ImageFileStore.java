/*
 * Builds paths under external storage for cropped images and temporary camera shots, with static
 * helpers to check, create and delete them. fileExists and createDir resolve names against
 * imageDir, while deleteDir takes a full path, so callers clearing a folder pass imageDir plus its
 * name.
 */
package com.normerio.weidianle.tool;

import android.os.Environment;

import java.io.File;

/**
 * 加盟页面的图片目录：imageDir 存放裁剪后的图片（sd卡 formats 目录），tempDir 存放相机拍摄的临时图片。
 */
public class ImageFileStore {

    /**
     * Both paths are computed once when the class loads, and the trailing slash lets file names be
     * appended directly.
     */
    public static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/formats/";

    public static String tempDir = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";

    /** imageDir 下的文件（或目录）是否存在 */
    public static boolean fileExists(String fileName) {
        return new File(imageDir + fileName).exists();
    }

    /** 在 imageDir 下建立目录 */
    public static void createDir(String dirName) {
        new File(imageDir + dirName).mkdirs();
    }

    /** 删除目录及其中的文件 */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are removed first because File.delete only removes an empty
                    // directory.
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        // For a missing path listFiles returns null, the loop is skipped and this delete simply
        // fails.
        dir.delete();
    }
}
