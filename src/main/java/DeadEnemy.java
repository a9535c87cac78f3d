/*
 * Shows a killed enemy's body falling and then lying on the floor. reset places the body, plays a
 * sound and gives it vertical speed. update lets Sprite move it, then snaps it to y 63 with the
 * lying frame once it reaches the floor band. paint draws it only while dead is false.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DeadEnemy extends Sprite {
   public static Image[] deadImages = new Image[2];
   private GameScreen game;
   public int variant = 0;

   public DeadEnemy(int x, int y, int boundX, int extra, int speed, int variant, GameScreen game) {
      super(deadImages, 0, 1, 0, x, y, 0, speed, 10, boundX, 150, 3);
      // A new body starts hidden because paint skips dead sprites.
      this.dead = true;
      this.game = game;
      this.variant = variant;
      this.frameIndex = 0;
   }

   public void reset(int x, int y, int boundX, int extra, int speed, int variant, GameScreen game) {
      this.moveMode = 3;
      game.playSound(0, 1);
      this.x = x;
      this.y = y;
      this.setVelocity(0, speed);
      this.game = game;
      this.variant = variant;
      this.frameIndex = 0;
   }

   public static void loadDeadImages() throws IOException {
      try {
         deadImages[0] = Image.createImage("/Enemy_dead0.png");
         deadImages[1] = Image.createImage("/Enemy_dead1.png");
      } catch (Exception e) {
      }

   }

   public void paint(Graphics g) {
      if (!super.dead) {
         g.drawImage(deadImages[this.frameIndex], this.x, this.y, Graphics.TOP | Graphics.LEFT);
      }

   }

   public int update() {
      int result = super.update();
      // once the falling body reaches the floor band, stop it and show the lying frame
      if ((this.y == 51 || this.y == 52 || this.y == 53) && !super.dead) {
         this.setVelocity(0, 0);
         // All three values snap to the same resting y, so the lying frame sits at one height
         // whichever value triggered it.
         this.setPosition(this.x, 63);
         this.frameIndex = 1;
         // Records the body's x position in m_iDelayCount.
         this.game.m_iDelayCount = this.x;
         System.gc();
      }

      return result;
   }
}
