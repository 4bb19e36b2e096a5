/*
 * Shows a single-column list of threads from HomePresenter2, fetched 20 per page, with swipe
 * refresh, load-more paging and two buttons that open the app manager and search screens.
 * onViewCreated attaches the presenter, builds the adapter and a scroll listener, and requests
 * page 1; the presenter answers through showThreads, or through hideLoading and onError, which
 * only stop the refresh spinner. A page counter shared by the refresh handler, the scroll listener
 * and showThreads decides whether a response replaces or extends the list.
 */
package com.jalverix.doubleexposure.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.app_manager.AppManagerActivity;
import com.jalverix.doubleexposure.ui.home.HomePresenter2;
import com.jalverix.doubleexposure.ui.home.HomeView2;
import com.jalverix.doubleexposure.ui.home.adapter.TreadingItemAdapter;
import com.jalverix.doubleexposure.ui.search.SearchActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.safedk.android.utils.Logger;

public class TreadingFragment extends Fragment implements HomeView2 {
	@BindView(R.id.rvListTreading)
	RecyclerView rvListTreading;
	@BindView(R.id.swRefresh)
	SwipeRefreshLayout swRefresh;
	@BindView(R.id.progresLoadmore)
	View progresLoadmore;
	Unbinder unbinder;


	private int page = 1;

	HomePresenter2 presenter = new HomePresenter2();

	TreadingItemAdapter adapter;
	EndlessScrollListener scrollListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onAttachFragment(Fragment childFragment) {
		super.onAttachFragment(childFragment);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_treading, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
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
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter.attachView(this);
		swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				if (scrollListener != null) scrollListener.reset();
				presenter.loadThreads(page, 20);
			}
		});
		adapter = new TreadingItemAdapter(getContext());
		// A grid with one span lays the items out as a single column.
		rvListTreading.setLayoutManager(new GridLayoutManager(getContext(), 1));
		rvListTreading.setAdapter(adapter);
		// The listener is built here but registered only in showThreads, after page 1 has been
		// shown.
		scrollListener = new EndlessScrollListener(rvListTreading.getLayoutManager(), 20) {
			@Override
			public void onLoadMore(int current_page) {
				page++;
				progresLoadmore.setVisibility(View.VISIBLE);
				presenter.loadThreads(page, 20);
			}
		};
		page = 1;
		presenter.loadThreads(page,20);
	}

	@OnClick(R.id.btnMenu)
	void menu() {
		safedkStartActivity(this, new Intent(getContext(), AppManagerActivity.class));
	}

	@OnClick(R.id.frameLayout)
	void search() {
		safedkStartActivity(this, new Intent(getContext(), SearchActivity.class));
		ClickUtils.afterStartActivity(getActivity());
	}

	// Logs the call through SafeDK and skips a null intent.
	public static void safedkStartActivity(Fragment fragment, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		fragment.startActivity(intent);
	}

	@Override
	public void hideLoading() {
		if (swRefresh != null)
			swRefresh.setRefreshing(false);
	}

	@Override
	public void showThreads(ListThreadResponse response) {
		// A null progresLoadmore means the views are unbound, so a late response is dropped.
		if (progresLoadmore == null) return;
		progresLoadmore.setVisibility(View.GONE);
		if (page == 1) {
			adapter.resetFrom(0);
			adapter.setThreads(adapter.mapThreads(response.getThreads( )));
			// Removing before adding keeps exactly one registration, since each refresh brings
			// another page-1 response through here and RecyclerView would otherwise hold the same
			// listener twice and call it twice.
			rvListTreading.removeOnScrollListener(scrollListener);
			rvListTreading.addOnScrollListener(scrollListener);
		} else {
			// Later pages are posted so the append runs after the current call rather than during
			// a scroll or layout pass. Example: a load-more call makes page 2, loadThreads(2, 20)
			// runs, and its threads are added after the first page.
			rvListTreading.post(new Runnable() {
				@Override
				public void run() {
					adapter.appendThreads(adapter.mapThreads(response.getThreads( )));
				}
			});

		}
		swRefresh.setRefreshing(false);
	}

	@Override
	public void onError(String message) {
		// Only the spinner is stopped; progresLoadmore stays as it was.
		if (swRefresh != null) swRefresh.setRefreshing(false);
	}
}
