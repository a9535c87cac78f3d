/*
 * Checks the rules the game jobs rest on: Sprite move modes, SpriteList layer order and removal,
 * the StatsStore of eight counters, level unlocks and enemy damage. One Phone started for the
 * whole class supplies images, graphics and the record store, and its timer is cancelled at the
 * end.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on: sprite moves, the sprite list, the statistics store, level unlocks
 * and enemy damage.
 */
public class PlayFieldRulesTest
{
    // The running MIDlet provides the images, the graphics and the record store.
    private static Phone phone;

    @BeforeClass
    public static void start() throws Exception
    {
        // A single MIDlet serves every test here, since none of them needs a fresh menu.
        phone = Phone.start();
    }

    @AfterClass
    public static void stop()
    {
        phone.stop();
    }

    private static Sprite sprite (int x, int velX, int layer, int moveMode)
    {
        // Each sprite has one 10x10 image, and its update tests against the 100, 100 bounds given
        // here, as the cases below show.
        return new Sprite (new Image[] {Image.createImage (10, 10)}, 0, 0, 0, x, 0, velX, 0, layer, 100, 100, moveMode);
    }

    @Test
    public void spriteUpdateMovesByMode()
    {
        // Wrap mode: x -5 plus velocity -7 gives -12, which wraps to 100, and update returns 0.
        Sprite wrap = sprite (-5, -7, 0, 1);
        assertEquals (0, wrap.update());
        assertEquals (100, wrap.x);

        // Bounce mode: 88 + 5 overshoots, so x stops at 90 and the velocity flips to -5.
        Sprite bounce = sprite (88, 5, 0, 2);
        bounce.update();
        assertEquals (90, bounce.x);
        assertEquals (-5, bounce.velX);

        // Leave mode: 95 + 10 goes out, so update returns 1 and x is left at 95.
        Sprite leave = sprite (95, 10, 0, 3);
        assertEquals (1, leave.update());
        assertEquals (95, leave.x);

        // Mode 0 stops at 90 and zeroes both velocity components.
        Sprite clamp = sprite (88, 5, 0, 0);
        clamp.setVelocity (5, 3);
        clamp.update();
        assertEquals (90, clamp.x);
        assertEquals (0, clamp.velX);
        assertEquals (0, clamp.velY);
    }

    @Test
    public void spriteListKeepsLayerOrderAndDropsSpritesThatLeave()
    {
        SpriteList list = new SpriteList (new Surface (128, 128), phone.screen);
        Sprite a = sprite (0, 0, 20, 0);
        Sprite b = sprite (0, 0, 10, 0);
        Sprite c = sprite (0, 0, 30, 0);
        Sprite d = sprite (0, 0, 20, 0);
        list.insertSorted (a);
        list.insertSorted (b);
        list.insertSorted (c);
        // Sprites are sorted by rising layer, and an equal layer goes after the ones already
        // there, so d lands at index 2, after a.
        assertEquals (2, list.insertSorted (d));
        assertArrayEquals (new Object[] {b, a, d, c}, list.toArray());

        Sprite leaving = sprite (95, 10, 5, 3);
        list.insertSorted (leaving);
        // updateAll drops any sprite whose update returns 1, so the list goes back to its four
        // sprites.
        list.updateAll();
        assertEquals (4, list.size());
        assertFalse (list.contains (leaving));
    }

    @Test (timeout = 30000)
    public void statsStoreSeedsSavesLoadsAndResetsEightCounters() throws Exception
    {
        // Deleting the store first makes open() seed it fresh with eight zero counters.
        RecordStore.deleteRecordStore ("BushStatistic1");
        StatsStore stats = new StatsStore();
        stats.open();
        assertArrayEquals (new long[8], stats.load());
        long[] values = {1, 2, 3, 4, 5, 6, 7, 8};
        stats.save (values);
        stats.close();

        // A second instance reads back what the first one saved and closed.
        StatsStore again = new StatsStore();
        again.open();
        assertArrayEquals (values, again.load());
        again.reset();
        assertArrayEquals (new long[8], again.load());
        again.close();
        // Saving to a closed store writes nothing and returns.
        again.save (values);
    }

    @Test
    public void aLevelUnlocksOnceThePreviousOneIsCompleted()
    {
        GameScreen screen = phone.screen;
        // Each pair shows level n is allowed once level n - 1 is completed, and n + 1 is not.
        assertTrue (screen.isAllowed (1, 0));
        assertFalse (screen.isAllowed (2, 0));
        assertTrue (screen.isAllowed (2, 1));
        assertFalse (screen.isAllowed (3, 1));
        assertTrue (screen.isAllowed (3, 2));
        assertFalse (screen.isAllowed (4, 2));
        assertTrue (screen.isAllowed (4, 3));
    }

    @Test
    public void everyThirdEnemyShotDrawnCostsOneHealth() throws Exception
    {
        GameScreen owner = new GameScreen();
        Enemy.loadImages (0);
        BushShooter.loadBushImages (0);
        owner.m_objShooter = new BushShooter (128, 128, owner);
        // Shooter frame 0 is neither the duck frame nor a reload, so enemy fire counts.
        owner.m_objShooter.frameIndex = 0;
        Enemy enemy = new Enemy (200, 200, owner, 0, 38, 0, 2, 0, 0);
        enemy.dead = false;
        Graphics g = Image.createImage (128, 128).getGraphics();
        // Health stays 15 while the three shots are drawn, because a drawn shot only sets
        // effectPending.
        for (int shot = 1; shot <= 3; shot++)
        {
            assertEquals (15, owner.m_iHealth);
            while (!enemy.effectPending)
            {
                enemy.update();
            }
            enemy.paint (g);
        }
        // The update after the third drawn shot applies the damage, taking health from 15 to 14.
        enemy.update();
        assertEquals (14, owner.m_iHealth);
    }
}
