/*
 * Paints a solid strip of statusBarColor over the top statusBarHeight pixels of its bounds and
 * draws the wrapped background drawable below that strip. When fitsSystemWindows is false, the
 * strip is skipped and the background fills the whole bounds.
 */
package com.android.support.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class StatusBarDrawable extends Drawable {

  private Paint paint = new Paint();
  private int statusBarColor;
  private Drawable background;
  private boolean fitsSystemWindows = true;
  private int statusBarHeight;

  public StatusBarDrawable(int statusBarColor, Drawable background, int statusBarHeight) {
    this.statusBarColor = statusBarColor;
    this.background = background;
    paint.setAntiAlias(true);
    this.statusBarHeight = statusBarHeight;
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    if (fitsSystemWindows) {
      // A color of 0, which is fully transparent, draws no strip and leaves that area empty.
      if (statusBarColor != 0) {
        paint.setColor(statusBarColor);
        canvas.drawRect(0, 0, bounds.width(), statusBarHeight, paint);
      }
    }
    if (background != null) {
      // The background is repositioned on every draw, so bounds set on it elsewhere are replaced;
      // for example, bounds of 1080x1920 with a height of 63 give the background 0,63 to
      // 1080,1920.
      background.setBounds(0, fitsSystemWindows ? statusBarHeight : 0, bounds.width(),
          bounds.height());
      background.draw(canvas);
    }
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  /**
   * Alpha and the color filter reach only the strip's paint, not the background drawable.
   */
  @Override public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  public void setColor(int color) {
    this.statusBarColor = color;
    // Redraws only while the strip is shown, because the color is not used otherwise.
    if (fitsSystemWindows) {
      invalidateSelf();
    }
  }

  public void setFitsSystemWindows(boolean fitsSystemWindows) {
    this.fitsSystemWindows = fitsSystemWindows;
    invalidateSelf();
  }
}
