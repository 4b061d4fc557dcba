/*
 * Defines named presets that fix every game option at once: a skip rule, a triplet rule, a blitz
 * rule and six on/off flags. Each constant passes its values to the constructor, which stores them
 * in fields with no setters, so a preset never changes after creation. names lists the presets by
 * name, matchesProperties tells whether a full combination of options equals a preset, and
 * valueOfSecure turns a name back into a preset without throwing for unknown names.
 */
package com.fenlalin.hosnowe.game.rules;

/**
 * This enum specifies the available rule sets.
 */

public enum RuleSet {
    /**
     * Arguments follow the constructor's order: skip rule, all-skip-new-talon, lock-first-round,
     * exchange-all-locks, end-on-second-lock, triplet rule, fire-3-aces, fire-all-pay, blitz rule.
     */
    HOSNOWE(SkipRule.SKIP_TWICE, false, false, false, false,
            TripletRule.EVERY_SYMBOL, true, true, BlitzRule.ACE_TEN_FACE),
    KNACK(SkipRule.SKIP_ALWAYS, true, false, false, false,
            TripletRule.EVERY_SYMBOL, true, true, BlitzRule.ALL_31),
    /**
     * Differs from KNACK only in the skip rule and in leaving all-skip-new-talon off; all three
     * presets share the lock, triplet and fire settings.
     */
    SCHNAUZ(SkipRule.SKIP_ONCE, false, false, false, false,
            TripletRule.EVERY_SYMBOL, true, true, BlitzRule.ALL_31);

    public static final String CONFIGKEY = "ruleset";
    public static final RuleSet DEFAULT_RULE = HOSNOWE;
    
    private SkipRule skipRule;
    private boolean allSkipNewTalon;
    private boolean lockFirstRound;
    private boolean exchangeAllLocks;
    private boolean endOnSecondLock;
    private TripletRule tripletRule;
    private boolean fire3Aces;
    private boolean fireAllPay;
    private BlitzRule blitzRule;

    private RuleSet(SkipRule skipRule, boolean allSkipNewTalon, 
            boolean lockFirstRound, boolean exchangeAllLocks, boolean endOnSecondLock,
            TripletRule tripletRule, boolean fire3Aces, boolean fireAllPay, BlitzRule blitzRule) {
        this.skipRule = skipRule;
        this.allSkipNewTalon = allSkipNewTalon;
        this.lockFirstRound = lockFirstRound;
        this.exchangeAllLocks = exchangeAllLocks;
        this.endOnSecondLock = endOnSecondLock;
        this.tripletRule = tripletRule;
        this.fire3Aces = fire3Aces;
        this.fireAllPay = fireAllPay;
        this.blitzRule = blitzRule;
    }

    /**
     * Returns all rule sets in an array of Strings.
     *
     * @return array of all rule sets
     */
    public static String[] names() {
        RuleSet[] ruleSets = values();
        String[] names = new String[ruleSets.length];

        // values() returns the constants in declaration order, so index i holds the name of the
        // constant with ordinal i.
        for (int i = 0; i < ruleSets.length; i++)
            names[i] = ruleSets[i].name();

        return names;
    }

    public SkipRule getSkipRule() {
        return skipRule;
    }

    public boolean isAllSkipNewTalon() {
        return allSkipNewTalon;
    }

    public boolean isLockFirstRound() {
        return lockFirstRound;
    }
    
    public boolean isExchangeAllLocks() {
        return exchangeAllLocks;
    }

    public boolean isEndOnSecondLock() {
        return endOnSecondLock;
    }

    public TripletRule getTripletRule() {
        return tripletRule;
    }

    public boolean isFire3Aces() {
        return fire3Aces;
    }

    public boolean isFireAllPay() {
        return fireAllPay;
    }

    public BlitzRule getBlitzRule() {
        return blitzRule;
    }

    public boolean matchesProperties(SkipRule skipRule, boolean allSkipNewTalon, 
            boolean lockFirstRound, boolean exchangeAllLocks, boolean endOnSecondLock,
            TripletRule tripletRule, 
            boolean fire3Aces, boolean fireAllPay, BlitzRule blitzRule) {
        // True only if all nine values agree; for example HOSNOWE's values with SKIP_ONCE instead
        // of SKIP_TWICE match no preset, since HOSNOWE and KNACK differ in skip rule and SCHNAUZ
        // in blitz rule.
        return (getSkipRule().equals(skipRule) &&
                isAllSkipNewTalon() == allSkipNewTalon &&
                isLockFirstRound() == lockFirstRound &&
                isExchangeAllLocks() == exchangeAllLocks &&
                isEndOnSecondLock() == endOnSecondLock &&
                getTripletRule().equals(tripletRule) &&
                isFire3Aces() == fire3Aces &&
                isFireAllPay() == fireAllPay &&
                getBlitzRule().equals(blitzRule));
    }

    public static RuleSet valueOfSecure(String name) {
        RuleSet ruleSet = null;
        try {
            // A null name is not caught: valueOf throws NullPointerException for it, so only
            // unknown non-null names yield null.
            ruleSet = RuleSet.valueOf(name);
        } catch (IllegalArgumentException iae) {
            // unknown name yields null
        }
        return ruleSet;
    }
}
