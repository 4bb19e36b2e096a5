/*
 * A single full-screen dialog handles both login and registration, switching between them by
 * showing or hiding the email field and the birthday picker. The login button validates the
 * visible fields and then calls either presenter.login or presenter.register, depending on whether
 * a birth date has been picked. The presenter reports back through the LoginView callbacks. A
 * successful login stores the user and OAuth token through App, posts an EventLogin on EventBus,
 * notifies the OnLoginListener and closes the dialog; a VIP account is first shown a confirming
 * dialog. The presenter is created in onViewCreated and its listener is cleared in onDetach, so
 * the view callbacks rely on the fields bound there.
 */
package com.jalverix.doubleexposure.ui.login;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.RegisterResponse;
import com.jalverix.doubleexposure.data.model.Status;
import com.jalverix.doubleexposure.data.model.eventbus.EventLogin;
import com.jalverix.doubleexposure.data.model.eventbus.EventMainActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is its own LoginView, so the presenter attached in onViewCreated calls straight
 * back into the success and failure methods below.
 */
public class LoginDialog extends DialogFragment implements LoginView {
    public interface OnLoginListener {
        void onLoginComplete();
    }

    private EditText usernameInput, passwordInput, emailInput;
    private TextView registerText, registerPromptText, birthdayText, loginToggleText;
    private View loginButton, backButton, loadingLayout;
    private OnLoginListener loginListener;
    private LoginPresenter presenter;
    /**
     * Holds whether the password is currently shown in plain text; togglePasswordVisibility reads
     * it before flipping it.
     */
    private boolean passwordVisible;
    private ImageView showPassButton;
    /**
     * Serves as the mode switch for the login button: null means log in, and a picked date means
     * register. Every path back to login mode resets it to null for that reason.
     */
    Date birthDate;

    /**
     * When passwordVisible is true, the field is masked again and the icon shows the hidden state;
     * otherwise the mask is removed. The flag is flipped only after the change is applied.
     */
    private void togglePasswordVisibility(View view) {
        if (passwordVisible) {
            showPassButton.setImageResource(R.drawable.ic_edt_hidde_password);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            showPassButton.setImageResource(R.drawable.ic_edt_showpass);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the typed text.
        passwordInput.setSelection(passwordInput.length());
        passwordVisible = !passwordVisible;
    }

    public static void showInActivity(AppCompatActivity activity, OnLoginListener listener) {
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.setLoginListener(listener);
        loginDialog.show(activity.getSupportFragmentManager(), "LoginActivityDialog");
    }

    /**
     * Uses the fragment's own fragment manager under the same tag as showInActivity.
     */
    public static void showInFragment(Fragment fragment, OnLoginListener listener) {
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.setLoginListener(listener);
        loginDialog.show(fragment.getFragmentManager(), "LoginActivityDialog");
    }

    /**
     * Fetches the Firebase messaging token only when the stored "fcm_token" preference is empty,
     * sends it to the server for this user, and then stores it so later logins skip the upload.
     */
    private void registerFcmToken(String userId) {
        try {
            // Only fetch and upload the token when none has been stored yet
            if (AppPreferences.getInstance().getString("fcm_token").length()
                    <= 0) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed token fetch is dropped silently, so nothing is stored and the
                        // next login tries again.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult();
                        presenter.sendFcmToken(userId, token);
                        AppPreferences.getInstance().putString("fcm_token", token);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while reading the preference or requesting the token stops
            // here, so a login is never interrupted by the token step.
            e.printStackTrace();
        }
    }

    /**
     * The checks run one after another without returning early, so every problem shows its own
     * toast and the result is false if any check failed. For example, an empty username fails both
     * the empty check and the three-character check, so two toasts appear.
     */
    private boolean validateInput() {
        boolean is_valid = true;
        try {
            if (usernameInput.getText().length() == 0) {
                Toast.makeText(getContext(), "Please enter username!", Toast.LENGTH_SHORT).show();
                is_valid = false;
            }
            if (usernameInput.getText().length() < 3) {
                Toast.makeText(getContext(), "Please enter a name that is at least 3 characters long.", Toast.LENGTH_SHORT).show();
                is_valid = false;
            }

            if (passwordInput.getText().length() == 0) {
                Toast.makeText(getContext(), "Please enter pass!", Toast.LENGTH_SHORT).show();
                is_valid = false;
            }
            // The email field's visibility marks register mode; only then are email and birth date
            // required. An empty email also fails isValidEmail, which adds a second toast.
            if (emailInput.getVisibility() == View.VISIBLE) {
                if (emailInput.getText().length() == 0) {
                    Toast.makeText(getContext(), "Please enter email!", Toast.LENGTH_SHORT).show();
                    is_valid = false;
                }
                if (!isValidEmail(emailInput.getText())) {
                    Toast.makeText(getContext(), "invalid email!", Toast.LENGTH_SHORT).show();
                    is_valid = false;
                }
                if (birthDate == null) {
                    Toast.makeText(getContext(), "Please pick date!", Toast.LENGTH_SHORT).show();
                    is_valid = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_valid;
    }

    @Override
    public void showRegisterErrors(RegisterResponse.Error error) {
        try {
            loadingLayout.setVisibility(View.GONE);
            if (error.getDob() != null) {
                Toast.makeText(getContext(), error.getDob(), Toast.LENGTH_SHORT).show();
            }
            if (error.getMessage() != null) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (error.getEmail() != null) {
                Toast.makeText(getContext(), error.getEmail(), Toast.LENGTH_SHORT).show();
            }
            if (error.getUsername() != null) {
                Toast.makeText(getContext(), error.getUsername(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegisterSuccess(String username, String password) {
        registerPromptText.setText(getString(R.string.don_t_have_an_account));
        registerText.setText(getString(R.string.register_now));
        loginToggleText.setText(getString(R.string.login));
        emailInput.setVisibility(View.GONE);
        birthdayText.setVisibility(View.GONE);
        usernameInput.setText(username);
        passwordInput.setText(password);
        Toast.makeText(getContext(), getString(R.string.register_success), Toast.LENGTH_SHORT).show();
        loadingLayout.setVisibility(View.GONE);
        birthDate = null;
    }

    /**
     * An empty or null sequence is rejected before it reaches the Android email pattern.
     */
    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public void setLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title theme set here, together with the MATCH_PARENT window size set in onStart,
        // makes the dialog fill the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_login, container);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches this view from the presenter, so responses that arrive after detach are not
        // delivered to views that are gone.
        presenter.clearListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onLoginSuccess(DetailUser form) {
        try {
            usernameInput.setEnabled(true);
            passwordInput.setEnabled(true);
            // A status of "error" or "banned" in any letter case counts as a failed login. It
            // shows message, or msg if message is absent, and returns before any user data is
            // saved or an event is posted.
            if (form.getStatus() != null
                    && (form.getStatus().equalsIgnoreCase("error") || form.getStatus().equalsIgnoreCase("banned"))) {
                if (form.getMessage() != null) {
                    Toast.makeText(getContext(), form.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (form.getMsg() != null) {
                    Toast.makeText(getContext(), form.getMsg(), Toast.LENGTH_SHORT).show();
                }
                loadingLayout.setVisibility(View.GONE);
                return;
            } else if (form.isVIP()) {
                form.setStatusCode(Status.STATUSTYPE.ACTIVE.getType());
                Toast.makeText(getContext(), "Hello VIP " + form.getUsername(),
                        Toast.LENGTH_SHORT).show();
                App.setOauthToken(form.getOauth_token());
                App.saveUser(form);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                builder.content(getString(R.string.wellcome_vip));
                builder.negativeText(getString(R.string.all_continue));
                builder.contentColor(Color.parseColor("#E8BF2B"));
                builder.negativeColor(Color.parseColor("#E8BF2B"));
                builder.cancelable(false);
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction action) {
                        // Posts an EventMainActivity with action 0 before notifying the listener,
                        // then closes the login dialog.
                        EventMainActivity event = new EventMainActivity();
                        event.setAction(0);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        if (loginListener != null) {
                            loginListener.onLoginComplete();
                        }
                        LoginDialog.this.dismiss();
                    }
                });
                builder.show();
                registerFcmToken("" + form.getUser_id());
            } else {
                form.setStatusCode(Status.STATUSTYPE.INACTIVE.getType());
                Toast.makeText(getContext(), "Hello " + form.getUsername(), Toast.LENGTH_SHORT).show();
                App.setOauthToken(form.getOauth_token());
                App.saveUser(form);
                if (loginListener != null) {
                    loginListener.onLoginComplete();
                }
                registerFcmToken("" + form.getUser_id());
                dismiss();
            }
            // Runs for both the VIP and the regular path, but not for the error or banned path,
            // which returned earlier.
            EventLogin eventLogin = new EventLogin();
            eventLogin.setStatus(1);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFailure(String errMsg) {
        try {
            usernameInput.setEnabled(true);
            passwordInput.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
            if (errMsg != null) {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.connect_service_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views are looked up here, and the callbacks and the presenter depend on them.
        usernameInput = view.findViewById(R.id.edtUsername);
        passwordInput = view.findViewById(R.id.edtPassword);
        emailInput = view.findViewById(R.id.edtEmail);
        loginButton = view.findViewById(R.id.btnLogin);
        backButton = view.findViewById(R.id.btnBack);
        loadingLayout = view.findViewById(R.id.llLoading);
        registerText = view.findViewById(R.id.btnRegister);
        registerPromptText = view.findViewById(R.id.tvRegisterText);
        birthdayText = view.findViewById(R.id.edtBirdth);
        loginToggleText = view.findViewById(R.id.tvLogin);
        showPassButton = view.findViewById(R.id.btnShowPass);
        showPassButton.setOnClickListener((View v) -> {
            togglePasswordVisibility(v);
        });

        presenter = new LoginPresenter();
        presenter.attachView(this);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    // A null birthDate sends a login. A picked date sends a registration, with the
                    // day, month and year taken from the date; Calendar.MONTH counts from zero, so
                    // a March date gives 2 and is sent as 3.
                    if (birthDate == null) {
                        presenter.login(usernameInput.getText().toString(), passwordInput.getText().toString());
                    } else {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(birthDate);
                        presenter.register(usernameInput.getText().toString(), passwordInput.getText().toString(),
                                emailInput.getText().toString(),
                                cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
                    }
                }
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The eye button is fully transparent while the password is empty and opaque once
                // any character is typed.
                if (s.length() > 0) {
                    showPassButton.setAlpha(1);
                } else {
                    showPassButton.setAlpha(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A GONE email field means login mode. Switching to register mode shows the extra
                // fields but leaves birthDate untouched. Switching back clears birthDate, so a
                // date picked earlier cannot turn the next login into a registration.
                if (emailInput.getVisibility() == View.GONE) {
                    registerPromptText.setText(getString(R.string.do_have_account));
                    registerText.setText(getString(R.string.login_now));
                    loginToggleText.setText(getString(R.string.register));
                    emailInput.setVisibility(View.VISIBLE);
                    birthdayText.setVisibility(View.VISIBLE);
                } else {
                    birthDate = null;
                    registerPromptText.setText(getString(R.string.don_t_have_an_account));
                    registerText.setText(getString(R.string.register_now));
                    loginToggleText.setText(getString(R.string.login));
                    emailInput.setVisibility(View.GONE);
                    birthdayText.setVisibility(View.GONE);
                }
            }
        });
        birthdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
                builder.context(getContext())
                        .dialogTheme(R.style.Theme_AppCompat_Light_Dialog)
                        .callback(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                birthDate = calendar.getTime();
                                // The chosen date is shown with the full month name in the device
                                // locale. The stored birthDate, not this text, is what
                                // registration uses.
                                SimpleDateFormat format = new SimpleDateFormat("MMMM dd yyyy", Locale.getDefault());
                                birthdayText.setText(format.format(calendar.getTime()));
                            }
                        })
                        .spinnerTheme(R.style.NumberPickerStyle)
                        .showTitle(true)
                        .showDaySpinner(true)
                        .defaultDate(2017, 1, 1)
                        .maxDate(2020, 1, 1)
                        .minDate(1959, 1, 1)
                        .build()
                        .show();
            }
        });

    }

}
