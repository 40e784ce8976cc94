package app.fragment.callback;

/**
 * Plays the horn of an item fragment again (AirHornPlayer runs it when the sound fails to stream); both
 * kinds play the horn, so the kind value does not change the behaviour.
 */
public final class PlayHornAction implements Runnable {
    public final int kind;
    public final AirHornItemFragment owner;

    public PlayHornAction(AirHornItemFragment airHornItemFragment, int kind) {
        this.kind = kind;
        this.owner = airHornItemFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AirHornItemFragment airHornItemFragment = this.owner;
        // Every kind reaches playHorn. It runs on whichever thread calls run.
        switch (kind) {
            case 0:
                airHornItemFragment.playHorn();
                return;
            default:
                airHornItemFragment.playHorn();
                return;
        }
    }
}
