/*
 * Sells the one-time "freeads" product. onCreate reads the premium flag from Preferences: a
 * premium user only sees the premium label, while anyone else gets a d_2 client built with
 * purchaseListener, a Buy handler and a promotional price line. When g receives code 0, it
 * requests the "freeads" details through a PurchasesListener and the owned in-app purchases, which
 * go to processPurchases. showSkuDetails fills the description and price and stores
 * selectedSkuDetails, which the Buy handler needs before it builds the request and starts
 * ProxyBillingActivity; purchaseListener passes successful purchases to processPurchases, which
 * acknowledges new ones.
 */
package mn.evposli.com.finddifferences;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.premium.Preferences;
import app.premium.PurchaseResultListener;
import app.premium.PurchasesListener;

import c.a.a.a.a_2;
import c.a.a.a.b0;
import c.a.a.a.d0;
import c.a.a.a.d_2;
import c.a.a.a.e;
import c.a.a.a.f;
import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.i;
import c.a.a.a.k;
import c.a.a.a.r;
import c.a.a.a.s;
import c.a.a.a.x;
import c.a.a.a.y;

import com.android.billingclient.api.ProxyBillingActivity;

import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPurchaseItem extends AppCompatActivity implements e {

    public TextView premiumText;
    public TextView productDescriptionText;
    public TextView priceLabel;
    public TextView premiumUserLabel;
    public TextView promotionalLabel;
    public Button buyButton;
    public ImageButton backButton;
    /**
     * Created only on the non-premium path of onCreate; k, g and the Buy handler use it without a
     * null check, and the Buy handler casts it to d_2 to reach that class's flags.
     */
    public c.a.a.a.c_2 billingClient;
    public RelativeLayout nonPremiumLayout;

    // The details for the product selected by the user.
    public k selectedSkuDetails = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchaseitem);

        premiumText = findViewById(R.id.txtPremium);
        productDescriptionText = findViewById(R.id.txtProductDescription);
        buyButton = findViewById(R.id.btnBuy);
        priceLabel = findViewById(R.id.lblPrice);
        promotionalLabel = findViewById(R.id.lblPromotional);
        backButton = findViewById(R.id.cmdBack);
        nonPremiumLayout = findViewById(R.id.layNonPremium);
        premiumUserLabel = findViewById(R.id.lblPremiumUser);

        // The flag is read once per creation; in the premium branch no billing client and no Buy
        // handler are set up, so the screen only shows the premium label and the back button.
        boolean premium = Preferences.isPremium(this);
        if (premium) {
            nonPremiumLayout.setVisibility(View.GONE);
            premiumUserLabel.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        } else {
            if (purchaseListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }

            // let's create a BillingClient reference...
            billingClient = new d_2(null, true, this, purchaseListener);
            // ...and ask to establish a connection with Play Store asynchronously
            billingClient.d(this);

            // react to the click on Buy button
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does nothing unless billingClient.b() is true and showSkuDetails has
                    // already stored a "freeads" entry in selectedSkuDetails; if either is
                    // missing, the click is ignored without any message.
                    if (billingClient.b()) {
                        ActPurchaseItem activity = ActPurchaseItem.this;
                        k skuDetails = activity.selectedSkuDetails;
                        if (skuDetails != null) {
                            // Builds the purchase parameters and launches the Google Play buy flow.
                            final ArrayList<k> skuDetailsList = new ArrayList<>();
                            skuDetailsList.add(skuDetails);

                            if (skuDetailsList.isEmpty()) {
                                throw new IllegalArgumentException("SkuDetails must be provided.");
                            }

                            // Every entry must be non-null; with the single entry added above,
                            // this loop runs once.
                            int n = skuDetailsList.size();
                            for (int i = 0; i < n; i++) {
                                if (skuDetailsList.get(i) == null) {
                                    throw new IllegalArgumentException("SKU cannot be null.");
                                }
                            }

                            // Mixed types or package names are rejected only when more than one
                            // entry is present and neither the first entry nor the compared one
                            // has the type "play_pass_subs".
                            if (skuDetailsList.size() > 1) {
                                k firstSkuDetails = skuDetailsList.get(0);
                                String firstType = firstSkuDetails.b();
                                n = skuDetailsList.size();
                                for (int i = 0; i < n; i++) {
                                    k other = skuDetailsList.get(i);
                                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs") && !firstType.equals(other.b())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }

                                String firstPackage = firstSkuDetails.c();
                                n = skuDetailsList.size();
                                for (int i = 0; i < n; i++) {
                                    k other = skuDetailsList.get(i);
                                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs") && !firstPackage.equals(other.c())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }

                            f flowParams = new f();
                            // a becomes true when the first entry's c() string is non-empty; it is
                            // one of the flags that the checks below require impl.k_2 to accept.
                            flowParams.a = !skuDetailsList.get(0).c().isEmpty();
                            flowParams.b = null;
                            flowParams.d = null;
                            flowParams.c = null;
                            flowParams.e = 0;
                            flowParams.f = skuDetailsList;
                            flowParams.g = false;

                            // The cast exposes the d_2 fields (h, k_2, p, l, q, n, o, b, e, c_4)
                            // that decide which request can be built and how it is run.
                            d_2 impl = (d_2) activity.billingClient;
                            g result = null;
                            // launched becomes true only after ProxyBillingActivity has been
                            // started; every other outcome leaves a result that is handed to
                            // impl.f after this block.
                            boolean launched = false;
                            if (impl.b()) {
                                ArrayList<k> skus = new ArrayList<>();
                                skus.addAll(flowParams.f);
                                k skuToBuy = skus.get(0);
                                String skuType = skuToBuy.b();
                                // The checks run in order, and the first match sets result and
                                // skips building any request: a "subs" type needs impl.h, any
                                // extra flag set in flowParams needs impl.k_2, and more than one
                                // entry needs impl.p.
                                if (skuType.equals("subs") && !impl.h) {
                                    c.b.b.a.e.e.a_2.g("BillingClient", "Current client doesn't support subscriptions.");
                                    result = r.n;
                                } else if ((flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a) && !impl.k_2) {
                                    c.b.b.a.e.e.a_2.g("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    result = r.g;
                                } else if (skus.size() > 1 && !impl.p) {
                                    c.b.b.a.e.e.a_2.g("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = r.o;
                                } else {
                                    // Joins the entries with ", " for the log line and the timeout
                                    // and exception messages below; with one entry there is no
                                    // separator.
                                    String skuNames = "";
                                    for (int i = 0; i < skus.size(); i++) {
                                        skuNames = skuNames + skus.get(i);
                                        if (i < skus.size() - 1) {
                                            skuNames = skuNames + ", ";
                                        }
                                    }
                                    c.b.b.a.e.e.a_2.f("BillingClient", "Constructing buy intent for " + skuNames + ", item type: " + skuType);

                                    Callable callable = null;
                                    // With impl.k_2 set, a Bundle of extras is assembled and
                                    // passed to a d0 callable together with the entry, its type
                                    // and flowParams; otherwise an x callable is built from the
                                    // entry and its type alone.
                                    if (impl.k_2) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", impl.b);
                                        // Each optional extra is added only when its flowParams
                                        // value is set or non-empty, so an unset value leaves no
                                        // key in the bundle at all.
                                        if (flowParams.e != 0) {
                                            bundle.putInt("prorationMode", flowParams.e);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            bundle.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.d);
                                        }
                                        if (flowParams.g) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // enablePendingPurchases is written only when impl.l and
                                        // impl.q are both true.
                                        if (impl.l && impl.q) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }

                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        boolean hasOfferIdTokens = false;
                                        boolean hasOfferIds = false;
                                        boolean hasOfferTypes = false;
                                        boolean hasSerializedDocids = false;
                                        // For each entry this collects its skuDetailsToken, only
                                        // when non-empty, and four parallel lists that keep one
                                        // slot per entry even when empty or zero, so positions
                                        // stay aligned; each has flag records whether any slot
                                        // held a real value.
                                        int count = skus.size();
                                        for (int i = 0; i < count; i++) {
                                            k details = skus.get(i);
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = "";
                                            try {
                                                // offer_id_token is read from a new JSONObject
                                                // parsed from details.a, not from details.b; if
                                                // parsing fails, the value stays the empty string
                                                // and still takes its slot.
                                                offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                            } catch (JSONException ignored) {
                                            }
                                            String offerId = details.b.optString("offer_id");
                                            int offerType = details.b.optInt("offer_type");
                                            String serializedDocid = details.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(offerType);
                                            hasOfferTypes |= offerType != 0;
                                            hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }

                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }

                                        // An offer id token in any entry needs impl.n; without it,
                                        // result becomes r.h and callable stays null, so no
                                        // request is run.
                                        if (hasOfferIdTokens && !impl.n) {
                                            result = r.h;
                                        } else {
                                            // A parallel list goes into the bundle only if at
                                            // least one of its slots is non-empty, or non-zero for
                                            // the offer types.
                                            if (hasOfferIdTokens) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferIds) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferTypes) {
                                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            if (hasSerializedDocids) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                            }

                                            boolean hasSkuPackageName;
                                            // skuPackageName is taken from the first entry only,
                                            // and whether it was present feeds the request type
                                            // chosen below.
                                            if (!TextUtils.isEmpty(skuToBuy.c())) {
                                                bundle.putString("skuPackageName", skuToBuy.c());
                                                hasSkuPackageName = true;
                                            } else {
                                                hasSkuPackageName = false;
                                            }

                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null);
                                            }

                                            // The first entry is passed to the callable on its
                                            // own, so the extra entries start at index 1 and fill
                                            // two lists of ids and types, each sized size() - 1.
                                            if (skus.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                                for (int i = 1; i < skus.size(); i++) {
                                                    additionalSkus.add(skus.get(i).a());
                                                    additionalSkuTypes.add(skus.get(i).b());
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }

                                            // A PROXY_PACKAGE extra on the intent that opened this
                                            // activity is forwarded with that package's
                                            // versionName, or with "package not found" when the
                                            // package manager can't find it.
                                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                                bundle.putString("proxyPackage", proxyPackage);
                                                try {
                                                    bundle.putString("proxyPackageVersion", impl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException ex) {
                                                    bundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }

                                            // Worked through: with impl.o true and a package name
                                            // present, the type is 15; otherwise impl.l gives 9,
                                            // then flowParams.g gives 7, else 6. Here g is always
                                            // false, so a client with neither o nor l gets 6.
                                            int requestType = impl.o && hasSkuPackageName ? 15
                                                    : (impl.l ? 9 : (flowParams.g ? 7 : 6));
                                            callable = new d0(impl, requestType, skuToBuy, skuType, flowParams, bundle);
                                        }
                                    } else {
                                        callable = new x(impl, skuToBuy, skuType);
                                    }

                                    if (callable != null) {
                                        // The callable is handed to impl.h with 5000 ms and
                                        // executor impl.c_4, then the click handler waits at most
                                        // 5000 ms for the Bundle. A timeout or cancellation sets
                                        // r.m, and any other exception, including a null future,
                                        // sets r.l.
                                        Future future = impl.h(callable, 5000L, null, impl.c_4);
                                        try {
                                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            // A nonzero code read from the returned bundle becomes
                                            // a new g carrying that code; code 0 means the
                                            // bundle's BUY_INTENT pending intent is put on an
                                            // intent for ProxyBillingActivity, which this activity
                                            // starts.
                                            int responseCode = c.b.b.a.e.e.a_2.a(buyIntentBundle, "BillingClient");
                                            c.b.b.a.e.e.a_2.e(buyIntentBundle, "BillingClient");
                                            if (responseCode != 0) {
                                                c.b.b.a.e.e.a_2.g("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                result = new g();
                                                result.a = responseCode;
                                            } else {
                                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                activity.startActivity(intent);
                                                result = r.k;
                                                launched = true;
                                            }
                                        } catch (TimeoutException | CancellationException ex) {
                                            c.b.b.a.e.e.a_2.g("BillingClient", "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                            result = r.m;
                                        } catch (Exception ex) {
                                            c.b.b.a.e.e.a_2.g("BillingClient", "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                            result = r.l;
                                        }
                                    }
                                }
                            } else {
                                // When impl.b() is false, no request is attempted and the result
                                // is r.l.
                                result = r.l;
                            }

                            // Only outcomes that did not start ProxyBillingActivity are passed to
                            // impl.f.
                            if (!launched) {
                                impl.f(result);
                            }

                            // result is non-null on every path, because callable stays null only
                            // after result has been set. Each listed code gets a toast naming it;
                            // 6, 8 and any unlisted code, including 0, show nothing.
                            int responseCode = result.a;
                            switch (responseCode) {
                                case -3:
                                    Toast.makeText(ActPurchaseItem.this, "SERVICE_TIMEOUT", Toast.LENGTH_LONG).show();
                                    break;
                                case -2:
                                    Toast.makeText(ActPurchaseItem.this, "FEATURE_NOT_SUPPORTED", Toast.LENGTH_LONG).show();
                                    break;
                                case -1:
                                    Toast.makeText(ActPurchaseItem.this, "SERVICE_DISCONNECTED", Toast.LENGTH_LONG).show();
                                    break;
                                case 3:
                                    Toast.makeText(ActPurchaseItem.this, "BILLING_UNAVAILABLE", Toast.LENGTH_LONG).show();
                                    break;
                                case 4:
                                    Toast.makeText(ActPurchaseItem.this, "ITEM_UNAVAILABLE", Toast.LENGTH_LONG).show();
                                    break;
                                case 5:
                                    Toast.makeText(ActPurchaseItem.this, "DEVELOPER_ERROR", Toast.LENGTH_LONG).show();
                                    break;
                                case 6:
                                case 8:
                                default:
                                    break;
                                case 7:
                                    Toast.makeText(ActPurchaseItem.this, "ITEM_ALREADY_OWNED", Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    }
                }
            });

            // The promotion lasts 31 days from the FIRSTOPEN timestamp: a first open at time T
            // ends at T + 2,678,400,000 ms. While that end is still in the future, XX in
            // strPricePromotional is replaced with the end date in the device's date format;
            // otherwise the expired text is shown.
            long firstOpenDate = Preferences.getLong("FIRSTOPEN", this);
            long promotionEnd = firstOpenDate + TimeUnit.DAYS.toMillis(31);
            if (promotionEnd > System.currentTimeMillis()) {
                // 31 days
                Format dateFormat = DateFormat.getDateFormat(this);
                Date date = new Date(promotionEnd);
                String priceText = this.getString(R.string.strPricePromotional).replace("XX", dateFormat.format(date));
                promotionalLabel.setText(priceText);
            } else {
                promotionalLabel.setText(this.getString(R.string.strPricePromotionalExpired));
            }
        }

        // The back button is wired on both paths, so a premium user can leave the screen too.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // End the billing connection; a premium user never opened one.
        if (billingClient != null) {
            billingClient.a();
        }
        super.onDestroy();
    }

    @Override
    public void k() {
        // Retry to connect
        billingClient.d(this);
    }

    // Receives the purchase results from Google Play.
    public c.a.a.a.j purchaseListener =
            new c.a.a.a.j() {
                @Override
                public void a(g billingResult, List<h> purchases) {
                    // Only code 0 with a non-empty list reaches processPurchases. Code 0 with a
                    // null or empty list falls to the last branch and shows strSomethingWrong
                    // followed by 0; code 1 shows the canceled message.
                    if (billingResult.a == 0
                            && purchases != null && purchases.size() > 0) {
                        processPurchases(ActPurchaseItem.this, purchases);
                    } else if (billingResult.a == 1) {
                        Toast.makeText(ActPurchaseItem.this, getString(R.string.strOperationCanceled), Toast.LENGTH_SHORT).show();
                    } else if (billingResult.a == 7) {
                        // item already owned: nothing to report
                    } else {
                        Toast.makeText(ActPurchaseItem.this, getString(R.string.strSomethingWrong) + " " + billingResult.a, Toast.LENGTH_SHORT).show();
                    }
                }
            };

    /**
     * Acknowledges the pending "freeads" purchases and shows the ones already acknowledged.
     */
    public static void processPurchases(ActPurchaseItem ctx, List purchases) {
        // text receives "freeads" once for each acknowledged match and always replaces premiumText
        // at the end, which leaves it empty when nothing matched.
        StringBuilder text = new StringBuilder();

        Iterator purchaseIterator = purchases.iterator();
        while (purchaseIterator.hasNext()) {
            h purchase = (h) purchaseIterator.next();

            // The test uses contains, so any b() value that includes "freeads" as a substring is
            // handled here.
            if (purchase.b().contains("freeads")) {

                // a raw purchase state of 4 marks a pending purchase
                boolean valid = purchase.c.optInt("purchaseState", 1) != 4;

                if (valid) {


                    // check if purchased item is acknowledged
                    boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                    // An unacknowledged entry has its token put in an a_2 and sent to
                    // ctx.billingClient.a with a PurchaseResultListener for this activity, and it
                    // is not added to text in this pass. A missing acknowledged key counts as
                    // acknowledged, because optBoolean defaults to true here.
                    if (!acknowledged) {
                        String purchaseToken = purchase.a();
                        // A null token throws out of the loop, so entries after it are not handled
                        // and premiumText is not updated.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        a_2 acknowledgePurchaseParams;
                        acknowledgePurchaseParams = new a_2();
                        acknowledgePurchaseParams.a = purchaseToken;
                        ctx.billingClient.a(acknowledgePurchaseParams, new PurchaseResultListener(ctx));
                    } else {
                        text.append("freeads");
                    }
                }
            }
        }
        ctx.premiumText.setText(text);
    }

    /**
     * Appends title, description, price and currency code for every entry, with no separator
     * between entries, and puts the whole text in productDescriptionText.
     */
    public static void showSkuDetails(ActPurchaseItem ctx, List skuDetailsList) {
        StringBuilder text = new StringBuilder();

        Iterator skuDetailsIterator = skuDetailsList.iterator();
        while (skuDetailsIterator.hasNext()) {
            k sd = (k) skuDetailsIterator.next();

            text.append(sd.b.optString("title") + " " + sd.b.optString("description") + " " + sd.b.optString("price") + " " + sd.b.optString("price_currency_code"));
            String sku = sd.a();
            // Only an entry whose a() equals "freeads" exactly sets the price label and
            // selectedSkuDetails, which the Buy handler needs; if several match, the last one
            // wins.
            if (sku.equals("freeads")) {
                ctx.priceLabel.setText(ctx.getString(R.string.strOnce) + " " + sd.b.optString("price") + " / " + ctx.getString(R.string.strLifetime));
                ctx.selectedSkuDetails = sd;
            }
        }
        ctx.productDescriptionText.setText(text);
    }

    @Override
    public void g(g billingResult) {
        // Code 0 starts the two queries below; any other code shows strAccessBillingError followed
        // by the code and puts the same error text in priceLabel.
        int billingResponse = billingResult.a;
        switch (billingResponse) {
            case 0:
                // Query the details of the "freeads" product, then the purchases already owned.
                if (billingClient.b()) {
                    // The product list holds the single id "freeads", and each id becomes an s; an
                    // empty id would throw.
                    final List<String> skuList = Arrays.asList("freeads");
                    ArrayList<String> skuListX = new ArrayList<>(skuList);
                    PurchasesListener skuDetailsListener = new PurchasesListener(this);
                    d_2 impl = (d_2) billingClient;
                    // If impl.b() is false, the listener gets r.l and a null list at once and no
                    // query runs.
                    if (!impl.b()) {
                        skuDetailsListener.a(r.l, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        c.b.b.a.e.e.a_2.g("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        skuDetailsListener.a(r.f, null);
                    } else {
                        ArrayList<s> skuParams = new ArrayList<>();
                        for (String sku : skuListX) {
                            if (TextUtils.isEmpty(sku)) {
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            skuParams.add(new s(sku));
                        }
                        // The y callable goes through impl.h with 30000 ms, a b0 wrapping the same
                        // listener and executor impl.e(); when impl.h returns null, the listener
                        // gets impl.g() and a null list instead.
                        if (impl.h(new y(impl, "inapp", skuParams, skuDetailsListener), 30000L, new b0(skuDetailsListener), impl.e()) == null) {
                            skuDetailsListener.a(impl.g(), null);
                        }
                    }
                }

                // The owned in-app purchases are requested whether or not b() was true above, and
                // the i callback passes its list to processPurchases without looking at bResult's
                // code.
                billingClient.c("inapp", new i() {
                    @Override
                    public void a(g bResult, List<h> list) {
                        processPurchases(ActPurchaseItem.this, list);
                    }
                });
                break;

            default:
                Toast.makeText(this, getString(R.string.strAccessBillingError) + " " + billingResponse, Toast.LENGTH_LONG).show();
                this.priceLabel.setText(getString(R.string.strAccessBillingError));
                break;
        }
    }
}
