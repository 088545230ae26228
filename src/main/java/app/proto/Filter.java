/*
 * Converts in both directions between a FilterMessage and a Filter that carries a Criteria enum
 * and an integer limit. fromProto goes through the public setters, so both ways of building an
 * instance fill the same fields.
 */
package app.proto;

import protocol.PaymentEnums;

public class Filter {

    private int limit;
    private PaymentEnums.Criteria criteria;

    public static Filter fromProto(PaymentEnums.FilterMessage proto) {
        Filter filter = new Filter();
        filter.setCriteria(proto.getCriteria());
        filter.setLimit(proto.getLimit());
        return filter;
    }

    public int getLimit() {
        return limit;
    }

    public PaymentEnums.Criteria getCriteria() {
        return criteria;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCriteria(PaymentEnums.Criteria criteria) {
        this.criteria = criteria;
    }

    public PaymentEnums.FilterMessage toProto() {
        PaymentEnums.FilterMessage.Builder builder = PaymentEnums.FilterMessage.newBuilder();
        PaymentEnums.Criteria criteria = this.criteria;
        // A null criteria is left unset because builder setters reject null; the message then
        // holds the enum's default value.
        if (criteria != null) {
            builder.setCriteria(criteria);
        }
        builder.setLimit(this.limit);
        builder.build();
        return builder.build();
    }
}
