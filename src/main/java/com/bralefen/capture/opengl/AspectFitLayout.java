/*
 * Computes where a video frame sits inside a view: the frame is scaled to cover the whole view at
 * its own aspect ratio and centred, so the side that overflows gets a negative offset. The setters
 * store sizes and recalculate only on change, and the getters return the last result.
 */
package com.bralefen.capture.opengl;

public class AspectFitLayout
{
	int contentWidth = 0;
	int contentHeight = 0;
	int offsetX = 0;
	int offsetY = 0;
	int viewWidth = 0;
	int viewHeight = 0;
	int videoWidth = 0;
	int videoHeight = 0;
	boolean rotated = false;

	public int getOffsetY() {
		return this.offsetY;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getContentHeight() {
		return this.contentHeight;
	}

	public int getContentWidth() {
		return this.contentWidth;
	}

	public void setVideoSize(int width, int height, boolean rotated)
	{
		// Unchanged inputs return early, so repeated calls with the same size do no work.
		if ((this.videoWidth != width) || (this.videoHeight != height) || (this.rotated != rotated))
		{
			this.rotated = rotated;

			if (rotated)
			{
				this.videoWidth = width;
				this.videoHeight = height;
			}
			else
			{
				this.videoWidth = height;
				this.videoHeight = width;
			}
			recalculate();
		}
	}

	public void setViewSize(int width, int height)
	{
		if ((this.viewWidth != width) || (this.viewHeight != height))
		{
			this.viewWidth = width;
			this.viewHeight = height;
			recalculate();
		}
	}

	private synchronized void recalculate()
	{
		// Until every dimension is non-zero, the previous layout is kept unchanged.
		if ((this.viewWidth == 0) || (this.viewHeight == 0) || (this.videoWidth == 0) || (this.videoHeight == 0))
		{
			return;
		}

		float videoRatio = this.videoWidth * 1.0F / this.videoHeight;
		float viewRatio = this.viewWidth * 1.0F / this.viewHeight;
		if (videoRatio == viewRatio)
		{
			this.offsetX = 0;
			this.offsetY = 0;
			this.contentWidth = this.viewWidth;
			this.contentHeight = this.viewHeight;
		}
		else if (videoRatio > viewRatio)
		{
			this.offsetY = 0;
			this.contentHeight = this.viewHeight;
			// Example: view 1000x1000 and video ratio 1.7777 give width 1777, rounded up to even
			// 1778, so offsetX is (1000-1778)/2 = -389.
			this.contentWidth = ((int)(videoRatio * this.viewHeight));
			if (this.contentWidth % 2 != 0) {
				this.contentWidth += 1;
			}
			this.offsetX = ((this.viewWidth - this.contentWidth) / 2);
		}
		else
		{
			this.offsetX = 0;
			this.contentWidth = this.viewWidth;
			this.contentHeight = ((int)(this.viewWidth * 1.0F / videoRatio));
			// Odd heights are rounded up to even, as widths are in the branch above.
			if (this.contentHeight % 2 != 0) {
				this.contentHeight += 1;
			}
			this.offsetY = ((this.viewHeight - this.contentHeight) / 2);
		}
	}
}
