/*
 * Shows a paged list of notices and acts as the editing target for MyNoticeActivity. loadNotices
 * requests a page and NoticeListCallback merges it; the page number is held in refreshView, and
 * onResume restarts from page 1. In edit mode, taps toggle a per-item selection flag, select-all
 * and edit-mode changes rewrite those flags, and onDelete sends the selected ids, after which
 * DeleteTipCallback reloads from page 1. refreshView and the adapter must be set before onResume
 * or any callback runs.
 */
package com.veltavan.ddkx.activity.person;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.PullToRefreshView;

import app.adapter.MessageAdapter;
import app.model.MessageItem;
import app.util.LastUpdateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListFragment extends Fragment implements MyNoticeActivity.DeleteListener, MyNoticeActivity.EditModeListener,
        MyNoticeActivity.SelectAllListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    public NoticeListFragment() {
        this.notices = new ArrayList();
    }

    @Override
    public void onResume() {
        // Each resume reloads from the first page, which NoticeListCallback treats as a full
        // replacement of the list.
        this.refreshView.setPage(1);
        loadNotices();
        super.onResume();
    }

    MessageAdapter adapter;
    ListView listView;
    List<MessageItem> notices;
    PullToRefreshView refreshView;

    void initViews() {
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.adapter = new MessageAdapter(getActivity(), this.notices, 1);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadNotices();
    }

    @Override
    public void onEditModeChanged(Boolean isEdit) {
        this.adapter.setEditMode(isEdit);
        // Leaving edit mode clears every selection, so no items are still marked when editing
        // starts again.
        if (!isEdit.booleanValue()) {
            for (MessageItem item : this.notices) {
                item.setIsSelect(Boolean.valueOf(false));
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete() {
        String str = "";
        for (MessageItem item : this.notices) {
            if (item.isSelect()) {
                // Example: selected ids 5 and 9 build "5,9,", which is trimmed to "5,9"; with
                // nothing selected the string stays empty and no request is sent.
                str = str + item.getId() + ",";
            }
        }
        if (str.length() != 0) {
            // drop the trailing separator
            if (str.length() > 1) {
                str = str.substring(0, str.length() - 1);
            }
            deleteTip(str);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadNotices();
    }

    @Override
    public void onSelectAll(Boolean selectAll) {
        for (MessageItem item : this.notices) {
            item.setIsSelect(selectAll);
        }
        this.adapter.notifyDataSetChanged();
    }

    final void loadNotices() {
        Map<String, String> params = new HashMap();
        params.put("cmd", "orderInfoService.queryTipInfoPageList");
        // The page number is read from refreshView at call time, with ten items per page.
        params.put("pageNo", "" + this.refreshView.getPage());
        params.put("pageSize", "10");
        params.put("type", "1");
        params.put("status", "");
        params.put("userId", app.util.PrefsHelper.getUserId(getActivity()));
        new ApiClient.RequestBuilder().url("https://api.example/centerHandler").params(params).execute(new NoticeListCallback(this));
    }

    /**
     * Marks the header as updated only on success, but always resets the footer and redraws the
     * list from notices.
     */
    final void refreshFinished(Boolean ok) {
        if (ok.booleanValue()) {
            this.refreshView.refreshComplete(LastUpdateFormat.getLastUpdateText());
        } else {
            this.refreshView.resetHeader();
        }
        this.refreshView.resetFooter();
        this.adapter.notifyDataSetChanged();
    }

    private void deleteTip(String ids) {
        Map<String, String> params = new HashMap();
        params.put("cmd", "orderInfoService.deleteTip");
        params.put("id", ids);
        new ApiClient.RequestBuilder().url("https://api.example/centerHandler").params(params).execute(new DeleteTipCallback(this));
    }
}
