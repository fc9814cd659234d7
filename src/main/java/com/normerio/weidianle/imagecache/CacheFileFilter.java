package com.normerio.weidianle.imagecache;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Matches the "cache_" prefix that getFilePath puts on every file.
 */
class CacheFileFilter implements FilenameFilter {
    /**
     * Only accept files written by the disk cache.
     */
    public boolean accept(File dir, String name) {
        return name.startsWith("cache_");
    }
}
