/*
 * Base drawing area with a fixed width and height. SpriteList reads the size once at construction
 * and calls paint before drawing the sprites.
 */
import javax.microedition.lcdui.Graphics;

public class Surface
{

    public int width;
    public int height;

    public Surface (int width, int height)
    {
        this.width = width;
        this.height = height;
    }



    /**
     * @return the width
     */
    public int getWidth ()
    {
        return this.width;
    }

    /**
     * @return the height
     */
    public int getHeight ()
    {
        return this.height;
    }

    public void paint (Graphics g)
    {
        // Fills the area white and restores the caller's colour, unlike Background.paint, which
        // leaves its tint set.
        int clr = g.getColor();
        g.setColor (255, 255, 255);
        g.fillRect (0, 0, this.width, this.height);
        g.setColor (clr);
    }
}
