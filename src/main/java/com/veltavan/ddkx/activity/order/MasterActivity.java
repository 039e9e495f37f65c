/*
 * Shows one worker's profile and review list. initView wires the pull-to-refresh view and list
 * adapter, then sends two requests with workerId: one for the profile and one for a page of
 * reviews. Header and footer pulls both resend the review request, and the page number is taken
 * from the refresh view. bindWorkerInfo fills the profile views from the serviceNumber, company,
 * score and workerInfo fields and loads the avatar. updateRefreshState settles the refresh view
 * and redraws the list.
 */
package com.veltavan.ddkx.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.adapter.order.CommentAdapter;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Evaluation;
import app.model.UserAccount;
import app.util.LastUpdateFormat;

public class MasterActivity extends BaseActivity
        implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    //师傅头像
    ImageView masterPic;

    //公司名称
    TextView companyText;

    //服务单数
    TextView serviceNumberText;

    //服务评分
    TextView serviceScoreText;

    PullToRefreshView refreshView;

    ListView commentListView;

    //工匠id
    String workerId;

    UserAccount workerInfo;

    String serviceNumber;
    String company;
    String score;

    /**
     * Built over the comments list in initView, so that list is what the review rows are drawn
     * from after notifyDataSetChanged.
     */
    private CommentAdapter commentAdapter;
    //评论
    List<Evaluation> comments = new ArrayList<>();

    static String TAG = MasterActivity.class.getSimpleName();


    /**
     * Listeners and adapter are set before the requests are sent, so any reply finds the list
     * wired.
     */
    void initView() {
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        commentListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        commentAdapter = new CommentAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);
        setLeftButton(0, R.drawable.ic_back);
        setTitleText("师傅主页");
        loadWorkerInfo();
        loadComments();
    }

    /**
     * A true result ends the header refresh with a last-update label, while false only resets the
     * header. The footer is reset either way. loaded must not be null, since the if unboxes it.
     */
    void updateRefreshState(Boolean loaded) {
        if (loaded)
            refreshView.refreshComplete(LastUpdateFormat.getLastUpdateText());
        else
            refreshView.resetHeader();
        refreshView.resetFooter();
        commentAdapter.notifyDataSetChanged();
    }

    private void loadWorkerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "appuserService.queryWorkerInfo");
        params.put("id", workerId);
        new ApiClient.RequestBuilder().url("https://service.example/didi-api/centerHandler").params(params).execute(new MasterDetailCallback(this), this);
    }

    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "evaluateService.queryEvaluatePageList");
        params.put("workerId", workerId);
        params.put("pageSize", "10");
        // pageNo is whatever page the refresh view reports at this moment, made a string by
        // appending "", with 10 reviews asked per page.
        params.put("pageNo", refreshView.getPage() + "");
        new ApiClient.RequestBuilder().url("https://service.example/didi-api/centerHandler").params(params).execute(new CommentPageCallback(this), this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadComments();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadComments();
    }

    /**
     * Expects serviceNumber, company, score and workerInfo to be set first. workerInfo must not be
     * null because its picture URL is read. The default avatar covers loading, an empty URL and a
     * failed load.
     */
    final void bindWorkerInfo() {
        serviceNumberText.setText(serviceNumber);
        companyText.setText(company);
        serviceScoreText.setText(score);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                // 设置图像在下载期间显示的图像
                .showImageOnLoading(R.drawable.bg_defaultworkavatar)
                        // 设置图像Uri为空或是错误的时候显示的图像
                .showImageForEmptyUri(R.drawable.bg_defaultworkavatar)
                        // 设置图像加载或解码过程中发生错误显示的图像
                .showImageOnFail(R.drawable.bg_defaultworkavatar)
                .build();
        //显示图片
        ImageLoader.getInstance().displayImage(workerInfo.getPicUrl(), masterPic, options);
    }
}
