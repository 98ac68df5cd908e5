/*
 * Runs a lane-based driving game on a full-screen MIDP canvas: a car steers across a two-image
 * road that scrolls down, falling balloons must be dodged or shot, and coins that touch the car
 * add score and fly toward the top-left. The constructor builds the actor objects, loads scaled
 * images, cuts them into sprites and schedules a RepaintTask on a timer; startGame must then reset
 * positions, speeds and flags before each round. paint both draws and, while running and not
 * paused, in the intro or ended, advances the world by one frame: road scroll, blast shake and
 * health loss, collisions, car movement, updateGame and coin fly-out. Key and pointer handlers
 * mostly set flags (left, right, paused, running, showIntro, selection) that the next paint reads,
 * and the static running, score and gameEnded values are shared with other code.
 */
package src;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends Canvas  
{

    private Timer timer;

/** MENU */

    private static boolean[] optionsEnabled = {true, true};
    /**
     * Index of the play entry in the three-entry selection; 0 and firstItem+1 are the top and
     * bottom entries that pause through activateFirst and activateLast.
     */
    private int firstItem;
    /**
     * Bounds that up and down wrap between, set in the constructor from optionsEnabled, so with
     * both options on selection cycles over 0, 1 and 2.
     */
    private int minItem, maxItem;
    private int selection;
    /**
     * When false, paint clears running and draws nothing, and the input handlers return early.
     */
    private boolean interactive;
    private Font font;

/** STATES */

    private static int STATE_PLAY = 1, STATE_MENU = 2, STATE_OVER = 3, state = STATE_PLAY;
    /**
     * Kept as a double but shown truncated to int; it gains 10 on each spawn tick and 20 per coin
     * picked.
     */
    private static double score;

    public static boolean running = true;


    /**
     * Must be set before construction, because loadImages in the constructor scales every image
     * from these values.
     */
    public static int screenHeight, screenWidth;


    private int balloonCount;
    private int coinCount;
    private Midlet midlet;
    private SlideAnimator road;
    /**
     * marker is drawn nowhere here; its sprite height is used only to place the car in startGame.
     */
    private Player car, marker;
    private SpriteSet[] balloon;
    private Actor[] coin;
    public static int topInset =0;
    /**
     * Its sprite's visibility marks a car hit in progress: while visible the shake runs and
     * further car hits are ignored.
     */
    private ButtonSprite blast;
    private GameRef gameRef;
    /**
     * Held-direction flags set by keyPressed and cleared by keyReleased; paint moves the car 5 px
     * per frame while one is set.
     */
    private boolean left, right;
    /**
     * tick counts advanced frames; index is the balloon picked for a spawn; coinDelay counts
     * frames between coin releases and coinIndex is the next coin to release.
     */
    private int tick, index, coinDelay, coinIndex;
    /**
     * Remaining health, drawn as a bar twice as wide; healthStep is the loss per unburst balloon
     * when a blast ends.
     */
    private int health;
    private int healthStep;
    private int coinsCollected;
    /**
     * Counts frames of the current shake from 1 up to 12, then goes back to 0.
     */
    private int blastFrame;
    /**
     * Frames between spawn attempts; it starts at 20 and drops by one per speed-up, down to 8.
     */
    private int spawnInterval;
    /**
     * carX is the car's current x; lane1 is the centre, lane2 the left eighth and lane3 the
     * three-quarter mark, used for spawning balloons and coins.
     */
    private int carX, lane1, lane2, lane3, carY;
    /**
     * x of the latest coin column; it also picks the fly-out direction for every picked coin.
     */
    private int coinX;
    private Random random;
    private boolean gameOver, paused, showIntro;
    /**
     * True while a column of coins is being released one at a time.
     */
    private boolean coinCreation;
    private static boolean gameEnded;
    /**
     * Single-frame sprite built from bgImage; only its height and position are used in the HUD
     * layout here.
     */
    private Sprite ready;
    private Image bgImage;

    /**
     * Parallel to coin: set when a coin first touches the car, cleared when it has flown to the
     * top.
     */
    private boolean[] picked;

    /**
     * Car sprite frame: 0 while driving, 1 during a blast shake and when health runs out.
     */
    private static int carFrame;
    // road speed remembered when the car hits a balloon
    private int savedSpeed;

    private Image pausedImage;
    private Image scoreImage;
    private Image healthImage;
    private Image carProgressImage;
   

    /**
     * Builds all actors and loads images from the static screen size, then starts the timer;
     * startGame still has to run before play.
     */
    GameCanvas(Midlet mid) 
    {   

/** MENU */

    firstItem=1;
    // Starts on the play entry, so fire shoots instead of pausing.
    selection=firstItem;
    interactive=true;
    font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    
    // The lane switches below have cases 0 to 2 for random.nextInt(balloonCount), so with more
    // than three balloons the extra values choose no lane.
    balloonCount=3;
    coinCount=6;
    
    
    balloon = new SpriteSet[balloonCount];
    coin = new Actor[coinCount];
    // One flag per coin, indexed the same as coin.
    picked = new boolean[coinCount];

        setFullScreenMode(true);
        midlet = mid;

        this.road = new SlideAnimator(this);
        this.car = new Player(this);
        this.marker = new Player(this);

        for(int i = 0; i < balloonCount; i++) {
            balloon[i] = new SpriteSet(this,balloonCount);
        }
        for(int i = 0; i < coinCount; i++) {
            coin[i] = new Actor(this);
        }
        this.blast = new ButtonSprite(this);



        this.gameRef = new GameRef(this);

        // With both options on, minItem is 0 and maxItem is 2, so selection ranges over all three
        // entries.
        if(optionsEnabled[0])
            minItem=0;
        else
            minItem=firstItem;

        if(optionsEnabled[1])
            maxItem=firstItem+1;
        else
            maxItem=firstItem;

        // Images must load before createSprites, which cuts each sprite from its image.
        loadImages();
        createSprites();

        if(timer == null)
        {
            timer=new Timer();
            // Schedules a RepaintTask for this canvas after 100 ms and then every 50 ms; game
            // logic advances only inside paint, so paint rate sets game speed.
            timer.schedule(new RepaintTask(this), 100L, 50L);
        }

    }

  
    /**
     * Resets one round; until the help image is dismissed by a tap or fire, nothing moves.
     */
    public final void startGame()
    
    {

        // With an ad banner, HUD and coin ceiling shift down by MenuScreen.topOffset.
        if(Midlet.adImage!=null)
        {
            topInset=MenuScreen.topOffset;
        }
        else
        {
            topInset=0;
        }

        showIntro = true;
      
        // Held false so paint shows the intro without advancing the world.
        running = false;
        
        paused = false;
        gameOver = false;
        gameEnded=false;
        selection=1;
        // A fresh Random each round gives new spawn lanes.
        this.random = new Random();

        /*Road Coordinates*/
        road.imageX = 0;
        road.imageY = 0;
        road.backImageX = 0;
        // The second road image starts one screen height above the first so the two tile
        // vertically; both scroll by speed each frame and wrap past screenHeight.
        road.backImageY = road.imageY - screenHeight;
        /*Car Coordinates*/
        this.carX = screenWidth / 2 - this.car.carSprite.getWidth() / 2;
        // The car starts in lane1; with 240 px width and a 40 px car, lane1 is 100, lane2 30 and
        // lane3 180.
        this.lane1 = screenWidth / 2 - this.car.carSprite.getWidth() / 2;
        this.lane2 = screenWidth / 8;
        this.lane3 = screenWidth - screenWidth / 4;
        /*Health*/
        this.health = screenHeight / 4;
        // For 320 px height the bar starts 160 px wide.
        this.healthStep = screenHeight / 40;
        /*Balloon Coordinates*/
        for(int i = 0; i < balloonCount; i++ ) {
            balloon[i].balloonSprite.setVisible(false);
            // For 320 px height balloons start falling 9 px per frame.
            balloon[i].fallSpeed = screenHeight / 35;
            balloon[i].animating = false;
        }
        for(int c = 0; c < coinCount; c++ ) {
            coin[c].sprite.setVisible(false);
            picked[c] = false;
        }
      
        // For 320 px height the road starts at 8 px per frame, plus 2 on the first advanced frame.
        road.speed = screenHeight / 40;
        coinDelay = 1;
        // tick 0 makes the first updateGame pass hit both speed-up branches at once: road +2,
        // balloons +2, spawnInterval 19.
        tick = 0;
        spawnInterval = 20;
        // Places the car 50 px above the bottom, less the marker height and half the car height,
        // shifted by MenuScreen.topOffset.
        carY = screenHeight - 50 + MenuScreen.topOffset - this.marker.carSprite.getHeight() - this.car.carSprite.getHeight() / 2;

        this.car.setPosition(carX, carY);
        carFrame = 0;
        updateCarFrame();

        blast.setSpriteVisible(false);

        coinsCollected = 0;
        
        score = 0;

   
        ready.setPosition(0, 50 - topInset);
        
    }
    /**
     * Clears to white, then in play draws road, coins, car, balloons and overlays; when the world
     * may advance it also steps it and draws the HUD, and the ad, back and pause buttons come
     * last.
     */
    protected final void paint(Graphics g)
    {
       
        // A non-interactive canvas stops the game and draws nothing.
        if( !interactive)
        {
            running=false;
            return;
        }

        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenWidth,screenHeight );
        g.setClip(0, 0, screenWidth,screenHeight );
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth,screenHeight );
        if( state==STATE_PLAY)
        {
        g.drawImage(road.image, road.imageX, road.imageY, 0);
        g.drawImage(road.backImage, road.backImageX, road.backImageY, 0);

        // Coins are drawn under the car and balloons over it.
        for(int i = 0; i < coinCount; i++ ) {
            coin[i].sprite.paint(g);
        }
        car.paint(g);

        for(int i = 0; i < balloonCount; i++ )
        {
            // A shot balloon shows its burst animation in place of the balloon.
            if( balloon[i].animating)
            {

                balloon[i].burstSprite.paint(g);

            }
            else
            {

                balloon[i].balloonSprite.paint(g);
            }

            // Every balloon's burst sequence advances each paint, whether or not it is shown.
            balloon[i].burstSprite.nextFrame();
        }
        if( ready.getFrame() == 0)
        {

            ready.setFrame(0);

        }

             if(paused)
                  {
                 
                      // Centres the midlet's pause image using the size of the local pausedImage.
                      g.drawImage(midlet.loadImages.pauseImage,screenWidth / 2 - pausedImage.getWidth() / 4, screenHeight/2 - pausedImage.getHeight() / 2, 0);
                  }


            
            if(showIntro)
            {
                g.drawImage(midlet.loadImages.helpImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER|Graphics.VCENTER);
            }

        
        // The world advances only when every flag allows it, so pausing, the intro or the end
        // screen freezes motion while drawing continues.
        if(running && !gameOver && !paused &&  !showIntro && !gameEnded)
        {
             // Trace at 320 px height and speed 8: after 40 frames imageY is 320 and backImageY 0,
             // so imageY jumps to -320 and the pair keeps tiling.
             road.imageY += road.speed;
                 road.backImageY += road.speed;
            if (road.imageY >= screenHeight) {
                road.imageY = road.backImageY - screenHeight;
            }
            if (road.backImageY >= screenHeight) {
                road.backImageY = road.imageY - screenHeight;
            }

            // shake the road while the blast is shown
            if(blast.sprite.isVisible())
            {
                // Incremented before the checks, so the shake runs through 1 to 12: frames 1 to 3
                // swing the road by a full step and 4 px in x, 4 to 11 nudge it by 2, and 12 ends
                // it.
                blastFrame++;
                if(blastFrame == 0 || blastFrame == 2)
                {
                     // Negative speed makes the road move up for that frame.
                     road.setSpeedAndX(-screenHeight / 40,-4);

                    carFrame = 1;
                }
         else	if(blastFrame == 1 || blastFrame ==3)
         {
             road.setSpeedAndX(screenHeight / 40,4);
             carFrame = 1;
         }
         else	if(blastFrame == 4 || blastFrame ==5	)
         {
             road.setSpeedAndX(-2,0);
             carFrame = 1;
         }
         else	if(blastFrame == 6 || blastFrame ==7	)
         {
             road.setSpeedAndX(-2,0);
             carFrame = 1;
         }
         else	if(blastFrame == 8 || blastFrame ==9	)
         {
             road.setSpeedAndX(2,0);
             carFrame = 1;
         }
         else	if(blastFrame == 10 || blastFrame ==11	)
         {
             carFrame = 1;
              road.setSpeedAndX(2,0);
         }
         else	if(blastFrame == 12		)
         {

                // The blast ends 12 advanced frames after the hit.
                blast.sprite.setVisible(false);

                blastFrame = 0;
                // Restores the road speed saved when the hit was registered and puts both road
                // images back at x 0, so the shake leaves no drift.
                road.setSpeedAndX(savedSpeed, 0);
                carFrame = 0;

                  // Health drops by healthStep once for every balloon not yet animating, so one
                  // blast can cost several steps; at health <= 0 the game ends.
                  for(int i = 0; i < balloonCount;i++ ) {
                  if( !balloon[i].animating ) {

                      // With health = screenHeight/4 and healthStep = screenHeight/40, about ten
                      // steps empty the bar, e.g. 320 high gives 80 and 8.
                      if( health > 0 ) {
                          health -= healthStep;
                      }
                      else {
                          // The game ends only on a step taken when health is already at or below
                          // 0, so the bar reaches zero first.
                          carFrame = 1;
                          gameOver = true;
                          running = false;
                      }

                  }
              }
         }
            }
              



            // Pixel-level test of each visible balloon against the car; a hit starts the blast at
            // the balloon's spot and stores the road speed to restore later.
            for(int i = 0; i < balloonCount;i++ ) {
                if( balloon[i].balloonSprite.isVisible() && balloon[i].balloonSprite.collidesWith(car.carSprite,true) ) {
   
                    if(!blast.sprite.isVisible())
                    {
                   
                        blast.setSpriteVisible(true);
                        blast.sprite.setPosition(balloon[i].balloonSprite.getX(),balloon[i].balloonSprite.getY());
                        savedSpeed = road.speed;
                    }
                    
                }

            }
            // A bullet hit marks the balloon as animating, so paint shows its burst and the health
            // loss at blast end skips it.
            for(int i = 0; i < balloonCount;i++ ) {
                if( balloon[i].balloonSprite.isVisible() && balloon[i].balloonSprite.collidesWith(this.car.bulletSprite,true) )
                {
                     if(!blast.sprite.isVisible())
                    {
                           System.out.println("collide for blast");
                           balloon[i].animating = true;
             

                          for(int k = 0;k< balloonCount;k++)
                          {
                              if(balloon[i].balloonSprite.getY() > balloon[k].balloonSprite.getY() &&
                                 balloon[i].balloonSprite.getY() < balloon[k].balloonSprite.getY() + balloon[i].balloonSprite.getHeight())
                              {
                                  System.out.println("Position re sent"+balloon[i].balloonSprite.getY() +"of car no :"+i);

                              }

                          }

                          balloon[i].balloonSprite.setPosition(balloon[i].balloonSprite.getX(),balloon[i].balloonSprite.getY());
                          savedSpeed = road.speed;
                    }
                }

            }
            // Collisions are checked before updateGame moves things, so they use last frame's
            // positions.
            checkCoinCollisions();
            // The car keeps one car width from each edge; from x 100 with a 40 px car, holding
            // left reaches 40 in 12 frames.
            if( this.left && this.carX > car.carSprite.getWidth()) {
                this.car.setPosition(this.carX -= 5,this.carY);

            }
            if( this.right && this.carX < this.getWidth() - car.carSprite.getWidth()) {
                this.car.setPosition(this.carX += 5,this.carY);

            }
             updateGame();
             
             
              if( Midlet.adImage!=null)
              {
            g.setColor(255, 255, 0);
            // The bar width is twice the remaining health, so it shrinks by 2*healthStep pixels
            // per lost step.
            g.fillRect(getWidth()/2, healthImage.getHeight()/2+MenuScreen.topOffset, health<<1, healthImage.getHeight()/2);
              }
              else
              {
                g.setColor(255, 255, 0);
                g.fillRect(getWidth()/2, healthImage.getHeight()/2, health<<1, healthImage.getHeight()/2);
              }
      
            // Runs after updateGame, so a picked coin both falls h/40 and flies up h/10 each
            // frame: at 320 px height it nets 24 px upward.
            moveCollectedCoins();
            g.setColor(0, 0, 0);
            // Without an ad the HUD sits at the top; with one it is shifted down by
            // MenuScreen.topOffset.
            if( Midlet.adImage == null ) {
                g.drawImage(scoreImage,0,(scoreImage.getHeight()<<1), Graphics.TOP|Graphics.LEFT);
                g.drawImage(healthImage, getWidth()/2, 0, Graphics.TOP|Graphics.LEFT );
                g.drawImage(carProgressImage, 0,0, Graphics.TOP|Graphics.LEFT);
                g.drawString("  "+coinsCollected,0, 0, Graphics.TOP|Graphics.LEFT);
                g.drawString("    "+(int)score, 0, (ready.getHeight()+scoreImage.getHeight()*3/2), Graphics.TOP|Graphics.LEFT);
             
            }
            else
            {
                g.drawImage(scoreImage,0,MenuScreen.topOffset+(scoreImage.getHeight()<<1), Graphics.TOP|Graphics.LEFT);
                g.drawImage(healthImage, getWidth()/2, MenuScreen.topOffset, Graphics.TOP|Graphics.LEFT );
                g.drawImage(carProgressImage, 0,MenuScreen.topOffset, Graphics.TOP|Graphics.LEFT);
                g.drawString("  "+coinsCollected, 0,MenuScreen.topOffset, Graphics.TOP|Graphics.LEFT);
                g.drawString("    "+(int)score, 0, MenuScreen.topOffset+(ready.getHeight()+scoreImage.getHeight()*3/2), Graphics.TOP|Graphics.LEFT);
                
            }

        }

        // gameOver lasts one frame: it is turned into gameEnded, which keeps the end screen up and
        // blocks the world update.
        if(gameOver)
	{
           gameOver=false;
            running=false;
            gameEnded=true;

	}
        if(gameEnded)
        {
            g.setFont(font);
            g.setColor(0,0,0);
	    g.fillRect( 0,0,screenWidth,screenHeight );
            g.setColor(255,255,255);
            g.drawImage(midlet.loadImages.menuBgImage, (screenWidth)/2, (screenHeight)/2, Graphics.HCENTER|Graphics.VCENTER );
            g.drawImage(midlet.loadImages.gameOverImage, (screenWidth)/2, (screenHeight)/2, Graphics.HCENTER|Graphics.VCENTER );

        }

        
        if( Midlet.adImage != null  )
        {
            // Anchored by its bottom at topOffset, so this banner fills the strip above y =
            // topOffset; the next draw puts one in the strip at the bottom.
            g.drawImage(Midlet.adImage ,0,MenuScreen.topOffset,Graphics.BOTTOM|Graphics.LEFT);
        }
        if(Midlet.adImage != null)
        {
            g.drawImage(Midlet.adImage ,0,getHeight()-MenuScreen.topOffset,Graphics.TOP|Graphics.LEFT);
        }
        // The back button is drawn unless Midlet.property matches the listed value, ignoring case;
        // pointerPressed uses the same test.
        if(!Midlet.property.equalsIgnoreCase("asha"))
            g.drawImage(midlet.loadImages.backImage,screenWidth - midlet.loadImages.backImage.getWidth(),screenHeight - midlet.loadImages.backImage.getHeight(), Graphics.TOP|Graphics.LEFT );

   

        if(!gameEnded)
        {
        // Frame 1 of the resume sprite marks the paused state, frame 0 playing; it is drawn at the
        // bottom-left.
        if(paused)
	    {
                midlet.loadImages.resumeSprite.setFrame(1);
            }
            else
            {
                midlet.loadImages.resumeSprite.setFrame(0);
            }

            midlet.loadImages.resumeSprite.setPosition(0,getHeight()-midlet.loadImages.resumeSprite.getHeight());
            midlet.loadImages.resumeSprite.paint(g);
    }

        }

    }

/** UPDATE */
    private void updateGame() {

       // Steps balloon spawning, falling, coin columns and animations for one frame. Speed-ups
       // come at ticks 0, 100, 200 and each multiple of 600: road +2 and spawnInterval down one;
       // balloons fall faster only at multiples of 1200, e.g. tick 0 but not 600.
       if( tick % 600 == 0|| tick == 100 || tick == 200 ) {
            if( tick % 1200 == 0 ) {
                for(int i = 0; i < balloonCount; i++ ) {
                    balloon[i].fallSpeed += 2;
                }
            }
            road.speed += 2;
            if( spawnInterval > 8  )
                spawnInterval--;
        }

        tick++;

        // Picks a random balloon; only a hidden one is respawned in a random lane, so a visible
        // pick skips that spawn, but score still gains 10.
        if( tick % spawnInterval == 0 ) {
            index = random.nextInt(balloonCount);
            if(balloon[index].balloonSprite.isVisible() == false){
                switch(random.nextInt(balloonCount)) {
                    case 0:
                        balloon[index].setPositionX(lane2);
                        break;
                    case 1:
                        balloon[index].setPositionX(lane1);
                        break;
                    case 2:
                        balloon[index].setPositionX(lane3);
                        break;
                }
                balloon[index].balloonSprite.setVisible(true);
                balloon[index].animating = false;

            }
            score += 10;

        }
        for(int i = 0; i < balloonCount; i++ ) {
            if( balloon[i].balloonSprite.isVisible() ) {

                // The burst sprite moves with its balloon so a burst stays on the balloon.
                balloon[i].balloonSprite.move(0, balloon[i].fallSpeed);

                balloon[i].burstSprite.move(0, balloon[i].fallSpeed);

                // A balloon is hidden once its bottom reaches screenHeight, freeing it for
                // respawn.
                if( balloon[i].balloonSprite.getY() + balloon[i].balloonSprite.getHeight() >= screenHeight) {

                       balloon[i].balloonSprite.setVisible(false);

                }
            }
        }
       

        // Every 150 ticks a new coin column starts in a random lane.
        if( tick % 150 == 0 ) {
            coinCreation = true;
            switch(random.nextInt(balloonCount)) {
                case 0:
                    this.coinX = lane2;
                    break;
                case 1:
                    this.coinX = lane1;
                    break;
                case 2:
                    this.coinX = lane3;
                    break;
            }
        }
        if( coinCreation ) {
            // Releases one coin every screenHeight/80 frames, 4 at 320 px height; screenHeight
            // must be at least 80 or the divisor is zero.
            if( coinDelay % (screenHeight/80) == 0) {
                if( coinIndex >= coinCount  ) {
                    coinIndex = 0;
                    coinDelay = 0;
                    coinCreation = false;
                }
                // Coins are released in index order; a coin still visible holds the column until
                // it hides.
                if(coin[coinIndex].sprite.isVisible() == false) {
                    coin[coinIndex].setVisible(true);
                    coin[coinIndex].sprite.setPosition(coinX,0);
                    coinIndex++;
                }

            }
            coinDelay++;
        }

        for(int i = 0; i < coinCount; i++ ) {
            if( coin[i].sprite.isVisible() ) {
                // Falling coins move h/40 per frame and hide once their y reaches the canvas
                // height.
                if( coin[i].sprite.getY() < getHeight() ) {
                    coin[i].move(0, screenHeight/40);
                }
                else {
                    coin[i].setVisible(false);
                }
            }
        }


        // Car frame, coin spin and balloon animation update every second frame, at half the frame
        // rate.
        if( tick % 2 == 0 ) {
            updateCarFrame();
            for(int i = 0; i < coinCount; i++ ) {
                if( coin[i].sprite.isVisible() ) {
                    coin[i].sprite.nextFrame();
                }
            }
                for(int i = 0; i < balloonCount; i++ )
                {
		    if(balloon[i].balloonSprite.isVisible())
		    {
		    	balloon[i].balloonSprite.nextFrame();
		    }
                }

        }
    }
    /**
     * Adds one to the count and 20 to score for each visible coin that touches the car; picked
     * stops the same coin counting twice while it flies off.
     */
    private void checkCoinCollisions() {

        try {
            
             for(int i = 0; i < coinCount; i++ ) {
                 
              // A coin is counted once, when it first touches the car; it then flies to the score.
              if(coin[i] != null && car != null)
              {
                  if( coin[i].sprite.isVisible()&&
                      !picked[i] &&
                        coin[i].sprite.collidesWith(car.carSprite,true)) {
                          picked[i] = true;
                          coinsCollected++;
                          score += 20;
                     
                      }
              }
              
        }
        }
        catch(Exception e) {
            // Any exception in the loop stops the remaining checks for this frame and is only
            // printed.
            System.out.println("Exception in Coin-Collision "+e);
        }
    }
    /**
     * Moves each picked coin up and left by a step chosen from the current column's lane, larger
     * for lanes further right, so coins head toward the top-left counter.
     */
    private void moveCollectedCoins() {
        for(int i = 0; i < coinCount; i++ ) {

            if( picked[i] ) {
                if( coinX == lane2) {

                    moveCoin(-screenWidth/120,-(screenHeight/10),i);

                }
                if(coinX == lane1 ) {
                    moveCoin(-(screenWidth/18),-(screenHeight/10),i);

                }
                if(coinX == lane3) {
                    moveCoin(-(screenWidth/10),-(screenHeight/10),i);
                }
            }
        }
    }
    /**
     * Moves one coin; once its y is at or above 50 - topInset it is hidden and unpicked, ready for
     * reuse.
     */
    private void moveCoin(int dx, int dy,int index) {
        coin[index].move(dx,dy);

        if( coin[index].sprite.getY() <= 50-topInset) {
            coin[index].sprite.setVisible(false);
            picked[index] = false;
        }
    }
  
    /**
     * Applies carFrame to the car sprite; paint and updateGame call it, so frame changes show at
     * most two frames later.
     */
    private void updateCarFrame() {

                car.carSprite.setFrame(carFrame);


    }

    /**
     * Scales every image to a fraction of the screen; each group has its own try, so one failed
     * image leaves only that group unset.
     */
    private void loadImages() {
        try {

            this.bgImage = Image.createImage("/images/test1.png");
            scoreImage = ImageLoader.scaleImage(Image.createImage("/images/score1.png"), (int)(screenWidth*0.26666666666666666),(int)(screenHeight*0.1));
            healthImage = ImageLoader.scaleImage(Image.createImage("/images/health.png"), (int)(screenWidth*0.5),(int)(screenHeight*0.15625));
            carProgressImage = ImageLoader.scaleImage(Image.createImage("/images/test1.png"), (int)(screenWidth*0.13333333333333333),(int)(screenHeight*0.1));
            pausedImage=ImageLoader.scaleImage(Image.createImage("/images/pause.png"),(int)(screenWidth*0.7333333333333333),(int)(screenHeight*0.309375));
           
            ImageLoader.scaleImage(Image.createImage("/images/ready.png"), (int)(screenWidth*0.8541666666666666),(int)(screenHeight*0.215625));
          
        }
        catch(IOException e)
        {
            System.out.println("Exception loadImage--MyGameCanvas "+e);
        }
        try {
            // The road images are 20 px larger than the screen in each direction.
            this.road.image = ImageLoader.scaleImage(Image.createImage("/images/road.png"),(screenWidth)+20,(screenHeight)+20);
            this.road.backImage = ImageLoader.scaleImage(Image.createImage("/images/road.png"),(screenWidth)+20,(screenHeight)+20);
        }catch(Exception e) {
            System.out.println("Exception in loading Background "+e);
        }
        car.loadImages(1);
        marker.loadImages(2);

        for(int i = 0; i < balloonCount; i++ ) {
            try {
                // The balloon image is two frames wide and the burst image six, matching the frame
                // widths createSprites cuts.
                this.balloon[i].balloonImage = ImageLoader.scaleImage(Image.createImage("/images/b_"+(i+1)+".png"),2*(int)(screenWidth*0.1333333333333333),(int)(screenHeight*0.171875 ));
                this.balloon[i].burstImage = ImageLoader.scaleImage(Image.createImage("/images/blast1.png"), 6*(int)(screenWidth*0.29583333333333334),(int)(screenHeight*0.3125));
            }catch(Exception e) {
                System.out.println("Exception in loading Balloon"+e);
            }
        }
        for(int i = 0; i < coinCount; i++ ) {
            try {
                Image image=Image.createImage("/images/coin.png");
                // Five frames wide, matching the coin sprite's frame width.
                this.coin[i].image = ImageLoader.scaleImage(image, 5*(int)(screenWidth*0.1041666666666667),(int)(screenHeight*0.084375));
            }
            catch(Exception e) {
                System.out.println("Exception loading Bomb "+e);
            }
        }
        try {

            blast.image =ImageLoader.scaleImage(Image.createImage("/images/blast.png"),(int)(screenWidth*0.1875),(int)(screenHeight*0.1375));
        }catch(Exception e)
        {
            System.out.println("Exception in loading Blast "+e);
        }


    }
    /**
     * Cuts each image into frames: balloon halves, burst sixths with the set's frame sequence,
     * coin fifths; the blast and ready sprites are one frame.
     */
    private void createSprites() {
        this.car.createSprites();
        this.marker.createSprites();

        for(int i = 0; i < balloonCount; i++ ) {
          this.balloon[i].balloonSprite = new Sprite(this.balloon[i].balloonImage,this.balloon[i].balloonImage.getWidth()/2,this.balloon[i].balloonImage.getHeight());
          this.balloon[i].burstSprite = new Sprite(this.balloon[i].burstImage,this.balloon[i].burstImage.getWidth()/6,this.balloon[i].burstImage.getHeight());
          this.balloon[i].burstSprite.setFrameSequence(this.balloon[i].frameIndices);
        }

        for(int i = 0; i < coinCount; i++ ) {
            this.coin[i].sprite = new Sprite(this.coin[i].image,this.coin[i].image.getWidth()/5,this.coin[i].image.getHeight());
        }
        blast.sprite = new Sprite(blast.image);
        ready = new Sprite(bgImage,bgImage.getWidth(),bgImage.getHeight());
        ready.setFrame(0);
    }
    /**
     * A first tap dismisses the intro and starts the world; in play, a tap in the left or right
     * half between the ad strips acts as holding left or right.
     */
    protected final void pointerPressed(int x, int y)
    {
        if(showIntro)
        {
            showIntro=false;
            running=true;
        }

        if(state!=STATE_OVER && state==STATE_PLAY)
        {
            
            if(x>0&&x<getWidth()/2 && y>MenuScreen.topOffset && y<getHeight()-MenuScreen.topOffset)
            {
               keyPressed(-3);
            }
            if(x>getWidth()/2&&x<getWidth() && y>MenuScreen.topOffset && y<getHeight()-MenuScreen.topOffset)
            {
                 keyPressed(-4);
            }
            
        }
        // A tap on the bottom-right back button returns to the menu unless Midlet.property matches
        // the listed value.
        if(x>screenWidth - midlet.loadImages.backImage.getWidth() &&y>screenHeight - midlet.loadImages.backImage.getHeight() && !Midlet.property.equalsIgnoreCase("asha"))
{
  
    midlet.showMenu();
    
}
        
    }
    /**
     * Lifting the finger releases both directions, so the car stops; keyReleased ignores this
     * while not running.
     */
    protected final void pointerReleased(int x,int y)
    {
        keyReleased(-3);
        keyReleased(-4);
        
        if(!interactive) {
            return;
        }

         if(state==STATE_PLAY||state==STATE_MENU)
            {
              // A tap on the bottom-left resume button pauses.
              if (x < midlet.loadImages.resumeSprite.getWidth()+5 && y > screenHeight-midlet.loadImages.resumeSprite.getHeight())
        {
            paused=true;
            running=false;
        }
            else if(y<MenuScreen.topOffset)
            {
                selection=0;
                activateFirst();
            }
            else if(y>=screenHeight-MenuScreen.topOffset)
            {
                selection=firstItem+1;
                activateLast();
            }

            // While paused, a tap in the band one pause-image height above or below centre resumes
            // play on the play entry.
            if(x>0&&x<screenWidth && y>screenHeight/2-pausedImage.getHeight() && y<screenHeight/2+pausedImage.getHeight() && paused)
            {
                paused = false;
                running = true;
                selection=1;
            }
            }
         
        repaint();
    }
    /**
     * Pauses and asks the image loader to refresh the ad banner; activateFirst does the same.
     */
    private void activateLast()
    {
        paused=true;
        running=false;
       
        midlet.loadImages.refreshAdBanner();

    }

    private void activateFirst()
    {
         paused=true;
            running=false;
           midlet.loadImages.refreshAdBanner();

    }

    /**
     * Device key codes: -7 right soft key, -5 fire, -4 right, -3 left, -2 down, -1 up.
     */
    protected final void keyPressed(int code)
    {
       if(!interactive) {return;}

       if(state==STATE_PLAY)
       {
       switch (code) {
           case -7: // right soft key
               midlet.showMenu();
               break;
           case -5: { // fire
               // Fire on the top or bottom entry pauses there; otherwise it dismisses the intro,
               // resumes and sets bulletFired.
               if(selection==0)
               {
                   activateFirst();
                   break;
               }

               if(selection==firstItem+1)
               {
                   activateLast();
                   break;
               }

               if(showIntro)
               {
                   showIntro=false;
                   running=true;
               }

               if(paused)
               {
                   paused=false;
               }
               selection=1;
               running = true;
                car.bulletFired = true;
           }

           break;
           case -4: // right
               this.right = true;
               break;
           case -3: // left
               this.left = true;
               break;
           case -2: { // down
               // Trace from 1: down gives 2 and pauses; down again gives 3, pauses, and wraps to
               // 0; down again gives 1 with running true but paused still set, so fire is needed
               // to resume.
               selection++;

               if (selection != firstItem) {
                   running = false;
                   paused = true;
               }

               if(selection==firstItem)
               {

                   running=true;
               }


               if(selection > maxItem)
               {
                   selection=minItem;
               }

               if(selection==1&&paused==false)
               {
                   paused=true;
               }


           }

           break;
           case -1: { // up
               selection--;

               if (selection != firstItem) {
                   running = false;
                   paused = true;
               }

               if(selection==firstItem)
               {

                   running=true;
               }

               if(selection < minItem)
               {
                   selection=maxItem;
               }

               if(selection==1&&paused==false)
               {
                   paused=true;
               }

           }

           break;
           // Pound resumes and star pauses, whatever the selection.
           case KEY_POUND:
               paused = false;
               running = true;
               break;
           case KEY_STAR:
               paused = true;
               running = false;
               break;

       }
        }
        repaint();

    }


    /**
     * Ignored unless running; the soft key stops the game and opens the menu, and left or right
     * clear their held flags.
     */
    protected final void keyReleased(int code)
    {
        if( !interactive) {return;}

        if( !running ) {return;}

        switch(code)
        {
            case -7: // right soft key
                running=false;
                midlet.showMenu();
                break;

            case -4:
                this.right = false;
                return;
            case -3:
                this.left = false;
                return;

            case -2:
            case -1:
            case KEY_NUM2:
            case KEY_NUM4:
            case KEY_NUM6:
            case KEY_NUM8:
                return;

        }

    }

}
