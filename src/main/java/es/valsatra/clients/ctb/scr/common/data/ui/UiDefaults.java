package es.valsatra.clients.ctb.scr.common.data.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Defaults shared by the UI models for instances made with their no-arg constructors.
 */
public final class UiDefaults {

    /**
     * The five preset recharge amounts, in whole euros.
     */
    public static final List<Integer> DEFAULT_AMOUNTS = Collections.unmodifiableList(Arrays.asList(5, 10, 20, 30, 50));

    private UiDefaults() {
    }
}
