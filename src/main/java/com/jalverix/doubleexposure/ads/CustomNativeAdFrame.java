/*
 * Picks a concrete layout for the base ad frame and hides the frame at once when the current
 * user's status code equals the active status type. The layout is read from typeAds only when the
 * base class inflates its AdMob template.
 */
package com.jalverix.doubleexposure.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.Status;

public class CustomNativeAdFrame extends NativeAdFrame {

    public CustomNativeAdFrame(@NonNull Context context) {
        super(context);
        try{
            //là vip k cho xem
            DetailUser detailUser= App.getUser();
            // A null user or any other status leaves the frame visible, and any exception while
            // reading the user is printed and ignored.
            if(detailUser!=null&&detailUser.getStatusCode()== Status.STATUSTYPE.ACTIVE.getType()){
                setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutID() {
        // Types 0, 1, 2, 3 and 5 each map to a layout, and every other value falls to the search
        // layout. For example, type 4 uses the search layout.
        if(typeAds==0) {
            return R.layout.custom_native;
        }else if(typeAds==1) {
            return R.layout.custom_native_large;
        }else if(typeAds==2) {
            return R.layout.custom_native_large_type2;
        }else if(typeAds==3){
            return R.layout.custom_native_small_type2;
        }else if(typeAds==5){
            return R.layout.custom_native_small_type3;
        }else{
            return R.layout.custom_native_search;
        }
    }
}
