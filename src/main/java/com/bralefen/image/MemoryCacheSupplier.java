/*
 * Supplier that returns the one MemoryCacheParams it was built with on every get, so memory cache
 * limits stay fixed while the app runs.
 */
package com.bralefen.image;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheSupplier implements Supplier {

	final MemoryCacheParams params;
	
	MemoryCacheSupplier(MemoryCacheParams params) {
		this.params = params;
	}
	
	@Override
	public Object get() {
		return getParams();
	}
	
	public MemoryCacheParams getParams() {
		return params;
	}
}
