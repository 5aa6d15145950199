// Stand-in for MVPArms (not served by the registry): the empty object the components inject into
// BaseLazyLoadFragment.mUnused.
package com.jess.arms.base;

public class Unused {
}
