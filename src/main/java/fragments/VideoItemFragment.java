/*
 * Shows the videos of one category, named by the "data" id and "from" name arguments. initViews
 * sets up the list, reads the arguments, updates the header and requests the videos; mListener
 * then appends the result to the adapter. When online, tapping a row starts MainActivity with that
 * video's id, title and thumbnail URL. onResume refreshes the header and renews the rewarded-video
 * timestamp once it has expired.
 */
package fragments;

import adapters.VideoListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.SubCategory;
import bo.YouTubeVideo;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.prirenix.youtubeandroidapiintegrationtutorial.MainActivity;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.CommonMethods;
import http.TaskResult;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.Constants;
import utils.TimeUtils;

public class VideoItemFragment extends MyBaseFragment {
	ListView listView;
	private RelativeLayout layProgress;
	private SwipeRefreshLayout swipeRefresh;
	VideoListAdapter adpater;
	private long currentFirstVisibleItem;
	private long currentVisibleItemCount;
	private int currentScrollState;
	private long totalCount;
	TextView subTitle;
	private static final String LIMITVIDEOS = "50";
	boolean isLoading = false;
	private int pageNumber = -1;
	/**
	 * Passed to the adapter; the item click reads rows from this same list by position.
	 */
	private ArrayList<YouTubeVideo> items = new ArrayList<YouTubeVideo>();
	/**
	 * Stays -1 when the fragment has no arguments, and then nothing is loaded.
	 */
	long catId = -1;
	String catName = "";
	private TextView tvShowText;
	private String channelName = "";
	Bundle bundle;
	private RewardedVideoAd mRewardedVideoAd;

	@Override
	public int getLayoutId() {
		return R.layout.sms_list_fragment;
	}

	@Override
	public void initViews(View v) {
		listView = v.findViewById(R.id.listView);
		swipeRefresh = v.findViewById(R.id.swipeRefresh);
		adpater = new VideoListAdapter(getActivity(), items);
		layProgress = v.findViewById(R.id.lay_progress);
		listView.setAdapter(adpater);

		listView.setTextFilterEnabled(true);



		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				if (CommonMethods.isNetworkConnected(getActivity())) {
					Context context = getActivity();
					YouTubeVideo video = items.get(position);
					Intent playerIntent = new Intent(context, MainActivity.class);
					playerIntent.putExtra("id", video.getVideoId());
					playerIntent.putExtra("name", video.getTitle());
					playerIntent.putExtra("url", video.getThumnailUrl());

					utils.CommonMethods.setTracker("Play", video.getTitle());
					startActivity(playerIntent);

				} else {
					getFragmentHelper().showTestToast(
							"Please Connect to the internet");

				}

			}
		});
		bundle = getArguments();
		if (bundle != null) {
			// The cast expects a long under "data", as SubcatFragment stores it. A missing key
			// would fail when the value is unboxed into catId.
			catId = (Long) bundle.get("data");
			String from = (String) bundle.get("from");
			// The header shows the name as transformed by SubCategory.getName, not the raw "from"
			// value.
			channelName = SubCategory.getName(from);
			getFragmentHelper().updateHeader(channelName);
			// The raw category name is passed as the url argument, and the id, as text, as
			// descreption.
			loadData(true, from, "" + catId);
		}
		utils.CommonMethods.showRateDialog(getActivity());
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		currentFirstVisibleItem = firstVisibleItem;
		currentVisibleItemCount = visibleItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		currentScrollState = scrollState;
		if ((currentFirstVisibleItem + currentVisibleItemCount) == adpater
				.getCount())
		{
			isScrollCompleted();
		}
	}

	private void isScrollCompleted() {
	}

	@Override
	public void onResume() {
		super.onResume();


		if(bundle != null) {
			String category = (String) bundle.get("from");
			String name = SubCategory.getName(category);
			getFragmentHelper().updateHeader(name);
			checkRewardedVideoExpireTime();
		}
	}

	private void checkRewardedVideoExpireTime() {
		// When the time stored under the rewarded-video key is older than the configured number of
		// hours, it is reset to now. The next expiry is then counted from this resume.
		if ((TimeUtils.timeExpired(getActivity(), http.Constants.PREFS_KEY_REWARDED_VIDEO, Constants.EXPIRED_TIME_REWARDED_VIDEO_HOURS))) {
			TimeUtils.reNewExpireTime(getActivity(), http.Constants.PREFS_KEY_REWARDED_VIDEO, System.currentTimeMillis());
		}
	}


	private void loadData(boolean refresh, String url, String descreption) {
		// Same shortcut as in SubcatFragment: a refresh with all items loaded and a nonzero total
		// only reattaches the adapter and stops the refresh indicator. Unlike the grid, no page
		// number is passed to getVideosList.
		if (refresh && adpater != null && adpater.getCount() >= totalCount
				&& totalCount != 0) {
			listView.setAdapter(adpater);
			// post runs the change later on the UI thread, through the view's message queue.
			swipeRefresh.post(new Runnable() {
				@Override
				public void run() {
					swipeRefresh.setRefreshing(false);
				}
			});
		} else {
			layProgress.setVisibility(View.VISIBLE);
			SubCategory.getVideosList(getActivity(), url, descreption,
					mListener);
		}


	}

	AsyncTaskListener mListener = new AsyncTaskListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onComplete(TaskResult taskResult) {
			if (isAdded()) {
				layProgress.setVisibility(View.GONE);
				// A failed result leaves the list unchanged; only the spinner and the refresh
				// indicator are cleared.
				if (taskResult.isSuccess()) {
					ArrayList<YouTubeVideo> videos = (ArrayList<YouTubeVideo>) taskResult
							.getData();
					// totalCount from this response feeds the refresh shortcut in loadData.
					totalCount = taskResult.getTotalCount();
					if (videos.size() > 0) {
						adpater.addAll(videos);
						adpater.notifyDataSetChanged();
					} else if (videos.size() == 0 && adpater.getCount() == 0) {
					}
					isLoading = false;
				}
				swipeRefresh.post(new Runnable() {
					@Override
					public void run() {
						swipeRefresh.setRefreshing(false);
					}
				});
			}
		}
	};

	@Override
	public void onStop() {
		super.onStop();
		// Loaders held by the adapter are released each time the fragment stops.
		adpater.releaseLoaders();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
