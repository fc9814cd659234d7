/*
 * Stores bitmaps as JPEG files named "cache_" plus the URL-encoded key in one folder. It keeps an
 * access-ordered map from key to file path, plus running totals of entries and bytes. put writes
 * and records a file, then evicts least recently used files while there are over 64 entries or
 * more bytes than the limit. get decodes a recorded file, or adopts a matching file the map does
 * not know yet. Map and counter changes are made while holding the map's lock.
 */
package com.normerio.weidianle.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskImageCache {

    private static final FilenameFilter cacheFileFilter = new CacheFileFilter();
    private final File cacheDir;
    private final int bufferSize;
    private final int maxEntries;
    private int entryCount = 0;
    private long maxSize = 5 * 1024 * 1024; // 5MB
    private int totalSize = 0;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 70;

    private final Map entries;

    /**
     * Returns null when the folder is not a writable directory; callers check diskCache for null
     * before using it.
     */
    public static DiskImageCache open(Context context, File cacheDir, long maxByteSize) {
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return (cacheDir.isDirectory() && cacheDir.canWrite())
                ? new DiskImageCache(cacheDir, maxByteSize) : null;
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        final String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * "*" is dropped and the rest URL-encoded, so "/" and ":" become %-escapes and a whole url
     * maps to one file name, e.g. cache_http%3A%2F%2Fh%2Fa.jpg. The "cache_" prefix is what
     * CacheFileFilter matches.
     */
    public static String getFilePath(File cacheDir, String key) {
        String filePath = null;
        try {
            filePath = cacheDir.getAbsolutePath() + File.separator + "cache_" +
                    URLEncoder.encode(key.replace("*", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //ignore
        }
        return filePath;
    }

    private DiskImageCache(File cacheDir, long maxByteSize) {
        maxEntries = 64;
        // Access order means iteration starts at the least recently used key, which trimToSize
        // removes first.
        entries = Collections.synchronizedMap(new LinkedHashMap(32, 0.75f, true));
        bufferSize = 1024 * 4;
        this.cacheDir = cacheDir;
        this.maxSize = maxByteSize;
    }

    private static void deleteCacheFiles(File cacheDir) {
        File[] files = cacheDir.listFiles(cacheFileFilter);
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }

    private void recordEntry(String key, String filePath) {
        entries.put(key, filePath);
        entryCount = entries.size();
        totalSize += new File(filePath).length();
    }

    private boolean writeBitmap(Bitmap bitmap, String filePath) throws IOException {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filePath), bufferSize);
            return bitmap.compress(compressFormat, quality, os);
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    private void trimToSize() {
        // At most four files are evicted per call, so one put may leave the cache over its limits
        // until later puts.
        int maxTrim = 4;
        for (int iter = 0; iter < maxTrim; iter++) {
            if (entryCount > maxEntries || totalSize > maxSize) {
                Map.Entry<String, Object> eldest = (Map.Entry<String, Object>) entries.entrySet().iterator().next();
                File staleFile = new File((String) eldest.getValue());
                long fileSize = staleFile.length();
                entries.remove(eldest.getKey());
                staleFile.delete();
                entryCount = entries.size();
                totalSize -= fileSize;
            } else {
                return;
            }
        }
    }

    public Bitmap get(String key) {

        synchronized (entries) {
            try {
                String filePath = (String) entries.get(key);
                if (filePath != null) {
                    return BitmapFactory.decodeFile(filePath);
                } else {
                    // A file on disk that the map does not list yet is recorded on first read,
                    // adding its length to totalSize.
                    filePath = getFilePath(cacheDir, key);
                    if (new File(filePath).exists()) {
                        recordEntry(key, filePath);
                        return BitmapFactory.decodeFile(filePath);
                    }
                }
                return null;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    /**
     * Removes only files whose names start with "cache_", and forgets their entries and sizes, so
     * later puts of the same keys write them again.
     */
    public void clear() {
        synchronized (entries) {
            deleteCacheFiles(cacheDir);
            entries.clear();
            entryCount = 0;
            totalSize = 0;
        }
    }

    public void put(String key, Bitmap data) {
        synchronized (entries) {
            // A key already recorded is not written again, so a newer bitmap under it does not
            // replace the file.
            if (entries.get(key) == null) {
                try {

                    String file = getFilePath(cacheDir, key);
                    // Only a successful compress is recorded; swallowed I/O errors leave the key
                    // unrecorded, so a later put tries again.
                    if (writeBitmap(data, file)) {
                        recordEntry(key, file);
                        trimToSize();
                    }
                } catch (FileNotFoundException e) {
                    //ignore
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }
}
