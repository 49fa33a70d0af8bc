package app.pool;

/**
 * State of a pooled object; DefaultStateHolder records whether it sits in a pool (FactoryPools sets inPool).
 */
public interface StateHolder {
    class DefaultStateHolder implements StateHolder {
        /**
         * Defaults to false, so a new holder counts as not pooled.
         */
        public boolean inPool;
    }
}
