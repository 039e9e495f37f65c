/*
 * Notice screen with two tabs paged by a ViewPager. The current tab's fragment is registered as
 * the edit, select-all and delete listener, and the bottom bar's buttons call into it.
 * bindTabFragment picks the order fragment for position 0 and the platform fragment for any other
 * position. initView must run after the views are bound, and it creates the tab adapter that
 * bindTabFragment reads from.
 */
package com.veltavan.ddkx.activity.person;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.view.PagerSlidingTabStrip;

import app.adapter.MessageTabAdapter;

public class MyNoticeActivity extends BaseActivity {


    ViewPager viewPager;

    TextView rightTitleText;
    ImageView rightTitleImage;

    PagerSlidingTabStrip tabStrip;

    LinearLayout operateBar;

    TextView selectAllButton;

    TextView deleteButton;

    private MessageTabAdapter fragmentAdapter;

    EditModeListener editModeListener;

    private SelectAllListener selectAllListener;

    private DeleteListener deleteListener;
    /**
     * Flips on each select-all tap; cleared when edit mode ends.
     */
    boolean allSelected;


    /**
     * Boxed flag that starts false, so the right title first reads as edit.
     */
    Boolean isEditing = false;


    public void setEditModeListener(EditModeListener listener) {
        editModeListener = listener;
    }

    public void setSelectAllListener(SelectAllListener listener) {
        selectAllListener = listener;
    }
    public void setDeleteListener(DeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * Sets all three listeners from one fragment, so every action reaches the same tab.
     * fragmentAdapter must already exist, so call this only after initView.
     */
    void bindTabFragment(int position) {
        if (position == 0) {
            MessageFragment orderFragment = fragmentAdapter.getOrderFragment();
            setEditModeListener(orderFragment);
            setSelectAllListener(orderFragment);
            setDeleteListener(orderFragment);
        } else {
            PlatformMessageFragment platformFragment = fragmentAdapter.getPlatformFragment();
            setEditModeListener(platformFragment);
            setSelectAllListener(platformFragment);
            setDeleteListener(platformFragment);
        }
    }


    void initView() {
        setLeftButton(0, R.drawable.ic_back);
        setTitleText("通知");
        rightTitleImage.setVisibility(View.GONE);
        rightTitleText.setVisibility(View.VISIBLE);
        // Cancel while editing, edit otherwise.
        rightTitleText.setText(isEditing ? R.string.title_right_cancel : R.string.title_right_edit);
        rightTitleText.setOnClickListener(new EditToggleClickListener(this));
        fragmentAdapter = new MessageTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // Page changes are reported to NoticePageChangeListener along with this activity.
        viewPager.addOnPageChangeListener(new NoticePageChangeListener(this));
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.order_action_text_size));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicatorHeight));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.app_maincolor));
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setViewPager(viewPager);
    }

    void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.selectAll:
                    // The flag flips before the listener check. The label change and the fragment
                    // call happen only when a select-all listener is set.
                    allSelected = !allSelected;
                    if(selectAllListener !=null) {
                        if(allSelected){
                            selectAllButton.setText("全部取消");
                        }else{
                            selectAllButton.setText("全选");
                        }
                        selectAllListener.onSelectAll(allSelected);
                    }
                break;
            case R.id.delete:
                    // Unlike select-all, this step has no null check, so a delete listener must be
                    // bound before the delete button is tapped.
                    deleteListener.onDelete();
                break;
        }
    }

    /**
     * Callbacks implemented by the tab fragments; the activity holds one of each for the active
     * tab.
     */
    public interface EditModeListener {
        void onEditModeChanged(Boolean isEditing);
    }

    public interface SelectAllListener {
        void onSelectAll(Boolean selectAll);
    }
    public interface DeleteListener {
        void onDelete();
    }
}
