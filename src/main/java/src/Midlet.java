/*
 * Runs the MIDlet lifecycle, switches between the menu and game canvases, and drives the ad flow.
 * startApp settles adStatus from the stored flag, or from a server check while it is false. It
 * then either passes a start-ad table to unnamed.b or, when allAdRequest is off, builds and shows
 * the screens itself. constructorMainApp must run before startMainApp or showGame, since it
 * creates the screens and the ImageLoader they draw from. The static flags and adImage are read by
 * MenuScreen and ImageLoader.
 */
package src;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet implements unnamed.d, unnamed.f, CommandListener
{

    /**
     * Holds STATE_MENU or STATE_GAME; showMidAd() reads it to pick the screen to return to after a
     * mid ad.
     */
    public static int screenState = 0;
    public MenuScreen menuScreen;
    public GameCanvas gameScreen;
    public static final int STATE_MENU = 1;
    public static EmptyCanvas emptyCanvas;
    public static final int STATE_GAME = 2;
    public static int midAdMode = 1;
    public ImageLoader loadImages;
    private Timer timer;
    public static int timerPeriod = 200;
    public Displayable resumeScreen;
    // Code for Adview start///

    public unnamed.e vservAdBanner;
    public static Image adImage;
    public String strAdVser;
    public static boolean midAdRequest = true;
    private String appId = "YOUR_VSERV_APP_ID";
    private String zoneId = "YOUR_VSERV_ZONE_ID";
    private Command backCommand;
    /**
     * Compared with "asha" ignoring case: in that mode commandAction handles BACK, and MenuScreen
     * hides its back image.
     */
    public static String property = "other";
    /**
     * Together with adStatus, this gates the ad tables in exitApp and showMidAd, initAdBanner,
     * refreshAdBanner and the storing of received ads.
     */
    public static boolean allAdRequest = true;
    public static boolean adStatus = true;

    protected void startApp() {
        // Created first, since constructorMainApp adds it to both canvases.
        backCommand = new Command("BACK", Command.BACK, 0x01);
        if (allAdRequest) {
            // A stored "1", which info writes after a successful check, turns adStatus on without
            // contacting the server.
            if("1".equals(SaveStore.getValue(appKey)))
            adStatus = true;

            // Only while adStatus is false is the key POSTed as form data. The reply is read byte
            // by byte, one char per byte, and passed to info.
            if (adStatus==false) {
                try {
                    HttpConnection hc = null;
                    String url="http://api.adcheck.example/index.php";
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        hc = (HttpConnection)Connector.open(url);
                        hc.setRequestMethod( HttpConnection.POST );
                        hc.setRequestProperty( "User-Agent", "Profile/MIDP-1.0 Confirguration/CLDC-1.0" );
                        hc.setRequestProperty( "Accept_Language", "en-US" );
                        hc.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded" );

                        String request = "app_id="+appKey;
                        out = hc.openOutputStream();
                        byte[] requestBody = request.getBytes();
                        out.write( requestBody );
                        StringBuffer sb = new StringBuffer();
                        in = hc.openDataInputStream();
                        int chr;
                        while ((chr = in.read()) != -1)
                        {
                            sb.append((char) chr);
                        }
                        System.out.println(appKey+sb.toString());
                        info(sb.toString());
                    }
                    finally
                    {
                        // The streams and connection are closed even if reading fails; an
                        // IOException is only printed, and adStatus stays unchanged.
                        if( in != null )
                            in.close();
                        if( out != null )
                            out.close();
                        if( hc != null )
                            hc.close();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            Hashtable htStartAd = new Hashtable();
            // With ads on, the start table carries the real zone and a proceedTime of 30;
            // otherwise it carries an empty zone and 5.
            if(adStatus){
                htStartAd.put("zoneId", zoneId);
                htStartAd.put("showAt", "start");
                htStartAd.put("viewMandatory", "false");
                htStartAd.put("proceedTime", "30");
            }else{
                htStartAd.put("zoneId", "");
                htStartAd.put("showAt", "start");
                htStartAd.put("viewMandatory", "false");
                htStartAd.put("proceedTime", "5");
            }
            new unnamed.b(this, htStartAd);

        }else{
            // constructorMainApp comes first because startMainApp shows menuScreen, which it
            // creates.
            constructorMainApp();
            startMainApp();
        }
    }
    public static String status;
    private static String appKey  ="YOUR_APP_KEY";
    /**
     * Passes the reply to unnamed.i and reads "status" from the result. "true" (case ignored)
     * turns adStatus on and stores "1" for later starts. Any exception, including a null status,
     * prints a message and leaves adStatus unchanged.
     */
    public void info(String data) {
        try {
            unnamed.i j = new unnamed.i(data);
            unnamed.g resultMap = (unnamed.g) j.a_3();
            status = (String) resultMap.a("status");
            System.out.println("status :" + status);
            if (status.equalsIgnoreCase("true")) {
                adStatus = true;
                SaveStore.setValue(appKey, "1");
            }
        } catch (Exception e) {
            System.out.println("error fetching");
        }
    }

    public void pauseApp() {

    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    /**
     * resumeScreen stays null until showMidAd has run with screenState set to one of the two
     * constants.
     */
    public void resumeMainApp() {
        Display.getDisplay(this).setCurrent(resumeScreen);
    }

    /**
     * The ad's a() gives its kind, "image" or "text", and a_4() gives its content. With ads off,
     * both fields are cleared so that MenuScreen draws no ad.
     */
    public void vservAdReceived(Object ad) {
        if (allAdRequest && adStatus) {
            if (((unnamed.e) ad).a().equals("image")) {
                adImage = (Image) ((unnamed.e) ad).a_4();
            } else if (((unnamed.e) ad).a().equals("text")) {
                strAdVser = (String) ((unnamed.e) ad).a_4();
            }
        } else {
            adImage = null;
            strAdVser = null;
        }
    }

    public void vservAdFailed(Object adObj) {
    }

    final void initAdBanner() {
        if (allAdRequest && adStatus) {
            vservAdBanner = new unnamed.e(this);
            vservAdBanner.a_2();
        }
    }

    /**
     * Acts only in "asha" mode and only on BACK. From the game it shows the menu. On the menu page
     * (state 1) it exits; from the splash, help or about it shows the menu and sets state 1.
     */
    public void commandAction(Command c, Displayable d) {
        if (property.equalsIgnoreCase("asha")) {
            System.out.println("Command " + c);
            if (c == backCommand) {
                if (d == gameScreen) {
                    showMenu();
                }
                if (d == menuScreen) {
                    if (menuScreen.state == 1) {
                        exitApp();
                    } else {
                        showMenu();
                        menuScreen.state = 1;
                    }
                }
            }
        }
    }

    public void exitApp() {
        // With ads on, exiting passes an end-ad table to unnamed.b instead of ending here.
        if (allAdRequest && adStatus) {
            Hashtable htExitAd = new Hashtable();
            htExitAd.put("zoneId", zoneId);
            htExitAd.put("showAt", "end");
            htExitAd.put("viewMandatory", "false");
            htExitAd.put("proceedTime", "30");
            new unnamed.b(this, htExitAd);
        } else {
            notifyDestroyed();
        }
    }

    public void quit() {
        destroyApp(false);
        notifyDestroyed();
    }

    //Code for Adview end///
    //Entry point into the main program
    public void constructorMainApp() {
        // Built first because it sets GameCanvas.screenWidth and screenHeight and holds the images
        // that MenuScreen paints.
        loadImages = new ImageLoader(this);
        menuScreen = new MenuScreen(this);
        emptyCanvas = new EmptyCanvas();
        gameScreen = new GameCanvas(this);

        // The null check stops a repeat call from scheduling a second task. The task first runs
        // after 10 ms and then every timerPeriod ms.
        if(timer == null){
                timer = new Timer();
                timer.schedule( new SpawnTimerTask(this,  menuScreen,emptyCanvas ), 10, timerPeriod );
        }
        // Both canvases share one BACK command with this MIDlet as listener, which is how
        // commandAction receives them.
        menuScreen.addCommand(backCommand);
        gameScreen.addCommand(backCommand);
        gameScreen.setCommandListener(this);
        menuScreen.setCommandListener(this);

    }
    //switches the display to the game screen

    final void showGame() {
        // Set before the switch so that showMidAd can return to the game.
        screenState = STATE_GAME;
        gameScreen.startGame();
        Display.getDisplay(this).setCurrent(gameScreen);
    }
    //makes the display to show the main menu screen

    final void showMenu() {
        screenState = STATE_MENU;

        Display.getDisplay(this).setCurrent(menuScreen);
    }

    public void startMainApp() {
        screenState = STATE_MENU;
        midAdMode = 1;
        Display.getDisplay(this).setCurrent(menuScreen);
        Hashtable htInit = new Hashtable();
        htInit.put("appId", appId);
        new unnamed.a(this, htInit);        	// Vserv initialization
        // Unlike initAdBanner, this creates and starts the banner without checking the ad flags.
        vservAdBanner = new unnamed.e(this);
        vservAdBanner.a_2();
    }

    public void showMidAd() {
        // If screenState matches neither constant, the previous resumeScreen is kept.
        if (screenState == STATE_MENU) {
            resumeScreen = menuScreen;
        } else if (screenState == STATE_GAME) {
            resumeScreen = gameScreen;
        }

        if (allAdRequest && adStatus) {
            Hashtable htMidAd = new Hashtable();
            htMidAd.put("zoneId", zoneId);
            htMidAd.put("showAt", "mid");
            htMidAd.put("viewMandatory", "false");
            htMidAd.put("proceedTime", "15");
            new unnamed.b(this, htMidAd);
        }
    }
}
