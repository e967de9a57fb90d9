package app.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed on a canvas through its matrix; offsetX and offsetY hold where its centre was
 * last drawn, for hit tests.
 */
public class DrawableWrapper extends Transform
{
	public Drawable drawable;
	public float offsetX;
	public float offsetY;

	public DrawableWrapper( Drawable drawable )
	{
		this.drawable = drawable;
		this.matrix = new Matrix();
		this.visible = true;
	}

	@Override
	public int getWidth()
	{
		return drawable.getIntrinsicWidth();
	}

	@Override
	public int getHeight()
	{
		return drawable.getIntrinsicHeight();
	}

	@Override
	public void draw( Canvas canvas )
	{
		// save and restore keep this matrix out of later draws on the same canvas.
		canvas.save();
		canvas.concat( matrix );
		// Bounds are reset to the intrinsic size on every draw, so only the matrix scales and
		// places the drawable.
		drawable.setBounds( 0, 0, getWidth(), getHeight() );
		drawable.draw( canvas );
		canvas.restore();
	}

	@Override
	public void release()
	{
		// After release, the size and draw calls throw, so a released wrapper must not be drawn
		// again.
		drawable = null;
	}
}
