/*
 * Runs the whole game on one Canvas: paint draws either the menu screens or the shooting play
 * field, depending on m_bMainMenu, and keyPressed sends keys to menu navigation or to shooting.
 * Starting a level from the level select screen creates a repeating timer that updates the sprite
 * list and repaints every 80 ms. Each paint then draws the buffer and status bar and checks for
 * game over (health at zero) or level complete (spawn count reaching the level's quota). Killing
 * an enemy calls spawnEnemy, which revives a dead slot after a one-shot timer delay. Statistics
 * are loaded from StatsStore in the constructor and saved by exitGame, and each screen installs
 * its soft-key commands once, guarded by m_start.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * This class provides the main Game screen of the game.
 */
public class GameScreen extends Canvas
{

	// owning MIDlet
	private GameMIDlet m_MidLetObj = null;
	/**
	 * Set to true each time play hands control back to the main menu.
	 */
	public static boolean m_returnToMenu=false;

	//Canvas objects
	private Image m_buffImg,m_backImg,m_imgSelect,m_imgTopbar,m_imgBox;
	/**
	 * Enemy pictures for the instructions screen. They are loaded from resources or borrowed from
	 * Enemy.images, and dropped when that screen is left.
	 */
	private Image m_imgEnemy=null,m_imgEnemyLow=null;
	public StatsStore m_scoreMaker;
	/**
	 * Graphics of m_buffImg, created on the first game frame. The sprite list paints into it and
	 * paint copies it to the screen.
	 */
	private Graphics m_buffScr;
	public DoorScene m_objDoor=null;
	public Enemy m_objEnemyLB=null;
	public Enemy m_objEnemyLF=null;
	public Enemy m_objEnemyM=null;
	public Enemy m_objEnemyFR=null;
	public Enemy m_objEnemyR=null;
	public BushShooter m_objShooter=null;
	/**
	 * Picks the retry slot in spawnEnemy when the requested slot is still occupied.
	 */
	public Random m_Random=new Random();
	public Background m_obj_Bk=null;
	/**
	 * Statistics array that exitGame writes back. Its index layout is described in the
	 * constructor.
	 */
	public long m_scoreset[];
	/**
	 * Holds the background and every game sprite. paint draws it and the game timer updates it.
	 */
	public static SpriteList m_Dispelm;
	/**
	 * In play, 7 advances after a completed level or returns to the menu. In menus it exits or
	 * goes back.
	 */
	public int m_FireKey=KEY_NUM7;
	/**
	 * In play, 9 returns to the menu. On the level select screen it starts the game, and elsewhere
	 * it acts as a confirm key.
	 */
	public int m_Menu=KEY_NUM9;
	public Player m_firesound,m_backsound,m_BkgMusic;
	/**
	 * Game loop timer. It is created once, at the first level start, and is not recreated while it
	 * exists.
	 */
	public Timer m_timer;
	/**
	 * Period of the game loop timer, in milliseconds.
	 */
	private int m_iDelay=80;
	/**
	 * Level within the current mode, 1 to 4. A value of 5 makes startLevel move on to the next
	 * mode.
	 */
	public int m_userLevel=1;
	/**
	 * Difficulty mode, 1 to 3. It chooses which m_topScore field records progress.
	 */
	public int m_Mode=1;
	public int m_counter=0;
	/**
	 * Counts spawn attempts in the current level. The level ends once it reaches m_userEnemies.
	 */
	public int m_iESpawned=0;
	public int m_iDelayCount=0;
	public int m_checkDelay=0;
	/**
	 * Starts at 15, gains 5 per completed level up to 15, and the player loses at zero.
	 */
	public int m_iHealth=15;
	/**
	 * Each shot costs one round. Reloading with * or # refills it to 15.
	 */
	public int m_iAmmo=15;
	/**
	 * Spawn quota for the level, set by startLevel.
	 */
	public int m_userEnemies=0;
	/**
	 * Counts far-right spawns so that every second one uses other reset parameters.
	 */
	public int m_burstCount=0;
	/**
	 * Remaining-enemy figure shown in the status bar. It goes down by one per kill.
	 */
	public int m_NumOfE=0;
	/**
	 * True while menus are shown, false during play. It selects the branch in paint and
	 * keyPressed.
	 */
	public boolean m_bMainMenu=true;
	public boolean m_Playing=false;
	/**
	 * Game-over state, set when health reaches zero.
	 */
	public boolean m_Retry=false;
	/**
	 * Toggled on successive paints to blink the reload warning and the character selection box.
	 */
	public boolean m_changeMenu=true;
	public boolean m_SetStart=true;
	/**
	 * Level-complete state, set when the spawn quota is used up.
	 */
	public boolean m_finish=false;
	private Timer m_Ttimer; //timer for menu scrolling
	/**
	 * One revive timer per enemy slot, created by the schedule methods and cancelled by killTimer.
	 */
	private Timer m_LBTimer;
	private Timer m_FTimer;
	private Timer m_MTimer;
	private Timer m_FRTimer;
	private Timer m_RTimer;
	/**
	 * Screen size captured in the constructor. It is used for border, arrow and death-marker
	 * placement.
	 */
	private static int m_iHeight;
	private static int m_iWidth;

	//Main Menu variables
	public boolean m_bChangeScreen;
	/**
	 * Index into m_szMainMenu. It can reach 0 (CONTINUE) only while m_canContinue is true.
	 */
	private int m_iMenuOption=1;
	/**
	 * About page shown, 1 to 5.
	 */
	public int m_iAboutUs=1;
	/**
	 * Cursor on the select screens: difficulty 1 to 3 on the character screen, level 1 to 4 on the
	 * level screen.
	 */
	public int m_iLevel=1;
	public int m_iScrlDelay=95;
	/**
	 * Chosen side, 0 or 1. It is passed to every image loader and counted in m_scoreset 6 or 7.
	 */
	public int m_iCharacter=0;
	/**
	 * True once a game has been started. It makes the CONTINUE entry visible and selectable.
	 */
	public boolean m_canContinue=false;
	/**
	 * Requests the level select screen. m_inLevelSelect is set while that screen is actually being
	 * drawn.
	 */
	public boolean m_levelSelect=false;
	/**
	 * True while the scrolling menu animation is running.
	 */
	public boolean m_onMyWay=false;
	/**
	 * Sound switch. playSound does nothing while it is false.
	 */
	public boolean m_isPlay=true;
	public boolean m_paused=false;
	public boolean m_inLevelSelect=false;
	/**
	 * One-shot request for the next paint of a screen to replace the soft-key commands, which
	 * keeps repaints from re-adding them every frame.
	 */
	public boolean m_start=false;
	public boolean m_moveBack=true;
	public boolean m_Pause=false;
	/**
	 * Blocks further shots until the next paint clears it, so at most one shot counts per frame.
	 */
	public boolean m_bFired=false;
	/**
	 * Shows the loading overlay. keyPressed ignores all keys while it is set.
	 */
	public boolean m_loadScr=false;
	public boolean m_playing=false;
	/**
	 * keyPressed and handleMenuKey ignore keys while this is false. The end of the scrolling menu
	 * sets it to true.
	 */
	public boolean m_doThread=true;
	public boolean m_bGetIn=false;

	// Menu Strings
	public String[] m_szMainMenu={"CONTINUE","NEW GAME","SETTING","HIGH SCORE","INSTRUCTIONS","ABOUT US","EXIT"};
	/**
	 * -1 is the main menu. Other values equal the chosen m_szMainMenu index and select the screen
	 * in drawFrame.
	 */
	public int m_iScreenState=-1;


	//Store score
	public long m_topScore1=1;
	public long m_topScore2=1;
	public long m_topScore3=1;
	/**
	 * Score of the current run, 10 per kill. It is banked into m_scoreset[1] when higher.
	 */
	public long m_tryScore=0;
	/**
	 * Top level of the mode being played, passed to isAllowed.
	 */
	public long m_openMode=0;
	public DeadEnemy m_Cross;

	public Runtime m_Runtime=Runtime.getRuntime();
	/**
	 * Free heap measured at the start of each paint.
	 */
	public long m_Freemem=0;


	public boolean m_notQuit=false;

	public int m_copyRgt=0;
	public int m_iDifficulty=1;
	/**
	 * Scrolling menu state: m_pMax is the x position of the entry sliding in, m_Curr is its index
	 * and m_tempY is its y. drawStatistics also reuses m_tempY.
	 */
	public int m_pMax=128;
	public int m_Curr=0;
	public int m_tempY=12;



	/**
	 * Builds a screen with no owning MIDlet, images, sounds or statistics; only the field
	 * initializers run.
	 */
	public GameScreen()
	{

	}



	/**
	 * Captures the screen size, loads the top bar and message box images and three MIDI players,
	 * starts the background music, then loads the statistics. If a resource fails, the ones after
	 * it in the try stay null.
	 */
	public GameScreen(GameMIDlet MIDLet)
	{
		m_iHeight=this.getHeight();
		m_iWidth=this.getWidth();

		m_MidLetObj=MIDLet;

		//Create image objects
		m_backImg=Image.createImage(128,128);
		try
		{
			m_imgTopbar=Image.createImage("/Top-Bar.png");
			m_imgBox=Image.createImage("/messagescreen.png");
			m_firesound=Manager.createPlayer(this.getClass().getResourceAsStream("/2.mid"),
			"audio/midi");
			m_backsound=Manager.createPlayer(this.getClass().getResourceAsStream("/3.mid"),
			"audio/midi");
			m_BkgMusic=Manager.createPlayer(this.getClass().getResourceAsStream("/godbless.mid"),
			"audio/midi");
			// Starts the background music now, because m_isPlay defaults to true.
			playSound(3,1);
		}
		catch(Exception e)
		{
			System.out.println("Constructor err = "+e.toString());
		}
		//Load all saved statistics
		m_scoreMaker=new StatsStore();
		// The store is opened, read and closed in that order. A new StatsStore is made for every
		// later reset or save.
		m_scoreMaker.open();
		m_scoreset=m_scoreMaker.load();
		m_scoreMaker.close();

		// If nothing is loaded, the top scores keep their default of 1. Indices used in this
		// class: 0 games played, 1 best score, 2 enemies killed, 3 to 5 top level per mode, 6 and
		// 7 games played per side (m_iCharacter 0 or 1).
		if(	m_scoreset!=null)
		{
			m_topScore1=m_scoreset[3];
			m_topScore2=m_scoreset[4];
			m_topScore3=m_scoreset[5];
		}
		// Dropped after loading. exitGame and the score reset create their own instances.
		m_scoreMaker=null;
		MIDLet.releaseCanvas();
	}

	/**
	* Cancels one enemy respawn timer, or cancels and drops all of them (6)
	*/
	private void killTimer(int who)
	{
		// Cases 1 to 5 match the five revive tasks, each of which cancels its own timer after
		// firing. Case 6 is used by startLevel so that no revival left over from the previous
		// level fires in the new one.
		switch(who)
		{
		case 1:
			m_LBTimer.cancel();
			break;

		case 2:
			m_FTimer.cancel();
			break;

		case 3:
			m_MTimer.cancel();
			break;

		case 4:
			m_FRTimer.cancel();
			break;

		case 5:
			m_RTimer.cancel();
			break;

		case 6:
			if(m_LBTimer!=null) m_LBTimer.cancel();
			if(m_FTimer!=null) m_FTimer.cancel();
			if(m_MTimer!=null) m_MTimer.cancel();
			if(m_FRTimer!=null) m_FRTimer.cancel();
			if(m_RTimer!=null) m_RTimer.cancel();
			m_LBTimer=null;
			m_FTimer=null;
			m_MTimer=null;
			m_FRTimer=null;
			m_RTimer=null;
			break;
		}

	}

	/* Provide level dependencies */
	public boolean isAllowed(int levelNum,long currentScore)
	{
		// Level N is open once level N-1 has been completed in this mode. For example, with a top
		// score of 2, level 3 (needs 2) is allowed and level 4 (needs 3) is not. Level 1 is always
		// open, and any other number returns false.
		boolean flag=false;
		switch(levelNum)
		{
		case 1:
			flag=true;
			break;
		case 2:
			if(currentScore>=1)
			{
				flag=true;
			}
			break;
		case 3:
			if(currentScore>=2)
			{
				flag=true;
			}
			break;
		case 4:
			if(currentScore>=3)
			{
				flag=true;
			}
			break;
		}
		return flag;
	}



	public static void reserve()throws IOException
	{
	}


	/**
	 * Function to Paint All Canvas Elements
	 */

	public synchronized void paint(Graphics G)
	{


		// allow the next shot
		if(m_bFired)
		{
			// Clearing the flag at each frame re-enables firing, so repeated key presses between
			// two frames count as one shot.
			m_bFired=false;
		}

		try
		{ //try is used here as we never know what Eviror will occur in Device
			// Forces a collection every frame. If less than 15000 bytes remain free, it collects
			// again and pauses painting for half a second.
			System.gc();
			m_Freemem=m_Runtime.freeMemory();
			if (m_Freemem<15000)
			{
				m_Runtime.gc();
				try
				{
					Thread.sleep(500);
				}
				catch(Exception e){}
			}

			if (m_bMainMenu == false)// main screen has not shown up yet, goto main game
			{
				// initialize
				if (m_buffScr==null)
				{
					// Both the buffer and its Graphics are made once, on the first game frame, and
					// reused for every later frame.
					m_buffImg=Image.createImage(128,128);
					m_buffScr=m_buffImg.getGraphics();
				}

				// Sprites are painted only while the level is active. On the end screens the
				// buffer keeps its last frame.
				if((m_finish==false)&&(m_Retry==false))
				{
					try
					{
						m_Dispelm.paintAll(m_buffScr);// paints all moves elements of form

					}
					catch(Exception exp)
					{
					}
					catch(OutOfMemoryError e)
					{
						// On running out of memory the frame's sprite painting is skipped and the
						// thread waits a second. The previous buffer contents are still copied to
						// the screen.
						m_Freemem=0;
						try
						{
							Thread.sleep(1000);
						}
						catch(Exception xe){}
					}
				}
				// paint buffer on screen
				G.drawImage(m_buffImg,0,0,Graphics.TOP|Graphics.LEFT);
				// paint top bar on screen

				G.drawImage(m_imgTopbar,0,0,0);
				// In the first mode's first level, each living enemy shows the digit of the key
				// that hits it. The middle enemy shows 5 when it is in pose 2 and 2 otherwise,
				// matching handleShot.
				if(m_Mode==1)
				{
					if(m_userLevel==1)
					{
						G.setColor(255,255,0);
						if(!m_objEnemyLB.dead)
						{
							G.drawString("4",75,110,Graphics.TOP|Graphics.LEFT);
						}
						if(!m_objEnemyLF.dead)
						{
							G.drawString("1",85,110,Graphics.TOP|Graphics.LEFT);
						}
						if(!m_objEnemyM.dead)
						{
							if(m_objEnemyM.pose== 2)
								G.drawString("5",95,110,Graphics.TOP|Graphics.LEFT);
							else
								G.drawString("2",95,110,Graphics.TOP|Graphics.LEFT);
						}
						if(!m_objEnemyR.dead)
						{
							G.drawString("3",105,110,Graphics.TOP|Graphics.LEFT);
						}
						if(!m_objEnemyFR.dead)
						{
							G.drawString("6",115,110,Graphics.TOP|Graphics.LEFT);
						}
					}
				}
				// Game over runs once, because m_Retry is set here. It kills every sprite, empties
				// the sprite list and banks the run score. The next paint takes the Retry branch
				// that draws the Game Over box.
				if((m_iHealth<=0) && !m_finish && !m_Retry)
				{
					try
					{
						playSound(2,1);
						m_Retry=true;
						m_start=true;
						m_Playing=false;
						m_canContinue=false;
						m_objEnemyLB.dead=true;
						m_objEnemyLF.dead=true;
						m_objEnemyM.dead=true;
						m_objEnemyFR.dead=true;
						m_objEnemyR.dead=true;
						m_Cross.dead=true;
						m_Dispelm.removeAllElements();
						if(m_tryScore>m_scoreset[1]) m_scoreset[1]=m_tryScore;
					}
					catch(Exception exp)
					{
					}
				}
				else if(m_Retry && !m_finish)
				{
					G.setColor(255,255,255);
					G.fillRect(0,0,128,128);
					// Draw the box
					if (m_imgBox!=null)
						G.drawImage(m_imgBox,30,35,Graphics.TOP|Graphics.LEFT);
					G.setColor(0,0,0);
					G.drawString("Game Over",20,40,Graphics.TOP|Graphics.LEFT);
					G.drawString("Sorry you didn't make it!",3,70,Graphics.TOP|Graphics.LEFT);
					System.gc();
					G.setColor(0,0,0);
					// The Game Over screen offers only the menu command, added on the first such
					// paint.
					if(m_start)
					{
						clearCommands();
						addCommand(m_MidLetObj.menuCommand);
						m_start=false;
					}
				}
				else if((m_iESpawned>=m_userEnemies) && !m_finish && !m_Retry)
				{
					try
					{
						stopSounds();
						playSound(2,1);
						m_objEnemyLB.dead=true;
						m_objEnemyLF.dead=true;
						m_objEnemyM.dead=true;
						m_objEnemyFR.dead=true;
						m_objEnemyR.dead=true;
						m_Cross.dead=true;
						m_Playing=false;
						m_finish=true;
						switch(m_Mode)
						{
						case 1:
							if(m_userLevel>m_topScore1) m_topScore1=m_userLevel;
							break;
						case 2:
							if(m_userLevel>m_topScore2) m_topScore2=m_userLevel;
							break;
						case 3:
							if(m_userLevel>m_topScore3) m_topScore3=m_userLevel;
							break;
						}
						m_start=true;
					}
					catch(Exception exp)
					{
						System.out.println("Erro in Level Complete ::"+exp.toString());
					}
				}
				else if(m_finish && !m_Retry)
				{
					m_objEnemyLB.dead=true;
					m_objEnemyLF.dead=true;
					m_objEnemyM.dead=true;
					m_objEnemyFR.dead=true;
					m_objEnemyR.dead=true;
					m_Cross.dead=true;
					G.setColor(255,255,255);
					G.fillRect(0,0,128,128);
					// Draw the box
					if (m_imgBox!=null)
						G.drawImage(m_imgBox,30,35,Graphics.TOP|Graphics.LEFT);
					G.setColor(0,0,0);
					G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
					G.drawString("Level "+m_userLevel+" Complete",15,30,Graphics.TOP|Graphics.LEFT);
					G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));

					// The message depends on the finished level. Level 4 also suggests the next
					// mode, or announces that the last mode is done.
					switch(m_userLevel)
					{
					case 1:
						G.drawString("Well Done Mr. President.",5,50,Graphics.TOP|Graphics.LEFT);
						G.drawString("Secure The Hall",20,63,Graphics.TOP|Graphics.LEFT);
						G.drawString("More Bad Guys out there.",1,76,Graphics.TOP|Graphics.LEFT);
						break;
					case 2:
						G.drawString("Good Shooting ",25,50,Graphics.TOP|Graphics.LEFT);
						G.drawString("Mr. President.",25,63,Graphics.TOP|Graphics.LEFT);
						G.drawString("Re-acquire the Staircase",2,76,Graphics.TOP|Graphics.LEFT);
						G.drawString("Take em' out.",25,89,Graphics.TOP|Graphics.LEFT);
						break;
					case 3:
						G.drawString("Good Shooting Sir!!!",10,50,Graphics.TOP|Graphics.LEFT);
						G.drawString("Secure the Entrance",10,63,Graphics.TOP|Graphics.LEFT);
						G.drawString("Send em' all to HELL!!!",10,76,Graphics.TOP|Graphics.LEFT);
						break;
					case 4:
						G.drawString("Congratulations ",25,50,Graphics.TOP|Graphics.LEFT);
						G.drawString("Mr. President!!! ",25,63,Graphics.TOP|Graphics.LEFT);
						G.drawString("A Nation is Proud. ",20,76,Graphics.TOP|Graphics.LEFT);
						switch(m_Mode)
						{
						case 1:
							G.drawString("Try the Medium Level.",15,90,Graphics.TOP|Graphics.LEFT);
							break;
						case 2:
							G.drawString("Try the Hard Level.",15,90,Graphics.TOP|Graphics.LEFT);
							break;
						case 3:
							G.drawString("You've done it.",15,90,Graphics.TOP|Graphics.LEFT);
							break;
						}
						break;
					}


					// Level complete offers both menu and next commands. The next level itself
					// starts from handleShot.
					if(m_start)
					{
						clearCommands();
						addCommand(m_MidLetObj.menuCommand);
						addCommand(m_MidLetObj.nextCommand);
						m_start=false;
					}
					System.gc();
				}

				// Draw the health bar related things
				if((!m_finish) && (!m_Retry))
				{
					G.setColor(255,0,0);
					G.fillRect(62,3,21,9);
					G.setColor(0, 255, 0);
					// Bar width: above 8 health it is 2h-9 pixels, otherwise h pixels. For
					// example, 15 gives 21, filling the red backing, and 9 gives 9, so the width
					// grows without a jump at the switch point.
					if(m_iHealth>8)
					{
						G.fillRect(62,3,((m_iHealth*2)-9),9);
					}
					else
						G.fillRect(62,3,(m_iHealth),9);

					G.setColor(255,255,0);
					G.drawString("L-"+m_userLevel,6,2,0);
					G.drawString(""+m_tryScore,96,2,0);
					G.drawString(""+m_NumOfE,40,2,0);
					G.setColor(0,0,0);
					G.drawString("L",55,2,0);
					G.drawString("S",86,2,0);
					G.drawString("E",33,2,0);
					if(m_start)
					{
						clearCommands();
						addCommand(m_MidLetObj.menuCommand);
						m_start=false;
					}
				}

				// out of ammo: show the reload message
				if((m_iAmmo<=0) && (!m_Retry) && (!m_finish))
				{
					// Show reload message
					G.setColor(255,255,255);
					G.setColor(0,56,110);
					G.fillArc(0,40,128,30,0,180);
					G.fillArc(0,40,128,30,180,180);
					G.setColor(172,214,255);
					if (m_changeMenu)
					{
						G.drawString("Reload Gun !!!",28,50,0);
						m_changeMenu=false;
					}
					else
					{
						m_changeMenu=true;
					}
				}

			}
			else if (m_bMainMenu) // else goto Main Menu
			{
				drawFrame(G);
			}

			// Drawn over whichever screen was painted and clears the commands, so nothing can be
			// chosen while a level loads.
			if (m_loadScr)
			{
				// draw the loading string on screen
				G.setColor(0,0,0);
				G.fillRect(0,15,128,20);
				G.setColor(255,255,255);
				G.drawString("Loading Game .... ",32,20,0);
				clearCommands();
			}
		}catch(Exception exp)
		{

		}
	}

	/**
	 * Slots: 1 right, 2 middle, 3 far right, 4 left front, 5 left back. A dead slot counts one
	 * spawn, but is reset and scheduled to revive only while the count is at most quota-2. With a
	 * quota of 25, counts 1 to 23 revive an enemy and counts 24 and 25 do not, and at 25 paint
	 * ends the level. If the slot is alive, a random slot is tried instead. handleShot marks the
	 * killed enemy dead before calling, so a dead slot always exists.
	 */
	public synchronized void spawnEnemy(int which)
	{
		try
		{
			switch(which)
			{
			case 1:
				if(m_objEnemyR.dead)
				{
					m_iESpawned++;
					if(m_iESpawned<=(m_userEnemies-2))
					{
						m_objEnemyR.reset(200,200,this,0,23,5,3,2,m_iCharacter);
						scheduleRightReset();
					}
					m_Playing=false;
				}
				else
				{
					spawnEnemy(Math.abs(m_Random.nextInt())%5+1);
				}
				break;

			case 2:
				if(m_objEnemyM.dead)
				{
					m_iESpawned++;
					if(m_iESpawned<=(m_userEnemies-2))
					{
						m_objEnemyM.reset(200,200,this,0,38,3,3,0,m_iCharacter);
						m_Playing=false;
						scheduleMiddleReset();
					}
				}
				else
				{
					spawnEnemy(Math.abs(m_Random.nextInt())%5+1);
					return;
				}
				break;

			case 3:
				if(m_objEnemyFR.dead)
				{
					m_iESpawned++;
					if(m_iESpawned<=(m_userEnemies-2))
					{
						m_burstCount=m_burstCount+1;
						// Outside levels 3 and 4, every second far-right spawn uses the
						// alternative reset parameters.
						if(m_burstCount==2 && m_userLevel!=3 && m_userLevel!=4)
						{
							m_burstCount=0;
							m_objEnemyFR.reset(200,200,this,110,20,0,5,0,m_iCharacter);
						}
						else
						{
							m_objEnemyFR.reset(200,200,this,0,38,5,4,0,m_iCharacter);
						}
						// Revival delays differ per slot: right 5 s, far right 4 s, middle 3 s,
						// both left slots 2 s.
						scheduleFarRightReset();
					}
					m_Playing=false;

				}
				else
				{
					spawnEnemy(Math.abs(m_Random.nextInt())%5+1);
				}
				break;

			case 4:
				if(m_objEnemyLF.dead)
				{
					m_iESpawned++;
					if(m_iESpawned<=(m_userEnemies-2))
					{
						m_objEnemyLF.reset(200,200,this,0,23,5,4,1,m_iCharacter);
						scheduleLeftFrontReset();
					}
					m_Playing=false;
				}
				else
				{
					spawnEnemy(Math.abs(m_Random.nextInt())%5+1);
					return;
				}
				break;
			case 5:
				if(m_objEnemyLB.dead)
				{
					m_iESpawned++;
					if(m_iESpawned<=(m_userEnemies-2))
					{
						m_objEnemyLB.reset(200,200,this,0,38,0,2,0,m_iCharacter);
						scheduleLeftBackReset();
					}
					m_Playing=false;
				}
				else
				{
					spawnEnemy(Math.abs(m_Random.nextInt())%5+1);
					return;
				}
				break;
			}
		}
		catch(Exception e)
		{
		}
	}

	public synchronized void keyReleased(int key)
	{
		try
		{
			// Releasing duck (0) or reload (# or *) returns the shooter to aim 0.
			if((key==KEY_NUM0) ||(key==KEY_POUND)||(key==KEY_STAR))
			{
				m_objShooter.frameIndex=0;
			}
		}
		catch(Exception exp){}
	}

	public synchronized void keyPressed(int key)
	{
		// ignore keys until ready and while the loading screen is shown
		if (!m_doThread||(key==-5)||m_loadScr)
		{
			return;
		}


		// keyPressed returns here during play for the menu and fire keys and on the end screens,
		// so handleShot sees only shooting, ducking and reload keys from this path.
		if (!m_bMainMenu && ((key == -12) || (key == -10) || (key == -13) || (key == -14) ||(key==m_Menu)||(key==m_FireKey)||m_Retry||m_finish))
		{
			// while playing, soft keys, menu/fire keys and the end screens are not handled here
			return;
		}

		// Key 5 is a shooting key only. It does nothing in menus.
		if(m_bMainMenu && (key==KEY_NUM5)) return;
		if (!m_bMainMenu) //running state
		{
			handleShot(key);
		}
		else // menu mode
		{
			handleMenuKey(key);
			this.repaint();
		}
		// Every handled key is followed by a collection and a repaint.
		System.gc();
		this.repaint();
	}

	public void handleShot(int keyCode)
	{
		if (!m_bMainMenu) //in running state
		{
			// keyPressed never passes the fire or menu key during play, so these branches run only
			// when this public method is called directly.
			if(keyCode == m_FireKey)
			{
				if(m_finish)
				{
					// The loading overlay is painted synchronously before the level is built.
					// Health rises by 5 up to 15, so 12 becomes 15. From level 4 the increment
					// gives 5, which startLevel turns into the next mode.
					m_loadScr=true;
					this.repaint();
					this.serviceRepaints();
					System.gc();
					// start a new level
					m_userLevel++;
					m_iHealth+=5;
					if(m_iHealth>15)
						m_iHealth=15;

					startLevel(m_userLevel);
					m_finish=false;
					m_start=true;
				}
				else if(m_Retry)
				{
					return;
				}
				else
					{
						// Leaving a running level selects CONTINUE (option 0), so the same level
						// can be resumed.
						m_returnToMenu=true;
						m_bMainMenu = true;
						m_iScreenState=-1;
						m_iMenuOption=0;
						m_start=true;
					}
				}
				else if(keyCode == m_Menu)
					{
						// After a game over the menu key selects NEW GAME (option 1) instead,
						// because the run cannot be continued.
						if(m_Retry)
						{
							m_Retry=false;
							m_returnToMenu=true;
							m_bMainMenu = true;
							m_iScreenState=-1;
							m_iMenuOption=1;
							m_start=true;
							System.gc();
						}
						else
						{
							m_returnToMenu=true;
							m_bMainMenu = true;
							m_iScreenState=-1;
							m_iMenuOption=0;
							m_start=true;
						}
					}
					// Shot handling is skipped while a shot from this frame is pending.
					if(!m_bFired)
					{
						try
						{
							switch(keyCode)
							{
							// Reload refills ammo and shows frame 4. Duck shows frame 3, and
							// keyReleased returns both to frame 0.
							case KEY_POUND:
							case KEY_STAR:
								m_objShooter.frameIndex=4;
								m_iAmmo=15;
								break;
							case KEY_NUM0:
								m_objShooter.frameIndex=3;
								break;
							// Keys 1 to 6 aim at one slot in one pose: 1 left front in pose 1, 2
							// middle in pose 1, 3 right in pose 1, 4 left back in pose 2, 5 middle
							// in pose 2, 6 far right in pose 2 or 5. Every shot costs a round
							// whether it hits or not. The sound plays only if ammo was at least 1
							// before the decrement.
							case KEY_NUM1:
								stopSounds();
								playSound(1,1);
								m_bFired=true;
								m_iAmmo--;
								if(m_iAmmo>=0)
								{
									m_objShooter.frameIndex=2;
									m_objShooter.firing=true;
									if(!m_objEnemyLF.dead && m_objEnemyLF.pose== 1)
									{
										// state works as the enemy's remaining hits. At zero the
										// kill is scored: a kill statistic, 10 points, and one
										// fewer remaining enemy.
										m_objEnemyLF.state--;
										if(m_objEnemyLF.state <=0)
										{
											m_scoreset[2]+=1;
											m_tryScore=m_tryScore+10;
											m_NumOfE--;
											m_objEnemyLF.dead=true;
											// A death marker is placed at the killed enemy's
											// position, and a replacement is requested in another
											// slot.
											m_Cross.reset(m_objEnemyLF.x,m_objEnemyLF.y,128,128,3,2,this);
											m_Cross.dead=false;
											spawnEnemy(2);
											System.gc();
										}
									}
								}
								else
								{
									// A shot with no rounds left clamps ammo back to 0 and shows
									// frame 3 instead of firing.
									m_iAmmo=0;
									m_objShooter.frameIndex=3;
								}
								break;
							case KEY_NUM2:
								stopSounds();
								playSound(1,1);
								m_bFired=true;
								m_iAmmo--;
								if(m_iAmmo>=0)
								{
									m_objShooter.frameIndex=0;
									m_objShooter.firing=true;
									if(!m_objEnemyM.dead && m_objEnemyM.pose== 1)
									{
										m_objEnemyM.state--;
										if(m_objEnemyM.state <=0)
										{
											m_scoreset[2]+=1;
											m_tryScore=m_tryScore+10;
											m_NumOfE--;
											m_objEnemyM.dead=true;
											m_Cross.reset(m_objEnemyM.x,m_objEnemyM.y,128,128,3,3,this);
											m_Cross.dead=false;
											spawnEnemy(3);
											System.gc();
										}
									}
								}
								else
								{
									m_iAmmo=0;
									m_objShooter.frameIndex=3;
								}
								break;
							case KEY_NUM3:
								stopSounds();
								playSound(1,1);
								m_bFired=true;
								m_iAmmo--;
								if(m_iAmmo>=0)
								{
									m_objShooter.frameIndex=1;
									m_objShooter.firing=true;
									if(!m_objEnemyR.dead && m_objEnemyR.pose== 1)
									{
										m_objEnemyR.state--;
										if(m_objEnemyR.state <=0)
										{
											m_scoreset[2]+=1;
											m_tryScore=m_tryScore+10;
											m_NumOfE--;
											m_objEnemyR.dead=true;
											m_Cross.reset(m_objEnemyR.x,m_objEnemyR.y,128,128,3,5,this);
											m_Cross.dead=false;
											spawnEnemy(5);
											System.gc();
										}
									}
								}
								else
								{
									m_iAmmo=0;
									m_objShooter.frameIndex=3;
								}
								break;
							case KEY_NUM4:
								stopSounds();
								playSound(1,1);
								m_bFired=true;
								m_iAmmo--;
								if(m_iAmmo>=0)
								{
									m_objShooter.frameIndex=2;
									m_objShooter.firing=true;
									if(!m_objEnemyLB.dead && m_objEnemyLB.pose== 2)
									{
										m_objEnemyLB.state--;
										if(m_objEnemyLB.state <=0)
										{
											m_scoreset[2]+=1;
											m_tryScore=m_tryScore+10;
											m_NumOfE--;
											m_objEnemyLB.dead=true;
											m_Cross.reset(m_objEnemyLB.x,m_objEnemyLB.y,128,128,3,1,this);
											m_Cross.dead=false;
											spawnEnemy(1);
											System.gc();
										}
									}
								}
								else
								{
									m_iAmmo=0;
									m_objShooter.frameIndex=3;
								}
								break;
							case KEY_NUM5:
								stopSounds();
								playSound(1,1);
								m_bFired=true;
								m_iAmmo--;
								if(m_iAmmo>=0)
								{
									m_objShooter.frameIndex=0;
									m_objShooter.firing=true;
									if(!m_objEnemyM.dead && m_objEnemyM.pose== 2)
									{
										m_objEnemyM.state--;
										if(m_objEnemyM.state <=0)
										{
											m_scoreset[2]+=1;
											m_tryScore=m_tryScore+10;
											m_NumOfE--;
											m_objEnemyM.dead=true;
											m_Cross.reset(m_objEnemyM.x,m_objEnemyM.y,128,128,3,3,this);
											m_Cross.dead=false;
											spawnEnemy(3);
											System.gc();
										}
									}
								}
								else
								{
									m_iAmmo=0;
									m_objShooter.frameIndex=3;
								}
								break;
							case KEY_NUM6:
								stopSounds();
								playSound(1,1);
								m_bFired=true;
								m_iAmmo--;
								if(m_iAmmo>=0)
								{
									m_objShooter.frameIndex=1;
									m_objShooter.firing=true;
									// The far-right enemy can be hit in either of its two poses.
									if(!m_objEnemyFR.dead && (m_objEnemyFR.pose== 2 || m_objEnemyFR.pose== 5))
									{
										m_objEnemyFR.state--;
										if(m_objEnemyFR.state <=0)
										{
											m_scoreset[2]+=1;
											m_tryScore=m_tryScore+10;
											m_NumOfE--;
											m_objEnemyFR.dead=true;
											m_Cross.reset(m_objEnemyFR.x,m_objEnemyFR.y,128,128,3,4,this);
											m_Cross.dead=false;
											spawnEnemy(4);
											System.gc();
										}
									}
								}
								else
								{
									m_iAmmo=0;
									m_objShooter.frameIndex=3;
								}
								break;
							}
						}
						catch(Exception exp){}
					}
		}

					// Repaints even when the method ignored the key.
					this.repaint();
	}
	/**
	 * Sets up the sprites and counters for the current level.
	 * Level 5 moves on to the next difficulty mode, after the last mode back to the first.
	 */
	public void startLevel(int level)
	{
		try
		{
			// On later starts the old sprites are cleared, every pending revival is cancelled and
			// every enemy is marked dead before the new level is built.
			if (m_Dispelm!=null)
			{
				// Remove all of the elements from the sprite list
				m_Dispelm.removeAllElements();
				killTimer(6);
				m_objEnemyLB.dead=true;
				m_objEnemyLF.dead=true;
				m_objEnemyM.dead=true;
				m_objEnemyFR.dead=true;
				m_objEnemyR.dead=true;
				m_Cross.dead=true;

			}
			// Level 5 means the last level of a mode was finished: play moves to level 1 of the
			// next mode with full health. After the third mode, play returns to the first mode.
			if(level==5)
			{
				level=1;
				m_userLevel=1;
				m_Mode++;
				m_iHealth=15;
				if(m_Mode==4)
				{
					m_userLevel=1;
					m_Mode=1;
				}
			}
			// The spawn count, ammo and game-over flag are reset for each level, including when a
			// level is replayed.
			m_iESpawned=0;
			m_iAmmo=15;
			m_Retry=false;
			m_SetStart=true;
			try
			{
				// Images depend on the chosen side (m_iCharacter), so they are reloaded on every level
				// start.
				Enemy.loadImages(m_iCharacter);
				BushShooter.loadBushImages(m_iCharacter);
			}
			catch(Exception exp){}

			// The quota follows m_userLevel, not the level argument, which only matters for the
			// value 5. Level 1 allows 25 spawns and level 4 allows 50.
			switch (m_userLevel)
			{
			case 1:
				m_userEnemies=25;
				m_NumOfE=25;
				break;

			case 2:
				m_userEnemies=30;
				m_NumOfE=30;
				break;

			case 3:
				m_userEnemies=40;
				m_NumOfE=40;
				break;

			case 4:
				m_userEnemies=50;
				m_NumOfE=50;
				break;
			}

			// set initial m_counter
			m_counter=0;

			// The first start creates every sprite and the sprite list. Later starts reuse them
			// and only reset their state and background.
			if (m_objShooter==null)
			{
				// create background
				m_obj_Bk=new Background(m_backImg,m_userLevel);
				m_Cross=new DeadEnemy(20,20,128,128,0,0,this);
				if(m_userLevel==4)
					m_objEnemyLB=new Enemy(200,200,this,15,38,0,2,0,m_iCharacter);
				else
					m_objEnemyLB=new Enemy(200,200,this,0,38,0,2,0,m_iCharacter);

				m_objEnemyLF=new Enemy(200,200,this,0,23,5,4,1,m_iCharacter);
				m_objEnemyM=new Enemy(200,200,this,0,38,3,3,0,m_iCharacter);
				m_objEnemyFR =new Enemy(200,200,this,0,38,5,4,0,m_iCharacter);
				m_objEnemyR=new Enemy(200,200,this,0,23,5,3,2,m_iCharacter);
				try
				{
					m_objShooter=new BushShooter(128,128,this);
				}
				catch(Exception exp){}

				m_objDoor=new DoorScene(this);
				//Create sprite list
				m_Dispelm = new SpriteList(m_obj_Bk,this);
				m_Dispelm.insertSorted(m_objShooter);
				// The shooter starts in frame 3, the same frame the duck key shows.
				m_objShooter.frameIndex=3;
			}
			else
			{
				try
				{
					// load new background image
					m_obj_Bk.loadBk(m_userLevel);
				}
				catch(Exception exp)
				{
					System.out.println("Error in Loading Images1::"+exp.toString());
				}

				m_objDoor.restart();
				m_Dispelm.insertSorted(m_objShooter);
				m_objShooter.frameIndex=3;
				// The death marker is reset with the screen size and hidden until the first kill.
				m_Cross.reset(20, 60, m_iWidth, m_iHeight, 0, 0, this);
				m_Cross.dead= true;
				//reset enemies
				m_objEnemyLB.reset(200,200,this,0,38,0,2,0,m_iCharacter);
				m_objEnemyLF.reset(200,200,this,0,23,5,4,1,m_iCharacter);
				m_objEnemyM.reset(200,200,this,0,38,3,3,0,m_iCharacter);
				m_objEnemyFR.reset(200,200,this,0,38,5,4,0,m_iCharacter);
				m_objEnemyR.reset(200,200,this,0,23,5,3,2,m_iCharacter);
				m_copyRgt=6;
			}

			// Every sprite goes back into the list on each start, because the list was emptied
			// above or was just created with only the shooter.
			m_Dispelm.insertSorted(m_Cross);
			m_Dispelm.insertSorted(m_objEnemyLB);
			m_Dispelm.insertSorted(m_objEnemyLF);
			m_Dispelm.insertSorted(m_objEnemyM);
			m_Dispelm.insertSorted(m_objEnemyFR);
			m_Dispelm.insertSorted(m_objEnemyR);
			m_Dispelm.insertSorted(m_objDoor);
			// Clears the end states and the loading overlay, so the next game timer tick updates
			// the new level.
			m_finish=false;
			m_Retry=false;
			m_loadScr=false;
			System.gc();
		}
		catch(Exception exp){}
	}

	/**
	 *  Draws a frame around the screen
	 *  @param  g		Graphics context
	 *  @param  force	Clear the screen first if non-zero
	 */
	public void drawBorder(Graphics g, int force)
	{
		// A non-zero force blacks out the whole canvas before the lines are drawn.
		if ( force!=0 ) {
			// clear screen
			g.setColor(0,0,0);
			g.fillRect(0,0,this.getWidth(),this.getHeight());
		}
		g.setColor(0,0,0);
		//top line
		g.drawLine(3,3,m_iWidth-5,3);
		//draw left line
		g.drawLine(3,3, 3,m_iHeight-5);
		//bottom line
		g.drawLine(3,m_iHeight-5,m_iWidth-5,m_iHeight-5);
		//right line
		g.drawLine(m_iWidth-5,3,m_iWidth-5,m_iHeight-5);
	}

	public void drawFrame(Graphics g)
	{
		g.setColor(255,255,255);
		g.fillRect(0,0,128,128);

		// A menu choice made in handleMenuKey takes effect here, at the next paint.
		if (m_bChangeScreen)
		{
			setScreenState(m_iMenuOption);
			m_bChangeScreen=false;
		}


		switch (getScreenState())
		{
		default:
			drawMainMenu(g);// show main menu screen
			if (m_start)
			{
				clearCommands();
				this.addCommand(m_MidLetObj.okCommand);
				m_start=false;
			}
			break;

		// CONTINUE leaves the menu and resumes the current level, because the game timer is still
		// running.
		case 0:
			System.gc();
			enterGame(g);// enter actual game
			break;

		case 1:
			if (m_levelSelect)
			{
				m_imgSelect=null;
				m_inLevelSelect=true;
				// m_userLevel follows the level cursor, so a later startLevel builds the
				// highlighted level.
				m_userLevel=m_iLevel;
				drawLevelSelect(g,m_iLevel);
				setScreenState(1);
				if (m_start)
				{
					clearCommands();
					addCommand(m_MidLetObj.backCommand);
					addCommand(m_MidLetObj.startCommand);
					m_start= false;
				}
			}
			else  {
				try
				{
					// The selection box blinks only once the game timer exists, because its
					// repaints drive the toggle.
					if (m_timer != null)
					{
						if (m_changeMenu)
						{
							m_changeMenu=false;
						}
						else
						{
							m_changeMenu=true;
						}
					}

					m_inLevelSelect=false;
					// Entering the difficulty screen removes the CONTINUE option.
					m_canContinue=false;
					m_playing=true;
					drawCharacterSelect(g,m_iLevel);
					setScreenState(1);
					if(m_start){
						clearCommands();
						addCommand(m_MidLetObj.backCommand);
						addCommand(m_MidLetObj.okCommand);
						m_start=false;
					}
					m_imgSelect=null;
					if (m_objShooter!=null)
					{
						// Frees shooter frames 1 to 5 while in the menus. startLevel reloads them
						// through loadBushImages.
						for(int i=1; i<6; i++)
						{
							BushShooter.bushImages[i]=null;
						}
					}
					System.gc();
				}
				catch(Exception exp){}
			}
			break;

		case 2:
			drawSoundSettings(g);
			if (m_start){
				clearCommands();
				addCommand(m_MidLetObj.backCommand);
				addCommand(m_MidLetObj.okCommand);
				m_start=false;
			}
			break;

		case 3:
			drawStatistics(g);
			if (m_start)
			{
				clearCommands();
				addCommand(m_MidLetObj.backCommand);
				m_start=false;
			}
			break;
		case 4:
			drawInstructions(g);
			if (m_start)
			{
				clearCommands();
				addCommand(m_MidLetObj.backCommand);
				m_start=false;
			}
			break;
		case 5:
			drawAbout(g);
			if (m_start)
			{
				clearCommands();
				addCommand(m_MidLetObj.backCommand);
				m_start=false;
			}
			break;
		case 6:
			exitGame();
			break;
		}
		System.gc();
	}
	public void handleMenuKey(int key)
	{
		if ( ! m_doThread ) { return; }   // not yet ready

		// The menu key on the level select screen starts the game. It shows the loading overlay,
		// then checks the highlighted level against the current mode's top level.
		if ((key == m_Menu) && getScreenState() == 1 && m_levelSelect && !m_loadScr)
		{
			m_loadScr=true;
			this.repaint();
			this.serviceRepaints();
			switch(m_Mode) {
			case 1:
				m_openMode=m_topScore1;
				break;
			case 2:
				m_openMode=m_topScore2;
				break;
			case 3:
				m_openMode=m_topScore3;
				break;
			}
			if(isAllowed(m_iLevel,m_openMode))
			{
				// A new game counts one played game and one for the chosen side, banks the
				// previous run score and starts a fresh run. Continue only re-enables the menu
				// entry.
				if((m_iMenuOption==0)&&(!m_canContinue))//continue selected
				{
					m_canContinue=true;
				}
				else if((m_iMenuOption==1) &&(!m_canContinue)) //new game
				{
					m_scoreset[0]+=1;
					if(m_iCharacter==0) m_scoreset[6]+=1;
					else m_scoreset[7]+=1;
					if(m_tryScore>m_scoreset[1]) m_scoreset[1]=m_tryScore;
					m_tryScore=0;
					m_canContinue=true;
				}
				System.gc();
				m_iHealth=15;
				// startLevel builds m_userLevel, already set from the level cursor. The argument 1
				// only keeps it off the level 5 wraparound.
				startLevel(1);
				m_bMainMenu=false;
				// Cleared only now: a paint while the level loads still shows level select, not
				// the character screen that resets m_canContinue and the shooter images.
				m_levelSelect=false;

				// The loop is created once and keeps running in the menus, but it updates sprites
				// only during active play. It repaints on every tick.
				if(m_timer==null)
				{
					m_timer=new Timer();
					m_timer.schedule(new TimerTask()
					{
						private final GameScreen m_objPar;
						{
							m_objPar=GameScreen.this;
						}
						public void run()
						{
							if((!m_bMainMenu)&&(!m_Retry)&&(!m_finish))
								m_Dispelm.updateAll();
							m_objPar.repaint();
						}
					}, 0, m_iDelay);
				}
				m_start=true;
			}
			else
			{
				m_MidLetObj.showAlert("This level is locked, Play previous level first.");
			}
			// The overlay is removed whether or not the level was unlocked.
			m_loadScr=false;
		}

		int action = getGameAction(key);



		switch (getScreenState())
		{
		case -1: // -1 => main menu (continue, start a new game)
			// Up stops at CONTINUE when it is available and at NEW GAME otherwise. Down stops at
			// the last entry.
			switch(action)
			{
			case Canvas.UP:
				if(m_canContinue) {
					if (m_iMenuOption>0)
						m_iMenuOption--;
				}
				else
				{
					if (m_iMenuOption>1)
						m_iMenuOption--;
				}
				break;
			case Canvas.DOWN:
				if (m_iMenuOption<m_szMainMenu.length-1)
					m_iMenuOption++;
				break;
			case Canvas.FIRE:
				// set new screen based on user input
				if(m_iMenuOption==1)
				{
					m_iLevel=1;
					m_Mode=m_iLevel;
					m_userLevel=m_iLevel;
				}
				m_bChangeScreen=true;
				setScreenState(m_iMenuOption);
				break;
			default:
				// The menu key confirms like fire, the fire key (7) quits the application, and
				// other keys keep the main menu.
				if (key==m_Menu)
				{
					m_bChangeScreen=true;
					setScreenState(m_iMenuOption);
					m_start=true;
					if(m_iMenuOption==1)
					{
						m_iLevel=1;
						m_Mode=m_iLevel;
						m_userLevel=m_iLevel;
					}
				}
				else if (key==m_FireKey)
				{
					exitGame();
				}
				else
					setScreenState(-1);
				break;
			}
			break;
		case 1: // 1 => character/difficulty and level select
			switch(action)
			{
			case Canvas.LEFT:
				m_iCharacter=0;
				break;
			case Canvas.RIGHT:
				m_iCharacter=1;
				break;
			// The cursor changes the mode on the difficulty screen and the level on the level
			// screen. It never goes below 1.
			case Canvas.UP:
				if (m_iLevel>1) m_iLevel--;
				if(!m_levelSelect){
					m_Mode=m_iLevel;
				}
				else
					m_userLevel=m_iLevel;
				break;
			case Canvas.DOWN:
				// The difficulty cursor stops at 3 and the level cursor at 4.
				if((!m_levelSelect) && (!m_inLevelSelect))
				{
					if (m_iLevel<3) {
						m_iLevel=m_iLevel+1;
						m_Mode=m_iLevel;}
				}
				else if (m_inLevelSelect && m_iLevel<4)
				{
					m_iLevel=m_iLevel+1;
					m_userLevel=m_iLevel;
				}
				break;
			case Canvas.FIRE:
				// Fire on the difficulty screen opens level select with the cursor on level 1.
				if(!m_inLevelSelect)
				{
					// nullify selected image thumbnail
					m_imgSelect=null;
					System.gc();
					m_iLevel=1;
					m_levelSelect=true;
					m_start=true;
				}
				break;
			default:
				// When the menu key has just started a level above, m_inLevelSelect is still true,
				// so the last branch runs and resets the select screen for the next visit.
				if((key==m_Menu) && (!m_inLevelSelect))
				{
					m_imgSelect=null;
					System.gc();
					m_iLevel=1;
					System.gc();
					m_levelSelect=true;
				}
				else if((key==m_FireKey) && (!m_inLevelSelect)){
					setScreenState(-1);
				}
				else
				{
					m_levelSelect=false;
					setScreenState(1);
					m_iLevel=1;
					m_imgSelect=null;
				}
				m_start=true;
				break;
			}
			break;
		case 2: //sound settings
			// Any direction key toggles sound. The fire and menu keys both return to the main
			// menu.
			if((key != m_FireKey) && (key != m_Menu)){
				switch(action){
				case Canvas.UP:
				case Canvas.DOWN:
				case Canvas.LEFT:
				case Canvas.RIGHT:
					if(m_isPlay)
						m_isPlay=false;
					else m_isPlay=true;
					break;
				}
			}
			else
			{
				setScreenState(-1);
				m_start=true;
			}
			break;

		case 3: // high score..menu key resets, fire key goes back to menu
			if (key==m_Menu)
			{
				// Reset happens only after at least one game has been played. It clears the store,
				// then zeroes the array in memory.
				if(m_scoreset[0]!=0)
				{
					try
					{
						System.out.println("In Score screen");
						m_scoreMaker=new StatsStore();
						m_scoreMaker.open();
						m_scoreMaker.reset();
						m_scoreMaker.close();
						m_scoreMaker=null;
						for(int i=0; i<m_scoreset.length; i++)
							m_scoreset[i]=0;
					}
					catch(Exception ex){}
					this.repaint();
				}
			}
			else if ((key == m_FireKey))
			{
				setScreenState(-1);
				m_start=true;
			}
			break;

		case 5: // info screen..wait for user to say back to menu
			switch(action)
			{
			case Canvas.UP:
				// Pages run from 1 to 5. Fire returns to the menu and resets the page to 1.
				if(m_iAboutUs>1) {
					m_iAboutUs--;
				}
				break;
			case Canvas.DOWN:
				if(m_iAboutUs<5) {
					m_iAboutUs++;
				}
				break;
			default:
				if ( key == m_FireKey )
				{
					m_iAboutUs=1;
					setScreenState(-1);
					m_start=true;
				}
			}
			break;

		default:
			if ( key == m_FireKey )
			{
				// Leaving the instructions drops the enemy pictures, whether they were loaded or
				// borrowed.
				m_imgEnemy=null;
				m_imgEnemyLow=null;
				System.gc();
				setScreenState(-1);
				m_start=true;
			}
		}

		this.repaint();
	}

	public void setScreenState(int screen)  {
		m_iScreenState=screen;
	}

	public int getScreenState()
	{
		return m_iScreenState;
	}

	/**
	 * draws the main menu, or the scrolling menu while it is running
	 * @param	g		Graphics context
	 */
	public int drawMainMenu(Graphics g)
	{
		if (m_imgBox!=null)
			g.drawImage(m_imgBox,30,35,Graphics.TOP|Graphics.LEFT);
		int yLoc = 20;

		// Without a game in progress the CONTINUE entry is blanked but still takes its row.
		if(m_canContinue)
			m_szMainMenu[0]="CONTINUE";
		else
			m_szMainMenu[0]="";

		// The scrolling path starts a one-shot repaint timer on each draw, so the animation moves
		// one step per paint.
		if(m_onMyWay)
		{
			startScroll();
			drawScrollingMenu(g,12);
		}
		else{
			for (int iMenuIndex=0; iMenuIndex<m_szMainMenu.length; iMenuIndex++)
			{
				// If the selection sits on the blank CONTINUE entry, drawing starts at NEW GAME,
				// which moves every entry up one row.
				if(!m_canContinue)
				{
					if(m_iMenuOption==0 && iMenuIndex==0)
					{
						iMenuIndex=1;
					}
				}
				if (iMenuIndex==m_iMenuOption)
				{
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
					g.setColor(255,0,0);
					g.drawString(m_szMainMenu[iMenuIndex],25,yLoc,0);
				}
				else
				{
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
					g.setColor(0,0,0);
					g.drawString(m_szMainMenu[iMenuIndex],25,yLoc,0);
				}

				yLoc+=13;

			}
			// Requests another paint after each menu draw, so the main menu is repainted
			// continuously.
			this.repaint();
		}
		// return
		return 1;
	}

	/**
	 * draws the level select screen
	 * @param   selected level
	 * @return int value
	 */
	public int drawLevelSelect(Graphics g, int level)
	{
		String[] levels = new String[] { "The Oval office","The Hall","The Staircase","The Outside"};
		String mode=null;
		int xLoc = 20;
		int yLoc = 40;
		g.setColor(255,255,255);
		g.fillRect(0,0,128,128);
		// Draw the box
		if (m_imgBox!=null)
			g.drawImage(m_imgBox,30,35,Graphics.TOP|Graphics.LEFT);
		// The title shows the difficulty last highlighted on the character screen. That screen
		// updates m_iDifficulty while it draws.
		switch(m_iDifficulty)
		{
		case 1:
			mode="Easy";
			break;
		case 2:
			mode="Medium";
			break;
		case 3:
			mode="Hard";
			break;
		}
		//select Level Text
		g.setColor(0,0,0);
		g.drawString("Select Level - "+mode,15,7,Graphics.TOP|Graphics.LEFT);
		// draw all of the levels on the screen
		for (int iLevelIndex=1; iLevelIndex<= levels.length; iLevelIndex++)
		{
			// The entry matching the level argument is drawn bold red. The entries are spaced 15
			// pixels apart, starting at y 40.
			if (iLevelIndex==level)
			{
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				g.setColor(255,0,0);
				g.drawString(levels[iLevelIndex-1],xLoc,yLoc,0);
			}
			else
			{
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
				g.setColor(0,0,0);
				g.drawString(levels[iLevelIndex-1],xLoc,yLoc,0);
			}
			yLoc=yLoc+15;
		}
		return 1;
	}


	/**
	 * when entering the game, resets the screen state and leaves the menu.
	 */

	public void enterGame(Graphics g)
	{
		// Resetting the state to -1 means a later return to the menus lands on the main menu.
		setScreenState(-1);
		m_bMainMenu = false;
	}


	public int drawSoundSettings(Graphics g)
	{
		int xLoc=45;
		int yLoc=55;

		//Draw the box
		if (m_imgBox!=null)
			g.drawImage(m_imgBox,30,35,Graphics.TOP|Graphics.LEFT);
		g.setColor(255,0,0);
		g.drawString("Sound Settings",30,30,Graphics.TOP|Graphics.LEFT);
		g.setColor(0,0,0);
		if(m_isPlay)
		{
			g.drawString("»",xLoc-10,yLoc-2,Graphics.TOP|Graphics.LEFT);
			g.drawString("On",xLoc,yLoc,0);
			yLoc+=15;
			g.drawString("Off",xLoc,yLoc,0);
			g.setColor(255,0,0);
			g.drawString("Sound On",xLoc-10,yLoc+20,0);
		}
		else
		{
			g.drawString("On",xLoc,yLoc,0);
			yLoc+=15;
			g.drawString("»",xLoc-10,yLoc-2,Graphics.TOP|Graphics.LEFT);
			g.drawString("Off",xLoc,yLoc,0);
			g.setColor(255,0,0);
			g.drawString("Sound Off",xLoc-10,yLoc+20,0);
		}
		// Keeps the menu branch of paint active while settings are shown.
		m_bMainMenu=true;
		return 1;
	}

	/**
	 * draws the character and difficulty select screen
	 * @param	selected difficulty
	 * @return int value
	 */
	public int drawCharacterSelect(Graphics g, int character)
	{
		String[] characters = new String[] {"Easy", "Medium", "Hard"};

		int xLoc = 50;
		int yLoc = 50;

		drawBorder(g,1);

		// The select picture is loaded again on every paint, because it is set to null after
		// drawing.
		if(m_imgSelect==null)
		{
			try
			{
				m_imgSelect=Image.createImage("/select.png");
			}
			catch(Exception exp){}
		}
		g.drawImage(m_imgSelect,0,0,Graphics.TOP|Graphics.LEFT);

		g.setColor(255,255,0);
		// A title and box mark the chosen side, left or right, on every other paint while blinking
		// is active.
		if(m_changeMenu){
			switch(m_iCharacter)
			{
			case 0:
				//Title
				g.drawString("Bush",15,1,Graphics.TOP|Graphics.LEFT);
				//Box
				g.drawLine(5,15,40,15);
				g.drawLine(5,15,5,115);
				g.drawLine(40,15,40,115);
				g.drawLine(5,115,40,115);
				break;

			case 1:
				//Title
				g.drawString("Kerry",90,1,Graphics.TOP|Graphics.LEFT);
				//Box
				g.drawLine(85,15,125,15);
				g.drawLine(85,15,85,115);
				g.drawLine(125,15,125,115);
				g.drawLine(85,115,125,115);
				break;
			}
		}
		g.setColor(0,0,0);
		// draw all of the difficulties on the screen
		for (int iCharIndex=1; iCharIndex<= characters.length; iCharIndex++)
		{
			if (iCharIndex==character)
			{
				// The highlighted row also sets m_iDifficulty, which titles the level select
				// screen.
				m_iDifficulty=character;
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				g.drawString("»",xLoc-10,yLoc-2,Graphics.TOP|Graphics.LEFT);
				g.drawString(characters[iCharIndex-1],xLoc,yLoc,0);
			}
			else
			{
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
				g.drawString(characters[iCharIndex-1],xLoc,yLoc,0);
			}
			yLoc=yLoc+12;
		}
		m_imgSelect=null;
		return 1;
	}

	/**
	 *   Show some instructions , till user presses menu to change it
	 */
	public int drawInstructions(Graphics g)
	{
		// Before any level has been built, the pictures come from resources. Afterwards the first
		// two Enemy images are reused.
		if (m_objEnemyLB==null)
		{
			try
			{
				m_imgEnemy=Image.createImage("/Enemy_standshoot0.png");
				m_imgEnemyLow=Image.createImage("/Enemy_duckshoot0.png");
			}
			catch(Exception exp){}
		}
		else
		{
			m_imgEnemy=Enemy.images[0];
			m_imgEnemyLow=Enemy.images[1];
		}
		//Draw the box
		if (m_imgBox!=null)
			g.drawImage(m_imgBox,30,35,Graphics.TOP|Graphics.LEFT);
		if(m_imgEnemy!=null){
			//Write all Intruction w.r.t to specific Enemy
			g.setColor(0,0,0);
			// Each picture's digit is the key that hits the enemy standing at that spot, matching
			// handleShot.
			g.drawImage(m_imgEnemyLow,0,45,Graphics.TOP|Graphics.LEFT);
			g.drawString("4",7,81,Graphics.TOP|Graphics.LEFT);

			g.drawImage(m_imgEnemy,18,30,Graphics.TOP|Graphics.LEFT);
			g.drawString("1",23,65,Graphics.TOP|Graphics.LEFT);

			g.drawImage(m_imgEnemy,59,30,Graphics.TOP|Graphics.LEFT);
			g.drawString("2",64,65,Graphics.TOP|Graphics.LEFT);


			g.drawImage(m_imgEnemyLow,41,45,Graphics.TOP|Graphics.LEFT);
			g.drawString("5",48,81,Graphics.TOP|Graphics.LEFT);


			g.drawImage(m_imgEnemyLow,82,45,Graphics.TOP|Graphics.LEFT);
			g.drawString("6",89,81,Graphics.TOP|Graphics.LEFT);

			g.drawImage(m_imgEnemy,105,30,Graphics.TOP|Graphics.LEFT);
			g.drawString("3",112,65,Graphics.TOP|Graphics.LEFT);

			g.drawString("Press appropriate keys",5,92,Graphics.TOP|Graphics.LEFT);

			g.drawString("0 - Duck ",5,105,Graphics.TOP|Graphics.LEFT);
			g.drawString("*/# - Reload ",58,105,Graphics.TOP|Graphics.LEFT);}

		return 1;
	}

	/**
	 *   Show about us , till user presses menu to change it
	 */
	public int drawAbout(Graphics g)
	{
		//Draw the box
		if (m_imgBox!=null)
			g.drawImage(m_imgBox,30,35,Graphics.TOP|Graphics.LEFT);
		// Only the current page is drawn. The down arrow appears while a later page exists and the
		// up arrow while an earlier one does.
		switch(m_iAboutUs){
		case 1:
			g.setColor(255,0,0);
			g.drawString("About us",45,30,Graphics.TOP|Graphics.LEFT);
			g.setColor(0,0,0);
			g.drawString("Pixel Forge is a",7,50,0);
			g.drawString("company dedicated to",7,60,0);
			g.drawString("producing fun games.",7,70,0);
			g.drawString("If wish to be informed",7,80,0);
			g.drawString("of new games, connect",7,90,0);
			g.setColor(0,0,0);
			g.drawString("v",m_iWidth/2-6,m_iHeight-15,0);
			break;
		case 2:
			g.setColor(0,0,0);
			g.drawString("to ",7,30,0);
			g.setColor(255,0,0);
			g.drawString("http://",23,30,0);
			g.drawString("wap.pixelforge.example",7,40,0);
			g.drawString("/reg",7,50,0);
			g.setColor(0,0,0);
			g.drawString("/or please send an",7,60,0);
			g.drawString("email with your name,",7,70,0);
			g.drawString("country, mobile number",7,80,0);
			g.drawString("and phone model to",7,90,0);
			g.drawString("^",m_iWidth/2+4,m_iHeight-15,0);
			g.drawString("v",m_iWidth/2-6,m_iHeight-15,0);
			break;

		case 3:
			g.setColor(255,0,0);
			g.drawString("reg@pixelforge.example",7,30,0);
			g.setColor(0,0,0);g.drawString("and we’ll keep you",7,40,0);
			g.drawString("up to date.",7,50,0);
			g.drawString("If you have a game",7,60,0);
			g.drawString("idea, or wish to become",7,70,0);
			g.drawString("a game tester, ",7,80,0);
			g.setColor(0,0,0);
			g.drawString("please connect",7,90,0);
			g.setColor(255,0,0);
			g.drawString("http://",85,90,0);
			g.setColor(0,0,0);
			g.drawString("^",m_iWidth/2+4,m_iHeight-15,0);
			g.drawString("v",m_iWidth/2-6,m_iHeight-15,0);
			break;
		case 4:
			g.setColor(255,0,0);
			g.drawString("wap.pixelforge.example",7,30,0);
			g.drawString("/gamer",7,40,0);
			g.setColor(0,0,0);
			g.drawString("to send us your ",7,50,0);
			g.drawString("details to ",7,60,0);
			g.setColor(255,0,0);
			g.drawString("gamer@pixelforge",7,70,0);
			g.drawString(".example.",7,80,0);
			g.setColor(0,0,0);
			g.drawString("For more information",7,90,0);
			g.drawString("^",m_iWidth/2+4,m_iHeight-15,0);
			g.drawString("v",m_iWidth/2-6,m_iHeight-15,0);
			break;
		case 5:
			g.setColor(0,0,0);
			g.drawString("about our games visit",7,30,0);
			g.setColor(255,0,0);
			g.drawString("http://",7,40,0);
			g.drawString("www.pixelforge.example",7,50,0);
			g.setColor(0,0,0);
			g.drawString("© Copyrights ",20,85,0);
			g.drawString(" PixelForge",22,95,0);
			g.drawString("^",m_iWidth/2+4,m_iHeight-15,0);
			break;
		}


		return 1;
	}

	/**
	 *   Updates the best score and shows the statistics
	 */
	public int drawStatistics(Graphics g)
	{
		// The running score is banked before display, so the best score includes the current run.
		if(m_tryScore>m_scoreset[1])
			m_scoreset[1]=m_tryScore;
		// Draw box
		if (m_imgBox!=null)
			g.drawImage(m_imgBox,30,35,Graphics.TOP|Graphics.LEFT);

		g.setColor(255,0,0);
		g.drawString("Statistics",35,30,Graphics.TOP|Graphics.LEFT);
		g.setColor(0,0,0);
		// Each line pre-adds 10 to the shared y, so the first line is drawn at 50.
		m_tempY=40;
		try
		{
			g.drawString("Games played = "+m_scoreset[0],10,m_tempY+=10, 0);
			g.drawString("As Bush="+m_scoreset[6],10,m_tempY+=10,0);
			g.drawString("As Kerry="+m_scoreset[7],10,m_tempY+=10,0);
			g.drawString("Best Score = "+m_scoreset[1],10,m_tempY+=10, 0);
			g.drawString("Enemies killed="+m_scoreset[2],10,m_tempY+=10, 0);
			System.gc();
		}catch(Exception e){
			m_MidLetObj.showAlert("Applicatoin Error9::"+e.toString());
		}
		return 1;
	}


	/**
	 * Scroll Menu: slides each entry in from the right, one after another
	 */
	public void drawScrollingMenu(Graphics g, int height) {

		g.setColor(255,255,0);

		// The current entry moves 20 pixels left per paint, from 128 through 108, 88, 68, 48 and
		// 28. At 8 it is below 25, so the next paint moves on to the next entry.
		if (m_pMax>=25) {
			g.drawString(m_szMainMenu[m_Curr],m_pMax,m_tempY,Graphics.TOP|Graphics.LEFT);

			for(int i =0;i<m_Curr;i++){
				g.drawString(m_szMainMenu[i],19,(i+1)*(12),Graphics.TOP|Graphics.LEFT);
			}
			m_pMax-=20;
		} else {
			// Once the last entry is in, the whole menu is drawn, the timer stops and keys are
			// accepted again.
			if (m_Curr == m_szMainMenu.length-1) {
				//full menu shown
				for(int i =0;i<=m_Curr;i++){
					g.drawString(m_szMainMenu[i],19,(i+1)*(12),Graphics.TOP|Graphics.LEFT);
				}
				m_Ttimer.cancel();
				m_doThread=true;
				m_onMyWay=false;
				System.gc();
				return;
			}
			if (m_Curr<m_szMainMenu.length) {
				m_Curr++;
				m_pMax=128;
				m_tempY += height;
			}
		}

	}


	private void startScroll()
	{
		// Each call creates a new one-shot timer that asks for one repaint, which draws the next
		// animation step.
		TimerTask scrollTask=new TimerTask()
		{
			private final GameScreen m_objPar;
			{
				m_objPar=GameScreen.this;
			}
			public void run()
			{
				m_objPar.repaint();
			}
		};
		m_Ttimer=new Timer();
		m_Ttimer.schedule(scrollTask, 0);
	}

	/**
	 *   Saves the statistics, then quits the application
	 */
	public void exitGame()
	{
		// Statistics are saved only if a level was ever built. The run score and the per-mode top
		// levels are merged first, when higher.
		if (m_objShooter!=null)
		{
			try
			{
				if(m_tryScore>m_scoreset[1]) m_scoreset[1]=m_tryScore;
				if(m_topScore1>m_scoreset[3]) m_scoreset[3]=m_topScore1;
				if(m_topScore2>m_scoreset[4]) m_scoreset[4]=m_topScore2;
				if(m_topScore3>m_scoreset[5]) m_scoreset[5]=m_topScore3;
				m_scoreMaker=new StatsStore();
				m_scoreMaker.open();
				m_scoreMaker.save(m_scoreset);
				m_scoreMaker.close();
				m_scoreMaker=null;
			}
			catch(Exception ex){			}
		}
		// The application shuts down after the save attempt, whether or not it succeeded.
		m_MidLetObj.destroyApp(false);
		m_MidLetObj.notifyDestroyed();
	}

	public void playSound(int soundType, int loopCount)
	{
		if (m_isPlay)
		{
			try {
				switch(soundType) {
				case 1:
					// The shot sound needs at least one round and active play, and is not
					// restarted while it is still playing.
					if ((m_iAmmo>=1) && !m_finish&&!m_Retry&&(m_firesound.getState()!= Player.STARTED))
					{
						m_firesound.start();
					}
					break;
				case 2:
					if(m_backsound.getState()!= Player.STARTED)
						m_backsound.start();
					break;
				case 3:
					if(m_BkgMusic.getState()!= Player.STARTED)
						m_BkgMusic.start();
					break;
				}
			} catch (Exception e) {
				System.out.println("Error in Play sound::"+e.toString());
				stopSounds();
			}
		}
	}

	public void stopSounds()
	{
		// A failure in one stop skips the players after it.
		try {
			m_firesound.stop();
			m_backsound.stop();
			m_BkgMusic.stop();
		} catch (Exception e) {
			System.out.println("Error in Play sound::"+e.toString());
		}
	}


	public void scheduleRightReset()
	{
		try
		{

			// The one-shot task marks the enemy alive after the delay and then cancels its own
			// timer.
			TimerTask reviveTask=new TimerTask()
			{
				private final GameScreen m_objPar;
				{
					m_objPar=GameScreen.this;
				}
				public void run()
				{
					m_objPar.m_objEnemyR.dead=false;
					m_objPar.killTimer(5);
				}
			};
			m_RTimer=new Timer();
			m_RTimer.schedule(reviveTask,5000);
		}catch(Exception exp){}
	}


	public void scheduleFarRightReset()
	{
		try
		{

			// Revives the far-right enemy after 4 seconds.
			TimerTask reviveTask=new TimerTask()
			{
				private final GameScreen m_objPar;
				{
					m_objPar=GameScreen.this;
				}
				public void run()
				{
					m_objPar.m_objEnemyFR.dead=false;
					m_objPar.killTimer(4);
				}
			};
			m_FRTimer=new Timer();
			m_FRTimer.schedule(reviveTask,4000);
		}catch(Exception exp)
		{
			System.out.println("Error in 4::"+exp.toString());
		}
	}

	public void scheduleMiddleReset()
	{
		try
		{

			// Revives the middle enemy after 3 seconds.
			TimerTask reviveTask=new TimerTask()
			{
				private final GameScreen m_objPar;
				{
					m_objPar=GameScreen.this;
				}
				public void run()
				{
					m_objPar.m_objEnemyM.dead=false;
					m_objPar.killTimer(3);
				}
			};
			m_MTimer=new Timer();
			m_MTimer.schedule(reviveTask,3000);
		}catch(Exception exp)
		{
			System.out.println("Error in 3::"+exp.toString());
		}
	}

	public void scheduleLeftFrontReset()
	{
		try
		{

			// Revives the left-front enemy after 2 seconds.
			TimerTask reviveTask=new TimerTask()
			{
				private final GameScreen m_objPar;
				{
					m_objPar=GameScreen.this;
				}
				public void run()
				{
					m_objPar.m_objEnemyLF.dead=false;
					m_objPar.killTimer(2);
				}
			};
			m_FTimer=new Timer();
			m_FTimer.schedule(reviveTask,2000);
		}catch(Exception exp)
		{
			System.out.println("Error in 2::"+exp.toString());
		}
	}

	public void scheduleLeftBackReset()
	{
		try
		{

			// Revives the left-back enemy after 2 seconds.
			TimerTask reviveTask=new TimerTask()
			{
				private final GameScreen m_objPar;
				{
					m_objPar=GameScreen.this;
				}
				public void run()
				{
					m_objPar.m_objEnemyLB.dead=false;
					m_objPar.killTimer(1);
				}
			};
			m_LBTimer=new Timer();
			m_LBTimer.schedule(reviveTask,2000);
		}catch(Exception exp)
		{
			System.out.println("Error in 2::"+exp.toString());
		}

	}

	public void clearCommands()
	{
		// Removes every command the screens use, so callers can add exactly the ones a screen
		// needs.
		try {
			removeCommand(m_MidLetObj.okCommand);
			removeCommand(m_MidLetObj.backCommand);
			removeCommand(m_MidLetObj.menuCommand);
			removeCommand(m_MidLetObj.continueCommand);
			removeCommand(m_MidLetObj.saveCommand);
			removeCommand(m_MidLetObj.nextCommand);
			removeCommand(m_MidLetObj.startCommand);
			removeCommand(m_MidLetObj.resetCommand);
		}catch(Exception exp){}
	}
}
