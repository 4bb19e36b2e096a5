/*
 * Shows a fixed HTML-formatted text about other payment methods, plus a contact view that opens
 * the profile screen. onCreateView inflates the layout and binds both view fields through
 * ButterKnife. Only after that does it attach the click listener and fill the text, because the
 * fields are set by the bind call.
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
import com.jalverix.doubleexposure.ui.profile.ViewProfileActivity;

public class OtherPaymentFragment extends Fragment {
    Unbinder unbinder;

    @BindView(R.id.tvContentOrtherPayment)
    TextView tvContentOrtherPayment;

    @BindView(R.id.tvContactUsUpgradeVip)
    View tvContactUsUpgradeVip;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_payment, container, false);
        unbinder = ButterKnife.bind(this, view);

        tvContactUsUpgradeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal "1" is passed unchanged to ViewProfileActivity.launch, together with
                // the fragment's current context.
                ViewProfileActivity.launch(getContext(), "1");
            }
        });

        // Html.fromHtml turns the markup in the string resource into styled text, so the tags
        // appear as formatting rather than as raw characters.
        tvContentOrtherPayment.setText(Html.fromHtml(getResources().getString(R.string.txt_content_orther_payment_methods)));
        return view;
    }
}
