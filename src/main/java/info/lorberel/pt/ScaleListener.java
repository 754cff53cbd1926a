/*
 * Pinch-zoom handler for a ptView. On begin it copies the content rectangle into the view's
 * scale-start rectangle and records the finger span. Each step then stores the focus as a fraction
 * of the view size and updates the scale.
 */
package info.lorberel.pt;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    ScaleListener(ptView view) { this.view = view; }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.beginGesture();
        ptView.getScaleStartRect(view).set(ptView.getContentRect(view));
        lastSpan = detector.getCurrentSpan();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        ptView.getScaleFocus(view).set(detector.getFocusX() / view.getWidth(), detector.getFocusY() / view.getHeight());
        // Scale grows by the span change relative to the starting span. For example, scale 2,
        // start span 200 and a 10 px increase give 2.1.
        ptView.setScale(view, ptView.getScale() + ptView.getScale() * (detector.getCurrentSpan() - detector.getPreviousSpan()) / lastSpan);
        return true;
    }

    private float lastSpan;
    final ptView view;
}
