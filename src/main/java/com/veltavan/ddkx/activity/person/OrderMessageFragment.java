/*
 * Shows a paged list of order tips with pull-to-refresh, an edit mode with per-item and select-all
 * selection, and batch delete. Loads go through loadMessages, which reads the page number from the
 * refresh view, and OrderMessageLoadCallback fills messages and ends in showLoadResult. Deletes
 * build a comma-joined id string, send it through deleteTips, and its callback reloads page 1. The
 * messages list is shared by reference with the adapter, the click listener and the callbacks, so
 * it is changed in place and the adapter notified afterwards. The view fields must be assigned and
 * initView called before onResume or any refresh.
 */
package com.veltavan.ddkx.activity.person;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ListView;

import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient.RequestBuilder;
import com.veltavan.ddkx.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.adapter.MessageAdapter;
import app.model.MessageItem;
import app.util.LastUpdateFormat;

public class OrderMessageFragment extends Fragment
        implements MyNoticeActivity.DeleteListener, MyNoticeActivity.EditModeListener, MyNoticeActivity.SelectAllListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    MessageAdapter adapter;
    ListView listView;
    /**
     * The same instance is handed to MessageAdapter, so in this class it is only cleared and
     * refilled, never reassigned.
     */
    List<MessageItem> messages = new ArrayList();
    PullToRefreshView refreshView;

    /**
     * ids is the comma-joined string built by onDelete, for example "12,15".
     */
    private void deleteTips(String ids) {
        HashMap localHashMap = new HashMap();
        localHashMap.put("cmd", "orderInfoService.deleteTip");
        localHashMap.put("id", ids);
        Log.v("bccid", ids);
        new RequestBuilder().url("https://www.app.example/api/centerHandler").params(localHashMap).execute(new OrderMessageDeleteCallback(this));
    }

    final void loadMessages() {
        HashMap localHashMap = new HashMap();
        localHashMap.put("cmd", "orderInfoService.queryTipInfoPageList");
        // The page number is read at request time, so callers set the page first, as onResume and
        // the delete callback do with 1.
        localHashMap.put("pageNo", this.refreshView.getPage() + "");
        localHashMap.put("pageSize", "10");
        localHashMap.put("type", "0");
        localHashMap.put("status", "1");
        localHashMap.put("userId", app.util.PrefsHelper.getUserId(getActivity()));
        new RequestBuilder().url("https://www.app.example/api/centerHandler").params(localHashMap).execute(new OrderMessageLoadCallback(this));
    }

    /**
     * A successful load stamps the header with the last-update text, while a failure only resets
     * the header; both paths reset the footer and redraw the list.
     */
    final void showLoadResult(Boolean ok) {
        if (ok.booleanValue()) {
            this.refreshView.refreshComplete(LastUpdateFormat.getLastUpdateText());
        } else {
            this.refreshView.resetHeader();
        }
        this.refreshView.resetFooter();
        this.adapter.notifyDataSetChanged();
    }

    void initView() {
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.adapter = new MessageAdapter(getActivity(), this.messages, Integer.valueOf(0));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new OrderMessageItemClickListener(this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadMessages();
    }

    @Override
    public void onEditModeChanged(Boolean editMode) {
        this.adapter.setEditMode(editMode);
        // Leaving edit mode clears every selection, so the next edit session starts with nothing
        // selected.
        if (!editMode) {
            Iterator localIterator = this.messages.iterator();
            while (localIterator.hasNext()) {
                ((MessageItem) localIterator.next()).setIsSelect(Boolean.valueOf(false));
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete() {
        String str = "";
        Iterator localIterator = this.messages.iterator();
        while (localIterator.hasNext()) {
            MessageItem localMessageItem = (MessageItem) localIterator.next();
            // Each selected id is appended with a trailing comma; with tips 12 and 15 selected,
            // str ends as "12,15,".
            str = localMessageItem.isSelect() ? str + localMessageItem.getId() + "," : str;
        }
        // No request is sent when no tip is selected.
        if (str.length() != 0) {
            // drop the trailing comma of the id list
            if (str.length() > 1) {
                // Turns "12,15," into "12,15".
                str = str.substring(0, -1 + str.length());
            }
            deleteTips(str);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadMessages();
    }

    @Override
    public void onSelectAll(Boolean selected) {
        Iterator localIterator = this.messages.iterator();
        while (localIterator.hasNext()) {
            ((MessageItem) localIterator.next()).setIsSelect(selected);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Every return to the fragment restarts at page 1, so the callback rebuilds the list
        // rather than appending to it.
        this.refreshView.setPage(1);
        loadMessages();
        super.onResume();
    }
}
