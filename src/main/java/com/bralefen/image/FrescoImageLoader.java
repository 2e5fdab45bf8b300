/*
 * Wraps Fresco behind a process-wide singleton. init builds the pipeline from FrescoConfig and
 * must run before the display, fetch and cache methods, which all go through Fresco's static
 * pipeline or controller builder. Display methods build an ImageRequest from a resource id or URI
 * string, then give the SimpleDraweeView a new controller, passing in its old one. Fetch and
 * cache-check methods instead subscribe to a pipeline DataSource, with callbacks run on this
 * object's own thread pool. Static helpers build URI strings and evict images from memory.
 */
package com.bralefen.image;

import android.content.Context;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.bralefen.game.base.BaseApplication;
import com.facebook.imagepipeline.filter.RenderScriptBlurFilter;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FrescoImageLoader {
	private final String logTag = "FrescoImageLoader";

	private final ThreadFactory threadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
	/**
	 * A fixed pool of twice the CPU count, for example 8 background-priority threads on a 4-core
	 * device. It runs the DataSource subscriber callbacks of the fetch and showIfCached methods.
	 */
	public final Executor executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, threadFactory);

	private final static String RES_PREFIX = "res://com.bralefen/";

	/**
	 * volatile, so the double-checked locking in getInstance never hands another thread a partly
	 * built object.
	 */
	private static volatile FrescoImageLoader instance = null;

	private FrescoImageLoader() {}

	public static FrescoImageLoader getInstance() {
		// The outer check skips locking once the instance exists. The inner check, made under the
		// class lock, stops two threads that both saw null from creating two instances.
		if (instance == null) {
			synchronized(FrescoImageLoader.class) {
				if (instance == null) {
					instance = new FrescoImageLoader();
				}
			}
		}

		return instance;
	}

	public void init(final Context context) {
		final ImagePipelineConfig config = FrescoConfig.getImagePipelineConfig(context);

		// Fresco.initialize must complete before Fresco.getImagePipeline or
		// newDraweeControllerBuilder is used below.
		Fresco.initialize(context, config);
	}

	// show resource image to view
	public void displayResource(final SimpleDraweeView view, final Integer resourceId) {

		// Progressive rendering shows a JPEG's scans as they arrive; auto-rotate applies the
		// image's EXIF orientation.
		final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(resourceId)
				.setProgressiveRenderingEnabled(true)
				.setAutoRotateEnabled(true)
				.build();

		// Passing the view's current controller lets Fresco reuse it; tap-to-retry lets the user
		// restart a failed load.
		view.setController(Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest)
				.setOldController(view.getController())
				.setTapToRetryEnabled(true)
				.setAutoPlayAnimations(true)
				.build());
	}

	// display resource image to view with post processor
	public void displayResource(final SimpleDraweeView view, final Integer resourceId, final Postprocessor postprocessor) {
		// Same as the two-argument form, except that the postprocessor runs on the decoded bitmap
		// before it is shown.
		final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(resourceId)
				.setProgressiveRenderingEnabled(true)
				.setAutoRotateEnabled(true)
				.setPostprocessor(postprocessor)
				.build();

		view.setController(Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest)
				.setOldController(view.getController())
				.setTapToRetryEnabled(true)
				.setAutoPlayAnimations(true)
				.build());
	}

	// display blurred image resource
	public void displayBlurredResource(final SimpleDraweeView view, final Integer resourceId) {
		// Default blur radius of 30, which the three-argument form still caps.
		displayBlurredResource(view, resourceId, 30);
	}

	public void displayBlurredResource(final SimpleDraweeView view, final Integer resourceId, final int radius) {
		// Zero or negative ids do nothing, and a null resourceId throws NullPointerException when
		// unboxed for this comparison.
		if (resourceId > 0) {
			// Math.min caps the radius at RenderScriptBlurFilter.BLUR_MAX_RADIUS, so a larger
			// request blurs only up to that limit. The blur uses the application context, not the
			// view's.
			displayResource(view, resourceId, new BlurPostProcessor(Math.min(radius, RenderScriptBlurFilter.BLUR_MAX_RADIUS), BaseApplication.getContext()));
		}
	}

	/*display an image with specific Uri*/
	public void displayUri(final SimpleDraweeView view, final String imageUri) {
		displayUri(view, imageUri, true);
	}

	public void displayUri(final SimpleDraweeView view, final String imageUri, boolean autoPlay) {
		// A null or empty URI leaves the view and its current controller untouched.
		if (!TextUtils.isEmpty(imageUri)) {

			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.setProgressiveRenderingEnabled(true)
					.setAutoRotateEnabled(true)
					.build();

			view.setController(Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(view.getController())
					.setTapToRetryEnabled(true)
					.setAutoPlayAnimations(autoPlay)
					.build());
		}
	}

	/* display an image in specific size */
	public void displayUri(final SimpleDraweeView view, final String imageUri, final int width, final int height) {
		displayUri(view, imageUri, width, height, true);
	}

	/**
	 * ResizeOptions asks the decoder for a bitmap near width by height pixels instead of full
	 * size. This variant leaves tap-to-retry off.
	 */
	public void displayUri(final SimpleDraweeView view, final String imageUri, final int width, final int height, boolean autoPlay) {
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.setResizeOptions(new ResizeOptions(width, height))
					.setProgressiveRenderingEnabled(true)
					.setAutoRotateEnabled(true)
					.build();

			view.setController(Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(view.getController())
					.setAutoPlayAnimations(autoPlay)
					.build());

		}
	}

	// prefetch images
	public void prefetchToDiskCache2(final String imageUri, final Context context) {
		// Fetches the encoded bytes into the disk cache without decoding them, so a later display
		// can skip the network. Empty URIs are ignored.
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.build();

			Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, context);
		}
	}

	public void prefetchToBitmapCache2(final String imageUri, final Context context) {
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.build();

			// Unlike the disk prefetch, this decodes the image and keeps the bitmap in the memory
			// cache.
			Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, context);
		}
	}

	public void fetchBitmap(final String imageUri, final Context context) {
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.build();

			// fetchDecodedImage looks in the memory caches, then on disk, then at the source, and
			// delivers results through the returned DataSource.
			final DataSource<CloseableReference<CloseableImage>> dsCloseableRef =
					Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);

			// ProgressiveBitmapSubscriber receives the results on the executor's threads, not on
			// the main thread.
			dsCloseableRef.subscribe(new ProgressiveBitmapSubscriber(this), executor);
		}
	}

	public void fetchBitmapWithSubscriber(final String imageUri, final Context context, final BaseBitmapDataSubscriber subscriber) {
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
				.build();

			final DataSource<CloseableReference<CloseableImage>> dsCloseableRef =
				Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);

			// The caller's subscriber runs on the executor. A BaseBitmapDataSubscriber's bitmap is
			// valid only during its onNewResultImpl call, so callers who want to keep it must copy
			// it.
			dsCloseableRef.subscribe(subscriber, executor);

		}
	}

	public void fetchResourceWithSubscriber(final int resourceId, final Context context, final BaseBitmapDataSubscriber subscriber) {
		// There is no guard here, unlike the URI fetches, so every id, zero included, becomes a
		// request.
		final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(resourceId).build();

		final DataSource<CloseableReference<CloseableImage>> dsCloseableRef = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);

		dsCloseableRef.subscribe(subscriber, executor);
	}

	public void fetchBitmapForResult(final String imageUri, final Context context) {
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.build();

			final DataSource<CloseableReference<CloseableImage>> dsCloseableRef =
					Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);

			// ResultSubscriber closes each image reference it is given, which releases the decoded
			// image after delivery.
			dsCloseableRef.subscribe(new ResultSubscriber(this), executor);
		}
	}

	public void showIfCached(final String imageUri, final SimpleDraweeView view) {
		// isInDiskCache yields a Boolean DataSource, and PrefetchSubscriber gets the view and URI
		// along with that answer on the executor. The URI string is parsed without the empty check
		// the other methods make.
		Fresco.getImagePipeline().isInDiskCache(Uri.parse(imageUri)).subscribe(new PrefetchSubscriber(this, view, imageUri), executor);
	}

	public void clearCaches2() {
		Fresco.getImagePipeline().clearCaches();
	}

	/**
	 * Rounding follows asCircle first, then roundedCorners. If neither is set, whatever rounding
	 * the view's hierarchy already had stays in place.
	 */
	public void displayWithOptions(final SimpleDraweeView view, final ImageOptions options) {
		final GenericDraweeHierarchy hierarchy = view.getHierarchy();

		if (options.asCircle) {
			hierarchy.setRoundingParams(RoundingParams.asCircle());
		} else if (options.roundedCorners) {
			final RoundingParams roundingParams = RoundingParams.fromCornersRadius(options.cornerRadius);
			roundingParams.setOverlayColor(options.overlayColor);
			hierarchy.setRoundingParams(roundingParams);
		}

		// Resizing applies only when both sides are set. Width 200 with height UNSET gives null,
		// so the image decodes at full size.
		final ResizeOptions resizeOptions = ((options.width != ImageOptions.UNSET && options.height != ImageOptions.UNSET)
				? new ResizeOptions(options.width, options.height) : null);

		final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(options.source))
				.setProgressiveRenderingEnabled(options.progressiveRendering)
				.setPostprocessor(options.postprocessor)
				.setResizeOptions(resizeOptions)
				.build();

		view.setController(Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequest)
				.setOldController(view.getController())
				.setControllerListener(options.controllerListener)
				.setTapToRetryEnabled(true)
				.setAutoPlayAnimations(options.autoPlayAnimations)
				.build());
	}

	public void displayCircle(final SimpleDraweeView view, final String imageUri) {
		if (!TextUtils.isEmpty(imageUri)) {
			final GenericDraweeHierarchy hierarchy = view.getHierarchy();

			// The rounding is stored on the view's hierarchy, so it stays on that view for later
			// loads until something changes it.
			hierarchy.setRoundingParams(RoundingParams.asCircle());

			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.setProgressiveRenderingEnabled(true)
					.build();

			view.setController(Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(view.getController())
					.setTapToRetryEnabled(true)
					.setAutoPlayAnimations(true)
					.build());
		}
	}

	public void displayRounded(final SimpleDraweeView view, final String imageUri, float cornerRadius,
			final int overlayColor) {
		if (!TextUtils.isEmpty(imageUri)) {
			final GenericDraweeHierarchy hierarchy = view.getHierarchy();

			// overlayColor fills the area outside the rounded corners, so it should match whatever
			// is behind the view.
			final RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
			roundingParams.setOverlayColor(overlayColor);

			hierarchy.setRoundingParams(roundingParams);

			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.setProgressiveRenderingEnabled(true)
					.build();

			view.setController(Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(view.getController())
					.setTapToRetryEnabled(true)
					.setAutoPlayAnimations(true)
					.build());

		}
	}

	/**
	 * The listener hears the controller's submit, intermediate, final and failure events, so
	 * callers can react when loading ends.
	 */
	public void displayUriWithListener(final SimpleDraweeView view, final String imageUri, final ControllerListener listener) {
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.setProgressiveRenderingEnabled(true)
					.build();

			view.setController(Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(view.getController())
					.setControllerListener(listener)
					.setTapToRetryEnabled(true)
					.setAutoPlayAnimations(true)
					.build());
		}
	}

	public void displayUriWithListener(final SimpleDraweeView view, final String imageUri, final int width, final int height, final ControllerListener listener) {
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.setResizeOptions(new ResizeOptions(width, height))
					.setProgressiveRenderingEnabled(true)
					.build();

			view.setController(Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(view.getController())
					.setControllerListener(listener)
					.setTapToRetryEnabled(true)
					.setAutoPlayAnimations(true)
					.build());

		}
	}

	/**
	 * The blurred-URI methods go through this one; the postprocessor runs on the decoded bitmap
	 * before it is drawn.
	 */
	public void displayUriWithPostprocessor(final SimpleDraweeView view, final String imageUri, final Postprocessor postprocessor) {
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
					.setProgressiveRenderingEnabled(true)
					.setPostprocessor(postprocessor)
					.build();

			view.setController(Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(view.getController())
					.setAutoPlayAnimations(true)
					.setTapToRetryEnabled(true)
					.build());

		}
	}


	public void displayBlurredUri(final SimpleDraweeView view, final String imageUri) {
		// Default radius of 70, which the three-argument form then caps at
		// RenderScriptBlurFilter.BLUR_MAX_RADIUS.
		displayBlurredUri(view, imageUri, 70);
	}

	public void displayBlurredUri(final SimpleDraweeView view, final String imageUri, final int radius) {
		if (!TextUtils.isEmpty(imageUri)) {
			displayUriWithPostprocessor(view, imageUri, new BlurPostProcessor(Math.min(radius, RenderScriptBlurFilter.BLUR_MAX_RADIUS), BaseApplication.getContext()));
		}
	}

	public static String resourceUri(final int resourceId) {
		return RES_PREFIX + resourceId;
	}

	public static String fileUri(final String uri) {
		return "file://com.bralefen/" + uri;
	}

	public static String assetUri(final String uri) {
		return "asset://com.bralefen/" + uri;
	}

	public static void evictFromMemoryCache(final String uri) {
		final ImagePipeline pipeline = Fresco.getImagePipeline();
		final Uri imageUri = Uri.parse(uri);
		// Eviction runs only when the decoded bitmap is in memory. evictFromMemoryCache then drops
		// both the bitmap and encoded memory entries for the URI and leaves the disk cache
		// untouched.
		if (pipeline.isInBitmapMemoryCache(imageUri)) {
			pipeline.evictFromMemoryCache(imageUri);
		}
	}
}
