package unnamed;

/**
 * Marks the scale (stars) holder of CustomReviewAdapter; the holder listens to its stars itself
 * (RatingChangeListener).
 */
public interface RatingBarListener {
}
