/*
 * A horizontal swipe control draws a circle in the middle of the view, with coloured halves,
 * arrows and labels on either side and an optional full-size "not available" overlay on top.
 * onMeasure derives every size from the view's width and height. onDraw paints the background
 * band, the halves, the circle and then either the logo or the button text. onTouchEvent moves the
 * circle's centre X with the finger and, on release near an edge after enough horizontal travel,
 * reports a direction to the OnSwipeListener. mCircleCenterX is the state that touch handling
 * writes and drawing reads, and the setters store state and call invalidate so that the next
 * onDraw shows it.
 */
package garratra.modera.com.driver2.ui.swipe;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.utils.OpenSansBoldTextView;

public class SwipeView extends View {

    public enum Swipe {
        LEFT, RIGHT
    }

    /**
     * Set only while dragging, by which side of the view centre the circle is on. It decides only
     * which half is painted first, and it is null until the first move, which selects the else
     * branch in onDraw.
     */
    Swipe mSwipeDirection;

    private Context mContext;

    /**
     * The X coordinate follows the finger during a drag and snaps back to half the width on
     * release or cancel. The Y coordinate stays at half the height.
     */
    private float mCircleCenterX;
    private float mCircleCenterY;

    private float mViewWidth;
    private float mViewHeight;

    /**
     * Both radii are half the view height, so the circle spans the full height. The inner radius
     * drives hit testing, drag bounds and label and arrow placement, while the outer one is used
     * for painting.
     */
    private float mCircleRadiusInner;
    private float mCircleRadiusOuter;

    private String mButtonText;
    private int mButtonTextColor = Color.WHITE;
    private String mLeftText;
    private String mRightText;
    private String mNotAvailableText;

    private boolean mShowLeft;
    private boolean mShowRight;
    private boolean mShowNotAvailable;

    private OnSwipeListener mSwipeListener;
    private boolean mLogoShow;
    private Bitmap garratraLogoBitmap;

    float distanceFromTopToBackground = 1; // used to make a space between shadows at the top and bottom
    float distanceFromTopToColoredViews = 1; // used to make a space between shadows at the top and bottom

    float marginBetweenArrowAndMiddleCircle = 10f;

    /**
     * x1 is taken on every down and x2 on up, and minDistanceTraveled compares them.
     */
    private float x1, x2;

    /**
     * True only when the down event landed in the circle's band. It gates all dragging until the
     * next up or cancel.
     */
    boolean touchInCircle = false;

    /**
     * Holds 150 only until the first onMeasure replaces it with a quarter of the width. It is the
     * edge zone for release and also the minimum finger travel.
     */
    private int MIN_DISTANCE = 150;

    public interface OnSwipeListener {
        void onSwipe(Swipe direction);
    }

    public SwipeView(Context context) {
        super(context);
        init();
        // The context is kept for building the text views and inflating the overlay layout during
        // drawing.
        mContext = context;
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        mContext = context;
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        mContext = context;
    }

    private void init() {
        // Decoded once per instance and reused by every onDraw that shows the logo.
        garratraLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.garratra_logo_circular);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getMode returns the mode for the supplied specification: UNSPECIFIED, EXACTLY, AT MOST
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // if measure spec mode is not exact
        if (wMode != MeasureSpec.EXACTLY) {
            if (wMode == MeasureSpec.AT_MOST) {
                // The parent has determined a max size for the
                // child. The child can be as large as it wants up to
                // the specified size.
                wSize = Math.min(100, wSize);
            } else {
                // Unspecified: fall back to a default size.
                wSize = 100;
            }
        }

        if (hMode != MeasureSpec.EXACTLY) {
            if (hMode == MeasureSpec.AT_MOST) {
                // The parent has determined a max size for the
                // child. The child can be as large as it wants up to
                // the specified size.
                hSize = Math.min(100, hSize);
            } else {
                // Unspecified: fall back to a default size.
                hSize = 100;
            }
        }

        // Example: width EXACTLY 400 and height AT_MOST 300 give a width of 400 and a height of
        // min(100, 300) = 100, so the centre is (200, 50) and the radius is 50.
        mViewWidth = wSize;
        mViewHeight = hSize;

        mCircleCenterX = mViewWidth / 2;
        mCircleCenterY = mViewHeight / 2;

        mCircleRadiusInner = mViewHeight / 2;
        mCircleRadiusOuter = mViewHeight / 2;

        // The cast applies to the width before integer division, so a width of 402 gives 100.
        MIN_DISTANCE = (int) mViewWidth / 4;

        // this is needed. If these values are not set our view will not have any dimensions
        setMeasuredDimension(wSize, hSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /** general paint, applies for the middle circle **/
        /** it changes based on the logo flag and which sides are shown **/
        Paint paint = new Paint();

        /** positive paint, used for the right area **/
        Paint paintPositive = new Paint();

        /** negative paint, used for the left area **/
        Paint paintNegative = new Paint();

        Paint paintShadow = new Paint();

        // The middle circle is white when the logo is shown, takes the positive colour when only
        // the left side is shown, takes the negative colour when only the right side is shown, and
        // otherwise takes the button colour.
        if (isLogoShow()) {
            paint.setColor(getResources().getColor(R.color.white));
        } else if (isShowLeft() && !isShowRight()) {
            paint.setColor(getResources().getColor(R.color.color_swipe_positive));
        } else if (!isShowLeft() && isShowRight()) {
            paint.setColor(getResources().getColor(R.color.color_swipe_negative));
        } else {
            paint.setColor(getResources().getColor(R.color.colorButton));
        }

        paintPositive.setColor(this.getResources().getColor(R.color.color_swipe_positive));
        paintNegative.setColor(this.getResources().getColor(R.color.color_swipe_negative));

        paintShadow.setColor(this.getResources().getColor(R.color.colorBackground));
        paintShadow.setAlpha(90);

        // Each half is a rectangle from its outer edge to the current circle centre X, inset by
        // 1px at top and bottom. Because the centre follows the finger, one half grows while the
        // other shrinks as the user drags.
        Path pathLeft = new Path();
        pathLeft.rewind();

        pathLeft.moveTo(0, mCircleCenterY);
        pathLeft.lineTo(0, distanceFromTopToColoredViews);
        pathLeft.lineTo(mCircleCenterX, distanceFromTopToColoredViews);
        pathLeft.lineTo(mCircleCenterX, mViewHeight - distanceFromTopToColoredViews);
        pathLeft.lineTo(0, mViewHeight - distanceFromTopToColoredViews);
        pathLeft.moveTo(0, mCircleCenterY);
        pathLeft.close();

        Path pathRight = new Path();
        pathRight.rewind();
        pathRight.moveTo(mViewWidth, mCircleCenterY);
        pathRight.lineTo(mViewWidth, distanceFromTopToColoredViews);
        pathRight.lineTo(mCircleCenterX, distanceFromTopToColoredViews);
        pathRight.lineTo(mCircleCenterX, mViewHeight - distanceFromTopToColoredViews);
        pathRight.lineTo(mViewWidth, mViewHeight - distanceFromTopToColoredViews);
        pathRight.moveTo(0, mCircleCenterY);
        pathRight.close();


        // to show some shadow above and below the colored regions
        // for darker background, shadow is very low and unnoticeable
        canvas.drawRect(0, distanceFromTopToBackground, mViewWidth, mViewHeight - distanceFromTopToBackground, paintShadow);
        // The direction of the current drag decides which side is painted first, so the side
        // painted later lies on top wherever the two overlap.
        if (mSwipeDirection == Swipe.LEFT) {
            if (isShowLeft()) {
                canvas.drawPath(pathLeft, paintNegative);
                drawTextOnLeft(canvas, mLeftText);
            }

            if (isShowRight()) {
                canvas.drawPath(pathRight, paintPositive);
                drawTextOnRight(canvas, mRightText);
            }
        } else {
            if (isShowRight()) {
                canvas.drawPath(pathRight, paintPositive);
                drawTextOnRight(canvas, mRightText);
            }

            if (isShowLeft()) {
                canvas.drawPath(pathLeft, paintNegative);
                drawTextOnLeft(canvas, mLeftText);
            }
        }

        // On hardware-accelerated canvases before API 28, shadow layers on shapes are drawn only
        // in a software layer, which is why the layer type is switched here.
        paint.setShadowLayer(12, 0f, 0f, Color.BLACK);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        // Shrinking the radius by 2 leaves room for the shadow inside the view bounds.
        canvas.drawCircle(mCircleCenterX, mCircleCenterY, mCircleRadiusOuter - 2, paint);

        if (isLogoShow()) {
            // The logo sits 24px inside the circle's edge. With a height of 100, the radius is 50,
            // so the logo is drawn into a 52 by 52 square around the centre.
            float circularLogoRadius = mCircleRadiusOuter - 24;
            RectF rectForBitmap = new RectF(mCircleCenterX - circularLogoRadius,
                    mCircleCenterY - circularLogoRadius,
                    mCircleCenterX + circularLogoRadius,
                    mCircleCenterY + circularLogoRadius);
            canvas.drawBitmap(garratraLogoBitmap, null, rectForBitmap, null);
        } else {
            drawTextOnCanvas(canvas, mButtonText);
        }

        // The overlay is painted last, so it covers the halves, the circle and all text.
        if (mShowNotAvailable) {
            drawNotAvailable(canvas);
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private int drawArrowsOnRight(Canvas canvas) {
        // The bitmap is decoded and scaled on every draw, to a third of the view height. Its x
        // position uses the fixed view centre rather than the moving circle: with a width of 400,
        // a radius of 50 and a margin of 10, the arrows start at 260.
        Bitmap arrows = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_arrows_driver_swipe_right);
        arrows = getResizedBitmap(arrows, (int) mViewHeight / 3);
        int widthOfArrowsBitmap = arrows.getWidth();
        canvas.drawBitmap(arrows, mViewWidth / 2 + mCircleRadiusInner + marginBetweenArrowAndMiddleCircle,
                mViewHeight / 2 - arrows.getHeight() / 2, null);
        // The width is returned so the caller can size the label to the space left between the
        // arrows and the edge.
        return widthOfArrowsBitmap;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private int drawArrowsOnLeft(Canvas canvas) {
        // This mirrors the right-hand arrows, placing the bitmap's right edge the margin's
        // distance left of the circle's fixed left edge, for example 200 - 50 - w - 10.
        Bitmap arrows = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_arrows_driver_swipe_left);
        arrows = getResizedBitmap(arrows, (int) mViewHeight / 3);
        int widthOfArrowsBitmap = arrows.getWidth();
        canvas.drawBitmap(arrows, mViewWidth / 2 - mCircleRadiusInner
                        - widthOfArrowsBitmap - marginBetweenArrowAndMiddleCircle,
                mViewHeight / 2 - arrows.getHeight() / 2, null);
        return widthOfArrowsBitmap;
    }

    /**
     * The requested length goes to the longer side and the aspect ratio is kept. A 60 by 30 image
     * with newHeight 33 has a ratio of 2 and becomes 33 by 16, while a 30 by 60 image becomes 16
     * by 33.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        // createScaledBitmap(bitmap, newWidth, newHeight, false) needs you to provide width and height
        // that's why the ratio between image's width and height is calculated and used
        // in width, height terms
        float ratio = ((float) width) / ((float) height);

        int newWidth = newHeight;
        if (ratio > 1) {
            // image is landscape: the requested size becomes the width
            int finalHeight = (int) (newWidth / ratio);
            return Bitmap.createScaledBitmap(bm, newWidth, finalHeight, true);
        } else {
            int finalWidth = (int) (newHeight * ratio);
            return Bitmap.createScaledBitmap(bm, finalWidth, newHeight, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the overlay is shown, every event is consumed without moving the circle or calling
        // the listener.
        if (mShowNotAvailable)
            return true;

        boolean handled = false;

        // get masked (not specific to a pointer) action
        int maskedAction = ev.getActionMasked();

        switch (maskedAction) {

            case MotionEvent.ACTION_DOWN: {
                this.logDebug("Touch event =Down");
                // x1 is recorded for every down, even one outside the circle. A hit makes the
                // circle jump to the touch X without the bounds check that moves use.
                final int x = (int) ev.getX(0);
                final int y = (int) ev.getY(0);
                x1 = x;
                // check if touch is in the circle area
                if (isTouchInTheCircle(x, y)) {
                    touchInCircle = true;
                    mCircleCenterX = x;
                    invalidate();
                }
                handled = true;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                this.logDebug("Touch event = Move");
                final int x = (int) ev.getX(0);
                // The circle moves only when the drag began in the circle and x keeps it wholly
                // inside the view. With a width of 400 and a radius of 50, that means 50 < x <
                // 350, and the direction flips as the circle crosses 200.
                if (touchInCircle && isCircleInView(x)) {
                    mCircleCenterX = x;
                    if (mCircleCenterX > mViewWidth / 2) {
                        mSwipeDirection = Swipe.RIGHT;
                    } else {
                        mSwipeDirection = Swipe.LEFT;
                    }
                    invalidate();
                }
                handled = true;
                break;
            }

            case MotionEvent.ACTION_UP: {
                touchInCircle = false;
                this.logDebug("Touch event = Up");
                x2 = ev.getX();
                // A right swipe needs the circle's last in-bounds centre to be within MIN_DISTANCE
                // of the right edge, the right side to be shown, and the finger to have moved more
                // than MIN_DISTANCE. With a width of 400, the centre must be at least 300. The
                // left case mirrors this at a centre of 100 or less.
                if (mCircleCenterX >= mViewWidth - MIN_DISTANCE) {
                    if (mShowRight && minDistanceTraveled()) {
                        logDebug("right swipe event");
                        mSwipeListener.onSwipe(Swipe.RIGHT);
                    }
                } else if (mCircleCenterX <= MIN_DISTANCE) {
                    if (mShowLeft && minDistanceTraveled()) {
                        logDebug("left swipe event");
                        mSwipeListener.onSwipe(Swipe.LEFT);
                    }
                }
                // The circle returns to the middle after every release, whether or not a swipe
                // fired, but mSwipeDirection keeps its last value.
                mCircleCenterX = mViewWidth / 2;
                invalidate();
                handled = true;
                break;

            }

            case MotionEvent.ACTION_CANCEL: {
                // A gesture taken by a parent ends without a swipe: the circle goes back to the centre.
                touchInCircle = false;
                mCircleCenterX = mViewWidth / 2;
                invalidate();
                handled = true;
                break;
            }
        }

        // The base class still receives each event for its own handling. The four handled actions
        // report true either way, so this view keeps receiving the gesture.
        return super.onTouchEvent(ev) || handled;
    }


    /**
     * Only Y is tested. Because the radius is half the height, the band is 0 < y < height, so a
     * touch at almost any point in the view starts a drag.
     */
    private boolean isTouchInTheCircle(int x, int y) {
        this.logDebug(String.format("X touch: %d, Y touch: %d, ", x, y));

        if ((y > mCircleCenterY - mCircleRadiusInner) && (y < mCircleCenterY + mCircleRadiusInner)) {
            this.logDebug("Touch in circle");
            return true;
        }
        this.logDebug("Touch not in circle");
        return false;
    }


    private boolean isCircleInView(int x) {
        // The strict bounds keep the circle's edge from crossing either view edge.
        if (x > mCircleRadiusInner && x < mViewWidth - mCircleRadiusInner) {
            this.logDebug("Circle in View = True");
            return true;
        }
        this.logDebug("Circle in View = False");
        return false;
    }

    private void drawTextOnCanvas(Canvas canvas, String text) {
        Paint testPaint = new Paint();
        testPaint.setColor(Color.RED);

        OpenSansBoldTextView textView = new OpenSansBoldTextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(mButtonTextColor);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setAllCaps(true);
        // numeric button text is shown larger
        int textSize = 19;
        try {
            Integer.parseInt(text);
            textSize = 50;
        } catch (NumberFormatException e) {

        } finally {
            textView.setShadowLayer(1.5f, -1, 1, android.graphics.Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setDrawingCacheEnabled(true);
            // The text view is laid out as a square the size of the circle's diameter, so centre
            // gravity puts the text in the middle of the circle. Its bitmap is drawn at the
            // circle's current bounds, so the text moves with the drag.
            textView.measure(MeasureSpec.makeMeasureSpec((int) mCircleRadiusInner * 2, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) mCircleRadiusInner * 2, MeasureSpec.EXACTLY)
            );
            textView.layout(0, 0, (int) mCircleRadiusInner * 2, (int) mCircleRadiusInner * 2);

            Bitmap b = textView.getDrawingCache();
            // If the cache bitmap has been recycled, this frame's text is skipped and another draw
            // is requested.
            if (b.isRecycled()) {
                invalidate();
                return;
            }

            canvas.drawBitmap(b, mCircleCenterX - mCircleRadiusInner, mCircleCenterY - mCircleRadiusInner, testPaint);

            textView.setDrawingCacheEnabled(false);
        }

    }

    private void drawTextOnLeft(Canvas canvas, String text) {
        // The arrows are drawn first because their width sets how much room the label has.
        int widthOfArrowsBitmap = drawArrowsOnLeft(canvas);
        Paint testPaint = new Paint();
        testPaint.setColor(Color.RED);

        // The label fills the space from the left edge to the arrows. With a width of 400, a
        // radius of 50, arrows 33 wide and a margin of 10, that is 200 - 50 - 33 - 10 = 107px.
        float textViewWidth = mViewWidth / 2 - mCircleRadiusInner - widthOfArrowsBitmap - marginBetweenArrowAndMiddleCircle;
        OpenSansBoldTextView textView = new OpenSansBoldTextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setAllCaps(true);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        textView.setDrawingCacheEnabled(true);
        textView.measure(MeasureSpec.makeMeasureSpec((int) textViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) mViewHeight, MeasureSpec.EXACTLY));
        textView.layout(0, 0, (int) textViewWidth, (int) mViewHeight);

        // The label shrinks until it needs at most three lines, before the drawing cache is read.
        downScaleTextSize(textView, textViewWidth, 3);
        canvas.drawBitmap(textView.getDrawingCache(), 0, 0, testPaint);
        textView.setDrawingCacheEnabled(false);
    }

    private void drawTextOnRight(Canvas canvas, String text) {

        int widthOfArrowsBitmap = drawArrowsOnRight(canvas);
        Paint testPaint = new Paint();
        testPaint.setColor(Color.RED);
        float textViewWidth = mViewWidth / 2 - mCircleRadiusInner - widthOfArrowsBitmap - marginBetweenArrowAndMiddleCircle;

        OpenSansBoldTextView textView = new OpenSansBoldTextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setAllCaps(true);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        textView.setDrawingCacheEnabled(true);
        textView.measure(MeasureSpec.makeMeasureSpec((int) textViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) mViewHeight, MeasureSpec.EXACTLY));
        // On this side, downscaling runs before layout, and the layout then fixes the size used
        // for the bitmap.
        downScaleTextSize(textView, textViewWidth, 3);
        textView.layout(0, 0, (int) textViewWidth, (int) mViewHeight);
        // The bitmap is anchored to the right edge by subtracting the laid-out width from the view
        // width.
        canvas.drawBitmap(textView.getDrawingCache(), mViewWidth - textView.getWidth(), 0, testPaint);
        textView.setDrawingCacheEnabled(false);
    }

    // Shrinks the text size step by step until the text fits in at most maxLinesInTwoWords lines
    private void downScaleTextSize(OpenSansBoldTextView textView, float textViewWidth, int maxLinesInTwoWords) {
        // Each round lowers the size by one and re-measures at the same width, so the line count
        // reflects the new size before the loop tests it again.
        float startingTextSize = textView.getTextSize();
        while (textView.getLineCount() > maxLinesInTwoWords) {
            startingTextSize -= 1;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, startingTextSize);
            textView.setText(textView.getText());
            textView.measure(MeasureSpec.makeMeasureSpec((int) textViewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) mViewHeight, MeasureSpec.EXACTLY));
        }
    }

    private void drawNotAvailable(Canvas canvas) {
        Paint paintBackground = new Paint();
        // The whole view is first filled with the not-available colour, so the layout drawn over
        // it needs no opaque background of its own.
        paintBackground.setColor(getResources().getColor(R.color.colorNotAvailable));
        paintBackground.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint paint = new Paint();
        paint.setColor(Color.RED);

        canvas.drawRect(0, 0, mViewWidth, mViewHeight, paintBackground);

        RelativeLayout notAvailablaLayout = new RelativeLayout(mContext);
        notAvailablaLayout.measure(MeasureSpec.makeMeasureSpec((int) mViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) mViewHeight, MeasureSpec.EXACTLY));
        notAvailablaLayout.layout(0, 0, (int) mViewWidth, (int) mViewHeight);
        notAvailablaLayout.setDrawingCacheEnabled(true);

        // With attachToRoot true, inflate returns the root, so this is the same RelativeLayout. It
        // is measured and laid out again because the inflated children were added after the first
        // pass.
        View notAvailabilityLayout = LayoutInflater.from(mContext).inflate(R.layout.no_connection_layout, notAvailablaLayout, true);
        notAvailabilityLayout.setDrawingCacheEnabled(true);
        notAvailabilityLayout.measure(MeasureSpec.makeMeasureSpec((int) mViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) mViewHeight, MeasureSpec.EXACTLY));
        notAvailabilityLayout.layout(0, 0, (int) mViewWidth, (int) mViewHeight);
        // The layout is drawn through its drawing cache because it is never attached to a window.
        canvas.drawBitmap(notAvailabilityLayout.getDrawingCache(), 0, 0, paint);

        notAvailablaLayout.setDrawingCacheEnabled(false);
        notAvailabilityLayout.setDrawingCacheEnabled(false);
    }


    public String getButtonText() {
        return mButtonText;
    }

    /**
     * Each setter here calls invalidate, so the change appears on the next frame.
     */
    public void setButtonText(String buttonText) {
        mButtonText = buttonText;
        invalidate();
    }

    public String getLeftText() {
        return mLeftText;
    }

    public void setLeftText(String leftText) {
        mLeftText = leftText;
        invalidate();
    }

    public String getRightText() {
        return mRightText;
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
        invalidate();
    }

    public boolean isShowLeft() {
        return mShowLeft;
    }

    public void setShowLeft(boolean showLeft) {
        mShowLeft = showLeft;
        invalidate();
    }

    public boolean isShowRight() {
        return mShowRight;
    }

    public void setShowRight(boolean showRight) {
        mShowRight = showRight;
        invalidate();
    }

    /**
     * Besides drawing the overlay, this flag makes onTouchEvent swallow all input.
     */
    public void setShoNotAvailable(boolean mShowNotAvailable) {
        this.mShowNotAvailable = mShowNotAvailable;
        invalidate();
    }

    public void setNotAvailableText(String message) {
        mNotAvailableText = message;
        invalidate();
    }

    private boolean isLogoShow() {
        return mLogoShow;
    }

    public void setLogoShow(boolean showLogo) {
        this.mLogoShow = showLogo;
        invalidate();
    }

    /**
     * The listener is called only from the up case, once per qualifying release.
     */
    public void setOnSwipeListener(OnSwipeListener listener) {
        mSwipeListener = listener;
    }

    /**
     * The comparison is strict and works in either direction. For example, x1 = 200, x2 = 320 and
     * MIN_DISTANCE = 100 give 120 > 100, which is true.
     */
    private boolean minDistanceTraveled() {
        return Math.abs(x2 - x1) > MIN_DISTANCE;
    }

    /**
     * This setter does not invalidate, so the new colour appears on the next draw from any other
     * cause.
     */
    public void setButtonTextColor(int buttonTextColor) {
        mButtonTextColor = buttonTextColor;
    }


    private void logDebug(String message) {
    }
}
