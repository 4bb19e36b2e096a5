/*
 * Shows one user's profile page inside a host activity whose intent carries a "user_id" extra.
 * When the view is created it asks ProfilePresenter to load that profile, and the presenter
 * reports back through the ProfileView methods here: showUserInfo, onFollowChanged,
 * onBlockChanged, onMessageSent and showError. showUserInfo fills the header, role badge and
 * avatar ring from the returned DataUser, stores it in the user field, and wires the message,
 * follow, ignore and report buttons. Each action first checks the stored access token, and follow
 * or ignore flips the local flag and label before the presenter request goes out. The presenter
 * lives from onCreate onward, while the view bindings exist only between onViewCreated and
 * onDestroyView.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DataUser;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.UserResponse;
import com.jalverix.doubleexposure.network.response.NewConversationResponse;
import com.jalverix.doubleexposure.ui.alert.inbox.InboxFragment;
import com.jalverix.doubleexposure.ui.alert.inbox.newconversation.NewConversationCallback;
import com.jalverix.doubleexposure.ui.alert.inbox.newconversation.NewConversationDialog;
import com.jalverix.doubleexposure.ui.alert.inbox.detail.InboxDetailActivity;
import com.jalverix.doubleexposure.ui.login.LoginDialog;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

/**
 * Implements ProfileView so the presenter can push results and errors back, and every callback
 * writes to bound views.
 */
public class InfoProfileFragment extends Fragment implements ProfileView {

    /**
     * Created once per fragment instance in onCreate, so it outlives any re-creation of the view;
     * onDestroyView clears only its listener.
     */
    private ProfilePresenter presenter;

    @BindView(R.id.ivAvatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvJoined)
    TextView tvJoined;
    @BindView(R.id.tvLastSeen)
    TextView tvLastSeen;
    @BindView(R.id.tvCountMsg)
    TextView tvCountMsg;
    @BindView(R.id.tvCountReaction)
    TextView tvCountReaction;
    @BindView(R.id.btnFollow)
    TextView btnFollow;
    @BindView(R.id.btnIgnore)
    TextView btnIgnore;
    @BindView(R.id.btnReport)
    TextView btnReport;

    @BindView(R.id.tvUserStatus)
    TextView tvUserStatus;
    @BindView(R.id.flLoading)
    View flLoading;
    @BindView(R.id.imageView3)
    ImageView ivVip;
    @BindView(R.id.btnSendMsg)
    TextView btnSendMsg;
    /**
     * Hidden together with btnSendMsg when the profile belongs to the signed-in user.
     */
    @BindView(R.id.imageView15)
    View imageView15;


    /**
     * Holds the ButterKnife bindings made in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Raw "user_id" string from the intent; it is passed as-is to presenter calls and parsed with
     * Integer.parseInt only to compare with the signed-in user's id.
     */
    private String userId;
    /**
     * Profile from the last showUserInfo call; the click handlers read and change it, and they are
     * only attached after it has been set.
     */
    private DataUser user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attached before any view exists; the actual load request is only issued later, from
        // onViewCreated.
        presenter = new ProfilePresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_profile, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with ButterKnife.bind in onViewCreated; the presenter itself is kept, and only its
        // listener is cleared.
        unbinder.unbind();

        presenter.clearListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // The id comes from the host activity's intent rather than fragment arguments.
        userId = getActivity().getIntent().getStringExtra("user_id");

        // Without an id no request is made and the loading overlay is not shown here.
        if (userId != null) {
            flLoading.setVisibility(View.VISIBLE);
            presenter.loadUserProfile(userId);
        }
        DetailUser userX = App.getCurrentUser();
        if (userX != null && userId != null) {
            // Own profile check: signed-in id 42 and extra "42" hide the message button and its
            // icon; the extra must parse as an int.
            if (userX.getUser_id() == Integer.parseInt(userId)) {
                btnSendMsg.setVisibility(View.GONE);
                imageView15.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showUserInfo(UserResponse userResponse) {
        // The whole body sits in one try, so any exception is printed and the views not yet
        // reached keep their previous state.
        try {
            flLoading.setVisibility(View.GONE);
            user = userResponse.getUser();

            // Title
            tvTitle.setText(user.getUserName());

            // Location
            String location = "";
            try {
                // Finds the first custom field whose id equals "location" ignoring case and stops
                // there even when its value is blank; a value "Paris" yields " - From Paris".
                for (DataUser.FieldsBean field : user.getFields()) {
                    if (field.getId().equalsIgnoreCase("location")) {
                        if (field.getValue() != null && field.getValue().trim().length() > 0) {
                            location = " - From " + field.getValue();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Shows the user title followed by the suffix, for example title plus " - From Paris";
            // with no location the line is removed from the layout.
            if (location.trim().length() > 0) {
                tvLocation.setText(user.getUserTitle() + location);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            // Joined date
            tvJoined.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(user.getUserJoined())));

            // Last seen
            tvLastSeen.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(user.getUserLastSeenDate())));

            // Msg count
            tvCountMsg.setText(CompactNumberFormatter.formatWithSeparator(user.getMsgCount()));

            // Like count
            tvCountReaction.setText(CompactNumberFormatter.formatWithSeparator(user.getLikeCount()));

            // Role checks run in the order VIP, staff, admin, banned: text accumulates, while
            // colour and icon come from the last match. A VIP admin gets "#VIP-Rank #Admin" in red
            // with the admin icon; banned replaces the text with "Banned" in orange and hides the
            // icon.
            boolean showVip = false;
            String userStatusTxt = "";
            String strCl = "#ffffff";
            // The VIP icon is the default, so it is only used when isVip alone turned showVip on.
            int ivResource = R.drawable.ic_profile_vip;
            if (user.isVip()) {
                showVip = true;
                userStatusTxt += "#VIP-Rank";
                strCl = "#E8BF2B";
                tvTitle.setTextColor(Color.parseColor("#E8BF2B"));
            }

            if (user.isStaff()) {
                showVip = true;
                ivResource = R.drawable.ic_profile_mod;
                userStatusTxt += " #MOD";
                strCl = "#5AB2FF";
            }

            if (user.isAdmin()) {
                showVip = true;
                ivResource = R.drawable.ic_profile_ad;
                userStatusTxt += " #Admin";
                strCl = "#E74C3C";
            }

            if (user.isBanned()) {
                showVip = false;
                userStatusTxt = "Banned";
                strCl = "#FF850A";
            }

            // trim drops the leading space of " #MOD" or " #Admin" for non-VIP users; with no role
            // the label reads "Member" in orange while strCl stays white.
            if (userStatusTxt.trim().length() > 0) {
                tvUserStatus.setText(userStatusTxt.trim());
                tvUserStatus.setTextColor(Color.parseColor(strCl));
            } else {
                tvUserStatus.setText("Member");
                tvUserStatus.setTextColor(Color.parseColor("#FF9800"));
            }

            GenericDraweeHierarchy hierarchy = ivAvatar.getHierarchy();
            // The avatar becomes a circle with a 4-unit border in the role colour, and the title
            // gets the same colour, overriding the gold set in the VIP branch.
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            roundingParams.setBorder(Color.parseColor(strCl), 4);
            tvTitle.setTextColor(Color.parseColor(strCl));
            if (showVip) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(ivResource);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            // The modified hierarchy is set back on the view so the rounding and border take
            // effect.
            hierarchy.setRoundingParams(roundingParams);
            ivAvatar.setHierarchy(hierarchy);

            // The avatar URL is loaded only when present; an exception here is printed and the
            // image left unchanged.
            try {
                String avatar = user.getLinks().getAvatar();

                if (user.getLinks() != null && avatar != null) {
                    ivAvatar.setImageURI(Uri.parse(avatar));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Message, follow, ignore and report actions
            btnSendMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty access token means nobody is signed in, so the login prompt
                    // replaces the conversation dialog.
                    if (App.getAccessToken().length() == 0) {
                        showLoginPrompt();
                    } else {
                        startConversation();
                    }
                }
            });
            // The labels change only when a current user exists; otherwise the layout's text
            // stays.
            updateFollowButton(user);
            updateIgnoreButton(user);

            // These handlers dereference user, which is safe to reach only because they are
            // attached after it was assigned above.
            ClickUtils.setSafeClickListener(v -> onFollowClick(v), btnFollow);
            ClickUtils.setSafeClickListener(v -> onIgnoreClick(v), btnIgnore);
            ClickUtils.setSafeClickListener(v -> onReportClick(v), btnReport);
            flLoading.setVisibility(View.GONE);
            DetailUser userX = App.getCurrentUser();
            if (userX != null) {
                // On one's own profile follow, ignore and report turn INVISIBLE, keeping their
                // layout space, unlike the GONE used for the message button.
                if (userX.getUser_id() == Integer.parseInt(userId)) {
                    btnReport.setVisibility(View.INVISIBLE);
                    btnFollow.setVisibility(View.INVISIBLE);
                    btnIgnore.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void showLoginPrompt() {
        // Nothing is reloaded when login completes; the next click simply sees the new token.
        LoginDialog.showInFragment(this, new LoginDialog.OnLoginListener() {

            @Override
            public void onLoginComplete() {
            }
        });
    }


    /**
     * Update follow button text
     */
    void updateFollowButton(DataUser user) {
        // Labels reflect follow state only for a signed-in viewer.
        if (App.getCurrentUser() == null) {
            return;
        }

        if (user.isFollowed()) {
            btnFollow.setText(getString(R.string.view_profile_unfollow));
        } else {
            btnFollow.setText(getString(R.string.view_profile_follow));
        }
    }

    /**
     * Update ignore button text
     */
    void updateIgnoreButton(DataUser user) {
        if (App.getCurrentUser() == null) {
            return;
        }

        if (user.isIgnored()) {
            btnIgnore.setText(getString(R.string.view_profile_unignore));
        } else {
            btnIgnore.setText(getString(R.string.view_profile_ignore));
        }
    }

    /**
     * Only shows a toast; the button label was already changed in onFollowClick before the
     * request.
     */
    @Override
    public void onFollowChanged(boolean followed) {
        if (followed) {
            Toast.makeText(getContext(), "Followed", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "unFollowed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBlockChanged(boolean blocked) {
        if (blocked) {
            Toast.makeText(getContext(), "Ignored", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "unIgnored", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any presenter failure ends the whole host activity after the toast.
     */
    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.connect_service_fail, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    /**
     * Follow/unfollow click handler
     */
    private void onFollowClick(View v) {
        if (App.getAccessToken().length() == 0) {
            showLoginPrompt();
        } else {
            // The flag and label change before the request, and the presenter receives the new
            // state: isFollowed false becomes true and followUser(userId, true) is sent. A failed
            // request goes to showError, which closes the activity.
            if (user.getPermissions().isFollow()) {
                // User can follow
                user.setFollowed(!user.isFollowed());
                updateFollowButton(user);

                presenter.followUser(userId, user.isFollowed());
            } else {
                // Denied
                Toast.makeText(getContext(), "Staff members may not be follow.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Ignore/unignore click handler
     */
    private void onIgnoreClick(View v) {
        if (App.getAccessToken().length() == 0) {
            showLoginPrompt();
        } else {
            // Same toggle-then-request order as following, mapped to presenter.blockUser with the
            // new ignored state.
            if (user.getPermissions().isIgnore()) {
                // User can ignore
                user.setIgnored(!user.isIgnored());
                updateIgnoreButton(user);

                presenter.blockUser(userId, user.isIgnored());
            } else {
                // Denied
                Toast.makeText(getContext(), "Staff members may not be ignored.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Report click handler
     */
    private void onReportClick(View v) {
        if (App.getAccessToken().length() == 0) {
            showLoginPrompt();
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
            builder.title(getString(R.string.report_post));
            // Input type 1 is InputType.TYPE_CLASS_TEXT, a plain single-line text field.
            builder.inputType(1);
            builder.backgroundColorRes(R.color.bg_item);
            builder.titleColorRes(R.color.whiteCl);
            builder.contentColorRes(R.color.whiteCl);
            // The false argument disallows empty input; the entered reason goes to
            // presenter.sendMessage for this user id, and success arrives in onMessageSent.
            builder.input(getString(R.string.reason_for_report), "", false, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                    // Send report
                    presenter.sendMessage(userId, input.toString());
                }
            });
            // The input EditText exists only once the dialog is shown, so its colours are applied
            // to the shown dialog.
            EditText edtM = builder.show().getInputEditText();
            edtM.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
            edtM.setTextColor(ContextCompat.getColor(getContext(), R.color.whiteCl));
        }
    }

    @Override
    public void onMessageSent() {
        Toast.makeText(getContext(), "Report Success", Toast.LENGTH_SHORT).show();
    }


    void startConversation() {
        // On success opens InboxDetailActivity with the new conversation id and creator username
        // under the InboxFragment extra keys; on failure shows a retry toast.
        NewConversationDialog newConversationDialog = new NewConversationDialog(user.getUserName(), getContext(), new NewConversationCallback() {
            @Override
            public void onConversationCreated(NewConversationResponse response) {
                Intent intent = new Intent(getContext(), InboxDetailActivity.class);
                intent.putExtra(InboxFragment.EXTRA_CONVERSATION_ID, response.getConversation().getConversation_id());
                intent.putExtra(InboxFragment.EXTRA_CREATOR, response.getConversation().getCreator_username());
                launchActivity(InfoProfileFragment.this, intent);
            }

            @Override
            public void onCreateFailed() {
                Toast.makeText(getContext(), getResources().getString(R.string.txt_pl_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static so anonymous callbacks can pass InfoProfileFragment.this; it logs a fixed message,
     * then starts the activity from the given fragment unless the intent is null.
     */
    public static void launchActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
