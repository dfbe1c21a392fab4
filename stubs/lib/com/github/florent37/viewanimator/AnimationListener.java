// Stand-in for florent37 ViewAnimator (not served): the callback a ViewAnimator calls when its animation ends.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
