/*
 * Hosts every screen in one fragment container and routes the options menu to those screens. Menu
 * ids for rankings and filters are built from enum ordinals and decoded back in
 * selectNavigationItem. showRanking turns the current rankingType, playerFilter and
 * editingFavourites into arguments for a new ranking fragment. At start the activity restores the
 * last ranking, asks for ad consent unless the user is subscribed, and counts a launch for the
 * rate prompt. A local broadcast receiver switches the ad banner and redraws the ranking when the
 * tour on screen gets new data.
 */
package com.divisionbyzero.livetennis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.data.ConsentFormListener;
import app.data.EventCategory;
import app.data.LiveScoresFragment;
import app.data.LocaleManager;
import app.data.PlayerDatabase;
import app.data.PlayerFilter;
import app.data.PurchaseFragment;
import app.data.RankingsDataManager;
import app.data.SinglesRankingFragment;
import app.data.YouTubeFragment;
import app.picker.CountrySelectionListener;
import app.picker.LanguageSelectionListener;
import app.picker.LanguageSettingsFragment;
import app.ratedialog.RateDialogHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import common.ranking.RankingTypes;

import stubs.ads.AdBanner;
import stubs.billing.Billing;

/**
 * The start: shows the ranking last chosen, and its menu reaches every ranking type, every player
 * filter, the live scores, the language and the subscription screens.
 */
public class MainActivity extends AppCompatActivity implements
        SinglesRankingFragment.OnInteractionListener,
        LiveScoresFragment.OnFragmentInteractionListener,
        PurchaseFragment.OnFragmentInteractionListener,
        YouTubeFragment.OnFragmentInteractionListener,
        CountrySelectionListener,
        LanguageSelectionListener
{
    /**
     * Menu item ids of the ranking types and filters: these bases plus the enum's ordinal.
     */
    public static final int RANKING_ITEM_ID = 1000;
    /**
     * The two ranges stay apart only while EventCategory has fewer than 1000 constants before
     * Unknown.
     */
    public static final int FILTER_ITEM_ID = 2000;

    /**
     * Set in onCreate, so it points at the most recently created activity.
     */
    public static MainActivity instance;
    public static boolean videosEnabled = true;

    /**
     * Becomes true only when the database already holds valid consent; consentDialog is set only
     * when consent is asked for.
     */
    public boolean consentGiven = false;
    public MaterialDialog consentDialog = null;

    /**
     * Used until onCreate finds a stored last ranking type.
     */
    public EventCategory rankingType = EventCategory.ATPSingles;
    public PlayerFilter playerFilter = PlayerFilter.All;
    /**
     * All players with a favourite toggle on each row, reached from the Favourite filter's button.
     */
    public boolean editingFavourites = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // Registered before the ranking is shown and removed in onDestroy. The action text must
        // match the one the broadcasts are sent with.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("UI_UPDATE_BROADCAST"));

        PlayerDatabase database = RankingsDataManager.getInstance().database;
        EventCategory lastRankingType = database.getLastRankingType();
        // Unknown means nothing was stored, so the default stays.
        if (lastRankingType != EventCategory.Unknown)
        {
            rankingType = lastRankingType;
        }
        showRanking();

        // Subscribers get neither the consent dialog nor the show-ads broadcast.
        if (!database.isSubscribed())
        {
            if (database.hasValidTargetedAdsConsent())
            {
                consentGiven = true;
                RankingsDataManager.getInstance().sendShowAdsBroadcast();
            }
            else
            {
                // One listener handles both buttons.
                ConsentFormListener consentFormListener = new ConsentFormListener(this);
                consentDialog = new MaterialDialog.Builder(this)
                        .title(R.string.consent_title)
                        .content(R.string.consent_message)
                        .positiveText(R.string.consent_agree)
                        .negativeText(R.string.consent_subscribe)
                        .onPositive(consentFormListener)
                        .onNegative(consentFormListener)
                        .cancelable(false)
                        .show();
            }
        }

        // Counted before the check, so the launch that reaches the threshold already shows the
        // dialog.
        RateDialogHelper.onStart(this);
        RateDialogHelper.showRateDialogIfNeeded(this);
    }

    @Override
    protected void onDestroy()
    {
        // Removed before super.onDestroy, so no broadcast reaches the finishing activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        SubMenu rankings = menu.addSubMenu(R.string.nav_rankings);
        for (EventCategory category : EventCategory.values())
        {
            // Unknown is skipped and must stay the last constant: ids run from 1000 to 1000 +
            // Unknown.ordinal() - 1, the range that selectNavigationItem accepts.
            if (category != EventCategory.Unknown)
                rankings.add(Menu.NONE, RANKING_ITEM_ID + category.ordinal(), Menu.NONE, category.name());
        }
        SubMenu filters = menu.addSubMenu(R.string.nav_filters);
        for (PlayerFilter filter : PlayerFilter.values())
        {
            // The same rule holds for PlayerFilter and the 2000 range.
            if (filter != PlayerFilter.Unknown)
                filters.add(Menu.NONE, FILTER_ITEM_ID + filter.ordinal(), Menu.NONE, filter.name());
        }
        menu.add(Menu.NONE, R.id.nav_live_scores, Menu.NONE, R.string.nav_live_scores);
        menu.add(Menu.NONE, R.id.nav_language, Menu.NONE, R.string.nav_language);
        menu.add(Menu.NONE, R.id.nav_subscription, Menu.NONE, R.string.nav_subscription);
        // true shows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Ids not handled here fall back to the default handling.
        return selectNavigationItem(this, item.getItemId()) || super.onOptionsItemSelected(item);
    }

    /**
     * Shows the screen of a menu item; false for an id that is none of them.
     */
    public static boolean selectNavigationItem(MainActivity activity, int id)
    {
        if (id == R.id.nav_live_scores)
        {
            activity.showFragment(new LiveScoresFragment());
        }
        else if (id == R.id.nav_language)
        {
            activity.showFragment(new LanguageSettingsFragment());
        }
        else if (id == R.id.nav_subscription)
        {
            Bundle args = new Bundle();
            // The subscription screen gets the current status and the price Billing reports.
            args.putBoolean("ARG_NO_ADS", RankingsDataManager.getInstance().database.isSubscribed());
            args.putString("ARG_NO_ADS_SUBSCRIPTION_PRICE", Billing.subscriptionPrice());
            PurchaseFragment fragment = new PurchaseFragment();
            fragment.setArguments(args);
            activity.showFragment(fragment);
        }
        else if (id >= RANKING_ITEM_ID && id < RANKING_ITEM_ID + EventCategory.Unknown.ordinal())
        {
            // Decodes the ordinal: id 1002 selects EventCategory.values()[2].
            activity.rankingType = EventCategory.values()[id - RANKING_ITEM_ID];
            // Stored so the next launch opens this ranking.
            RankingsDataManager.getInstance().database.setLastRankingType(activity.rankingType);
            activity.showRanking();
        }
        else if (id >= FILTER_ITEM_ID && id < FILTER_ITEM_ID + PlayerFilter.Unknown.ordinal())
        {
            // A filter picked from the menu always ends favourite editing.
            activity.editingFavourites = false;
            activity.playerFilter = PlayerFilter.values()[id - FILTER_ITEM_ID];
            activity.showRanking();
        }
        else
        {
            return false;
        }
        return true;
    }

    public void showFragment(Fragment fragment)
    {
        // Replaced without a back stack entry, so Back does not return to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public void showRanking()
    {
        Bundle args = new Bundle();
        // The tour is derived from the ranking's name by RankingTypes.tourTypeFor.
        args.putString("ARG_RANKING_CATEGORY", RankingTypes.tourTypeFor(rankingType).name());
        args.putString("ARG_RANKING_TYPE", rankingType.name());
        args.putString("ARG_FILTER_TYPE", playerFilter.name());
        // The favourite button shows under the Favourite filter and also while favourites are
        // being edited under All.
        args.putBoolean("ARG_DISPLAY_UPDATE_FAVOURITE_BUTTON", playerFilter == PlayerFilter.Favourite || editingFavourites);
        // The country button shows only under the PreferredCountry filter.
        args.putBoolean("ARG_DISPLAY_UPDATE_PREFERRED_COUNTRY_BUTTON", playerFilter == PlayerFilter.PreferredCountry);
        SinglesRankingFragment fragment = new SinglesRankingFragment();
        fragment.setArguments(args);
        showFragment(fragment);
        // The title is the enum constant's raw name.
        setTitle(rankingType.name());
    }

    /**
     * All, asked for from the Favourite filter's button, keeps that button for editing favourites.
     */
    public void setPlayerFilter(PlayerFilter filter)
    {
        // Read before playerFilter is overwritten, since it needs the old filter. Favourite
        // followed by All gives true; every other change gives false.
        editingFavourites = (filter == PlayerFilter.All) && (playerFilter == PlayerFilter.Favourite);
        playerFilter = filter;
        showRanking();
    }

    @Override
    public void onCountrySelected(String name, String code)
    {
        // Only the code is stored; the name is not used.
        RankingsDataManager.getInstance().database.setPreferredCountry(code);
    }

    @Override
    public void onLanguageSelected(String code)
    {
        // Stored first so the next start uses it, then applied to the application and to this
        // activity.
        LocaleManager.getInstance().setPreference("PREFERRED_LANGUAGE_KEY", code);
        AnalyticsApplication.applyLanguage(code);
        LocaleManager.getInstance().applyLocale(this);
    }

    public void playVideo(String videoId, int startSeconds, int endSeconds)
    {
        Bundle args = new Bundle();
        args.putString("ARG_YOUTUBE_VIDEO_ID", videoId);
        args.putInt("ARG_YOUTUBE_VIDEO_START_SECONDS", startSeconds);
        args.putInt("ARG_YOUTUBE_VIDEO_END_SECONDS", endSeconds);
        YouTubeFragment fragment = new YouTubeFragment();
        fragment.setArguments(args);
        // Unlike showFragment, this goes on the back stack, so Back returns to the screen before
        // the video.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /**
     * Asks the billing service for the subscription; once paid, ads stop and the subscription
     * screen shows the ads-removed state.
     */
    public void startPurchase()
    {
        // Only a true result marks the subscription.
        if (Billing.purchase())
        {
            // Saved before the screen is rebuilt, so ARG_NO_ADS reads the new status.
            RankingsDataManager.getInstance().database.setSubscriptionStatus(true);
            RankingsDataManager.getInstance().sendNoAdsBroadcast();
            selectNavigationItem(this, R.id.nav_subscription);
        }
    }

    /**
     * A single instance held in a field, so onCreate and onDestroy register and unregister the
     * same receiver.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // "Show ads" and "No ads" are fixed texts; any other text is compared with the name of
            // the tour on screen.
            String msg = intent.getStringExtra("MESSAGE");
            // The banner is looked up on each broadcast.
            AdBanner adBanner = findViewById(R.id.ad_view);
            if ("Show ads".equals(msg))
            {
                adBanner.showAd();
            }
            else if ("No ads".equals(msg))
            {
                adBanner.hideAd();
            }
            else if (RankingTypes.tourTypeFor(rankingType).name().equals(msg)
                    && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SinglesRankingFragment)
            {
                // The tour on screen has new data: the ranking is shown again from it.
                showRanking();
            }
        }
    };
}
