/*
 * A compound toolbar view that inflates the toolbar layout into itself and keeps references to its
 * back and camera images and to its title and done labels. It fills the two labels from the
 * EditorToolbar XML attributes. Only the two XML constructors read attributes; the context-only
 * one leaves the labels as the layout defines them.
 */
package com.tormerel.multipleexposure.ui.editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalverix.doubleexposure.R;

public class ToolbarOptionView extends RelativeLayout {
    private int backIconRes;
    private int cameraIconRes;
    private ImageView backButton;
    private ImageView cameraButton;
    private TextView titleView;
    private TextView doneView;

    public ToolbarOptionView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Views are looked up before attributes are read, since readAttributes writes into titleView
     * and doneView.
     */
    public ToolbarOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(context, attrs, 0);
    }

    public ToolbarOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(context, attrs, defStyleAttr);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.toolbar, this, true);
        backButton = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tv_title_toolbar);
        doneView = (TextView) findViewById(R.id.tv_titleDone);
        cameraButton = (ImageView) findViewById(R.id.ivCamera);
    }

    /**
     * Indices 0 and 1 give the back and camera icon ids, stored as -1 when absent. Indices 2 and 3
     * give the title and done text. An exception while reading is swallowed, so any label not yet
     * set keeps its inflated text.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditorToolbar, defStyleAttr, 0);
            backIconRes = typedArray.getResourceId(0, -1);
            cameraIconRes = typedArray.getResourceId(1, -1);
            String title = typedArray.getString(2);
            String done = typedArray.getString(3);
            titleView.setText(title);
            doneView.setText(done);
            typedArray.recycle();
        } catch (Exception e) {

        }
    }
}
