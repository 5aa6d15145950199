// Stand-in for MVPArms (not served by the registry): the shared image loader the components hand to
// presenters; no screen calls any of its members, so it has none.
package com.jess.arms.http.imageloader;

public class ImageLoader {
}
