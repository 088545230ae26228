/*
 * Round-trips card-server message classes through protobuf bytes. A Session carrying a Counter and
 * a TravelPassOrder is converted with toProto, serialised and parsed back as a SessionMessage. An
 * AccountMessage built by hand is serialised, parsed and turned into an Account with fromProto.
 * Each assertion compares one field on the far side.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import protocol.PaymentEnums;

import org.joda.time.LocalDate;
import org.junit.Test;

/** A card-server request and reply keep their values through their protos and bytes. */
public class CardServerMessagesTest {

    @Test
    public void aSessionRequestGoesOutWithItsValues() throws Exception {
        Counter clock = new Counter();
        clock.setTotal(11);
        TravelPassOrder order = new TravelPassOrder();
        order.setStartDate(new LocalDate(2024, 3, 10));
        order.setReference("pass");
        Session session = new Session();
        session.setId(PaymentEnums.TransactionType.PAGO_TITULO);
        session.setToken(new byte[]{1, 2, 3});
        session.setClock(clock);
        session.setTravelPassOrder(order);

        PaymentEnums.SessionMessage sent =
                PaymentEnums.SessionMessage.parseFrom(session.toProto().toByteArray());

        assertEquals(PaymentEnums.TransactionType.PAGO_TITULO, sent.getId());
        assertArrayEquals(new byte[]{1, 2, 3}, sent.getToken().toByteArray());
        assertEquals(11, sent.getClock().getTotal());
        // The start date goes out as a long with a fixed expected value, so any change in how
        // toProto converts the LocalDate breaks this line.
        assertEquals(1710025200L, sent.getTravelPassOrder().getStartDate());
        assertEquals("pass", sent.getTravelPassOrder().getReference());
    }

    @Test
    public void anAccountReplyComesInWithItsValues() throws Exception {
        PaymentEnums.AccountMessage reply = PaymentEnums.AccountMessage.newBuilder()
                .setCode(3).setStatus(4)
                .setRechargePayment(PaymentEnums.RangeMessage.newBuilder().setStart(10).setEnd(20)
                        .setStartText("a").setEndText("b"))
                .build();

        // Parsing from bytes rather than passing reply directly also checks that the values
        // survive serialisation.
        Account account = Account.fromProto(PaymentEnums.AccountMessage.parseFrom(reply.toByteArray()));

        assertEquals(4, account.getStatus());
        assertEquals(10, account.getRechargePayment().getStart());
        assertEquals("b", account.getRechargePayment().getEndText());
        // passPayment was never set on the builder, and fromProto must leave it null rather than
        // building an empty range.
        assertNull(account.getPassPayment());
    }
}
