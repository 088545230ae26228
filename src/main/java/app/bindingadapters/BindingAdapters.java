/*
 * Static view-binding helpers that push values into Android views: text built from MessageFormat
 * patterns, text and background colours, tinted and rounded backgrounds, images from resources,
 * bitmaps or URLs loaded through Picasso, layout weights, and Joda-Time dates. Each method acts
 * only on the view passed in and keeps no state of its own. Several date helpers branch on
 * GalvedexApp.getLanguage() and switch to numeric slash patterns when it is eu_ES. Most date
 * helpers show "-" for a missing date.
 */
package app.bindingadapters;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.ColorRes;
import app.common.DrawableRes;
import app.ui.binding.CardState;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import model.ShareState;
import model.StatusState;

import es.valsatra.clients.ctb.scr.common.data.ui.TravelPassesUiProperties;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.views.TouchImageView;

import java.text.MessageFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public abstract class BindingAdapters
{
    public static void setFormattedText(TextView view, String text, String username)
    {
        new MessageFormat(text, Locale.getDefault());
        // {0} in text is replaced by username; single quotes in text act as MessageFormat quoting,
        // so a literal apostrophe has to be written twice.
        view.setText(MessageFormat.format(text, username));
    }

    public static void setStateBackground(TextView view, int empty) {
        // The background follows the enabled state at bind time, so a later setEnabled call does
        // not change it until the binding runs again.
        if (view.isEnabled()) {
            view.setBackgroundResource(ColorRes.BUTTON_ENABLED);
        } else {
            view.setBackgroundResource(ColorRes.BUTTON_DISABLED);
        }
    }

    public static void setIconTint(Button view, int color) {
        Resources res = GalvedexApp.getContext().getResources();
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // users of the same resource drawable.
        Drawable actionIcon = res.getDrawable(DrawableRes.BUTTON_ICON).mutate();
        // SRC_IN keeps the icon's shape, taken from its alpha, and paints it entirely in the given
        // colour.
        actionIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        view.setBackground(actionIcon);
    }

    public static void setTextColorByFlag(Button view, int ok, int notOk, boolean charged) {
        if (charged) {
            view.setTextColor(ok);
        } else {
            view.setTextColor(notOk);
        }
    }

    public static void setButtonText(Button view,  ShareState shareState, StatusState statusPass, TravelPassesUiProperties uiProperties) {
        // A shared state shows the renew label, and a null or unshared state falls back to the
        // new-pass label; statusPass is dereferenced in both branches, so it must be non-null.
        if (shareState != null && shareState.isShared()) {
            view.setText(uiProperties.getRenewLabel());
            // The highlight colour is used only when the status reports a renewal; otherwise the
            // plain renew text colour is used.
            if (statusPass.isRenew()) {
                view.setTextColor(uiProperties.getRenewColor());
            } else {
                view.setTextColor(uiProperties.getRenewTextColor());
            }
        } else {
            view.setText(uiProperties.getNewPassLabel());
            if (statusPass.isNewPass()) {
                view.setTextColor(uiProperties.getNewPassColor());
            } else {
                view.setTextColor(uiProperties.getNewPassTextColor());
            }
        }
    }

    public static void setButtonVisibility(Button view,  ShareState newPass, ShareState subscription, StatusState statusSuperuse, TravelPassesUiProperties uiProperties) {
        // Text and colour are set only when a subscription is present and newPass is shared;
        // otherwise the button is hidden with GONE, which also frees its space in the layout.
        if (subscription != null && newPass.isShared()) {
            view.setText(uiProperties.getNewPassLabel());
            if (statusSuperuse.isNewPass()) {
                view.setTextColor(uiProperties.getNewPassColor());
            } else {
                view.setTextColor(uiProperties.getNewPassTextColor());
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void setLayoutBackgroundColor(LinearLayout layout, int color)
    {
        layout.setBackgroundColor(color);
    }

    /**
     * Passes the level to the layout's background drawable, for a level-list background. A layout
     * without a background is left as it is.
     */
    public static void setLevel(LinearLayout layout, int level)
    {
        Drawable background = layout.getBackground();
        if (background != null) {
            background.setLevel(level);
        }
    }

    public static void setRoundedBackground(LinearLayout layout, int color)
    {
        GradientDrawable shape =  new GradientDrawable();
        // The radius is 8 pixels on every corner, whatever the screen density.
        shape.setCornerRadius(8);
        shape.setColor(color);
        layout.setBackground(shape);
    }

    public static void setButtonTextColor(Button view, int color)
    {
        view.setTextColor(color);
    }

    public static void setTextViewColor(TextView view, int color)
    {
        view.setTextColor(color);
    }

    public static void setDateRange(TextView view, String text, LocalDate validFrom, LocalDate validTo) {
        // For eu_ES the text pattern is ignored and both dates are printed as yyyy/MM/dd joined by
        // " - "; both dates must be non-null.
        if (GalvedexApp.getLanguage().equals("eu_ES")) {
            view.setText(String.format("%s - %s", validFrom.toString("yyyy/MM/dd"), validTo.toString("yyyy/MM/dd")));
        } else {
            // Otherwise text is a MessageFormat pattern that gets validFrom as {0} and validTo as
            // {1}, converted to java.util.Date so that date elements such as {0,date,short} apply.
            Object[] dates = new Object[]{validFrom.toDate(), validTo.toDate()};
            view.setText(new MessageFormat(text, Locale.getDefault()).format(dates));
        }
    }

    public static void setImage(ImageView view, Bitmap bitmap) {
        // A null view is ignored.
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public static void setImageResource(ImageView view, int resource) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resource);

        // A null drawable leaves the current image unchanged.
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }

    public static void loadImage(ImageView view, String image, Target transformation, boolean isPreview, CardState.Orientation orientation) {
        // A null or empty URL does nothing, so the view keeps whatever image it already shows.
        if (image != null && !image.isEmpty()) {
            RequestCreator request = Picasso.get().load(image);

            // The zoom is reset to 1 before the new image arrives.
            if (view instanceof TouchImageView) {
                ((TouchImageView) view).setZoom(1);
            }

            if (isPreview) {
                // Preview loads skip the network, so they succeed only when Picasso already has
                // the image cached.
                request.networkPolicy(NetworkPolicy.OFFLINE);
            }

            if (orientation != null) {
                // The image is scaled to fit inside a 2000x3000 box for portrait or a 3000x2000
                // box for landscape, keeping its aspect ratio; for example, a 4000x4000 image
                // becomes 2000x2000 in portrait. A null orientation loads the image at full size.
                switch (orientation) {
                    case PORTRAIT:
                        request.resize(2000, 3000);
                        request.centerInside();
                        break;

                    case LANDSCAPE:
                        request.resize(3000, 2000);
                        request.centerInside();
                        break;
                }
            }

            // When a Target is given, it receives the bitmap instead of the view. Picasso holds
            // Targets only weakly, so the caller must keep a reference to it.
            if (transformation != null) {
                request.into(transformation);
            } else {
                request.into(view);
            }
        }
    }

    public static void setLocalizedDate(TextView view,  LocalDate date) {
        // A null date shows "-".
        if (date == null) {
            view.setText("-");
            return;
        }
        // The app-language check runs before the device-locale check, so an eu_ES app language
        // always gets the short numeric form.
        if (GalvedexApp.getLanguage().equals("eu_ES")) {
            view.setText(date.toString("yyyy/MM/dd"));
            return;
        }
        String capitalized;
        String result;
        // When only the device locale is eu_ES, a year-first long form with the literal "ko" is
        // used; otherwise the weekday comes first. In both cases the first character is
        // upper-cased because DateFormat may return lowercase weekday or month names.
        if (Locale.getDefault().toString().equals("eu_ES")) {
            capitalized = DateFormat.format("yyyy'ko' MMMM dd, EEEE", date.toDate()).toString();
            result = capitalized.substring(0, 1).toUpperCase() + capitalized.substring(1);
        } else {
            capitalized = DateFormat.format("EEEE, dd MMMM, yyyy", date.toDate()).toString();
            result = capitalized.substring(0, 1).toUpperCase() + capitalized.substring(1);
        }
        view.setText(result);
    }

    public static void setShortDateRange(TextView view,  LocalDate validFrom, LocalDate validTo) {
        // Each missing end shows "-" on its own; for example, a null validTo gives the formatted
        // start followed by " - -".
        String firstDate = "-";
        String lastDate = "-";

        if (GalvedexApp.getLanguage().equals("eu_ES")) {
            if (validFrom != null)
                firstDate = DateFormat.format("MM/dd", validFrom.toDate()).toString();
            if (validTo != null)
                lastDate = DateFormat.format("MM/dd", validTo.toDate()).toString();
        } else {
            if (validFrom != null)
                firstDate = DateFormat.format("dd MMM", validFrom.toDate()).toString();
            if (validTo != null)
                lastDate = DateFormat.format("dd MMM", validTo.toDate()).toString();
        }
        view.setText(String.format("%s - %s", firstDate, lastDate));
    }

    public static void setWeight(View view, int weight) {
        // The view must sit in a LinearLayout, because any other layout params fail this cast with
        // ClassCastException. The weight is given in tenths, so 25 becomes 2.5f.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
        param.weight = weight / 10f;
        // Setting the params again requests a new layout, so the new weight takes effect.
        view.setLayoutParams(param);
    }

    public static void setDateTime(TextView view, DateTime date) {
        if (date == null) {
            view.setText("-");
        } else {
            // eu_ES gets year-first order and every other language gets day-first order, both
            // separated by slashes.
            if (GalvedexApp.getLanguage().equals("eu_ES"))
                view.setText(date.toString("yyyy/MM/dd"));
            else
                view.setText(date.toString("dd/MM/yyyy"));
        }
    }

    public static void setDate(TextView view,  LocalDate date) {
        if (date == null) {
            view.setText("-");
        } else {
            if (GalvedexApp.getLanguage().equals("eu_ES"))
                view.setText(date.toString("yyyy/MM/dd"));
            else
                view.setText(date.toString("dd/MM/yyyy"));
        }
    }

    public static void setTime(TextView view, DateTime date) {
        if (date == null) {
            view.setText("-");
        } else {
            // The time is shown on a 24-hour clock without seconds, so 9:05 PM shows as 21:05.
            view.setText(date.toString("HH:mm"));
        }
    }

    public static void setImageLayer(ImageView view, int transportMode) {
        // Forces software rendering for this view before the drawable is set.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setImageDrawable(GalvedexApp.getTransportImages().get(transportMode));
    }

    public static void setCountText(TextView view, String text, String count, int selected, int max) {
        // text may hold two patterns separated by "##". The first is used when selected equals
        // max, with {0}=count and {1}=selected; the second is used otherwise and also gets
        // {2}=max. For example, "All {1}##{1} of {2}" with selected 3 and max 5 gives "3 of 5".
        // Without "##", the whole text gets all three arguments.
        if (text.contains("##")) {
            String[] split = text.split("##");
            if (selected == max) {
                new MessageFormat(split[0], Locale.getDefault());
                view.setText(MessageFormat.format(split[0], count, selected));
            } else {
                new MessageFormat(split[1], Locale.getDefault());
                view.setText(MessageFormat.format(split[1], count, selected, max));
            }
        } else {
            new MessageFormat(text, Locale.getDefault());
            view.setText(MessageFormat.format(text, count, selected, max));
        }
    }
}
