package unnamed;

/**
 * Takes the navigate codes of the screens' buttons; MainCanvas.navigate lists them.
 */
public interface GameStateListener {

    /**
     * command is one of the codes MainCanvas.navigate handles; the tests use 1, 2, 11 and 12.
     */
    void navigate(int command);
}
