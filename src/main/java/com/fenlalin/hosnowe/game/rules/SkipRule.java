package com.fenlalin.hosnowe.game.rules;

import at.hagru.hgbase.lib.HGBaseConfig;

/**
 * This enum specifies the available skip rules.
 */

public enum SkipRule {
    NO_SKIP, SKIP_ONCE, SKIP_TWICE, SKIP_ALWAYS;

    public static final String CONFIGKEY = "skiprule";
    public static final SkipRule DEFAULT_RULE = SKIP_TWICE;

    /**
     * Reads current skip rule configuration and returns corresponding rule.
     *
     * @return current skip rule
     */
    public static SkipRule readConfig() {
        SkipRule skipRule = null;
        try {
            // An unset key yields SKIP_TWICE, while an unknown stored name makes valueOf throw and
            // leaves null, which the next line turns into the default.
            skipRule = SkipRule.valueOf(HGBaseConfig.get(
                    SkipRule.CONFIGKEY, DEFAULT_RULE.name()));
        } catch (IllegalArgumentException iae) {
            // handled correctly below
        }
        if (skipRule == null) skipRule = SkipRule.DEFAULT_RULE;
        return skipRule;
    }

    /**
     * Returns all skip rules in an array of Strings.
     *
     * @return array of all skip rules
     */
    public static String[] names() {
        SkipRule[] rules = values();
        String[] names = new String[rules.length];

        // Names follow declaration order, from NO_SKIP up to SKIP_ALWAYS.
        for (int i = 0; i < rules.length; i++)
            names[i] = rules[i].name();

        return names;
    }
}
