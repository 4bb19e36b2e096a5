/*
 * Lists the payment methods from the app's stored detail data and switches between that list, a
 * no-data label and a try-again label. onCreateView binds the views and builds the RecyclerView
 * with its adapter. It then fills the adapter from App.loadDetailApp(), but only when that data
 * and its payment method list are both non-null. The AvailableUpgradeView callbacks showContent
 * and showEmpty change only view visibility, never the adapter's items.
 */
package com.jalverix.doubleexposure.ui.upgradevip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.network.response.AvailableResponse;
import com.jalverix.doubleexposure.ui.upgradevip.availableupgrade.AvailableUpgradeView;

public class PayUpgradeFragment extends Fragment implements AvailableUpgradeView {
    Unbinder unbinder;

    @BindView(R.id.rcvContentAvalableUpgrade)
    RecyclerView rcvContentAvalableUpgrade;

    @BindView(R.id.tvNoDataAvailableUpgrade)
    TextView tvNoDataAvailableUpgrade;

    @BindView(R.id.tvTryAgainAvailableUpgrade)
    TextView tvTryAgainAvailableUpgrade;

    private PaymentMethodAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_available_upgrade, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must run before the payment methods are loaded below, because it creates the adapter
        // that setPaymentMethods is called on.
        setupRecyclerView();

        DetailApp detailApp = App.loadDetailApp();
        if (detailApp != null && detailApp.getPayment_method() != null) {
            // The adapter keeps this list as given and refreshes every row.
            adapter.setPaymentMethods(App.loadDetailApp().getPayment_method());
        }


        tvTryAgainAvailableUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the try-again label just hides it.
                tvTryAgainAvailableUpgrade.setVisibility(View.GONE);
            }
        });
        return view;
    }

    private void setupRecyclerView() {
        adapter = new PaymentMethodAdapter(getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvContentAvalableUpgrade.setLayoutManager(layoutManager);
        rcvContentAvalableUpgrade.setAdapter(adapter);
    }

    @Override
    public void showContent(AvailableResponse availableResponse) {
        // The update is skipped when tvNoDataAvailableUpgrade is unset, or when the response or
        // its items are null; in that case the current visibility stays as it is.
        if (tvNoDataAvailableUpgrade != null && availableResponse != null && availableResponse.getItems() != null) {
            rcvContentAvalableUpgrade.setVisibility(View.VISIBLE);
            tvNoDataAvailableUpgrade.setVisibility(View.GONE);
            tvTryAgainAvailableUpgrade.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (tvNoDataAvailableUpgrade != null) {
            // Hides the list and the try-again label, leaving only the no-data label visible.
            rcvContentAvalableUpgrade.setVisibility(View.GONE);
            tvNoDataAvailableUpgrade.setVisibility(View.VISIBLE);
            tvTryAgainAvailableUpgrade.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {

    }
}
