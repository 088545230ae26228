package eus.ctb.barikapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.BuyTravelPassBaseBinding;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;

import model.PaymentInfo;
import model.PassTariff;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass6UiProperties;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import eus.ctb.barikapp.GalvedexApp;

import java.util.Locale;

import org.joda.time.LocalDate;

import app.galvedex.CounterAction;
import source.BannerSource;
import loader.BannerLoader;
import banners.BannerConfig;
import local.LocalBannerSource;

import com.google.android.gms.tasks.Task;
import app.ui.BaseCardActivity;

/**
 * Final purchase screen. It shows what was bought, using the extras and the tariff held in
 * GalvedexApp, counts the purchase and offers going home or opening the receipt.
 */
public class ActivityBuyTravelPass6 extends BaseCardActivity {

    private PassTariff tariff;

    BannerSource bannerSource;
    BannerLoader bannerLoader;
    private int amountCents;
    private LocalDate startDate;
    private LocalDate endDate;
    private int startZone;
    private int endZone;
    private int code;
    private PaymentInfo payment;

    /**
     * One LocalBannerSource instance serves as both the screen's banner source and the loader's source, so both work
     * on the same object.
     */
    public ActivityBuyTravelPass6() {
        LocalBannerSource source = new LocalBannerSource();
        bannerSource = source;
        bannerLoader = new BannerLoader(source);
    }

    /**
     * Callback for the task registered in onCreate. When task.isSuccessful() holds, it adds at most one
     * localized asset item. The language "eu" selects the "ES-eu" entry, and every other language,
     * "es" included, selects "ES-es". Any exception while loading or inflating is swallowed, so
     * the rest of the screen stays usable.
     */
    private void onRemoteConfigFetched(Task<Boolean> task) {
        if(task.isSuccessful()) {
            try {
                BannerConfig localizedAssets = bannerLoader.load();
                if (localizedAssets != null) {
                    String lang = Locale.getDefault().getLanguage();
                    BannerConfig.BannerEntry entry = null;
                    switch(lang){
                        case "eu":
                            entry = localizedAssets.getEntries().get("ES-eu");
                            break;
                        case "es":
                        default:
                            entry = localizedAssets.getEntries().get("ES-es");

                    }
                    // If the chosen key has no entry, the assets area is left empty.
                    if(entry != null){
                        ViewGroup assetsLayout = (ViewGroup) findViewById(IdRes.assetsLayout);
                        // The item is inflated with attachToRoot set to false, so it takes its
                        // layout params from assetsLayout. It is then added explicitly below.
                        View v = LayoutInflater.from(this).inflate(LayoutRes.assetItem, assetsLayout, false);
                        ImageView imageView = (ImageView) v.findViewById(IdRes.assetImage);
                        TextView textView = (TextView) v.findViewById(IdRes.assetText);
                        Glide
                                .with(this)
                                .load(entry.getImageUrl())
                                .into(imageView);
                        textView.setText(entry.getText());
                        assetsLayout.addView(v);
                    }
                }
            }catch(Exception e){
            }
        }else{
            task.getException();
        }
    }

    /**
     * Goes to the home tab of the main screen. The rate-app flag is passed on, and ActivityMain
     * uses it to decide whether to offer the rating dialog.
     */
    public void goBack(){
        Intent intent = new Intent(ActivityBuyTravelPass6.this, ActivityMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(getString(StringRes.extraNavItem), IdRes.navHome);
        intent.putExtra("rate_app_buy", !GalvedexApp.ratingPrompt.isTravelPassDisabled());
        startActivity(intent);
    }

    public void openReceipt(){
        Intent intent = new Intent(ActivityBuyTravelPass6.this, ActivityReceiptDetail.class);
        // The receipt data comes from the payment passed in by the previous step.
        intent.putExtra("receipt", payment.getReceiptData());
        startActivity(intent);
    }

    /**
     * Back leads home instead of returning to the card-writing step.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!DialogUtils.checkUiConfig(this))
            return;

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            this.amountCents = extras.getInt("amount_cents");
            this.startZone = extras.getInt("start_zone");
            this.endZone = extras.getInt("end_zone");
            // The date strings are parsed as ISO local dates. In Joda, a null string yields the
            // current date, and a malformed string throws.
            String startDate = extras.getString("start_date");
            String endDate = extras.getString("end_date");
            this.endDate = new LocalDate(endDate);
            this.startDate = new LocalDate(startDate);
            this.payment = (PaymentInfo) extras.getSerializable("payment");
            this.code = extras.getInt("code", 0);

            tariff = GalvedexApp.currentTariff;
            BuyTravelPassBaseBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activityBuyTravelPass6);
            BuyTravelPass6UiProperties uiProperties = GalvedexApp.uiConfig.getBuyTravelPass6Properties();
            binding.setUiProperties(uiProperties);
            binding.setFirstClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });

            binding.setSecondClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReceipt();
                }
            });
            // The tariff shown is the global GalvedexApp.currentTariff, not a value taken from the
            // intent.
            binding.setTravelInfo(tariff);
            binding.setSelectedIndex(this.startZone);
            binding.setSelectedCount(this.endZone);
            binding.setToDate(this.endDate);
            binding.setFromDate(this.startDate);
            binding.setCardInfo(this.payment);

            Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            this.setTitle(Html.fromHtml("<font color='#ffffff'>"+ uiProperties.getTitle() +"</font>"));

            // onRemoteConfigFetched is registered on the returned task, and it fills the assets
            // area later.
            Task<Boolean> task = FirebaseRemoteConfig.getInstance().fetchAndActivate();
            task.addOnCompleteListener(this::onRemoteConfigFetched);
        }
        // This sits outside the extras check, so the counter is updated on the first creation of
        // this screen, but not on a re-creation.
        if (savedInstanceState == null)
            GalvedexApp.ratingPrompt.changeTravelPassCount(ActivityBuyTravelPass6.this, CounterAction.IncreaseOneCount, -1);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.buyMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // At most one pending message is taken per start. Closing it sends the user home through
        // goBack.
        UserMessage userMessage = GalvedexApp.cardMessageQueue.poll();
        if(userMessage != null) {
            this.showUserMessage(this, userMessage, this::goBack, true);
        }
    }
}
