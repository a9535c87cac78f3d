/*
 * Background area for the sprite list. It remembers which numbered /bk image is loaded, and loadBk
 * can replace it. paint draws that image over a white fill.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background extends Surface
{

    public Image backImage;
    public Image bkImage;
    public int tintR;
    public int tintG;
    public int tintB;
    public int bkIndex;

    public Background (Image image, int idx)
    {
        super (image.getWidth(), image.getHeight());
        this.bkIndex = idx;
        try
        {
            this.bkImage = Image.createImage ("/bk" + idx + ".png");
        }
        catch (Exception e)
        {
        }
        this.backImage = image;
    }

    public void loadBk (int i)
    {
        this.bkIndex = i;
        try
        {
            this.bkImage = Image.createImage ("/bk" + i + ".png");
        }
        catch (Exception e)
        {
        }
    }

    public void paint (Graphics g)
    {
        try
        {
            g.setColor (255, 255, 255);
            g.fillRect (0, 0, 300, 300);
            g.drawImage (this.bkImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            // The tint colour is left set on g, so whatever the caller draws next with the same
            // Graphics starts in that colour; SpriteList.paintAll draws the sprites next. If
            // bkImage is null, drawImage throws first and the colour is not changed.
            g.setColor (this.tintR, this.tintG, this.tintB);
        }
        catch (Exception e)
        {
        }
    }
}
