/*
 * Application entry point. startApp builds the loading canvas once, which creates the GameScreen;
 * it registers this object as that screen's command listener and shows the canvas. commandAction
 * turns soft-key commands into the game's own key codes and passes them to the screen's game or
 * menu handler, chosen by whether its main menu is up. showAlert replaces the current screen with
 * an information alert.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet implements CommandListener
{
    public Display display;
    private GameCanvas canvas;
    public Alert alert;

    public Command backCommand = new Command ("Back", Command.SCREEN, 2);
    public Command okCommand = new Command ("OK", Command.OK, 1);
    public Command continueCommand = new Command ("Continue", Command.SCREEN, 2);
    public Command saveCommand = new Command ("Save", Command.SCREEN, 2);
    public Command nextCommand = new Command ("Next", Command.SCREEN, 2);
    public Command menuCommand = new Command ("Menu", Command.OK, 1);
    public Command startCommand = new Command ("Start", Command.OK, 1);
    public Command resetCommand = new Command ("Reset", Command.OK, 1);

    public void startApp() throws MIDletStateChangeException
    {
        // A resumed MIDlet keeps the canvas and game screen of its first start.
        if (this.canvas != null)
        {
            return;
        }
        this.canvas = new GameCanvas (this);
        (this.canvas.world).addCommand (this.okCommand);
        (this.canvas.world).addCommand (this.backCommand);
        (this.canvas.world).addCommand (this.continueCommand);
        (this.canvas.world).addCommand (this.saveCommand);
        (this.canvas.world).addCommand (this.nextCommand);
        (this.canvas.world).addCommand (this.menuCommand);
        (this.canvas.world).addCommand (this.startCommand);
        (this.canvas.world).addCommand (this.resetCommand);

        (this.canvas.world).setCommandListener (this);
        // The Display is fetched only on the first start; later starts already return early above.
        if (this.display == null)
        {
            this.display = Display.getDisplay (this);
            this.display.setCurrent (this.canvas);
        }

        (this.canvas.world).removeCommand (this.nextCommand);
        (this.canvas.world).removeCommand (this.backCommand);
        (this.canvas.world).removeCommand (this.continueCommand);
        (this.canvas.world).removeCommand (this.saveCommand);
        (this.canvas.world).removeCommand (this.nextCommand);
        (this.canvas.world).removeCommand (this.menuCommand);
        (this.canvas.world).removeCommand (this.startCommand);
        (this.canvas.world).removeCommand (this.resetCommand);
    }

    /**
     * Drops the canvas reference, so a later startApp builds a new canvas and GameScreen.
     */
    public void releaseCanvas()
    {
        this.canvas = null;
        System.gc();
    }

    public void pauseApp()
    {
    }

    public void destroyApp (boolean unconditional)
    {
        System.gc();
    }

    public void switchScreen (Displayable screen)
    {
        this.display.setCurrent (screen);
    }

    public void commandAction (Command command, Displayable screen)
    {
        // Set for every command, including Reset, which no branch below handles any further.
        this.canvas.world.m_start = true;
        // Back, Save, Next and Continue all act as the fire key; the game or the menu
        // interprets it depending on m_bMainMenu.
        if (command == this.backCommand || command == this.saveCommand ||
                command == this.nextCommand || command == this.continueCommand)
        {
            if (!this.canvas.world.m_bMainMenu)
            {
                this.canvas.world.handleShot (this.canvas.world.m_FireKey);
            }
            else
            {
                this.canvas.world.handleMenuKey (this.canvas.world.m_FireKey);
            }
            // Only this group brings the game screen back to the front after handling; OK, Start
            // and Menu leave the current screen as it is.
            this.display.setCurrent (this.canvas.world);
        }
        else if (command == this.okCommand  ||
                command == this.startCommand || command == this.menuCommand)
        {
            if (!this.canvas.world.m_bMainMenu)
            {
                this.canvas.world.handleShot (this.canvas.world.m_Menu);
            }
            else
            {
                this.canvas.world.handleMenuKey (this.canvas.world.m_Menu);
            }
        }

    }

    public void showAlert (String s)
    {
        // A new Alert is made on each call, so the field holds only the latest one.
        this.alert = new Alert ("Alert", s, null, AlertType.INFO);
        Display.getDisplay (this).setCurrent (this.alert);
    }




}
