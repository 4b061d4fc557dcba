package com.fenlalin.hosnowe.game.rules;

import at.hagru.hgbase.lib.HGBaseConfig;

/**
 * This enum specifies the available blitz rules.
 */

public enum BlitzRule {
    ALL_31,
    ACE_TEN_FACE;

    public static final String CONFIGKEY = "blitzrule";
    public static final BlitzRule DEFAULT_RULE = ACE_TEN_FACE;

    /**
     * Reads current blitz rule configuration and returns corresponding rule.
     *
     * @return current blitz rule
     */
    public static BlitzRule readConfig() {
        BlitzRule blitzRule = null;
        try {
            // An unset key yields the default name, while an unknown stored name makes valueOf
            // throw and leaves null, which the next line turns into the default.
            blitzRule = BlitzRule.valueOf(HGBaseConfig.get(
                    BlitzRule.CONFIGKEY, DEFAULT_RULE.name()));
        } catch (IllegalArgumentException iae) {
            // handled correctly below
        }
        if (blitzRule == null) blitzRule = BlitzRule.DEFAULT_RULE;
        return blitzRule;
    }

    /**
     * Returns all blitz rules in an array of Strings.
     *
     * @return array of all blitz rules
     */
    public static String[] names() {
        BlitzRule[] rules = values();
        String[] names = new String[rules.length];

        // Names follow declaration order, so index i matches the constant with ordinal i.
        for (int i = 0; i < rules.length; i++)
            names[i] = rules[i].name();

        return names;
    }
}
