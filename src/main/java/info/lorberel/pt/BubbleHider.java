/*
 * Runnable that hides every bubble view held by a ptView by making each one invisible, so each
 * keeps its layout space.
 */
package info.lorberel.pt;

import android.view.View;

class BubbleHider implements Runnable {
    BubbleHider(ptView view) { this.view = view; }
    @Override
    public void run() {
        for (int i = 0; i < view.bubbles.length; i++) {
            view.bubbles[i].setVisibility(View.INVISIBLE);
        }
    }
    final ptView view;
}
