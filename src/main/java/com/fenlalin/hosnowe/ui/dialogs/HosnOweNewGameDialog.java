/*
 * Builds the new game preference screen and keeps its rule controls consistent with each other.
 * createComponents adds the card score checkbox, the card sort list, the rule controls (pro
 * version only) and then the superclass panel; in the pro version createPlayerPanel adds a name
 * field for each possible player and a computer type list for every player after the first.
 * Choosing a rule set copies its properties into the single rule controls, while changing any
 * single rule control looks up the rule set whose properties match all controls and selects it, or
 * the user defined entry when none does. canLeave adds a non-empty name check on top of the
 * superclass check. Static getters let game code read the stored checkbox settings with the same
 * defaults the dialog uses.
 */
package com.fenlalin.hosnowe.ui.dialogs;

import android.graphics.Bitmap;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import at.hagru.hgbase.gui.config.HGBaseConfigTools;
import at.hagru.hgbase.lib.HGBaseConfig;
import at.hagru.hgbase.lib.HGBaseText;
import at.hagru.hgbase.lib.HGBaseTools;

import com.fenlalin.game.completed.GameConfig;
import com.fenlalin.game.completed.PlayerManager;
import com.fenlalin.game.completed.PlayerType;
import com.fenlalin.game.internal.PlayerFactory;
import com.fenlalin.gui.NewGameDialog;
import com.fenlalin.hosnowe.game.rules.BlitzRule;
import com.fenlalin.hosnowe.game.rules.RuleSet;
import com.fenlalin.hosnowe.game.rules.SkipRule;
import com.fenlalin.hosnowe.game.rules.TripletRule;
import com.fenlalin.hosnowe.ui.utils.CardSortOrder;

import java.util.ArrayList;

/**
 * this specialized version supports the computer player and customized rules
 */
public class HosnOweNewGameDialog extends NewGameDialog {

  /**
   * Preference keys shared by the checkboxes created here and the static getters at the end, so
   * both write and read the same stored value.
   */
  private static final String CONFIGKEY_SHOW_CARD_SCORE = "showcardscore";
  private static final String CONFIGKEY_ALLSKIPNEWTALON = "allskipnewtalon";
  private static final String CONFIGKEY_LOCKFIRSTROUND = "lockfirstround";
  private static final String CONFIGKEY_EXCHANGEALLLOCKS = "exchangealllocks";
  private static final String CONFIGKEY_ENDONSECONDLOCK = "endonsecondlock";
  private static final String CONFIGKEY_FIRE3ACES = "fire3aces";
  private static final String CONFIGKEY_FIREALLPAY = "fireallpay";

  private static final String MSGKEY_PLAYER_CATEGORY = "playercategory";
  private static final String MSGKEY_RULES_CATEGORY = "rulescategory";

  /**
   * Each default is used both when creating its checkbox and in the matching getter, so a setting
   * that was never saved reads the same as the checkbox first shows.
   */
  private static final boolean SHOW_CARD_SCORE_DEFAULT = true;
  private static final boolean ALLSKIPNEWTALON_DEFAULT = false;
  private static final boolean LOCKFIRSTROUND_DEFAULT = false;
  private static final boolean EXCHANGEALLLOCKS_DEFAULT = false;
  private static final boolean ENDONSECONDLOCK_DEFAULT = false;
  private static final boolean FIRE3ACES_DEFAULT = true;
  private static final boolean FIREALLPAY_DEFAULT = true;

  /**
   * Extra entry appended after all RuleSet names; it is not a RuleSet constant and is selected
   * when the rule controls fit no predefined set.
   */
  private static final String USER_DEFINED_RULESET = "USERDEFINED";

  /**
   * Both lists are indexed by player number; entry 0 of the computer type list stays null because
   * the first player gets no type list.
   */
  private ArrayList<EditTextPreference> tfPlayerNames;
  private ArrayList<ListPreference> cbComputerTypes;

  private ListPreference cbCardSortOrder;

  private ListPreference cbRuleSet;
  private ListPreference cbSkipRule;
  private CheckBoxPreference checkAllSkipNewTalon;
  private CheckBoxPreference checkLockFirstRound;
  private CheckBoxPreference checkExchangeAllLocks;
  private CheckBoxPreference checkEndOnSecondLock;
  private ListPreference cbTripletRule;
  private CheckBoxPreference checkFire3Aces;
  private CheckBoxPreference checkFireAllPay;
  private ListPreference cbBlitzRule;

  public HosnOweNewGameDialog() {
    super();
    int maxPlayers = GameConfig.getInstance().getMaxPlayers();
    // A capacity does not give an ArrayList that many elements; the null entries added below give
    // both lists size maxPlayers so the panel methods can call set with any player index without
    // an IndexOutOfBoundsException.
    this.tfPlayerNames = new ArrayList<EditTextPreference>(maxPlayers);
    this.cbComputerTypes = new ArrayList<ListPreference>(maxPlayers);
    for (int i = 0; i < maxPlayers; ++i) {
      this.tfPlayerNames.add(null);
      this.cbComputerTypes.add(null);
    } // for i
  }

  /**
   * The call order fixes the order in which the panels add their preferences to the screen.
   */
  @Override
  protected void createComponents() {
    // set checkboxes
    createShowCardScorePanel();

    // sort order
    createCardSortOrderPanel();

    // rules
    createRulesPanel();

    // players
    createDefaultPanel();
  } // createComponents()

  private void createShowCardScorePanel() {
    final CheckBoxPreference checkShCard = HGBaseConfigTools.createCheckBoxPreference(this, CONFIGKEY_SHOW_CARD_SCORE, SHOW_CARD_SCORE_DEFAULT);
    addPreference(checkShCard);
  } // createShowCardScorePanel()

  private void createCardSortOrderPanel() {
    String[] sortOrders = CardSortOrder.names();
    this.cbCardSortOrder = HGBaseConfigTools.createListPreference(this, CardSortOrder.CONFIGKEY, sortOrders,
        CardSortOrder.DEFAULT_SORT_ORDER.name(), true);
    addPreference(this.cbCardSortOrder);
  } // createCardSortOrderPanel()

  private String[] getRuleSets() {
    final RuleSet[] ruleSets = RuleSet.values();
    final int len = ruleSets.length;
    // One slot more than there are rule sets: with three rule sets the array has four entries and
    // index 3 holds the user defined value.
    final String[] ruleSetValues = new String[len + 1];
    for (int i = 0; i < len; ++i) {
      ruleSetValues[i] = ruleSets[i].name();
    }
    ruleSetValues[len] = USER_DEFINED_RULESET;
    return ruleSetValues;
  } // getRuleSets()

  private void createRulesPanel() {
    // In the free version no rule controls are created and their fields stay null, so none of the
    // rule branches in onPreferenceChange match and setMatchingRuleSet is never reached.
    if (!GameConfig.getInstance().isProVersion()) {
      return;
    }

    // rule set category
    addPreferenceCategory(MSGKEY_RULES_CATEGORY);

    // rule sets
    this.cbRuleSet = HGBaseConfigTools.createListPreference(this, RuleSet.CONFIGKEY, getRuleSets(), RuleSet.DEFAULT_RULE.name(), true);
    addPreference(this.cbRuleSet);
    // skip rules
    this.cbSkipRule = HGBaseConfigTools.createListPreference(this, SkipRule.CONFIGKEY, SkipRule.names(), SkipRule.DEFAULT_RULE.name(),
        true);
    addPreference(this.cbSkipRule);
    // allSkipNewTalon
    this.checkAllSkipNewTalon = HGBaseConfigTools.createCheckBoxPreference(this, CONFIGKEY_ALLSKIPNEWTALON, ALLSKIPNEWTALON_DEFAULT);
    addPreference(this.checkAllSkipNewTalon);

    // lock first round
    this.checkLockFirstRound = HGBaseConfigTools.createCheckBoxPreference(this, CONFIGKEY_LOCKFIRSTROUND, LOCKFIRSTROUND_DEFAULT);
    addPreference(this.checkLockFirstRound);

    // exchange all locks round
    this.checkExchangeAllLocks = HGBaseConfigTools.createCheckBoxPreference(this, CONFIGKEY_EXCHANGEALLLOCKS, EXCHANGEALLLOCKS_DEFAULT);
    addPreference(this.checkExchangeAllLocks);

    // end game on second lock
    this.checkEndOnSecondLock = HGBaseConfigTools.createCheckBoxPreference(this, CONFIGKEY_ENDONSECONDLOCK, ENDONSECONDLOCK_DEFAULT);
    addPreference(this.checkEndOnSecondLock);

    // triplet rules
    this.cbTripletRule = HGBaseConfigTools.createListPreference(this, TripletRule.CONFIGKEY, TripletRule.names(),
        TripletRule.DEFAULT_RULE.name(), true);
    addPreference(this.cbTripletRule);
    // fire3aces
    this.checkFire3Aces = HGBaseConfigTools.createCheckBoxPreference(this, CONFIGKEY_FIRE3ACES, FIRE3ACES_DEFAULT);
    addPreference(this.checkFire3Aces);
    // fire all pay
    this.checkFireAllPay = HGBaseConfigTools.createCheckBoxPreference(this, CONFIGKEY_FIREALLPAY, FIREALLPAY_DEFAULT);
    addPreference(this.checkFireAllPay);

    // blitz rules
    this.cbBlitzRule = HGBaseConfigTools.createListPreference(this, BlitzRule.CONFIGKEY, BlitzRule.names(), BlitzRule.DEFAULT_RULE.name(),
        true);
    addPreference(this.cbBlitzRule);
  } // createRulesPanel()

  // ----------------------------------------------------------
  // --- players
  // ----------------------------------------------------------

  @Override
  protected void createPlayerPanel() {
    // create name and type panels for each possible player, therefore the maximum number of players is used

    final GameConfig gameConfig = GameConfig.getInstance();
    // Only the pro version gets per-player fields; the loop runs to the maximum player count
    // rather than the chosen number, so every possible player already has its name and type
    // fields.
    if (gameConfig.isProVersion()) {
      addPreferenceCategory(MSGKEY_PLAYER_CATEGORY);
      final PlayerManager mgr = PlayerManager.getInstance();
      final PlayerFactory plFactory = PlayerFactory.getInstance();
      final PlayerType[] compTypes = plFactory.getComputerPlayerTypes();
      final String[] typeIds = getComputerPlayerTypesIds(compTypes);
      final Bitmap[] typeImages = getComputerPlayerTypesImages(compTypes);
      createNumberPlayersPanel(gameConfig);
      final int maxPlayers = gameConfig.getMaxPlayers();
      for (int i = 0; i < maxPlayers; ++i) {
        // name
        createPlayerNamePanel(i, mgr);

        // type
        createPlayerTypePanel(i, typeIds, typeImages);
      } // for maxplayers

    } else {
      // free version: use the default player panel
      super.createPlayerPanel();
    }
  } // createPlayerPanel()

  private String getDefaultPlayerName(final int playerNumber, final PlayerManager mgr) {
    // Player 0 is the human player and gets the human default name; every other player gets a
    // numbered default.
    if (playerNumber == 0) {
      return mgr.getDefaultHumanPlayerName();
    } else {
      return mgr.getDefaultPlayerName(playerNumber);
    }
  } // getDefaultPlayerName(int, PlayerManager)

  private void createPlayerNamePanel(final int player, final PlayerManager mgr) {
    // Player 0 uses the plain key and later players append their index, e.g. player 2 is stored
    // under the base key followed by 2.
    final String keyName = (player == 0 ? CONFIGKEY_PLAYER_NAME : CONFIGKEY_PLAYER_NAME + player);
    final EditTextPreference ettName = HGBaseConfigTools.createTextPreference(this, keyName, getDefaultPlayerName(player, mgr), true, true);
    // Storing the preference at its player index lets checkNames map a preference back to a player
    // number with indexOf.
    this.tfPlayerNames.set(player, ettName);
    addPreference(ettName);
  } // createPlayerNamePanel(int, PlayerManager)

  private void createPlayerTypePanel(final int player, final String[] typeIds, final Bitmap[] typeImages) {
    if (player == 0) {
      // the first player is human, no computer type for him
      return;
    }
    final PlayerFactory plFactory = PlayerFactory.getInstance();
    final String keyType = CONFIGKEY_COMPUTER_TYPE + player;
    final PlayerType defaultComputerType = plFactory.getDefaultComputerType();
    // Falls back to the first type id when the factory has no default type, which needs typeIds to
    // hold at least one entry.
    final String selectedType = (defaultComputerType != null ? defaultComputerType.getId() : typeIds[0]);
    final ListPreference cbCompType = HGBaseConfigTools.createListPreference(this, keyType, typeIds, typeImages, true, selectedType, true);
    this.cbComputerTypes.set(player, cbCompType);
    addPreference(cbCompType);
  } // createPlayerTypePanel()

  // ----------------------------------------------------------
  // --- check input
  // ----------------------------------------------------------

  @Override
  protected boolean canLeave(final Preference pref, final String value) {
    // The superclass check runs first; if it fails, or in the free version where the player fields
    // here are not created, its result is returned unchanged.
    final boolean commonCheck = super.canLeave(pref, value);
    if (!commonCheck || !GameConfig.getInstance().isProVersion()) {
      return commonCheck;
    }
    return checkNames(pref, value) && checkTypes(pref, value);
  } // canLeave(Preference, String)

  private boolean checkTypes(final Preference pref, final String value) {
    return true;
  }

  private boolean checkNames(final Preference pref, final String value) {
    // indexOf gives -1 for any preference that is not a player name field, so only name fields are
    // checked; the message numbers players from 1, so an empty name at index 0 reports player 1.
    final int playerToCheck = this.tfPlayerNames.indexOf(pref);
    if (playerToCheck > -1 && !HGBaseTools.hasContent(value)) {
      setErrorMessage(HGBaseText.getText("err_needplayername", playerToCheck + 1));
      return false;
    }
    return true;
  } // checkNames(Preference, String)

  @Override
  protected void onPreferenceChange(final Preference pref, final Object value) {
    super.onPreferenceChange(pref, value);

    // List preferences deliver their value as a String naming an enum constant and checkboxes as a
    // Boolean; each handler gets the changed setting from this value and reads all other settings
    // from the controls.
    if (pref.equals(this.cbRuleSet)) {
      // Unlike the other lists, the rule set list also holds the user defined entry, which is not
      // a RuleSet constant; onRuleSetChanged does nothing for a null result.
      onRuleSetChanged(RuleSet.valueOfSecure((String) value));
    } else if (pref.equals(this.cbSkipRule)) {
      onSkipRuleChanged(SkipRule.valueOf((String) value));
    } else if (pref.equals(this.checkAllSkipNewTalon)) {
      onAllSkipNewTalonChanged(((Boolean) value).booleanValue());
    } else if (pref.equals(this.checkLockFirstRound)) {
      onLockFirstRoundChanged(((Boolean) value).booleanValue());
    } else if (pref.equals(this.checkExchangeAllLocks)) {
      onExchangeAllLocksChanged(((Boolean) value).booleanValue());
    } else if (pref.equals(this.checkEndOnSecondLock)) {
      onEndOnSecondLockChanged(((Boolean) value).booleanValue());
    } else if (pref.equals(this.cbTripletRule)) {
      onTripletRuleChanged(TripletRule.valueOf((String) value));
    } else if (pref.equals(this.checkFire3Aces)) {
      onFire3AcesChanged(((Boolean) value).booleanValue());
    } else if (pref.equals(this.checkFireAllPay)) {
      onFireAllPayChanged(((Boolean) value).booleanValue());
    } else if (pref.equals(this.cbBlitzRule)) {
      onBlitzRuleChanged(BlitzRule.valueOf((String) value));
    }
  } // onPreferenceChange(Preference, Object)

  /**
   * Copies every property of the chosen rule set into its control, so after a rule set is picked
   * the single controls show exactly that set.
   */
  private void setRuleProperties(final RuleSet rs) {
    // set all related components
    this.cbSkipRule.setValue(rs.getSkipRule().name());
    this.checkAllSkipNewTalon.setChecked(rs.isAllSkipNewTalon());
    this.checkLockFirstRound.setChecked(rs.isLockFirstRound());
    this.checkExchangeAllLocks.setChecked(rs.isExchangeAllLocks());
    this.checkEndOnSecondLock.setChecked(rs.isEndOnSecondLock());
    this.cbTripletRule.setValue(rs.getTripletRule().name());
    this.checkFire3Aces.setChecked(rs.isFire3Aces());
    this.checkFireAllPay.setChecked(rs.isFireAllPay());
    this.cbBlitzRule.setValue(rs.getBlitzRule().name());
  } // setRuleProperties(RuleSet)

  private void onRuleSetChanged(final RuleSet value) {
    if (value != null) {
      setRuleProperties(value);
    }
  } // onRuleSetChanged(RuleSet)

  /**
   * Each single-rule handler builds the full combination from the new value plus the current state
   * of the other eight controls and lets setMatchingRuleSet reselect the rule set list.
   */
  private void onSkipRuleChanged(final SkipRule value) {
    setMatchingRuleSet(value, this.checkAllSkipNewTalon.isChecked(), this.checkLockFirstRound.isChecked(), this.checkExchangeAllLocks.isChecked(),
        this.checkEndOnSecondLock.isChecked(), TripletRule.valueOf(this.cbTripletRule.getValue()), this.checkFire3Aces.isChecked(),
        this.checkFireAllPay.isChecked(), BlitzRule.valueOf(this.cbBlitzRule.getValue()));
  } // onSkipRuleChanged(SkipRule)

  private void onAllSkipNewTalonChanged(final boolean value) {
    setMatchingRuleSet(SkipRule.valueOf(this.cbSkipRule.getValue()), value, this.checkLockFirstRound.isChecked(), this.checkExchangeAllLocks.isChecked(),
        this.checkEndOnSecondLock.isChecked(), TripletRule.valueOf(this.cbTripletRule.getValue()), this.checkFire3Aces.isChecked(),
        this.checkFireAllPay.isChecked(), BlitzRule.valueOf(this.cbBlitzRule.getValue()));
  } // onAllSkipNewTalonChanged(boolean)

  private void onLockFirstRoundChanged(final boolean value) {
    setMatchingRuleSet(SkipRule.valueOf(this.cbSkipRule.getValue()), this.checkAllSkipNewTalon.isChecked(), value, this.checkExchangeAllLocks.isChecked(),
        this.checkEndOnSecondLock.isChecked(), TripletRule.valueOf(this.cbTripletRule.getValue()), this.checkFire3Aces.isChecked(),
        this.checkFireAllPay.isChecked(), BlitzRule.valueOf(this.cbBlitzRule.getValue()));
  } // onLockFirstRoundChanged(boolean)

  private void onExchangeAllLocksChanged(final boolean value) {
    setMatchingRuleSet(SkipRule.valueOf(this.cbSkipRule.getValue()), this.checkAllSkipNewTalon.isChecked(), this.checkLockFirstRound.isChecked(), value,
        this.checkEndOnSecondLock.isChecked(), TripletRule.valueOf(this.cbTripletRule.getValue()), this.checkFire3Aces.isChecked(),
        this.checkFireAllPay.isChecked(), BlitzRule.valueOf(this.cbBlitzRule.getValue()));
  } // onExchangeAllLocksChanged(boolean)

  private void onEndOnSecondLockChanged(final boolean value) {
    setMatchingRuleSet(SkipRule.valueOf(this.cbSkipRule.getValue()), this.checkAllSkipNewTalon.isChecked(), this.checkLockFirstRound.isChecked(),
        this.checkExchangeAllLocks.isChecked(), value, TripletRule.valueOf(this.cbTripletRule.getValue()), this.checkFire3Aces.isChecked(),
        this.checkFireAllPay.isChecked(), BlitzRule.valueOf(this.cbBlitzRule.getValue()));
  } // onEndOnSecondLockChanged(boolean)

  private void onTripletRuleChanged(final TripletRule value) {
    setMatchingRuleSet(SkipRule.valueOf(this.cbSkipRule.getValue()), this.checkAllSkipNewTalon.isChecked(), this.checkLockFirstRound.isChecked(),
        this.checkExchangeAllLocks.isChecked(), this.checkEndOnSecondLock.isChecked(), value, this.checkFire3Aces.isChecked(), this.checkFireAllPay.isChecked(),
        BlitzRule.valueOf(this.cbBlitzRule.getValue()));
  } // onTripletRuleChanged(TripletRule)

  private void onFire3AcesChanged(final boolean value) {
    setMatchingRuleSet(SkipRule.valueOf(this.cbSkipRule.getValue()), this.checkAllSkipNewTalon.isChecked(), this.checkLockFirstRound.isChecked(),
        this.checkExchangeAllLocks.isChecked(), this.checkEndOnSecondLock.isChecked(), TripletRule.valueOf(this.cbTripletRule.getValue()), value,
        this.checkFireAllPay.isChecked(), BlitzRule.valueOf(this.cbBlitzRule.getValue()));
  } // onFire3AcesChanged(boolean)

  private void onFireAllPayChanged(final boolean value) {
    setMatchingRuleSet(SkipRule.valueOf(this.cbSkipRule.getValue()), this.checkAllSkipNewTalon.isChecked(), this.checkLockFirstRound.isChecked(),
        this.checkExchangeAllLocks.isChecked(), this.checkEndOnSecondLock.isChecked(), TripletRule.valueOf(this.cbTripletRule.getValue()),
        this.checkFire3Aces.isChecked(), value, BlitzRule.valueOf(this.cbBlitzRule.getValue()));
  } // onFireAllPayChanged(boolean)

  private void onBlitzRuleChanged(final BlitzRule value) {
    setMatchingRuleSet(SkipRule.valueOf(this.cbSkipRule.getValue()), this.checkAllSkipNewTalon.isChecked(), this.checkLockFirstRound.isChecked(),
        this.checkExchangeAllLocks.isChecked(), this.checkEndOnSecondLock.isChecked(), TripletRule.valueOf(this.cbTripletRule.getValue()),
        this.checkFire3Aces.isChecked(), this.checkFireAllPay.isChecked(), value);
  } // onBlitzRuleChanged(BlitzRule)

  private void setMatchingRuleSet(final SkipRule skipRule, final boolean allSkipNewTalon, final boolean lockFirstRound, final boolean exchangeAllLocks,
      final boolean endOnSecondLock, final TripletRule tripletRule, final boolean fire3Aces, final boolean fireAllPay, final BlitzRule blitzRule) {
    RuleSet matchingRs = null;
    final RuleSet[] ruleSets = RuleSet.values();
    // All rule sets are checked without stopping, so if more than one matches, the last one in
    // RuleSet.values() order is selected.
    for (RuleSet currentRs : ruleSets) {
      if (currentRs.matchesProperties(skipRule, allSkipNewTalon, lockFirstRound, exchangeAllLocks, endOnSecondLock, tripletRule, fire3Aces, fireAllPay,
          blitzRule)) {
        matchingRs = currentRs;
      }
    }
    // When the combination equals no predefined set, the list shows the user defined entry instead
    // of keeping the previous rule set.
    final String selectedRs = (matchingRs == null ? USER_DEFINED_RULESET : matchingRs.name());
    this.cbRuleSet.setValue(selectedRs);
  } // setMatchingRuleSet(SkipRule, boolean, ...)

  // --------------------------------------------------------------------------
  // Getter
  // --------------------------------------------------------------------------

  public static boolean isShowCardScoreActive() {
    // Each getter reads the stored value under the same key and default the dialog uses, so it
    // returns that default before the setting has ever been saved.
    return HGBaseConfig.getBoolean(CONFIGKEY_SHOW_CARD_SCORE, SHOW_CARD_SCORE_DEFAULT);
  }

  public static boolean isAllSkipNewTalonActive() {
    return HGBaseConfig.getBoolean(CONFIGKEY_ALLSKIPNEWTALON, ALLSKIPNEWTALON_DEFAULT);
  }

  /**
   * Reads the end on second lock checkbox, whose key name differs from this getter's name.
   */
  public static boolean isRoundFinishedOnSecondLockActive() {
    return HGBaseConfig.getBoolean(CONFIGKEY_ENDONSECONDLOCK, ENDONSECONDLOCK_DEFAULT);
  }

  public static boolean isExchangeAllLocksRoundActive() {
    return HGBaseConfig.getBoolean(CONFIGKEY_EXCHANGEALLLOCKS, EXCHANGEALLLOCKS_DEFAULT);
  }

  public static boolean isLockFirstRoundAllowed() {
    return HGBaseConfig.getBoolean(CONFIGKEY_LOCKFIRSTROUND, LOCKFIRSTROUND_DEFAULT);
  }

  public static boolean isFire3Aces() {
    return HGBaseConfig.getBoolean(CONFIGKEY_FIRE3ACES, FIRE3ACES_DEFAULT);
  }

  /**
   * Defaults to true like the three aces setting, so both fire rules are on until switched off in
   * the dialog.
   */
  public static boolean isFireAllPayActive() {
    return HGBaseConfig.getBoolean(CONFIGKEY_FIREALLPAY, FIREALLPAY_DEFAULT);
  }

} // HosnOweNewGameDialog
