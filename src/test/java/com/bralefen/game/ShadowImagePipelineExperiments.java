package com.bralefen.game;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: Fresco runs without its native code, which is not there under Robolectric.
 */
@Implements(value = ImagePipelineExperiments.class, isInAndroidSdk = false)
public class ShadowImagePipelineExperiments {
    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
