/*
 * Pairs an outcome id with the SourceKind it came from, as two public mutable fields.
 */
package analytics.outcome;

import sources.SourceKind;

public class OutcomeSource {

    public String outcomeId;

    public SourceKind source;

    public OutcomeSource(String outcomeId, SourceKind source) {
        this.outcomeId = outcomeId;
        this.source = source;
    }
}
