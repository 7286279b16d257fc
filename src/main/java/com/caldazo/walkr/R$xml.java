/*
 * Holds five fixed int identifiers for xml entries, numbered one after another from 2131820545 to
 * 2131820549, in a final class that cannot be instantiated.
 */
package com.caldazo.walkr;

public final class R$xml {

    public static final int standalone_badge = 2131820545;
    public static final int standalone_badge_gravity_bottom_end = 2131820546;
    public static final int standalone_badge_gravity_bottom_start = 2131820547;
    public static final int standalone_badge_gravity_top_start = 2131820548;
    public static final int standalone_badge_offset = 2131820549;

    private R$xml() {
    }
}
