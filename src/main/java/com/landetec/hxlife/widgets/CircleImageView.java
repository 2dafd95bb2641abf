/*
 * Draws the view's image as a filled circle. onDraw gets a bitmap for the current drawable, scales
 * it to cover the padded content square, centres it, and paints a circle through a BitmapShader. A
 * drawable that is not a bitmap is rasterised once and reused until a different drawable is set.
 */
package com.landetec.hxlife.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片居中裁剪后画成圆形
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * The drawable last rasterised into cachedBitmap; it is compared by identity so the bitmap is
     * redrawn only when the drawable object changes.
     */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The content area excludes padding, and the circle's diameter is the smaller of its two
        // sides.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = getBitmap(width, height);
        if (bitmap == null) {
            return;
        }
        float size = Math.min(width, height);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Taking the larger ratio makes the image cover the circle (centre-crop). For example, a
        // 200x100 bitmap in a 100px square scales by max(0.5, 1) = 1 and stays 200x100, with its
        // sides cut off.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // The translation is applied after scaling, so the scaled bitmap's centre lands on the
        // circle's centre.
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP only affects pixels outside the bitmap, and the cover scale keeps those outside
        // the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, size / 2f, paint);
    }

    /**
     * 当前图片对应的位图；非位图的 Drawable 按其固有大小（没有时按控件大小）画到位图上
     */
    private Bitmap getBitmap(int width, int height) {
        Drawable drawable = getDrawable();
        // A zero-size layout or a missing image draws nothing.
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable != cachedDrawable) {
            // A drawable with no intrinsic size, such as a ColorDrawable, which reports -1, is
            // rendered at the view's content size.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
            cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cachedBitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            cachedDrawable = drawable;
        }
        return cachedBitmap;
    }
}
