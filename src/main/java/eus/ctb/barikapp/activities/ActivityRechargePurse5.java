/*
 * Shows the final recharge screen with the payment, the purse summary, a receipt button and a
 * cancel button. Both the binding and the toolbar are set up only when the intent has extras.
 * After that, onCreate asks Firebase Remote Config to fetch and activate. When that succeeds, a
 * banner config is loaded and one banner, chosen by the device language, is added to the layout.
 * Each onCreate that passes the UI config check also increases the purse-recharge rating counter.
 * goToMain later uses that counter's state to tell ActivityMain whether to offer a rating. onStart
 * shows at most one queued card message per start.
 */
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

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import model.PaymentInfo;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse5UiProperties;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import eus.ctb.barikapp.GalvedexApp;

import app.galvedex.CounterAction;

import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.DialogUtils;
import app.common.StringRes;

import dialogs.ConfirmCallback;

import com.google.android.gms.tasks.Task;

import app.ui.BaseCardActivity;

import app.ui.binding.BuyPurse5Binding;

import source.BannerSource;
import loader.BannerLoader;
import banners.BannerConfig;
import local.LocalBannerSource;

import java.util.Locale;

/**
 * Final purchase step. It shows the payment summary, a receipt button and an optional localized
 * banner, and updates the rating prompt counter.
 */
public class ActivityRechargePurse5 extends BaseCardActivity {

    /**
     * Read from extras in onCreate; null if the intent had no extras or no "payment" entry.
     */
    private PaymentInfo payment;
    BannerSource bannerSource = new LocalBannerSource();
    /**
     * The loader is built over a LocalBannerSource for each instance; the Remote Config fetch only
     * decides whether load() is called.
     */
    BannerLoader bannerLoader = new BannerLoader(bannerSource);

    /**
     * Runs from the fetchAndActivate completion listener, so a failed fetch means no banner.
     */
    private void showLocalizedBanner(Task<Boolean> task) {
        if (task.isSuccessful()) {
            try {
                BannerConfig config = bannerLoader.load();
                if (config != null) {
                    // getLanguage gives the bare language code. For example, a Basque device gives
                    // "eu" and the key "ES-eu". "es" and every other language, such as "en", map
                    // to "ES-es".
                    String locale = Locale.getDefault().getLanguage();
                    // La clave depende del idioma
                    String key;
                    switch (locale) {
                        case "eu":
                            key = "ES-eu";
                            break;
                        case "es":
                            key = "ES-es";
                            break;
                        default:
                            key = "ES-es";
                            break;
                    }

                    // A key missing from the entries map gives null and no banner. A null map
                    // throws, and the catch below swallows it.
                    BannerConfig.BannerEntry entry = config.getEntries().get(key);
                    if (entry != null) {
                        // If onCreate had no extras, no content view was set, so container is
                        // null. addView then throws, and the catch below swallows it.
                        ViewGroup container = (ViewGroup) findViewById(IdRes.banner_container);
                        // attachToRoot is false so that the image and text are filled in before
                        // the view is added explicitly at the end.
                        View bannerView = LayoutInflater.from(this)
                                .inflate(LayoutRes.item_banner, container, false);

                        ImageView imgView = (ImageView) bannerView.findViewById(IdRes.banner_image);
                        TextView textView = (TextView) bannerView.findViewById(IdRes.banner_text);

                        // Glide loads the image asynchronously; the banner is added immediately,
                        // before the image arrives.
                        Glide.with(this)
                                .load(entry.getImageUrl())
                                .into(imgView);

                        // Establecer el texto
                        textView.setText(entry.getText());

                        // Añadir el banner al contenedor
                        container.addView(bannerView);
                    }
                }
            } catch (Exception e) {
                // Sin banner si falla
            }
        } else {
            // Failed fetch: no banner is added.
            task.getException();
        }
    }

    /**
     * Used by back, home, the cancel button and the queued-message dialog. Unlike the exit dialog
     * in ActivityRechargePurse4, it leaves GalvedexApp.settingsStore untouched.
     */
    public void goToMain() {
        Intent intent = new Intent(ActivityRechargePurse5.this, ActivityMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(getString(StringRes.extra_selected_section), IdRes.nav_default_item);
        // true when the purse-recharge rating prompt is not disabled, so ActivityMain can decide
        // whether to ask for a rating.
        intent.putExtra("rate_app_recharge", !GalvedexApp.ratingPrompt.isPurseRechargeDisabled());
        startActivity(intent);
    }

    /**
     * Only reachable from the confirm button, which is wired only when extras exist. The payment
     * can still be null if there was no "payment" entry.
     */
    public void goToReceipt() {
        Intent intent = new Intent(ActivityRechargePurse5.this, ActivityReceiptDetail.class);
        intent.putExtra("receipt", payment.getReceiptData());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back skips the card-writing step and always returns to the main screen.
        goToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!DialogUtils.checkUiConfig(this)) {
            return;
        }

        Bundle extras = getIntent().getExtras();

        // All screen setup depends on extras. Without them the banner fetch and counter update
        // below still run on an empty activity.
        if (extras != null) {
            payment = (PaymentInfo) extras.getSerializable("payment");

            BuyPurse5Binding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_recharge_purse5);
            BuyPurse5UiProperties props = GalvedexApp.uiConfig.getBuyPurse5Properties();

            binding.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToMain();
                }
            });

            binding.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToReceipt();
                }
            });
            binding.setProperties(props);
            binding.setPurseInfo(payment);
            // GalvedexApp.settingsStore must be non-null here, but the splash screen and the
            // ActivityRechargePurse4 exit path both set it to null.
            binding.setPurseSummary(GalvedexApp.settingsStore.getPurseSummary());

            setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            String html = "<font color='#ffffff'>" + props.getTitle() + "</font>";
            setTitle(Html.fromHtml(html));
        }

        // Asynchronous: onCreate returns before the banner is decided.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> showLocalizedBanner(task));

        // Incrementar el contador
        GalvedexApp.ratingPrompt.changePurseRechargeCount(this, CounterAction.IncreaseOneCount, -1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            goToMain();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // poll removes the head of the queue, so each message is shown once, with at most one per
        // onStart; an empty queue gives null.
        UserMessage message = GalvedexApp.cardMessageQueue.poll();

        if (message != null) {
            // Confirming the message leaves this screen for the main activity.
            showUserMessage(this, message, new ConfirmCallback() {
                @Override
                public void goBack() {
                    goToMain();
                }
            }, true);
        }
    }
}
