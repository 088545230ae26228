package model;

import protocol.PaymentEnums;
import java.util.ArrayList;

import org.joda.time.LocalDate;

import java.util.List;

/** The card movements of one day. */
public class MovementGroup {

    private LocalDate date;
    private List<MovementItem> movements;

    public static MovementGroup fromProto(PaymentEnums.MovementDayMessage proto) {
        MovementGroup group = new MovementGroup();
        group.date = LocalDate.parse(proto.getDate());
        group.movements = new ArrayList<>();
        for (PaymentEnums.MovementMessage movement : proto.getMovementsList()) {
            group.movements.add(MovementItem.fromProto(movement));
        }
        return group;
    }

    public LocalDate getDate() {
        return date;
    }

    public List<MovementItem> getMovements() {
        return movements;
    }
}
