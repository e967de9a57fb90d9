package app.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * Base for drawable items with a transform matrix and a visibility flag.
 */
public abstract class Transform
{
	public Matrix matrix;
	public boolean visible;
	/**
	 * Set while the item is mirrored horizontally.
	 */
	public boolean flipped;

	public abstract int  getWidth();
	public abstract int  getHeight();

	/**
	 * Integer division, so a width of 101 gives a center x of 50.
	 */
	public PointF center()
	{
		return new PointF( getWidth() / 2, getHeight() / 2 );
	}

	public abstract void draw( Canvas canvas );

	public void refresh()
	{

	}

	/**
	 * Lets go of what the item holds once it is removed.
	 */
	public void release()
	{

	}
}
