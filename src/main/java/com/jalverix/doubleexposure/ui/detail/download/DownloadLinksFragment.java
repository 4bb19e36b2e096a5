/*
 * Lists download links parsed from a JSON "links" argument, moves VIP-tier links to the top for
 * VIP users, and hosts a native ad below the list. Tapping a host entry forwards the link and host
 * to the attaching context when that context implements OnLinkSelectListener; otherwise taps do
 * nothing. The ad banner is created in onViewCreated and released in both onDestroyView and
 * onDetach.
 */
package com.jalverix.doubleexposure.ui.detail.download;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.data.model.DataLink;

import java.util.ArrayList;
import java.util.List;

public class DownloadLinksFragment extends Fragment {

    private FrameLayout adContainer;
    private CustomNativeAdFrame adView;

    private List<DataLink> links;

    private DataLinkAdapter adapter;

    private OnLinkSelectListener listener;

    /**
     * The listener is kept only if the host context implements the interface; otherwise it stays
     * null, and the adapter callback checks for that.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLinkSelectListener) {
            this.listener = (OnLinkSelectListener) context;
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_dowload, container, false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (adView != null) {
            adView.releaseVungleBanner();
        }
    }

    @Override public void onDetach() {
        if (adView != null) {
            adView.releaseVungleBanner();
        }
        super.onDetach();
    }

    /**
     * For VIP users, rebuilds the list in place: each link typed direct_link_vip or
     * mirror_link_vip (case-insensitive) is inserted at index 0 and the others are appended, so
     * [a, v1, b, v2] becomes [v2, v1, a, b]. Any exception, such as a null type or list, is
     * printed; because clear runs only after the loop, a failure mid-loop leaves the original list
     * untouched.
     */
    private void prioritizeVipLinks(List<DataLink> links) {
        try {
            if (App.isVip()) {
                List<DataLink> vipLinks = new ArrayList<>();
                for (DataLink currentLink : links) {
                    if (currentLink.getType().equalsIgnoreCase("direct_link_vip")
                            || currentLink.getType().equalsIgnoreCase("mirror_link_vip")) {
                        vipLinks.add(0, currentLink);
                    } else {
                        vipLinks.add(currentLink);
                    }
                }
                links.clear();
                links.addAll(vipLinks);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rcvList = view.findViewById(R.id.rcvList);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setNestedScrollingEnabled(false);
        this.adapter = new DataLinkAdapter(getContext(), new DataLinkAdapter.OnLinkClickListener() {
            @Override
            public void onHostedLinkClick(DataLink link, DataLink.HostedBean host) {
                if (listener != null) {
                    listener.onLinkSelected(link, host);
                }
            }
        });
        // Without arguments the method returns here, so no adapter is set on the list and no ad
        // view is created.
        if (getArguments() == null) {
            return;
        }
        String linksData = getArguments().getString("links");
        if (linksData != null) {
            try {
                Gson gson = new Gson();
                links = gson.fromJson(linksData, new TypeToken<List<DataLink>>() {
                }.getType());
                prioritizeVipLinks(links);
                adapter.setLinks(links);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rcvList.setAdapter(adapter);

        adContainer = view.findViewById(R.id.ctnAds);
        adView = new CustomNativeAdFrame(getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        adView.setTypeAds(1);
        adContainer.addView(adView);
    }

    public interface OnLinkSelectListener {
        void onLinkSelected(DataLink link, DataLink.HostedBean host);
    }
}
