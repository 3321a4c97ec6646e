/*
 * Runs the app's home screen: it goes full screen, records the display size, starts AppLovin
 * banner and rewarded ads, wires each button to a listener that receives this activity, and reads
 * the saved email and password from the "User" preferences. Those credentials feed a set of
 * AsyncTask classes that post them as a form to addresses from ApiUrls and react to the first line
 * of the reply, mostly by parsing a points value between M1 and M2 into pointsText. The buy button
 * builds a fresh billing client in billingClient, connects it, asks for the "buy_gem" in-app
 * product and launches the purchase screen, while d walks a list of purchases and passes each
 * token to that client with a PurchaseResultListener. The loading dialog must be shown before
 * UserStatusTask runs, because that task's onPostExecute dismisses whatever dialog progressDialog
 * then holds.
 */
package com.belsavia.metabird;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.belsavia.metabird.activity.LoginActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import app.display.ScreenMetrics;
import app.main.listener.AboutClickListener;
import app.main.listener.AdClickListener;
import app.main.listener.ApiUrls;
import app.main.listener.PurchaseResultListener;
import app.main.listener.DailyGemClickListener;
import app.main.listener.DismissDialogListener;
import app.main.listener.ExitDialogListener;
import app.main.listener.FeedbackClickListener;
import app.main.listener.PayListClickListener;
import app.main.listener.ProfileClickListener;
import app.main.helpers.RateAppDialogListener;
import app.main.listener.RateClickListener;
import app.main.listener.ShareClickListener;
import app.main.listener.SpinClickListener;
import app.main.listener.WithdrawalClickListener;

import e.a.a.a.a0;
import e.a.a.a.b_2;
import e.a.a.a.k;
import e.a.a.a.p;
import e.a.a.a.q;
import e.a.a.a.r;
import e.a.a.a.s;
import e.a.a.a.t;
import e.a.a.a.u;
import e.a.a.a.v;
import e.a.a.a.w;
import e.a.a.a.y;
import e.a.a.a.z;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The activity is its own listener for the rewarded ad and for the k interface, so the buy button
 * hands this same instance to each new billing client it builds.
 */
public class MainActivity extends AppCompatActivity implements MaxAdListener, MaxRewardedAdListener, k {

    /**
     * Created once in onCreate and loaded again after each load failure (with a delay), after the
     * ad is hidden and after it fails to display, so another load follows every shown or failed
     * ad.
     */
    public MaxRewardedAd rewardedAd;
    public Button profileButton, aboutButton, feedbackButton, startButton, withdrawalButton, videoButton, buyButton, spinButton;
    public ImageView payListButton, rateButton, shareButton;
    /**
     * Replaced by each showLoadingDialog call; UserStatusTask.onPostExecute dismisses the instance
     * held here at that moment.
     */
    public ProgressDialog progressDialog;
    /**
     * pointsText shows the number parsed from the M1...M2 part of server replies; three of the
     * four tasks in this class write to it.
     */
    public TextView appNameText, pointsText;
    public ImageView homeBirdImage;
    public SharedPreferences prefs;
    /**
     * Read once in onCreate with "" as the default, so with nothing saved every request posts an
     * empty email and password.
     */
    public String userEmail, userPassword;
    public int guide;
    /**
     * Counts rewarded-ad load failures since the last successful load and sets the retry delay in
     * onAdLoadFailed.
     */
    public int loadFailCount;
    public int pendingCount = 0;
    public int dailyCount;
    /**
     * Loaded from the "gems" key of the "Day" preferences in onCreate, 0 when the key is absent.
     */
    public int gems;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Null until the buy button is first clicked; each click stores a new client here, and both d
     * and the purchase flow read it from this field and cast it to c_2.
     */
    public b_2 billingClient;
    /**
     * Set by the first back press and cleared by a delayed runnable two seconds later; a second
     * press while it is true leaves the app.
     */
    public boolean exitPending = false;

    /**
     * For a result whose a field equals 0 (the field the purchase flow below fills with the
     * service response code) it takes each purchase's token and hands it to the client; a value of
     * 1 shows a cancel toast, and anything else, including 0 with a null list, shows "Error".
     */
    public void d(e.a.a.a.BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Consume the purchase
                JSONObject jo = purchase.c;
                // When "token" is missing the "purchaseToken" value is used; org.json's optString
                // returns an empty string rather than null for a missing key, so a purchase JSON
                // with neither key yields "".
                String purchaseToken = jo.optString("token", jo.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                // The request object carries only the token; one request object and one
                // PurchaseResultListener are made per purchase, so each outcome is paired with its
                // own token.
                e.a.a.a.h_2 consumeParams = new e.a.a.a.h_2();
                consumeParams.a = purchaseToken;
                PurchaseResultListener consumeListener = new PurchaseResultListener(this);
                e.a.a.a.c_2 client = (e.a.a.a.c_2) this.billingClient;
                e.a.a.a.BillingResult consumeResult;
                // When client.a() is false nothing is sent for this purchase and q.i goes straight
                // to its listener, after which the loop moves on to the next purchase.
                if (!client.a()) {
                    consumeResult = q.i;
                } else {
                    // f receives the v object, the 30000L value, a z object and client.b(); a
                    // non-null return skips the direct call below for this purchase with continue,
                    // while a null return passes client.d() instead.
                    if (client.f(new v(client, consumeParams, consumeListener), 30000L,
                            new z(consumeListener, consumeParams), client.b()) != null) {
                        continue;
                    }
                    consumeResult = client.d();
                }
                // Reached only from the two branches above, so onConsumeResponse is called here
                // with either q.i or client.d(), together with the same token.
                consumeListener.onConsumeResponse(consumeResult, consumeParams.a);
            }
        }
        else if (billingResult.a == 1) {

            Toast.makeText(this, "user cancelling the purchase", Toast.LENGTH_LONG).show();
        }
        else {

            // Covers every other code and also a code of 0 that arrives with a null purchase list.
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView, so the first layout pass already has the
        // status bar hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the object with the default display's size in pixels; e.g. a 1080 by
        // 2340 screen stores 1080 and 2340 in the static ScreenMetrics fields below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Written as statics before the layout is inflated, so any view that reads ScreenMetrics
        // while being built already sees this screen's size.
        ScreenMetrics.screenWidth = displayMetrics.widthPixels;
        ScreenMetrics.screenHeight = displayMetrics.heightPixels;

        setContentView(R.layout.activity_main);

        // The mediation provider is set on the shared SDK instance before initializeSdk, so the
        // setting is in place when initialization starts.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The banner is loaded only from the initialization callback, so no banner request is made
        // before the SDK reports that it is ready.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                MaxAdView adView = findViewById(R.id.MaxAdView);
                adView.loadAd();

            }
        });

        // The rewarded ad unit comes from the applovin_rewards_id string resource; the listener is
        // attached before the first loadAd so the load result reaches onAdLoaded or
        // onAdLoadFailed.
        rewardedAd = MaxRewardedAd.getInstance( getString(R.string.applovin_rewards_id), this );
        rewardedAd.setListener( this );

        // Load the first rewarded ad
        rewardedAd.loadAd();

        // View lookups must follow setContentView, since findViewById searches the inflated layout
        // and returns null before it exists.
        homeBirdImage = findViewById(R.id.home_bird);
        appNameText = findViewById(R.id.appNameText);
        pointsText = findViewById(R.id.playerPointsText);
        profileButton = findViewById(R.id.profileBtn);
        aboutButton = findViewById(R.id.aboutBtn);
        feedbackButton = findViewById(R.id.feedbackBtn);
        startButton = findViewById(R.id.startBtn);
        withdrawalButton = findViewById(R.id.withdrawalBtn);
        payListButton = findViewById(R.id.payListBtn);
        rateButton = findViewById(R.id.rateBtn);
        shareButton = findViewById(R.id.shareBtn);
        videoButton=findViewById(R.id.videoBtn);
        buyButton=findViewById(R.id.BuyBtn);
        spinButton=findViewById(R.id.spinBtn);

        // The private "User" preferences file holds the saved login that every request in this
        // class posts.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        userEmail = prefs.getString("userEmail", "");
        userPassword = prefs.getString("userPassword", "");
        prefs.getInt("rateCount",0);
        // Gems come from a second preferences file, "Day", rather than from "User".
        gems = getSharedPreferences("Day", MODE_PRIVATE).getInt("gems", 0);

        // translationY moves from its current value to 50 pixels over 1000 ms, then REVERSE plays
        // it back and INFINITE repeats the cycle, so the bird bobs by 50 pixels, one second each
        // way, until the animation is stopped.
        final ValueAnimator birdFloatAnim = ObjectAnimator.ofFloat(homeBirdImage, "translationY", 50f);
        birdFloatAnim.setDuration(1000);
        birdFloatAnim.setRepeatMode(ValueAnimator.REVERSE);
        birdFloatAnim.setRepeatCount(ValueAnimator.INFINITE);
        final ValueAnimator birdFloatAnimCopy = ObjectAnimator.ofFloat(homeBirdImage, "translationY", 50f);
        birdFloatAnimCopy.setDuration(1000);
        birdFloatAnimCopy.setRepeatMode(ValueAnimator.REVERSE);
        birdFloatAnimCopy.setRepeatCount(ValueAnimator.INFINITE);
        // Both animators target the same property of the same view with the same values and start
        // together with no delay.
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(birdFloatAnim, birdFloatAnimCopy);
        animSet.setStartDelay(0);
        animSet.start();


        // The title gets a view Animation from the floating_up resource, separate from the
        // property animators driving the bird.
        Animation floatingUpAnimation = AnimationUtils.loadAnimation(this, R.anim.floating_up);
        appNameText.startAnimation(floatingUpAnimation);

        // AsyncTask.execute runs tasks one after another on a shared serial executor, so this
        // rating check finishes its request before the UserStatusTask started at the end of
        // onCreate begins its own.
        new RateAppTask().execute();

        // Every listener receives this activity, whose fields above are public.
        startButton.setOnClickListener(new DailyGemClickListener(this));
        videoButton.setOnClickListener(new AdClickListener(this));
        spinButton.setOnClickListener(new SpinClickListener(this));
        profileButton.setOnClickListener(new ProfileClickListener(this));
        withdrawalButton.setOnClickListener(new WithdrawalClickListener(this));
        aboutButton.setOnClickListener(new AboutClickListener(this));
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        payListButton.setOnClickListener(new PayListClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));

        // Every click repeats the whole chain: new client, connection, product query and purchase
        // launch, each step continuing from the previous one's callback.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Create a new billing client
                Context context = MainActivity.this;
                k listener = MainActivity.this;
                if (context == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                if (listener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                // context is this activity here, so the first constructor is used; the new client
                // replaces any earlier one held in billingClient.
                billingClient = context != null ? new e.a.a.a.c_2(true, context, listener) : new e.a.a.a.c_2(null, true, context);

                b_2 client = billingClient;
                // Receives the connection result and goes on to the product query only when its a
                // field is 0; it is called directly below on every path except a successful bind,
                // where it is only handed to the p object used as the service connection.
                e.a.a.a.d_2 setupListener = new e.a.a.a.d_2() {
                    public void a(e.a.a.a.BillingResult billingResult) {
                        if (billingResult.a == 0) {

                            // Query the in-app product
                            ArrayList<String> productList = new ArrayList<>();
                            // The single product asked for is "buy_gem", queried as type "inapp".
                            productList.add("buy_gem");
                            List<String> skuList = new ArrayList<>(productList);
                            b_2 queryClient = billingClient;

                            // Handles the product query: it keeps the first returned SkuDetails,
                            // builds the flow parameters, checks the client's flags and then
                            // starts the purchase screen through ProxyBillingActivity.
                            e.a.a.a.l productDetailsResponseListener =
                                    new e.a.a.a.l() {
                                        public void a(e.a.a.a.BillingResult billingResult, List<SkuDetails> productDetailsList) {
                                            // A null or empty list ends the flow without any
                                            // message; the failure paths of the query below pass
                                            // null here, so they stop at this check too.
                                            if (productDetailsList == null || productDetailsList.isEmpty()) {
                                                return;
                                            }
                                            // Only the first result is kept, so the list built
                                            // here holds exactly one entry and the checks below
                                            // run on that one.
                                            SkuDetails firstDetails = productDetailsList.get(0);

                                            ArrayList<SkuDetails> detailsList = new ArrayList<>();
                                            detailsList.add(firstDetails);

                                            if (detailsList.isEmpty()) {
                                                throw new IllegalArgumentException("Details of the products must be provided.");
                                            }
                                            for (SkuDetails skuDetails : detailsList) {
                                                if (skuDetails == null) {
                                                    throw new IllegalArgumentException("SKU cannot be null.");
                                                }
                                            }
                                            // With two or more entries, every SKU must share the
                                            // first one's type and its b() value, except when
                                            // either side is "play_pass_subs"; e.g. "inapp" next
                                            // to "subs" throws, but "play_pass_subs" next to
                                            // "subs" passes.
                                            if (detailsList.size() > 1) {
                                                SkuDetails extraProductDetails = detailsList.get(0);
                                                String oldType = extraProductDetails.a();
                                                for (int i = 0, n = detailsList.size(); i < n; i++) {
                                                    SkuDetails productDetails = detailsList.get(i);
                                                    if (!oldType.equals("play_pass_subs") &&
                                                            !productDetails.a().equals("play_pass_subs") &&
                                                            !oldType.equals(productDetails.a())) {
                                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                                    }
                                                }
                                                String oldAccountId = extraProductDetails.b();
                                                for (int i = 0, n = detailsList.size(); i < n; i++) {
                                                    SkuDetails productDetails = detailsList.get(i);
                                                    if (!oldType.equals("play_pass_subs") &&
                                                            !productDetails.a().equals("play_pass_subs") &&
                                                            !oldAccountId.equals(productDetails.b())) {
                                                        throw new IllegalArgumentException(
                                                                "All SKUs must have the same package name.");
                                                    }
                                                }
                                            }

                                            // Build the purchase flow parameters
                                            e.a.a.a.f_2 flowParams = new e.a.a.a.f_2();
                                            // a becomes true whenever the first SKU's b() is
                                            // non-empty; that same value is later put in the
                                            // bundle as "skuPackageName", and a true a makes
                                            // hasExtraParams true below.
                                            flowParams.a = !detailsList.get(0).b().isEmpty();
                                            flowParams.b = null;
                                            flowParams.d = null;
                                            flowParams.c = null;
                                            flowParams.e = 0;
                                            flowParams.g = new ArrayList<>(detailsList);
                                            flowParams.h = false;
                                            // f is filled from zzu.zzh(); a non-empty f would
                                            // require flowClient.p and select API version 17, and
                                            // its first element is read as firstProduct.
                                            flowParams.f = zzu.zzh();

                                            // Launch the purchase flow
                                            MainActivity activity = MainActivity.this;
                                            e.a.a.a.c_2 flowClient = (e.a.a.a.c_2) activity.billingClient;
                                            // Each flag check below passes a q value to
                                            // flowClient.c and returns when it fails, so at most
                                            // one such value is handed over per launch.
                                            if (!flowClient.a()) {
                                                flowClient.c(q.i);
                                                return;
                                            }
                                            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                                            skuDetailsList.addAll(flowParams.g);
                                            List productParamsList = flowParams.f;
                                            SkuDetails firstSku = (SkuDetails) zzz.zza(skuDetailsList, null);
                                            e.a.a.a.e_2 firstProduct = (e.a.a.a.e_2) zzz.zza(productParamsList, null);
                                            // sku is the "productId" string from the SKU's JSON,
                                            // "" if absent, and skuType comes from a(); both go to
                                            // the callable that requests the buy intent.
                                            String sku = firstSku.b.optString("productId");
                                            String skuType = firstSku.a();
                                            // A "subs" type is refused with q.k unless
                                            // flowClient.h is set.
                                            if (skuType.equals("subs") && !flowClient.h) {
                                                zzb.zzn("BillingClient",
                                                        "Current client doesn't support subscriptions.");
                                                flowClient.c(q.k);
                                                return;
                                            }
                                            // Worked case: with flowParams.h false, b and d null
                                            // and e 0 as set above, the result equals
                                            // flowParams.a, so any non-empty b() on the first SKU
                                            // makes this true and then flowClient.j must be set or
                                            // q.f is handed to c.
                                            boolean hasExtraParams = flowParams.h || flowParams.b != null
                                                    || flowParams.d != null || flowParams.e != 0 || flowParams.a;
                                            if (hasExtraParams && !flowClient.j) {
                                                zzb.zzn("BillingClient",
                                                        "Current client doesn't support extra params for buy intent.");
                                                flowClient.c(q.f);
                                                return;
                                            }
                                            // The remaining checks need, in turn, o for more than
                                            // one SKU, p for a non-empty f list, and j whenever
                                            // flowClient.r is set.
                                            if (skuDetailsList.size() > 1 && !flowClient.o) {
                                                zzb.zzn("BillingClient",
                                                        "Current client doesn't support multi-item purchases.");
                                                flowClient.c(q.l);
                                                return;
                                            }
                                            if (!productParamsList.isEmpty() && !flowClient.p) {
                                                zzb.zzn("BillingClient",
                                                        "Current client doesn't support purchases with ProductDetails.");
                                                flowClient.c(q.n);
                                                return;
                                            }
                                            boolean alternativeBilling = flowClient.r;
                                            if (alternativeBilling && !flowClient.j) {
                                                zzb.zzn("BillingClient",
                                                        "Current client doesn't support alternative billing.");
                                                flowClient.c(q.o);
                                                return;
                                            }
                                            Activity launchActivity;
                                            Handler handler;
                                            Callable callable;
                                            // With j set the request carries a Bundle of extras
                                            // and picks an API version; without it the w callable
                                            // below receives only the sku and its type.
                                            if (flowClient.j) {
                                                // zzb.zzf builds the starting bundle from the flow
                                                // parameters and the client's k, q_2, r and b
                                                // values; the keys below are added on top of it.
                                                Bundle bundle = zzb.zzf(flowParams, flowClient.k, flowClient.q_2,
                                                        alternativeBilling, flowClient.b);
                                                if (!skuDetailsList.isEmpty()) {
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                                    ArrayList<String> offerIds = new ArrayList<>();
                                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                                    launchActivity = activity;
                                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                                    boolean hasOfferIdToken = false;
                                                    boolean hasOfferId = false;
                                                    boolean hasOfferType = false;
                                                    boolean hasSerializedDocid = false;
                                                    // One entry per SKU is added to each of the four
                                                    // offer lists even when the value is empty or 0, so
                                                    // index i of every list refers to the same SKU.
                                                    for (SkuDetails details : skuDetailsList) {
                                                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                            skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                                        }
                                                        // Falls back to the snake_case "offer_id_token" key
                                                        // when "offerIdToken" is empty or missing.
                                                        String offerIdToken = details.b.optString("offerIdToken");
                                                        if (offerIdToken.isEmpty()) {
                                                            offerIdToken = details.b.optString("offer_id_token");
                                                        }
                                                        String offerId = details.b.optString("offer_id");
                                                        int offerType = details.b.optInt("offer_type");
                                                        String serializedDocid = details.b.optString("serializedDocid");
                                                        offerIdTokens.add(offerIdToken);
                                                        // Each has-flag turns true once any SKU has a
                                                        // non-empty value (or a non-zero offer type), and
                                                        // only then is the matching list put in the bundle;
                                                        // e.g. one SKU with no offer fields adds none of the
                                                        // four lists.
                                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                        offerIds.add(offerId);
                                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                                        offerTypes.add(offerType);
                                                        hasOfferType |= offerType != 0;
                                                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                                        serializedDocids.add(serializedDocid);
                                                    }
                                                    // skuDetailsTokens holds only non-empty tokens, so
                                                    // unlike the four lists above its indexes need not
                                                    // match the SKUs.
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (hasOfferIdToken) {
                                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                    }
                                                    if (hasOfferId) {
                                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                    }
                                                    if (hasOfferType) {
                                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                    }
                                                    if (hasSerializedDocid) {
                                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST",
                                                                serializedDocids);
                                                    }
                                                    // The first SKU travels separately as sku; only the
                                                    // SKUs from index 1 on are listed here, with their
                                                    // types in the same order, e.g. three SKUs give two
                                                    // entries in each list.
                                                    if (skuDetailsList.size() > 1) {
                                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                        for (int i = 1; i < skuDetailsList.size(); i++) {
                                                            additionalSkus.add(skuDetailsList.get(i).b
                                                                    .optString("productId"));
                                                            additionalSkuTypes.add(skuDetailsList.get(i).a());
                                                        }
                                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                } else {
                                                    launchActivity = activity;
                                                    ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                                    if (productParamsList.size() > 0) {
                                                        // these parameters carry no product details
                                                        throw new NullPointerException();
                                                    }
                                                    // In this branch the offer-token list is put even
                                                    // though it is empty, so the key is present and the
                                                    // m check below applies.
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (!additionalSkus.isEmpty()) {
                                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                }
                                                // A bundle holding "SKU_OFFER_ID_TOKEN_LIST"
                                                // requires flowClient.m, otherwise q.m is handed to
                                                // c and nothing is launched.
                                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !flowClient.m) {
                                                    flowClient.c(q.m);
                                                    return;
                                                }
                                                boolean hasSkuPackageName;
                                                // hasSkuPackageName records whether "skuPackageName"
                                                // was added; it is one of the inputs to the API
                                                // version chosen below.
                                                if (!TextUtils.isEmpty(firstSku.b())) {
                                                    bundle.putString("skuPackageName", firstSku.b());
                                                    hasSkuPackageName = true;
                                                } else {
                                                    if (firstProduct != null) {
                                                        throw new NullPointerException();
                                                    }
                                                    hasSkuPackageName = false;
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("accountName", null);
                                                }
                                                // The launch intent of this activity is checked for
                                                // a "PROXY_PACKAGE" extra; when present, its name
                                                // and installed versionName are added, or "package
                                                // not found" when the package manager does not know
                                                // it.
                                                Intent intent = launchActivity.getIntent();
                                                if (intent == null) {
                                                    zzb.zzn("BillingClient", "Activity's intent is null.");
                                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                                    bundle.putString("proxyPackage", proxyPackage);
                                                    try {
                                                        bundle.putString("proxyPackageVersion",
                                                                flowClient.e_3.getPackageManager()
                                                                        .getPackageInfo(proxyPackage, 0).versionName);
                                                    } catch (PackageManager.NameNotFoundException ex) {
                                                        bundle.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }
                                                // The first matching rule wins: p with a non-empty f
                                                // list gives 17, else n with a skuPackageName gives
                                                // 15, else k gives 9, else 7 or 6 by flowParams.h,
                                                // which is false here and so gives 6; e.g. with the
                                                // first rule failing, n set and a non-empty b() on
                                                // the first SKU, the version is 15.
                                                int apiVersion;
                                                if (flowClient.p && !productParamsList.isEmpty()) {
                                                    apiVersion = 17;
                                                } else if (flowClient.n && hasSkuPackageName) {
                                                    apiVersion = 15;
                                                } else if (flowClient.k) {
                                                    apiVersion = 9;
                                                } else {
                                                    apiVersion = flowParams.h ? 7 : 6;
                                                }
                                                // The u callable receives the version, sku, type,
                                                // the parameters and the bundle; both branches take
                                                // their handler from the client's c field.
                                                callable = new u(flowClient, apiVersion, sku, skuType, flowParams, bundle);
                                                handler = flowClient.c;
                                            } else {
                                                launchActivity = activity;
                                                callable = new w(flowClient, sku, skuType);
                                                handler = flowClient.c;
                                            }
                                            // f returns a Future here; get waits at most 5000 ms
                                            // on the calling thread for the reply Bundle before
                                            // the timeout path below takes over.
                                            Future future = flowClient.f(callable, 5000L, null, handler);
                                            try {
                                                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                // The response code and debug message are read from
                                                // the reply Bundle by zzb helpers; any code other
                                                // than 0 is wrapped in a new BillingResult and
                                                // handed to flowClient.c.
                                                int responseCode = zzb.zzb(result, "BillingClient");
                                                String debugMessage = zzb.zzj(result, "BillingClient");
                                                if (responseCode != 0) {
                                                    zzb.zzn("BillingClient",
                                                            "Unable to buy item, Error response code: " + responseCode);
                                                    e.a.a.a.BillingResult errorResult = new e.a.a.a.BillingResult();
                                                    errorResult.a = responseCode;
                                                    errorResult.b = debugMessage;
                                                    flowClient.c(errorResult);
                                                    return;
                                                }
                                                // On code 0 the PendingIntent stored under
                                                // "BUY_INTENT" is forwarded unchanged to
                                                // ProxyBillingActivity, which this activity starts;
                                                // a reply without that key passes null.
                                                Intent buyIntent = new Intent(launchActivity, ProxyBillingActivity.class);
                                                buyIntent.putExtra("BUY_INTENT",
                                                        (PendingIntent) result.getParcelable("BUY_INTENT"));
                                                launchActivity.startActivity(buyIntent);
                                            } catch (TimeoutException | CancellationException ex) {
                                                zzb.zzo("BillingClient",
                                                        "Time out while launching billing flow. Try to reconnect", ex);
                                                flowClient.c(q.j);
                                            } catch (Exception ex) {
                                                zzb.zzo("BillingClient",
                                                        "Exception while launching billing flow. Try to reconnect", ex);
                                                flowClient.c(q.i);
                                            }
                                        }
                                    };

                            // The product query itself starts here, after the response listener
                            // has been defined.
                            e.a.a.a.c_2 queryClientImpl = (e.a.a.a.c_2) queryClient;
                            // When a() is false the listener gets q.i and a null list, which ends
                            // the flow at its null check.
                            if (!queryClientImpl.a()) {
                                productDetailsResponseListener.a(q.i, null);
                                return;
                            }
                            if (TextUtils.isEmpty("inapp")) {
                                zzb.zzn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                                productDetailsResponseListener.a(q.e, null);
                                return;
                            }
                            // Each product id becomes an r object; an empty id throws
                            // IllegalArgumentException, which this listener does not catch.
                            ArrayList<r> skuParams = new ArrayList<>();
                            for (String sku : skuList) {
                                if (TextUtils.isEmpty(sku)) {
                                    throw new IllegalArgumentException("SKU must be set.");
                                }
                                skuParams.add(new r(sku));
                            }
                            // f is given a y object carrying "inapp", the r list and the response
                            // listener, 30000L and an a0 object wrapping the same listener; a null
                            // return makes the listener receive client.d() with a null list right
                            // away.
                            if (queryClientImpl.f(new y(queryClientImpl, "inapp", skuParams, productDetailsResponseListener),
                                    30000L, new a0(productDetailsResponseListener), queryClientImpl.b()) == null) {
                                productDetailsResponseListener.a(queryClientImpl.d(), null);
                            }

                        }
                    }
                };

                // Connect to the billing service
                e.a.a.a.c_2 clientImpl = (e.a.a.a.c_2) client;
                e.a.a.a.BillingResult setupResult;
                // Four outcomes: a() true gives q.h, field a equal to 1 gives q.c, field a equal
                // to 3 gives q.i, and otherwise a new bind is attempted.
                if (clientImpl.a()) {
                    zzb.zzm("BillingClient", "Service connection is valid. No need to re-initialize.");
                    setupResult = q.h;
                } else if (clientImpl.a == 1) {
                    zzb.zzn("BillingClient", "Client is already in the process of connecting to billing service.");
                    setupResult = q.c;
                } else if (clientImpl.a == 3) {
                    zzb.zzn("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    setupResult = q.i;
                } else {
                    // Set before any other step, so the value 1 stays in place until the bind
                    // succeeds or the failure path below resets it.
                    clientImpl.a = 1;
                    t broadcastManager = clientImpl.d;
                    s receiver = broadcastManager.b;
                    Context receiverContext = broadcastManager.a;
                    // Registers the receiver for "com.android.vending.billing.PURCHASES_UPDATED"
                    // broadcasts at most once per receiver object, guarded by its b flag, which is
                    // set right after registering.
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    if (!receiver.b) {
                        receiverContext.registerReceiver(receiver.c.b, filter);
                        receiver.b = true;
                    }
                    zzb.zzm("BillingClient", "Starting in-app billing setup.");
                    // g is stored on the client and passed to bindService as the connection; it
                    // carries setupListener, and the successful bind below returns without calling
                    // setupListener here.
                    clientImpl.g = new p(clientImpl, setupListener);
                    // The intent is limited to the Play Store package, and queryIntentServices
                    // lists the services that answer it; only the first match is used.
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    List<ResolveInfo> services = clientImpl.e_3.getPackageManager().queryIntentServices(serviceIntent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            String message;
                            // The bind goes ahead only if that first service belongs to
                            // "com.android.vending" and has a class name; the explicit component
                            // and the string in field b are sent with it.
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(serviceIntent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                                // A true return from bindService ends the click handler;
                                // BIND_AUTO_CREATE lets the system create the service for this
                                // binding if it is not already running.
                                if (clientImpl.e_3.bindService(bindIntent, clientImpl.g, Context.BIND_AUTO_CREATE)) {
                                    zzb.zzm("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            zzb.zzn("BillingClient", message);
                        }
                    }
                    // Every path that did not bind, whether no service was found, the package did
                    // not match or binding was refused, resets field a to 0 and passes q.b on.
                    clientImpl.a = 0;
                    zzb.zzm("BillingClient", "Billing service unavailable on device.");
                    setupResult = q.b;
                }
                // Called synchronously for each outcome except a successful bind, so in those
                // cases the product query, if any, runs before the click handler returns.
                setupListener.a(setupResult);

            }
        });

        // The dialog must exist before the task runs, because UserStatusTask dismisses
        // progressDialog at the end of its onPostExecute.
        showLoadingDialog();
        new UserStatusTask().execute();
    }

    public static String buildQueryString(JSONObject obj) throws Exception {
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;

        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values go through toString, so the number 500 is sent as "500" and a JSONObject.NULL
            // value becomes "null".
            String value = obj.get(key).toString();

            // The & separator is added before each pair except the first, so no leading or
            // trailing & is written.
            if (isFirst)
                isFirst = false;
            else
                builder.append("&");

            builder.append(URLEncoder.encode(key, "UTF-8"));
            builder.append("=");
            builder.append(URLEncoder.encode(value, "UTF-8"));
        }

        return builder.toString();
    }

    /**
     * Posts the keys and values as a form to the address and returns the first line of the
     * answer, as the tasks below do; the other screens send their requests through it.
     */
    public static String postForm(String address, Object... keysAndValues) {
        // Builds the form from alternating key and value arguments; e.g. postForm(url, "email", e,
        // "password", p) posts the same two fields UserStatusTask sends.
        HttpURLConnection connection = null;
        try {
            JSONObject jsonParams = new JSONObject();
            // An odd argument count makes keysAndValues[i + 1] throw
            // ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException; both
            // are caught below and returned as "Exception: " text, and a repeated key keeps only
            // its last value.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                jsonParams.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            connection = (HttpURLConnection) new URL(address).openConnection();
            // The fifteen-second limits apply separately to connecting and to waiting on each
            // read, so a slow reply can take longer than 15 seconds in total without failing.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
            // The body is written and the writer closed before getResponseCode, which sends the
            // request and waits for the status line.
            writer.write(buildQueryString(jsonParams));
            writer.close();
            int responseCode = connection.getResponseCode();
            // Any status other than 200 is returned as "false : " plus the code, e.g. "false :
            // 404", without reading the body.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return "false : " + responseCode;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            // Only the first line of the reply is kept, without its line terminator; an empty body
            // yields "" rather than null.
            String line = reader.readLine();
            reader.close();
            return line != null ? line : "";
        } catch (Exception e) {
            return "Exception: " + e.getMessage();
        } finally {
            // disconnect runs on every path, including the early non-200 return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Shows the points of an answer such as M1<points>M2 in the view, as UserStatusTask does.
     */
    public static void showPoints(String res, TextView view) {
        // The lazy group matches the shortest text between the first M1 and the next M2, so
        // "xxM1250M2yy" shows 250 and "M1007M2" shows 7; without a match the view is left as it
        // was.
        Matcher matcher = Pattern.compile("M1(.*?)M2").matcher(res);
        if (matcher.find()) {
            // A group that is not a whole int, such as empty or "12a", makes parseInt throw
            // NumberFormatException, which this method does not catch.
            view.setText("" + Integer.parseInt(matcher.group(1)));
        }
    }

    /**
     * Each call creates a new dialog and overwrites progressDialog; an earlier dialog still
     * showing is not dismissed by this method.
     */
    public void showLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        // The dialog cannot be closed by back or by touching outside, so it stays until code calls
        // dismiss.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // Two presses within two seconds leave: e.g. a press at 0 s shows the toast, a second at
        // 1.5 s exits, but a second at 2.5 s only shows the toast again.
        if (exitPending) {
            super.onBackPressed();
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity, so the whole stack closes rather than only this screen.
            finishAffinity();
            return;
        } else {
            exitPending = true;

            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // The handler uses the main looper, so the flag is reset on the UI thread that also
            // reads it in this method.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Posts the saved email and password to ApiUrls.profileUrl and, back on the UI thread, shows
     * the points, sends the user to login, reports a blocked account or an error, then closes the
     * loading dialog.
     */
    public class UserStatusTask extends AsyncTask {

        @Override
        public void onPreExecute() {

        }

        /**
         * Runs off the UI thread and returns the first reply line, "false : " plus the status
         * code, or "Exception: " plus the message, the same encoding postForm uses.
         */
        @Override
        public Object doInBackground(Object[] objects) {
            String responseStr;
            StringBuffer responseBuffer;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(ApiUrls.profileUrl);
                JSONObject jsonParams = new JSONObject();
                // The credentials are read from the activity fields at the moment the task runs.
                jsonParams.put("email", userEmail);
                jsonParams.put("password", userPassword);

                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(jsonParams));

                // The writer is flushed and the stream closed before the response code is asked
                // for, so the whole form has been handed to the connection first.
                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    // Only the first line is appended, so the text taken from the reply holds no
                    // line break.
                    responseBuffer = new StringBuffer("");
                    String line = reader.readLine();
                    if (line != null) {
                        responseBuffer.append(line);
                    }
                    reader.close();
                    responseStr = responseBuffer.toString();
                } else {
                    responseStr = "false : " + responseCode;
                }
            } catch (Exception e) {
                responseStr = "Exception: " + e.getMessage();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return responseStr;
        }

        @Override
        public void onPostExecute(Object o) {
            // The checks below are separate ifs, so one reply can trigger several; a reply of
            // exactly "0" holds no M1...M2 pair and shows only the blocked-account dialog.
            String res = (String) o;
            final String regex = "M1(.*?)M2";
            final Pattern pattern = Pattern.compile(regex);
            final Matcher matcher = pattern.matcher(res);
            if (matcher.find()) {
                int value = Integer.parseInt(matcher.group(1));
                pointsText.setText("" + value);
            }

            // Any reply containing this login error opens LoginActivity and finishes this screen,
            // and the dialog is still dismissed at the end of this method.
            if(res.contains("Sorry, your email or password is incorrect")){
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            // The comparison is exact, so a reply of "0 " or one carrying the points markers does
            // not count as blocked.
            if(res.equals("0")){
                AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                dialog.setTitle("Sorry !");
                dialog.setMessage("Your Account is blocked, for more details contact us.");
                dialog.setCancelable(false);
                // The dialog cannot be cancelled, so its only way out is the Ok button with
                // ExitDialogListener.
                dialog.setPositiveButton("Ok", new ExitDialogListener(MainActivity.this));
                AlertDialog alert = dialog.create();
                alert.show();
            }

            // The full reply text is shown to the user before this screen finishes.
            if(res.contains("Contact me for this error:")){
                Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
                finish();
            }

            // These prefixes are the ones doInBackground gives to network and HTTP failures, so an
            // unreachable server gets a generic toast while the points stay unchanged.
            if(res.startsWith("Exception: ") || res.startsWith("false : ")){
                Toast.makeText(getApplicationContext(), "Sorry, There is Error", Toast.LENGTH_LONG).show();
            }
            // Reached after every check unless parseInt threw above; it dismisses whichever dialog
            // progressDialog holds now.
            progressDialog.dismiss();
        }
    }

    /**
     * Same request as UserStatusTask but to ApiUrls.pointsUrl with "mocions" set to 500; its
     * onPostExecute only shows the returned points, and error replies change nothing on screen.
     */
    public class AddBonusPointsTask extends AsyncTask {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] objects) {
            String responseStr;
            StringBuffer responseBuffer;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(ApiUrls.pointsUrl);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("email", userEmail);
                jsonParams.put("password", userPassword);
                // Sent as the form field mocions=500 alongside the email and password.
                jsonParams.put("mocions", 500);

                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(jsonParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    responseBuffer = new StringBuffer("");
                    String line = reader.readLine();
                    if (line != null) {
                        responseBuffer.append(line);
                    }
                    reader.close();
                    responseStr = responseBuffer.toString();
                } else {
                    responseStr = "false : " + responseCode;
                }
            } catch (Exception e) {
                responseStr = "Exception: " + e.getMessage();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return responseStr;
        }

        @Override
        public void onPostExecute(Object o) {
            String res = (String) o;
            final String regex = "M1(.*?)M2";
            final Pattern pattern = Pattern.compile(regex);
            final Matcher matcher = pattern.matcher(res);
            // A reply without an M1...M2 pair, including the "Exception: " and "false : " texts,
            // leaves pointsText unchanged and shows nothing.
            if (matcher.find()) {
                int value = Integer.parseInt(matcher.group(1));
                pointsText.setText("" + value);
            }

        }
    }

    /**
     * Same as AddBonusPointsTask except that it posts "mocions" as 10 and confirms with a toast.
     */
    public class AddRewardPointsTask extends AsyncTask {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] objects) {
            String responseStr;
            StringBuffer responseBuffer;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(ApiUrls.pointsUrl);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("email", userEmail);
                jsonParams.put("password", userPassword);
                // Sent as mocions=10, one fiftieth of the bonus task's 500.
                jsonParams.put("mocions", 10);

                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(jsonParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    responseBuffer = new StringBuffer("");
                    String line = reader.readLine();
                    if (line != null) {
                        responseBuffer.append(line);
                    }
                    reader.close();
                    responseStr = responseBuffer.toString();
                } else {
                    responseStr = "false : " + responseCode;
                }
            } catch (Exception e) {
                responseStr = "Exception: " + e.getMessage();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return responseStr;
        }

        @Override
        public void onPostExecute(Object o) {
            String res = (String) o;
            final String regex = "M1(.*?)M2";
            final Pattern pattern = Pattern.compile(regex);
            final Matcher matcher = pattern.matcher(res);
            // The "Rewards Added !" toast appears only when the reply holds a points value, so a
            // failed request shows no toast at all.
            if (matcher.find()) {
                int value = Integer.parseInt(matcher.group(1));
                pointsText.setText("" + value);

                Toast.makeText(MainActivity.this,"Rewards Added !",Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Asks ApiUrls.ratingUrl whether the user should see the rating prompt; onCreate starts it
     * each time this activity is created.
     */
    public class RateAppTask extends AsyncTask {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] objects) {
            String responseStr;
            StringBuffer responseBuffer;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(ApiUrls.ratingUrl);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("email", userEmail);
                jsonParams.put("password", userPassword);

                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(jsonParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    responseBuffer = new StringBuffer("");
                    String line = reader.readLine();
                    if (line != null) {
                        responseBuffer.append(line);
                    }
                    reader.close();
                    responseStr = responseBuffer.toString();
                } else {
                    responseStr = "false : " + responseCode;
                }
            } catch (Exception e) {
                responseStr = "Exception: " + e.getMessage();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return responseStr;
        }

        @Override
        public void onPostExecute(Object o) {
            // Replies are compared exactly: "Done" does nothing, "NotYet" shows the prompt,
            // "Error" shows a toast, and any other reply, such as "Exception: " or "false : "
            // text, is ignored.
            String res = (String) o;

            if (res.equals("Done")) {
            }
            if (res.equals("NotYet")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                dialog.setIcon(R.drawable.woody_circle_btn_rate);
                dialog.setTitle("AVALIE O APP!");
                dialog.setMessage("Avalie o jogo na Play Store com 5 estrelas e ganhe 500 pontos de b\u00f4nus.");
                // The prompt can be cancelled by back or an outside touch; RateAppDialogListener
                // handles Ok and the shared DismissDialogListener.INSTANCE handles the negative
                // button.
                dialog.setCancelable(true);
                dialog.setPositiveButton("Ok", new RateAppDialogListener(MainActivity.this));
                dialog.setNegativeButton("N\u00c3O", DismissDialogListener.INSTANCE);
                AlertDialog alert = dialog.create();
                alert.show();
            }

            if (res.equals("Error")) {
                Toast.makeText(MainActivity.this, "Sorry, There is Error", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRestart() {
        super.onRestart();
        showLoadingDialog();
        new UserStatusTask().execute();
    }

    /**
     * A successful load restarts the backoff sequence at its shortest delay.
     */
    @Override
    public void onAdLoaded(MaxAd ad)
    {
        // Reset retry attempt
        loadFailCount = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Retry with exponentially increasing delays, up to 64 seconds
        loadFailCount++;
        // The exponent is capped at 6: the 1st failure waits 2 s, the 3rd 8 s, and the 6th and
        // every later one 64 s, while the counter itself keeps growing until a load succeeds.
        final long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, loadFailCount ) ) );

        // new Handler() binds to the looper of the thread delivering this callback, and the retry
        // loadAd runs there after the delay.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                // Each retry may fail again and schedule the next one with a longer delay, so
                // retries keep going until a load succeeds.
                rewardedAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // Rewarded ad is hidden. Pre-load the next ad
        rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Rewarded ad failed to display; load the next one
        rewardedAd.loadAd();
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {}

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {}

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {}
}
