/*
 * Stand-in for the ad SDK (obfuscated, not in the repo): the app callbacks that its full-screen
 * ads call on src.Midlet.
 */
package unnamed;

public interface f {

    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();

    void quit();
}
