/*
 * Drives the periodic-table view under Robolectric with synthetic touch events sent through
 * dispatchTouchEvent, then checks layout, selection bubbles, panning, pinch zoom, long press and
 * action-bar hiding. Every gesture is built from touch, which sends one event and moves the
 * main-looper clock 10 ms, so time-based handling such as fling velocity, bubble hiding and long
 * press sees real elapsed time. The tap, drag and pinch helpers are made of touch calls, while
 * center and at turn grid cells into pixels from the content rect. The tests read the content
 * field after gestures without fetching it again.
 */
package info.lorberel.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Touches driven through the table view's own touch handling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PtViewTest {
    ptActivity activity;
    ptView view;
    Rect content;
    long downTime;

    @Before
    public void start() {
        // The scale is a static field, so it is reset before each activity is built, or a zoom
        // left by an earlier test would carry over.
        ptView.scale = 1;
        activity = Robolectric.buildActivity(ptActivity.class).setup().get();
        // Lets work posted during setup run before the view and its content rect are read.
        ShadowLooper.idleMainLooper();
        view = ptActivity.getPtView(activity);
        content = ptView.getContentRect(view);
    }

    float[] center(int i) {
        // The grid is 18 cells wide, so the cell size is the content width over 18; a 1260-px-wide
        // content gives 70-px cells, and column 2 has its centre at left + 2.5 × 70 = 175.
        float size = content.width() / 18f;
        return new float[]{content.left + (ptView.cellColumn[i] + 0.5f) * size, content.top + (ptView.cellRow[i] + 0.5f) * size};
    }

    /** Sends one touch event with a pointer at each x, y pair, then lets 10 ms pass. */
    void touch(int action, float... xy) {
        // Coordinates come in x, y pairs; an odd last value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so the second finger of a pinch is always id 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The down time is taken only at ACTION_DOWN, so every later event of the gesture shares
        // it.
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        // The trailing arguments are meta state, button state, x and y precision 1, device id,
        // edge flags, source and flags, all 0 except the precisions.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
        // The 10 ms step gives each event its own time; five moves thus span 50 ms, which sets the
        // speed of a drag.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    /** Drags by dx, dy in 50 ms; a fling when the finger leaves at once, else it rests first. */
    void drag(float x, float y, float dx, float dy, boolean fling) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 5; step++) {
            touch(MotionEvent.ACTION_MOVE, x + dx * step / 5, y + dy * step / 5);
        }
        // With no pause the lift comes straight after the last move and counts as a fling; the 200
        // ms rest is used where a drag must not fling.
        ShadowLooper.idleMainLooper(fling ? 0 : 200, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    void pinch(float x, float y, float fromSpan, float toSpan) {
        touch(MotionEvent.ACTION_DOWN, x - fromSpan / 2, y);
        // A second finger goes down at pointer index 1, which is put in the index bits of the
        // action.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - fromSpan / 2, y, x + fromSpan / 2, y);
        for (int step = 1; step <= 5; step++) {
            // The span moves in fifths; from 200 to 400 the first step gives 240.
            float span = fromSpan + (toSpan - fromSpan) * step / 5;
            touch(MotionEvent.ACTION_MOVE, x - span / 2, y, x + span / 2, y);
        }
        // The second finger lifts before the first, keeping the event order valid.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - toSpan / 2, y, x + toSpan / 2, y);
        touch(MotionEvent.ACTION_UP, x - toSpan / 2, y);
    }

    /** Lets a fling run its course, a frame at a time. */
    void frames() {
        // 200 frames of 16 ms, about 3.2 s, with computeScroll called each frame so the view can
        // advance a running fling.
        for (int frame = 0; frame < 200; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            view.computeScroll();
        }
    }

    void tap(float[] at) {
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }

    int at(float column, float row) {
        float size = content.width() / 18f;
        // findElementAt takes whole pixels, so the centre is truncated; it returns -1 where no
        // element lies.
        return ptView.findElementAt(view, (int) (content.left + (column + 0.5f) * size), (int) (content.top + (row + 0.5f) * size));
    }

    @Test
    public void cellsFillViewInUsualLayout() {
        assertEquals(0, content.left);
        assertEquals(0, content.top);
        // The content fits inside the view and fills it along at least one side, within 1 px for
        // rounding.
        assertTrue(content.width() <= view.getWidth() && content.height() <= view.getHeight());
        assertTrue(content.width() >= view.getWidth() - 1 || content.height() >= view.getHeight() - 1);
        // Indices are atomic numbers minus one, as the Fe and Au checks show; the half-row probes
        // at 7.5 and 8.5 hit elements while column 0 at that height is empty.
        assertEquals(1, at(17, 0));
        assertEquals(4, at(12, 1));
        assertEquals(71, at(3, 5));
        assertEquals(117, at(17, 6));
        assertEquals(56, at(2, 7.5f));
        assertEquals(88, at(2, 8.5f));
        assertEquals(-1, at(5, 1));
        assertEquals(-1, at(0, 7.5f));
    }

    @Test
    public void tapSelectsAndShowsAllowedValuesUntilBubbleHiderRuns() {
        tap(center(25));
        assertEquals(25, view.selected);
        TextView first = activity.findViewById(R.id.bubble1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("26 Fe Iron", first.getText().toString());
        assertEquals(R.drawable.bubble_lt, shadowOf(first.getBackground()).getCreatedFromResId());
        // heading, melting and boiling point, mass, electronegativity, two names: configuration is locked
        assertEquals(View.VISIBLE, view.bubbles[6].getVisibility());
        assertEquals(View.INVISIBLE, view.bubbles[7].getVisibility());
        for (TextView bubble : view.bubbles) {
            assertTrue(!bubble.getText().toString().startsWith("Electron configuration"));
        }
        // Five seconds is enough for the bubble hider to hide the bubbles.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, first.getVisibility());

        tap(center(34));
        // Element 34 sits at the right side of the grid and gets the right-hand bubble, while
        // element 25 gets the left-hand one.
        assertEquals(R.drawable.bubble_rt, shadowOf(first.getBackground()).getCreatedFromResId());
        // The user level is static, so it is restored at the end of the test.
        ptView.currentUserLevel = ptView.maxUserLevel;
        tap(center(34));
        assertEquals("Electron configuration: [Ar]3d10 4s2 4p5", view.bubbles[5].getText().toString());
        assertEquals(View.VISIBLE, view.bubbles[7].getVisibility());
        ptView.currentUserLevel = ptView.defaultUserLevel;

        // A tap on an empty spot near the top middle clears the selection to -1.
        tap(new float[]{view.getWidth() / 2f, 2});
        assertEquals(-1, view.selected);
    }

    @Test
    public void dragAndFlingPanWithinBoundsAndHideBubbles() {
        // At scale 1 the content fits the view, so a fling leaves it in place.
        drag(100, 200, 300, 0, true);
        frames();
        assertEquals(0, content.left);
        ptView.setScale(view, 3);
        assertEquals(0, content.left);
        tap(center(0));
        // Dragging right and down from the top-left edge is clamped at 0, yet it still hides the
        // bubble from the tap before it.
        drag(300, 200, 100, 100, false);
        assertEquals(View.INVISIBLE, view.bubbles[0].getVisibility());
        assertEquals(0, content.left);
        assertEquals(0, content.top);
        drag(300, 200, -100, -60, false);
        // The 20 px tolerance allows for touch slop taken before panning starts.
        assertEquals(-100, content.left, 20);
        assertEquals(-60, content.top, 20);
        int width = content.width(), height = content.height();

        // A hard fling up and left must stop with the content's right and bottom edges on the
        // view's edges, at the same size.
        drag(600, 300, -500, -200, true);
        frames();
        assertEquals(view.getWidth() - width, content.left);
        assertEquals(view.getHeight() - height, content.top);
        assertEquals(width, content.width());
    }

    @Test
    public void pinchZoomsAroundFingersBetweenFitAndMaximum() {
        Rect fit = new Rect(content);
        float[] fe = center(25);
        // Doubling the finger span must zoom past 1.5 and keep Fe under the fingers, so zoom
        // centres on the pinch point.
        pinch(fe[0], fe[1], 200, 400);
        assertTrue(ptView.getScale() > 1.5f);
        assertEquals(25, ptView.findElementAt(view, (int) fe[0], (int) fe[1]));
        // Two tripling pinches overshoot, and the scale stops at MAX_SCALE.
        pinch(300, 150, 200, 600);
        pinch(300, 150, 200, 600);
        assertEquals(ptView.MAX_SCALE, ptView.getScale(), 0.001f);
        pinch(300, 150, 600, 200);
        pinch(300, 150, 600, 200);
        pinch(300, 150, 600, 200);
        assertEquals(1, ptView.getScale(), 0.001f);
        // Zooming back out ends exactly at the rect that fitted at the start.
        assertEquals(fit, content);
    }

    @Test
    public void longPressOpensPropertyPage() {
        touch(MotionEvent.ACTION_DOWN, center(0)[0], center(0)[1]);
        // Holding one second before lifting makes a long press.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP, center(0)[0], center(0)[1]);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(wvActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(wvActivity.EXTRA_HTML).contains("<h1>1 H Hydrogen</h1>"));
        // A short tap must start no page.
        tap(center(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void verticalFlingInTopQuarterHidesAndShowsActionBar() {
        // An upward fling that starts near the top hides the action bar and sets actionBarShown to
        // 0; a downward one brings it back.
        drag(300, 60, 0, -50, true);
        assertTrue(!activity.getActionBar().isShowing());
        assertEquals(0, view.actionBarShown);
        drag(300, 10, 0, 50, true);
        assertTrue(activity.getActionBar().isShowing());
        assertEquals(1, view.actionBarShown);
        // The same fling lower in the view leaves the action bar as it is.
        drag(300, view.getHeight() - 60, 0, -50, true);
        assertTrue(activity.getActionBar().isShowing());
    }
}
