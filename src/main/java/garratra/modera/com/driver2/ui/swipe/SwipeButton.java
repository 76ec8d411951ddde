/*
 * A button the user drags sideways: the view follows the finger and tells a listener once it
 * passes a set share of its width in an allowed direction. On release it reports that action, or a
 * cancel, and snaps back. onTouchEvent sends every event except release and cancel to a
 * GestureDetectorCompat, which calls onDown to record the start position and onScroll to move the
 * view and fire the threshold. The fields swiping, swipe, startX and actionZone are shared across
 * these calls. setSwiping picks the allowed directions and the shapes drawn, and a listener must
 * be set before a drag crosses the threshold, because onScroll calls it without a null check.
 */
package garratra.modera.com.driver2.ui.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

import androidx.core.view.GestureDetectorCompat;

public class SwipeButton extends Button implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    String TAG = "SwipeButton";
    private GestureDetectorCompat mDetector;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetectorCompat(context, this);
        // Set the gesture detector as the double tap
        // listener.
        mDetector.setOnDoubleTapListener(this);
    }

    public void setSwiping(Swiping swiping) {
        this.swiping = swiping;
    }

    /**
     * Threshold as a percentage of the view's width, set with the listener; 50 unless given.
     */
    private int actionZone;

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    /**
     * Zero means unset, so onDraw falls back to red on the right and white on the left.
     */
    private int rightColor;
    private int leftColor;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        final int width = getWidth();
        final int height = getHeight();
        Path path = new Path();
        path.rewind();
        // With height 100 and width 400, tripAngle and edgeL are 50 and edgeR is 350, so each
        // shape is half the height wide and reaches the vertical middle.
        int tripAngle = height / 2;
        final float edgeL = height - tripAngle;
        final float edgeR = width - tripAngle;
        Paint paint = new Paint();
        // Without a mode nothing is drawn over the plain button.
        if (swiping == null) return;
        switch (swiping) {
            case LEFT:
                float xOne = edgeL;
                // The path starts at the origin, so this fills two white triangles against the
                // left edge that meet at the point (0, half height).
                path.lineTo(0, tripAngle);
                path.lineTo(0, height);
                path.lineTo(xOne, height);
                path.lineTo(0, tripAngle);
                path.lineTo(xOne, 0);
                paint.setColor(Color.WHITE);
                canvas.drawPath(path, paint);
                path.close();
                break;
            case RIGHT:
                // Mirrors the LEFT shape against the right edge, filling from x = edgeR to the
                // full width.
                path.moveTo(edgeR, 0);
                path.lineTo(width, 0);
                path.lineTo(width, height);
                path.lineTo(edgeR, height);
                path.lineTo(width, tripAngle);
                paint.setColor(Color.WHITE);
                canvas.drawPath(path, paint);
                path.close();
                break;
            case BOTH:
                float xOneR = edgeL;
                // Left pentagon from (0,0) to (50,0) to (100,50) to (50,100) to (0,100), pointing
                // right.
                path.lineTo(xOneR, 0);
                path.lineTo(xOneR * 2, tripAngle);
                path.lineTo(xOneR, height);
                path.lineTo(0, height);
                path.lineTo(0, 0);
                paint.setColor(leftColor != 0 ? leftColor : Color.WHITE);
                canvas.drawPath(path, paint);
                path.close();
                Path path2 = new Path();
                path2.moveTo(edgeR, 0);
                // Right pentagon from (350,0) to (300,50) to (350,100) and along the right edge,
                // pointing left.
                path2.lineTo(edgeR - xOneR, tripAngle);
                path2.lineTo(edgeR, height);
                path2.lineTo(width, height);
                path2.lineTo(width, 0);
                paint.setColor(rightColor != 0 ? rightColor : Color.RED);
                canvas.drawPath(path2, paint);
                path2.close();
                break;
        }
        canvas.restore();
    }

    public enum Swiping {LEFT, RIGHT, BOTH}

    public enum Swipe {LEFT, RIGHT}

    /**
     * Direction already fired in the current gesture, or null; it is cleared on release.
     */
    private Swipe swipe;

    /**
     * x1 is the X of the down event and x2 the X of the latest move, both in view coordinates.
     */
    float x1, x2;
    float y1, y2;
    float startY;
    /**
     * Read at each touch down, before the drag moves the view; every release returns the view
     * here.
     */
    float startX = getX();

    private Swiping swiping;

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        startX = getX();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        x1 = motionEvent.getX();
        x2 = motionEvent1.getX();
        Log.d(TAG, "X: " + getX());
        // With width 400 and actionZone 50 this is 200, so a right action needs getX() above 200
        // and a left action needs getX() below -200. These are absolute positions in the parent,
        // not offsets from startX.
        int actionPoint = (getWidth() * actionZone) / 100;
        setX(getX() + (x2 - x1));
        if (x1 < x2) {
            // swipe is set once an action fires, so it fires once per gesture.
            if (swipe == null && (Swiping.RIGHT == swiping || swiping == Swiping.BOTH) && getX() > actionPoint) {
                Log.d(TAG, "Action at point LR" + actionPoint);
                if (isInTouchMode()) {
                    // Firing narrows swiping to the fired direction, so later gestures and the
                    // drawn shape keep only that direction until setSwiping is called again.
                    swiping = Swiping.RIGHT;
                    swipe = Swipe.RIGHT;
                    listener.onSwipeRight();
                } else {
                    listener.OnSwipeCancel();
                }
            }
        }
        if (x1 > x2) {
            if (swipe == null && (Swiping.LEFT == swiping || swiping == Swiping.BOTH) && getX() < -actionPoint) {
                Log.d(TAG, "Action at point RL " + actionPoint);
                if (isInTouchMode()) {
                    swiping = Swiping.LEFT;
                    swipe = Swipe.LEFT;
                    listener.onSwipeLeft();
                } else {
                    listener.OnSwipeCancel();
                }
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        Log.d(TAG, "fling");
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent: " + (event.getAction() == MotionEvent.ACTION_UP));
        // ACTION_UP and ACTION_CANCEL are not passed to the detector. On release the direction set
        // in onScroll is reported, or a cancel if none; a cancel event reports a cancel. swipe is
        // cleared for the next gesture. The view then snaps back to startX.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && listener != null) {
            if (swipe != null && event.getAction() == MotionEvent.ACTION_UP) {
                listener.OnAction(swipe);
            } else {
                listener.OnSwipeCancel();
            }
            swipe = null;

            setX(startX);
        } else {
            mDetector.onTouchEvent(event);
        }
        // Every event still reaches Button, so its normal press and click handling keeps running.
        // If no listener is set, release events go to the detector and the view is not moved back.
        return super.onTouchEvent(event);
    }

    private OnSwipeListener listener;

    public void setOnSwipeListener(OnSwipeListener listener, int actionZone) {
        this.listener = listener;
        this.actionZone = actionZone;
    }

    /**
     * The default threshold of 50 means the view must move past half its width.
     */
    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
        this.actionZone = 50;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    /**
     * onSwipeLeft and onSwipeRight come mid-drag when the threshold is crossed. OnAction comes on
     * release with that direction. OnSwipeCancel comes on a release with no action, on a cancel
     * event, or when the threshold is crossed outside touch mode.
     */
    public interface OnSwipeListener {

        void onSwipeLeft();

        void onSwipeRight();

        void OnSwipeCancel();

        void OnAction(Swipe swipe);
    }
}
