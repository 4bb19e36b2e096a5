/*
 * Shows the introduce section of a detail screen: expandable mod and tutorial panels, collapsible
 * description and note text, an embedded web video, a horizontal link list, three four-column
 * grids, a discover list and two native ad frames. onCreate reads the ids and the video address
 * from the arguments. ButterKnife binds the views in onCreateView, and onViewCreated wires them,
 * so any view access must fall between onCreateView and the unbind in onDestroyView. Link clicks
 * go to the host through QueryCallback when the host implements it. The "more" buttons open
 * LoadMoreActivity with a trailing int of 1, 2 or 3.
 */
package com.jalverix.doubleexposure.ui.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.ads.NativeAdFrame;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.dialog.GameStatusDialogFragment;
import com.jalverix.doubleexposure.ui.detail.CommendsPresenter;
import com.jalverix.doubleexposure.ui.detail.CommendsView;
import com.jalverix.doubleexposure.ui.detail.adapter.DiscoverAdapter;
import com.jalverix.doubleexposure.ui.detail.adapter.GameLayoutGirdAdapter;
import com.jalverix.doubleexposure.ui.detail.adapter.LinkDownloadAdapter;
import com.jalverix.doubleexposure.ui.more.LoadMoreActivity;
import com.unity3d.services.banners.UnityBanners;

/**
 * Serves as the click listener for the four expand toggles, as the presenter's view, and as the
 * listener for link and discover adapter events.
 */
public class IntroduceFragment extends Fragment implements View.OnClickListener,
        CommendsView, LinkDownloadAdapter.LinkClickListener, DiscoverAdapter.ItemActionListener {

    @BindView(R.id.rvListIntal)
    RelativeLayout rvListIntal;
    @BindView(R.id.rvModsFeature)
    RecyclerView rvModsFeature;
    @BindView(R.id.rvByDeveloper)
    RecyclerView rvByDeveloper;
    @BindView(R.id.rvByAuthor)
    RecyclerView rvByAuthor;
    @BindView(R.id.btnNonRootMod)
    LinearLayout btnNonRootMod;
    @BindView(R.id.viewNonRootMod)
    LinearLayout viewNonRootMod;
    @BindView(R.id.btnRootMod)
    LinearLayout btnRootMod;
    @BindView(R.id.viewRootMod)
    LinearLayout viewRootMod;
    @BindView(R.id.btnTutorialGame)
    LinearLayout btnTutorialGame;
    @BindView(R.id.btnTutorialGameObbOrData)
    LinearLayout btnTutorialGameObbOrData;
    @BindView(R.id.tvRoot)
    TextView tvRoot;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.viewTutorialGame)
    LinearLayout viewTutorialGame;
    @BindView(R.id.viewTutorialGameGameObbOrData)
    LinearLayout viewTutorialGameGameObbOrData;
    @BindView(R.id.youtube_webview)
    WebView youtube_webview;
    @BindView(R.id.btnMoreRelated)
    TextView btnMoreRelated;
    @BindView(R.id.rvSmilar)
    RecyclerView rvSmilar;
    @BindView(R.id.btnMoreCreator)
    TextView btnMoreCreator;
    @BindView(R.id.btnMoreDiscover)
    TextView btnMoreDiscover;
    @BindView(R.id.rvDiscover)
    RecyclerView rvDiscover;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvMoreDescription)
    TextView tvMoreDescription;
    @BindView(R.id.imgMoreDescription)
    ImageView imgMoreDescription;
    @BindView(R.id.btnMoreDescription)
    LinearLayout btnMoreDescription;
    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.imgMoreInfo)
    ImageView imgMoreInfo;
    @BindView(R.id.btnMoreInfo)
    LinearLayout btnMoreInfo;
    @BindView(R.id.view_description)
    LinearLayout viewDescription;
    @BindView(R.id.view_gameInfo)
    LinearLayout viewGameInfo;
    @BindView(R.id.textView25)
    TextView textView25;
    @BindView(R.id.headerRelated)
    RelativeLayout headerRelated;
    @BindView(R.id.headerDevelop)
    RelativeLayout headerDevelop;
    @BindView(R.id.headerAuthor)
    RelativeLayout headerAuthor;
    @BindView(R.id.header_Discover)
    RelativeLayout headerDiscover;
    @BindView(R.id.ctbannerAds)
    FrameLayout ctbannerAds;
    @BindView(R.id.ctnAds)
    FrameLayout ctnAds;
    @BindView(R.id.llNotePost)
    View llNotePost;
    @BindView(R.id.tvNotePost)
    TextView tvNotePost;
    /**
     * Each flag mirrors whether its panel is shown and starts false, so the first tap on a button
     * shows its panel; onClick always flips the flag and the visibility together.
     */
    boolean rootModExpanded = false;
    boolean nonRootModExpanded = false;
    boolean tutorialGameExpanded = false;
    boolean tutorialGameObbExpanded = false;
    DiscoverAdapter discoverAdapter;
    GameLayoutGirdAdapter similarAdapter;
    GameLayoutGirdAdapter authorAdapter;
    GameLayoutGirdAdapter developerAdapter;
    /**
     * Both start true, so the first tap on either "more" button expands its text rather than
     * collapsing it.
     */
    boolean descriptionCollapsed = true;
    boolean noteCollapsed = true;
    Unbinder unbinder;
    /**
     * Created once per fragment instance, so it outlives view recreation; it is attached in each
     * onViewCreated but detached only in onDestroy.
     */
    CommendsPresenter presenter = new CommendsPresenter();
    private String prefixId;
    private String creatorId;
    private String creatorName;
    /**
     * Last query received from the link list; it starts empty, not null, and may later hold null
     * if onLinkClick receives one.
     */
    private String query = "";
    private String video_url;

    /**
     * Uses the video_url argument when present and a fixed address otherwise. JavaScript is
     * enabled before loading, and the page is loaded into the bound WebView, so this must run
     * after ButterKnife binding.
     */
    private void initYoutubeWebView(){
        MediaController mediaController = new MediaController(getContext());

        String videoUrl = video_url != null ? video_url : "https://youtu.be/DAB4TETTiss";
        Uri uri = Uri.parse(videoUrl);
        WebSettings webSettings = youtube_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient makes navigations inside the page load in this WebView instead of
        // being handed to another app.
        youtube_webview.setWebViewClient(new WebViewClient());
        youtube_webview.loadUrl(videoUrl);
    }

    /**
     * The query is stored even when null, but it is forwarded only when both it and the host
     * callback are non-null; a host without QueryCallback therefore only updates the field.
     */
    @Override
    public void onLinkClick(String query) {
        this.query = query;
        if (query != null && callback != null) {
            callback.onQuery(query);
        }
    }

    /**
     * Discover has no creator or prefix, so both id arguments are empty strings and the mode
     * argument is 3.
     */
    @OnClick(R.id.btnMoreDiscover)
    void btnMoreDiscover() {
        LoadMoreActivity.start(getContext(), getContext().getResources().getString(R.string.discover), "", "", "discover", 3);
    }

    /**
     * Implemented by the hosting context, which onAttach picks up to receive link queries.
     */
    public interface QueryCallback {
        void onQuery(String query);
    }

    private QueryCallback callback;

    /**
     * The cast is guarded by instanceof, so attaching to a host that lacks QueryCallback leaves
     * callback null instead of throwing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QueryCallback) {
            callback = (QueryCallback) context;
        }
    }

    /**
     * Each case toggles one flag and sets the matching panel's visibility. For example, the first
     * tap on btnRootMod sets rootModExpanded true and shows viewRootMod, and the second tap hides
     * it again. Ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNonRootMod:
                if (!nonRootModExpanded) {
                    nonRootModExpanded = true;
                    viewNonRootMod.setVisibility(View.VISIBLE);
                } else {
                    nonRootModExpanded = false;
                    viewNonRootMod.setVisibility(View.GONE);
                }
                break;
            case R.id.btnRootMod:
                if (!rootModExpanded) {
                    rootModExpanded = true;
                    viewRootMod.setVisibility(View.VISIBLE);
                } else {
                    rootModExpanded = false;
                    viewRootMod.setVisibility(View.GONE);
                }
                break;
            case R.id.btnTutorialGame:
                if (!tutorialGameExpanded) {
                    tutorialGameExpanded = true;
                    viewTutorialGame.setVisibility(View.VISIBLE);
                } else {
                    tutorialGameExpanded = false;
                    viewTutorialGame.setVisibility(View.GONE);
                }
                break;
            case R.id.btnTutorialGameObbOrData:
                if (!tutorialGameObbExpanded) {
                    tutorialGameObbExpanded = true;
                    viewTutorialGameGameObbOrData.setVisibility(View.VISIBLE);
                } else {
                    tutorialGameObbExpanded = false;
                    viewTutorialGameGameObbOrData.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Keys are read exactly as spelled, including "packge_name". A missing key leaves its field
     * null, and a null video_url makes initYoutubeWebView use its fallback address.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String packageName = getArguments().getString("packge_name");
            creatorId = getArguments().getString("creatorId");
            prefixId = getArguments().getString("prefix_id");
            String threadId = getArguments().getString("threadId");
            video_url = getArguments().getString("video_url");
        }
    }

    /**
     * Inflated with attachToRoot false because the fragment manager adds the view to the container
     * itself; the Unbinder is kept for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduce, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Banners are destroyed and the presenter is detached here, once per fragment instance rather
     * than once per view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityBanners.destroy();
        presenter.detachView();
    }

    /**
     * Unbinding clears the bound view references. Any exception, such as one from a repeated
     * unbind, is printed instead of rethrown so teardown continues.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            unbinder.unbind();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The null check is needed because unbinding in onDestroyView clears bound fields, which
     * normally happens before detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (youtube_webview != null){
            youtube_webview.stopLoading();
            youtube_webview.clearCache(true);
        }
    }

    /**
     * Only the banner frame stored in the adView field is paused; the second native frame in
     * ctnAds has no field and is not reached here.
     */
    @Override
    public void onPause() {
        super.onPause();
        NativeAdFrame adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Banners are destroyed every time the fragment stops, not just when it is destroyed.
     */
    @Override
    public void onStop() {
        super.onStop();
        UnityBanners.destroy();
    }

    /**
     * Holds the frame placed in ctbannerAds so lifecycle methods can reach it after onViewCreated.
     */
    private CustomNativeAdFrame adView;

    /**
     * Order matters: the presenter is attached first, then the ad frames are added, the adapters
     * are created and set, and the WebView loads. Click listeners are set last, on views that
     * binding has already filled.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);

        adView = new CustomNativeAdFrame(getContext());
        adView.setTypeAds(5);
        ctbannerAds.addView(adView);

        // Passing this as the listener routes the discover adapter's item events back to this
        // fragment.
        discoverAdapter = new DiscoverAdapter(getContext(), this);

        // With this as LinkClickListener, taps in the link list arrive in onLinkClick; the list
        // scrolls horizontally and is not reversed.
        rvModsFeature.setAdapter(new LinkDownloadAdapter(getContext(), this));

        rvModsFeature.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        rvDiscover.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDiscover.setAdapter(discoverAdapter);

        // The similar and developer grids turn off nested scrolling so the outer scrolling parent
        // handles the scroll; the author grid below keeps the default.
        rvSmilar.setLayoutManager(new GridLayoutManager(getContext(), 4));
        similarAdapter = new GameLayoutGirdAdapter(getContext());
        rvSmilar.setAdapter(similarAdapter);
        rvSmilar.setNestedScrollingEnabled(false);

        rvByDeveloper.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvByDeveloper.setNestedScrollingEnabled(false);
        developerAdapter = new GameLayoutGirdAdapter(getContext());
        rvByDeveloper.setAdapter(developerAdapter);

        initYoutubeWebView();


        // Hard-coded label set at runtime, replacing whatever text the layout gave tvRoot.
        tvRoot.setText("Way 1 (root &  no-root):");

        rvByAuthor.setLayoutManager(new GridLayoutManager(getContext(), 4));
        authorAdapter = new GameLayoutGirdAdapter(getContext());
        rvByAuthor.setAdapter(authorAdapter);

        // These four buttons go through onClick; the other buttons are wired by @OnClick during
        // binding instead.
        btnNonRootMod.setOnClickListener(this);
        btnRootMod.setOnClickListener(this);
        btnTutorialGame.setOnClickListener(this);
        btnTutorialGameObbOrData.setOnClickListener(this);

        NativeAdFrame nativeAdView = new CustomNativeAdFrame(getContext());
        int typeAds = 1;
        nativeAdView.setTypeAds(typeAds);
        ctnAds.addView(nativeAdView);
    }


    /**
     * Shown with the child fragment manager so the dialog is tied to this fragment's lifecycle;
     * the tag identifies it in that manager.
     */
    @Override
    public void onStatusClick() {
        GameStatusDialogFragment dialog = new GameStatusDialogFragment();
        dialog.show(getChildFragmentManager(), "DocumentGameStatusDialog");
    }


    @Override
    public void onItemClick(View view, ListThreadResponse.ThreadsBean item) {

    }

    @Override
    public void showCommends(Commends commends) {

    }

    @Override
    public void showCommentError(String err) {

    }

    /**
     * Passes creatorName and the creatorId argument with mode 1; creatorName is not assigned
     * anywhere in this class, so it keeps its default value.
     */
    @OnClick(R.id.btnMoreCreator)
    void setBtnMoreCreator() {
        LoadMoreActivity.start(getContext(), creatorName, creatorId, "", "", 1);
    }

    /**
     * The related list is keyed by prefixId, passed as the third argument, with mode 2.
     */
    @OnClick(R.id.btnMoreRelated)
    void setBtnMoreRelated() {
        LoadMoreActivity.start(getContext(), getContext().getResources().getString(R.string.related), "", prefixId, "", 2);
    }

    /**
     * Switches the description between 4 and 30 lines. Expanding sets the label to "close" and
     * rotates the arrow to -90; collapsing restores the "more" label and a rotation of 90.
     */
    @OnClick(R.id.btnMoreDescription)
    void setTvMoreDescription() {
        if (descriptionCollapsed) {
            tvDescription.setMaxLines(30);
            tvMoreDescription.setText(getString(R.string.close));
            imgMoreDescription.setRotation(-90);
            descriptionCollapsed = false;
        } else {
            tvDescription.setMaxLines(4);
            tvMoreDescription.setText(getString(R.string.more));
            imgMoreDescription.setRotation(90);
            descriptionCollapsed = true;
        }
    }

    /**
     * Same toggle as the description, applied to tvNote and its own flag, so the two sections
     * expand independently.
     */
    @OnClick(R.id.btnMoreInfo)
    void setTvMoreInfo() {
        if (noteCollapsed) {
            tvNote.setMaxLines(30);
            tvMoreInfo.setText(getString(R.string.close));
            imgMoreInfo.setRotation(-90);
            noteCollapsed = false;
        } else {
            tvNote.setMaxLines(4);
            tvMoreInfo.setText(getString(R.string.more));
            imgMoreInfo.setRotation(90);
            noteCollapsed = true;
        }
    }


    /**
     * Opens the install guide with ACTION_VIEW, so any app that handles web addresses can show it;
     * startActivity throws if no such app exists.
     */
    @OnClick(R.id.textView6)
    void viewInstall() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://mods.example/threads/how-to-install-xapk-files.12/")));
    }

}
