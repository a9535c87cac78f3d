/*
 * Draws level scenery: on level 1, an opening-door animation and then smoke; on levels 1–3, sofa
 * halves, with level 2 showing a pillar in place of the left half. The doors image and slot 2
 * (smoke, or pillar on level 2) are loaded only when missing, and the sofa is loaded by loadSofa.
 * update drives the sequence through game.m_SetStart and step. After it ends, one cleanup pass
 * frees images, pauses and brings the shooter and enemies back.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DoorScene extends Sprite {
   public static Image[] images = new Image[3];
   private GameScreen game;
   public int step = 0;

   public DoorScene(GameScreen game) {
      super(images, 0, 0, 0, 0, 66, 0, 0, 50, 120, 120, 0);
      this.frameIndex = 0;
      // The doors image is nulled by the cleanup in update, so this reloads it only when it is
      // missing.
      if (images[1] == null) {
         try {
            images[1] = Image.createImage("/doors.png");
            images[2] = Image.createImage("/smoke.png");
            // On level 2 the smoke loaded just above is replaced, so slot 2 holds the pillar
            // instead.
            if (game.m_userLevel == 2) {
               images[2] = Image.createImage("/bk22_pillar.png");
            }
         } catch (Exception e) {
         }
      }

      this.game = game;
   }

   /**
    * Rearms the door sequence: m_SetStart makes update() advance step again, and m_counter 0
    * lets the cleanup branch run once it ends.
    */
   public void restart() {
      if (images[1] == null) {
         try {
            images[1] = Image.createImage("/doors.png");
            images[2] = Image.createImage("/smoke.png");
            if (this.game.m_userLevel == 2) {
               images[2] = Image.createImage("/bk22_pillar.png");
            }
         } catch (Exception e) {
         }
      }

      this.game.m_counter = 0;
      this.game.m_SetStart = true;
      this.frameIndex = 0;
      this.step = 0;
   }

   public static void loadSofa() throws IOException {
      try {
         images[0] = Image.createImage("/sofa.png");
      } catch (Exception e) {
      }

   }

   public void paint(Graphics g) {
      try {
         if (!this.dead) {
            if (this.game.m_SetStart && this.game.m_userLevel == 1) {
               if (this.step <= 3) {
                  // Each clip is half the strip's width, so it shows one frame. The right door is
                  // drawn shifted left by half a width so its right half falls inside the clip at
                  // x 96.
                  g.setClip(10, 20, images[1].getWidth() / 2, images[1].getHeight());
                  g.drawImage(images[1], 10, 20, 0);
                  // setClip replaces the clip rather than adding to it, so it is reset to the full
                  // 128 by 128 area between draws.
                  g.setClip(0, 0, 128, 128);
                  g.setClip(96, 20, images[1].getWidth() / 2, images[1].getHeight());
                  g.drawImage(images[1], 96 - images[1].getWidth() / 2, 20, 0);
                  g.setClip(0, 0, 128, 128);
               } else {
                  g.setClip(0, 5, images[2].getWidth() / 2, images[2].getHeight());
                  // Shifting by half a width times frameIndex picks the frame. With a 40-pixel
                  // strip, frame 1 draws at x -20, and the clip from 0 to 20 shows the right half.
                  g.drawImage(images[2], 0 - images[2].getWidth() / 2 * this.frameIndex, 5, 0);
                  g.setClip(0, 0, 128, 128);
                  g.setClip(88, 5, images[2].getWidth() / 2, images[2].getHeight());
                  g.drawImage(images[2], 88 - images[2].getWidth() / 2 * this.frameIndex, 5, 0);
                  g.setClip(0, 0, 128, 128);
               }
            }

            if (this.game.m_userLevel == 1 || this.game.m_userLevel == 2 || this.game.m_userLevel == 3) {
               g.setClip(90, 65, images[0].getWidth() / 2, images[0].getHeight());
               g.drawImage(images[0], 90, 65, 0);
               g.setClip(0, 0, 128, 128);
               if (this.game.m_userLevel != 2) {
                  g.setClip(0, 66, images[0].getWidth() / 2, images[0].getHeight());
                  g.drawImage(images[0], 0 - images[0].getWidth() / 2, 66, 0);
                  g.setClip(0, 0, 128, 128);
               } else {
                  g.drawImage(images[2], 20, 3, 0);
               }
            }
         }
      } catch (Exception e) {
      }

   }

   public int update() {
      if (this.game.m_SetStart) {
         // Step 4 selects smoke frame 0 and later steps select frame 1. Step 5 also ends the
         // sequence.
         if (this.step > 3) {
            if (this.step == 4) {
               this.frameIndex = 0;
            } else {
               this.frameIndex = 1;
            }
         }

         if (this.step == 5) {
            this.game.m_SetStart = false;
            this.layer = 30;
         }

         ++this.step;
      } else if (!this.game.m_SetStart && this.game.m_counter == 0) {
         images[1] = null;
         // On level 2, slot 2 is kept because paint still draws the pillar from it.
         if (this.game.m_userLevel != 2) {
            images[2] = null;
         }

         ++this.game.m_counter;

         try {
            // Blocks the calling thread for two seconds before play resumes.
            Thread.sleep(2000L);
         } catch (Exception e) {
         }

         this.game.m_objShooter.frameIndex = 0;
         this.game.m_objEnemyLB.dead = false;
         this.game.scheduleMiddleReset();
         this.game.scheduleFarRightReset();
      }

      return 0;
   }
}
