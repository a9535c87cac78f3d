/*
 * Draws the player's bush-hiding shooter and, for a single paint after a shot, its muzzle flash.
 * loadBushImages fills the static image array and has to run before the constructor, because the
 * constructor passes that array to Sprite. frameIndex picks the body image and sets its vertical
 * offset. When firing is set, paint also draws the flash that matches aim frames 0–2, records
 * where it drew it in gunX and gunY, and clears firing.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BushShooter extends Sprite {
   /**
    * Slots 0–4 hold body frames chosen by frameIndex, and slots 5–7 hold the flash images paired
    * with frames 0, 1 and 2.
    */
   public static Image[] bushImages;
   /**
    * Read and cleared by paint, so one set request produces one flash.
    */
   public boolean firing = false;
   public GameScreen game;
   public int gunX = 0;
   public int gunY = 0;

   public BushShooter(int boundX, int boundY, GameScreen game) {
      super(bushImages, 0, 0, 0, 45, 115, 0, 0, 20, boundX, boundY, 0);
      this.frameIndex = 1;
      this.game = game;
   }

   /**
    * Each call builds a new array, and the index only changes which files are used for the five
    * body images.
    */
   public static void loadBushImages(int index) throws IOException {
      bushImages = new Image[8];
      bushImages[0] = Image.createImage("/Bushshoot_straight" + index + ".png");
      bushImages[1] = Image.createImage("/Bushshoot_right" + index + ".png");
      bushImages[2] = Image.createImage("/Bushshoot_left" + index + ".png");
      bushImages[3] = Image.createImage("/BushDuck" + index + ".png");
      bushImages[4] = Image.createImage("/Bush-reload" + index + ".png");
      bushImages[5] = Image.createImage("/newhero_firing-straight.png");
      bushImages[6] = Image.createImage("/newhero_firing-right.png");
      bushImages[7] = Image.createImage("/newhero_firing-left.png");
   }

   public void paint(Graphics g) {
      if (!super.dead) {
         try {
            // Frames 3 and 4 are drawn lower than the others. For example, with y at 100, frame 3
            // lands at 120, frame 4 at 110 and frames 0–2 at 105.
            if (this.frameIndex == 3) {
               g.drawImage(bushImages[this.frameIndex], super.x, super.y + 20, Graphics.TOP | Graphics.LEFT);
            } else if (this.frameIndex == 4) {
               g.drawImage(bushImages[this.frameIndex], super.x, super.y + 10, Graphics.TOP | Graphics.LEFT);
            } else {
               g.drawImage(bushImages[this.frameIndex], super.x, super.y + 5, Graphics.TOP | Graphics.LEFT);
            }

            if (this.firing) {
               // Frames 3 and 4 match no case, so no flash is drawn and gunX and gunY keep their
               // earlier values, yet firing is still cleared below.
               switch(this.frameIndex) {
               case 0:
                  if (this.game.m_iCharacter == 0) {
                     // Muzzle offsets differ by m_iCharacter; gunX and gunY keep the last flash
                     // position for later reads.
                     this.gunX = super.x + 15;
                     this.gunY = super.y - 5;
                  } else {
                     this.gunX = super.x + 10;
                     this.gunY = super.y - 5;
                  }

                  g.drawImage(bushImages[5], this.gunX, this.gunY, Graphics.TOP | Graphics.LEFT);
                  break;
               case 1:
                  if (this.game.m_iCharacter == 0) {
                     this.gunX = super.x + 23;
                     this.gunY = super.y - 4;
                  } else {
                     this.gunX = super.x + 26;
                     this.gunY = super.y - 4;
                  }

                  g.drawImage(bushImages[6], this.gunX, this.gunY, Graphics.TOP | Graphics.LEFT);
                  break;
               case 2:
                  if (this.game.m_iCharacter == 0) {
                     this.gunX = super.x + 3;
                     this.gunY = super.y - 5;
                  } else {
                     this.gunX = super.x;
                     this.gunY = super.y - 5;
                  }

                  g.drawImage(bushImages[7], this.gunX, this.gunY, Graphics.TOP | Graphics.LEFT);
               }

               this.firing = false;
            }
         } catch (Exception e) {
         }

      }
   }
}
