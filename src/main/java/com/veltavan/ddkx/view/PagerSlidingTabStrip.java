/*
 * Mirrors a ViewPager as a horizontal row of tabs. setViewPager builds one TextView per page and
 * registers a page listener; that listener stores the current position and swipe fraction, scrolls
 * the strip and requests a redraw. onDraw reads those two fields to slide the indicator between
 * the current tab and the next, then draws the full-width underline and the dividers. Tabs are
 * built only in setViewPager, so the pager must already have its adapter when it is called.
 */
package com.veltavan.ddkx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;

/**
 * Scrollable row of text tabs, one per page title of the pager's adapter, with an indicator under
 * the current tab that follows swipes. A tab click shows its page (TabClickListener).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Read when a swipe comes to rest, to scroll to the pager's current item.
     */
    ViewPager pager;
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    /**
     * Index of the page on the left of the current swipe; onDraw puts the indicator under this
     * tab.
     */
    private int currentPosition;
    /**
     * Fraction of the swipe from currentPosition toward the next page: 0 when settled, below 1
     * during a swipe.
     */
    private float currentPositionOffset;
    private int indicatorColor;
    private int underlineColor;
    private int dividerColor;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    /**
     * How far from the left edge the current tab is kept while the strip scrolls.
     */
    private int scrollOffset;
    private int tabBackground;
    private boolean shouldExpand;
    private boolean textAllCaps;
    private int tabTextSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the viewport, so expanded tabs can share the full width when
        // they would not fill it.
        setFillViewport(true);
        // View groups skip onDraw by default; this turns it back on so the indicator is painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // The defaults below are in dp and converted here; with density 2 the 8 dp indicator
        // becomes 16 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF666666);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1A000000);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, 0x1A000000);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, (int) (8 * density));
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, (int) (2 * density));
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, (int) (12 * density));
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, (int) (24 * density));
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, (int) (52 * density));
        tabBackground = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, 0);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, false);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, true);
        a.recycle();
        // Text size is fixed at 12 sp; no attribute overrides it, only setTextSize does.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // The scroll target moves with the swipe: with the current tab 200 px wide and an
                // offset of 0.5, the strip scrolls 100 px past that tab's left edge.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe comes to rest, align with the selected tab with no partial offset.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollToChild(PagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
                }
            }
        });
        // Clears the old tabs so a repeat call rebuilds the row instead of adding to it.
        tabsContainer.removeAllViews();
        // The pager must already have an adapter; getAdapter() is used without a check.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null title gives an empty tab; upper-casing uses the default locale.
            tab.setText(textAllCaps && title != null ? title.toString().toUpperCase() : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTextColor(0xFF666666);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            if (tabBackground != 0) {
                tab.setBackgroundResource(tabBackground);
            }
            // Each tab's listener receives this strip and the tab's index.
            tab.setOnClickListener(new TabClickListener(this, i));
            // With shouldExpand, each tab gets zero width and weight 1, so the tabs split the
            // width evenly; otherwise each tab is as wide as its text plus padding.
            tabsContainer.addView(tab, i, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Places the indicator on the pager's current page before any swipe has happened.
        currentPosition = pager.getCurrentItem();
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        // An index past the last tab, or an empty row, leaves nothing to scroll to.
        if (child == null) {
            return;
        }
        int x = child.getLeft() + offset;
        // Every tab except the first at rest is placed scrollOffset from the left edge: a tab at
        // 300 px with offset 40 and a scrollOffset of 104 scrolls to 236, while the first tab at
        // rest scrolls to 0.
        if (position > 0 || offset > 0) {
            x -= scrollOffset;
        }
        scrollTo(x, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        // In the layout editor, or with no tab at currentPosition, only the tabs themselves are
        // drawn.
        if (isInEditMode() || current == null) {
            return;
        }
        int height = getHeight();
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Linear blend toward the next tab: with offset 0.25, the current tab spanning 0 to 100
        // and the next spanning 100 to 250, the indicator spans 25 to 137.5.
        if (currentPositionOffset > 0f && next != null) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorColor);
        // The underline drawn next lies over the lowest rows of the indicator where the two
        // overlap.
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(underlineColor);
        // The underline spans the whole row of tabs, which may be wider than the visible area.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        // One divider after each tab except the last, inset by dividerPadding at top and bottom.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
        }
    }

    public void setTextSize(int textSizePx) {
        // Also stored, so tabs built by a later setViewPager get the same size.
        tabTextSize = textSizePx;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }
}
