package model;

import org.joda.time.LocalDate;

import java.util.List;

/** The card movements of one day. */
public class MovementGroup {

    private LocalDate date;
    private List<MovementItem> movements;

    public LocalDate getDate() {
        return date;
    }

    public List<MovementItem> getMovements() {
        return movements;
    }
}
