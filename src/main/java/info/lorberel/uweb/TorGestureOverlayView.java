/*
 * A gesture overlay that offers every touch and intercept event to onTouchListener first, passing
 * a null view. The superclass handler runs only when the listener returns false. The listener must
 * be set before touches arrive.
 */
package info.lorberel.uweb;

import android.content.Context;
import android.gesture.GestureOverlayView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

class TorGestureOverlayView extends GestureOverlayView {
    public TorGestureOverlayView(Context context, AttributeSet attr){
        super(context, attr);
    }
    public TorGestureOverlayView(Context context){ super(context);}
    public View.OnTouchListener onTouchListener;
    @Override
    public boolean onTouchEvent(MotionEvent me){
        return onTouchListener.onTouch(null, me)||super.onTouchEvent(me);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent me){
        return onTouchListener.onTouch(null, me)||super.onInterceptTouchEvent(me);
    }
}
