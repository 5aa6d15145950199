// Stand-in for ijkplayer (native player, not served by the registry): the loader of the native libraries; there are none here.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
