/*
 * Drives the real GameMIDlet through a Phone helper, the way a user would, and checks GameScreen
 * fields and soft key labels after each step. Before each test a fresh Phone is started and waits
 * on the main menu, and after each test its frame timer is cancelled. Each key, arrow and command
 * runs on the event thread and is followed by a paint, so every assert sees a settled frame. The
 * asserts show that the state a menu item opens equals its menu index: CONTINUE is 0, NEW GAME 1,
 * and so on down to the exit item at 6.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * One test for each job of the game, driven through the running MIDlet.
 */
public class GameJobsTest
{
    /**
     * Replaced for every test; the exit test also restarts it with a file record store.
     */
    private Phone phone;
    /**
     * Cached from the phone, and must be re-read whenever the phone is restarted.
     */
    private GameScreen screen;

    @Before
    public void start() throws Exception
    {
        phone = Phone.start();
        screen = phone.screen;
    }

    @After
    public void stop()
    {
        // Cancelling the frame timer keeps this test's sprites from stepping while the next test
        // runs.
        phone.stop();
    }

    @Test
    public void splashHandsOverToTheMainMenu() throws Exception
    {
        // The splash has handed over: the menu is up in state -1 with only OK, and all eight
        // statistics counters are present.
        assertTrue (screen.m_bMainMenu);
        assertEquals (-1, screen.getScreenState());
        assertEquals ("OK", phone.softKeys());
        assertEquals (8, screen.m_scoreset.length);

        // The phone pauses and resumes the MIDlet; its soft keys still drive the screen shown.
        MIDletAccess access = MIDletBridge.getMIDletAccess (phone.midlet);
        // Pause and resume are called directly, outside the emulator's lifecycle; open(0) then
        // proves the commands still reach the same screen.
        access.pauseApp();
        access.startApp();
        phone.open (0);
        assertEquals (1, screen.getScreenState());
    }

    @Test
    public void mainMenuMovesAndOpensTheSelection() throws Exception
    {
        // Without a game in progress UP stops at NEW GAME and CONTINUE is blank.
        phone.arrow (Canvas.UP);
        // The selection stayed on NEW GAME, so open(0) below opens state 1.
        assertEquals ("", screen.m_szMainMenu[0]);
        phone.open (0);
        assertEquals (1, screen.getScreenState());
        assertEquals ("OK Back", phone.softKeys());
        phone.command (phone.midlet.backCommand);
        // DOWN, DOWN, UP leaves the selection one below NEW GAME, so OK opens state 2.
        phone.arrow (Canvas.DOWN);
        phone.arrow (Canvas.DOWN);
        phone.arrow (Canvas.UP);
        phone.command (phone.midlet.okCommand);
        assertEquals (2, screen.getScreenState());

        phone.command (phone.midlet.backCommand);
        phone.arrow (Canvas.UP);
        // startLevel1 begins from NEW GAME, which needs the UP just before it to undo the last
        // DOWN.
        phone.startLevel1();
        phone.command (phone.midlet.menuCommand);
        assertEquals ("CONTINUE", screen.m_szMainMenu[0]);
    }

    @Test
    public void newGamePicksSideDifficultyAndStartsLevelOne() throws Exception
    {
        phone.open (0);
        // RIGHT and LEFT switch the side between 0 and 1.
        phone.arrow (Canvas.RIGHT);
        assertEquals (1, screen.m_iCharacter);
        phone.arrow (Canvas.LEFT);
        assertEquals (0, screen.m_iCharacter);
        // The difficulty moves one per press: three DOWNs reach 3 and two UPs bring it back to 1.
        phone.arrow (Canvas.DOWN);
        phone.arrow (Canvas.DOWN);
        phone.arrow (Canvas.DOWN);
        assertEquals (3, screen.m_Mode);
        phone.arrow (Canvas.UP);
        phone.arrow (Canvas.UP);
        assertEquals (1, screen.m_Mode);
        phone.command (phone.midlet.okCommand);
        assertTrue (screen.m_inLevelSelect);
        assertEquals ("Start Back", phone.softKeys());

        // Level 1 starts with 25 enemies and 15 health and ammo, and statistics counters 0 and 6
        // go from 0 to 1.
        phone.command (phone.midlet.startCommand);
        assertFalse (screen.m_bMainMenu);
        assertEquals (1, screen.m_userLevel);
        assertEquals (25, screen.m_NumOfE);
        assertEquals (15, screen.m_iHealth);
        assertEquals (15, screen.m_iAmmo);
        assertEquals ("Menu", phone.softKeys());
        assertEquals (1, screen.m_scoreset[0]);
        assertEquals (1, screen.m_scoreset[6]);
    }

    @Test
    public void lockedLevelIsRefusedWithAnAlert() throws Exception
    {
        phone.open (0);
        phone.command (phone.midlet.okCommand);
        // Two DOWNs in level select leave level 1 for a level that isAllowed refuses when nothing
        // is completed.
        phone.arrow (Canvas.DOWN);
        phone.arrow (Canvas.DOWN);
        phone.command (phone.midlet.startCommand);
        assertTrue (screen.m_bMainMenu);
        assertEquals ("This level is locked, Play previous level first.", phone.midlet.alert.getString());
        // The alert text is set right away, but the Alert only becomes current later, so the test
        // polls for it.
        Phone.waitFor ("the alert", () -> phone.midlet.display.getCurrent() instanceof Alert);
    }

    @Test
    public void aKeyKillsOnlyTheEnemyOfItsSlotInItsShootingPose() throws Exception
    {
        phone.startLevel1();
        // Shots only score while the left-back enemy is alive and in pose 2.
        phone.awaitLeftBack();
        // Key 1 is the left-front slot, whose enemy is not out yet.
        phone.key (49);
        assertEquals (0, screen.m_tryScore);
        // Key 52 is KEY_NUM4: the score goes up by 10, the enemy count drops from 25 to 24 and
        // counter 2 records the kill.
        phone.key (52);
        assertEquals (10, screen.m_tryScore);
        assertEquals (24, screen.m_NumOfE);
        assertEquals (1, screen.m_scoreset[2]);
        assertTrue (screen.m_objEnemyLB.dead);
    }

    @Test
    public void enemyFireCostsHealthUnlessDuckingOrReloading() throws Exception
    {
        phone.startLevel1();
        phone.awaitLeftBack();
        // The first hit proves enemy fire really costs health before the two exempt keys are
        // checked.
        phone.playUntil ("a hit", () -> screen.m_iHealth < 15);
        // KEY_NUM0 and then KEY_STAR; each must keep the health the same through a full three-shot
        // cycle.
        for (int key : new int[] {48, 42})
        {
            phone.key (key);
            int health = screen.m_iHealth;
            // Waits for the left-back enemy to draw its third shot and for the check after it.
            phone.playUntil ("three shots", () -> screen.m_objEnemyLB.effectTimer == 2);
            phone.playUntil ("the damage check", () -> screen.m_objEnemyLB.effectTimer == 0);
            assertEquals (health, screen.m_iHealth);
        }
    }

    @Test
    public void gunIsEmptyAfterFifteenShotsUntilReloaded() throws Exception
    {
        phone.startLevel1();
        // Fourteen presses of key 1 hit an empty slot, which spends ammo from 15 down to 1 without
        // scoring.
        for (int i = 0; i < 14; i++)
        {
            phone.key (49);
        }
        phone.awaitLeftBack();
        // The fifteenth shot still fires, from any slot's key.
        phone.key (52);
        assertEquals (10, screen.m_tryScore);
        assertEquals (0, screen.m_iAmmo);
        // An empty gun shows the duck frame instead of the aim of a shot.
        phone.key (49);
        assertEquals (0, screen.m_iAmmo);
        assertEquals (3, screen.m_objShooter.frameIndex);
        // Key 35 is KEY_POUND, which refills the ammo to 15, and the next shot shows the aim frame
        // 2 again.
        phone.key (35);
        assertEquals (15, screen.m_iAmmo);
        phone.key (49);
        assertEquals (14, screen.m_iAmmo);
        assertEquals (2, screen.m_objShooter.frameIndex);
    }

    @Test
    public void completedLevelOffersNextWithHealthBack() throws Exception
    {
        phone.startLevel1();
        completeLevel();
        // Setting the health to 8 makes the refill on Next visible as 8 + 5 = 13.
        screen.m_iHealth = 8;
        assertEquals ("Menu Next", phone.softKeys());
        assertEquals (1, screen.m_topScore1);

        // Next goes to level 2, which has 30 enemies, and clears the finished flag.
        phone.command (phone.midlet.nextCommand);
        assertEquals (2, screen.m_userLevel);
        assertEquals (13, screen.m_iHealth);
        assertEquals (30, screen.m_NumOfE);
        assertFalse (screen.m_finish);
        assertEquals ("Menu", phone.softKeys());

        // Replaying level 1 after level 2 keeps level 2 as the highest completed.
        completeLevel();
        assertEquals (2, screen.m_topScore1);
        phone.command (phone.midlet.menuCommand);
        // From CONTINUE, one DOWN reaches NEW GAME, and level select starts on level 1.
        phone.open (1);
        phone.command (phone.midlet.okCommand);
        phone.command (phone.midlet.startCommand);
        assertEquals (1, screen.m_userLevel);
        completeLevel();
        assertEquals (2, screen.m_topScore1);
    }

    private void completeLevel() throws Exception
    {
        phone.awaitLeftBack();
        // With all but one enemy already counted as spawned, a single kill ends the level.
        screen.m_iESpawned = screen.m_userEnemies - 1;
        phone.key (52);
        // One frame is painted so the game can register the end before m_finish is asserted.
        phone.paint();
        assertTrue (screen.m_finish);
    }

    @Test
    public void gameOverKeepsTheBestScoreAndMenuOffersNewGame() throws Exception
    {
        phone.startLevel1();
        phone.awaitLeftBack();
        phone.key (52);
        // With health at 1 the next hit ends the game; counter 1 then holds the score of 10.
        screen.m_iHealth = 1;
        phone.playUntil ("game over", () -> screen.m_Retry);
        assertEquals (10, screen.m_scoreset[1]);
        // The game-over frame has to paint before its Menu soft key is offered.
        phone.paint();
        assertEquals ("Menu", phone.softKeys());

        phone.command (phone.midlet.menuCommand);
        assertTrue (screen.m_bMainMenu);
        // After a game over there is nothing to continue, so OK on the default selection opens NEW
        // GAME.
        assertEquals ("", screen.m_szMainMenu[0]);
        phone.command (phone.midlet.okCommand);
        assertEquals (1, screen.getScreenState());
    }

    @Test
    public void menuDuringPlayAndOkResumeTheSameLevel() throws Exception
    {
        phone.startLevel1();
        phone.awaitLeftBack();
        phone.key (52);
        // Ducking keeps enemy fire from changing the health while the test looks at it.
        phone.key (48);
        int health = screen.m_iHealth;
        phone.command (phone.midlet.menuCommand);
        assertTrue (screen.m_bMainMenu);
        assertEquals ("CONTINUE", screen.m_szMainMenu[0]);

        // OK on CONTINUE resumes play with the score, enemy count and health left unchanged.
        phone.command (phone.midlet.okCommand);
        assertFalse (screen.m_bMainMenu);
        assertEquals (1, screen.m_userLevel);
        assertEquals (10, screen.m_tryScore);
        assertEquals (24, screen.m_NumOfE);
        assertEquals (health, screen.m_iHealth);
        // The game's next frame puts up its soft key.
        phone.paint();
        assertEquals ("Menu", phone.softKeys());
    }

    /**
     * The timeout bounds the test if a player blocks while it starts or stops.
     */
    @Test (timeout = 60000)
    public void soundSettingTurnsThePlayersOff() throws Exception
    {
        phone.open (1);
        assertEquals (2, screen.getScreenState());
        // LEFT on the sound page sets m_isPlay to false.
        phone.arrow (Canvas.LEFT);
        assertFalse (screen.m_isPlay);
        phone.command (phone.midlet.backCommand);
        phone.arrow (Canvas.UP);
        phone.startLevel1();
        phone.key (49);
        assertEquals (14, screen.m_iAmmo);
        // With sound off the shot still spends ammo, but the fire player is not started.
        assertTrue (screen.m_firesound.getState() != Player.STARTED);
        // A player that failed to load does not stop the game.
        screen.m_firesound = null;
        phone.key (49);
        assertEquals (13, screen.m_iAmmo);
    }

    @Test
    public void highScoreShowsAndClearsTheStatistics() throws Exception
    {
        phone.startLevel1();
        phone.command (phone.midlet.menuCommand);
        // CONTINUE is selected after leaving a game, so HIGH SCORE is three below.
        phone.open (3);
        assertEquals (3, screen.getScreenState());
        assertEquals ("Back", phone.softKeys());
        assertEquals (1, screen.m_scoreset[0]);

        // Key 57 is KEY_NUM9, which zeros all eight counters.
        phone.key (57);
        assertArrayEquals (new long[8], screen.m_scoreset);
        phone.command (phone.midlet.backCommand);
        // Back returns to the main menu, state -1.
        assertEquals (-1, screen.getScreenState());
    }

    @Test
    public void instructionsAndAboutPagesReturnWithBack() throws Exception
    {
        // From NEW GAME, three DOWNs open state 4.
        phone.open (3);
        assertEquals (4, screen.getScreenState());
        phone.command (phone.midlet.backCommand);
        assertEquals (-1, screen.getScreenState());

        // Back keeps the selection on the item just left, so one more DOWN opens state 5.
        phone.open (1);
        assertEquals (5, screen.getScreenState());
        for (int i = 0; i < 5; i++)
        {
            // Five DOWNs end on page 5 and an UP goes back to page 4; leaving the page resets it
            // to 1.
            phone.arrow (Canvas.DOWN);
        }
        assertEquals (5, screen.m_iAboutUs);
        phone.arrow (Canvas.UP);
        assertEquals (4, screen.m_iAboutUs);
        phone.command (phone.midlet.backCommand);
        assertEquals (-1, screen.getScreenState());
        assertEquals (1, screen.m_iAboutUs);
    }

    @Test
    public void exitSavesTheStatisticsForTheNextStart() throws Exception
    {
        phone.stop();
        // The file record store, kept under target/, lets the counters outlive a restart of the
        // MIDlet.
        phone = Phone.start ("--rms", "file");
        screen = phone.screen;
        phone.startLevel1();
        phone.awaitLeftBack();
        phone.key (52);
        phone.command (phone.midlet.menuCommand);
        // Leaving the game selects CONTINUE, and six DOWNs reach the exit item at index 6.
        for (int i = 0; i < 6; i++)
        {
            phone.arrow (Canvas.DOWN);
        }
        // Exiting ends the MIDlet inside a paint, so no paint is waited for here.
        final GameMIDlet ending = phone.midlet;
        // Phone.act would paint after the action and wait on it, so the command is posted
        // directly.
        ending.display.callSerially (() -> ending.commandAction (ending.okCommand, screen));
        Phone.waitFor ("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != ending);
        long[] saved = screen.m_scoreset.clone();
        // The kill before exiting put at least 10 into counter 1, so the saved array is not all
        // zeros.
        assertTrue (saved[1] >= 10);

        phone.stop();
        phone = Phone.start ("--rms", "file");
        // The new start must load exactly the counters the exit saved.
        assertArrayEquals (saved, phone.screen.m_scoreset);
    }
}
