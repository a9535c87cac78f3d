/*
 * An enemy sprite whose drawing and movement depend on a numeric pose. All enemies draw from one
 * shared image table, which loadImages must fill before any Enemy is built, because the Sprite
 * constructor reads slot 0. Each update moves the enemy through Sprite.update, picks frames for
 * poses 3 and 4, and switches pose when it reaches certain x positions. Every seventh update
 * without a pending effect raises effectPending; paint then draws the firing effect and counts it
 * in effectTimer, and after three counts update takes one point from the owner's m_iHealth.
 * Enemies start dead and do nothing until a caller clears that flag.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy extends Sprite
{

    /**
     * Slots by file: 0 stand-shoot, 1 duck-shoot, 2 firing effect, 3 a horizontal strip of four
     * roll cells, 4 and 5 run frames, 6 door. The table is static, so loading for another
     * character changes the images of every existing enemy.
     */
    public static Image[] images = new Image[7];
    public GameScreen owner = null;
    public int pose = 0;
    public int idleTimer = 0;
    public int effectTimer = 0;
    public int attackType = 0;
    public int variant = 0;
    public boolean effectPending = false;
    public boolean ducked = false;
    public static boolean loaded = false;
    public int hits = 0;

    public Enemy (int w, int h, GameScreen owner, int x, int y, int velX, int type, int att, int variant)
    {
        // Frame delay 4 and step 1 make animate advance frameIndex once every four updates over
        // all seven slots. Layer 20 sets the draw order in SpriteList, and move mode 0 clamps the
        // enemy inside w by h.
        super (images, 0, 1, 4, x, y, velX, 0, 20, w, h, 0);
        // Starts dead: update returns 0 and paint draws nothing until a caller clears dead.
        this.dead = true;
        this.frameIndex = 0;
        this.owner = owner;
        this.pose = type;
        this.attackType = att;
        this.variant = variant;
        try
        {
            switch (this.pose)
            {
                case 4:
                    // Pose 4 shows slots 4 and 5, so it starts on slot 4.
                    this.frameIndex = 4;
                    break;
            }
        }
        catch (Exception e)
        {
        }
        // Replaces the size taken from the first frame. The extra 10 pixels of width count both in
        // overlaps and in the clamp in Sprite.update.
        this.height = this.images[0].getHeight();
        this.width = this.images[0].getWidth() + 10;
        // Only modes 1 to 3 are copied into state; any other mode leaves state unchanged, which is
        // 0 for a new enemy.
        switch (owner.m_Mode)
        {
            case 1:
                this.state = 1;
                break;
            case 2:
                this.state = 2;
                break;
            case 3:
                this.state = 3;
                break;
        }
    }

    /**
     * Reuses this object for a new spawn. Unlike the constructor, it clears effectTimer and sets
     * the velocity here, but idleTimer, effectPending, ducked and hits keep their values.
     */
    public void reset (int w, int h, GameScreen owner, int x, int y, int velX, int type, int att, int variant)
    {
        this.dead = true;
        this.frameIndex = 0;
        this.x = x;
        this.y = y;
        this.owner = owner;
        this.pose = type;
        this.attackType = att;
        this.variant = variant;
        this.effectTimer = 0;
        try
        {
            switch (this.pose)
            {
                case 4:
                    this.frameIndex = 4;
                    break;
            }
        }
        catch (Exception e)
        {
        }
        this.height = this.images[0].getHeight();
        this.width = this.images[0].getWidth() + 10;
        switch (owner.m_Mode)
        {
            case 1:
                this.state = 1;
                break;
            case 2:
                this.state = 2;
                break;
            case 3:
                this.state = 3;
                break;
        }
        this.setVelocity (velX, 0);
    }

    public static void loadImages (int character) throws IOException
    {
        // Character 2 loads only the stand image; poses using other slots keep the images loaded
        // before, or fail on null inside the try.
        if (character == 2)
        {
            images[0] = Image.createImage ("/Enemy_standshoot" + character + ".png");
        }
        else
        {
            images[0] = Image.createImage ("/Enemy_standshoot" + character + ".png");
            images[1] = Image.createImage ("/Enemy_duckshoot" + character + ".png");
            images[2] = Image.createImage ("/firing-effect.png");
            images[3] = Image.createImage ("/EnemyRoll.png");
            images[4] = Image.createImage ("/Enemy_run1" + character + ".png");
            images[5] = Image.createImage ("/Enemy_run2" + character + ".png");
            images[6] = Image.createImage ("/back door.png");
        }

    }

    public int update()
    {
        if (!this.dead)
        {
            // Runs the base movement and animate first, so the pose-specific frame choices below
            // override the frame that animate picked.
            this.flags = super.update();
            // effectTimer is only raised in paint. With one paint per update, an effect comes
            // every seven updates, so the third lands on update 21 and this check takes the health
            // point on update 22. Shooter frames 3 and 4 block the loss.
            if (this.effectTimer == 3)
            {
                this.effectTimer = 0;
                if (this.owner.m_objShooter.frameIndex != 3 && this.owner.m_objShooter.frameIndex != 4)
                {
                    this.owner.m_iHealth -= 1;
                }
            }
            // Animate steps frameIndex through 0, 1, 2, 3 every four updates, and the wrap below
            // turns 3 back into 0. Paint therefore only shows roll cells 0 to 2, each for four
            // updates.
            if (this.pose == 3)
            {
                // the roll frame only wraps here; animate() advances it
                if (this.frameIndex == 3)
                {
                    this.frameIndex = 0;
                }
            }
            else if (this.pose == 4)
            {
                // Pose 4 overrides animate and alternates slots 4 and 5 on every update.
                if (this.frameIndex == 4)
                {
                    this.frameIndex = 5;
                }
                else
                {
                    this.frameIndex = 4;
                }
            }
            // Pose changes need exact x equality, so they depend on velX landing exactly on 51,
            // 100, 35 or 75. A roll stopping at 51 alternates through ducked between pose 1 at y
            // 23 and pose 2.
            if (this.pose == 3 && this.x == 51)
            {
                this.setVelocity (0, 0);
                if (this.ducked)
                {
                    this.pose = 2;
                    this.ducked = false;
                }
                else
                {
                    this.pose = 1;
                    this.setPosition (this.x, 23);
                    this.ducked = true;
                }
            }
            else if (this.pose == 4 && this.x == 100)
            {
                this.setVelocity (0, 0);
                // On user level 4 the enemy is shifted back to x 95 after stopping.
                if (this.owner.m_userLevel == 4)
                {
                    this.setPosition (95, this.y);
                }
                this.pose = 2;
            }
            // Checked after the stops above, for a pose still 4 or 3: attack type 1 stops pose 4
            // at x 35 and type 2 stops pose 3 at x 75, both switching to pose 1.
            if (this.attackType == 1 && this.pose == 4 && this.x == 35)
            {
                this.setVelocity (0, 0);
                this.pose = 1;
            }
            else if (this.attackType == 2 && this.pose == 3 && this.x == 75)
            {
                this.setVelocity (0, 0);
                this.pose = 1;
            }
            // idleTimer only counts while no effect is pending. Poses 3 and 4 never draw the
            // effect, so in those poses the pending flag stays set and the count pauses.
            if (!this.effectPending)
            {
                this.idleTimer++;
                if (this.idleTimer == 7)
                {
                    this.effectPending = true;
                    this.idleTimer = 0;
                }
            }
            return this.flags;
        }
        return 0;
    }

    public void paint (Graphics g)
    {
        try
        {
            if (!this.dead)
            {
                switch (this.pose)
                {
                    case 1:
                        g.drawImage (this.images[0], this.x, this.y, Graphics.TOP | Graphics.LEFT);
                        if (this.effectPending)
                        {
                            this.effectTimer++;
                            g.drawImage (this.images[2], this.x, this.y, Graphics.TOP | Graphics.LEFT);
                            this.effectPending = false;
                        }
                        break;
                    case 2:
                        g.drawImage (this.images[1], this.x, this.y, Graphics.TOP | Graphics.LEFT);
                        if (this.effectPending)
                        {
                            this.effectTimer++;
                            g.drawImage (this.images[2], this.x - 3, this.y + 7, Graphics.TOP | Graphics.LEFT);
                            this.effectPending = false;
                        }
                        break;
                    case 3:
                        // The clip shows one quarter-width cell, and the strip is shifted left by
                        // whole cells: with a 160-pixel strip and frameIndex 2, the image starts
                        // at x - 80 and shows the third cell. The clip is then reset to a 128 by
                        // 128 area.
                        g.setClip (this.x, this.y + 25, this.images[3].getWidth() / 4, this.images[3].getHeight() + 3);

                        g.drawImage (this.images[3], this.x - ((this.images[3].getWidth() / 4) * this.frameIndex), this.y + 25, Graphics.TOP | Graphics.LEFT);
                        g.setClip (0, 0, 128, 128);
                        break;
                    case 4:
                        // frameIndex is 4 or 5 here, as set by update.
                        g.drawImage (this.images[this.frameIndex], this.x, this.y, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 5:
                        g.drawImage (this.images[6], this.x - 3, this.y, Graphics.TOP | Graphics.LEFT);
                        if (this.effectPending)
                        {
                            this.effectTimer++;
                            g.drawImage (this.images[2], this.x - 15, this.y - 10, Graphics.TOP | Graphics.LEFT);
                            this.effectPending = false;
                        }
                        break;
                }
            }
        }
        catch (Exception e)
        {
        }
    }
}
