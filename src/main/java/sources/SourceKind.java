package sources;

/**
 * How a push notification led to an outcome: opened directly, seen shortly before, or neither.
 */
public enum SourceKind {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED
}
