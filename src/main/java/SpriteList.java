/*
 * A Vector of sprites kept in layer order, together with the surface drawn under them. updateAll
 * runs one tick: it updates each sprite and acts on the returned flags, inserting the sprite that
 * findTarget returns for flag 4, restoring the old position for flag 2 and removing the sprite for
 * flag 1. paintAll draws the surface first and then the sprites in list order, so higher layers
 * end up on top.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class SpriteList extends Vector
{

    public Surface area;
    private int areaWidth;
    private int areaHeight;
    private GameScreen controller = null;

    public SpriteList (Surface area, GameScreen controller)
    {

        super (20, 5);
        this.area = area;
        this.areaWidth = area.getWidth();
        this.areaHeight = area.getHeight();
        this.controller = controller;
    }

    /**
     * Reads both elements and returns false in every path, including when either index is out of
     * range.
     */
    public synchronized boolean checkPair (int indexA, int indexB)
    {
        try
        {
            Sprite spriteA = (Sprite) this.elementAt (indexA);
            Sprite spriteB = (Sprite) this.elementAt (indexB);
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }


    public void updateAll()
    {
        int i = 0;

        // size is read again on each pass because sprites are inserted and removed during the
        // loop.
        while (i < size())
        {
            Sprite sprite = (Sprite) this.elementAt (i);
            int lastX = sprite.getX();
            int lastY = sprite.getY();
            int flags = sprite.update();

            if ((flags & 4) == 4)
            {

                Sprite newSprite = sprite.findTarget (flags);
                if (newSprite != null)
                {
                    int index2 = this.insertSorted (newSprite);
                    // An insertion at or before i shifts the current sprite right by one, so i
                    // follows it and the flag checks below still apply to the same sprite.
                    if (index2 >= 0 && index2 <= i)
                    {
                        i++;
                    }
                }
            }
            if ((flags & 2) == 2)
            {
                sprite.setPosition (lastX, lastY);
            }
            if ((flags & 1) == 1)
            {
                // i is not advanced, because the next sprite moves into index i.
                this.removeElementAt (i);
                System.gc();
            }
            else
            {
                int index = this.findCollision (sprite);
                if (index >= 0 && this.checkPair (i, index))
                {
                    sprite.setPosition (lastX, lastY);

                }
                i++;
            }
        }
    }

    public void paintAll (Graphics g)
    {
        try
        {
            this.area.paint (g);
        }
        catch (Exception e)
        {
        }
        int i = 0;
        try
        {
            // The loop sits inside one try, so an exception from one sprite's paint skips all the
            // sprites after it.
            for (; i < this.size(); i++)
            {
                Sprite s = (Sprite) this.elementAt (i);
                s.paint (g);
            }
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Binary search on layer, stopping early at the first equal layer found. With layers 10, 20,
     * 30, a new 20 goes to index 2 after the existing 20, a 25 also goes to index 2, and a 35 goes
     * to index 3 at the end. On an empty list cpriority stays at priority + 1, so k stays 0. The
     * index is returned even if the insert fails.
     */
    public int insertSorted (Sprite s)
    {
        int i = 0;
        int j = this.size();
        int k = 0;
        int priority = s.getPriority();
        int cpriority = priority + 1;
        try
        {
            while (j > i)
            {
                k = (i + j) / 2;
                Sprite s2 = (Sprite) this.elementAt (k);
                cpriority = s2.getPriority();
                if (priority < cpriority)
                {
                    j = k;
                }
                else
                {
                    i = k + 1;
                }

                if (priority == cpriority)
                {
                   break;
                }
            }
            if (priority >= cpriority)
            {
                k++;
            }
            try
            {
                this.insertElementAt (s, k);
            }
            catch (Exception e)
            {
            }

        }
        catch (Exception e)
        {
        }
        return k;
    }

    /**
     * Returns the first index, in list order, whose box overlaps the sprite, or -1 if none does.
     */
    public int findCollision (Sprite sprite)
    {
        int i = 0;
        for (; i < this.size(); i++)
        {
            Sprite other = (Sprite) this.elementAt (i);
            if (other != sprite)
            {
                if (sprite.collidesWith (other))
                {
                    return i;
                }
            }
        }
        return -1;
    }
}
