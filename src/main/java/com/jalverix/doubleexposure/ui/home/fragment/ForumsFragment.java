/*
 * Builds the forums home screen: one list whose adapter is fed by several setters for forums, top
 * updates, latest posts, top hot entries and genres. onViewCreated attaches the presenter, builds
 * the list and calls loadDiscover; the presenter returns one HomeDiscoverZip, which showDiscover
 * splits among those setters. The scroll listener's load-more callback fetches further pages of
 * latest posts only, using a page counter that a swipe refresh sets back to 1. The presenter
 * listener is cleared in onDetach, while the views are unbound in onDestroyView.
 */
package com.jalverix.doubleexposure.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.jalverix.doubleexposure.data.model.forums.Category;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.data.model.forums.TopHot;
import com.jalverix.doubleexposure.network.response.HomeDiscoverZip;
import com.jalverix.doubleexposure.ui.home.HomePresenter;
import com.jalverix.doubleexposure.ui.home.HomeView;
import com.jalverix.doubleexposure.ui.home.adapter.ForumListAdapter;
import com.jalverix.doubleexposure.ui.more.LoadMoreActivity;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import java.util.List;

public class ForumsFragment extends Fragment implements HomeView {
	@BindView(R.id.rcvForum)
	RecyclerView rcvForum;
	@BindView(R.id.progresLoadmore)
	View progresLoadmore;
	@BindView(R.id.swRefresh)
	SwipeRefreshLayout swRefresh;
	Unbinder unbinder;
	private int page = 1;
	HomePresenter presenter = new HomePresenter();
	private ForumListAdapter adapter;
	private EndlessScrollListener scrollListener;

	private void setupViews() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		rcvForum.setLayoutManager(layoutManager);
		layoutManager.setInitialPrefetchItemCount(10);
		rcvForum.setItemViewCacheSize(15);
		adapter = new ForumListAdapter(getContext(), new ForumListAdapter.OnMoreClickListener() {
			@Override
			public void onMoreClick() {
				// The more link opens LoadMoreActivity titled with the top_updated_games string;
				// the other arguments are empty strings and 0.
				LoadMoreActivity.start(getContext(), getContext().getResources().getString(R.string.top_updated_games), "", "", "",0);
			}
		});

		rcvForum.setAdapter(adapter);

		// Each load-more step asks for the next page of 20 latest posts; the result arrives in
		// showLastPosts, which appends because page is then above 1.
		scrollListener = new EndlessScrollListener(layoutManager, 20) {
			@Override
			public void onLoadMore(int current_page) {
				progresLoadmore.setVisibility(View.VISIBLE);
				page++;
				presenter.loadLastPosts(page, 20);
			}
		};

		rcvForum.addOnScrollListener(scrollListener);
	}

	@Override
	public void showMedia(Media media) {

	}

	@Override
	public void showGenres(List<ItemGenre> itemGenre) {
		try {
			if (itemGenre != null) {
				adapter.setGenres(itemGenre);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showDiscover(HomeDiscoverZip homeDiscoverZip) {
		// Returns before touching the list when the views are already unbound.
		if (swRefresh == null) return;
		swRefresh.setRefreshing(false);
		// One try covers all four sections, so an exception in one, for example a null category,
		// skips the sections after it.
		try {
			showCategories(homeDiscoverZip.getCategory());
			showTopUpdate(homeDiscoverZip.getTopUpdate());
			showLastPosts(homeDiscoverZip.getLastThread());
			showTopHot(homeDiscoverZip.getTopHotList());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_forums, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter.clearListener();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter.attachView(this);
		setupViews();

		// A refresh sets page to 1 before reloading, so the latest posts inside the new discover
		// result replace the list rather than being appended.
		swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				scrollListener.reset();
				presenter.loadDiscover();

			}
		});
		page = 1;
		presenter.loadDiscover();
	}

	public void showCategories(Category category) {
		adapter.setForums(category.getForums());
	}

	public void showTopUpdate(DetailForums threads) {
		adapter.setTopUpdate(threads.getThreads());
	}

	@Override
	public void showLastPosts(DetailForums threads) {
		if (progresLoadmore == null) return;
		// Example: the first discover result arrives with page 1 and replaces the posts; the first
		// load-more makes page 2, so its posts are appended after them.
		if (page > 1) {
			adapter.appendLastPosts(adapter.mapThreads(threads.getThreads()));
		} else {
			adapter.resetFrom(0);
			adapter.setLastPosts(adapter.mapThreads(threads.getThreads()));

		}
		progresLoadmore.setVisibility(View.GONE);
	}

	public void showTopHot(List<TopHot> topHot) {
		adapter.setTopHot(topHot);
	}

	@Override
	public void showThreads(DetailForums threads) {

	}

	@Override
	public void showFeature(DetailForums detailForums) {

	}

	@Override
	public void showLoading() {

	}
}
