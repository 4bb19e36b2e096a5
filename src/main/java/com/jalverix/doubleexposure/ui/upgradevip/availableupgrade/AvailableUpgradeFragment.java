/*
 * Screen that loads the available upgrades through a presenter and switches between a list, a "no
 * data" message and a try-again label. onCreateView inflates the layout, binds the views with
 * ButterKnife, creates the presenter and registers itself as its listener. It then builds the
 * adapter and starts the first load, and the presenter answers through showContent or showEmpty.
 * The adapter has to exist before a result arrives, because showContent uses it without a null
 * check.
 */
package com.jalverix.doubleexposure.ui.upgradevip.availableupgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.AvailableResponse;

public class AvailableUpgradeFragment extends Fragment implements AvailableUpgradeView {
    private AvailableUpgradePresenter presenter;
    private AvailableUpgradeAdapter adapter;
    @BindView(R.id.rcvContentAvalableUpgrade)
    RecyclerView rcvContentAvalableUpgrade;
    @BindView(R.id.tvNoDataAvailableUpgrade)
    TextView tvNoDataAvailableUpgrade;
    @BindView(R.id.tvTryAgainAvailableUpgrade)
    TextView tvTryAgainAvailableUpgrade;
    Unbinder unbinder;

    /**
     * Gives the list a vertical linear layout and the upgrade adapter, created with the fragment's
     * context.
     */
    private void setupRecyclerView() {
        adapter = new AvailableUpgradeAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvContentAvalableUpgrade.setLayoutManager(layoutManager);
        rcvContentAvalableUpgrade.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContent(AvailableResponse availableUpgrade) {
        // The bound view doubles as a liveness check. When the fields are null, as after the
        // binding's unbind, the callback does nothing.
        if (tvNoDataAvailableUpgrade != null) {
            // A response with null items changes nothing on screen and does not switch to the
            // empty state.
            if (availableUpgrade != null && availableUpgrade.getItems() != null) {
                rcvContentAvalableUpgrade.setVisibility(View.VISIBLE);
                tvNoDataAvailableUpgrade.setVisibility(View.GONE);
                tvTryAgainAvailableUpgrade.setVisibility(View.GONE);
                adapter.setItems(availableUpgrade.getItems());
            }
        }
    }

    @Override
    public void showEmpty() {
        if (tvNoDataAvailableUpgrade != null) {
            rcvContentAvalableUpgrade.setVisibility(View.GONE);
            tvNoDataAvailableUpgrade.setVisibility(View.VISIBLE);
            tvTryAgainAvailableUpgrade.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_available_upgrade, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new AvailableUpgradePresenter();
        presenter.setListener(this);
        // Runs before the load below, so a result delivered to showContent finds the adapter set.
        setupRecyclerView();
        presenter.loadAvailableUpgrade();

        tvTryAgainAvailableUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the retry label, then asks the presenter again; the answer comes back
                // through showContent or showEmpty.
                tvTryAgainAvailableUpgrade.setVisibility(View.GONE);
                presenter.loadAvailableUpgrade();
            }
        });
        return view;
    }
}
