// Stand-in for the B4A runtime's CanvasWrapper and CanvasWrapper.BitmapWrapper (anywheresoftware.b4a.objects.drawable). Written from this app's callers.
package anywheresoftware.b4a.objects.drawable;

import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	/** The Android canvas (read by name through reflection by the grid module). */
	public Canvas canvas;
	private float scale = 1;

	/** A canvas over a bitmap of the view's size; used here to measure text. */
	public void Initialize(View view) {
		scale = view.getResources().getDisplayMetrics().scaledDensity;
		// This stub draws onto a private bitmap that the view never shows, unlike B4A's
		// Canvas.Initialize(view), which paints on the view's own background.
		Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(b);
	}

	private Paint paint(Typeface typeface, float textSize) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(textSize * scale);
		return p;
	}

	/** Width in pixels of text drawn at textSize (TextView size units). */
	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		return paint(typeface, textSize).measureText(text);
	}

	/** Height in pixels of the text's bounds at textSize (TextView size units). */
	public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
		Rect r = new Rect();
		paint(typeface, textSize).getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads an image file; dir may be File.DirAssets. */
		public void Initialize(String dir, String fileName) throws java.io.IOException {
			setObject(decode(dir, fileName, null));
		}

		/** Loads an image file scaled down (by a power of two) to about width x height pixels. */
		public void InitializeSample(String dir, String fileName, int width, int height) throws java.io.IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			decode(dir, fileName, o);
			int s = 1;
			while (o.outWidth / (s * 2) >= width && o.outHeight / (s * 2) >= height)
				s *= 2;
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = s;
			setObject(decode(dir, fileName, o2));
		}

		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws java.io.IOException {
			InputStream in = File.OpenInput(dir, fileName).getObject();
			try {
				Bitmap b = BitmapFactory.decodeStream(in, null, o);
				if (b == null && (o == null || !o.inJustDecodeBounds))
					throw new java.io.IOException("Not an image: " + fileName);
				return b;
			} finally {
				in.close();
			}
		}
	}
}
