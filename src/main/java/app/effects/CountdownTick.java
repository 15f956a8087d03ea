/*
 * Runs one countdown step: while seconds remain it plays the tick sound, shows and fades the
 * current number, then counts down; at zero it hides the label and notifies the listener.
 */
package app.effects;

import android.view.View;

class CountdownTick implements Runnable {

    final CountdownView owner;

    CountdownTick(CountdownView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.remaining>0) {
            owner.player.start();
            owner.label.setText(owner.remaining+"");
            owner.label.startAnimation(owner.fadeAnimation);
            owner.remaining--;
            return;
        }
        owner.label.setVisibility(View.GONE);
        if(owner.listener!=null)
            owner.listener.onFinish(owner);
    }
}
