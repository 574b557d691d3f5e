/*
 * Runs the game as a full-screen Android activity. It builds rendering, graphics, file, audio and
 * input objects around a fixed-size frame buffer and switches between Screen objects. onCreate
 * also fetches settings from a server in the background and connects to Play Billing to look up
 * the premium product and any purchases the account already owns. The shared mIsPremium flag
 * decides whether interstitial ads load, and isInApp marks a purchase attempt in progress.
 * Callbacks reach the UI through mUiHandler messages 100, 200 and -101. onResume and onPause start
 * and stop the wake lock, screen, render view and ad timer as a pair.
 */
package com.zenbedor.framework.implementation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Pair;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.common.collect.ImmutableList;
import com.zenbedor.framework.Audio;
import com.zenbedor.framework.FileIO;
import com.zenbedor.framework.Game;
import com.zenbedor.framework.Graphics;
import com.zenbedor.framework.Input;
import com.zenbedor.framework.Screen;
import com.zenbedor.rushsjguitar.AppRater;
import com.zenbedor.rushsjguitar.GlobalVariable;
import com.zenbedor.rushsjguitar.IabHelper;
import com.zenbedor.rushsjguitar.IabResult;
import com.zenbedor.rushsjguitar.Inventory;
import com.zenbedor.rushsjguitar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so only subclasses are created. The first Screen comes from getInitScreen
 * during onCreate. The class implements PurchasesUpdatedListener itself and is registered with the
 * BillingClient, so purchase results arrive in onPurchasesUpdated below.
 */
public abstract class AndroidGame extends Activity implements Game, PurchasesUpdatedListener {

    /**
     * Ad unit passed to InterstitialAd.load on every request.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Holds the most recently loaded interstitial. It is set back to null when loading fails, when
     * showing fails, or after the ad is dismissed.
     */
    private InterstitialAd interstitialAd;
    private CountDownTimer adTimer;
    /**
     * Delay before each ad request: 1000 × 60 × 3 = 180000 ms. createAdTimer runs on every
     * onResume, so each return to the foreground restarts the full 180000 ms.
     */
    private long adTimerMilliseconds = 1000 * 60 * 3; // 3 Minutes

    /**
     * Created in onCreate and paused and resumed with the activity. AndroidInput is built on this
     * view.
     */
    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    /**
     * Acquired in onResume and released in onPause, so it is held only while the activity is in
     * the foreground.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Set to this activity at the start of onCreate. It is the context for the billing client, the
     * layout and the update dialog.
     */
    Context mContext;

    static final String skuID0v2 = "premiumupgrade";

    static final String skuID2100 = "premiumupgrade";
    /**
     * Built in onCreate with this activity as the purchase listener. It must be connected before
     * doBillingFlow can launch a purchase.
     */
    private BillingClient billingClient;

    static final String skuID700 = "premiumupgrade";
    SkuDetails skuDetails700;
    /**
     * Filled in by the product-details query once billing connects, and null until then. Both
     * purchase paths pass it to doBillingFlow.
     */
    ProductDetails productDetails700;

    /**
     * Returns the application context, not the activity. Dialogs in this class use the activity
     * instead.
     */
    public Context getContext() {
        return this.getApplicationContext();
    }

    /**
     * Turns true once an owned purchase is found or a purchase completes. loadAd checks it to skip
     * ads.
     */
    public boolean ismIsPremium() {
        return mIsPremium;
    }

    /**
     * True from a press of the upgrade button until the purchase attempt ends, as set through
     * setWaitScreen.
     */
    public boolean isInApp() {
        return isInApp;
    }


    /**
     * Requests one interstitial and shows it as soon as it loads, so each call shows at most one
     * ad. Premium users return before any request is made.
     */
    public void loadAd() {
        GlobalVariable.xtrace(TAG,"loadAd()");
        if (mIsPremium)
        {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    AndroidGame.this.interstitialAd = ad;
                    GlobalVariable.xtrace(TAG, "onAdLoaded");
                    ad.show(AndroidGame.this);

                    ad.setFullScreenContentCallback(
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    AndroidGame.this.interstitialAd = null;
                                    GlobalVariable.xtrace(TAG,"The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    AndroidGame.this.interstitialAd = null;
                                    GlobalVariable.xtrace(TAG,"The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    GlobalVariable.xtrace(TAG,"The ad was shown.");
                                }
                            });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    AndroidGame.this.interstitialAd = null;
                    GlobalVariable.xtrace(TAG, "onAdFailedToLoad() with error: " + String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                }
            });
    }
    /**
     * Cancels any running countdown before creating a new one, so repeated calls never leave two
     * timers running. onTick is empty. Only onFinish matters, and it calls loadAd once after the
     * full delay. The timer does not restart itself, so each resume leads to at most one ad
     * request.
     */
    private void createAdTimer() {
        GlobalVariable.xtrace(TAG,"createAdTimer");
        if (adTimer != null) {
            adTimer.cancel();
        }
        adTimer = new CountDownTimer(adTimerMilliseconds, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                GlobalVariable.xtrace(TAG,"timer done!");
                loadAd();
            }
        };
        adTimer.start();
    }
    /**
     * Stops the countdown so no ad is requested while paused. It does nothing if no timer has been
     * created yet.
     */
    private void cancelAdTimer() {
        GlobalVariable.xtrace(TAG,"cancelAdTimer");
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    /**
     * Returns true whenever getActiveNetworkInfo reports any active network, Wi-Fi or mobile. A
     * null result means no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            // Wifi 또는 Mobile 네트워크중에서 1개이상 사용가능?
            return true;
        } else {
            // Wifi 또는 Mobile 네트워크 둘다 연결 불가능
            return false;
        }
    }

    /**
     * Starts false on every launch. Only the billing callbacks in this class set it to true.
     */
    boolean mIsPremium = false;
    /**
     * Written only through setWaitScreen.
     */
    boolean isInApp = false; // 웨이팅 스크린
    /**
     * Performs the POST request that LoadAllOrders sends.
     */
    JSONParser jParser = new JSONParser();
    private static final String TAG = "MyActivity";

    /**
     * Order matters here. Window features must be requested before setContentView. The graphics
     * and input objects need the frame buffer and scale factors first. The settings request starts
     * early so its result can arrive while the rest of setup runs.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = AndroidGame.this;

        try {
            // mVersion is compared as a number with the server's APP_VERSION_NAME later. If the
            // lookup throws, mVersion keeps its default.
            PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0 );
            mVersion = pi.versionName;
            GlobalVariable.xtrace("xxx[296]", "mVersion: " + mVersion);
        } catch ( Exception e ) {
            GlobalVariable.xtrace("xxx[298]", "mVersion: " + e.toString());
        }

        // Without a network the flag stays false. Only the billing callbacks that run later can
        // set it.
        if (isNetworkAvailable() == false) {
            // 인터넷 비접속 시 프리미엄계정 처리
            mIsPremium = false;
            GlobalVariable.xtrace(TAG,"Internet disconnected");
        }

        // Runs the settings request off the UI thread. When it finishes, onPostExecute posts
        // message -101 to check for a newer version.
        new LoadAllOrders().execute();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Picks portrait or landscape from the current configuration. The value is used here only
        // to choose the frame-buffer dimensions.
        int orientation;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        // The logical resolution is fixed at 1280×800 in landscape and 800×1280 in portrait,
        // whatever the physical display size.
        int frameBufferWidth = (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ? 1280
                : 800;
        int frameBufferHeight = (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ? 800
                :  1280;
        // RGB_565 uses 2 bytes per pixel, so the buffer takes 1280 × 800 × 2 = 2048000 bytes.
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight,
                Bitmap.Config.RGB_565);


        // Ratio of frame-buffer size to display size, passed to AndroidInput. For example, a
        // 1920-pixel-wide landscape display gives scaleX = 1280 / 1920 ≈ 0.667.
        float scaleX = (float) frameBufferWidth
                / getWindowManager().getDefaultDisplay().getWidth();
        // The assignment inside the expression also stores the display height in displayHeight,
        // which getDisplayHeight returns.
        float scaleY = (float) frameBufferHeight
                / (displayHeight = getWindowManager().getDefaultDisplay().getHeight());

        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, renderView, scaleX, scaleY);

        // The first screen must exist before onResume calls screen.resume.
        screen = getInitScreen();
        // The preferences and their editor go into static GlobalVariable fields, and only after
        // getInitScreen has returned.
        GlobalVariable.pf = getSharedPreferences("rsj_pf", Context.MODE_PRIVATE);
        GlobalVariable.pf_editor = GlobalVariable.pf.edit();

        // The render view is the only child of a vertical layout, and that layout becomes the
        // content view.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(renderView);
        setContentView(linearLayout);

        GlobalVariable.xtrace(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initializes the ads SDK with an empty completion listener. loadAd does not wait for it
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The tag names the lock. It is taken and released in the resume and pause pair.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "MyGame");


        // Sanity check that the sample's package name has been changed
        if (getPackageName().startsWith("com.example")) {
            throw new RuntimeException("Please change the sample's package name! See README.");
        }

        GlobalVariable.xtrace(TAG, "xx 524 BillingClient.newBuilder");
        // This activity is the purchase listener, so the results of doBillingFlow arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(mContext)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // All post-connection work happens in this callback. On OK it starts the product-details
        // query and the owned-purchases query one after the other without waiting, so their
        // callbacks can arrive in either order. Other response codes do nothing, which leaves
        // productDetails700 null and mIsPremium unchanged.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                GlobalVariable.xtrace(TAG, "xx 529 onBillingSetupFinished:" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    GlobalVariable.xtrace(TAG, "xx 534 onBillingSetupFinished:OK");
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("premiumupgrade")
                                                            .setProductType(BillingClient.ProductType.INAPP)
                                                            .build()))
                                    .build();

                    // Each returned product overwrites GlobalVariable.appFormattedPrice. With the
                    // single product requested, the stored value is that product's one-time price.
                    billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            new ProductDetailsResponseListener() {
                                public void onProductDetailsResponse(BillingResult billingResult,
                                                                     List<ProductDetails> productDetailsList) {
                                    GlobalVariable.xtrace(TAG, "xx 573 onProductDetailsResponse: " + billingResult.getResponseCode() + "/" + productDetailsList.size());
                                    // check billingResult
                                    // process returned productDetailsList

                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                                        for (ProductDetails productDetails : productDetailsList) {
                                            String productID = productDetails.getProductId();
                                            String productFormattedPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                            GlobalVariable.appFormattedPrice = productFormattedPrice;
                                            GlobalVariable.xtrace(TAG, "xx 334 productDetails: " + productID);
                                            GlobalVariable.xtrace(TAG, "xx 335 productDetails: " + productFormattedPrice);
                                            // Keeps the details only for the matching id.
                                            // doBillingFlow needs them to start a purchase.
                                            if (skuID700.equals(productID)) {
                                                productDetails700 = productDetails;
                                            }
                                        }
                                    }
                                }
                            });

                    // Restores premium status from purchases the account already owns, so the
                    // upgrade is found again on later launches.
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                            new PurchasesResponseListener() {
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                                    // process returned purchase list

                                    GlobalVariable.xtrace(TAG, "xx 509 mIsPremium list : " + purchases.size());
                                    for (Purchase purchase : purchases) {
                                        // The value 1 is the same as
                                        // Purchase.PurchaseState.PURCHASED, which handlePurchase
                                        // uses, so pending purchases do not count here.
                                        if (purchase.getPurchaseState() == 1) {
                                            // User is a premium, Get a Full Version for the user
                                            GlobalVariable.xtrace(TAG, "xx 514 mIsPremium : true");
                                            mIsPremium = true;
                                            mUiHandler.obtainMessage(200, "onQueryInventoryFinished").sendToTarget();
                                        }
                                    }

                                    // Ads start only after the owned-purchase check finds nothing.
                                    // A non-premium user therefore gets an interstitial request
                                    // right after startup, before the timer ever fires.
                                    if(!mIsPremium) {
                                        GlobalVariable.xtrace(TAG, "xxx524 mIsPremium : false");
                                        loadAd();
                                    }
                                }
                            }
                    );
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // The localized dialog strings are copied into AppRater's static fields before
        // app_launched is called with this activity for both arguments.
        AppRater.loc_rate_this_app = getString(R.string.rate_this_app);
        AppRater.loc_rate_this_comment = getString(R.string.rate_this_comment);
        AppRater.loc_no_thanks = getString(R.string.no_thanks);
        AppRater.loc_remind_later = getString(R.string.remind_later);
        AppRater.loc_rate_now = getString(R.string.rate_now);

        AppRater.app_launched(AndroidGame.this, AndroidGame.this);

    }
    /**
     * Filled from the display height during onCreate, and 0 before that.
     */
    int displayHeight = 0;
    @Override
    public int getDisplayHeight() {
        return displayHeight;
    }

    /**
     * Wraps one product in billing flow params and launches the purchase screen over this
     * activity. The launch result is only logged; the real outcome arrives later in
     * onPurchasesUpdated. The argument must be non-null, because its product id is read first.
     */
    private void doBillingFlow(ProductDetails productDetails) {
        GlobalVariable.xtrace(TAG, "xx 649 doBillingFlow: ");
        GlobalVariable.xtrace(TAG, "xx 650 getProductId: " + productDetails.getProductId());
        // An activity reference from which the billing flow will be launched.
        Activity activity = this;

        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetails)
                        .build()
                );
        GlobalVariable.xtrace(TAG, "xx 665 doBillingFlow: ");

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

        GlobalVariable.xtrace(TAG, "xx 672 doBillingFlow: " + billingResult);
    }

    /**
     * For a purchase in the PURCHASED state that is not yet acknowledged, it sends an
     * acknowledgement and only logs the response code. The steps after the state check run for
     * every purchase passed in. They thank the user, set mIsPremium, post message 200 and end the
     * waiting state.
     */
    private void handlePurchase(Purchase purchase) {
        GlobalVariable.xtrace(TAG, "xx handlePurchase");
        GlobalVariable.xtrace(TAG, "xxx 580 purchase.getPurchaseState() = " + purchase.getPurchaseState());
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        GlobalVariable.xtrace(TAG, "xxx 592 billingResult.getResponseCode() = " + billingResult.getResponseCode());
                        int responseCode = billingResult.getResponseCode();
                    }
                });

            }
        }
        // Grant entitlement to the user.
        alert(getString(R.string.thank_you_support));
        mIsPremium = true;
        GlobalVariable.xtrace(TAG, "xxx 602 User is " + (mIsPremium ? "mIsPremium" : "NOT mIsPremium"));
        mUiHandler.obtainMessage(200, "onQueryInventoryFinished").sendToTarget();
        // Clears isInApp, which ends the waiting state set by onUpgradeAppButtonClicked.
        setWaitScreen(false);
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        GlobalVariable.xtrace(TAG, "xxx 598 onPurchasesUpdated");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            GlobalVariable.xtrace(TAG, "xxx 600 BillingResponseCode.OK");
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            GlobalVariable.xtrace(TAG, "xxx 606 USER_CANCELED");
            setWaitScreen(false);
        } else {
            // Handle any other error codes.
            GlobalVariable.xtrace(TAG, "xxx 614 onPurchasesUpdated error:" + billingResult);
            setWaitScreen(false);
        }
    }


    // Marks whether the "please wait" state is active.
    void setWaitScreen(boolean set) {
        isInApp = set;
    }

    /**
     * Sets the waiting state first. Devices whose default locale language is Korean then see the
     * payment guide dialog through message 100. All other languages launch the purchase flow at
     * once. The Korean path adds one confirmation step before billing.
     */
    @Override
    public void onUpgradeAppButtonClicked() {
        setWaitScreen(true);
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("ko")) {
            // Show the payment guide first; its OK starts the purchase flow
            GlobalVariable.xtrace(TAG, "xx 818 show payment guide: ");
            // mUiHandler builds and shows the dialog when it handles message 100.
            mUiHandler.obtainMessage(100).sendToTarget();
        } else {
            GlobalVariable.xtrace(TAG, "xx 829 call doBillingFlow: ");
            doBillingFlow(productDetails700);
        }
    }


    /**
     * Only logs. Purchase results in this class come through onPurchasesUpdated, not through
     * activity results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        GlobalVariable.xtrace(TAG, "xx 502 onActivityResult");
    }

    /** Reads the developer payload of a purchase and accepts every purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        return true;
    }

    /**
     * The wake lock is taken before the screen and render view resume. The ad countdown is
     * recreated each time, so every resume waits the full 180000 ms again.
     */
    @Override
    public void onResume() {
        GlobalVariable.xtrace(TAG, "onResume");
        super.onResume();
        wakeLock.acquire();
        screen.resume();
        renderView.resume();
        createAdTimer();
    }

    /**
     * Pauses the render view before the screen and cancels the ad timer. The screen is disposed
     * only when the activity is finishing, so it keeps its state when the activity merely goes to
     * the background.
     */
    @Override
    public void onPause() {
        GlobalVariable.xtrace(TAG, "onPause");
        super.onPause();
        wakeLock.release();
        renderView.pause();
        screen.pause();
        cancelAdTimer();

        if (isFinishing())
            screen.dispose();

    }

    /**
     * Disposes the helper if one was set and clears the reference.
     */
    @Override
    public void onDestroy() {
        GlobalVariable.xtrace(TAG, "onDestroy");
        super.onDestroy();
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }


    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public AndroidFastRenderView getRenderView() {
        return renderView;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    /**
     * Rejects null. It pauses and disposes the current screen, then resumes the new screen and
     * runs one update with delta 0 before it becomes the current screen.
     */
    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");

        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }

    /**
     * Adds the prefix "Error: " and shows the message in the same one-button dialog as alert.
     */
    @Override
    public void complain(String message) {
        alert("Error: " + message);
    }

    /**
     * Uses this activity as the dialog context. The single OK button has no listener, so pressing
     * it just closes the dialog.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
/**
     * Handler of messages posted to the UI thread.
     */
    private Handler mUiHandler = new Handler() {
        // Handles three message codes; any other code is ignored. Code 100 shows the payment
        // guide. Code 200 is posted after premium status changes and does nothing. Code -101 comes
        // after the settings load and offers an update when the server reports a higher version.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(AndroidGame.this);
                alertDialog.setTitle("<정식판 전환 안내>");
                alertDialog.setMessage("  1) 편의점에서 판매하는 구글플레이 선불카드(Gift카드)를 이용하시면 결제가 간편합니다.\n\n  2) 통신사(SKT/KT/LG U+)결제 시 우편번호가 틀리다는 메시지가 나오면 아래 우편번호를 입력해 보십시오.\n      주소: 서울/강남구/0번지\n      우편번호: 135-271")
                        .setCancelable(false);

                // "Cancel" 버튼을 누르면 실행되는 리스너
                alertDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel ends the waiting state without starting a purchase.
                    public void onClick(DialogInterface dialog, int which) {
                        setWaitScreen(false);
                    }
                });

                // "OK" 버튼을 누르면 실행되는 리스너
                alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    // The dialog is not cancelable, so choosing Cancel or OK is the only way out.
                    // OK goes straight to doBillingFlow.
                    public void onClick(DialogInterface dialog, int which) {
                        // Request a purchase flow
                        GlobalVariable.xtrace(TAG, "xx 306 call doBillingFlow: ");
                        doBillingFlow(productDetails700);
                    }
                });

                // 다이얼로그를 띄워주기
                alertDialog.show();
            } else if (msg.what == 200) {
                // Nothing on screen depends on the premium state.
            } else if (msg.what == -101) {
                GlobalVariable.xtrace("xxx[127]", "APP_VERSION_NAME-" + GlobalVariable.DB_VARIABLES.get("APP_VERSION_NAME"));
                try {
                    // Versions are compared as decimal numbers. Server 1.2 against local 1.1 shows
                    // the dialog, but 1.10 against 1.9 does not, because 1.10 < 1.9. A missing key
                    // or a name such as 1.2.3 makes parseDouble throw, and the catch below only
                    // logs, so no dialog appears.
                    if (Double.parseDouble(GlobalVariable.DB_VARIABLES.get("APP_VERSION_NAME")) > Double.parseDouble(mVersion)) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

                        alert.setTitle(getString(R.string.view_opening_noti));
                        alert.setCancelable(false);
                        alert.setMessage(getString(R.string.msg_new_version_update));
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Yes opens the address stored under APP_URI and finishes this
                                // activity, so the game closes while that page opens.
                                Intent marketLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalVariable.DB_VARIABLES.get("APP_URI")));
                                marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                startActivity(marketLaunch);
                                finish();
                            }
                        });
                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                    }
                } catch (Exception e) {
                    GlobalVariable.xtrace("xxx[136]", "init: " + e.toString());
                }
            }
        }
    };


    /**
     * Opens the store listing through a market URI. NO_HISTORY keeps that activity out of the back
     * stack once the user leaves it.
     */
    @Override
    public void onRateButtonClicked() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenbedor.rushsjguitar"));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(rateIntent);

    }

    /**
     * Sends a plain-text share with a subject and a store link through the system chooser, so the
     * user picks the target app.
     */
    @Override
    public void onShareButtonClicked() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "RSJ Guitar");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.zenbedor.rushsjguitar");
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    IInAppBillingService mService;

    ArrayList<HashMap<String, String>> mOrderList;
    /**
     * Built once when the class is initialized, from GlobalVariable.gIpAddress. Later changes to
     * gIpAddress do not affect it.
     */
    private static String url_all_code_master = "https://" + GlobalVariable.gIpAddress  + "/get_all_code_master.php";
    /**
     * The response must have success equal to 1, and orders must hold the entries.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_ORDERS = "orders";
    JSONArray mOrders = null;

    /**
     * Loads server-side settings in the background. onPreExecute records the device language on
     * the UI thread. doInBackground posts app_id and a country parameter, then fills
     * GlobalVariable.DB_VARIABLES. onPostExecute posts message -101 so the version check runs in
     * the handler. doInBackground always returns null.
     */
    class LoadAllOrders extends AsyncTask<String, String, String> {

        /**
         * Stores the device language before the background request starts
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            GlobalVariable.deviceLanguage = Locale.getDefault().getLanguage();
        }

        /**
         * Loads the code master settings from the server into DB_VARIABLES
         */

        protected String doInBackground(String... args) {
            // Building Parameters
            GlobalVariable.DB_VARIABLES.clear();
            // The country parameter is ko for Korean-language devices and en for every other
            // language.
            List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
            GlobalVariable.xtrace("xxx990 lang:", GlobalVariable.deviceLanguage);

            params.add(new Pair<String, String>("app_id", GlobalVariable.app_id));
            if ("ko".equals(GlobalVariable.deviceLanguage))
            {
                params.add(new Pair<String, String>("country", GlobalVariable.deviceLanguage));
            }
            else
            {
                params.add(new Pair<String, String>("country", "en"));
            }

            GlobalVariable.xtrace("xxx 1004 url:", url_all_code_master);
            GlobalVariable.xtrace("xxx 1004 params:", params.toString());
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_code_master, "POST", params);

            try {
                // If the request returned null, json.length() throws and the generic catch only
                // logs it, leaving DB_VARIABLES empty.
                GlobalVariable.xtrace("xxx 1007 json.length:", Integer.toString(json.length()));
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Any other success value leaves the map empty, because it was cleared at the
                // start.
                if (success == 1) {
                    // Getting the array of code entries
                    mOrders = json.getJSONArray(TAG_ORDERS);

                    // looping through all entries
                    for (int i = 0; i < mOrders.length(); i++) {
                        JSONObject c = mOrders.getJSONObject(i);

                        // Storing each json item in variable

                        String codeType = c.getString("code_type");
                        // Re-decodes each string from its bytes in the platform default charset as
                        // UTF-8. Where the default is already UTF-8, the text comes out unchanged.
                        codeType = new String(codeType.getBytes(), "utf-8");
                        String code1 = c.getString("code1");
                        code1 = new String(code1.getBytes(), "utf-8");
                        String value1 = c.getString("value1");
                        value1 = new String(value1.getBytes(), "utf-8");

                        // Only rows whose code_type is DB_VARIABLES are kept. If code1 repeats,
                        // the later value wins, because put overwrites.
                        if (codeType.equals("DB_VARIABLES")) {
                            GlobalVariable.DB_VARIABLES.put(code1, value1);
                        }
                    }
                    // Both read from the map, so each becomes null when its key is absent from the
                    // response.
                    GlobalVariable.userManualUrl = GlobalVariable.DB_VARIABLES.get("CODE_PROGRESS_MANUAL_URL");
                    GlobalVariable.youTubeUrl = GlobalVariable.DB_VARIABLES.get("CODE_PROGRESS_YOUTUBE_URL");
                } else {
                    GlobalVariable.xtrace("[xxx1031]", "url_all_code_master fail");
                }
            } catch (JSONException e) {
                GlobalVariable.xtrace("[xxx588]", e.toString());
                e.printStackTrace();
            } catch( Exception e ) {
                GlobalVariable.xtrace("[xxx591]", e.toString());
            }

            return null;
        }

        /**
         * After completing background task notify the UI handler
         **/
        protected void onPostExecute(String file_url) {
            // Posted even when the request failed. In that case the version check finds no
            // APP_VERSION_NAME and shows nothing.
            AndroidGame.this.mUiHandler.obtainMessage(-101, "APP_LOADING_INIT").sendToTarget();
        }
    }
    /**
     * Used when the package version lookup fails. It still parses as 0.0, so any server version
     * above 0 triggers the update dialog.
     */
    private String mVersion = "0.0";

    /**
     * Disposed and set to null in onDestroy.
     */
    IabHelper mHelper;
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            inventory.getPurchase(skuID700);
            mUiHandler.obtainMessage(200, "onQueryInventoryFinished").sendToTarget();
            setWaitScreen(false);
        }
    };


    AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                mIsPremium = true;
                GlobalVariable.xtrace(TAG, "xx User is " + (mIsPremium ? "mIsPremium" : "NOT mIsPremium"));
                mUiHandler.obtainMessage(200, "onQueryInventoryFinished").sendToTarget();
                setWaitScreen(false);
            }
        }
    };


    ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String outToken) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Handle the success of the consume operation.
            } else {
                // Handle error responses.
            }
        }
    };


    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {}

    };

    static final int RC_REQUEST = 10001; // arbitrary value of your choice
}
