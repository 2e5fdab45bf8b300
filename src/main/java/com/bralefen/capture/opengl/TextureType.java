/*
 * Names the four texture kinds used in this rendering package.
 */
package com.bralefen.capture.opengl;

public enum TextureType
{
  TEXTURE_2D,  TEXTURE_EXT,  TEXTURE_EXT_BW,  TEXTURE_EXT_FILT;
  
  private TextureType() {}
}
