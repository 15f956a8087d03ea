/*
 * Stores a new shadow color on the animator when run; GlowRunnable applies it on its next frame.
 */
package app.effects;

class SetColorRunnable implements Runnable {

    final GlowyTextAnimator owner;
    final int   value;

    SetColorRunnable(GlowyTextAnimator owner, int value) {
        this.owner  = owner;
        this.value  = value;
    }

    @Override
    public void run() {
        owner.shadowColor   = value;
    }
}
