/*
 * Margin layout params that add maxWidth, maxHeight and position fields, built from a size, from
 * another params object or from XML attributes.
 */
package app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
  public float maxHeight;

  public float maxWidth;

  public int position;

  public ExtendedLayoutParams(int width, int height, int position) {
    super(width, height);
    this.position = position;
  }

  /**
   * Only what the superclass copies from params is taken over, so the max fields start at 0 and
   * position at 0.
   */
  public ExtendedLayoutParams(ViewGroup.LayoutParams params) {
    super(params);
  }

  /**
   * Only this constructor sets position to -1; the (width, height, position) one stores the position given,
   * the others leave it at the field default 0.
   */
  public ExtendedLayoutParams(int width, int height) {
    super(width, height);
    this.maxWidth = 0.0f;
    this.maxHeight = 0.0f;
    this.position = -1;
  }

  public ExtendedLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  public final String toString() {
    // The text leaves out position and the margins, and it prints the max values with two
    // decimals. It uses the default locale, so the decimal separator can differ between devices.
    String format = String.format("LayoutParams{ width = %d, height = %d, maxWidth = %.2f, maxHeight = %.2f }"

            , new Object[]{
            Integer.valueOf(this.width)
            , Integer.valueOf(this.height)
            , Float.valueOf(this.maxWidth)
            , Float.valueOf(this.maxHeight)}

    );
    return format;
  }
}
