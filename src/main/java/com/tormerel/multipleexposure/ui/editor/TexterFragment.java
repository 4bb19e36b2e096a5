/*
 * Provides the text-sticker editor panel: the user types into an EditText supplied by the host,
 * picks a colour from a wheel with value and saturation bars, or picks a font from a four-column
 * grid, and each choice updates both the EditText's look and a StickerTextData held by the
 * fragment. The host must call setTextInput and setCallback before the user interacts, and call
 * setSticker only after the view exists, because onViewCreated replaces the sticker with a new
 * one. A broadcast with action "KEYBOARDCHANGE" decides whether the bottom tool area is shown.
 * Done and Cancel hand control back through the callback.
 */
package com.tormerel.multipleexposure.ui.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.tormerel.core.sticker.StickerTextData;
import com.tormerel.multipleexposure.utils.AssetUtils;
import com.tormerel.multipleexposure.ui.editor.adapter.FontAdapter;
import com.tormerel.multipleexposure.ui.editor.view.OptionView;
import com.jalverix.doubleexposure.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TexterFragment extends Fragment {
    private EditText textInput;
    private TexterFragmentCallback callback;
    private List<OptionView> optionViews;
    private OptionView textOption;
    private View rootLayout;
    private View topLayout;
    private List<FontItem> fontItems;
    private View bottomLayout;
    private View colorPickerLayout;
    private ValueBar valueBar;
    private SaturationBar saturationBar;
    private List<String> fontNames;
    private FontAdapter fontAdapter;
    private OptionView colorOption;
    private OptionView fontOption;
    /**
     * The sticker being edited. The colour and font listeners write into it as they fire, and Done
     * fills in its text before passing this same instance to onDone.
     */
    private StickerTextData sticker;
    private ColorPicker colorPicker;
    private RecyclerView fontList;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it listens only while the
     * view exists. A missing "ISSHOW" extra counts as the keyboard being hidden.
     */
    private BroadcastReceiver keyboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isShow = intent.getBooleanExtra("ISSHOW", false);
            onKeyboardChanged(isShow);
        }
    };

    public void setTextInput(EditText textInput) {
        this.textInput = textInput;
    }

    public void setCallback(TexterFragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks. Every method is called directly on the callback field, so setCallback must run
     * before any button, option or font is tapped.
     */
    public interface TexterFragmentCallback {
        void onCancel();
        void onDone(StickerTextData sticker);
        void onTextOptionSelected(TexterFragment fragment);
        void onFontSelected(String fontName);
    }

    /**
     * When the keyboard appears, the text option is highlighted and the whole root slides down
     * over 200 ms by the root height minus the top-bar height. For example, a root of 1200 px and
     * a top bar of 150 px give a 1050 px slide. The bottom tools are hidden once the slide ends.
     */
    private void onKeyboardChanged(boolean isShow) {
        if (isShow) {
            try {
                selectOption(optionViews, textOption);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, rootLayout.getHeight()-topLayout.getHeight());
                translateAnimation.setDuration(200);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rootLayout.startAnimation(translateAnimation);
            } catch (Exception e) {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            // When the keyboard goes away, the bottom tools come back at once, with no reverse
            // animation.
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_texter, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in onViewCreated. A recreated view registers the
        // receiver again.
        getContext().unregisterReceiver(keyboardReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh sticker replaces any earlier one, which is why setSticker has to be called after
        // this method.
        sticker = new StickerTextData();
        rootLayout = view.findViewById(R.id.layoutRoot);
        topLayout = view.findViewById(R.id.relativeTop);
        bottomLayout = view.findViewById(R.id.layoutBottom);
        IntentFilter intentFilter = new IntentFilter("KEYBOARDCHANGE");
        getContext().registerReceiver(keyboardReceiver, intentFilter);
        fontList = (RecyclerView) view.findViewById(R.id.rcFont);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        fontList.setLayoutManager(layoutManager);
        fontItems = new ArrayList<FontItem>();
        fontNames = new ArrayList<>();
        try {
            // Each name returned for the "fonts" asset folder becomes one grid item. If listing
            // throws IOException, no items are added and the grid stays empty.
            fontNames = AssetUtils.getFileNames("fonts", false);
            for (String fontName : fontNames) {
                FontItem fontItem = new FontItem();
                fontItem.setName(fontName);
                fontItems.add(fontItem);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontAdapter = new FontAdapter(getActivity(), fontItems);
        fontAdapter.setOnItemClickListener(new FontAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FontItem fontItem) {
                // The host is told first, then the name is kept on the sticker. setSticker loads a
                // typeface from "fonts/" plus this name, so names must be relative to that folder.
                callback.onFontSelected(fontItem.getName());
                sticker.setFontName(fontItem.getName());
            }
        });
        fontList.setAdapter(fontAdapter);
        view.findViewById(R.id.layoutCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });
        view.findViewById(R.id.layoutDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused with a toast and the panel stays open. Otherwise the
                // current text is copied into the sticker, and that same object goes to onDone.
                if (textInput.getText().toString().length() < 1) {
                    Toast.makeText(getActivity(), getString(R.string.text_not_null), Toast.LENGTH_SHORT).show();
                } else {
                    sticker.setText(textInput.getText().toString());
                    callback.onDone(sticker);
                }
            }
        });
        initColorPicker(view);
        initOptions(view);
    }

    private void initColorPicker(View v) {
        colorPicker = (ColorPicker) v.findViewById(R.id.colorPicker);
        colorPickerLayout = v.findViewById(R.id.colorPickerLayout);
        valueBar = (ValueBar) v.findViewById(R.id.valueBar);
        saturationBar = (SaturationBar) v.findViewById(R.id.saturationBar);
        // The bar listeners below ignore their own argument and read the combined colour back from
        // colorPicker.getColor().
        colorPicker.addValueBar(valueBar);
        colorPicker.addSaturationBar(saturationBar);
        // Every change, whether from the wheel or from either bar, is applied to the EditText and
        // stored on the sticker at the same moment, so the preview and the saved colour stay
        // equal.
        colorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                textInput.setTextColor(i);
                sticker.setColor(i);
            }
        });
        valueBar.setOnValueChangedListener(new ValueBar.OnValueChangedListener() {
            @Override
            public void onValueChanged(int i) {
                textInput.setTextColor(colorPicker.getColor());
                sticker.setColor(colorPicker.getColor());
            }
        });
        saturationBar.setOnSaturationChangedListener(new SaturationBar.OnSaturationChangedListener() {
            @Override
            public void onSaturationChanged(int position) {
                textInput.setTextColor(colorPicker.getColor());
                sticker.setColor(colorPicker.getColor());
            }
        });
    }

    /**
     * Loads a sticker into the editor. When given null, it creates one with font "Roboto_Thin.ttf"
     * and green colour. It needs setTextInput already called and the fragment attached, since it
     * uses textInput and getActivity(). For an existing sticker, the cursor goes after the last
     * character: text "Hello" puts the selection at 5.
     */
    public void setSticker(StickerTextData sticker) {
        this.sticker = sticker;
        if (this.sticker == null) {
            this.sticker = new StickerTextData();
            this.sticker.setFontName("Roboto_Thin.ttf");
            this.sticker.setColor(Color.GREEN);
            textInput.setText(this.sticker.getText());
            textInput.setTextColor(this.sticker.getColor());
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + this.sticker.getFontName());
            textInput.setTypeface(typeface);
        } else {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + sticker.getFontName());
            textInput.setTypeface(typeface);
            textInput.setTextColor(sticker.getColor());
            textInput.setText(sticker.getText());
            textInput.setSelection(sticker.getText().length());
        }
    }

    /**
     * Colour, text and font are listed in that order only so that selectOption can walk them. Each
     * option decides on its own which panel to show.
     */
    private void initOptions(View v) {
        optionViews = new ArrayList<OptionView>();
        fontOption = (OptionView) v.findViewById(R.id.optionFont);
        textOption = (OptionView) v.findViewById(R.id.optionText);
        colorOption = (OptionView) v.findViewById(R.id.optionColor);
        optionViews.add(colorOption);
        optionViews.add(textOption);
        optionViews.add(fontOption);
        colorOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour and font options swap which panel is visible, highlight themselves
                // and close the soft keyboard for the text input's window.
                colorPickerLayout.setVisibility(View.VISIBLE);
                fontList.setVisibility(View.GONE);
                selectOption(optionViews, colorOption);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }
        });
        textOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The text option leaves the panels alone and lets the host react. The keyboard
               // broadcast later sets the same highlight again.
               callback.onTextOptionSelected(TexterFragment.this);
                selectOption(optionViews, textOption);
            }
        });
        fontOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontList.setVisibility(View.VISIBLE);
                colorPickerLayout.setVisibility(View.GONE);
                selectOption(optionViews, fontOption);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }
        });
    }

    /**
     * Highlights the option equal to the given one and resets all the rest. For textOption in
     * [colour, text, font], text is selected and colour and font are deselected. If nothing
     * matches, every option is deselected.
     */
    public void selectOption(List<OptionView> optionViews, OptionView optionView) {
        for (OptionView o : optionViews) {
            if (o.equals(optionView))
                o.select();
            else o.deselect();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
