package app.fragment.callback;

/**
 * Both kinds play the horn, so the kind value does not change the behaviour.
 */
public final class FragmentOwnerAction implements Runnable {
    public final int kind;
    public final AirHornItemFragment owner;

    public FragmentOwnerAction(AirHornItemFragment airHornItemFragment, int kind) {
        this.kind = kind;
        this.owner = airHornItemFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AirHornItemFragment airHornItemFragment = this.owner;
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
