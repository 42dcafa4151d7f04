/*
 * Shows the projects fetched with the user's token in a list and sends each row's actions to
 * follow-up screens. initViews sets the title and builds the adapter over mList. initData fetches
 * the projects and refills that same list in place, so the adapter always renders mList; its
 * callback notifies mAdapter, so initAdapter must have run before the response arrives. When the
 * fetch returns no projects or a state other than 1, the project form opens instead. Row buttons
 * and row taps check the project's status code before navigating, and screens opened with request
 * code 12346 or 178 cause a reload when they return RESULT_OK.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.MultiItemTypeAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReiseProjectActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter and every click handler share this list. It is changed in place and never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<ProjectBean> mList = new ArrayList<>();
    private CommonAdapter<ProjectBean> mAdapter;

    @Override
    protected void initViews() {
        setmTitle("大病筹");

        initAdapter();
    }

    @Override
    protected void initData() {
        // The ProgressSubscriber hands the parsed result to onNext; HttpRequestParams.includeToken
        // supplies the request parameters.
        HttpHelperUser.getInstance(mContext).projectList(new ProgressSubscriber<BaseResult<List<ProjectBean>>>(mContext, new IOnNextListener<BaseResult<List<ProjectBean>>>() {
            @Override
            public void onNext(BaseResult<List<ProjectBean>> listBaseResult) {
                // State 1 marks success. Any other state opens the project form under request
                // 12346 and leaves the list untouched.
                if (listBaseResult.getState() == 1) {
                    // Old rows are cleared first so a reload replaces rather than appends; for
                    // example, 2 old rows and 3 fetched end as 3 rows, not 5.
                    if (mList.size() > 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    List<ProjectBean> projects = listBaseResult.getData();
                    if (projects != null && projects.size() > 0) {
                        // Visibility is only ever set to VISIBLE here, so an empty result leaves
                        // the recycler view as it already was.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mList.addAll(projects);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // no project yet: open the form to start one
                        goToActivityForResult(RaiseInfoActivity.class, 12346);
                    }
                } else {
                    goToActivityForResult(RaiseInfoActivity.class, 12346);
                }


            }
        }), HttpRequestParams.includeToken());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind field and hooks the publish icon through the generated binder.
        ButterKnife.bind(this);
    }

    private void initAdapter() {
        // Builds a single vertical column, with a divider in the colorBg colour added between
        // rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));
        // convert runs for each bound row with the ProjectBean at that position and fills the
        // item_raise_project layout.
        mAdapter = new CommonAdapter<ProjectBean>(mContext, R.layout.item_raise_project, mList) {
            @Override
            protected void convert(ViewHolder holder, ProjectBean projectBean, int position) {
                holder.setText(R.id.tv_title, projectBean.getTitle());
                // Price, raised and withdrawn amounts are joined to their labels as they are, with
                // no number formatting.
                holder.setText(R.id.tv_order_money, "筹款目标：" + projectBean.getPrice());
                holder.setText(R.id.tv_had_money, "已筹款：" + projectBean.getOnprice());
                holder.setText(R.id.tv_crash_money, "已提现：" + projectBean.getPutforward());
                holder.setText(R.id.tv_date, "筹款发起时间：" + projectBean.getCreatetime());
                // Each status from 0 to 6 sets the state label and four visibility flags.
                // ll_failed shows only for 1 and 2, ll_finish_load hides only for 2, and ll_second
                // and tv_crash_money show for all of them. A status outside 0 to 6 matches no
                // case, so the row keeps the label and visibility it already had.
                switch (projectBean.getStatus()) {
                    case 0:
                        holder.setText(R.id.tv_state, "审核中");
                        holder.setVisible(R.id.ll_second, true);
                        holder.setVisible(R.id.tv_crash_money, true);
                        holder.setVisible(R.id.ll_finish_load, true);
                        holder.setVisible(R.id.ll_failed, false);
                        break;
                    case 1:
                        holder.setText(R.id.tv_state, "正在发布中");
                        holder.setVisible(R.id.ll_second, true);
                        holder.setVisible(R.id.tv_crash_money, true);
                        holder.setVisible(R.id.ll_finish_load, true);
                        holder.setVisible(R.id.ll_failed, true);
                        break;
                    case 2:
                        holder.setText(R.id.tv_state, "审核失败");
                        holder.setVisible(R.id.ll_second, true);
                        holder.setVisible(R.id.tv_crash_money, true);
                        holder.setVisible(R.id.ll_finish_load, false);
                        holder.setVisible(R.id.ll_failed, true);
                        break;
                    case 3:
                        holder.setText(R.id.tv_state, "项目暂停");
                        holder.setVisible(R.id.ll_second, true);
                        holder.setVisible(R.id.tv_crash_money, true);
                        holder.setVisible(R.id.ll_finish_load, true);
                        holder.setVisible(R.id.ll_failed, false);
                        break;
                    case 4:
                        holder.setText(R.id.tv_state, "发布中");
                        holder.setVisible(R.id.ll_second, true);
                        holder.setVisible(R.id.tv_crash_money, true);
                        holder.setVisible(R.id.ll_finish_load, true);
                        holder.setVisible(R.id.ll_failed, false);
                        break;
                    // Statuses 5 and 6 share one label and one layout.
                    case 5:
                    case 6:
                        holder.setText(R.id.tv_state, "已结束");
                        holder.setVisible(R.id.ll_second, true);
                        holder.setVisible(R.id.tv_crash_money, true);
                        holder.setVisible(R.id.ll_finish_load, true);
                        holder.setVisible(R.id.ll_failed, false);
                        break;
                }
                // finished projects only allow withdrawal and record views; a recycled row drops
                // the other listeners it had
                if (mList.get(position).getStatus() == 5 || mList.get(position).getStatus() == 6) {
                    // Each listener captures the adapter position at bind time and reads mList at
                    // that index when tapped, so it acts on whatever project sits there at click
                    // time.
                    holder.setOnClickListener(R.id.tv_crash, new OnCrashClick(position));
                    holder.setOnClickListener(R.id.tv_record, new OnRecordClick(position));
                    holder.setOnClickListener(R.id.tv_bd, null);
                    holder.setOnClickListener(R.id.tv_repeat_edit, null);
                    holder.setOnClickListener(R.id.tv_failed, null);
                } else {
                    holder.setOnClickListener(R.id.tv_bd, new OnDynamicClick(position));
                    holder.setOnClickListener(R.id.tv_repeat_edit, new OnEditClick(position));
                    holder.setOnClickListener(R.id.tv_crash, new OnCrashClick(position));
                    holder.setOnClickListener(R.id.tv_record, new OnRecordClick(position));
                    holder.setOnClickListener(R.id.tv_failed, new OnFailedClick(position));
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Statuses 0 to 3 show the not-started toast and 5 and 6 the ended toast. Only
                // status 4, or a code outside 0 to 6, reaches the else and opens
                // RaiseDetailActivity with the project.
                if (mList.get(position).getStatus() == 0 || mList.get(position).getStatus() == 1 || mList.get(position).getStatus() == 2 || mList.get(position).getStatus() == 3) {
                    showToast("项目未启动");
                } else if (mList.get(position).getStatus() == 5 || mList.get(position).getStatus() == 6 || mList.get(position).getStatus() == 2 || mList.get(position).getStatus() == 3) {
                    showToast("项目已结束");
                } else {
                    goToActivity(RaiseDetailActivity.class, mList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * The generated binder calls this through a debounced listener. It opens an empty project form
     * under request 12346, so a saved project triggers a reload.
     */
    @OnClick(R.id.iv_publish)
    public void onViewClicked() {
        goToActivityForResult(RaiseInfoActivity.class, 12346);
    }

    /**
     * Opens the form pre-filled with the row's project under request 178, so a RESULT_OK return
     * reloads the list. Unlike the other row handlers it has no status check and opens for any row
     * it is attached to.
     */
    private class OnEditClick implements View.OnClickListener {
        int position = 0;

        public OnEditClick(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            goToActivityForResult(RaiseInfoActivity.class, mList.get(position), 178);
        }
    }

    /**
     * Opens the treatment dynamics screen for the row's project when its status is anything other
     * than 0 to 3; otherwise it shows the not-started toast.
     */
    private class OnDynamicClick implements View.OnClickListener {

        int position = 0;

        public OnDynamicClick(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            if (mList.get(position).getStatus() == 0 || mList.get(position).getStatus() == 1 || mList.get(position).getStatus() == 2 || mList.get(position).getStatus() == 3) {
                showToast("项目未启动");
            } else {
                goToActivity(TreatmentDynamicsActivity.class, mList.get(position));
            }
        }
    }

    /**
     * Opens the withdrawal screen for a project whose status is not 0 to 3, under request 178, so
     * a successful withdrawal reloads the amounts.
     */
    private class OnCrashClick implements View.OnClickListener {

        int position = 0;

        public OnCrashClick(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            if (mList.get(position).getStatus() == 0 || mList.get(position).getStatus() == 1 || mList.get(position).getStatus() == 2 || mList.get(position).getStatus() == 3) {
                showToast("项目未启动");
            } else {
                goToActivityForResult(ApplyCrashActivity.class, mList.get(position), 178);
            }

        }
    }

    /**
     * Opens the record list for the row's project, using the same 0 to 3 gate as the other
     * handlers.
     */
    private class OnRecordClick implements View.OnClickListener {
        int position = 0;

        public OnRecordClick(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            if (mList.get(position).getStatus() == 0 || mList.get(position).getStatus() == 1 || mList.get(position).getStatus() == 2 || mList.get(position).getStatus() == 3) {
                showToast("项目未启动");
            } else {
                goToActivity(RaiseRocordActivity.class, mList.get(position));
            }
        }
    }

    /**
     * Requests the failure reason for the row's project, passing its id as a string, and shows the
     * answer in a web view.
     */
    private class OnFailedClick implements View.OnClickListener {

        int position = 0;

        OnFailedClick(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            HttpHelperUser.getInstance(mContext).projectReason(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A non-empty data field is used as the URL for WebViewActivity, with tag
                        // "1" and a title. Otherwise the msg text is shown as a toast and passed
                        // to ScreenUtil.exitLogin with the context.
                        if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", jsonObject.getString("data"));
                            bundle.putString("tag", "1");
                            bundle.putString("title","失败原因");
                            goToActivity(WebViewActivity.class, bundle);
                        } else {
                            showToast(jsonObject.getString("msg"));
                            ScreenUtil.exitLogin(jsonObject.getString("msg"), mContext);
                        }
                    } catch (JSONException e) {
                        // getString throws JSONException when data or msg is absent, so the flow
                        // ends here: the stack trace is printed and the user sees nothing.
                        e.printStackTrace();
                    }
                }
            }), HttpRequestParams.projectReason(mList.get(position).getId() + ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns reload; a cancelled screen leaves the list as it is. Both
        // request codes, 12346 for a new project and 178 for edit or withdrawal, trigger the same
        // full refetch through initData.
        if (resultCode == RESULT_OK) {
            if (requestCode == 178 || requestCode == 12346) {
                initData();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_raise_project;
    }
}
