/*
 * Wraps a list or scroll view between an inflated header and footer, and drives pull-down refresh
 * and pull-up load-more by changing the header's top margin, which shifts every child together.
 * onInterceptTouchEvent checks the content's scroll position to claim a drag and sets pullState.
 * onTouchEvent then moves the margin through moveHeader and updates the labels and arrows. On
 * release it either starts a refresh that calls the registered listener or animates back to the
 * hidden position. The page, perpage and totalCount fields decide whether pull-up loads another
 * page or shows the no-more text.
 */
package com.veltavan.ddkx.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.R;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshView extends LinearLayout {

	/**
	 * Consulted only when the AdapterView has no children: if true, a downward drag on the empty
	 * list is claimed as a pull-to-refresh.
	 */
	public boolean intercept = true;

	/**
	 * Shared by all instances and created lazily by getRequestList; addRequest and removeRequest
	 * both go through that getter, so neither sees a null list.
	 */
	public static List<Request> requestList;

	public static void addRequest(Request request) {
		getRequestList().add(request);
	}

	public static void removeRequest(Request request) {
		getRequestList().remove(request);
	}

	/**
	 * Header and content move together by this view's top margin: -headerHeight hides it, 0 shows
	 * it fully, larger values pull it further down, and values below -headerHeight lift the
	 * content to reveal the footer.
	 */
	View headerView;

	private View footerView;

	/**
	 * findChildViews sets whichever of these the content is, and shouldInterceptPull checks the
	 * non-null one to see whether the content sits at its top or bottom.
	 */
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	private ImageView headerArrow, footerArrow;

	/**
	 * When true, onTouchEvent consumes every event without moving anything.
	 */
	private boolean touchDisabled;
	// pullState: 1 下拉刷新, 0 上拉加载; headerState/footerState: 2 拉动中, 3 松开刷新, 4 刷新中
	private int lastTouchY, pullState, headerHeight, footerHeight,
			headerState;

	/**
	 * page is 1-based and reset to 1 by startHeaderRefresh; load-more is offered only while
	 * totalCount > page * perpage, so with the default totalCount of 0 a pull-up shows the no-more
	 * footer until setTotalCount is called.
	 */
	private int footerState, page = 1,  perpage = 10, totalCount = 0;

	private TextView headerText, lastUpdatedText, footerText;
	private ProgressBar headerProgress, footerProgress;

	private LayoutInflater inflater;

	private boolean pullRefreshEnabled = true, loadMoreEnabled = true;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Appends the footer as the last child at its measured height; it sits below the content and
	 * shows only when the header margin drops below -headerHeight.
	 */
	private void addFooter() {

		footerView = inflater.inflate(R.layout.refresh_footer, this, false);

		footerArrow = (ImageView) footerView.findViewById(R.id.pull_to_load_image);

		
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);

		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);

		measureView(footerView);

		footerHeight = footerView.getMeasuredHeight();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);

		addView(footerView, params);
	}

	/**
	 * Adds the header as the first child, since init runs before any XML children exist; a top
	 * margin of minus its measured height places it just above the visible area.
	 */
	private void addHeader() {

		headerView = inflater.inflate(R.layout.refresh_header, this, false);

		headerArrow = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);

		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);

		lastUpdatedText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);

		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);

		measureView(headerView);

		headerHeight = headerView.getMeasuredHeight();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);

		params.topMargin = -headerHeight;

		addView(headerView, params);

	}

	/**
	 * Expects header, content and footer, so at least three children; it scans every child except
	 * the last one (the footer), keeps the last AdapterView or ScrollView found, and fails if
	 * there is neither.
	 */
	private void findChildViews() {

		int count = getChildCount();

		if (count < 3)
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");

		for (int i = 0; i < count - 1; i++) {

			View view = getChildAt(i);

			if (view instanceof AdapterView<?>)
				adapterView = (AdapterView<?>) view;

			if (view instanceof ScrollView)
				scrollView = (ScrollView) view;

		}

		if (adapterView == null && scrollView == null)
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
	}

	private int getHeaderTopMargin() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		return params.topMargin;
	}

	public static List<Request> getRequestList() {
		if (PullToRefreshView.requestList == null) {
			PullToRefreshView.requestList = new ArrayList<>();
		}
		return requestList;
	}

	/**
	 * Hides the empty view only once data has been reported through setTotalCount; with totalCount
	 * 0 the empty view keeps its current visibility.
	 */
	private void hideEmptyView() {
		if (emptyView != null && totalCount > 0) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * fillAfter keeps each arrow rotated between drags; in the layout editor the header is
	 * skipped, and onFinishInflate skips the footer the same way.
	 */
	private void init() {

		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(getContext());

		if (!isInEditMode()) {
			addHeader();
		}

	}

	/**
	 * Measures a view before layout so its height is known when adding it: a positive fixed height
	 * is measured exactly, wrap or match heights are measured unspecified so the view reports its
	 * natural height, and the width gets a spec from getChildMeasureSpec with a zero parent size.
	 */
	private void measureView(View target) {

		ViewGroup.LayoutParams params = target.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height;

		if (params.height > 0) {
			height = MeasureSpec.makeMeasureSpec(params.height,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		target.measure(width, height);

	}

	/**
	 * Moves the margin by 30% of the finger travel, which gives the drag resistance: a 50 px move
	 * changes it by 15 px, and the float result is truncated, so -100 plus 7.5 becomes -92.
	 * Returns the margin after the move for callers to compare with the thresholds.
	 */
	private int moveHeader(int offset) {

		int topMargin = 0;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		float scale = 0.3f;
		float newMargin = params.topMargin + offset * scale;

		// During a pull-up, a downward move is ignored once the margin's absolute value is at most
		// headerHeight, so reversing a load-more drag stops near the resting position instead of
		// revealing the header.
		if (offset > 0 && pullState == 0
				&& Math.abs(params.topMargin) <= headerHeight) {
			topMargin = params.topMargin;
		} else {

			// Likewise, during a pull-down an upward move is ignored once the margin is at or
			// below -headerHeight, so the content is not pushed up past its resting place.
			if (offset < 0 && pullState == 1
					&& params.topMargin <= -headerHeight) {
				topMargin = params.topMargin;
			} else {
				// Setting the params back requests a new layout, which moves header, content and
				// footer together.
				params.topMargin = (int) newMargin;
				headerView.setLayoutParams(params);
				invalidate();
				topMargin = params.topMargin;
			}
		}

		return topMargin;
	}

	/**
	 * Decides whether a drag of the given sign belongs to this layout and, when it does, records
	 * the direction in pullState as a side effect. Drags are refused while either part is
	 * refreshing (state 4) or when the matching feature is disabled.
	 */
	private boolean shouldInterceptPull(int offset) {

		boolean shouldIntercept = false;

		if (headerState == 4
				|| footerState == 4)
			return shouldIntercept;

		if (adapterView != null) {

			if (offset > 0) {

				if (!pullRefreshEnabled)
					return shouldIntercept;

				View child = adapterView.getChildAt(0);

				// An empty list has no child to test, so the intercept flag alone decides.
				if (child == null) {
					if (intercept) {
						shouldIntercept = true;
						pullState = 1;
					}
					return shouldIntercept;
				}

				// The list counts as at its top when its first item is visible and either flush
				// with the top or within 8 px of the top padding; a top of 18 with padding 12
				// still qualifies.
				if (adapterView.getFirstVisiblePosition() == 0
						&& child.getTop() == 0) {
					pullState = 1;
					return true;
				}

				int top = child.getTop();
				int padding = adapterView.getPaddingTop();

				if (adapterView.getFirstVisiblePosition() == 0
						&& Math.abs(top - padding) <= 8) {
					pullState = 1;
					return true;
				}

			} else if (offset < 0) {

				if (!loadMoreEnabled)
					return shouldIntercept;

				// Pull-up is claimed only when the last adapter item is visible and the last
				// child's bottom lies within this layout's height.
				View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);

				if (lastChild == null)
					return shouldIntercept;

				if (lastChild.getBottom() <= getHeight()
						&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
					pullState = 0;
					return true;
				}
			}

		}

		if (scrollView != null) {

			View child = scrollView.getChildAt(0);

			// A ScrollView is at its top when scrollY is 0, and at its bottom when its content
			// height is no more than the visible height plus scrollY, e.g. content 1500, height
			// 1000, scrollY 500.
			if (offset > 0 && scrollView.getScrollY() == 0) {

				if (pullRefreshEnabled) {
					shouldIntercept = true;
					pullState = 1;
				}

			} else if (offset < 0
					&& child.getMeasuredHeight() <= getHeight()
							+ scrollView.getScrollY() && loadMoreEnabled) {
				shouldIntercept = true;
				pullState = 0;
			}
		}

		return shouldIntercept;

	}
	private RotateAnimation flipUpAnimation, flipDownAnimation;
	private View emptyView;

	/**
	 * Returns the layout to rest after a load-more: it animates the margin back to -headerHeight
	 * and restores the arrow and pull label. If the release armed loadMoreReady on a list, it also
	 * scrolls to the position saved in updateFooterState.
	 */
	public void resetFooter() {

		setHeaderTopMargin(-headerHeight);

		footerArrow.setVisibility(View.VISIBLE);
		
		footerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);

		footerText.setText(R.string.pull_to_refresh_footer_pull_label);

		footerProgress.setVisibility(View.GONE);

		footerState = 2;

		if (loadMoreReady && adapterView != null)
			adapterView.setSelection(selectionPosition);
		
		hideEmptyView();

	}

	/**
	 * The header gets fresh wrap-content params before setHeaderTopMargin reads the view's params,
	 * so the animation toward -headerHeight works on these new params.
	 */
	public void resetHeader() {

		headerView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setHeaderTopMargin(-headerHeight);

		headerArrow.setVisibility(View.VISIBLE);
		
		headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);

		headerText.setText(R.string.pull_to_refresh_pull_label);

		headerProgress.setVisibility(View.GONE);

		headerState = 2;
		
		hideEmptyView();
	}

	/**
	 * Animates rather than sets the margin: a 500 ms animator from 0 to 1 passes each update to
	 * PullRefreshAnimatorListener along with the header params and the target margin.
	 */
	private void setHeaderTopMargin(int top) {

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1.0f).setDuration(500);
		animator.addUpdateListener(new PullRefreshAnimatorListener(this, params, top) );
		animator.start();

	}

	/**
	 * One past the first visible list position, captured when a pull-up reaches the release
	 * threshold; resetFooter scrolls back to it.
	 */
	private int selectionPosition;

	/**
	 * Set when a pull-up reaches the release threshold and cleared by updateHeaderState and
	 * updateNoMoreFooter; it gates both startFooterRefresh on release and the selection restore in
	 * resetFooter.
	 */
	private boolean loadMoreReady;

	/**
	 * Marks the footer as refreshing first so shouldInterceptPull refuses new drags, then holds
	 * the margin at -(headerHeight + footerHeight) so the footer stays fully visible while
	 * loading.
	 */
	private void startFooterRefresh() {

		footerState = 4;

		setHeaderTopMargin(-(headerHeight + footerHeight));

		footerArrow.setVisibility(View.GONE);
		
		footerArrow.clearAnimation();
		
		footerArrow.setImageDrawable(null);

		footerProgress.setVisibility(View.VISIBLE);

		footerText.setText(R.string.pull_to_refresh_refreshing_label);

		if (footerRefreshListener != null) {
			// Asks for another page only while more items exist than pages loaded: with totalCount
			// 25 and perpage 10, page 2 gives 25 > 20, so page becomes 3 and the listener runs; on
			// page 3, 25 > 30 fails and the layout resets instead.
			if(totalCount > page * perpage){
				page++;//更新pageNumber				
				footerRefreshListener.onFooterRefresh(this);
			} else {
				resetFooter();
				resetHeader();
			}
		}
	}

	/**
	 * Animates the margin to 0 so the header shows fully, and resets page to 1 before calling the
	 * listener, so getPage() returns the first page inside it.
	 */
	private void startHeaderRefresh() {

		headerState = 4;

		setHeaderTopMargin(0);

		headerArrow.setVisibility(View.GONE);
		
		headerArrow.clearAnimation();
		
		headerArrow.setImageDrawable(null);

		headerProgress.setVisibility(View.VISIBLE);

		headerText.setText(R.string.pull_to_refresh_refreshing_label);

		page = 1;//重置pageNumber
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(this);
			
		}
	}

	/**
	 * At margin 0 or more the header switches to the release state 3 and flips its arrow once.
	 * Between -headerHeight and 0 it shows the pull label and flips the arrow back only if it was
	 * in state 3. Any header drag clears loadMoreReady.
	 */
	private void updateHeaderState(int offset) {

		int topMargin = moveHeader(offset);

		loadMoreReady = false;

		if (topMargin >= 0 && headerState != 3) {

			headerText
					.setText(R.string.pull_to_refresh_release_label);
			headerArrow.clearAnimation();
			headerArrow.startAnimation(flipUpAnimation);

			headerState = 3;

		} else if (topMargin < 0
				&& topMargin > -headerHeight) {

			headerText.setText(R.string.pull_to_refresh_pull_label);

			if (headerState == 3) {
				headerArrow.clearAnimation();
				headerArrow.startAnimation(flipDownAnimation);
			}

			headerState = 2;
		}

	}

	/**
	 * Footer counterpart of updateHeaderState, measured by how far the margin is below zero: with
	 * headerHeight 60 and footerHeight 50, the release state begins at a margin of -110, and
	 * reaching it arms loadMoreReady.
	 */
	private void updateFooterState(int offset) {

		int topMargin = moveHeader(offset);

		if (Math.abs(topMargin) >= headerHeight + footerHeight
				&& footerState != 3) {

			footerText
					.setText(R.string.pull_to_refresh_footer_release_label);
			
			footerArrow.clearAnimation();
			
			footerArrow.startAnimation(flipUpAnimation);

			footerState = 3;

			// Saved so resetFooter can restore it after loading; a ScrollView has no list position.
			if (adapterView != null)
				selectionPosition = adapterView.getFirstVisiblePosition() + 1;
			
			loadMoreReady = true;

		} else if (Math.abs(topMargin) < headerHeight + footerHeight) {

			if (footerState == 3) {
				footerArrow.clearAnimation();
				footerArrow.startAnimation(flipDownAnimation);
				footerText
						.setText(R.string.pull_to_refresh_footer_pull_label);
			}

			footerState = 2;
		}

	}
	
	/**
	 * Used when totalCount <= page * perpage. The footer still follows the drag and toggles
	 * between states 2 and 3, but it shows the no-more text without the arrow and clears
	 * loadMoreReady, so a release only animates back to -headerHeight.
	 */
	public void updateNoMoreFooter(int offset){
		int topMargin = moveHeader(offset);

		footerArrow.setVisibility(View.GONE);
		
		footerText
			.setText(R.string.nomore_date_footer_refreshing_label);
		
		if (Math.abs(topMargin) >= headerHeight + footerHeight
				&& footerState != 3) {
			
			footerState = 3;

		} else if (Math.abs(topMargin) < headerHeight + footerHeight) {

			footerState = 2;
		}
		
		loadMoreReady = false;
		
	}

	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	/**
	 * Ends a pull-down refresh: a null lastUpdated hides the timestamp line, then the header
	 * animates back out of view.
	 */
	public void refreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		resetHeader();
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			lastUpdatedText.setVisibility(View.VISIBLE);
			lastUpdatedText.setText(lastUpdated);
		} else {
			lastUpdatedText.setVisibility(View.GONE);
		}
	}
	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnabled = enable;
	}

	public void setOnFooterRefreshListener(
			OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	public void setOnHeaderRefreshListener(
			OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}
	
	public void setPage(int page){
		this.page = page;
	}
	
	public void setPerpage(int perpage){
		this.perpage = perpage;
	}
	
	public int getPage(){
		return this.page;
	}
	
	public int getPerpage(){
		return this.perpage;
	}
	
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * Runs after the XML children are added, so the footer lands after them and findChildViews
	 * sees header, content and footer in that order.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!isInEditMode()) {
			addFooter();
			findChildViews();
		}
	}

	/**
	 * Uses raw screen Y so offsets stay correct while the margin moves this view. lastTouchY is
	 * set only on ACTION_DOWN here, so a move is measured from the touch-down point and is checked
	 * once it passes 5 px.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		int y = (int) event.getRawY();

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			int offset = y - lastTouchY;
			if (Math.abs(offset) > 5) {
				return shouldInterceptPull(offset);
			}
			break;

		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (touchDisabled)
			return true;

		int y = (int) event.getRawY();
		switch (event.getAction()) {

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			// On release or cancel, a pull-down starts refreshing only if the header reached
			// margin 0, and a pull-up starts loading only if the footer is fully shown and
			// loadMoreReady is set; every other case animates back to -headerHeight.
			int topMargin = getHeaderTopMargin();
			if (pullState == 1) {

				if (topMargin >= 0)
					startHeaderRefresh();
				else
					setHeaderTopMargin(-headerHeight);

			} else if (pullState == 0) {

				if (Math.abs(topMargin) >= headerHeight + footerHeight) {
					if (loadMoreReady)
						startFooterRefresh();
					else
						setHeaderTopMargin(-headerHeight);

				} else
					setHeaderTopMargin(-headerHeight);

			}
			break;

		case MotionEvent.ACTION_MOVE:
			int offset = y - lastTouchY;
			// Moves under 20 px are not applied and lastTouchY is kept, so small steps add up
			// until one crosses the threshold; the margin then moves by 30% of the accumulated
			// distance.
			if (Math.abs(offset) > 20) {

				if (pullState == 1)
					updateHeaderState(offset);
				else if (pullState == 0){
					// Same test as startFooterRefresh: totalCount 10 with perpage 10 on page 1
					// gives 10 > 10, which is false, so the drag shows the no-more footer.
					if(totalCount > page * perpage){
						updateFooterState(offset);
					} else {
						updateNoMoreFooter(offset);
					}
					
				}
					

				lastTouchY = y;

			} else
				return false;

			break;

		}

		return super.onTouchEvent(event);
	}

	/**
	 * 设置列表为空时是否拦截下拉
	 * 
	 * @param intercept
	 *            true拦截,反之不拦截
	 */
	public void setIntercept(boolean intercept) {
		this.intercept = intercept;
	}

	/**
	 * resetHeader, called directly or through refreshComplete, is what returns the header from its
	 * refreshing state after this callback's work.
	 */
	public static interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	/**
	 * Called after page has been incremented, so getPage() gives the page to fetch.
	 */
	public static interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}

}
