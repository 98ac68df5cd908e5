/*
 * Plays one game to its end, painting frames on the event thread and reading the game's private
 * fields. It checks that a coin counts once, the bullet rises and the car moves both ways, then
 * that a balloon bursts, one hits the car, health drops and runs out, and the game-over image
 * shows.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {

    @Test
    public void aGameRunsUntilHealthRunsOut() {
        Midlet midlet = Phone.start();
        Phone.key(-5);
        Phone.key(-5);
        GameCanvas game = midlet.gameScreen;
        assertSame(game, Phone.current());
        Player car = Phone.field(game, "car");
        Actor coin = Phone.<Actor[]>field(game, "coin")[0];

        // Fire ends the intro; a coin caught early on, before any spawn tick, adds 20 and counts
        // once, though it overlaps the car for more than one frame.
        Phone.key(-5);
        // Done in onUi so the coin moves on the event thread between paints.
        Phone.onUi(() -> {
            coin.setVisible(true);
            coin.sprite.setPosition(car.carSprite.getX(), car.carSprite.getY());
        });
        // Three frames with the coin on the car; counting it twice would give 2 coins and 40
        // points.
        Phone.paintUntil(3, () -> false);
        assertEquals(1, (int) Phone.field(game, "coinsCollected"));
        assertEquals(20.0, Phone.<Double>field(GameCanvas.class, "score"), 0);
        // paintUntil paints up to 30 frames and returns whether the bullet got more than 200
        // pixels above the car.
        assertTrue("the bullet climbs", Phone.paintUntil(30, () -> car.bulletSprite.getY() < car.carSprite.getY() - 200));

        int x = car.carSprite.getX();
        // Four frames with the key held must move the car left; x is read again before the
        // opposite key.
        Phone.hold(-3, 4);
        assertTrue(car.carSprite.getX() < x);
        x = car.carSprite.getX();
        Phone.hold(-4, 4);
        assertTrue(car.carSprite.getX() > x);

        SpriteSet[] balloons = Phone.field(game, "balloon");
        ButtonSprite blast = Phone.field(game, "blast");
        // Each wait stops at its event, with a frame cap so a missing event fails rather than
        // hangs.
        assertTrue("a bullet bursts a balloon",
                Phone.paintUntil(3000, () -> balloons[0].animating || balloons[1].animating || balloons[2].animating));
        assertTrue("a balloon hits the car", Phone.paintUntil(3000, () -> blast.sprite.isVisible()));
        // Read before the wait so any later drop counts as a hit.
        int health = Phone.field(game, "health");
        assertTrue("a hit costs health", Phone.paintUntil(3000, () -> Phone.<Integer>field(game, "health") < health));
        assertTrue("health runs out", Phone.paintUntil(20000, () -> Phone.<Boolean>field(GameCanvas.class, "gameEnded")));
        assertEquals(Phone.colour(midlet.loadImages.gameOverImage), Phone.pixel(120, 160));
    }
}
