/*
 * Base class for moving, animated objects. It keeps a position, a velocity, a box size and a frame
 * index into its image array. update steps the frame through animate, applies the velocity and
 * then one of four bound rules chosen by moveMode, returning flags that SpriteList reads. overlaps
 * and collidesWith test box intersection, paint does nothing here (Enemy overrides it), and
 * findTarget returns null.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite
{

    public Image[] frames;
    public int frameIndex;
    public int frameStep;
    public int frameDelay;
    public int frameCounter;
    public int x;
    public int y;
    public int width;
    public int height;
    public int layer;
    public int velX;
    public int velY;
    public int minX;
    public int minY;
    public int boundsWidth;
    public int boundsHeight;
    public int moveMode;
    public int lastFrame = -1;
    public int state;
    public boolean dead = false;
    public int flags = 0;


    public Sprite (Image[] frames, int frameIndex, int frameStep, int frameDelay,
            int x, int y, int velX, int velY, int layer, int boundsWidth,
            int boundsHeight, int moveMode)
    {
        this.frames = frames;
        this.setPosition (x, y);
        // Size comes from the starting frame, so frames[frameIndex] must be loaded before
        // construction.
        this.width = frames[frameIndex].getWidth();
        this.height = frames[frameIndex].getHeight();
        this.setVelocity (velX, velY);
        this.frameIndex = frameIndex;
        this.frameStep = frameStep;
        // The counter starts full, so the first frame change comes after frameDelay calls to
        // animate.
        this.frameCounter = frameDelay;
        this.frameDelay = frameDelay;
        this.layer = layer;
        this.minX = 0;
        this.minY = 0;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        this.moveMode = moveMode;
    }

    public void animate()
    {
        // A frameDelay of 0 or less turns animation off. With delay 4 the counter goes 3, 2, 1, 0
        // over four calls and the frame moves on the fourth; stepping past either end wraps to the
        // other end.
        if (this.frameDelay > 0 && --this.frameCounter <= 0)
        {
            this.frameCounter = this.frameDelay;
            this.frameIndex += this.frameStep;
            if (this.frameIndex >= this.frames.length)
            {
                this.frameIndex = 0;
            }
            else
            {
                if (this.frameIndex < 0)
                {
                    this.frameIndex = this.frames.length - 1;
                }
            }
        }
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setPosition (int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getPriority()
    {
        return this.layer;
    }

    public void setVelocity (int x, int y)
    {
        this.velX = x;
        this.velY = y;
    }

    public int update()
    {
        boolean boundedMotionChanged;
        // Flags restart at zero on each update; only mode 3 sets one here.
        this.flags = 0;
        this.animate();
        int newX = this.x + this.velX;
        int newY = this.y + this.velY;
        if (this.moveMode == 1)
        {
            // Mode 1 wraps: an object fully past one edge reappears just outside the other. With
            // minX 0, width 10 and boundsWidth 128, newX -11 becomes 128 and newX 129 becomes -10.
            if (newX + this.width < this.minX)
            {
                newX = this.minX + this.boundsWidth;
            }
            else if (newX > this.minX + this.boundsWidth)
            {
                newX = this.minX - this.width;
            }
            if (newY + this.height < this.minY)
            {
                newY = this.minY + this.boundsHeight;
            }
            else if (newY > this.minY + this.boundsHeight)
            {
                newY = this.minY - this.height;
            }

        }
        else if (this.moveMode == 2)
        {
            // Mode 2 bounces: the position is clamped into the bounds and the crossing velocity
            // component is negated. The velocity is only written back when a bounce happened.
            boundedMotionChanged = false;
            int newVelX = this.velX;
            int newVelY = this.velY;
            if (newX < this.minX)
            {
                boundedMotionChanged = true;
                newX = this.minX;
                newVelX = -newVelX;
            }
            else if (newX + this.width > this.minX + this.boundsWidth)
            {
                boundedMotionChanged = true;
                newX = this.minX + this.boundsWidth - this.width;
                newVelX = -newVelX;
            }
            if (newY < this.minY)
            {
                boundedMotionChanged = true;
                newY = this.minY;
                newVelY = -newVelY;
            }
            else if (newY + this.height > this.minY + this.boundsHeight)
            {
                boundedMotionChanged = true;
                newY = this.minY + this.boundsHeight - this.height;
                newVelY = -newVelY;
            }
            if (boundedMotionChanged)
            {
                this.setVelocity (newVelX, newVelY);
            }
        }
        else if (this.moveMode == 3)
        {
            // Mode 3 raises flag 1 once the object is fully outside and returns before moving it,
            // so it keeps its last position. The right and bottom tests use boundsWidth and
            // boundsHeight alone, which matches the other modes while minX and minY stay at the 0
            // set by the constructor.
            if (newX + this.width < this.minX || newX > this.boundsWidth || newY + this.height < this.minY || newY > this.boundsHeight)
            {
                 this.flags |= 1;
                return this.flags;
            }

        }
        else
        {
            // The default mode clamps into the bounds, and a clamp on either axis zeroes both
            // velocity components. With minX 0, boundsWidth 128 and width 20, newX 115 becomes 108
            // and the sprite stops.
            if (newX < this.minX || newX > this.minX + this.boundsWidth - this.width)
            {
                 newX = Math.max (this.minX, Math.min (newX, this.minX + this.boundsWidth - this.width));
                 this.setVelocity (0, 0);
            }
            if (newY < this.minY || newY > this.minY + this.boundsHeight - this.height)
            {
                newY = Math.max (this.minY, Math.min (newY, this.minY + this.boundsHeight - this.height));
                this.setVelocity (0, 0);
            }
        }
        this.setPosition (newX, newY);
        return this.flags;
    }

    public void paint (Graphics g)
    {
    }

    /**
     * Called by SpriteList.updateAll when flag 4 is set; a non-null result is inserted into the
     * list.
     */
    public Sprite findTarget (int flags)
    {
        return null;
    }

    public boolean collidesWith (Sprite other)
    {
        boolean collides = false;
        if (other != this)
        {
            collides = this.overlaps (other.getX(), other.getY(), other.getWidth(), other.getHeight());
        }

        return collides;
    }

    public boolean overlaps (int ox, int oy, int ow, int oh)
    {
        // Edges are compared strictly, so boxes that only touch, or that start at the same x or
        // the same y, do not overlap. Two boxes both at x 10 fail both x tests.
        return (ox > this.x && ox < this.x + this.width ||
                this.x > ox && this.x < ox + ow) &&
                (oy > this.y && oy < this.y + this.height ||
                this.y > oy && this.y < oy + oh);
    }
}
