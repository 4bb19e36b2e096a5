/*
 * Shows a paged list of featured threads that reloads on a swipe and grows through load-more
 * requests. onAttach hooks the fragment to a HomePresenter, onViewCreated builds the list and asks
 * for page 1, and the presenter answers through showFeature, the only callback here that fills the
 * list. A shared page counter decides whether a response replaces or extends the list: refresh
 * sets it back to 1 and each load-more step adds one. onDestroyView unbinds the views and clears
 * the presenter's listener.
 */
package com.jalverix.doubleexposure.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.Media;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.network.response.HomeDiscoverZip;
import com.jalverix.doubleexposure.ui.home.HomePresenter;
import com.jalverix.doubleexposure.ui.home.HomeView;
import com.jalverix.doubleexposure.ui.home.adapter.FeatureAdapter;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import java.util.List;

public class FeaturedFragment extends Fragment implements HomeView {
	@BindView(R.id.rvListFeature)
	RecyclerView rvListFeature;
	@BindView(R.id.progresLoadmore)
	View progresLoadmore;
	@BindView(R.id.swRefresh)
	SwipeRefreshLayout swRefresh;

	EndlessScrollListener scrollListener;

	HomePresenter presenter = new HomePresenter();
	FeatureAdapter adapter;
	Unbinder unbinder;
	/**
	 * Page last requested; showFeature reads it to choose between replacing the list (1) and
	 * appending to it (2 and up).
	 */
	int page = 1;

	private void setupViews() {
		swRefresh.setOnRefreshListener(() -> refreshData());

		adapter = new FeatureAdapter(getContext());
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setInitialPrefetchItemCount(10);
		rvListFeature.setLayoutManager(layoutManager);
		rvListFeature.setItemViewCacheSize(15);
		rvListFeature.setAdapter(adapter);

		// Set before the first request because the fragment, and so this counter, can outlive its
		// views; a rebuilt view starts again from page 1.
		page = 1;
		presenter.loadFeatureHome("1",page );
	}

	private void refreshData() {
		page=1;
		presenter.loadFeatureHome("1",1);
		// The old listener is reset here, and showFeature then swaps in a fresh one when page 1
		// arrives.
		if (scrollListener != null) scrollListener.reset();
	}

	@Override
	public void showLoading() {
		// Null once the views are unbound, so a late call from the presenter is ignored.
		if (swRefresh != null) {
			swRefresh.setRefreshing(true);
		}
	}

	@Override
	public void showMedia(Media media) {

	}

	@Override
	public void showGenres(List<ItemGenre> itemGenre) {

	}

	@Override
	public void showDiscover(HomeDiscoverZip homeDiscoverZip) {

	}

	@Override
	public void showThreads(DetailForums detailForums) {

	}

	@Override
	public void showLastPosts(DetailForums threads) {

	}

	@Override
	public void showFeature(DetailForums detailForums) {
		try {
			swRefresh.setRefreshing(false);
			progresLoadmore.setVisibility(View.GONE);
			if (page > 1) {
				// Later pages are appended through post, so the adapter change runs after the
				// current call rather than in the middle of a scroll or layout pass.
				rvListFeature.post(() -> {
					adapter.appendItems(adapter.mapThreads(detailForums.getThreads()));
				});
			} else {
				adapter.setItems(adapter.mapThreads(detailForums.getThreads()));
				// Page 1 gets a new scroll listener, and the old one is removed first so only one
				// listener can start load-more requests. Example: after a refresh page is 1 and
				// the list is replaced; the listener's next load-more call makes page 2, whose
				// result takes the append branch above.
				if (scrollListener != null) rvListFeature.removeOnScrollListener(scrollListener);
				scrollListener = new EndlessScrollListener(rvListFeature.getLayoutManager(), 7) {
					@Override
					public void onLoadMore(int current_page) {
						progresLoadmore.setVisibility(View.VISIBLE);
						page++;
						presenter.loadFeatureHome("1", page);
					}
				};
				rvListFeature.addOnScrollListener(scrollListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		presenter.attachView(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_featured, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		presenter.clearListener();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		String message = "onStop:" + getClass().getName();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		String message = "setUserVisibleHint" + getClass().getName() + "/" + isVisibleToUser;
	}
}
