/*
 * Timer task that repaints both canvases on every tick, periodically requests a banner ad, and,
 * while a mid ad is requested, gives a random chance of showing one once enough ticks pass. Each
 * successful roll moves to mode 2 and doubles the wait.
 */
package src;

import java.util.Random;
import java.util.TimerTask;

public final class SpawnTimerTask extends TimerTask
{
    private MenuScreen canvas;
    /**
     * The banner counter starts at 5, so the first banner comes sooner than later ones.
     */
    private int bannerInterval,  bannerCounter = 5;
    private Midlet midlet;
    private EmptyCanvas emptyCanvas;
    private int elapsed = 0,  threshold;
    

    public SpawnTimerTask(Midlet midlet, MenuScreen canvas, EmptyCanvas emptyCanvas)
    {
        this.canvas = canvas;
        this.emptyCanvas = emptyCanvas;
        this.midlet = midlet;
        // Converts time spans into tick counts; a timerPeriod of 100 gives 120 ticks per banner
        // and 900 before a mid-ad roll.
        bannerInterval = 12000 / Midlet.timerPeriod;
        threshold = 90 * 1000 / Midlet.timerPeriod;
    }

    // True for roughly three rolls in ten
    private static boolean rollChance()
    {
        Random random = new Random();
        // Roll runs from 1 to 99, and 21 to 49 wins, which is 29 of 99 values.
        int roll = 1 + Math.abs(random.nextInt()) % 99;
        if (roll > 20 && roll < 50)
            return true;
        else
            return false;

    }

    public final void run()
    {
        canvas.repaint();
        emptyCanvas.repaint();
        
            bannerCounter++;
            // Exact match, so the counter must hit bannerInterval precisely to trigger.
            if (bannerInterval == bannerCounter)
            {
                bannerCounter = 0;
                midlet.initAdBanner();
            }

            if (Midlet.midAdRequest)
            {
                elapsed++;
                // The elapsed count resets even when the roll fails, so another roll waits a full
                // threshold.
                if (elapsed >= threshold && Midlet.midAdMode == 1)
                {
                    elapsed = 0;
                    if (rollChance())
                        escalate();
                }
                if (elapsed >= threshold && Midlet.midAdMode == 2)
                {
                    elapsed = 0;
                    if (rollChance())
                        escalate();
                }

            }
        
    }

    private void escalate()
    {
        midlet.showMidAd();
        Midlet.midAdMode = 2;
        // After a shown ad, the wait becomes 180 units instead of 90, doubling the tick count.
        threshold = 180 * 1000 / Midlet.timerPeriod;
    }
}
