/*
 * Each page is made with newInstance, so its type is kept in the arguments; onCreateView wires up
 * the pull-to-refresh view, binds an adapter to dataList and starts the first load. Pulling the
 * header or the footer reruns the same full query, and ShieldListCallback writes the reply back
 * into dataList and the adapter.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ShieldedUser;
import app.ui.adapter.ShieldAdapter;
import app.util.PrefsHelper;

/**
 * One page of the shield screen: the workers (type 1) or companies (type 2) this user has shielded.
 */
public class ShieldTabFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    ShieldAdapter adapter;
    PullToRefreshView listView;
    /**
     * Shared by reference with the adapter and with ShieldListCallback; keep changing this list in
     * place and never replace it.
     */
    List<ShieldedUser> dataList = new ArrayList<>();

    public static ShieldTabFragment newInstance(int type) {
        ShieldTabFragment fragment = new ShieldTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shild_content, container, false);
        listView = (PullToRefreshView) view.findViewById(R.id.pullToRefreshView);
        listView.setOnHeaderRefreshListener(this);
        listView.setOnFooterRefreshListener(this);
        adapter = new ShieldAdapter(getActivity(), dataList);
        ((ListView) view.findViewById(R.id.shild_content)).setAdapter(adapter);
        // Runs each time the view is created, so coming back to the page fetches the list again.
        loadShields();
        return view;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadShields();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // There is no paging: a footer pull reloads the whole list, just as a header pull does.
        loadShields();
    }

    void loadShields() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "appuserShieldingService.queryAppuserShieldingList");
        params.put("appuserId", PrefsHelper.getUserId(getActivity()) + "");
        // Reads the type set by newInstance; a fragment made any other way has no arguments here.
        params.put("shieldedType", getArguments().getInt("type") + "");
        new ApiClient.RequestBuilder().params(params).url("https://api.example/app-api/centerHandler").execute(new ShieldListCallback(this));
    }
}
