/*
 * Draws an on/off switch in one of two shapes: a track, an overlay in the on colour whose alpha
 * follows the thumb, and a thumb. Shape 1 uses square halves; any other value uses a rounded track
 * with a square thumb as tall as the inner height. Touches drag the thumb between minX and maxX
 * while the colours blend. On release the switch animates to the nearer end, or to the other end
 * if the finger barely moved, through ThumbUpdateListener and ThumbAnimatorListener. initLayout
 * recomputes geometry from the measured size on every measure and every setChecked, and the
 * checked flag survives recreation through a Bundle.
 */
package com.veltavan.ddkx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.veltavan.ddkx.R;

import android.animation.ValueAnimator;

public class SlideSwitch extends View {
    /**
     * Fallback colours used when an attribute is absent: colorOn for themeColor, colorOff for
     * sliderColor, colorThumb for textOnColor and colorText for textOffColor.
     */
    private static final int colorOn = Color.parseColor("#4DD965");
    private static final int colorOff = Color.parseColor("#ffa7a7a7");
    private static final int colorThumb = Color.parseColor("#ffffffff");
    private static final int colorText = Color.parseColor("#ff999999");

    /**
     * Blended between thumbColorOn and thumbColorOff by updateColors; they start set for whichever
     * end the initial checked state gives.
     */
    private int leftTextColor;
    private int rightTextColor;
    private int thumbColorOn;
    private int thumbColorOff;
    /**
     * Alpha of the on-colour overlay: 0 when fully off, 255 when fully on.
     */
    private int overlayAlpha;

    private int backgroundColor;
    private int thumbColor;
    private int onColor;
    private int shapeType;

    private Paint paint = new Paint();

    /**
     * Created by initLayout, so onDraw relies on a measure pass having run first.
     */
    private Rect bounds;
    private RectF trackRectF;
    private Rect thumbRect;
    private RectF thumbRectF;

    /**
     * Package-visible, like the position fields and checkedChangeListener below, so other classes
     * in this package can read and set it.
     */
    boolean checked;

    /**
     * Range of the thumb's left edge in pixels: minX is 2, and maxX depends on shape and width.
     * thumbX is the current left edge.
     */
    int maxX;
    int minX;
    int thumbX;

    /**
     * Thumb position when the current drag started. initLayout and each release set it to thumbX,
     * and its starting value of 2 equals minX.
     */
    int lastThumbX = 2;
    /**
     * Raw screen X of the finger at ACTION_DOWN; drag distance is measured from it.
     */
    private int downX;
    private int moveX;
    private int deltaX = 0;

    /**
     * 是否可以滑动
     */
    private boolean slideable = true;

    OnCheckedChangeListener checkedChangeListener = null;

    /**
     * 切换状态时触发的监听器
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isOn);
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint.setAntiAlias(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.slideswitch);

        // Each colour attribute may be a resource reference or a literal. A positive resource id
        // is resolved through the resources; otherwise the value is read directly, with the
        // constant fallback.
        int backgroundRes = typedArray.getResourceId(R.styleable.slideswitch_backGroundColor, 0);
        if (backgroundRes > 0) {
            backgroundColor = typedArray.getResources().getColor(backgroundRes);
        } else {
            backgroundColor = typedArray.getColor(R.styleable.slideswitch_backGroundColor, Color.LTGRAY);
        }

        int onRes = typedArray.getResourceId(R.styleable.slideswitch_themeColor, 0);
        if (onRes > 0) {
            onColor = typedArray.getResources().getColor(onRes);
        } else {
            onColor = typedArray.getColor(R.styleable.slideswitch_themeColor, colorOn);
        }

        int thumbRes = typedArray.getResourceId(R.styleable.slideswitch_sliderColor, 0);
        if (thumbRes > 0) {
            thumbColor = typedArray.getResources().getColor(thumbRes);
        } else {
            thumbColor = typedArray.getColor(R.styleable.slideswitch_sliderColor, colorOff);
        }

        int thumbOnRes = typedArray.getResourceId(R.styleable.slideswitch_textOnColor, 0);
        if (thumbOnRes > 0) {
            thumbColorOn = typedArray.getResources().getColor(thumbOnRes);
        } else {
            thumbColorOn = typedArray.getColor(R.styleable.slideswitch_textOnColor, colorThumb);
        }

        int thumbOffRes = typedArray.getResourceId(R.styleable.slideswitch_textOffColor, 0);
        if (thumbOffRes > 0) {
            thumbColorOff = typedArray.getResources().getColor(thumbOffRes);
        } else {
            thumbColorOff = typedArray.getColor(R.styleable.slideswitch_textOffColor, colorText);
        }
        typedArray.getResourceId(R.styleable.slideswitch_textOn, 0);
        typedArray.getResourceId(R.styleable.slideswitch_textOff, 0);

        // isOpen defaults to false. The text colours then start as updateColors would give them at
        // step 0 (off) or step 1 (on).
        checked = typedArray.getBoolean(R.styleable.slideswitch_isOpen, false);
        if (!checked) {
            leftTextColor = thumbColorOn;
            rightTextColor = thumbColorOff;
        } else {
            leftTextColor = thumbColorOff;
            rightTextColor = thumbColorOn;
        }

        // Shape 1 is the default; any other value selects the rounded shape.
        shapeType = typedArray.getInt(R.styleable.slideswitch_shape, 1);
        // A TypedArray must be recycled once its attributes are read, and nothing reads it after
        // this.
        typedArray.recycle();
    }

    /**
     * 根据移动距离改变颜色值
     */
    private void updateColors(float step) {
        // step runs from 0 at the off end to 1 at the on end; for example, 0.5 gives alpha 127.
        overlayAlpha = (int) (255 * step);

        int redDelta = Color.red(thumbColorOn) - Color.red(thumbColorOff);
        int greenDelta = Color.green(thumbColorOn) - Color.green(thumbColorOff);
        int blueDelta = Color.blue(thumbColorOn) - Color.blue(thumbColorOff);

        int red = (int) (redDelta * step);
        int green = (int) (greenDelta * step);
        int blue = (int) (blueDelta * step);

        // Left moves from the on colour toward the off colour, and right does the reverse. For
        // example, red channels of 255 and 153 at step 0.5 give a shift of 51, so both become 204.
        leftTextColor = Color.rgb(Color.red(thumbColorOn) - red, Color.green(thumbColorOn) - green, Color.blue(thumbColorOn) - blue);

        rightTextColor = Color.rgb(Color.red(thumbColorOff) + red, Color.green(thumbColorOff) + green, Color.blue(thumbColorOff) + blue);
    }

    /**
     * 刷新画面
     */
    final void refreshView() {
        // invalidate may only be called on the main thread; from any other thread, postInvalidate
        // schedules the redraw there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * 初始化位置
     */
    public void initLayout() {

        // Measured size is valid only after measurement, which is why onMeasure calls this.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        trackRectF = new RectF();
        thumbRectF = new RectF();
        thumbRect = new Rect();
        bounds = new Rect(0, 0, width, height);
        minX = 2;
        if (shapeType == 1) {
            // For example, width 200 gives maxX 100, so the thumb, width/2 - 2 wide, covers the
            // right half with a 2 pixel inset.
            maxX = width / 2;//滑动到底后关闭按钮的左边界
        } else {
            // The thumb is a square with side height - 4. For example, width 200 and height 60
            // give maxX 200 - 56 - 2 = 142, leaving 2 pixels at the right edge.
            maxX = width - (height - 4) - 2;
        }
        //通过判断状态的布尔值来确定按钮的位置
        if (checked) {
            // Any drag or animation position is overwritten here, so each re-measure snaps the
            // thumb to the end given by checked.
            thumbX = maxX;
            overlayAlpha = 255;
        } else {
            thumbX = 2;
            overlayAlpha = 0;
        }
        // Syncs the drag start so the next drag begins at the resting position.
        lastThumbX = thumbX;
    }

    /**
     * 滑块以动画移动到开启或关闭的位置
     */

    public void animateToState(boolean newState) {

        // Starts from the current thumbX, so after a release mid-track only the remaining distance
        // is animated, still over the full 500 ms.
        final ValueAnimator thumbAnimator = ValueAnimator.ofInt(thumbX, newState ? maxX : minX);
        thumbAnimator.setDuration(500L);
        thumbAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        thumbAnimator.start();
        // Frame updates go to ThumbUpdateListener and lifecycle events to ThumbAnimatorListener,
        // which is also given the target state; both hold this view.
        thumbAnimator.addUpdateListener(
                new ThumbUpdateListener(this)
        );
        thumbAnimator.addListener(
                new ThumbAnimatorListener(this, newState)
        );
    }

    /**
     * @return 当前是否为开启状态
     */
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (shapeType == 1) {
            // setColor replaces the alpha with the colour's own, so setAlpha must come after it
            // for the overlay to fade.
            paint.setColor(backgroundColor);
            canvas.drawRect(bounds, paint);
            paint.setColor(onColor);
            paint.setAlpha(overlayAlpha);
            canvas.drawRect(bounds, paint);
            // The thumb spans thumbX to thumbX + width/2 - 2, inset 2 pixels top and bottom.
            thumbRect.set(thumbX, 2, thumbX + getMeasuredWidth() / 2 - 2, getMeasuredHeight() - 2);
            paint.setColor(thumbColor);
            canvas.drawRect(thumbRect, paint);
        } else {
            //draw bg
            int radius = bounds.height() / 2 - 2;
            // The radius above is half the height minus 2; for example, height 60 gives 28. Track,
            // overlay and thumb all use it.
            paint.setColor(backgroundColor);
            trackRectF.set(bounds);
            canvas.drawRoundRect(trackRectF, radius, radius, paint);
            //draw on
            paint.setColor(onColor);
            paint.setAlpha(overlayAlpha);
            canvas.drawRoundRect(trackRectF, radius, radius, paint);
            //draw thumb
            thumbRect.set(thumbX, 2, bounds.height() - 4 + thumbX, bounds.height() - 2);
            // The thumb rectangle above is a square with side height - 4, starting at thumbX, 2
            // pixels from the top and bottom.
            thumbRectF.set(thumbRect);
            paint.setColor(thumbColor);
            canvas.drawRoundRect(thumbRectF, radius, radius, paint);
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(leftTextColor);
        paint.setTextSize(bounds.height() / 2);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int leftTextX = (bounds.height() - 4) / 2;
        int leftTextY = bounds.height() / 2 - (fontMetrics.bottom + fontMetrics.top) / 2;
        paint.setColor(rightTextColor);
        paint.setTextSize(bounds.height() / 2);
        int rightTextX = bounds.width() - (bounds.height() - 4) / 2;
        int rightTextY = bounds.height() / 2 - (fontMetrics.bottom + fontMetrics.top) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super, so the measured width and height hold the new size.
        initLayout();
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState is unpacked; any other state goes to super
        // unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Only checked is restored; thumbX follows at the next initLayout.
            checked = bundle.getBoolean("isOpen");
            state = bundle.getParcelable("instanceState");
        }
        // super receives its own saved state, not the wrapping Bundle.
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Wraps the superclass state together with the flag; these keys must match those read in
        // onRestoreInstanceState.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putBoolean("isOpen", checked);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays true while sliding is enabled, so after ACTION_DOWN the view keeps receiving the
        // rest of the gesture.
        boolean result = true;
        if (!slideable) {
            // With sliding off, View's default touch handling applies and the thumb stays put.
            result = super.onTouchEvent(event);
        } else {

            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates keep the drag distance correct even if the view
                    // itself moves.
                    downX = (int) event.getRawX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    moveX = (int) event.getRawX();
                    deltaX = moveX - downX;
                    // Offset from the drag start, clamped to the track. For example, lastThumbX 2,
                    // a 60 pixel drag and maxX 100 give 62 and a step of 0.62.
                    int position = lastThumbX + deltaX;
                    if (position > maxX) {
                        position = maxX;
                    }
                    if (position < minX) {
                        position = minX;
                    }
                    if (position < minX || position > maxX) {
                        return result;
                    }

                    thumbX = position;
                    float checkedStep = ((float) position) / maxX;
                    Log.i("moveToDest", "step" + checkedStep);
                    updateColors(checkedStep);
                    refreshView();
                    break;
                case MotionEvent.ACTION_UP:
                    // Total horizontal travel of the gesture, used to tell a tap from a drag.
                    final int upX = (int) (event.getRawX() - downX);
                    // Stores the release point so the next drag starts where this one ended.
                    lastThumbX = thumbX;
                    // For example, with maxX 100, releasing at 62 picks on and releasing at 40
                    // picks off.
                    boolean newState = lastThumbX > maxX / 2;//在开启或关闭之间切换
                    // A tap under 3 pixels inverts the choice. From the off end at 2, 2 > 50 is
                    // false, so the tap animates to on.
                    if (Math.abs(upX) < 3) {//如果移动不大，则触发点击动作
                        newState = !newState;
                    }
                    this.animateToState(newState);
                    break;
            }

        }
        return result;
    }

    /**
     * 手动设置，非手动移动或者点击产生的改变
     */
    public void setChecked(boolean newValue) {
        // Jumps straight to the new end without animation, and always notifies the listener, even
        // if the value did not change.
        checked = newValue;
        initLayout();
        refreshView();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(newValue);
        }
    }

    /**
     * @param listener 滑动开关状态改变时需要触发的监听器
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setShapeType(int shapeType) {
        // Only stored: maxX keeps the old shape's value until the next measure calls initLayout,
        // and no redraw is requested.
        this.shapeType = shapeType;
    }


    public void setSlideable(boolean slideable) {
        // false routes touches to View's default handling instead of dragging the thumb.
        this.slideable = slideable;
    }
}
