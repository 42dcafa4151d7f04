/*
 * Lists the withdrawal records of the project passed in the "bean" extra. initViews reads the
 * project and sets up the list and its adapter. initData asks the server for the records and
 * appends them. Each row's look-reason control fetches a reason page for that record and opens it
 * in the web view, while the adapter's convert picks the row's state text, colour and bottom
 * section from the record's status.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.ui.bean.ProjectCrashBean;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashRecordActivity extends BaseActivity {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
	/**
	 * The adapter is built over mList itself, so rows change only when mList changes and the
	 * adapter is notified.
	 */
	private CommonAdapter<ProjectCrashBean> mAdapter;
	private List<ProjectCrashBean> mList = new ArrayList<>();

	private ProjectBean projectBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_crash_record;
    }
	
	@Override
	protected void initViews() {
		setmTitle("提现记录");
		projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");
		initAdapter();
	}

	@Override
	protected void initData() {
		HttpHelperUser.getInstance(mContext)
				.projectCrashList(new ProgressSubscriber<>(mContext, new IOnNextListener<List<ProjectCrashBean>>() {
					@Override
					public void onNext(List<ProjectCrashBean> data) {
						// Records are appended, not replaced, so a repeated call would list them
						// twice. A null or empty reply hides the list with INVISIBLE, which keeps
						// its space in the layout.
						if (data != null && data.size() > 0) {
							mRecyclerView.setVisibility(View.VISIBLE);
							mList.addAll(data);
							mAdapter.notifyDataSetChanged();
						}else {
							mRecyclerView.setVisibility(View.INVISIBLE);
						}
					}
				}), HttpRequestParams.projectInfo(projectBean.getId()+""));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
	}

	private void initAdapter(){
		// One row per line, with a divider of width 1 in the background colour.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0,
				ContextCompat.getColor(mContext, R.color.colorBg)));
		mAdapter = new CommonAdapter<ProjectCrashBean>(mContext, R.layout.item_crash_record, mList) {
			@Override
			protected void convert(ViewHolder holder, ProjectCrashBean projectCrashBean, final int position) {
				// Status 0 hides the bottom section and line and blanks the state text. Status 1
				// also hides them and shows "打款成功". Any other value, e.g. 2, is taken as a
				// failure: the bottom section and line are shown, with "提现失败" in gray.
				if (mList.get(position).getStatus() == 0) {
					holder.setVisible(R.id.ll_bottom, false);
					holder.setVisible(R.id.vi_line, false);
					holder.setText(R.id.tv_state,"");
					holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext,R.color.colorTextBlue));
				} else if (mList.get(position).getStatus() == 1) {
					holder.setVisible(R.id.ll_bottom, false);
					holder.setVisible(R.id.vi_line, false);
					holder.setText(R.id.tv_state, "打款成功");
					holder.setVisible(R.id.tv_state, true);
					holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext,R.color.colorTextBlue));
				} else {
					holder.setVisible(R.id.ll_bottom, true);
					holder.setVisible(R.id.vi_line, true);
					holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext,R.color.colorTextGrayLarge));
					holder.setText(R.id.tv_state, "提现失败");
					holder.setVisible(R.id.tv_state, true);
				}
				// Labels prefix the order number, use of funds and time. The amount gets a leading
				// minus, e.g. a price of "50" shows as "-50".
				holder.setText(R.id.tv_user, "订单号：" + projectCrashBean.getSerial_number());
				holder.setText(R.id.tv_crash_money, "资金用途：" + projectCrashBean.getContent());
				holder.setText(R.id.tv_date, "时间：" + projectCrashBean.getCreatetime());
				holder.setText(R.id.tv_money, "-" + projectCrashBean.getPrice());
				// A listener is set on every row, whatever its status, and it keeps the row's
				// position.
				holder.setOnClickListener(R.id.tv_look_reason, new OnReasonClick(position));
			}
		};
		mRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * Captures the adapter position at bind time and reads the record at that position in mList
	 * only when clicked, so mList must not shrink or reorder before a click.
	 */
	private class OnReasonClick implements View.OnClickListener {
		int position;

		OnReasonClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			HttpHelperUser.getInstance(mContext)
					.crashReason(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
						@Override
						public void onNext(String data) {
							try {
								JSONObject jsonObject = new JSONObject(data);
								// A non-empty "data" is opened as a URL in the web view. Otherwise
								// "msg" is shown and passed to exitLogin. A reply that is not JSON or
								// lacks a key throws JSONException, which is printed and reported.
								if (!TextUtils.isEmpty(jsonObject.getString("data"))){
									String  url = jsonObject.getString("data");
									Bundle bundle = new Bundle();
									bundle.putString("url", url);
									bundle.putString("tag", "1");
									bundle.putString("title", "提现原因");
									goToActivity(WebViewActivity.class, bundle);
								}else {
									showToast(jsonObject.getString("msg"));
									ScreenUtil.exitLogin(jsonObject.getString("msg"),mContext);

								}
							} catch (JSONException e) {
								e.printStackTrace();
								showToast("服务器繁忙，请稍后再试");
							}
						}
					}), HttpRequestParams.crashReason(mList.get(position).getId()+""));
		}
	}

}
