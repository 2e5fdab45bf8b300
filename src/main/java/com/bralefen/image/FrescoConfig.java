/*
 * Builds the one Fresco ImagePipelineConfig the app uses. A single MemoryCacheSupplier sets both
 * in-memory caches, and two DiskCacheConfigs set the main and small-image disk caches. A
 * FrescoRequestListener observes requests, and an OkHttp client with 10-second timeouts does the
 * network fetching. getImagePipelineConfig builds this on its first call and returns the same
 * object after that.
 */
package com.bralefen.image;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FrescoConfig {

	
	/**
	 * 30 MB (31,457,280 bytes). It is the byte cap for both the bitmap and encoded memory caches
	 * and for their eviction queues.
	 */
	public static final int MEMORY_CACHE_SIZE = 30*1024*1024;
	
	public static final int DISK_CACHE_MIN_SIZE = 5 * 1024 * 1024;
	
	public static final int DISK_CACHE_LOW_SIZE = 10*1024*1024; /*10MB*/
	
	public static final int DISK_CACHE_MID_SIZE = 20*1024*1024; /* 20M */
	
    public static final int ENCODED_CACHE_SIZE = 10 * 1024 * 1024;
	
    public static final int SMALL_DISK_CACHE_SIZE = 30 *1024 * 1024;
    /**
     * 存存储卡中最大缓存大小
     */
    public static final int DISK_CACHE_MAX_SIZE = 300 *1024 * 1024;
	/**
	 * Set by the first getImagePipelineConfig call; the Context passed on later calls is not used.
	 */
	private static ImagePipelineConfig pipelineConfig;
	private static final int MAX_HEAP_BYTES = (int) Runtime.getRuntime().maxMemory();
	
	/**
	 * 10,000 ms, applied separately to connecting, reading and writing.
	 */
	private static long NETWORK_TIMEOUT_MS = 10 * 1000;
	

	private FrescoConfig() {}
	
	/** 单例模式 */ 
	public static ImagePipelineConfig getImagePipelineConfig(final Context context) {
		if (null == pipelineConfig) {
			pipelineConfig = buildConfig(context);
		}
		return pipelineConfig;
	}

	private static ImagePipelineConfig buildConfig (Context context) {
		// The arguments are max cache bytes, max entries, max eviction-queue bytes, max
		// eviction-queue entries and max single-entry size. Only the two byte totals are bounded,
		// at 30 MB each.
		final MemoryCacheParams memoryCacheParams = new MemoryCacheParams(MEMORY_CACHE_SIZE, Integer.MAX_VALUE, MEMORY_CACHE_SIZE, Integer.MAX_VALUE, Integer.MAX_VALUE);
		
		// The same supplier feeds both the bitmap and the encoded memory cache below, so the two
		// get identical limits.
		MemoryCacheSupplier supplier = new MemoryCacheSupplier(memoryCacheParams);
		
		//小图缓存
		DiskCacheConfig smallDiskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
				.setMaxCacheSize(DISK_CACHE_MAX_SIZE)
				.setMaxCacheSizeOnLowDiskSpace(DISK_CACHE_LOW_SIZE)
				.setMaxCacheSizeOnVeryLowDiskSpace(DISK_CACHE_MIN_SIZE)
				.build();
		
		//主要的文件文件缓存设置
		DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(new File(context.getApplicationContext().getCacheDir(), "main"))
				.setMaxCacheSize(DISK_CACHE_MAX_SIZE)
				.setMaxCacheSizeOnLowDiskSpace(SMALL_DISK_CACHE_SIZE)
				.setMaxCacheSizeOnVeryLowDiskSpace(ENCODED_CACHE_SIZE)
				.build();
		Set<RequestListener> listeners = new HashSet<>();
		listeners.add(new FrescoRequestListener());
		// The small-image cache lives in the app cache dir and the main cache in a subdirectory of
		// it. Both cap at 300 MB. On low and very low disk space they shrink to 10/5 MB
		// and 30/10 MB respectively.
		return OkHttpImagePipelineConfigFactory.newBuilder(context, buildOkHttpClient())
				.setBitmapMemoryCacheParamsSupplier(supplier)
				.setEncodedMemoryCacheParamsSupplier(supplier)
				.setMainDiskCacheConfig(mainDiskCacheConfig)
				.setSmallImageDiskCacheConfig(smallDiskCacheConfig)
				.setRequestListeners(listeners)
				
				.setDownsampleEnabled(true)
				.build();
	}

	private static OkHttpClient buildOkHttpClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
	
		builder.connectTimeout(NETWORK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
		builder.readTimeout(NETWORK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
		builder.writeTimeout(NETWORK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
		// A failed connection is reported as a failure instead of being retried by OkHttp itself.
		builder.retryOnConnectionFailure(false);
		return builder.build();
	}
	
	
}
