/*
 * Keeps one Matrix that maps the drawable into the view, applied through the MATRIX scale type.
 * While scale is 1, onMeasure sets the matrix to the fitted scale and centring. The pinch
 * callbacks multiply it by a clamped factor around the focus point, then pull the translation back
 * within bounds. The fields are public so ZoomTouchListener can share mode, the points and the
 * matrix. contentWidth times scale must equal the picture's on-screen width for fixTranslation to
 * clamp correctly.
 */
package mn.evposli.com.finddifferences;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.premium.ZoomTouchListener;

/**
 * The picture view: fits its picture into the view, zooms it with a pinch between that fitted size
 * and the maximum zoom, and leaves dragging and clicks to ZoomTouchListener.
 */
public class ZoomInZoomOutImageView extends ImageView {

    public Matrix matrix = new Matrix();
    // 0 none, 1 drag, 2 zoom
    public int mode = 0;
    public PointF lastPoint = new PointF();
    public PointF startPoint = new PointF();
    /**
     * Default upper bound for scale; setMaxZoom replaces it.
     */
    public float maxScale = 3f;
    // zoom relative to the fitted size
    public float scale = 1f;
    public int viewWidth, viewHeight;
    // the fitted picture's size
    public float contentWidth, contentHeight;
    public ScaleGestureDetector scaleDetector;

    public ZoomInZoomOutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mode = 2; // ZOOM
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Limits the factor so scale * factor stays in [1, maxScale]. With scale 2.5,
                // maxScale 3 and a detector factor of 1.5: min(1.5, 1.2) = 1.2, then max(0.4, 1.2)
                // = 1.2, so scale ends at exactly 3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), maxScale / scale));
                scale *= factor;
                // Scaling about the focus keeps the point between the fingers fixed on screen,
                // which can push an edge past the view; the next call pulls it back.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
        // Without MATRIX the view would ignore setImageMatrix and lay the picture out itself.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ZoomTouchListener(this));
    }

    public void setMaxZoom(float maxZoom) {
        maxScale = maxZoom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable = getDrawable();
        // The fit is redone only at scale 1, so a remeasure while zoomed keeps the zoom. It is
        // skipped without a drawable or an intrinsic size.
        if (scale != 1f || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Fit the picture into the view and centre it.
        float fit = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        // With a 300x400 view and a 600x600 picture, fit = min(0.5, 0.667) = 0.5. The content is
        // 300x300, offset by (0, 50).
        contentWidth = fit * drawable.getIntrinsicWidth();
        contentHeight = fit * drawable.getIntrinsicHeight();
        matrix.setScale(fit, fit);
        matrix.postTranslate((viewWidth - contentWidth) / 2, (viewHeight - contentHeight) / 2);
        setImageMatrix(matrix);
    }

    /** Moves the picture back so that it stays inside the view where smaller, and covers it where larger. */
    public void fixTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The content's current size is the fitted size times scale, which holds only while scale
        // tracks the matrix.
        matrix.postTranslate(fixTranslation(values[Matrix.MTRANS_X], viewWidth, contentWidth * scale),
                fixTranslation(values[Matrix.MTRANS_Y], viewHeight, contentHeight * scale));
    }

    /**
     * Returns the shift that brings translation into range, not the new translation. With view 300
     * and content 1200 the range is [-900, 0], so a translation of 50 yields -50. With content 200
     * the range is [0, 100], so -10 yields 10.
     */
    public static float fixTranslation(float translation, float viewSize, float contentSize) {
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        return Math.max(min, Math.min(translation, max)) - translation;
    }
}
