// Stand-in for GeckoLib's play state: whether a controller keeps playing.
package software.bernie.geckolib.animation.object;

public enum PlayState { CONTINUE, STOP }
