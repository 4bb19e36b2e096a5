/*
 * Runs the home screen, which sends a photo from the camera, the photo picker or the photo grid
 * through a uCrop crop screen and then into EditorActivity. onCreate binds views, sets up ads and
 * the static sticker context, and starts RegistrationIntentService when checkPlayServices
 * succeeds. The button handlers launch the camera with request code 1 or the picker with code 22;
 * the picker waits for storage permission, and onRequestPermissionsResult calls pickPhoto again
 * once it is granted. onActivityResult routes each result by request code into configureCrop. The
 * crop result, or on a cancelled crop the uncropped imageUri, then opens the editor.
 */
package com.tormerel.multipleexposure.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tormerel.core.sticker.StickerContext;
import com.tormerel.multipleexposure.util.CameraIntentHelper;
import com.tormerel.multipleexposure.model.PhonePhoto;
import com.tormerel.multipleexposure.ui.common.AdConfig;
import com.tormerel.multipleexposure.ui.common.AppPreferences;
import com.tormerel.multipleexposure.ui.dialog.ExitAlertDialog;
import com.tormerel.multipleexposure.ui.common.smac.RegistrationIntentService;
import com.tormerel.multipleexposure.ui.editor.EditorActivity;
import com.tormerel.multipleexposure.ui.pickphoto.PickPhotoActivity;
import com.jalverix.doubleexposure.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class HomepageActivity extends AppCompatActivity implements PhotoHomeAdapter.OnPhotoClickListener{
    /**
     * onActivityResult reads the captured file's path back from this same instance through
     * getPhotoPath, so the camera intent must be created by it.
     */
    private CameraIntentHelper cameraHelper = new CameraIntentHelper();
    private PhotoHomeAdapter photoAdapter;
    /**
     * Set only by camera and picker results; onActivityResult reuses it to open the editor when a
     * crop is cancelled.
     */
    private Uri imageUri;
    @BindView(R.id.btnOpenCamera) View btnOpenCamera;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // Must run before btnOpenCamera is used; it also attaches every @OnClick handler through
        // HomepageActivity_ViewBinding.
        ButterKnife.bind(this);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        // Uses the application context, so the static field does not keep this activity alive.
        StickerContext.context = getApplicationContext();
        photoAdapter = new PhotoHomeAdapter(HomepageActivity.this, this);


        // When Play services are missing, checkPlayServices may already have shown a resolution
        // dialog, and the service is not started.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
        // Ads are configured only when isNetworkAvailable reports a connection.
        if(isNetworkAvailable(getApplicationContext())){
            AdConfig.init(this,getPackageName(),true);
        }
        // Logs a Base64 SHA digest of each signing certificate under the tag "KeyHash:". Both
        // caught exceptions are ignored, so onCreate always finishes.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }


    }
    /**
     * Returns true only if an active network exists and is connected. If the lookup throws, it
     * also returns true, so callers go on as if online.
     */
    public boolean isNetworkAvailable(Context context) {
        boolean isOnline = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                isOnline = true;
            } else {
                isOnline = false;
            }
        } catch (Exception e) {
            isOnline = true;
            e.printStackTrace();
        }
        return isOnline;
    }



    @OnClick(R.id.btnOpenCamera)
    public void onOpenCamera(){
        // Request code 1 marks this as a camera result in onActivityResult.
        startActivityForResult(cameraHelper.createCameraIntent(getApplicationContext()), 1);
    }
    @OnClick(R.id.btnOpenPhoto)
    public void onOpenPhoto(){
        pickPhoto(1);
    }
    @OnClick(R.id.ivOtherApp)
    public void onOpendOtherApp(){
            // Tries the store app's market: URI first and falls back to the web store URL when no
            // activity can handle it.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mirror.photoeditor")));
            }
            catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mirror.photoeditor")));
            }
    }
    @OnClick(R.id.ivRate)
    public void onOpenRateApp(){
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        // Uses the same store-app-then-web fallback for this app's own package id.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        }
        catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
    /**
     * Static so any Activity can open the developer listing, with the same market-then-web
     * fallback.
     */
    public static void openDeveloperPage(Activity context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        }
    }
    @OnClick(R.id.ivStore)
    public void onOpenStore(){
            HomepageActivity.openDeveloperPage(this);
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE, both branches request it with code 12 and return without
     * opening the picker. onRequestPermissionsResult continues the flow.
     */
    public void pickPhoto(int pickType){
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
            }

        } else {

            // Request code 22 marks this as a picker result in onActivityResult.
            startActivityForResult(PickPhotoActivity.createIntent(this, pickType), 22);

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 12:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    pickPhoto(1);


                }
                return;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only when the result is OK are the request codes told apart: the crop result goes to the
        // editor, while camera and picker results are sent to be cropped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                startActivity(EditorActivity.createIntent(this, resultUri.toString()));
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
            }else if(requestCode==1){
                // Each crop writes to the same CropImage.png in the cache directory, so every new
                // crop replaces the previous output.
                File f=new File(cameraHelper.getPhotoPath());
                imageUri = Uri.fromFile(f);
                String imageFileName = "CropImage" + ".png";
                UCrop c= UCrop.of(imageUri,
                        Uri.fromFile(new File(getCacheDir(), imageFileName)));
                configureCrop(c).start(this);
            }else if(requestCode==22){
                // A picker result without data is dropped and no crop starts.
                if(data!=null){
                    imageUri = data.getData();
                    String imageFileName = "CropImage" + ".png";
                    UCrop c=UCrop.of(imageUri,
                            Uri.fromFile(new File(getCacheDir(), imageFileName)));
                    configureCrop(c).start(this);
                }
            }
        } else {
            // A crop that is not OK opens the editor with the uncropped imageUri. onPhotoSelected
            // never sets imageUri, so a cancelled crop that started there reuses the last camera
            // or picker URI, or does nothing if none exists.
            if (requestCode == UCrop.REQUEST_CROP) {
                if(imageUri!=null){
                    startActivity(EditorActivity.createIntent(this, imageUri.toString()));
                }


            }
        }
    }
    private  UCrop configureCrop(UCrop ucrop) {
        UCrop.Options options = new UCrop.Options();

        // The first argument is an index into the list that follows, so "4:3" is preselected.
        options.setAspectRatioOptions(1,
                new AspectRatio("1:1", 1, 1),
                new AspectRatio("4:3", 4, 3),
                new AspectRatio("Origial", 0, 0),
                new AspectRatio("3:2", 3, 2),
                new AspectRatio("16:9", 16, 9)
        );
        options.setAllowedGestures(1, 2, 3);

        // With PNG output, Bitmap compression is lossless and the quality value has no effect.
        options.setCompressionQuality(100);
        options.setToolbarTitle(getString(R.string.title_activity_Crop));
        options.setToolbarColor(ContextCompat.getColor(this, android.R.color.white));
        options.setStatusBarColor(ContextCompat.getColor(this, android.R.color.black));
        options.setFreeStyleCropEnabled(true);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(true);

        return ucrop.withOptions(options);
    }
    @Override
    public void onPhotoSelected(PhonePhoto photo) {

        if (photo != null) {
            // getPhotoUri yields a path, so "file:" is prefixed to make a URI, the same way the
            // adapter loads thumbnails.
            Uri temp=Uri.parse("file:" + photo.getPhotoUri());
            String imageFileName = "CropImage" + ".png";
            UCrop c=UCrop.of(temp,
                    Uri.fromFile(new File(getCacheDir(), imageFileName)));
            configureCrop(c).start(this);
        }
    }
    /**
     * Every non-success code returns false. Only user-resolvable errors also show the platform
     * dialog, with request code 9000.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            }
            return false;
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        ExitAlertDialog exitAlertDialog=new ExitAlertDialog();
        // Until "IsFirstClickRate" is stored as true, every back press asks for a rating. After
        // that only about one press in ten does, and the rest show the dialog's default kind and
        // message.
        boolean isRate= AppPreferences.getInstance().getBoolean("IsFirstClickRate",false);
        if(!isRate){
            exitAlertDialog.setKind(1);
            exitAlertDialog.setMessage(getString(R.string.rate_for_app));
        }else{
            Random r = new Random();
            int Low = 0;
            int High = 10;
            // nextInt(10 - 0) + 0 gives 0 through 9, and only 2 matches, so the chance is 1 in 10.
            int Result = r.nextInt(High-Low) + Low;
            if(Result==2){
                exitAlertDialog.setKind(1);
                exitAlertDialog.setMessage(getString(R.string.rate_for_app));
            }
        }
        exitAlertDialog.setActivity(this);
        exitAlertDialog.show(getSupportFragmentManager(),"ExitAlertDialog");
    }
}
