/*
 * Tests the receipts flow in Robolectric without a server, after parsing the UI configuration from
 * a text-format proto stub into the static GalvedexApp.uiConfig. Purchases are saved through
 * ActivityBuyTravelPass4.saveTicketPurchase. ActivityMain is then opened on its receipts section,
 * and the GroupedListAdapter behind the ExpandableListView is read. Deleting goes through a row's
 * popup menu and then the confirmation dialog, whose button is found by its accept text. Joda's
 * fixed clock places one purchase on the previous day. The detail test builds
 * ActivityReceiptDetail from PNG bytes and follows the share item to the inner intent of the
 * started chooser.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.common.IdRes;
import app.common.StringRes;
import app.payment.PaymentProto;
import app.ui.adapter.GroupedListAdapter;

import com.google.protobuf.TextFormat;

import es.valsatra.clients.ctb.scr.common.data.ui.UiConfig;
import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.ActivityBuyTravelPass4;
import eus.ctb.barikapp.activities.ActivityMain;
import eus.ctb.barikapp.activities.ActivityReceiptDetail;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import model.PaymentInfo;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import schema.UiProto;

/** The receipts section lists the saved purchases by day, deletes one on confirmation, and opens a receipt's image. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptListFragmentTest {

    /**
     * The stub path is relative to the test run's working directory; the file is read as UTF-8
     * text-format proto and merged into a fresh builder before each test.
     */
    @Before
    public void loadTheUiConfiguration() throws Exception {
        UiProto.UiConfigProto.Builder ui = UiProto.UiConfigProto.newBuilder();
        TextFormat.merge(new String(Files.readAllBytes(Paths.get("stubs/cardserver/ui.es_ES.txtpb")),
                StandardCharsets.UTF_8), ui);
        GalvedexApp.uiConfig = UiConfig.fromProto(ui.build());
    }

    /** Saves a paid purchase of that many cents, as the payment flows do. */
    private static void buy(int cents) {
        // The activity is only built, not set up, so none of its lifecycle runs;
        // saveTicketPurchase gets just the amount_cents extra and an AUTHORIZED PaymentInfo.
        Intent intent = new Intent().putExtra("amount_cents", cents);
        Robolectric.buildActivity(ActivityBuyTravelPass4.class, intent).get().saveTicketPurchase(PaymentInfo.fromProto(
                PaymentProto.PaymentInfo.newBuilder().setStatus(PaymentProto.PaymentInfo.PaymentStatus.AUTHORIZED).build()));
    }

    /** Opens the main screen on its receipts section, as the drawer does. */
    private static ExpandableListView receipts() {
        // Each call builds a new ActivityMain, so reading the list again after a delete shows what
        // was stored, not the old adapter's contents.
        Activity activity = Robolectric.buildActivity(ActivityMain.class, new Intent().putExtra(
                RuntimeEnvironment.getApplication().getString(StringRes.extraNavItem), IdRes.navReceipts)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(IdRes.receiptList);
    }

    private static GroupedListAdapter adapter(ExpandableListView list) {
        return (GroupedListAdapter) list.getExpandableListAdapter();
    }

    /** Deletes the first receipt shown through its menu and the confirmation dialog. */
    private static void deleteFirst(ExpandableListView list) {
        // findViewById returns the first receipt_menu in the list's view tree, which is the top
        // row's menu button.
        list.findViewById(eus.ctb.barikapp.R.id.receipt_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with its first item instead of showing and
        // tapping the menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        ShadowLooper.idleMainLooper();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // tap returns false when no view in the dialog shows the accept text, which fails here
        // instead of silently skipping the delete.
        assertTrue(tap(dialog, list.getContext().getString(StringRes.accept)));
    }

    /**
     * Depth-first search for a TextView whose text equals the given string. On a match it clicks
     * that view, or its parent when the view's own performClick reports no handler, and returns
     * whether either click was handled. For example, a label inside a clickable row gets the row
     * clicked. A false result lets the search go on to later siblings, and a leaf that is not a
     * ViewGroup ends its branch with false.
     */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick() || ((View) view.getParent()).performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void savedPurchasesShowInTheirDaysGroupNewestDayFirst() {
        // Fixing the clock a day back makes the first purchase belong to yesterday;
        // setCurrentMillisSystem must come before the next two purchases so that they land today.
        DateTimeUtils.setCurrentMillisFixed(DateTime.now().minusDays(1).getMillis());
        buy(1000);
        DateTimeUtils.setCurrentMillisSystem();
        buy(1250);
        buy(500);

        GroupedListAdapter adapter = adapter(receipts());

        // Expected layout: today [1250, 500] and yesterday [1000], so the newest day comes first
        // and children keep the order in which they were saved.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(LocalDate.now(), adapter.getGroup(0).getDate());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(1250, adapter.getChild(0, 0).getAmount());
        assertEquals(500, adapter.getChild(0, 1).getAmount());
        assertEquals(LocalDate.now().minusDays(1), adapter.getGroup(1).getDate());
        assertEquals(1000, adapter.getChild(1, 0).getAmount());
    }

    @Test
    public void deleteRemovesJustThatReceiptAndTheLastOneItsDay() {
        buy(1000);
        buy(2000);
        ExpandableListView list = receipts();

        // The first delete removes 1000, the top row of today's group, leaving 2000; rebuilding
        // the list then confirms the removal reached storage.
        deleteFirst(list);

        assertEquals(1, adapter(list).getChildrenCount(0));
        assertEquals(2000, adapter(list).getChild(0, 0).getAmount());
        list = receipts();
        assertEquals(1, adapter(list).getChildrenCount(0));
        assertEquals(2000, adapter(list).getChild(0, 0).getAmount());

        // Removing the day's last receipt removes the whole day group, both in the open adapter
        // and after rebuilding.
        deleteFirst(list);

        assertEquals(0, adapter(list).getGroupCount());
        assertEquals(0, adapter(receipts()).getGroupCount());
    }

    @Test
    public void theDetailShowsTheReceiptsImageAndSharesIt() {
        // A 120×200 bitmap is encoded as PNG, where the quality argument is ignored, so the
        // decoded size can be compared exactly.
        Bitmap image = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);

        ActivityReceiptDetail detail = Robolectric.buildActivity(ActivityReceiptDetail.class,
                new Intent().putExtra("receipt", png.toByteArray())).setup().get();

        // The image view is taken as the second child of the toolbar's parent, so this line
        // depends on that layout order.
        ImageView view = (ImageView) ((ViewGroup) detail.findViewById(IdRes.toolbar).getParent()).getChildAt(1);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(200, shown.getHeight());

        shadowOf(detail).clickMenuItem(IdRes.menuShare);
        // The started activity is a chooser; the share intent inside its EXTRA_INTENT is checked
        // for type image/jpeg and a content URI under the app's file-provider authority.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/jpeg", share.getType());
        assertTrue(uri.toString(), uri.toString().startsWith("content://eus.ctb.barikapp.fileprovider/"));
    }
}
