/*
 * Takes a GameCanvas in its constructor but keeps no reference or state.
 */
package src;

public final class GameRef {

    public GameRef(GameCanvas  gameScreen){
    }

}
