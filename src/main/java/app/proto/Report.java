/*
 * Assembles a report from parts filled through setters and serializes it into a ReportMessage.
 * toProto drives the whole tree: it calls toProto on each part that is set, so every Event and the
 * filter, detail, status, header, track, metrics and summary are converted in one call. Unset
 * parts are left out of the message. Only the status can be read back.
 */
package app.proto;

import protocol.PaymentEnums;
import java.util.ArrayList;
import java.util.List;

public class Report {

    private int id;
    private ReportStatus status;
    private Filter filter;
    private List events;
    private Metrics metrics;
    private Session header;
    private Detail detail;
    private Offset summary;
    private Track track;

    public void setId(int id) {
        this.id = id;
    }

    public ReportStatus getStatus() {
        return status;
    }

    public void setHeader(Session header) {
        this.header = header;
    }

    public void setMetrics(Metrics metrics) {
        this.metrics = metrics;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setEvents(List events) {
        this.events = events;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setSummary(Offset summary) {
        this.summary = summary;
    }

    public void setStatus(ReportStatus status) {
        this.status = status;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public PaymentEnums.ReportMessage toProto() {
        // Events are first converted into a separate list so they can be added in a single
        // addAllEvents call, in their original order.
        List list = new ArrayList<>();
        List events = this.events;
        if (events != null) {
            // The raw list is cast to Event, so an element of any other type fails here with a
            // ClassCastException.
            for (Event event : (List<Event>) events) {
                list.add(event.toProto());
            }
        }
        PaymentEnums.ReportMessage.Builder builder = PaymentEnums.ReportMessage.newBuilder();
        builder.setId(this.id);
        Filter filter = this.filter;
        if (filter != null) {
            builder.setFilter(filter.toProto());
        }
        // An empty list adds nothing, so the message has zero events whether the field was null or
        // an empty list.
        builder.addAllEvents(list);
        Detail detail = this.detail;
        if (detail != null) {
            builder.setDetail(detail.toProto());
        }
        ReportStatus status = this.status;
        if (status != null) {
            builder.setStatus(status.toProto());
        }
        Session header = this.header;
        if (header != null) {
            builder.setHeader(header.toProto());
        }
        Track track = this.track;
        if (track != null) {
            builder.setTrack(track.toProto());
        }
        Metrics metrics = this.metrics;
        if (metrics != null) {
            builder.setMetrics(metrics.toProto());
        }
        Offset summary = this.summary;
        if (summary != null) {
            builder.setSummary(summary.toProto());
        }
        return builder.build();
    }
}
