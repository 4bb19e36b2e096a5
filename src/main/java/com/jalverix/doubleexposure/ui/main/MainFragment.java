package com.jalverix.doubleexposure.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomBannerAds;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.data.model.eventbus.EventLogin;
import com.jalverix.doubleexposure.data.model.eventbus.EventMainActivity;
import com.jalverix.doubleexposure.data.model.eventbus.UpdateNotifyCount;
import com.jalverix.doubleexposure.ui.alert.NotificationFragment;
import com.jalverix.doubleexposure.ui.home.HomeFragment;
import com.jalverix.doubleexposure.ui.profile.ProfileFragment;
import com.jalverix.doubleexposure.ui.threads.ThreadsFragment;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.jalverix.doubleexposure.utils.GsonHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends Fragment implements MainView {

  @BindView(R.id.frame)
  FrameLayout frame;

  @BindView(R.id.banner)
  CustomBannerAds banner;

  @BindView(R.id.bottomNavigation)
  AHBottomNavigation bottomNavigation;

  Unbinder unbinder;
  private MainPresenter presenter = new MainPresenter();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      presenter.loadDocuments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main, container, false);
    unbinder = ButterKnife.bind(this, view);

    presenter.attachView(this);
    return view;
  }

    @Override
    public void onDestroyView() {
    if (banner!=null){
        banner.destroyVungleBanner();
    }
    super.onDestroyView();
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }



  @Override
  public void onDetach() {
      if (banner!=null){
          banner.destroyVungleBanner();
      }
    super.onDetach();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    if (banner!=null){
      banner.destroyVungleBanner();
    }
    super.onStop();
  }

  private void fetchFcmToken(final String userId) {
    try {
      if (AppPreferences.getInstance().getString("fcm_token").length() <= 0) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
          @Override
          public void onComplete(@NonNull Task<String> task) {
            if (!task.isSuccessful()) {
              return;
            }

            // Get new FCM registration token
            String token = task.getResult();
            presenter.sendFcmToken(userId, token);
            AppPreferences.getInstance().putString2("fcm_token", token);
          }
        });
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  private void setupBottomNavigation() {
    bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
    bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.bg_tab));
    // Change colors
    bottomNavigation.setAccentColor(this.getResources().getColor(R.color.tab_selected));
    bottomNavigation.setInactiveColor(ContextCompat.getColor(this.getContext(), R.color.color_6A6868));
    // Create items


    int home = R.drawable.ic_home;
    int storeId = R.drawable.ic_trending;
    int alertInt = R.drawable.ic_alert;
    int userInt = R.drawable.ic_user;
    // Select color
    int option = R.color.tabHome;
    // Create item
    AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.title_forums,home,option);
    AHBottomNavigationItem itemAlert = new AHBottomNavigationItem(R.string.tab_alert,alertInt,option);
    AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.store,storeId,option);
    AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.all_me,userInt,option);

    // Add items
    bottomNavigation.addItem(item1);
    bottomNavigation.addItem(item2);
    bottomNavigation.addItem(itemAlert);
    bottomNavigation.addItem(item3);
    // Set listeners
    bottomNavigation.setOnTabSelectedListener((i, b)-> onTabSelected(i, b));

    // Set current item programmatically
    bottomNavigation.setCurrentItem(0);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    presenter.loadUnreadNotifications(false);

  }


  private boolean onTabSelected(int position, boolean wasSelected) {
    switch (position) {
      case 0:
        switchFragment(new HomeFragment(), "HomeFragment");
        break;
      case 1:
        switchFragment(new ThreadsFragment(), "ThreadsFragment");
        break;
      case 2:
        switchFragment(new NotificationFragment(), "NotificationFragment");
        break;
      case 3:
        switchFragment(new ProfileFragment(), "ProfileFragment");
        break;
    }
    return true;
  }

  private void switchFragment(Fragment myFragment, String tag) {
    FragmentManager fragmentManager = null;
    try {
      fragmentManager = getChildFragmentManager();
      FragmentTransaction ft= fragmentManager.beginTransaction();
      ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
      Fragment fm_current = getChildFragmentManager().findFragmentByTag(tag);
      if (fm_current != null && fm_current.isAdded()) {
        ft.show(fm_current);
      } else {
        ft.add(R.id.frame, myFragment, tag);
      }
      List<Fragment> allFragments = getChildFragmentManager().getFragments();
      if (allFragments != null && allFragments.size() > 0) {
        for (Fragment fragment : allFragments) {
          if (fragment != fm_current) {
            if (fragment.isAdded()) {
              ft.hide(fragment);
            }
          }
        }
      }

      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void resetApp(EventMainActivity event) {
    event.getAction();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogin(EventLogin event) {
    presenter.loadUnreadNotifications(true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateCountNotify(UpdateNotifyCount eventApp) {
    if (App.getOauthToken() == null || App.getOauthToken().length() == 0) {
      AHNotification.Builder builder = new AHNotification.Builder();
      builder.setText("");
      builder.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.red));
      builder.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
      AHNotification notification = builder.build();
      bottomNavigation.setNotification(notification, 2);
    } else {
      if (presenter != null) {
        presenter.loadUnreadNotifications(true);
      }
    }

  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupBottomNavigation();
    try {
      DetailUser user =App.getUser();
      if (user!=null){
        String userId =""+user.getUser_id();
        fetchFcmToken(userId);
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    if (banner!=null){
      banner.loadBanner();
    }
  }

  @Override
  public void showAppDetail(DetailApp item, boolean isFreshNotify) {

  }

  @Override
  public void showUnread(NotifyUnread unread, boolean isFreshNotify) {

    try {
      if (unread != null) {
        if (unread.getTotalUnread() > 0 && getContext()!=null) {
          AHNotification.Builder builder = new AHNotification.Builder();
          String countAlert = unread.getTotalUnread() > 0 ? unread.getTotalUnread() + "" : "";
          builder.setText(countAlert);
          builder.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.red));
          builder.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
          AHNotification notification = builder.build();
          if (bottomNavigation != null) {
            bottomNavigation.setNotification(notification, 2);
          }
        }
        AppPreferences.getInstance().putString2("notify_unread", GsonHelper.createGson().toJson(unread));
        if (isFreshNotify) {
          Fragment fm = getChildFragmentManager().findFragmentByTag("NotificationFragment");
          if (fm instanceof NotificationFragment) {
            NotificationFragment notificationFragment = (NotificationFragment) fm;
            notificationFragment.updateTabTitles();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showDetailError() {

  }

}
