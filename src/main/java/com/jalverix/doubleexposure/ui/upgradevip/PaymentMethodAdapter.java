/*
 * Shows payment methods as rows of name and icon. Tapping a row opens that method's documentation
 * URL in a Custom Tab with a black toolbar. setPaymentMethods replaces the whole list, turning
 * null into an empty list, and triggers a full refresh; getItemCount and onBindViewHolder both
 * read that same list. Each view holder looks up its two views once at construction and rebinds
 * them for every position it is given.
 */
package com.jalverix.doubleexposure.ui.upgradevip;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {

    /**
     * Starts empty, so the adapter reports zero rows until setPaymentMethods is called.
     */
    private List<DetailApp.PaymentMethod> paymentMethods = new ArrayList<>();

    public PaymentMethodAdapter(Context context) {

    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodViewHolder holder, int position) {
        DetailApp.PaymentMethod paymentMethod = this.paymentMethods.get(position);
        holder.bind(paymentMethod);
    }

    @NonNull
    @Override
    public PaymentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PaymentMethodViewHolder(inflater.inflate(R.layout.item_list_paymethod, parent, false));
    }

    public void setPaymentMethods(List<DetailApp.PaymentMethod> paymentMethods) {
        // A null list becomes a new empty list, so getItemCount then returns 0.
        this.paymentMethods = paymentMethods == null ? new ArrayList<>() : paymentMethods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.paymentMethods == null ? 0 : this.paymentMethods.size();
    }

    public static class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private SimpleDraweeView iconView;

        public PaymentMethodViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvNameItemAvailable);
            iconView = itemView.findViewById(R.id.ivIcon);
        }

        void bind(DetailApp.PaymentMethod paymentMethod) {
            // A null entry skips every update, so the row keeps the name, icon and click listener
            // from its previous bind.
            if (paymentMethod != null) {
                nameView.setText(paymentMethod.getName());
                // The icon string is parsed into a Uri that the drawee loads as its image.
                iconView.setImageURI(Uri.parse(paymentMethod.getIcon()));
                // The listener captures this paymentMethod, so a recycled row opens the URL of the
                // item it was most recently bound to.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        int toolBarColor = Color.parseColor("#000000");
                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(toolBarColor).build());
                        CustomTabsIntent customTabsIntent = builder.build();
                        // The Custom Tab is launched with the row view's own context.
                        launchUrlSafely(customTabsIntent, itemView.getContext(), Uri.parse(paymentMethod.getUrl_docs()));
                    }
                });
            }
        }

        // Logs the call and skips a null uri.
        public static void launchUrlSafely(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
            // Writes a fixed debug line naming the launchUrl call before the null check, so the
            // line is logged even when nothing opens.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
            if (uri == null) {
                return;
            }
            customTabsIntent.launchUrl(context, uri);
        }
    }
}
