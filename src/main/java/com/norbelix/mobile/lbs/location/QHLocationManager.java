/*
 * Reference-counted singleton that owns the shared location machinery: a HotspotManager, a
 * background HandlerThread, the system LocationManager and a LocationProvider. Each successful
 * getInstance call increments refCount and should be paired with release; the last release stops
 * every tracked task, the config manager, the thread and the provider, then clears the singleton.
 * Repeating requests keep one LocationTask per listener in a map, while single requests start an
 * untracked task. Package-private methods store the last location and a cached location with its
 * snapshot.
 */
package com.norbelix.mobile.lbs.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.norbelix.mobile.lbs.location.scan.HotspotManager;
import com.norbelix.mobile.lbs.location.scan.LocationSnapshot;
import com.norbelix.mobile.lbs.location.scan.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class QHLocationManager {
	private static QHLocationManager instance = null;

	private int refCount = 0;// 该数值为0时才能被销毁,有了它可以生成单例

	private final Context context;

	/**
	 * Only repeating tasks, keyed by listener; destroyResources stops and clears them.
	 */
	private Map<QHLocationListener, LocationTask> listeners = new HashMap<QHLocationListener, LocationTask>();

	HotspotManager configManager = null;

	LocationManager locationManager;

	HandlerThread handlerThread;

	LocationProvider provider;

	/**
	 * Created lazily by getHandler on the background thread's looper.
	 */
	private Handler handler;

	static QHLocation sharedLocation;
	/**
	 * Static, so the value survives a release and is seen by any later instance.
	 */
	private static QHLocation lastLocation;

	/**
	 * Set and read only as a pair with cachedOptions through the package-private accessors.
	 */
	private QHLocation cachedLocation;
	private LocationSnapshot cachedOptions;

	private QHLocationManager(Context context) {
		this.context = context;
		LogUtil.checkDebugFile();
		LogUtil.debug("new LocationManager: version=" + getSdkVersion());
		configManager = new HotspotManager(context);
		// Started here so that getHandler can later get its looper; the manifest key is loaded
		// before the provider is created.
		handlerThread = new HandlerThread("location");
		handlerThread.start();
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		configManager.start();

		AppKeyManager.initFromManifest(context);
		provider = LocationProvider.create(context);
	}

	/**
	 * Class-level locking makes concurrent first calls build only one instance. Returns null when
	 * no instance exists and context is null, or when construction throws. The manager keeps the
	 * application context, never the context passed in.
	 */
	public static QHLocationManager getInstance(Context context) {
		synchronized (QHLocationManager.class) {
			if (instance != null) {
				instance.acquire();
				return instance;
			}
			if (context == null)
				return null;
			try {
				instance = new QHLocationManager(context.getApplicationContext());
				instance.acquire();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			return instance;
		}
	}

	/**
	 * Not synchronized; the first call builds the handler on the looper of the thread started in
	 * the constructor.
	 */
	public Handler getHandler() {
		if (handler == null)
			handler = new Handler(handlerThread.getLooper());

		return handler;
	}

	private void destroyResources() {
		try {
			Set<Entry<QHLocationListener, LocationTask>> set = listeners
					.entrySet();
			Iterator<Entry<QHLocationListener, LocationTask>> iter = set
					.iterator();
			Entry<QHLocationListener, LocationTask> entry;
			while (iter.hasNext()) {
				entry = iter.next();
				try {
					// Each stop failure is caught on its own, so the remaining tasks still get
					// stopped.
					entry.getValue().stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			listeners.clear();

			if (configManager != null)
				configManager.stop();

			if (handlerThread != null)
				handlerThread.quit();

			provider.stop();
			LogUtil.debug("QHLocationManager did destoryed");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private synchronized void acquire() {
		refCount++;
	}

	/**
	 * Locks the class and then the instance, the same order as getInstance followed by acquire.
	 * Once the count reaches zero the thread has quit and the singleton is cleared, so a later
	 * getInstance builds a fresh manager.
	 */
	public void release() {
		synchronized (QHLocationManager.class) {
		synchronized (this) {
		refCount--;

		if (refCount <= 0) {
			try {
				destroyResources();

				synchronized (QHLocationManager.class) {
					if (this == instance)
						instance = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		}
		}
	}

	public synchronized void requestLocationUpdates(
			LocationClientOption locationClientOption,
			QHLocationListener locationListener, Looper looper) {

		// Both arguments are required; a null either way throws NullPointerException carrying both
		// values.
		if (locationClientOption == null || locationListener == null) {
			throw new NullPointerException("option=" + locationClientOption
					+ ",listener=" + locationListener);
		}

		// 如果是只监听一次，只调用requestSingleLocation()
		if (!locationClientOption.hasInterval()) {
			// A non-positive interval in the option sends the request down the one-shot path
			// instead.
			this.requestSingleLocation(locationClientOption, locationListener,
					looper);
			return;
		}

		try {
			// Any earlier task for the same listener is stopped first, so a listener never has two
			// repeating tasks.
			if (this.listeners.containsKey(locationListener)) {
				this.removeListener(locationListener);
			}
			LocationTask task = new LocationTask(locationListener,
					locationClientOption, this, looper);
			task.onceMode = false;
			this.listeners.put(locationListener, task);
			task.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestSingleLocation(LocationClientOption locationClientOption,
			QHLocationListener locationListener, Looper looper) {

		if (locationClientOption == null || locationListener == null) {
			throw new NullPointerException("option=" + locationClientOption
					+ ",listener=" + locationListener);
		}

		try {
			LocationTask locationTask = new LocationTask(locationListener,
					locationClientOption, this, looper);
			// The task is not put into listeners, so removeListener has no entry to stop for it.
			locationTask.onceMode = true;
			locationTask.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void removeListener(QHLocationListener listener) {
		try {
			// An unknown listener removes nothing and stops nothing.
			LocationTask task = this.listeners.remove(listener);
			if (task != null) {
				task.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * set key
	 * 
	 * @param key
	 */
	public void setAppKey(String key) {
		try {
			AppKeyManager.instance.setKey(context, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * set file config name
	 * 
	 * @param configName
	 */
	public void setConfigName(String configName) {
		// Writes directly into the config manager's uid field.
		this.configManager.uid = configName;
	}

	/**
	 * set url(set by yourself)
	 * 
	 * @param url
	 */
	public void setStaticConfig(String url) {
		try {
			// A null url is ignored; the value goes into a static field of NetworkLocator.
			if (url != null)
				NetworkLocator.url = url;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * open the log display
	 * 
	 * @param enable
	 */
	public static void setLogEnabled(boolean enable) {
		LogUtil.setDebug(enable);
	}

	/**
	 * get last location
	 */
	public QHLocation getLastLocation() {
		return lastLocation;
	}

	void updateLastLocation(QHLocation location) {
		lastLocation = location;
	}

	void setCachedLocation(QHLocation location, LocationSnapshot options) {
		cachedLocation = location;
		cachedOptions = options;
	}

	QHLocation getCachedLocation() {
		return cachedLocation;
	}

	LocationSnapshot getCachedOptions() {
		return cachedOptions;
	}

	/**
	 * get sdk version
	 */
	public static String getSdkVersion() {
		return LocationSnapshot.getVersion();
	}

	public HotspotManager getConfigManager() {
		return configManager;
	}
}
