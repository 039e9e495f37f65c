/*
 * Lays out home items as swipeable pages of a three-column grid, with page indicator dots beneath.
 * The constructor must run its steps in order. initViews finds the pager and dot row, initDots
 * uses the row to derive the page count, and setupPages uses that count to create one grid per
 * page. Each page's HomeGridAdapter gets the whole list plus its page index and a page size of
 * nine. With several pages, a DotPageChangeListener built with this view is registered on the
 * pager, and setCurDot keeps one dot highlighted.
 */
package com.veltavan.ddkx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltavan.ddkx.R;

import app.home.BannerPagerAdapter;
import app.home.HomeGridAdapter;
import app.model.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class PagedGridView extends LinearLayout {

    private ViewPager vPager;
    private LinearLayout ll_channel_dots;

    List<HomeItem> items;
    private int pageCount;
    private int pageSize = 9;
    private ImageView[] dots;

    /**
     * Index of the highlighted dot; it only changes when there is more than one page.
     */
    private int currentPage;
    /**
     * Package-visible so ServiceItemClickListener can start the detail screen with it.
     */
    Context context;

    private List<View> pageViews;


    public PagedGridView(Context context, List<?> list) {
        super(context);
        Log.e("GridViewGallery", "进入list的构造方法");
        this.context = context;
        // The cast is unchecked, so nothing here verifies the elements; a non-HomeItem element
        // fails only where it is read as a HomeItem.
        this.items = (List<HomeItem>) list;

        initViews();
        initDots();
        setupPages();
    }


    private View createPage(int index) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.viewpage_gridview_service, null);
        GridView gridView = (GridView) view.findViewById(R.id.vp_gv);
        gridView.setNumColumns(3);
        // Each adapter gets the full list with its own page index and the page size; for example,
        // the second page gets index 1 and size 9.
        gridView.setAdapter(new HomeGridAdapter(context, items, index, pageSize));
        // Every page shares the same click behaviour through a listener that holds this view.
        gridView.setOnItemClickListener(new ServiceItemClickListener(this));
        return gridView;
    }


    private void setupPages() {
        pageViews = new ArrayList<View>();

        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createPage(i));
        }
        vPager.setAdapter(new BannerPagerAdapter(pageViews));
    }

    /**
     * 加载布局文件
     */
    private void initViews() {
        Log.e("GridViewGallery", "初始化View");
        LayoutInflater mInflater = LayoutInflater.from(context);
        View v_service = mInflater.inflate(R.layout.gridview_service, null);
        vPager = (ViewPager) v_service.findViewById(R.id.vPager);
        ll_channel_dots = (LinearLayout) v_service.findViewById(R.id.ll_channel_dots);
        Log.e("GridViewGallery", "添加View");
        this.addView(v_service);
    }


    private void initDots() {

        // Set again here, so the page count below always uses nine items per page.
        pageSize = 9;
        // For example, 8 or 9 items give 1 page, 10 give 2, 20 give 3 and 0 give 1.
        pageCount = (items.size() - 1) / pageSize + 1;
        if (pageCount > 0) {
            ll_channel_dots.removeAllViews();
            if (1 == pageCount) {
                // A single page needs no indicator, so the dot row is hidden.
                ll_channel_dots.setVisibility(View.GONE);
            } else if (1 < pageCount) {
                ll_channel_dots.setVisibility(View.VISIBLE);
                for (int i = 0; i < pageCount; i++) {
                    ImageView imgv = new ImageView(context);
                    // Dot size and margins are raw pixels, not dp: 10 by 10, with 3 on each side.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(10, 10);
                    param.setMargins(3, 0, 3, 0);
                    imgv.setBackgroundResource(R.drawable.dot_unselected);
                    ll_channel_dots.addView(imgv, param);
                }
            }
        }
        // With one page, dots stays null. setCurDot still returns early then, because the only
        // valid position, 0, equals currentPage.
        if (pageCount != 1) {
            dots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                // Dots are read back from the row's children in order, so dot i stands for page i.
                dots[i] = (ImageView) ll_channel_dots.getChildAt(i);
            }
            currentPage = 0;
            dots[currentPage].setBackgroundResource(R.drawable.dot_selected);
            vPager.setOnPageChangeListener(new DotPageChangeListener(this));
        }
    }


    final void setCurDot(int position) {
        // Out-of-range and unchanged positions are ignored. For example, with 3 pages while on
        // page 0, position 2 clears all dots, highlights dot 2 and stores 2, while 3 or -1 does
        // nothing.
        if (position < 0 || position > pageCount - 1 || currentPage == position) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(R.drawable.dot_unselected);
        }
        dots[position].setBackgroundResource(R.drawable.dot_selected);
        currentPage = position;
    }
}
