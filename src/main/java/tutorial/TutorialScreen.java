package tutorial;

/**
 * One page of the first-run tutorial: its position in the pager and its screen name.
 */
public final class TutorialScreen {
    public final int position;
    public final String name;

    public TutorialScreen(int position, String name) {
        this.position = position;
        this.name = name;
    }
}
