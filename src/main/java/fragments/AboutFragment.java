package fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.common.LayoutRes;
import app.ui.binding.AboutBaseBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.AboutUiProperties;

import eus.ctb.barikapp.GalvedexApp;

/**
 * The about section of the main screen: the app's name, its version (after the configuration's
 * version label) and the texts of the downloaded configuration (UiConfig.getAppInfo).
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutBaseBinding binding = DataBindingUtil.inflate(inflater, LayoutRes.FRAGMENT_ABOUT, container, false);
        AboutUiProperties appInfo = GalvedexApp.uiConfig.getAppInfo();

        getActivity().setTitle(Html.fromHtml("<font color='#ffffff'>" + appInfo.getTitle() + "</font>"));
        binding.setProperties(appInfo);
        binding.titleView.setText(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()));
        try {
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            binding.versionView.setText(String.format("%s %s", appInfo.getVersion(), versionName));
        } catch (PackageManager.NameNotFoundException e) {
            binding.versionView.setText(appInfo.getVersion());
        }

        return binding.getRoot();
    }
}
