package com.fenlalin.hosnowe.game.rules;

import at.hagru.hgbase.lib.HGBaseConfig;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.GameRules;
import com.fenlalin.game.GameState;
import com.fenlalin.game.MoveInformation;
import com.fenlalin.gui.completed.Card;
import com.fenlalin.hosnowe.game.HosnOweCardUtil;
import com.fenlalin.hosnowe.game.HosnOweState;
import com.fenlalin.hosnowe.game.move.HosnOweExchangeCardMove;
import com.fenlalin.hosnowe.ui.dialogs.HosnOweNewGameDialog;
import com.fenlalin.lib.ArrayUtil;
import com.fenlalin.lib.PlayerUtil;
import com.fenlalin.lib.ScoreUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rules for a game with three cards per player and three talon cards. The skip, triplet and blitz
 * variants are reread from the configuration on every call, so changed settings apply at once.
 */
public class HosnOweRules extends GameRules {

    private static final int NUM_PLAYER_STAKE_DEFAULT = 3;

    /**
     * {@link HGBaseConfig} config key for number of player's stake.
     */
    private static final String CONFIGKEY_NUM_PLAYER_STAKE = "numstake";

    private static final int NUM_PLAYER_CARDS = 3;
    private static final int NUM_TALON_CARDS = 3;

    private HosnOweState getGameState() {
        return (HosnOweState) this.getGameManager().getGameState();
    }

    /**
     * Without a first player yet, the first active player starts; afterwards the start passes to
     * the next active player, so each round begins one seat later.
     */
    public GamePlayer getStartPlayer(GameState state) {
        GamePlayer startPlayer = getFirstPlayer();
        if (startPlayer == null)
            startPlayer = getGameEngine().getActivePlayers(true)[0];
        else
            startPlayer = getGameEngine().getNextPlayer(startPlayer, true);
        return startPlayer;
    }

    public GamePlayer getNextPlayer(GamePlayer currentPlayer, GameState state) {
        return getGameEngine().getNextPlayer(currentPlayer, true);
    }

    /**
     * Checks for the number moves with regard to the number players.
     */
    public boolean isTurnFinished(GameState state) {
        // Every active player moves once per turn, e.g. with 4 active players the turn ends when
        // the move counter reaches 4.
        return getGameEngine().getCurrentMove()
                    >= getGameEngine().getNumberPlayers(true);
    }

    public boolean isRoundFinished(GameState state) {
        HosnOweState gs = (HosnOweState) state;
        GamePlayer currPlayer = getGameEngine().getCurrentPlayer();
        // Without a current player no round is running, so it cannot be finished.
        if (currPlayer == null) return false;
        if (gs.isRoundFinished()) return true;
        // If the player after the current one locked the round, play has come back round to the
        // locker and the round ends.
        boolean lockerEnds   = gs.hasPlayerLockedRound(currPlayer.getNextPlayer(true));
        boolean winsEnds     = gs.hasPlayerWinningCards();
        boolean secndEnds    = HosnOweNewGameDialog.isRoundFinishedOnSecondLockActive() && gs.getNumPlayerLockedRound() == 2;
        boolean roundEnds    = lockerEnds || winsEnds || secndEnds;
        // Stored so that later calls return at the check above, even when the end conditions no
        // longer hold.
        gs.setRoundFinished(roundEnds);
        return roundEnds;
    }

    /**
     * Game is finished, if there is only one player remaining.
     */
    public boolean isGameFinished(GameState state) {
        return getGameEngine().getActivePlayers(true).length == 1;
    }

    /**
     * Sets the card score for the past round on the players in col 2 and subtracts
     * the appropriate amount of stakes from paying players or drops out the losing
     * player.
     */
    public void doScoring(GamePlayer[] players, GameState state) {
        // Also updates the round-finished flag; scoring happens only at round end.
        if (!isRoundFinished(state)) return;
        HosnOweState gs = (HosnOweState) state;

        // set score for each player
        for (GamePlayer player : players) {
            if (player.isDropOut()) continue;
            int roundScore = HosnOweCardUtil
                    .calcCardScore(gs.getPlayerCards(player));
            // Column 2 holds the card score of the round and column 4 the remaining stakes.
            player.setScore(roundScore, 2);
        }

        // remove stake for each player, that has dropped out in the past round
        GamePlayer[] prevDropOut = PlayerUtil.getDropOutPlayers(players);
        for (GamePlayer player: prevDropOut) {
            int stake = player.getScore(4);
            stake -= 1;
            player.setScore(stake,
                    4);
        }

        // paying players lose a stake or drop out, unless all remaining
        // players would pay and nobody has a stake left
        GamePlayer[] advPlayers = PlayerUtil.getAdvancedPlayers(players);
        GamePlayer[] payPlayers = getPlayerToPay(advPlayers, true);
        int[] highscores = ScoreUtil.getScore(players,
                4, true);
        int min_highscore = ScoreUtil.getMinimumScore(highscores),
            max_highscore = ScoreUtil.getMaximumScore(highscores);
        // Payment is skipped only if every advanced player would pay and all stake values read are
        // 0, e.g. two remaining players tied with 0 stakes both stay in.
        if (payPlayers.length != advPlayers.length ||
                min_highscore != max_highscore ||
                min_highscore != 0) {
            for (GamePlayer player : payPlayers) {
                int stake = player.getScore(4);
                // Drop-out is decided on the stake before the decrement: paying with 0 left drops
                // the player to -1, while paying with 1 leaves 0 and the player stays in.
                player.setDropOut(stake <= 0);
                stake -= 1;
                player.setScore(stake, 4);
            }
        }
    }

    /**
     * <p>Returns players whose round scores are the minimum
     * across all players.</p>
     * <p>If rule <i>fire all pay</i> is active and a player has the
     * maximum score (330), all players except those with 330 pay.</p>
     *
     */
    public GamePlayer[] getPlayerToPay(GamePlayer[] players, boolean includeDropOut) {
        // With scores 330, 250, 200 and fire-all-pay active, the 250 and 200 players pay; without
        // the rule only the 200 player pays. Every player tied at the minimum pays.
        int[] score = ScoreUtil.getScore(players,
                2, includeDropOut);
        int max_score = ScoreUtil.getMaximumScore(score);
        List<GamePlayer> resultList;
        if (max_score == HosnOweCardUtil.SCORE_FIRE && HosnOweNewGameDialog.isFireAllPayActive()) {
            // Arrays.asList has a fixed size and rejects remove, so it is copied into an ArrayList
            // first.
            resultList = new ArrayList<GamePlayer>(Arrays.asList(players));
            for (GamePlayer player : players) {
                if (player.getScore(2) == HosnOweCardUtil.SCORE_FIRE)
                    resultList.remove(player);
            }
        } else {
            int min_score = ScoreUtil.getMinimumScore(score);
            resultList = new ArrayList<GamePlayer>();
            for (GamePlayer player : players)
                if (player.getScore(2) == min_score)
                    resultList.add(player);
        }
        return ArrayUtil.toGamePlayer(resultList);
    }

    //************************************************************************
    // Game State Checks
    //************************************************************************

    public boolean isValidMove(MoveInformation moveInfo, GameState state) {
        // Any non-null move is valid, but an exchange move also needs both a player card and a
        // talon card.
        boolean isValid = false;
        if (moveInfo != null) {
            isValid = true;
            if (moveInfo instanceof HosnOweExchangeCardMove) {
                HosnOweExchangeCardMove exchangeMove = (HosnOweExchangeCardMove) moveInfo;
                if (exchangeMove.getCardPlayer() == null || exchangeMove.getCardTalon() == null)
                    isValid = false;
            }
        }

        return isValid;
    }

    //************************************************************************
    // Operation Checks
    //************************************************************************

    public int getNumPlayerCoins() {
        // Stakes each player starts with, 3 unless configured.
        return HGBaseConfig.getInt(CONFIGKEY_NUM_PLAYER_STAKE,
                NUM_PLAYER_STAKE_DEFAULT);
    }

    /**
     * Checks if a single card can be exchanged.
     * Only allowed when the player does not have to confirm the cards
     * and both playerCard and talonCard are selected
     */
    public boolean isExchangeCardsAllowed(GamePlayer player) {
        // -1 marks that no card is selected.
        HosnOweState gs = getGameState();
        return !mustConfirmCards(player) &&
                gs.getSelectedPlayerCard() != HosnOweState.NO_CARD_SELECTED &&
                gs.getSelectedTalonCard() != HosnOweState.NO_CARD_SELECTED;
    }

    /**
     * Checks if all cards can be exchanged.
     * Allowed when the player has to confirm the cards
     * or neither playerCard nor talonCard is selected
     */
    public boolean isExchangeAllCardsAllowed(GamePlayer player) {
        // With exactly one of the two cards selected, neither single nor full exchange is allowed.
        return mustConfirmCards(player) || (
                getGameState().getSelectedPlayerCard() == HosnOweState.NO_CARD_SELECTED &&
                getGameState().getSelectedTalonCard() == HosnOweState.NO_CARD_SELECTED);
    }

    /**
     * Returns selected skip rule.
     */
    private SkipRule getSkipRule() {
        return SkipRule.readConfig();
    }

    public TripletRule getTripletRule() {
        return TripletRule.readConfig();
    }

    private BlitzRule getBlitzRule() {
        return BlitzRule.readConfig();
    }
    
    /**
     * Returns whether skipping a move is allowed for the given player in his
     * current turn according to skip rule
     *
     * @param player the player to check
     */
    public boolean isSkipMoveAllowed(GamePlayer player) {
        // The player confirming cards may always skip, whatever the skip rule.
        if (mustConfirmCards(player)) return true;
        HosnOweState gs = getGameState();
        switch (getSkipRule()) {
            case SKIP_ONCE:
                // SKIP_ONCE and SKIP_TWICE differ only in isMultipleSkipMoveAllowed.
                return !gs.getSkippedMoveFlag(player);
            case SKIP_TWICE:
                return !gs.getSkippedMoveFlag(player);
            case SKIP_ALWAYS:
                return true;
            // Any rule without its own case forbids skipping.
            case NO_SKIP:
            default:
                return false;
        }
    }
    
    /**
     * Returns whether skipping multiple time in a round is allowed by the current rule set.
     * @return whether multiple skips are allowed
     */
    public boolean isMultipleSkipMoveAllowed() {
        switch (getSkipRule()) {
            case SKIP_TWICE:
            case SKIP_ALWAYS:
                return true;
            default:
                return false;
        }
    }

    public boolean isLockRoundAllowed(GamePlayer player) {
        // The first player confirms in turn 1 and checks in turn 2, the others check in turn 1, so
        // turn 2 (others) and turn 3 (first player) hold each player's first free move. Only there
        // does the lock-first-round option apply, and a confirming player can never lock.
        GamePlayer firstPlayer = getFirstPlayer();
        int turnNum = getGameEngine().getCurrentTurn();
        return ((
                turnNum == 2 && player != firstPlayer ||
                turnNum == 3 && player ==  firstPlayer
                ) ? HosnOweNewGameDialog.isLockFirstRoundAllowed() : true)
                && !mustConfirmCards(player);
    }
    
    /**
     * Checks, if the all-skip-new-talon rule is active and all players
     * in the round have skipped.
     */
    public boolean getAllSkipNewTalon() {
        if (HosnOweNewGameDialog.isAllSkipNewTalonActive()) {
            HosnOweState gs = getGameState();
            GamePlayer firstPlayerSkipped = gs.getFirstPlayerSkipped();
            // True once the skip run has come round to the player after the current one, who was
            // the first to skip.
            GamePlayer nextPlayer = getNextPlayer(getGameEngine().getCurrentPlayer(), gs);
            if (firstPlayerSkipped != null && firstPlayerSkipped == nextPlayer)
                return true;
        }
        return false;
    }
    
    /**
     * Determines if the given card has the lowest symbol sequence permissible
     * for an eligible triplet hand as returned by {@link #getLowestSymbolSeq()}.
     *
     * @param card to be examined
     */
    private boolean isLowestSymbol(Card card) {
        return isLowestSymbol(card.getSequence());
    }
    
    /**
     * Determines if the given seq matches the lowest symbol sequence permissible
     * for an eligible triplet hand as returned by {@link #getLowestSymbolSeq()}.
     *
     * @param sequence of the symbol of the card to be examined
     */
    private boolean isLowestSymbol(int sequence) {
        return sequence == getLowestSymbolSeq();
    }
    
    /**
     * Returns whether the player has to confirm his cards. This is the case
     * for the first player in the first turn.
     *
     * @return true if the player has to confirm his cards
     */
    public boolean mustConfirmCards(GamePlayer player) {
        // check if it's the first played turn
        int turn = getGameEngine().getCurrentTurn();

        // Only the first player confirms, and only in turn 1.
        GamePlayer firstPlayer = getFirstPlayer();
        
        return (turn == 1 && firstPlayer == player);
    }

    /**
     * Checks whether the given player must perform the check move in the current turn.
     */
    public boolean mustCheck(GamePlayer player) {
        int turnNum = getGameEngine().getCurrentTurn();

        GamePlayer firstPlayer = getFirstPlayer();
        // With players A (first), B, C: B and C check in turn 1, A checks in turn 2 after
        // confirming.
        return (turnNum == 1 && firstPlayer != player ||
                turnNum == 2 && firstPlayer == player);
    }

    /**
     * Fetches the first player from the game engine.
     *
     * @return first player
     */
    private GamePlayer getFirstPlayer() {
        return getGameEngine().getFirstPlayer();
    }

    /**
     * Returns all the active players in this round, i.e. those whose
     * &quot;final&quot; score is at least -1.
     *
     * @return active players as an array of GamePlayer
     */
    public GamePlayer[] getActivePlayersCurrentRound() {
        // A player who dropped out in the latest scoring is at -1 and still counted; the next
        // scoring lowers them to -2 and excludes them.
        List<GamePlayer> activePlayersList = new ArrayList<GamePlayer>();
        for (GamePlayer player : getGameEngine().getActivePlayers())
            if (player.getScore(4) >= -1)
                activePlayersList.add(player);
        return ArrayUtil.toGamePlayer(activePlayersList);
    }

    /**
     * <p>Checks whether the cards form a blitz according to the current
     * blitz rule. Only possible in the first turn.</p>
     *
     * @param playerCards set of cards to be examined
     * @return true if the cards form a blitz, false if they do not
     */
    public boolean isBlitzCard(Card[] playerCards, int turnNum) {
        // A blitz can only happen in the first turn; later turns always return false.
        if (turnNum == 1) {
            BlitzRule blitzRule = getBlitzRule();
            switch (blitzRule) {
                case ACE_TEN_FACE:
                    // Needs an ace (symbol 14), a ten and a face card in the hand.
                    if (HosnOweCardUtil.containsSymbol(playerCards, HosnOweCardUtil.CARD_SEQ_ACE) &&
                        HosnOweCardUtil.containsSymbol(playerCards, HosnOweCardUtil.CARD_SEQ_10) &&
                        HosnOweCardUtil.containsFace(playerCards))
                        return true;
                    break;
                case ALL_31:
                    // ALL_31 requires a hand value of exactly 310.
                    if (HosnOweCardUtil.getCardsValue(playerCards) == 310)
                        return true;
                    break;
            }
        }
        return false;
    }

    /**
     * Determines if the given cards are a fire hand containing Aces.
     *
     * @param playerCards array of cards to examine
     * @return true if fire is determined
     */
    public boolean isFireCard(Card[] playerCards, int numPlayerCards,
                                          int turnNum) {
        // Only a full hand in the first turn, with the fire-3-aces option on and at least one card
        // of symbol 14, qualifies.
        if (numPlayerCards == getNumPlayerCards() && turnNum == 1 &&
                HosnOweNewGameDialog.isFire3Aces() && 
                HosnOweCardUtil.containsSymbol(playerCards, HosnOweCardUtil.CARD_SEQ_ACE))
            return true;
        else
            return false;
    }
    
    /**
     * <p>Determines if the given card combination fits the triplet rule criteria.</p>
     *
     * @param playerCards array of cards to examine
     * @return true if triplet constituting cards are determined
     */
    public boolean isTripletCard(Card[] playerCards, int numPlayerCards,
                                          int turnNum) {
        // Only the first card is examined for LOWEST_SYMBOL, so whether the cards form a triplet
        // is not tested here; playerCards must not be empty.
        if (numPlayerCards == getNumPlayerCards() && turnNum == 1) {
            switch (getTripletRule()) {
                case EVERY_SYMBOL:
                    return true;
                case LOWEST_SYMBOL:
                    return isLowestSymbol(playerCards[0]);
                default:
                    return false;
            }
        }
        return false;
    }
    
    /**
     * <p>Returns the sequence of the lowest card symbol (Seven).</p>
     *
     * @return sequence of the lowest symbol
     */
    public int getLowestSymbolSeq() {
        // Seven carries sequence 7.
        return HosnOweCardUtil.CARD_SEQ_7;
    }

    /**
     * <p>Returns the number of cards a player holds.</p>
     */
    public int getNumPlayerCards() {
        return NUM_PLAYER_CARDS;
    }

    public int getNumTalonCards() {
        return NUM_TALON_CARDS;
    }

}
