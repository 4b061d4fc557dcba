package com.fenlalin.hosnowe.game.rules;

import at.hagru.hgbase.lib.HGBaseConfig;

/**
 * This enum specifies the available triplet rules.
 */

public enum TripletRule {
    LOWEST_SYMBOL, EVERY_SYMBOL;

    public static final String CONFIGKEY = "tripletrule";
    public static final TripletRule DEFAULT_RULE = EVERY_SYMBOL;

    /**
     * Reads current triplet rule configuration and returns corresponding rule.
     *
     * @return current triplet rule
     */
    public static TripletRule readConfig() {
        TripletRule tripletRule = null;
        try {
            // An unset key yields EVERY_SYMBOL, while an unknown stored name makes valueOf throw
            // and leaves null, which the next line replaces with the default.
            tripletRule = TripletRule.valueOf(HGBaseConfig.get(
                    TripletRule.CONFIGKEY, DEFAULT_RULE.name()));
        } catch (IllegalArgumentException iae) {
            // handled correctly below
        }
        if (tripletRule == null) tripletRule = DEFAULT_RULE;
        return tripletRule;
    }

    /**
     * Returns all triplet rules in an array of Strings.
     *
     * @return array of all triplet rules
     */
    public static String[] names() {
        TripletRule[] rules = values();
        String[] names = new String[rules.length];

        // Names follow declaration order, so index i matches ordinal i.
        for (int i = 0; i < rules.length; i++)
            names[i] = rules[i].name();

        return names;
    }
}
