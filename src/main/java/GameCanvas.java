/*
 * Loading screen shown before the game. The constructor loads the logo and menu background,
 * centres the logo, builds the GameScreen and starts a thread that executes run. run loads the
 * image sets one by one, widening a progress bar after each step, then sets phase 1 for a curtain
 * that opens around the logo, waits a second and sets phase 2. paint reads phase on each repaint,
 * and in phase 2 it hands the display to the GameScreen and drops its own images and thread
 * reference. Each repaint in run is followed by serviceRepaints, which blocks until paint has run,
 * so each step is drawn before the next begins.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable
{

    private boolean showTitle = true;
    private final GameMIDlet midlet;
    private int canvasWidth;
    private int canvasHeight;
    private int logoX;
    private int logoY;
    private int logoBottom;
    private int curtainTop;
    private int curtainBottom;
    private Image logo;
    public Image background;
    private volatile Thread thread = null;
    private int loadIndex;
    private int phase;
    public GameScreen world = null;
    public int progress = 2;

    public GameCanvas (GameMIDlet midlet)
    {
        System.gc();
        this.midlet = midlet;
        this.canvasWidth = this.getWidth();
        this.canvasHeight = this.getHeight();

        try
        {
            this.logo = Image.createImage ("/1.png");
            this.background = Image.createImage ("/mmbk.png");
        }
        catch (Exception resourceException)
        {
            resourceException.printStackTrace();
        }

        this.logoX = (this.canvasWidth - this.logo.getWidth()) / 2;
        // Centres a block twice the logo's height and lifts it 10 pixels: for a 128-pixel canvas
        // and a 40-pixel logo, logoY is 14 and logoBottom is 54.
        this.logoY = ((this.canvasHeight - (2 * (this.logo.getHeight()))) / 2) - 10;
        this.logoBottom = this.logoY + this.logo.getHeight();
        // The curtain edges start on the logo's edges and move 3 pixels apart per step in run.
        this.curtainTop = this.logoY;
        this.curtainBottom = this.logoBottom;

        this.loadIndex = 0;
        this.phase = 0;
        this.world = new GameScreen (midlet);
        this.startThread();
    }

    public synchronized void startThread()
    {
        this.thread = new Thread (this);
        this.thread.start();
    }

    public void keyPressed (int k)
    {
    }

    public void run()
    {
        try
        {
            try
            {
                GameScreen.reserve();

                // progress is the bar width in pixels: it starts at 2, and four steps of 10 end at
                // 42.
                progress += 10;
                this.repaint();
                this.serviceRepaints();

                progress += 10;
                this.repaint();
                this.serviceRepaints();

                DeadEnemy.loadDeadImages();
                progress += 10;
                this.repaint();
                this.serviceRepaints();

                DoorScene.loadSofa();
                progress += 10;
                this.repaint();
                this.serviceRepaints();
            }
            catch (Exception e)
            {
                // On a load failure the alert shows how far progress got, and run still goes on to
                // the curtain and the hand-over.
                this.midlet.showAlert ("Applicatoin Open2::" + progress);
                System.out.println ("Error in loading Images GameCanvas::" + e.toString());
            }
            this.phase = 1;
            this.repaint();
            this.serviceRepaints();

            // Runs until the lower edge passes the canvas height. With curtainBottom at 54 on a
            // 128-pixel canvas that takes 25 steps, ending at 129, with curtainTop at -61.
            while (this.curtainBottom <= this.canvasHeight)
            {
                this.curtainTop -= 3;
                this.curtainBottom += 3;
                this.repaint();
                this.serviceRepaints();
            }

            try
            {
                Thread.sleep (1000);
            }
            catch (Exception e)
            {
            }

            this.phase = 2;
            this.repaint();
            this.serviceRepaints();
        }
        catch (Exception e)
        {

            this.midlet.showAlert ("Applicatoin Error Open1::" + e.toString());
        }
    }

    public void paint (Graphics g)
    {
        if (this.phase == 0)
        {
            g.setColor (255, 255, 255);
            g.fillRect (0, 0, this.canvasWidth, this.canvasHeight);
            if (this.showTitle)
            {
                // In phase 0 the logo is drawn 30 pixels lower, with a white band covering the
                // area below it.
                g.drawImage (this.logo, this.logoX, this.logoY + 30, Graphics.TOP | Graphics.LEFT);

                g.setColor (0xffffff);
                g.fillRect (this.logoX, this.logoBottom + 30, this.canvasWidth, this.canvasHeight - this.logoBottom);
            }
            else
            {
                g.drawImage (this.logo, this.logoX, this.logoY, Graphics.TOP | Graphics.LEFT);

                g.setColor (0xffffff);
                g.fillRect (this.logoX, this.logoBottom, this.canvasWidth, this.canvasHeight - this.logoBottom);


            }
            g.setColor (0, 0, 0);
            // Progress bar at x 70, just above the bottom edge, with a width of progress pixels.
            g.fillRect (70, this.canvasHeight - 12, progress, 5);

            g.setColor (0, 0, 0);
            g.drawString ("Loading", 10, this.canvasHeight - 15, Graphics.TOP | Graphics.LEFT);
        }
        else if (this.phase == 1)
        {
            this.showTitle = false;
            g.setColor (0xffffff);
            g.fillRect (0, 0, this.canvasWidth, this.canvasHeight);
            g.drawImage (this.background, 0, 0, Graphics.TOP | Graphics.LEFT);

            // The white set above stays current, so these two bands cover the background except
            // for a gap between the logo's lower edge and curtainBottom. That gap grows by 6
            // pixels per step as the curtain edges move apart.
            g.fillRect (0, 0, this.canvasWidth, this.curtainTop + this.logo.getHeight());
            g.fillRect (0, this.curtainBottom, this.canvasWidth, this.canvasHeight);

            g.drawImage (this.logo, this.logoX, this.curtainTop, Graphics.TOP | Graphics.LEFT);
            g.setColor (0xffffff);
            g.fillRect (this.logoX, this.curtainBottom, this.canvasWidth, this.canvasHeight - this.curtainBottom);

        }
        else if (this.phase == 2)
        {
            System.gc();
            // The hand-over happens inside paint; the references are dropped afterwards so the
            // splash images can be collected.
            this.midlet.switchScreen (this.world);
            this.logo = null;
            this.background = null;
            this.thread = null;
            System.gc();
        }
    }
}
