/*
 * Stand-in for SkeletonScreen (com.ethanhua:skeleton, not served here): a placeholder that can be
 * shown over its view and hidden again.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
