package fragments;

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
 * The about section of the main screen: the app's texts from the downloaded configuration
 * (UiConfig.getAppInfo).
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutBaseBinding binding = DataBindingUtil.inflate(inflater, LayoutRes.FRAGMENT_ABOUT, container, false);
        AboutUiProperties appInfo = GalvedexApp.uiConfig.getAppInfo();

        getActivity().setTitle(Html.fromHtml("<font color='#ffffff'>" + appInfo.getTitle() + "</font>"));
        binding.setProperties(appInfo);
        binding.versionView.setText(appInfo.getVersion());

        return binding.getRoot();
    }
}
