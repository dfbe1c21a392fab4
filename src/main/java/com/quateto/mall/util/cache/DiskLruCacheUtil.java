/*
 * Stores and retrieves Java-serialized objects in a 10 MB on-disk LRU cache kept in a "data"
 * folder under the app's cache directory. Every public method hashes its key through getKey and
 * reaches the single shared DiskLruCache through getDiskLruCache, which opens it lazily on first
 * use. clear deletes the cache and drops the shared instance, so the next call opens a fresh one.
 * Each key holds one value, written at index 0 and read back from index 0.
 */
package com.quateto.mall.util.cache;

import android.os.Environment;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.quateto.encrypt.MD5;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.util.TDevice;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import net.oschina.common.utils.StreamUtil;

public class DiskLruCacheUtil {
    //缓存目录下的子目录名
    private final static String CACHE_OBJECT = "data";
    //应用程序内缓存的版本号
    private static int appVersion = TDevice.getVersionCode();
    //同一个key可以对应多少个缓存文件
    private static int valueCount = 1;
    //指定最多缓存多少字节的数据10M
    private static int maxSize = 10 * 1024 * 1024;
    /**
     * Volatile so the double-checked locking in getDiskLruCache publishes a fully opened instance
     * to other threads.
     */
    private static volatile DiskLruCache mDiskLruCache = null;

    public static void saveObject(Serializable obj, CacheName cacheKey) {
        saveObject(obj, cacheKey.name());
    }

    /**
     * Serializes obj into value 0 of the hashed key's entry, then commits the edit and flushes the
     * journal; IOExceptions are printed and swallowed, so callers get no failure signal.
     */
    public static void saveObject(Serializable obj, String key) {
        ObjectOutputStream objectOutputStream = null;
        DiskLruCache.Editor editor = null;
        try {
            DiskLruCache diskLruCache = getDiskLruCache();
            // DiskLruCache returns null here while another edit of the same entry is in progress,
            // in which case nothing is written.
            editor = diskLruCache.edit(getKey(key));
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                objectOutputStream = new ObjectOutputStream(outputStream);
                objectOutputStream.writeObject(obj);
                objectOutputStream.flush();
                editor.commit();
                diskLruCache.flush();
                Log.i("CACHE", "缓存:" + key + "," + getKey(key));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(objectOutputStream);
            if (editor != null) {
                // Discards the edit if an exception struck before commit, so the entry is not left
                // locked for later edits.
                editor.abortUnlessCommitted();
            }
        }
    }

    public static <T> T readObject(CacheName cacheKey) {
        return readObject(cacheKey.name());
    }

    /**
     * Returns null when the entry is absent or when reading or deserializing fails.
     */
    public static <T> T readObject(String key) {
        ObjectInputStream objectInputStream = null;
        try {
            DiskLruCache diskLruCache = getDiskLruCache();
            DiskLruCache.Snapshot snapshot = diskLruCache.get(getKey(key));
            if (snapshot == null) {
                return null;
            }
            InputStream inputStream = snapshot.getInputStream(0);
            objectInputStream = new ObjectInputStream(inputStream);
            Log.i("CACHE", "获取缓存:" + key + "," + getKey(key));
            // The cast is unchecked, so a type mismatch shows up as a ClassCastException in the
            // caller, not here.
            return (T) objectInputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(objectInputStream);
        }
        return null;
    }

    public static void saveString(String key, String str) {
    }

    public static void removeObject(CacheName cacheKey) {
        removeObject(cacheKey.name());
    }

    public static void removeObject(String key) {
        // DiskLruCache names the clean file for value index 0 "<key>.0", so a missing file means
        // nothing is cached and the cache need not be opened.
        File check = new File(getDiskCacheDir(), getKey(key) + ".0");
        if (!check.exists()) {
            return;
        }
        try {
            DiskLruCache diskLruCache = getDiskLruCache();
            diskLruCache.remove(getKey(key));
            Log.i("CACHE", "移除缓存:" + key + "," + getKey(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空缓存
     */
    public static void clear() {
        // delete closes the cache and removes its whole directory, not just this class's entries.
        try {
            getDiskLruCache().delete();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally so the next access reopens the cache even if delete threw.
            mDiskLruCache = null;
        }
    }

    private static DiskLruCache getDiskLruCache() throws IOException {
        if (mDiskLruCache == null) {
            synchronized (DiskLruCacheUtil.class) {
                if (mDiskLruCache == null) {
                    mDiskLruCache = DiskLruCache.open(getDiskCacheDir(), appVersion, valueCount, maxSize);
                }
            }
        }
        return mDiskLruCache;
    }

    /**
     * Uses the external cache directory when external storage is mounted or not removable,
     * otherwise internal cache storage.
     */
    private static File getDiskCacheDir() {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = BaseApplication.context().getExternalCacheDir().getPath();
        } else {
            cachePath = BaseApplication.context().getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + CACHE_OBJECT);
    }

    /**
     * Callers never see this hashed form; the same raw key must be used to save, read and remove.
     */
    private static String getKey(String key) {
        return MD5.encrypt(key);
    }
}
