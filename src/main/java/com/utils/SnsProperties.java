/*
 * Named property sets, each read from a file under /assets/ on the class path. A set loads on its
 * first getProperty into an ArrayMap held by a SoftReference, so it is read again if the memory is
 * reclaimed. The "cfg" set is created when the holder class first loads. Other names are created
 * by getPropertiesOrCreate and kept by name in a static map.
 */
package com.utils;

import android.util.ArrayMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.Properties;

public final class SnsProperties {

    /** 配置文件名称 */
	public static final String CONFIG_PROPERTIES_NAME = "cfg";

    /** 配置文件名称 */
    private final String fileName;

    /** 懒加载所有配置集合 */
    private SoftReference<ArrayMap<String,String>> propertiesCache;

    private SnsProperties(String _fileName) {
        this.fileName = _fileName;
    }

    /**
     * The holder's fields are set up only on its first use, so neither instance exists before a
     * getter is called.
     */
    private static class PropertiesHolder {

        /** 根据配置文件名称创建的一个主配置Property */
        private static volatile SnsProperties configProperties = new SnsProperties(CONFIG_PROPERTIES_NAME);

        /** 懒加载缓存 */
        private static volatile ArrayMap<String,SnsProperties> cache = new ArrayMap<>();
    }

    /** 获取主配置 */
    public static SnsProperties getConfigProperty() {
        return PropertiesHolder.configProperties;
    }


    /**
     * 获取或创建配置 (懒加载)
     * @param name assets 目录下文件名称
     * @return SnsProperties
     */
    public static SnsProperties getPropertiesOrCreate(String name) {

        // The "cfg" instance is not stored in this map, so asking for "cfg" here gives a second,
        // separate instance.
        if(PropertiesHolder.cache == null || PropertiesHolder.cache.get(name) == null) {

            SnsProperties sp = new SnsProperties(name);

            PropertiesHolder.cache.put(name,sp);

            return sp;
        }else{
            return PropertiesHolder.cache.get(name);
        }
    }

    /**
     * 将配置文件加载到propertiesCache
     * @param filePath 配置文件名称
     */
    private void loadFromAssets(String filePath) {
        if(!(StringUtil.isNotEmptyString(filePath))) return;

        InputStream inr = getClass().getResourceAsStream("/assets/" + filePath);
        // A missing file leaves the cache empty, so getProperty gives null.
        if (inr == null) return;
        Properties props = new Properties();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inr))) {
            props.load(reader);
            // A map that is still alive is kept, so loading again merges the new keys into it and
            // overwrites keys that are already there.
            if (propertiesCache == null || propertiesCache.get() == null){
                propertiesCache = new SoftReference<>(new ArrayMap<String,String>());
            }

            for (Object key : props.keySet()) {
                // The soft reference is checked on every key, because it can be cleared partway
                // through the loop.
                if (propertiesCache.get() != null) {
                    propertiesCache.get().put(key.toString(), props.getProperty(key.toString(), ""));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将配置文件加载到propertiesCache
     */
    public void loadFromAssets() {
        loadFromAssets(this.fileName);
    }

    /**
     * 获取对应key值的配置文件值
     * @param key key
     * @return String
     */
    public String getProperty(String key){

        // The file is read only when nothing is loaded or the map has been reclaimed. The result
        // is null for a missing file or a missing key.
        if(propertiesCache == null || propertiesCache.get() == null) loadFromAssets();


        return propertiesCache == null || propertiesCache.get() == null ? null : propertiesCache.get().get(key);
    }
}
