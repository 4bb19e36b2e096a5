/*
 * Lets the user pick one of three colour themes from a list. A choice stores the matching style
 * resource id as a string under current_theme in AppPreferences, posts an EventMainActivity with
 * action 0 over EventBus, and closes the screen. Applying the theme is left to whatever reads that
 * preference and handles the event.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Theme;
import com.jalverix.doubleexposure.data.model.eventbus.EventMainActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetThemeActivity extends AppCompatActivity {
    /**
     * Ordered to match the themes list built in onCreate, so blue, red and green map by index to
     * AppTheme, AppTheme_Red and AppTheme_Green; adding a theme needs an entry in both places.
     */
    private static final int[] STYLES = {R.style.AppTheme, R.style.AppTheme_Red, R.style.AppTheme_Green};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvListTheme)
    RecyclerView rvListTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_theme);
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.theme);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        List<Theme> themes = Arrays.asList(new Theme(R.string.theme_blue, R.color.theme_blue),
                new Theme(R.string.theme_red, R.color.theme_red), new Theme(R.string.theme_green, R.color.theme_green));
        rvListTheme.setLayoutManager(new LinearLayoutManager(this));
        rvListTheme.setAdapter(new ThemeAdapter(themes, this, theme -> {
            // indexOf looks up the chosen theme in the same list the adapter was given; e.g.
            // picking the red entry gives index 1 and stores AppTheme_Red's id.
            AppPreferences.getInstance().putString("current_theme", String.valueOf(STYLES[themes.indexOf(theme)]));
            EventMainActivity event = new EventMainActivity();
            event.setAction(0);
            EventBus.getDefault().post(event);
            finish();
        }));
    }
}
