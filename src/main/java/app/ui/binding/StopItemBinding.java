package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.language.LanguageOption;

import es.valsatra.clients.ctb.scr.common.data.ui.LanguageUiProperties;

/**
 * Base for a row of the language spinner: one language, colored by the language screen's
 * properties.
 */
public abstract class StopItemBinding extends ViewDataBinding {
    protected LanguageUiProperties properties;
    protected LanguageOption languageOption;

    protected StopItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setProperties(LanguageUiProperties properties);

    public abstract void setLanguageOption(LanguageOption languageOption);
}
