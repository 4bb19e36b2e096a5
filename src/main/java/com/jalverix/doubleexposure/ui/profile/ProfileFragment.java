/*
 * A profile screen that shows the signed-in user's name and counts and leads to night mode,
 * language, theme, app manager, license, VIP upgrade and about screens. showUser reads App's
 * current user each time and redraws the display on every resume, after logout and on each
 * EventLogin posted through EventBus. Night mode and language changes are not applied here; they
 * go to the host through ProfileListener when the host implements it. ButterKnife binding and
 * EventBus registration happen in onViewCreated and are undone in onDestroyView, so they follow
 * the view's lifecycle rather than the fragment's.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import agency.tango.android.avatarview.views.AvatarView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.Language;
import com.jalverix.doubleexposure.data.model.eventbus.EventLogin;
import com.jalverix.doubleexposure.ui.aboutus.AboutUsActivity;
import com.jalverix.doubleexposure.ui.app_manager.AppManagerActivity;
import com.jalverix.doubleexposure.ui.license.LicenseActivity;
import com.jalverix.doubleexposure.ui.login.LoginDialog;
import com.jalverix.doubleexposure.ui.upgradevip.UpgradeVipActivity;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends Fragment {
    /**
     * Implemented by the hosting context and picked up in onAttach; without it, the switch and the
     * language choice change only this screen's controls.
     */
    public interface ProfileListener {
        void onNightModeChanged(boolean isNightMode);

        void onLanguageChanged(Language language);
    }

    @BindView(R.id.switch_dark_mode)
    SwitchCompat switchCompat;
    @BindView(R.id.svAvatar)
    AvatarView svAvatar;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.btnLanguage)
    ConstraintLayout btnLanguage;
    @BindView(R.id.btnAppManager)
    ConstraintLayout btnAppManager;
    @BindView(R.id.btnTheme)
    ConstraintLayout btnTheme;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view7)
    View view7;
    @BindView(R.id.view8)
    View view8;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.btnLogout)
    View btnLogout;
    @BindView(R.id.constraintLayout4)
    View btnMyDetail;
    @BindView(R.id.ivVip)
    View ivVip;
    @BindView(R.id.btnUpgradeVip)
    View btnUpgradeVip;
    @BindView(R.id.btnAboutUs)
    ConstraintLayout btnAboutUs;
    @BindView(R.id.licenseManage)
    ConstraintLayout licenseManage;

    private Unbinder unbinder;
    private ProfileListener listener;
    /**
     * A fixed list shared by the label lookup in onViewCreated and the picker dialog.
     */
    private final List<Language> languages = Arrays.asList(new Language("English", 0, "en"), new Language("Tiếng Việt", 1, "vi"));

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener stays null when the host does not implement it, and every use checks for
        // null.
        if (context instanceof ProfileListener) {
            listener = (ProfileListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The switch is set before its listener is attached, so the starting value does not fire
        // onNightModeChanged.
        switchCompat.setChecked(App.getInstance().isNightMode());
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onNightModeChanged(isChecked);
            }
        });
        // If more than one language reports itself current, the last one wins; if none does, the
        // label keeps its layout text.
        for (Language language : languages) {
            if (language.isLanguageCurent()) {
                tvLanguage.setText(language.getTitle());
            }
        }
        btnLogin.setOnClickListener(v -> {
            // Tapping while logged in does nothing, because the same button also shows the
            // username.
            if (App.getUser() == null) {
                LoginDialog.showInFragment(this, null);
            }
        });
        btnLogout.setOnClickListener(v -> {
            // After the session is cleared, the labels are redrawn directly rather than waiting
            // for the next onResume.
            App.clearSession();
            showUser();
        });
        // Relies on showUser hiding this view when no user is signed in, since App.getUser() is
        // dereferenced without a check.
        btnMyDetail.setOnClickListener(v -> ViewProfileActivity.launch(getContext(), String.valueOf(App.getUser().getUser_id())));
        btnUpgradeVip.setOnClickListener(v -> startActivity(new Intent(getContext(), UpgradeVipActivity.class)));
        licenseManage.setOnClickListener(v -> startActivity(new Intent(getContext(), LicenseActivity.class)));
        // Registered per view, so EventLogin updates labels only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * MAIN thread mode lets showUser touch views even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(EventLogin event) {
        showUser();
    }

    private void showUser() {
        DetailUser user = App.getUser();
        boolean logged = user != null;
        // When logged out, the button shows the login text and both counts show 0.
        btnLogin.setText(logged ? user.getUsername() : getString(R.string.login));
        tvMessage.setText(logged ? CompactNumberFormatter.formatWithSeparator(user.getUser_message_count()) : "0");
        tvLike.setText(logged ? CompactNumberFormatter.formatWithSeparator(user.getUser_like_count()) : "0");
        btnLogout.setVisibility(logged ? View.VISIBLE : View.GONE);
        btnMyDetail.setVisibility(logged ? View.VISIBLE : View.GONE);
        // The VIP badge depends only on App.isVip(), not on whether a user object is present.
        ivVip.setVisibility(App.isVip() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btnLanguage, R.id.btnAppManager, R.id.btnTheme, R.id.btnAboutUs})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnLanguage) {
            showLanguages();
        } else if (id == R.id.btnAppManager) {
            startActivity(new Intent(getContext(), AppManagerActivity.class));
        } else if (id == R.id.btnTheme) {
            startActivity(new Intent(getContext(), SetThemeActivity.class));
        } else if (id == R.id.btnAboutUs) {
            startActivity(new Intent(getContext(), AboutUsActivity.class));
        }
    }

    private void showLanguages() {
        // A new dialog is built on each tap; picking an item closes it, updates the label and
        // forwards the choice to the listener.
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_language);
        RecyclerView rvListLanguage = dialog.findViewById(R.id.rvListLanguage);
        rvListLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListLanguage.setAdapter(new LanguageAdapter(languages, getContext(), item -> {
            dialog.dismiss();
            tvLanguage.setText(item.getTitle());
            if (listener != null) {
                listener.onLanguageChanged(item);
            }
        }));
        dialog.show();
    }
}
