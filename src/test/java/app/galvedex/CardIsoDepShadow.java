package app.galvedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import nfccard.DesfireCard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Hands card stand-ins (nfccard.DesfireCard) to the app as the phone's NFC would: a Tag whose IsoDep
 * talks to the card with that UID. Registered for every test in robolectric.properties.
 */
@Implements(IsoDep.class)
public class CardIsoDepShadow extends ShadowIsoDep {

    private static final int NFC_A = 1;
    private static final int ISO_DEP = 3;
    private static final Map<String, DesfireCard> CARDS = new HashMap<>();

    @RealObject
    private IsoDep realIsoDep;

    @Implementation
    protected void __constructor__(Tag tag) {
        ReflectionHelpers.setField(realIsoDep, "mTag", tag);
    }

    @Override
    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        DesfireCard card = CARDS.get(new String(realIsoDep.getTag().getId(), StandardCharsets.ISO_8859_1));
        if (card == null) {
            throw new IOException("Tag was lost");
        }
        return card.transceive(data);
    }

    /** Connected while its card is on the phone. */
    @Override
    @Implementation
    protected boolean isConnected() {
        return super.isConnected() && CARDS.containsKey(new String(realIsoDep.getTag().getId(), StandardCharsets.ISO_8859_1));
    }

    /** The Tag of an ISO-DEP card. */
    public static Tag tag(DesfireCard card) {
        CARDS.put(new String(card.getUid(), StandardCharsets.ISO_8859_1), card);
        return Tag.createMockTag(card.getUid(), new int[]{NFC_A, ISO_DEP}, new Bundle[]{new Bundle(), new Bundle()}, 0);
    }

    /** The presented cards leave the phone: their tags are lost. */
    public static void remove() {
        CARDS.clear();
    }

    /** A tag of another kind (NFC-A only, not ISO-DEP). */
    public static Tag otherTag(byte[] uid) {
        return Tag.createMockTag(uid, new int[]{NFC_A}, new Bundle[]{new Bundle()}, 0);
    }

    /** A phone with NFC hardware, turned on. */
    public static void turnNfcOn(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true);
    }

    /** Presents the tag to the app, through the reader mode it turns on (the default dispatch mode). */
    public static void present(Activity activity, Tag tag) {
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag);
    }
}
