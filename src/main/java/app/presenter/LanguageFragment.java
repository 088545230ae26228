/*
 * Shows a spinner of the languages from the UI config. When the user picks one that differs from
 * the current language, it becomes the default locale, a config reload starts and a wait dialog
 * appears. When the reload reports back through onConfigDownloaded, the chosen language is found
 * again from the default locale. It is then applied to the resources, saved to preferences, and
 * the activity is restarted on the language section. The spinner listener is attached right after
 * the stored selection is set, in the same posted step.
 */
package app.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.LocaleUtils;
import app.common.StringRes;
import app.ui.adapter.ItemArrayAdapter;
import app.ui.binding.LanguageSpinnerBinding;

import app.language.LanguageOption;

import dialogs.DialogCallback;

import tasks.ConfigDownloadTask;

import eus.ctb.barikapp.GalvedexApp;

import java.util.ArrayList;
import java.util.Locale;

import errors.CardErrorCode;

/**
 * Lets the user pick the app language.
 */
public class LanguageFragment extends BaseMenuFragment implements
        ConfigDownloadTask.ConfigDownloadListener {

    /**
     * Created by showConfirmDialog and dismissed in onConfigDownloaded; stays null until a
     * language change is started.
     */
    private Dialog confirmDialog;
    private Spinner languageSpinner;
    private TextView languageText;

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            // pos indexes the same list the spinner adapter was copied from, so it maps straight
            // to a language entry.
            Locale selectedLocale = LocaleUtils.parseLocale(GalvedexApp.uiConfig
                    .getLanguages().get(pos).getCode());
            // Only a language different from the current one starts a reload; picking the current
            // language again does nothing.
            if (!LocaleUtils.parseLocale(GalvedexApp.getLanguage())
                    .equals(selectedLocale)) {
                // Set before the reload starts because onConfigDownloaded finds the chosen
                // language again from Locale.getDefault().
                Locale.setDefault(selectedLocale);
                // This fragment is passed as the listener, so onConfigDownloaded runs when the
                // download ends.
                ConfigDownloadTask reloadTask = new ConfigDownloadTask(
                        LanguageFragment.this, true);
                reloadTask.execute();
                showConfirmDialog();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    /**
     * Linear search for the language whose code equals locale exactly. With no match, the loop
     * ends with index equal to the list size and 0 is returned, so the first language is the
     * fallback. For example, with three languages and no match, index reaches 3 and the method
     * returns 0.
     */
    private int findLanguageIndex(String locale) {
        int index;
        for (index = 0; index < GalvedexApp.uiConfig.getLanguages().size(); ++index) {
            if (locale.equals(GalvedexApp.uiConfig.getLanguages().get(index).getCode())) {
                break;
            }
        }
        return (index != GalvedexApp.uiConfig.getLanguages().size()) ? index : 0;
    }

    /**
     * Sets the code on the default locale and on the resources configuration so later string
     * lookups use it, then stores it under the language preference key with an asynchronous apply.
     */
    private void setLanguage(String languageCode) {
        Configuration config = getResources().getConfiguration();
        Locale langLocale = LocaleUtils.parseLocale(languageCode);
        Locale.setDefault(langLocale);
        config.setLocale(langLocale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putString(getString(StringRes.prefLanguage), languageCode).apply();
    }

    /**
     * The accept callback is empty; closing is left to the dialog itself and to
     * onConfigDownloaded.
     */
    private void showConfirmDialog() {
        confirmDialog = DialogUtils.createCheckDialog(
                getActivity(), //
                getActivity().getString(StringRes.dialogTitle), //
                getActivity().getString(StringRes.languageChangeMessage), //
                getActivity().getString(StringRes.accept), true, false, new DialogCallback() {

                    @Override
                    public void onAccept(Dialog dialog) {
                    }

                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the inherited onPrepareOptionsMenu runs and hides the shared menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        getActivity().setTitle(
                Html.fromHtml("<font color='#ffffff'>"
                        + GalvedexApp.uiConfig.getLanguageTexts().getTitle() + "</font>"));

        ArrayList<LanguageOption> langList = new ArrayList<>(
                GalvedexApp.uiConfig.getLanguages());

        LanguageSpinnerBinding binding = DataBindingUtil.inflate(
                inflater, LayoutRes.fragmentLanguage, container, false);
        binding.setAdapter(new ItemArrayAdapter(getActivity(),
                0, langList));
        binding.setProperties(GalvedexApp.uiConfig.getLanguageTexts());

        // Position of the current language, falling back to 0; used for both the spinner selection
        // and the label text.
        final int index = findLanguageIndex(GalvedexApp.getLanguage());

        View view = binding.getRoot();

        languageSpinner = (Spinner) view.findViewById(IdRes.languageSpinner);
        // Posted so the selection is applied once the spinner is attached, with the listener added
        // only after it.
        languageSpinner.post(new Runnable() {
            @Override
            public void run() {
                languageSpinner.setSelection(index);
                languageSpinner
                        .setOnItemSelectedListener(itemSelectedListener);
            }
        });

        languageText = (TextView) view.findViewById(IdRes.languageText);
        languageText.setText(GalvedexApp.uiConfig.getLanguages()
                .get(index).getName());

        return view;
    }

    @Override
    public void onConfigDownloaded(CardErrorCode errorCode) {
        // The spinner listener left the picked locale as default, so its toString form is matched
        // against the codes. For example, a default of eu_ES matches an entry with code eu_ES,
        // while no match falls back to the first language.
        int index = findLanguageIndex(Locale.getDefault().toString());
        setLanguage(GalvedexApp.uiConfig.getLanguages().get(index).getCode());
        languageText.setText(GalvedexApp.uiConfig.getLanguages()
                .get(index).getName());

        // The stored settings object is cleared before the activity restarts itself with its own
        // intent, tagged with the language section id.
        GalvedexApp.settingsStore = null;
        Intent intent = getActivity().getIntent();
        intent.putExtra(getString(StringRes.extraSection), IdRes.navLanguage);
        startActivity(intent);
        getActivity().finish();

        // Guarded because the dialog is only created by the spinner listener.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

    }
}
