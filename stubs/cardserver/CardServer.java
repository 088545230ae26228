// Stand-in for the card server, which is outside code that cannot be had: a ZeroMQ REP server on 127.0.0.1.
package cardserver;

import app.galvedex.AesCipher;
import app.galvedex.CipherChain;
import app.galvedex.DataProcessorAdapter;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;
import errors.CardErrorCode;
import com.google.protobuf.InvalidProtocolBufferException;
import protocol.CardServerProto.CardImage;
import protocol.CardServerProto.CardPassImage;
import protocol.CardServerProto.CardRecord;
import protocol.CardServerProto.CardRecords;
import protocol.CardServerProto.CardTripImage;
import protocol.CardServerProto.ClientInfo;
import protocol.CardServerProto.ConfigParts;
import protocol.CardServerProto.ConfigVersions;
import protocol.CardServerProto.ServerReply;
import protocol.CardServerProto.ServerRequest;
import protocol.PaymentEnums;
import protocol.PaymentEnums.TravelCardInfoMessage;
import schema.BarikProto.PassTariffMessage;
import schema.UiProto.UiConfigProto;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

/**
 * Answers the app's card-server requests the way app.galvedex.NfcSessionClient asks them: one
 * frame in, one frame out, each a protobuf message (ServerRequest / ServerReply of
 * card_server.proto) framed by DataProcessorAdapter and encrypted with AES-128/CBC/PKCS5 (zero IV,
 * the key of GalvedexNfc).
 *
 * Its data are text-format protobuf files in a folder (setting cardServer.data, default
 * stubs/cardserver): server.txtpb holds the language-independent configuration parts (a
 * ConfigParts: reader settings, card configuration, UI assets, transport map) and ui.LANG.txtpb the
 * UI configuration in each language (a UiConfigProto; es_ES is the fallback), cards.txtpb the cards it
 * has issued (a CardRecords) and texts.LANG.properties the texts of its card replies.
 *
 * A card's balance, pass and trips live on the card, in the layout of CardImage, which the app reads
 * from the card and sends with a consulta: the reply draws the card (TravelCardInfoMessage) from that
 * image, the configuration and the day. A blank card that cards.txtpb lists gets its image written
 * back; any other blank card is refused with TarjetaNoGalvedex. The URLs of the remote resources in
 * the reader settings lead to the resource-server stand-in (setting resourceServer.address).
 *
 * Every reply is worked out from the request: an app version below the minimum (constructor or
 * setting cardServer.minAppVersion) is refused with ErrorVersionMovilNoValida; a download gets the
 * parts whose version differs from the one the app holds, the UI in the request's language; a key
 * store probe is answered Ok; a consulta as above.
 *
 * Payments: a top-up (its amount within the purse limits) or a pass (priced from the tariff for
 * its zones) is an order with a number; the reply carries the number and the payment page. The
 * billing stand-in inside it answers every order NOT_AUTHORIZED (TRANSACTION_DENIED), unless a
 * test has called setPaymentsAuthorized(true): then AUTHORIZED, with the receipt. An authorized
 * order is written to its card on the card's next consulta: the top-up into the purse, the pass
 * onto the card, each into the card's log.
 *
 * In-process: {@code CardServer server = new CardServer(29993).start(); ... server.close();}.
 * From the command line: {@code java cardserver.CardServer [port]}.
 */
public class CardServer implements Closeable {

    /** The key GalvedexNfc encrypts with (its serverKey). */
    private static final String KEY = "oY+6EOlZkmWX8nX375+tMA==";
    private static final String FALLBACK_LANGUAGE = "es_ES";
    private static final int POLL_MS = 200;
    private static final int GREEN = 0xFF2E7D32;
    private static final int RED = 0xFFC62828;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int DARK = 0xFF212121;

    private final int minAppVersion;
    private final ConfigParts parts;
    private final Map<String, UiConfigProto> uiByLanguage = new HashMap<>();
    private final Map<String, Properties> textsByLanguage = new HashMap<>();
    private final Map<String, CardImage> issued = new HashMap<>();
    private final CipherChain cipher = new CipherChain();
    /** The card ids in the payments are AES-encrypted alone (crypto.CryptoUtils). */
    private final AesCipher cardIds;
    private int port;
    private ZContext context;
    private Thread thread;
    private volatile boolean running;
    private volatile ClientInfo lastClient = ClientInfo.getDefaultInstance();
    private final List<Order> orders = new ArrayList<>();
    private volatile boolean paymentsAuthorized;

    /** A top-up or a pass ordered for a card, and whether it is paid and written yet. */
    private static class Order {
        String card;
        int kind;
        int cents;
        String title;
        CardPassImage pass;
        boolean authorized;
        boolean written;
    }

    /** The port, minimum app version and data folder come from the settings. */
    public CardServer(int port) throws IOException {
        this(port, Integer.getInteger("cardServer.minAppVersion", 0));
    }

    public CardServer(int port, int minAppVersion) throws IOException {
        this(port, minAppVersion, new File(System.getProperty("cardServer.data", "stubs/cardserver")));
    }

    public CardServer(int port, int minAppVersion, File dataDir) throws IOException {
        this.port = port;
        this.minAppVersion = minAppVersion;
        this.parts = (ConfigParts) read(new File(dataDir, "server.txtpb"), ConfigParts.newBuilder());
        File[] files = dataDir.listFiles((dir, name) -> name.startsWith("ui.") && name.endsWith(".txtpb"));
        if (files != null) {
            for (File file : files) {
                String language = file.getName().substring(3, file.getName().length() - ".txtpb".length());
                uiByLanguage.put(language, (UiConfigProto) read(file, UiConfigProto.newBuilder()));
            }
        }
        File[] textFiles = dataDir.listFiles((dir, name) -> name.startsWith("texts.") && name.endsWith(".properties"));
        if (textFiles != null) {
            for (File file : textFiles) {
                Properties texts = new Properties();
                try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                    texts.load(reader);
                }
                textsByLanguage.put(file.getName().substring(6, file.getName().length() - ".properties".length()), texts);
            }
        }
        for (CardRecord record : ((CardRecords) read(new File(dataDir, "cards.txtpb"), CardRecords.newBuilder())).getCardsList()) {
            issued.put(record.getUid(), record.getImage());
        }
        byte[] key = Base64.getDecoder().decode(KEY);
        cipher.addLayer(new DataProcessorAdapter());
        cipher.addLayer(new AesCipher(key, key));
        cardIds = new AesCipher(key, key);
    }

    /** Reads a text-format file; "${resourceServer.address}" in it stands for the setting resourceServer.address. */
    private static Message read(File file, Message.Builder builder) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        TextFormat.merge(text.replace("${resourceServer.address}",
                System.getProperty("resourceServer.address", "127.0.0.1:29980")), builder);
        return builder.build();
    }

    /** The port given, from the setting cardServer.address ("host:port") when none is. */
    public static int configuredPort() {
        String address = System.getProperty("cardServer.address", "203.0.113.10:29993");
        return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
    }

    /**
     * Binds tcp://127.0.0.1:port (a free port when port is 0, see getPort) and answers on a thread
     * of its own until close.
     */
    public synchronized CardServer start() {
        context = new ZContext();
        ZMQ.Socket socket = context.createSocket(SocketType.REP);
        socket.setReceiveTimeOut(POLL_MS);
        if (port == 0) {
            port = socket.bindToRandomPort("tcp://127.0.0.1");
        } else {
            socket.bind("tcp://127.0.0.1:" + port);
        }
        running = true;
        thread = new Thread(() -> serve(socket), "card-server-" + port);
        thread.start();
        return this;
    }

    public int getPort() {
        return port;
    }

    private void serve(ZMQ.Socket socket) {
        while (running) {
            byte[] frame = socket.recv();
            if (frame == null) {
                continue;
            }
            ServerReply reply;
            try {
                reply = answer(ServerRequest.parseFrom(cipher.decrypt(frame)));
            } catch (Exception e) {
                reply = error(CardErrorCode.ErrorNoPrevisto, "Unreadable request: " + e);
            }
            try {
                socket.send(cipher.encrypt(reply.toByteArray()));
            } catch (Exception e) {
                throw new IllegalStateException("Unable to encrypt a reply", e);
            }
        }
        socket.close();
    }

    /** Billing: whether the payments of the orders are authorized from now on (a test's call; unpaid by default). */
    public void setPaymentsAuthorized(boolean authorized) {
        paymentsAuthorized = authorized;
    }

    /** What the app said of itself in its last request (version, language, attestation results). */
    public ClientInfo lastClient() {
        return lastClient;
    }

    /** The reply to one request. */
    ServerReply answer(ServerRequest request) {
        lastClient = request.getClient();
        int appVersion = request.getClient().getAppVersion();
        if (appVersion < minAppVersion) {
            return error(CardErrorCode.ErrorVersionMovilNoValida,
                    String.format("App version %d is no longer accepted (minimum %d)", appVersion, minAppVersion));
        }
        switch (request.getOperation()) {
            case OPERATION_DOWNLOAD:
                return ServerReply.newBuilder().setConfig(download(request)).build();
            case OPERATION_PROBE_KEY_STORES:
                return ServerReply.getDefaultInstance();
            case OPERATION_ACTION:
                if (request.getSession().getId() == PaymentEnums.TransactionType.CONSULTA) {
                    return consulta(request);
                }
                return order(request);
            case OPERATION_CARD_STATUS:
                return paymentStatus(request);
            default:
                return error(CardErrorCode.ErrorNoPrevisto,
                        String.format("Operation %s is not served by this card server", request.getOperation()));
        }
    }

    /** The parts whose version differs from the held one; the UI in the request's language. */
    private ConfigParts download(ServerRequest request) {
        ConfigVersions held = request.getVersions();
        UiConfigProto ui = uiByLanguage.get(request.getClient().getLanguage());
        if (ui == null) {
            ui = uiByLanguage.get(FALLBACK_LANGUAGE);
        }
        ConfigParts.Builder result = ConfigParts.newBuilder();
        if (parts.getScr().getVersion() != held.getScr()) {
            result.setScr(parts.getScr());
        }
        if (parts.getCard().getVersion() != held.getCard()) {
            result.setCard(parts.getCard());
        }
        if (ui != null && ui.getVersion() != held.getUi()) {
            result.setUi(ui);
        }
        if (parts.getAssets().getVersion() != held.getAssets()) {
            result.setAssets(parts.getAssets());
        }
        if (parts.getTransport().getVersion() != held.getTransport()) {
            result.setTransport(parts.getTransport());
        }
        return result.build();
    }

    /** A card read: the card drawn from the image it holds (or is given, when blank and issued here). */
    private ServerReply consulta(ServerRequest request) {
        String uid = hex(request.getSession().getToken().toByteArray());
        ServerReply.Builder reply = ServerReply.newBuilder();
        CardImage image;
        try {
            image = request.getCardData().isEmpty() ? null : CardImage.parseFrom(request.getCardData());
        } catch (InvalidProtocolBufferException e) {
            return error(CardErrorCode.TarjetaNoGalvedex, "Card " + uid + " holds no transit data");
        }
        if (image == null) {
            image = issued.get(uid);
            if (image == null) {
                return error(CardErrorCode.TarjetaNoGalvedex, "Card " + uid + " was not issued here");
            }
            reply.setCardData(image.toByteString());
        }
        CardImage written = write(image);
        if (written != image) {
            image = written;
            reply.setCardData(image.toByteString());
        }
        String language = request.getClient().getLanguage();
        TravelCardInfoMessage info = cardInfo(uid, image, texts(language), localeFor(language), LocalDate.now());
        return reply.setAccount(PaymentEnums.AccountMessage.newBuilder()
                .setCardInfo(PaymentEnums.PositionMessage.newBuilder().setValue(info))).build();
    }

    /** The card texts in the language, else in the fallback one. */
    private Properties texts(String language) {
        return textsByLanguage.getOrDefault(language, textsByLanguage.get(FALLBACK_LANGUAGE));
    }

    private static Locale localeFor(String language) {
        String[] parts = language.split("_");
        return parts.length == 2 ? new Locale(parts[0], parts[1]) : Locale.getDefault();
    }

    /** What the app shows of a card holding image on the given day. */
    TravelCardInfoMessage cardInfo(String uid, CardImage image, Properties texts, Locale locale, LocalDate today) {
        DateTimeFormatter dayFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        int maxBalance = parts.getCard().getPurseLimits().getMaxBalance();
        CardPassImage pass = image.hasPass() ? image.getPass() : null;
        LocalDate passEnd = pass == null ? null : LocalDate.parse(pass.getEndDate());
        boolean passActive = pass != null && !passEnd.isBefore(today);
        PassTariffMessage tariff = pass == null ? null : tariff(pass.getTariffId());
        boolean canRecharge = image.getBalance() < maxBalance;
        boolean canRenew = tariff != null;

        TravelCardInfoMessage.Builder info = TravelCardInfoMessage.newBuilder()
                .setUid(uid)
                .setCardNumber(image.getNumber())
                .setCardId(image.getNumber())
                .setCardTitle(texts.getProperty("card_title"))
                .setDate(today.toString())
                .setDateText(today.format(dayFormat))
                .setCanBuy(!passActive)
                .setBuyDeniedMessage(passActive ? texts.getProperty("pass_active") : "")
                .setCanRenew(canRenew)
                .setRenewDeniedMessage(canRenew ? "" : texts.getProperty("no_pass"))
                .setCanRecharge(canRecharge)
                .setRechargeDeniedMessage(canRecharge ? "" : texts.getProperty("purse_full"))
                .setAction(PaymentEnums.CardActionMessage.newBuilder().setStatusCode(pass == null && image.getTripsCount() == 0 ? 18 : 0))
                .setBalance(PaymentEnums.CardBalanceMessage.newBuilder()
                        .setAmount(image.getBalance())
                        .setPercent(maxBalance == 0 ? 0 : Math.min(100, image.getBalance() * 100 / maxBalance))
                        .setAmountColor(canRecharge ? GREEN : RED)
                        .setBackgroundColor(WHITE)
                        .setEnabled(true))
                .setPrimaryEnabled(canRecharge)
                .setSecondaryEnabled(!passActive || canRenew)
                .setDetail(PaymentEnums.CardDetailMessage.newBuilder()
                        .setTitleText(texts.getProperty("card_title"))
                        .setInfoText(image.getNumber())
                        .setTitleColor(DARK)
                        .setInfoColor(DARK))
                .setRenew(canRenew)
                .setNewPass(!passActive);
        for (PassTariffMessage sold : parts.getCard().getTariffsList()) {
            info.addTariffIds(sold.getId());
        }
        LocalDate firstStart = passActive ? passEnd.plusDays(1) : today;
        for (int day = 0; day < 7; day++) {
            info.addStartDates(firstStart.plusDays(day).toString());
        }
        if (pass != null) {
            LocalDate passStart = LocalDate.parse(pass.getStartDate());
            long days = ChronoUnit.DAYS.between(passStart, passEnd) + 1;
            long used = Math.max(0, Math.min(days, ChronoUnit.DAYS.between(passStart, today) + 1));
            info.setStartZone(pass.getStartZone()).setEndZone(pass.getEndZone())
                    .setPass(PaymentEnums.CardPassMessage.newBuilder()
                            .setId(pass.getTariffId())
                            .setHeader(texts.getProperty("pass_header"))
                            .setName(tariff == null ? "" : tariff.getName())
                            .setDescription(MessageFormat.format(texts.getProperty("zones"), pass.getStartZone(), pass.getEndZone()))
                            .setValue(MessageFormat.format(texts.getProperty("until"), passEnd.format(dayFormat)))
                            .setNameColor(DARK).setTextColor(DARK).setValueColor(DARK)
                            .setColor(tariff == null ? DARK : tariff.getColor())
                            .setProgress((int) (used * 100 / days))
                            .setStartDate(pass.getStartDate())
                            .setEndDate(pass.getEndDate())
                            .setActive(passActive));
        }
        List<CardTripImage> trips = new ArrayList<>(image.getTripsList());
        trips.sort(Comparator.comparing(CardTripImage::getTime).reversed());
        CardTripImage last = trips.stream().filter(trip -> trip.getKind() == 0).findFirst().orElse(null);
        if (last != null) {
            LocalDateTime time = LocalDateTime.parse(last.getTime());
            info.setLastTrip(PaymentEnums.CardTripMessage.newBuilder()
                    .setDisplayText(texts.getProperty("last_trip"))
                    .setStartName(last.getStop())
                    .setStartDate(time.toLocalDate().toString())
                    .setRouteTime(time.toLocalTime().toString())
                    .setPriceLabel(money(-last.getFare(), locale))
                    .setStatusVisible(true)
                    .setTime(last.getTime())
                    .setTimeText(time.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))));
        }
        Map<String, PaymentEnums.MovementDayMessage.Builder> days = new TreeMap<>(Comparator.reverseOrder());
        for (CardTripImage trip : trips) {
            days.computeIfAbsent(trip.getTime().substring(0, 10),
                    day -> PaymentEnums.MovementDayMessage.newBuilder().setDate(day))
                    .addMovements(PaymentEnums.MovementMessage.newBuilder()
                            .setTitle(texts.getProperty(trip.getKind() == 0 ? "trip" : trip.getKind() == 1 ? "recharge" : "pass_bought"))
                            .setSubtitle(trip.getStop())
                            .setAmount(trip.getKind() != 0 ? money(trip.getFare(), locale)
                                    : trip.getFare() == 0 ? texts.getProperty("pass_header") : money(-trip.getFare(), locale))
                            .setAmountColor(trip.getKind() != 0 ? GREEN : trip.getFare() == 0 ? DARK : RED)
                            .setTime(trip.getTime()));
        }
        for (PaymentEnums.MovementDayMessage.Builder day : days.values()) {
            info.addMovements(day);
        }
        return info.build();
    }

    /** The image with the authorized orders of its card not written yet; the same image when there are none. */
    private synchronized CardImage write(CardImage image) {
        CardImage.Builder card = image.toBuilder();
        String now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString();
        for (Order order : orders) {
            if (order.authorized && !order.written && order.card.equals(image.getNumber())) {
                if (order.kind == 1) {
                    card.setBalance(card.getBalance() + order.cents);
                } else {
                    card.setPass(order.pass);
                }
                card.addTrips(CardTripImage.newBuilder().setTime(now).setStop(order.title).setFare(order.cents).setKind(order.kind));
                order.written = true;
            }
        }
        return card.getTripsCount() == image.getTripsCount() ? image : card.build();
    }

    /** A top-up (the session's recharge order: amount in cents) or a pass (its travel pass order: tariff, zones, dates) for the card the token names. */
    private synchronized ServerReply order(ServerRequest request) {
        PaymentEnums.SessionMessage session = request.getSession();
        Properties texts = texts(request.getClient().getLanguage());
        Order order = new Order();
        try {
            order.card = new String(cardIds.decrypt(session.getToken().toByteArray()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return error(CardErrorCode.ErrorNoPrevisto, "Unreadable card id");
        }
        PaymentEnums.RangeMessage.Builder range = PaymentEnums.RangeMessage.newBuilder();
        PaymentEnums.AccountMessage.Builder account = PaymentEnums.AccountMessage.newBuilder();
        if (session.getId() == PaymentEnums.TransactionType.PAGO_RECARGA) {
            order.kind = 1;
            order.cents = session.getRechargeOrder().getAmount();
            order.title = texts.getProperty("recharge");
            schema.BarikProto.PurseLimits limits = parts.getCard().getPurseLimits();
            if (order.cents < limits.getMinRecharge() || order.cents > limits.getMaxRecharge()) {
                return error(CardErrorCode.ErrorNoPrevisto, "Top-up outside the purse limits");
            }
        } else {
            PaymentEnums.TravelPassOrderMessage passOrder = session.getTravelPassOrder();
            PassTariffMessage tariff = tariff(passOrder.getTariffCode());
            int start = passOrder.getStartZone();
            int end = passOrder.getEndZone();
            if (tariff == null || start < 1 || start > tariff.getPricesCount() || end < 1
                    || end > tariff.getPrices(start - 1).getCentsCount() || tariff.getPrices(start - 1).getCents(end - 1) == 0) {
                return error(CardErrorCode.ErrorNoPrevisto, "That pass is not sold");
            }
            order.kind = 2;
            order.cents = tariff.getPrices(start - 1).getCents(end - 1);
            order.title = tariff.getName();
            java.time.ZoneId zone = java.time.ZoneId.of("Europe/Madrid");
            order.pass = CardPassImage.newBuilder().setTariffId(tariff.getId()).setStartZone(start).setEndZone(end)
                    .setStartDate(java.time.Instant.ofEpochSecond(passOrder.getStartDate()).atZone(zone).toLocalDate().toString())
                    .setEndDate(java.time.Instant.ofEpochSecond(passOrder.getEndDate()).atZone(zone).toLocalDate().toString())
                    .build();
        }
        orders.add(order);
        range.setStart(orders.size()).setEnd(order.cents)
                .setStartText("http://" + System.getProperty("resourceServer.address", "127.0.0.1:29980") + "/payment.html")
                .setEndText("order=" + orders.size() + "&amount=" + order.cents);
        if (order.kind == 1) {
            account.setRechargePayment(range);
        } else {
            account.setPassPayment(range);
        }
        return ServerReply.newBuilder().setAccount(account).build();
    }

    /** The billing answer for the order numbered range.start. */
    private synchronized ServerReply paymentStatus(ServerRequest request) {
        int number = request.getRange().getStart();
        app.payment.PaymentProto.PaymentInfo.Builder payment = app.payment.PaymentProto.PaymentInfo.newBuilder();
        if (number < 1 || number > orders.size()) {
            return ServerReply.newBuilder().setPayment(payment.setStatus(
                    app.payment.PaymentProto.PaymentInfo.PaymentStatus.INVALID_PAYMENT_NUMBER)).build();
        }
        Order order = orders.get(number - 1);
        order.authorized = paymentsAuthorized;
        if (!order.authorized) {
            return ServerReply.newBuilder().setPayment(payment
                    .setStatus(app.payment.PaymentProto.PaymentInfo.PaymentStatus.NOT_AUTHORIZED)
                    .setErrorReason("TRANSACTION_DENIED")).build();
        }
        String subtitle = order.card + " · " + money(order.cents, Locale.getDefault());
        return ServerReply.newBuilder().setPayment(payment
                .setStatus(app.payment.PaymentProto.PaymentInfo.PaymentStatus.AUTHORIZED)
                .setTitle(order.title)
                .setSubtitle(subtitle)
                .setReceipt(receipt(order.title, subtitle, number))).build();
    }

    /** The receipt: a small JPEG with what was bought, for which card and how much. */
    private static com.google.protobuf.ByteString receipt(String title, String subtitle, int number) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, 320, 160);
        graphics.setColor(java.awt.Color.BLACK);
        graphics.drawString("#" + number, 16, 40);
        graphics.drawString(title, 16, 80);
        graphics.drawString(subtitle, 16, 120);
        graphics.dispose();
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "jpg", jpeg);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return com.google.protobuf.ByteString.copyFrom(jpeg.toByteArray());
    }

    private PassTariffMessage tariff(int id) {
        for (PassTariffMessage tariff : parts.getCard().getTariffsList()) {
            if (tariff.getId() == id) {
                return tariff;
            }
        }
        return null;
    }

    private static String money(int cents, Locale locale) {
        return String.format(locale, "%.2f €", cents / 100.0);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    private static ServerReply error(CardErrorCode code, String text) {
        return ServerReply.newBuilder().setErrorCode(code.getCode()).setErrorText(text).build();
    }

    @Override
    public synchronized void close() {
        running = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (context != null) {
            context.close();
            context = null;
        }
    }

    public static void main(String[] args) throws Exception {
        CardServer server = new CardServer(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort()).start();
        System.out.println("Card server on tcp://127.0.0.1:" + server.getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
    }
}
