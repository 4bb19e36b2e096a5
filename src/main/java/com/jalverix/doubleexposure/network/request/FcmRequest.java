/*
 * Plain data holder that Gson writes as a JSON object with the keys isLogin, language, package,
 * token_fcm and version; callers fill it through the setters and nothing is checked.
 */
package com.jalverix.doubleexposure.network.request;

import com.google.gson.annotations.SerializedName;

public class FcmRequest {
    /**
     * Sent as a JSON number, so a value never set goes out as 0.
     */
    @SerializedName("isLogin")
    private int isLogin;


    @SerializedName("language")
    private String language;

    /**
     * The JSON key package is a Java keyword, hence the different field name.
     */
    @SerializedName("package")
    private String packageX;

    @SerializedName("token_fcm")
    private String tokenFcm;


    @SerializedName("version")
    private String version;

    public int getIsLogin() {
        return isLogin;
    }

    public String getLanguage() {
        return language;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getTokenFcm() {
        return tokenFcm;
    }

    public String getVersion() {
        return version;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setTokenFcm(String tokenFcm) {
        this.tokenFcm = tokenFcm;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
