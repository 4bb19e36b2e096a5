/*
 * Shows a single tutorial text, built from an HTML string resource, in a view bound by
 * ButterKnife. The text can only be set after ButterKnife.bind, because that call fills
 * tvContentTutorialUpgradeVip from the inflated layout.
 */
package com.jalverix.doubleexposure.ui.upgradevip;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;

public class TutorialFragment extends Fragment {
    Unbinder unbinder;

    @BindView(R.id.tvContentTutorialUpgradeVip)
    TextView tvContentTutorialUpgradeVip;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Html.fromHtml turns the resource's markup into styled text, so tags appear as formatting
        // rather than as raw characters.
        tvContentTutorialUpgradeVip.setText(Html.fromHtml(getResources().getString(R.string.txt_content_tutorial_upgrade_vip)));
        return view;
    }


}
