/*
 * Admits or refuses controller swaps under one lock: evaluate either raises the count and returns
 * ALLOWED or returns the reason for refusing. A new generation value restarts the count and the
 * reported flag, and reset() returns the guard to the no-generation state.
 */
package com.android.cast.dlna.dmc.session;

/**
 * Limits how many times one cast may swap its device controller for another endpoint: a budget
 * per cast generation, reported once when it runs out.
 */
public class ControllerReplacementGuard {
    public enum Decision {
        ALLOWED,
        EXHAUSTED,
        EXHAUSTED_ALREADY_REPORTED,
        SAME_ENDPOINT,
        NO_ACTIVE_CAST
    }

    public static final class DecisionResult {
        private final Decision decision;
        private final int count;
        private final int budget;

        public DecisionResult(Decision decision, int count, int budget) {
            this.decision = decision;
            this.count = count;
            this.budget = budget;
        }

        public Decision getDecision() {
            return decision;
        }

        public int getCount() {
            return count;
        }

        public int getBudget() {
            return budget;
        }
    }

    private final int budget;
    /**
     * The value -1 means no generation has been seen yet; evaluate returns before storing a
     * negative generation, so real stored generations are never negative.
     */
    private long generation = -1L;
    private int count;
    private boolean exhaustedReported;

    public ControllerReplacementGuard(int budget) {
        this.budget = budget;
    }

    public synchronized void reset() {
        generation = -1L;
        count = 0;
        exhaustedReported = false;
    }

    /**
     * replacementKey is not read. Example with budget 2, one generation and differing endpoints:
     * the first two calls return ALLOWED with counts 1 and 2, the third returns EXHAUSTED, and
     * every later call returns EXHAUSTED_ALREADY_REPORTED until the generation changes.
     */
    public synchronized DecisionResult evaluate(long castGeneration, String replacementKey,
            String currentEndpoint, String replacementEndpoint) {
        if (castGeneration < 0L) {
            return new DecisionResult(Decision.NO_ACTIVE_CAST, count, budget);
        }
        if (castGeneration != generation) {
            generation = castGeneration;
            count = 0;
            exhaustedReported = false;
        }
        // A swap to the endpoint already in use neither counts nor is checked against the budget;
        // a null current endpoint never matches.
        if (currentEndpoint != null && currentEndpoint.equals(replacementEndpoint)) {
            return new DecisionResult(Decision.SAME_ENDPOINT, count, budget);
        }
        if (count >= budget) {
            Decision decision = exhaustedReported
                    ? Decision.EXHAUSTED_ALREADY_REPORTED : Decision.EXHAUSTED;
            exhaustedReported = true;
            return new DecisionResult(decision, count, budget);
        }
        count++;
        return new DecisionResult(Decision.ALLOWED, count, budget);
    }
}
