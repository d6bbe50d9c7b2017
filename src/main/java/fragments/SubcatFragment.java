/*
 * Shows a grid of subcategories for one fixed parent id, fetched page by page. initViews builds an
 * optional ad slider header, attaches the adapter and requests the first page. Each scroll to the
 * end while idle requests the next page, until the adapter holds the server's total count.
 * mListener receives each response, appends the items, stores the total and clears isLoading. A
 * tapped cell opens a VideoItemFragment for that subcategory and may show a full-screen ad.
 */
package fragments;

import adapters.SubcategoryAdapter;
import adapters.ViewPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.SubCategory;
import bo.YouTubeVideo;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.HttpConstants;
import http.TaskResult;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Constants;

public class SubcatFragment extends MyBaseFragment implements
		AbsListView.OnScrollListener, BaseSliderView.OnSliderClickListener {
	private GridViewWithHeaderAndFooter listView;
	private RelativeLayout layProgress;
	SubcategoryAdapter adpater;
	private String TAG = SubcatFragment.class.getSimpleName();
	/**
	 * Set by onScroll and read when the scroll state changes, to tell whether the last cell is on
	 * screen.
	 */
	private long currentFirstVisibleItem;
	private long currentVisibleItemCount;
	private int currentScrollState;
	/**
	 * Total reported by the last successful response. It stays 0 until then, which makes the first
	 * loadData always fetch.
	 */
	private long totalCount;
	private static final int LIMIT = 20;
	/**
	 * Blocks a second page request while one is pending. It is set in isScrollCompleted and
	 * cleared only by a successful response.
	 */
	boolean isLoading = false;
	/**
	 * Incremented before each request, so the first request asks for page 0.
	 */
	private int pageNumber = -1;
	private ArrayList<SubCategory> subCategories = new ArrayList<SubCategory>();
	AutoScrollViewPager autoscrollPager;
	int index = 0;
	int total = 0;
	int PKNEWSID = 28;

	EditText etSearch;
	HttpConstants manager;

	private HashMap<String, String> thumbnailMapper;

	ViewPagerAdapter viewPageradapter;
	TextView tvEmpty;

	String id;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_sub_category;
	}

	@Override
	public void initViews(View parent) {
		super.initViews(parent);
		getArguments();
		id = "" + PKNEWSID;

		listView = parent
				.findViewById(R.id.gridView1);
		listView.setOnScrollListener(this);

		etSearch = parent.findViewById(R.id.et_search_header);

		adpater = new SubcategoryAdapter(getActivity(), subCategories);
		// The header is added here, before setAdapter, so the grid already has it when the adapter
		// is attached.
		prepareHeader();
		listView.setAdapter(adpater);
		layProgress = parent.findViewById(R.id.lay_progress);
		autoscrollPager = (AutoScrollViewPager) findViewById(R.id.view_pager);

		tvEmpty = parent.findViewById(R.id.tv_empty_list);
		listView.setEmptyView(tvEmpty);
		setHasOptionsMenu(true);

		listView.setTextFilterEnabled(true);

		layProgress.setVisibility(View.GONE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long itemId) {
				index = position;
				if (CommonMethods.isNetworkConnected(getActivity())) {
					playVideo(position);
				} else {
					getFragmentHelper().showTestToast(
							"Please connect to the internet.");
				}

			}

		});

		loadData(id, true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		currentFirstVisibleItem = firstVisibleItem;
		currentVisibleItemCount = visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		currentScrollState = scrollState;
		// The end-of-list test runs only when the scroll state changes, using the positions stored
		// by the last onScroll. Those count the header's cells, so they are compared with the
		// grid's count, not the adapter's.
		if ((currentFirstVisibleItem + currentVisibleItemCount) == view
				.getCount())
		{
			isScrollCompleted();
		}
	}

	private void isScrollCompleted() {
		// Fetches only when cells are visible, scrolling has stopped and no request is pending.
		// isLoading is set before the count check, so it is raised even when every item is already
		// loaded. Example: with totalCount 45, 40 loaded items trigger a fetch and 45 do not.
		if (currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
			if (!isLoading) {
				isLoading = true;
				if (adpater.getCount() < totalCount) {
					loadData(id, false);
				}
			}

		}
	}

	private void loadData(String id, boolean refresh) {
		// A refresh with every item already loaded and a nonzero total only reattaches the
		// adapter; it does not fetch again.
		if (refresh && adpater != null && adpater.getCount() >= totalCount
				&& totalCount != 0) {
			listView.setAdapter(adpater);
		} else {
			layProgress.setVisibility(View.VISIBLE);
			pageNumber++;
			SubCategory.getList(getActivity(), "" + id, pageNumber, mListener);
		}
	}

	AsyncTaskListener mListener = new AsyncTaskListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onComplete(TaskResult taskResult) {
			// The spinner is hidden before the isAdded check too, but results are applied only
			// while the fragment is attached to its activity.
			layProgress.setVisibility(View.GONE);
			if (isAdded()) {
				layProgress.setVisibility(View.GONE);
				if (taskResult != null && taskResult.isSuccess()) {
					List<SubCategory> categories = (List<SubCategory>) taskResult
							.getData();
					totalCount = taskResult.getTotalCount();
					if (categories.size() > 0) {
						adpater.addAll(categories);
						adpater.notifyDataSetChanged();
					} else if (categories.size() == 0 && adpater.getCount() == 0) {
						tvEmpty.setText("No content");
					}
					isLoading = false;
				} else if (taskResult != null && taskResult.code == 1 && adpater.getCount() == 0) {
					// SubCatParser answers an empty list with code 1.
					tvEmpty.setText("No content");
				}
			}
		}
	};

	private void playVideo(int position) {

		try {
			SubCategory subCategory = adpater
					.getItem(position);
			Bundle b = new Bundle();
			// VideoItemFragment reads these two keys: "data" as the category id and "from" as its
			// name.
			b.putLong("data", subCategory.getId());
			b.putString("from", subCategory.getName());
			CommonMethods.setTracker("Open_Category",
					subCategory.getName());
			VideoItemFragment f = new VideoItemFragment();
			f.setArguments(b);
			getFragmentHelper().addFragment(f, "", false, true);

			// CommonMethods decides, from the activity and the subcategory's name, whether the
			// full-screen ad is shown.
			if(CommonMethods.checkNeedToShowAd(getActivity(), SubCategory.getName(subCategory.getName()))) {
				CommonMethods.showFullScreenAdd(getActivity());
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void prepareHeader() {

		
		ArrayList<YouTubeVideo> adList =  Constants.adItems;

		
		if (adList != null && adList.size() !=0) {
			CommonMethods.setTracker("customAdShown","CustomAd");
			View  headerView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_header, null);
			SliderLayout adSlider = headerView.findViewById(R.id.slider);

			// Both maps are keyed by ad title, so ads that share a title collapse into one slide
			// holding the later ad's thumbnail and video id. Slides follow HashMap key order, not
			// the order of Constants.adItems.
			thumbnailMapper = new HashMap<String, String>();
			urlMapper = new HashMap<String, String>();
			for (int i = 0; i < adList.size(); i++) {
				YouTubeVideo ad = adList.get(i);
				thumbnailMapper.put(ad.getTitle(), ad.getThumnailUrl());
				urlMapper.put(ad.getTitle(), ad.getVideoId());



			}
			for (String name : thumbnailMapper.keySet()) {
				TextSliderView textSliderView = new TextSliderView(getActivity());
				textSliderView
						.description(name)
						.image(thumbnailMapper.get(name))
						.setScaleType(BaseSliderView.ScaleType.Fit)
						.setOnSliderClickListener(this);

				// The title is also stored in the slide's bundle under "extra"; clicks, however,
				// look it up through the description.
				textSliderView.bundle(new Bundle());
				textSliderView.getBundle()
						.putString("extra", name);

				adSlider.addSlider(textSliderView);
			}
			adSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
			adSlider.setDuration(3000);
			adSlider.startAutoCycle();

			CommonMethods.setViewHeight(getActivity(), adSlider, 3);
			listView.addHeaderView(headerView);
		}


	}


	/**
	 * Filled by prepareHeader with each ad title mapped to its video id. Only the header's slides
	 * use it, so it stays null when there are no ads.
	 */
	HashMap<String,String> urlMapper;
	@Override
	public void onSliderClick(BaseSliderView slider) {

		CommonMethods.setTracker("Custom Ad Click", slider.getDescription());

		// The slide's description is the ad title, which maps back to the video id that openURL
		// receives.
		String url = urlMapper.get(slider.getDescription());
		CommonMethods.openURL(getActivity(), url);
	}
}
