/*
 * Shows a swipe-refreshable list of media items as a HomeView fed by a HomePresenter. The
 * presenter is attached in onAttach, views are bound in onCreateView and released in
 * onDestroyView, and onViewCreated builds the list, issues the first load and hooks
 * pull-to-refresh to the same request. Results arrive through showMedia, which fills the adapter;
 * the other view callbacks have empty bodies.
 */
package com.jalverix.doubleexposure.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import com.jalverix.doubleexposure.ui.home.adapter.VideoAdapter;
import com.jalverix.doubleexposure.utils.MacAddressUtils;

import java.util.List;

public class VidioFragment extends Fragment implements HomeView {
	@BindView(R.id.rvListMedia)
	RecyclerView rvListMedia;
	@BindView(R.id.swRefresh)
	SwipeRefreshLayout swRefresh;
	@BindView(R.id.progresbar)
	ProgressBar progresbar;
	Unbinder unbinder;

	HomePresenter presenter = new HomePresenter();
	VideoAdapter adapter;

	/**
	 * Uses progresbar, swRefresh and adapter, which exist only between onViewCreated and
	 * onDestroyView, so results must be delivered inside that window; it also ends a refresh
	 * spinner started by a swipe.
	 */
	@Override
	public void showMedia(Media media) {
		progresbar.setVisibility(View.GONE);
		adapter.setItems(media.getItems());
		swRefresh.setRefreshing(false);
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
	public void showFeature(DetailForums detailForums) {

	}

	@Override
	public void showLastPosts(DetailForums threads) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Attaching here, before any view exists, lets the presenter hold this fragment ahead of
		// the first loadMedia call.
		presenter.attachView(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_vidio, container, false);
		// Fills the @BindView fields from the inflated layout; the returned Unbinder is kept so
		// onDestroyView can null them again.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rvListMedia.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter is set before the first load is requested so showMedia has an adapter to
		// fill when the result comes back.
		adapter = new VideoAdapter(getContext());
		rvListMedia.setAdapter(adapter);
		presenter.loadMedia("20", MacAddressUtils.getMacAddress("wlan0"));
		swRefresh.setOnRefreshListener(() -> {
			loadVideos();
		});
	}

	private void loadVideos() {
		presenter.loadMedia("20", MacAddressUtils.getMacAddress("wlan0"));
	}
}
