/*
 * Static tables of storage paths used by the cleaners, filled once when the class loads. Several
 * map values pack more than one path or subfolder into one comma-separated string, so readers must
 * split on commas.
 */
package com.callano.clean.cleanhelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//清理规则表. 路径相对存储根目录, 以"/"开头
public class Config {
    //应用名 -> 卸载后残留的目录
    public static final Map<String, String> uninstallPackagesCache = new HashMap<>();
    //广告SDK的缓存目录片段
    public static final List<String> adPackagesCache = Arrays.asList(
            "/Android/data/com.tencent.mm/MicroMsg/sns_ad_landingpages", "/TTCache", "/ByteDownload",
            "/Android/data/com.ss.android.ugc.aweme/cache/ad", "/tencent/tbs_ad", "/baidu/ad");
    //包名 -> Android/data/<包名>/ 下的缓存子目录
    public static final Map<String, String> appPackageCache = new HashMap<>();
    //视频缓存目录片段, 204
    public static final Map<Integer, String> videoCacheMap = new HashMap<>();

    static {
        // Keys are app display names, not package names.
        uninstallPackagesCache.put("微信", "/tencent/MicroMsg");
        uninstallPackagesCache.put("QQ", "/tencent/MobileQQ");
        uninstallPackagesCache.put("抖音", "/Android/data/com.ss.android.ugc.aweme");
        uninstallPackagesCache.put("快手", "/Android/data/com.smile.gifmaker");
        uninstallPackagesCache.put("淘宝", "/Android/data/com.taobao.taobao");
        uninstallPackagesCache.put("百度", "/baidu");
        // Values are subfolders under Android/data/<package>/, comma-separated, e.g.
        // "cache,files/cache" names two folders.
        appPackageCache.put("com.tencent.mm", "cache,MicroMsg/CDNTemp");
        appPackageCache.put("com.tencent.mobileqq", "cache,Tencent/MobileQQ/diskcache");
        appPackageCache.put("com.ss.android.ugc.aweme", "cache,files/cache");
        appPackageCache.put("com.smile.gifmaker", "cache,files/.cache");
        appPackageCache.put("com.taobao.taobao", "cache");
        // The single entry packs three directories into one comma-separated string.
        videoCacheMap.put(204, "/Android/data/com.ss.android.ugc.aweme/cache/video,"
                + "/Android/data/com.smile.gifmaker/cache/.video_cache,/Android/data/com.tencent.qqlive/files/videos");
    }
}
