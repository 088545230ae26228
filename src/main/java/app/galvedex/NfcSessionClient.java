/*
 * Each public server call builds a ServerRequest and passes it to exchange. exchange adds the
 * client identity and any drained log events, sends the bytes through connection.transceive with
 * the timeout for that operation, and parses the reply. It then passes any status to the
 * environment listeners and any messages to the user-message listeners, and only after that checks
 * the error code. The identity setters can be called in any order before a request, and fields
 * left null are omitted from ClientInfo. DeviceInfo reads and writes the chip and card model in
 * localConfig and reads the dispatch mode from appState's configuration.
 */
package app.galvedex;

import android.app.Activity;
import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;
import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ScrException;
import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ServerException;
import es.valsatra.clients.ctb.scr.common.data.ui.TransportMap;
import es.valsatra.clients.ctb.scr.common.data.ui.UiAssets;
import es.valsatra.clients.ctb.scr.common.data.ui.UiConfig;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import app.proto.Account;
import app.proto.Event;
import app.proto.Session;
import errors.CardErrorCode;
import model.PaymentInfo;
import nfc.NfcStatus;
import nfc.NfcStatus.DispatchMode;
import nfc.NfcStatusListener;
import proto.Configuration;
import protocol.CardServerProto.ClientInfo;
import protocol.CardServerProto.ConfigParts;
import protocol.CardServerProto.ConfigVersions;
import protocol.CardServerProto.Operation;
import protocol.CardServerProto.ServerReply;
import protocol.CardServerProto.ServerRequest;
import protocol.PaymentEnums;
import settings.CardConfig;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The card reader's side of the card server: builds each request (a ServerRequest with the
 * client's identity and the log entries since the last request), sends it through the
 * ServerConnection and reads the ServerReply. A server that cannot be reached gives
 * ScrException(ServidorNoConexion); an error code in the reply gives ScrException with that code.
 */
public class NfcSessionClient {

    /**
     * Timeouts in milliseconds: 20 s for download, 30 s for an action, and 10 s for card status
     * and the key-store probe.
     */
    private static final int DOWNLOAD_TIMEOUT_MS = 20000;
    private static final int ACTION_TIMEOUT_MS = 30000;
    private static final int STATUS_TIMEOUT_MS = 10000;
    /**
     * Passed to transceive unchanged with every request; how it counts attempts is up to the
     * connection.
     */
    private static final int RETRIES = 2;

    /**
     * The phone's NFC facts: chip and card model kept in the LocalConfig file, and the dispatch
     * mode the card server configures.
     */
    public class DeviceInfo {

        public ChipType getChipType() {
            // Reads straight from localConfig; setChipType and setCardModel change it in memory,
            // and only setActivity saves it.
            return localConfig.getChipType();
        }

        public void setChipType(ChipType chipType) {
            localConfig.setChipType(chipType);
        }

        public void setCardModel(Card.Model model) {
            localConfig.setCardModel(model);
        }

        /**
         * Saves the NFC facts in the app's files through the activity (or the last attached one).
         */
        public void setActivity(Activity activity) {
            // Falls back to the application context stored by attachActivity. If neither is set,
            // nothing is written.
            Context target = activity != null ? activity : context;
            if (target != null) {
                localConfig.save(target);
            }
        }

        public DispatchMode getDiscoveryMode() {
            // Requires appState to hold a configuration; its dispatch-mode code is mapped through
            // DispatchMode.fromCode.
            return DispatchMode.fromCode(appState.getConfig().getDispatchMode());
        }
    }

    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final AppState appState;

    private final ServerConnection connection;
    private final LocalConfig localConfig;
    /**
     * Copy-on-write lists, so exchange iterates a snapshot and a listener may add or remove
     * listeners during notification.
     */
    private final List<NfcStatusListener> environmentListeners = new CopyOnWriteArrayList<>();
    private final List<MessageDisplayListener> userMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * Holds the application context from attachActivity, or null until that has been called with a
     * non-null activity.
     */
    private Context context;
    private String clientId;
    private String apiKey;
    private byte[] clientKey;
    private byte[] attestationCertificate;
    private String safetyNetToken;
    private String secureHardware;

    public NfcSessionClient(ServerConnection connection, LocalConfig localConfig, AppState appState) {
        this.connection = connection;
        this.localConfig = localConfig;
        this.appState = appState;
    }

    public void addEnvironmentListener(NfcStatusListener listener) {
        environmentListeners.add(listener);
    }

    public void removeEnvironmentListener(NfcStatusListener listener) {
        environmentListeners.remove(listener);
    }

    public void addUserMessageListener(MessageDisplayListener listener) {
        userMessageListeners.add(listener);
    }

    public void removeUserMessageListener(MessageDisplayListener listener) {
        userMessageListeners.remove(listener);
    }

    public void attachActivity(Activity activity) {
        if (activity != null) {
            // A null activity leaves the previously stored context in place.
            context = activity.getApplicationContext();
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setClientKey(byte[] clientKey) {
        this.clientKey = clientKey;
    }

    public void setAttestationCertificate(byte[] certificate) {
        this.attestationCertificate = certificate;
    }

    public void setSafetyNetToken(String token) {
        this.safetyNetToken = token;
    }

    public void setSecureHardware(String secureHardware) {
        this.secureHardware = secureHardware;
    }

    public User getUser() {
        // A new User is built on each call from the current clientId and apiKey, either of which
        // may be null.
        return new User(clientId, apiKey);
    }

    /**
     * Sends the versions of the parts in current and returns the parts the server sent: a part
     * whose version the server holds too is null in the result.
     */
    public AppState download(AppState current) throws ScrException {
        // All five parts of current must be non-null, since a version is read from each one.
        ConfigVersions versions = ConfigVersions.newBuilder()
                .setScr(current.getConfig().getVersion())
                .setCard(current.getCardState().getVersion())
                .setUi(current.getUiConfig().getVersion())
                .setAssets(current.getUiAssets().getVersion())
                .setTransport(current.getTransportMap().getVersion())
                .build();
        ConfigParts parts = exchange(ServerRequest.newBuilder()
                .setOperation(Operation.OPERATION_DOWNLOAD)
                .setVersions(versions), DOWNLOAD_TIMEOUT_MS).getConfig();

        AppState result = new AppState();
        // A part the server did not send stays null. For example, if only the UI changed, only
        // getUiConfig is non-null in the result.
        result.setConfig(parts.hasScr() ? Configuration.fromProto(parts.getScr()) : null);
        result.setCardState(parts.hasCard() ? CardConfig.fromProto(parts.getCard()) : null);
        result.setUiConfig(parts.hasUi() ? UiConfig.fromProto(parts.getUi()) : null);
        result.setUiAssets(parts.hasAssets() ? UiAssets.fromProto(parts.getAssets()) : null);
        result.setTransportMap(parts.hasTransport() ? TransportMap.fromProto(parts.getTransport()) : null);
        return result;
    }

    /**
     * Asks the server to carry out the session's action (consulta, recharge, travel pass) and
     * returns its account answer. A consulta sends the card's data file along and writes back
     * what the server returns for the card; a card lost on the way gives ErrorNfc.
     */
    public Account executeAction(Session session, NfcTag card, String reference) throws ScrException {
        ServerRequest.Builder request = ServerRequest.newBuilder()
                .setOperation(Operation.OPERATION_ACTION)
                .setSession(session.toProto());
        if (reference != null) {
            request.setReference(reference);
        }
        // Only a consulta works on the card: the payments carry the card's id and leave the card alone.
        boolean onCard = session.getId() == PaymentEnums.TransactionType.CONSULTA;
        try {
            if (onCard) {
                // An IOException from reading or writing the card becomes ErrorNfc below. An
                // ScrException from exchange passes through unchanged.
                request.setCardData(ByteString.copyFrom(card.readData()));
            }
            ServerReply reply = exchange(request, ACTION_TIMEOUT_MS);
            // An empty card-data field in the reply means nothing is written to the card.
            if (onCard && !reply.getCardData().isEmpty()) {
                card.writeData(reply.getCardData().toByteArray());
            }
            return Account.fromProto(reply.getAccount());
        } catch (IOException e) {
            // This also covers a write that fails after the server has already answered; the
            // caller then gets ErrorNfc, not the account.
            throw new ScrException(CardErrorCode.ErrorNfc, "Lost the card", e);
        }
    }

    public PaymentInfo getCardStatus(int start, int end, String reference) throws ScrException {
        ServerRequest.Builder request = ServerRequest.newBuilder()
                .setOperation(Operation.OPERATION_CARD_STATUS)
                .setRange(PaymentEnums.RangeMessage.newBuilder().setStart(start).setEnd(end));
        if (reference != null) {
            request.setReference(reference);
        }
        return PaymentInfo.fromProto(exchange(request, STATUS_TIMEOUT_MS).getPayment());
    }

    public void probeKeyStores() throws ScrException {
        // The reply is discarded; returning normally means the server reported Ok.
        exchange(ServerRequest.newBuilder().setOperation(Operation.OPERATION_PROBE_KEY_STORES), STATUS_TIMEOUT_MS);
    }

    private ClientInfo clientInfo() {
        ClientInfo.Builder client = ClientInfo.newBuilder()
                .setAppVersion(AppLog.appVersion)
                .setLanguage(Locale.getDefault().toString())
                .setChipType(localConfig.getChipType().getCode())
                .setCardModel(localConfig.getCardModel().getCode());
        // Each optional field is set only when non-null, because protobuf builder setters reject
        // null.
        if (AppLog.deviceId != null) {
            client.setDeviceId(AppLog.deviceId);
        }
        if (clientId != null) {
            client.setClientId(clientId);
        }
        if (apiKey != null) {
            // The apiKey is sent in the clientVersion field of ClientInfo.
            client.setClientVersion(apiKey);
        }
        if (clientKey != null) {
            client.setClientKey(ByteString.copyFrom(clientKey));
        }
        if (attestationCertificate != null) {
            client.setAttestationCertificate(ByteString.copyFrom(attestationCertificate));
        }
        if (safetyNetToken != null) {
            client.setSafetyNetToken(safetyNetToken);
        }
        if (secureHardware != null) {
            client.setSecureHardware(secureHardware);
        }
        return client.build();
    }

    private ServerReply exchange(ServerRequest.Builder request, int timeoutMs) throws ScrException {
        // ClientInfo is rebuilt on every call, so a change made through a setter applies to the
        // next request.
        request.setClient(clientInfo());
        // Every entry returned by drainEntries must be an Event, because of the cast. This method
        // keeps no copy of the entries, so if the send fails they are not added again here.
        for (Object entry : AppLog.drainEntries()) {
            request.addEvents(((Event) entry).toProto());
        }

        ServerReply reply;
        try {
            reply = ServerReply.parseFrom(connection.transceive(request.build().toByteArray(), timeoutMs, RETRIES));
        } catch (ServerException e) {
            // A ServerException becomes ServidorNoConexion; a cipher-chain failure or bytes that
            // do not parse as a ServerReply become ErrorNoPrevisto.
            throw new ScrException(CardErrorCode.ServidorNoConexion, e.getMessage(), e);
        } catch (DataProcessorException | InvalidProtocolBufferException e) {
            throw new ScrException(CardErrorCode.ErrorNoPrevisto, "Unreadable reply from the card server", e);
        }

        // Status and messages are delivered before the error check, so listeners receive them even
        // when the reply carries an error.
        if (reply.hasStatus()) {
            NfcStatus status = new NfcStatus(reply.getStatus().getChipCode(),
                    reply.getStatus().getCardModel() == 0 ? null : Card.Model.fromCode(reply.getStatus().getCardModel()));
            for (NfcStatusListener listener : environmentListeners) {
                listener.onStatusChanged(status);
            }
        }
        if (reply.getMessagesCount() > 0) {
            UserMessage[] messages = new UserMessage[reply.getMessagesCount()];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = UserMessage.fromProto(reply.getMessages(i));
            }
            for (MessageDisplayListener listener : userMessageListeners) {
                listener.showUserMessages(messages);
            }
        }

        // Any code other than Ok throws with the server's error text, so callers only ever get
        // replies that report success.
        CardErrorCode error = CardErrorCode.fromCode(reply.getErrorCode());
        if (error != CardErrorCode.Ok) {
            throw new ScrException(error, reply.getErrorText());
        }
        return reply;
    }
}
