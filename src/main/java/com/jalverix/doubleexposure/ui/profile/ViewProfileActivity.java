/*
 * Opens another user's profile as two tabs, Info and Timeline, in a ViewPager with a TabLayout. A
 * caller starts it through launch, which puts the user id in the intent extra "user_id". onCreate
 * reads that extra back, closes the screen if it is absent, then builds the pager adapter and
 * links the tabs to the pager. The cancel button closes the screen.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.home.HomePagerAdapter;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.safedk.android.utils.Logger;

public class ViewProfileActivity extends DownloadInstallActivity {
    private String userId;
    private HomePagerAdapter pagerAdapter;
    @BindView(R.id.vpHome)
    ViewPager vpHome;
    @BindView(R.id.tlHome)
    TabLayout tlHome;
    @BindView(R.id.btnCancel)
    View btnCancel;

    /**
     * The key "user_id" must match the key onCreate reads.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, ViewProfileActivity.class);
        intent.putExtra("user_id", userId);
        startActivityLogged(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_view_profile);
        // Binding must come after setContentView, because it looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);
        ClickUtils.applyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewProfileActivity.this.finish();
            }
        }, btnCancel);
        // Without a user id there is no profile to show, so finish is called.
        this.userId = getIntent().getStringExtra("user_id");
        if (userId == null) {
            finish();
        }
        // Fragments are added in tab order: Info is page 0 and Timeline is page 1.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new InfoProfileFragment(), getApplicationContext().getResources().getString(R.string.title_info));
        pagerAdapter.addFragment(new TimeLineFragment(), getApplicationContext().getResources().getString(R.string.title_timeline));
        vpHome.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the tabs must be
        // linked after the adapter is set.
        tlHome.setupWithViewPager(vpHome);
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
