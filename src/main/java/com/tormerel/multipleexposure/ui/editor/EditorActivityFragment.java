/*
 * Runs the double-exposure editor screen. It stacks three layers inside a WrapperContainerView: a
 * background ImageView, a PhotoView holding the picked photo, and an ExposureView that draws a
 * bitmap snapshot of that PhotoView. The option bar switches which adapter the single horizontal
 * list shows. The presenter loads backgrounds, gradients and filters and answers through the
 * EditorCallback methods. Ratio, filter, gradient, photo and move changes remove the current
 * ExposureView and build a new one, carrying blendType forward. Text stickers arrive as JSON
 * broadcasts, and saveImage passes the presenter's composed bitmap to the save screen.
 */
package com.tormerel.multipleexposure.ui.editor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tormerel.core.sticker.StickerTextData;
import com.tormerel.core.sticker.StickerView;
import com.tormerel.multipleexposure.util.BitmapUtils;
import com.tormerel.multipleexposure.model.ChangeBackgroundDetails;
import com.tormerel.multipleexposure.model.FillterFrame;
import com.tormerel.multipleexposure.model.GradientDetails;
import com.tormerel.multipleexposure.ui.common.AppPreferences;
import com.tormerel.multipleexposure.ui.common.LoadingDialog;
import com.tormerel.multipleexposure.ui.custom.TutorialView;
import com.tormerel.multipleexposure.ui.custom.WrapperContainerView;
import com.tormerel.multipleexposure.ui.sticker.StickerFragment;
import com.tormerel.multipleexposure.ui.sticker.listener.StickerListener;
import com.tormerel.multipleexposure.ui.editor.adapter.BackgroundAdapter;
import com.tormerel.multipleexposure.ui.editor.adapter.FilterAdapter;
import com.tormerel.multipleexposure.ui.editor.adapter.GradientAdapter;
import com.tormerel.multipleexposure.ui.editor.adapter.RatioAdapter;
import com.tormerel.multipleexposure.ui.editor.view.ExposureView;
import com.tormerel.multipleexposure.ui.editor.view.OptionView;
import com.tormerel.multipleexposure.ui.pickphoto.PickPhotoActivity;
import com.tormerel.multipleexposure.ui.saveandshare.MainSaveActivity;
import com.jalverix.doubleexposure.R;
import com.photoview.PhotoView;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the click listener for the option views, the listener for all four adapters and the
 * wrapper container, and the EditorCallback view that the presenter drives.
 */
public class EditorActivityFragment extends Fragment
        implements View.OnClickListener,
        WrapperContainerView.WrapperContainerListener,
        BackgroundAdapter.BackgroundListener,
        FilterAdapter.FilterListener,
        GradientAdapter.GradientListener,
        RatioAdapter.RatioListener,
        EditorCallback {

    /**
     * A single horizontal list whose adapter onClick swaps between the background, filter,
     * gradient and ratio adapters.
     */
    private RecyclerView menuList;
    private OptionView filterOption;
    private OptionView bgOption;
    private OptionView ratioOption;
    private OptionView changePicOption;
    private OptionView gradientOption;
    private OptionView stickerOption;
    private OptionView moveOption;
    private OptionView alphaOption;
    /**
     * Holds the picked photo for panning and zooming. It is hidden except in move mode, and its
     * rendered pixels become the ExposureView's bitmap.
     */
    PhotoView photoView;

    /**
     * Handed to RatioAdapter as its item list; the ratio values themselves are set separately from
     * presenter.getRatios().
     */
    private ArrayList ratioItems;
    private FilterAdapter filterAdapter;
    private GradientAdapter gradientAdapter;
    private RatioAdapter ratioAdapter;
    private BackgroundAdapter backgroundAdapter;

    /**
     * Filled in onViewCreated. selectOption walks this list to mark one option selected and the
     * rest deselected; changeBgView is not part of it.
     */
    private List<OptionView> optionViews;
    private OptionView textOption;
    private ImageView changeBgView;

    /**
     * wrapperView and wrapperContainer are both bound to R.id.wrapperView, so they point at the
     * same view. The presenter reaches it through getWrapperContainer.
     */
    private WrapperContainerView wrapperView;
    private WrapperContainerView wrapperContainer;

    RelativeLayout relativeLayout;
    /**
     * Null until the first photo load finishes. It is never updated in place: each edit swaps in a
     * new instance.
     */
    public ExposureView exposureView;

    private View cancelView;
    /**
     * Created only on a fresh start (savedInstanceState null). After recreation every show/dismiss
     * call is skipped by its null check.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by applyFilterFrame just before applyFilter reads it.
     */
    private Filter filterProcessor;
    private View adjustLayout;
    private View menuLayout;
    private SeekBar backgroundSeekBar;
    private ImageView backgroundImage;
    private SeekBar pictureSeekBar;
    private View nextButton;
    private String imagePath;
    /**
     * Ratio keys from resources such as "3_4", indexed by selectRatio.
     */
    private String[] ratios;
    private View menuPanel;
    private FrameLayout frame;
    private StickerFragment stickerFragment;
    /**
     * The blend type from the last applyGradient call, 0 until then. Every newly built
     * ExposureView receives it.
     */
    private int blendType;
    private TutorialView tutorialView;

    /**
     * Created with the fragment, so it exists before any lifecycle callback. It is attached here
     * and again in onCreate, and detached in onDetach.
     */
    private EditorPresenter presenter = new EditorPresenter();

    public EditorActivityFragment() {
        presenter.attachView(this);
    }

    @Override
    public WrapperContainerView getWrapperContainer() {
        return wrapperContainer;
    }

    /**
     * Handles "text_choise" broadcasts whose "RS" extra is a JSON StickerTextData. If a text
     * sticker's TextView tag equals the data's tag, that sticker's text, colour and font are
     * changed in place and the method returns early. A null tag, no match, or an exception during
     * the search all reach the add below, so the payload becomes a new sticker.
     */
    private BroadcastReceiver textReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value=intent.getStringExtra("RS");
            Gson gson=new Gson();
            StickerTextData stickerTextData=gson.fromJson(value, StickerTextData.class);

            try {
                if(stickerTextData.getTag()!=null)
                {
                    Iterator<StickerView> listStickerView=wrapperView.getListStickerView().iterator();
                    while (listStickerView.hasNext())
                    {
                        StickerView stickerView=listStickerView.next();
                        // Only text stickers have a TextInfo, so other sticker types are skipped
                        // before the tag comparison.
                        if(stickerView.getType()==StickerView.TYPE_TEXT)
                        {
                            if(stickerView.getTextInfo().getTextView().getTag().equals(stickerTextData.getTag()))
                            {
                                stickerView.getTextInfo().setText(stickerTextData.getText());
                                stickerView.getTextInfo().setTextColor(stickerTextData.getColor());
                                stickerView.getTextInfo().setFont(stickerTextData.getFont());
                                return;
                            }
                        }
                    }

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // no existing text sticker was updated, so add a new one
            wrapperView.addTextSticker(stickerTextData);
            return;
        }
    };
    /**
     * Deselects stickers, then shows a loading dialog and runs the capture 1000 ms later on the
     * container's message queue. Because the capture is posted, the deselected state and the
     * dialog can be drawn before createResultBitmap blocks the main thread.
     */
    public void saveImage(){
        try
        {
            // touch far outside the view so no sticker stays selected in the result
            wrapperContainer.selectStickerAt(-1000.0f,-1000.0f);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        try
        {
            final LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();
            wrapperContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap resultBitmap = presenter.createResultBitmap();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(getActivity(), MainSaveActivity.class);
                        // The bitmap goes through a static field on MainSaveActivity, not through
                        // the Intent, and must be set before startActivity.
                        MainSaveActivity.resultBitmap = resultBitmap;
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                }
            }, 1000);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Requires an arguments Bundle carrying the "image" path. The receiver is registered on the
     * hosting activity and unregistered in onDestroyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getArguments().getString("image");
        ratios = getResources().getStringArray(R.array.ratios);
        presenter.attachView(this);
        IntentFilter filter=new IntentFilter("text_choise");
        getActivity().registerReceiver(textReceiver,filter);
    }



    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(textReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_editor, container, false);
    }

    /**
     * Binds the Next and Cancel buttons from the activity's layout, creates the adapters, starts
     * the list on backgrounds, and wires the options and seek bars. applyRatio(1, 1) posts its
     * work, so it runs after this method returns. By then the loading dialog created at the end
     * already exists, and loadImage can show it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindCancelButton();
        bindNextButton();

        wrapperView = (WrapperContainerView) view.findViewById(R.id.wrapperView);
        wrapperView.setICallbackProgressMirror(this);

        adjustLayout = view.findViewById(R.id.lnAdjust);
        menuLayout = view.findViewById(R.id.rlMenuLayout);

        menuList = (RecyclerView) view.findViewById(R.id.listViewMenu);

        ratioItems = new ArrayList<>();
        optionViews = new ArrayList<>();

        // Adapters get the application context, so they do not hold a reference to the activity.
        filterAdapter = new FilterAdapter(getActivity().getApplicationContext(), this);
        ratioAdapter = new RatioAdapter(getActivity().getApplicationContext(), ratioItems, this);
        ratioAdapter.setRatios(presenter.getRatios());
        backgroundAdapter = new BackgroundAdapter(getActivity().getApplicationContext(), this);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        menuList.setLayoutManager(llm);
        menuList.setAdapter(backgroundAdapter);
        gradientAdapter = new GradientAdapter(getActivity().getApplicationContext(), this);

        filterOption = (OptionView) view.findViewById(R.id.optionFilter);
        bgOption = (OptionView) view.findViewById(R.id.optionBg);

        ratioOption = (OptionView) view.findViewById(R.id.optionRatio);
        stickerOption = (OptionView) view.findViewById(R.id.optionSticker);
        changePicOption = (OptionView) view.findViewById(R.id.optionChangePic);
        gradientOption = (OptionView) view.findViewById(R.id.optionGradient);
        moveOption = (OptionView) view.findViewById(R.id.optionMove);
        textOption = (OptionView) view.findViewById(R.id.optionText);
        alphaOption = (OptionView) view.findViewById(R.id.optionAlpha);
        changeBgView = (ImageView) view.findViewById(R.id.ivChangeBg);

        backgroundSeekBar = (SeekBar) view.findViewById(R.id.sbBackground);
        pictureSeekBar = (SeekBar) view.findViewById(R.id.sbPicture);


        backgroundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 10. For example, progress 8 gives alpha 0.8 and progress
                // 10 gives full opacity.
                backgroundImage.setAlpha(progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        pictureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each ExposureView rebuild calls setProgress(10), which resets the photo layer to
                // alpha 1.0 through this mapping.
                exposureView.setAlpha(progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        wrapperContainer = (WrapperContainerView) view.findViewById(R.id.wrapperView);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout3);

        // Adding the options in this order fixes the order selectOption visits them; only the
        // object identity of each option matters for selection.
        optionViews.add(bgOption);
        optionViews.add(alphaOption);
        optionViews.add(filterOption);
        optionViews.add(gradientOption);
        optionViews.add(changePicOption);
        optionViews.add(ratioOption);
        optionViews.add(moveOption);
        optionViews.add(stickerOption);
        optionViews.add(textOption);

        bgOption.setOnClickListener(this);
        ratioOption.setOnClickListener(this);
        changePicOption.setOnClickListener(this);
        filterOption.setOnClickListener(this);
        gradientOption.setOnClickListener(this);
        stickerOption.setOnClickListener(this);
        moveOption.setOnClickListener(this);
        alphaOption.setOnClickListener(this);
        textOption.setOnClickListener(this);
        changeBgView.setOnClickListener(this);

        // Results come back asynchronously through showBackgrounds and showGradients.
        presenter.loadBackgrounds(getActivity().getAssets());
        presenter.loadGradients(getActivity().getAssets());

        // Starts with a square canvas. This also triggers the first loadImage of imagePath.
        applyRatio(1, 1);
        menuPanel = view.findViewById(R.id.lnMenu);
        frame = (FrameLayout) view.findViewById(R.id.frame);

        if(savedInstanceState == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

    }

    /**
     * The button lives in the activity's layout and may be absent. Tapping it ends move mode: the
     * PhotoView is snapshotted with its current pan and zoom, and a fresh ExposureView is built
     * from that snapshot.
     */
    private void bindNextButton() {
        nextButton = getActivity().findViewById(R.id.lnNextMove);
        if(nextButton != null)
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The snapshot is taken before photoView is set to GONE a few lines below,
                    // while it still has its layout size.
                    Bitmap bitmap = BitmapUtils.getBitmapFromView(photoView);

                    if(exposureView != null) {
                        wrapperView.removeView(exposureView);
                        exposureView = null;

                    }

                    exposureView = new ExposureView(getActivity());
                    pictureSeekBar.setProgress(10);
                    exposureView.setType(blendType);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    exposureView.setLayoutParams(layoutParams);
                    photoView.setVisibility(View.GONE);
                    exposureView.setBitmap(bitmap);
                    exposureView.setBitmapOrigan(bitmap);
                    wrapperView.addView(exposureView);


                    showEditorPanel();
                }
            });
    }

    /**
     * Returns from move mode to the editing layout. It restores relativeLayout, drops any tutorial
     * overlay, hides the PhotoView and asks EditorActivity, when that is the host, to show its
     * panel.
     */
    private void showEditorPanel() {
        relativeLayout.setVisibility(View.VISIBLE);
        if(tutorialView != null) {
            wrapperView.removeView(tutorialView);
            tutorialView = null;
        }
        if(photoView != null) {
            photoView.setVisibility(View.GONE);
        }
        FragmentActivity activity = getActivity();
        if(activity instanceof EditorActivity) {
            ((EditorActivity) activity).showPanel();
        }
    }

    /**
     * Cancel only restores the panel and does not take a new snapshot, so pan and zoom done in
     * move mode are not copied into the ExposureView.
     */
    private void bindCancelButton() {
        try {
            cancelView = getActivity().findViewById(R.id.ivCancel);
            if (cancelView != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showEditorPanel();

                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posted so it runs once wrapperView is attached and laid out. Both image layers are hidden,
     * the new ratio is set, and the photo is reloaded to fit it. The current time appended as a
     * query makes each request a distinct URI string, for example "path?123" and then "path?456".
     */
    private void applyRatio(final int radioWidth, final int radioHeight) {
        wrapperView.post(new Runnable() {
            @Override
            public void run() {
                if(photoView != null) {
                    photoView.setVisibility(View.GONE);
                }
                if(exposureView != null) {
                    exposureView.setVisibility(View.GONE);
                }
                wrapperView.setRatio(radioWidth,radioHeight);
                loadImage(getDefaultBackgroundUrl(), imagePath + "?" + new Date().getTime());
            }
        });
    }

    /**
     * Asset URL of the default background. loadImage uses it only the first time, when it creates
     * the background layer.
     */
    private String getDefaultBackgroundUrl() {
        return "file:///android_asset/background/background_1.png";
    }

    /**
     * Swaps fragments inside R.id.frame through the child fragment manager. The back stack entry
     * is added only when addToBackstack is true.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackstack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().replace(R.id.frame, fragment, tag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (addToBackstack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Creates the background layer once; later calls ignore the background argument. Each call
     * replaces the PhotoView, loads uri into it with Picasso and, on success, waits 500 ms before
     * snapshotting it into a new ExposureView. The loading dialog is dismissed after that rebuild
     * or on a load error.
     */
    public void loadImage(String background, final String uri) {
        if(loadingDialog != null) {
            loadingDialog.show();
        }

        if(backgroundImage == null) {
            backgroundImage = new ImageView(getContext());
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // An alpha of 0.8 equals progress 8 in the seek bar's /10 mapping.
            backgroundImage.setAlpha(0.8f);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            backgroundImage.setLayoutParams(layoutParams);
            Picasso.with(getContext()).load(background).into(backgroundImage);
            // Added first, so under the default child drawing order it sits beneath the photo and
            // exposure layers added later.
            wrapperView.addView(backgroundImage);
        }

        if(photoView != null) {
            wrapperView.removeView(photoView);
        }

        photoView = new PhotoView(getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(layoutParams);

        RequestCreator picassoRequest = Picasso.with(getContext()).load(uri);
        // INVISIBLE rather than GONE keeps the view in layout, so it has a real size when its
        // pixels are captured.
        photoView.setVisibility(View.INVISIBLE);
        wrapperView.addView(photoView);
        picassoRequest.into(photoView, new Callback() {
            @Override
            public void onSuccess() {
                if(exposureView != null) {
                    wrapperView.removeView(exposureView);
                }
                // The delay gives the PhotoView time to lay out and draw the loaded drawable
                // before getBitmapFromView reads it.
                wrapperView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exposureView = new ExposureView(getActivity());
                        pictureSeekBar.setProgress(10);
                        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        exposureView.setLayoutParams(layoutParams1);
                        Bitmap bitmap = BitmapUtils.getBitmapFromView(photoView);
                        photoView.setVisibility(View.GONE);
                        exposureView.setBitmap(bitmap);
                        exposureView.setBitmapOrigan(bitmap);
                        exposureView.setType(blendType);
                        wrapperView.addView(exposureView);
                        // On the first successful load the filters are requested from the
                        // presenter, which fills the adapter through showFilters. On later loads
                        // the selection returns to item 0, since the new picture is unfiltered.
                        if(filterAdapter.getFilters().size() == 0)
                        {
                            presenter.loadFilters(getActivity().getApplicationContext().getAssets());
                        }
                        else {
                            filterAdapter.setSelectedPosition(0);
                        }
                        if(loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                }, 500);

            }

            @Override
            public void onError() {
                if(loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });

    }

    /**
     * Always filters a mutable ARGB_8888 copy of the unfiltered original, so filters do not stack.
     * Choosing filter A and then B shows B applied to the original, not B applied to A's output.
     * The new ExposureView keeps that original for the next filter or gradient.
     */
    public void applyFilter(String background, final String uri) {

        if (exposureView == null) {
            return;
        }
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmapOrigan = exposureView.getBitmapOrigan();
        // A mutable copy is made so the filter writes into it and the original bitmap keeps its
        // pixels.
        Bitmap bitmap = bitmapOrigan.copy(config, true);
        Bitmap resultBitmap = filterProcessor.processFilter(bitmap);
        if (exposureView != null) {
            wrapperView.removeView(exposureView);
        }
        exposureView = new ExposureView(getActivity());

        exposureView.setBitmapOrigan(bitmapOrigan);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exposureView.setLayoutParams(layoutParams);
        exposureView.setType(blendType);
        photoView.setVisibility(View.GONE);
        exposureView.setBitmap(resultBitmap);
        wrapperView.addView(exposureView);
    }

    @Override
    public void showBackgrounds(List<ChangeBackgroundDetails> backgrounds) {
        // Also puts the background option and list in the selected, visible state.
        backgroundAdapter.setBackgrounds(backgrounds);
        selectOption(optionViews, bgOption);
        menuList.setVisibility(View.VISIBLE);
        changeBgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGradients(List<GradientDetails> gradients) {
        // Fills the gradient adapter but highlights the background option. The list keeps whatever
        // adapter it currently has.
        gradientAdapter.setGradients(gradients);
        selectOption(optionViews, bgOption);
        menuList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilters(List<FillterFrame> fillterFrames) {
        filterAdapter.setFilters(fillterFrames);
    }

    @Override
    public void setBackgroundImage(ChangeBackgroundDetails backgroundDetails) {

        Picasso.with(getContext()).load("file:///android_asset/background/" + backgroundDetails.getImage()).into(backgroundImage);
    }

    @Override
    public void onClick(View v) {
        // Picker request codes: 1 replaces the photo and 2 replaces the background;
        // onActivityResult branches on them.
        switch (v.getId()) {
            case R.id.ivChangeBg:
                startActivityForResult(PickPhotoActivity.createIntent(getContext(),1),2);
                break;
            case R.id.optionChangePic:
                startActivityForResult(PickPhotoActivity.createIntent(getContext(), 1), 1);
                break;
            case R.id.optionBg:
                selectOption(optionViews, bgOption);
                menuList.setVisibility(View.VISIBLE);
                menuList.setAdapter(backgroundAdapter);
                changeBgView.setVisibility(View.VISIBLE);
                break;
            case R.id.optionFilter:
                selectOption(optionViews, filterOption);
                menuList.setVisibility(View.VISIBLE);
                // Filters are shown only once loaded. Otherwise the load is started, and
                // showFilters fills the adapter when it arrives.
                if(filterAdapter.getFilters().size() > 0)
                {
                    menuList.setAdapter(filterAdapter);
                }
                else {
                    Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                    presenter.loadFilters(getActivity().getApplicationContext().getAssets());
                }
                changeBgView.setVisibility(View.GONE);
                break;
            case R.id.optionGradient:
                selectOption(optionViews, gradientOption);
                menuList.setVisibility(View.VISIBLE);
                LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                menuList.setLayoutManager(llm);
                menuList.setAdapter(gradientAdapter);
                changeBgView.setVisibility(View.GONE);
                break;
            // Move mode brings the PhotoView to the front for panning and zooming, shows the
            // tutorial and shows the activity toolbar. Next and Cancel then leave the mode.
            case R.id.optionMove:
                selectOption(optionViews, moveOption);
                menuList.setVisibility(View.VISIBLE);
                showPhotoForMove();
                showTutorial();
                relativeLayout.setVisibility(View.INVISIBLE);
                FragmentActivity activity = getActivity();
                if(activity instanceof EditorActivity) {
                    ((EditorActivity) activity).showToolbar();
                }
                changeBgView.setVisibility(View.GONE);
                break;
            case R.id.optionRatio:
                selectOption(optionViews, ratioOption);
                menuList.setVisibility(View.VISIBLE);
                menuList.setAdapter(ratioAdapter);
                changeBgView.setVisibility(View.GONE);
                break;
            // Only the option is selected; selectOption then swaps the adjust seek bars in place
            // of the menu.
            case R.id.optionAlpha:
                selectOption(optionViews, alphaOption);
                break;
            case R.id.optionText:
                Intent intent = new Intent(getActivity(), AddTextActivity.class);
                startActivity(intent);
                changeBgView.setVisibility(View.GONE);
                break;
            // The sticker fragment is created once and reused. The listener is set again on each
            // tap, and onClose puts the option bar back.
            case R.id.optionSticker:
                menuPanel.setVisibility(View.INVISIBLE);
                frame.setVisibility(View.VISIBLE);
                if (stickerFragment == null)
                {
                    stickerFragment = new StickerFragment();
                    replaceFragment(stickerFragment,"StickerFragment",false);
                }
                stickerFragment.setListener(new StickerListener() {
                    @Override
                    public void onStickerSelected(String file) {
                        addSticker(file);
                    }

                    @Override
                    public void onClose() {
                        menuPanel.setVisibility(View.VISIBLE);
                        frame.setVisibility(View.INVISIBLE);
                    }
                });
                changeBgView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the filter selection to item 0 because the PhotoView shows the unfiltered photo, and
     * pressing Next rebuilds the exposure from it. bringToFront places it above the ExposureView
     * so it is seen and touched.
     */
    private void showPhotoForMove() {

        if(filterAdapter != null) {
            filterAdapter.setSelectedPosition(0);
            filterAdapter.refresh();
        }
        photoView.setVisibility(View.VISIBLE);
        photoView.bringToFront();
    }

    /**
     * Code 1 loads the new photo into the existing PhotoView and, 500 ms after success, rebuilds
     * the ExposureView from a snapshot. imagePath is updated so later ratio changes reload the new
     * photo. Code 2 only reloads the background layer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            photoView.setVisibility(View.VISIBLE);
            Uri selectedImage = data.getData();
           imagePath = selectedImage.toString();
            RequestCreator picassoRequest = Picasso.with(getContext()).load(selectedImage);
            picassoRequest.into(photoView, new Callback() {
                @Override
                public void onSuccess() {
                    backgroundImage.setVisibility(View.VISIBLE);
                    if(exposureView != null) {
                        wrapperView.removeView(exposureView);
                        exposureView = null;
                    }


                    wrapperView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exposureView = new ExposureView(getActivity());
                            exposureView.setType(blendType);
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                            exposureView.setLayoutParams(layoutParams);
                            Bitmap bitmap = BitmapUtils.getBitmapFromView(photoView);
                            photoView.setVisibility(View.GONE);
                            exposureView.setBitmap(bitmap);
                            exposureView.setBitmapOrigan(bitmap);
                            wrapperView.addView(exposureView);
                        }
                    }, 500);

                }

                @Override
                public void onError() {

                }
            });
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // Resets the background layer to full opacity (progress 10 gives alpha 1.0).
            backgroundSeekBar.setProgress(10);
            Uri selectedImage = data.getData();
            RequestCreator picassoRequest = Picasso.with(getContext()).load(selectedImage);
            picassoRequest.into(backgroundImage);
        }
    }

    /**
     * Exactly the matching option is selected; an option not in the list leaves all of them
     * deselected. The alpha option shows the adjust layout instead of the menu, and every other
     * option shows the menu.
     */
    public void selectOption(List<OptionView> optionViews, OptionView option) {
        for (OptionView op : optionViews) {
            if (op.equals(option)) {
                op.select();
            } else
                op.deselect();
        }
        if(option.equals(alphaOption)) {
            adjustLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
        }
        else {
            adjustLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    public void addSticker(String path) {
        wrapperView.addSticker(path);
    }

    /**
     * Skipped when the "KEY_SHOW" preference is true. Any earlier overlay is replaced. A tap
     * removes the overlay from the wrapper, but the field stays set until showEditorPanel clears
     * it.
     */
    public void showTutorial()
    {
        if(!AppPreferences.getInstance().getBoolean("KEY_SHOW", false)) {
            if (tutorialView != null) {
                wrapperView.removeView(tutorialView);
            }
            tutorialView = new TutorialView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tutorialView.setLayoutParams(layoutParams);
            wrapperView.addView(tutorialView);
            if (tutorialView != null) {
                tutorialView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        wrapperView.removeView(tutorialView);
                    }
                });
            }
        }
    }

    @Override
    public void onRatioSet(int width, int height) {

    }

    /**
     * Maps the adapter index to a key in ratios, for example "9_16" becomes applyRatio(9, 16). A
     * key not listed does nothing, and index must be within the array.
     */
    @Override
    public void selectRatio(int index) {
        switch (ratios[index]) {
            case "1_1":
                applyRatio(1, 1);
                break;
            case "3_4":
                applyRatio(3, 4);
                break;
            case "4_3":
                applyRatio(4, 3);
                break;
            case "9_16":
                applyRatio(9, 16);
                break;
            case "16_9":
                applyRatio(16, 9);
                break;
        }
    }

    /**
     * The filter must be stored first, because applyFilter reads filterProcessor.
     */
    @Override
    public void applyFilterFrame(FillterFrame fillterFrame) {
        filterProcessor = fillterFrame.getFilter();
        applyFilter(getDefaultBackgroundUrl(), imagePath + "?" + new Date().getTime());
    }

    /**
     * Stores blendType even when there is no ExposureView yet, so the next build uses it.
     * Otherwise the current, possibly filtered, bitmap and the original are carried into a new
     * ExposureView after 500 ms. For example, after a filter the filtered pixels are kept and only
     * the blend type changes.
     */
    @Override
    public void applyGradient(GradientDetails gradientDetails, int blendType) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        this.blendType = blendType;
        if (exposureView == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        // Both bitmaps are read before the view is removed and the field is nulled; the posted
        // Runnable uses these locals.
        final Bitmap bitmap = exposureView.getBitmap();
        final Bitmap originalBitmap = exposureView.getBitmapOrigan();
        if(exposureView != null) {
            wrapperView.removeView(exposureView);
            exposureView = null;
        }
        wrapperView.postDelayed(new Runnable() {
            @Override
            public void run() {
                exposureView = new ExposureView(getActivity());
                pictureSeekBar.setProgress(10);
                // Reads the field set above. The parameter of the same name shadows it inside this
                // method.
                exposureView.setType(EditorActivityFragment.this.blendType);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                exposureView.setLayoutParams(layoutParams);
                exposureView.setBitmapOrigan(originalBitmap);
                exposureView.setBitmap(bitmap);
                wrapperView.addView(exposureView);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 500);
    }
}
