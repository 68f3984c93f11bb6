/*
 * Handles panning and taps for a ZoomInZoomOutImageView by changing the view's public fields
 * directly. Every event first goes to the view's scaleDetector. A down event enters drag mode 1
 * and records the point, a move translates the view's matrix by the finger's movement, and an up
 * event or a second pointer lifting resets the mode to 0. After every event the matrix is applied
 * again, the view is redrawn and the event is consumed.
 */
package app.premium;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import mn.evposli.com.finddifferences.ZoomInZoomOutImageView;

public class ZoomTouchListener implements View.OnTouchListener {

    public final ZoomInZoomOutImageView zoomView;

    public ZoomTouchListener(ZoomInZoomOutImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Handling touch events
        zoomView.scaleDetector.onTouchEvent(event);

        // Handling drag events
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                zoomView.lastPoint.set(curr);
                zoomView.startPoint.set(zoomView.lastPoint);
                zoomView.mode = 1; // DRAG
                break;
            case MotionEvent.ACTION_MOVE:

                if (zoomView.mode == 1) {
                    // ...Dragging
                    final float fixTransX = curr.x - zoomView.lastPoint.x;
                    final float fixTransY = curr.y - zoomView.lastPoint.y;
                    float scaleWidth = zoomView.contentWidth * zoomView.scale;
                    float scaleHeight = zoomView.contentHeight * zoomView.scale;
                    // An axis whose scaled content fits inside the view is not translated. For
                    // example, content 500 px wide at scale 1.5 is 750 px, so in a 1080 px wide
                    // view the x movement is dropped.
                    final float transX = scaleWidth <= zoomView.viewWidth ? 0 : fixTransX;
                    final float transY = scaleHeight <= zoomView.viewHeight ? 0 : fixTransY;
                    zoomView.matrix.postTranslate(transX, transY);
                    zoomView.fixTranslation();
                    zoomView.lastPoint.set(curr.x, curr.y);
                }

                break;
            case MotionEvent.ACTION_UP:
                zoomView.mode = 0;
                final int xDiff = (int) Math.abs(curr.x - zoomView.startPoint.x);
                final int yDiff = (int) Math.abs(curr.y - zoomView.startPoint.y);
                // A lift within 3 px of the down point on both axes counts as a click.
                if (xDiff < 3 && yDiff < 3) {
                    zoomView.performClick();
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                zoomView.mode = 0;
                break;
        }

        zoomView.setImageMatrix(zoomView.matrix);
        zoomView.invalidate();
        return true;
    }
}
