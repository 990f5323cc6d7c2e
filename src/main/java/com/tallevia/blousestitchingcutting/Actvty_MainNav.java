/*
 * Hosts one content area: each drawer entry swaps a newly built fragment into content_frame, and
 * Videos is both the default and the first screen shown. The ad fields are public and static, so
 * every screen in the process reads the same values. With any network other than "Facebook",
 * onCreate builds the shared AdMob interstitial, attaches a listener that reloads it after each
 * close, and starts the first load. Screens started later find AdMobInterstitial.interstitial
 * already set.
 */
package com.tallevia.blousestitchingcutting;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.tallevia.blousestitchingcutting.Clases.AdMobInterstitial;
import com.tallevia.blousestitchingcutting.Clases.AdMobInterstitialListener;

/**
 * The launcher: a toolbar and a navigation drawer with Videos (shown first), Playlists and
 * Favourites. It also holds the ad settings and loads the AdMob interstitial.
 */
public class Actvty_MainNav extends AppCompatActivity {
    /** "Facebook" selects Facebook Audience Network; any other value selects AdMob. */
    public static String adNetwork = "AdMob";
    public static String bannerAdId = "YOUR_BANNER_AD_ID";
    public static String interstitialAdId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String fbInterstitialId = "YOUR_FB_INTERSTITIAL_ID";
    NavigationView navigationView;
    DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvty_main_nav);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's menu icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_menu, R.string.close_menu);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Any id other than the playlists or favourites entry, Videos included, shows the
                // video list.
                int id = item.getItemId();
                if (id == R.id.nav_playlists) {
                    showFragment(new PlaylistFragment());
                } else if (id == R.id.nav_favourites) {
                    showFragment(new FavouriteFragment());
                } else {
                    showFragment(new VideoFragment());
                }
                // Returning true makes the navigation view show the tapped entry as selected.
                drawerLayout.closeDrawers();
                return true;
            }
        });

        // For Facebook, no AdMob object is created or loaded here, so AdMob logs nothing.
        if (!adNetwork.equals("Facebook")) {
            // Each creation of this activity, a rotation for example, replaces the shared
            // interstitial with a new one.
            AdMobInterstitial.interstitial = new InterstitialAd(this);
            AdMobInterstitial.interstitial.setAdUnitId(interstitialAdId);
            AdMobInterstitial.interstitial.setAdListener(new AdMobInterstitialListener(new AdMobInterstitial()));
            AdMobInterstitial.interstitial.loadAd(new AdRequest.Builder().build());
        }
        // Only on a first start: after recreation, the fragment manager restores the shown
        // fragment itself, and adding one here would replace it with Videos.
        if (savedInstanceState == null) {
            showFragment(new VideoFragment());
        }
    }

    void showFragment(Fragment fragment) {
        // replace drops whatever fragment the frame held. commit runs later on the main looper, so
        // the new view is not present right after this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /** Marks navigation entry i (0 Videos, 1 Playlists, 2 Favourites) as the selected one. */
    public void selectNavItem(int i) {
        // Only the highlight moves, and the previously checked entry loses it; no fragment is
        // swapped.
        navigationView.getMenu().getItem(i).setChecked(true);
    }
}
