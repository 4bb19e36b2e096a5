/*
 * A compound menu button that inflates an icon-and-label layout into itself and switches between a
 * normal look and a selected look. The icons and title come from the EditorMenu XML attributes,
 * and select and deselect swap the icon and the label colour.
 */
package com.tormerel.multipleexposure.ui.editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalverix.doubleexposure.R;

public class OptionView extends RelativeLayout {
    private TextView label;
    /**
     * Resource ids read from XML. The context-only constructor never reads attributes, so both
     * stay 0.
     */
    private int normalIconRes;
    private int selectedIconRes;
    private ImageView icon;

    public OptionView(Context context) {
        super(context);
        initViews();
    }

    /**
     * initViews must run first, because readAttributes writes into label and icon.
     */
    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(context, attrs, 0);
    }

    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Index 0 is the normal icon, 1 the selected icon and 2 the title. A missing icon yields -1.
     * An empty or absent title hides the label. Any exception is swallowed, keeping whatever was
     * set before it.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditorMenu, defStyle, 0);
            normalIconRes = typedArray.getResourceId(0, -1);
            selectedIconRes = typedArray.getResourceId(1, -1);
            String title = typedArray.getString(2);
            if (title != null && title.length() > 0) {
                label.setText(title);
                label.setVisibility(VISIBLE);
            } else {
                label.setVisibility(GONE);
            }
            icon.setImageResource(normalIconRes);
            typedArray.recycle();
        } catch (Exception e) {

        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_editor_menu, this, true);
        label = (TextView) findViewById(R.id.tvTitle);
        icon = (ImageView) findViewById(R.id.ivIcon);
    }

    /**
     * Selected look: the selected icon and a fixed highlight colour on the label. deselect
     * restores the normal icon and a fixed muted label colour.
     */
    public void select() {
        icon.setImageResource(selectedIconRes);
        label.setTextColor(Color.parseColor("#3498db"));
    }
    public void deselect() {
        icon.setImageResource(normalIconRes);
        label.setTextColor(Color.parseColor("#636975"));
    }
}
