/*
 * Turns taps, drags, flings and long presses on a ptView into element selection, panning and
 * action-bar changes. Drags shift the view's shared content rectangle directly, clamped so no
 * empty space shows. Flings give the same bounds to the view's scroller, which animates them.
 * Scroll and fling both call beginGesture first.
 */
package info.lorberel.pt;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    GestureListener(ptView view) { this.view = view; }

    @Override
    public boolean onDown(MotionEvent event) {
        // Stops any running fling so the content stays under the finger.
        ptView.getScroller(view).forceFinished(true);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A negative index means nothing was hit. It still goes to setSelectedElement, but info is
        // shown only for a real hit.
        int index = ptView.findElementAt(view, (int)e.getX(), (int)e.getY());
        ptView.setSelectedElement(view, index);
        if (index >= 0) {
            ptView.showElementInfo(view,index);
        }
        return true;
    }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.beginGesture();
        int offsetx = (int)-distanceX;
        int offsety = (int)-distanceY;
        // Moving right is capped where left reaches 0, and moving left is capped where right meets
        // the view width. For example, left = -30 and a 50 px drag to the right give offsetx = 30.
        if (offsetx > 0) {
            offsetx = Math.min(offsetx, -ptView.getContentRect(view).left);
        } else if (offsetx < 0) {
            offsetx = Math.max(offsetx, -Math.max(0, ptView.getContentRect(view).right - view.getWidth()));
        }
        if (offsety > 0) {
            offsety = Math.min(offsety, -ptView.getContentRect(view).top);
        } else if (offsety < 0) {
            offsety = Math.max(offsety, -Math.max(0, ptView.getContentRect(view).bottom - view.getHeight()));
        }
        ptView.getContentRect(view).offset(offsetx, offsety);
        ViewCompat.postInvalidateOnAnimation(view);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        view.beginGesture();
        ptView.getScroller(view).forceFinished(true);
        // Bounds span left minus the overhang past the view width up to 0, and the same
        // vertically, so the fling stops at the content edges.
        ptView.getScroller(view).fling(ptView.getContentRect(view).left, ptView.getContentRect(view).top, (int)velocityX, (int)velocityY, ptView.getContentRect(view).left - (ptView.getContentRect(view).right - view.getWidth()), 0, ptView.getContentRect(view).top - (ptView.getContentRect(view).bottom - view.getHeight()), 0);
        if (e1 == null || e2 == null) {
            return true;
        }
        // A mostly vertical fling in the top quarter shows or hides the action bar
        int vy = (int)velocityY;
        // Vertical speed must be over twice the horizontal. A downward fling must start in the top
        // quarter, and an upward one must end there.
        if (Math.abs(vy) > 2 * Math.abs((int)velocityX)) {
            ActionBar actionBar = ((Activity)view.getContext()).getActionBar();
            if (vy > 0 && e1.getY() < view.getHeight() / 4) {
                actionBar.show();
                ptView.setActionBarShown(view, 1);
            } else if (vy < 0 && e2.getY() < view.getHeight() / 4) {
                actionBar.hide();
                ptView.setActionBarShown(view, 0);
            }
        }
        return true;
    }
    @Override
    public void onLongPress(MotionEvent e) {
        if (e != null) {
            int index = ptView.findElementAt(view, (int)e.getX(), (int)e.getY());
            if (index >= 0) {
                view.onElementLongPressed(index);
            }
        }
    }
    final ptView view;
}
