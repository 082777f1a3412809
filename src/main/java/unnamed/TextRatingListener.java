package unnamed;

/**
 * Marks the free-text holder of CustomReviewAdapter; the holder listens to its field itself
 * (ReviewTextWatcher).
 */
public interface TextRatingListener {
}
