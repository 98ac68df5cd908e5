/*
 * Stand-in for the ad SDK (obfuscated, not in the repo): the ad listener that src.Midlet
 * implements.
 */
package unnamed;

public interface d {

    void vservAdReceived(Object ad);

    void vservAdFailed(Object ad);
}
