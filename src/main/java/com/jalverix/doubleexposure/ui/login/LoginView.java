/*
 * Callbacks through which LoginPresenter reports login and registration results to the screen.
 */
package com.jalverix.doubleexposure.ui.login;

import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.RegisterResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface LoginView extends Listener {

    /**
     * Receives the errors of a register response that has no user.
     */
    void showRegisterErrors(RegisterResponse.Error errors);
    void onRegisterSuccess(String mailTo,String password);

    void onLoginSuccess(DetailUser user);
    void onLoginFailure(String errMsg);

}
