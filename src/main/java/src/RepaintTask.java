package src;

import java.util.TimerTask;

//TimerTask object which will be used to repaint the Canvas
 final class RepaintTask extends TimerTask{

    private GameCanvas screen;

    //constructor of this class
    public RepaintTask(GameCanvas gameScreen){
        screen = gameScreen;
    }
    //function which would be automatically invoked by the timertask object
    public final void run(){

        screen.repaint();
    }


}
