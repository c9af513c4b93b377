/*
 * Holds one SecureRandom and two FallbackStrings holders, primary and secondary. Each is created
 * once with the SecureState and is returned by its getter.
 */
package app.security;

import java.security.SecureRandom;

public class SecureState {

    private SecureRandom random = new SecureRandom();

    public FallbackStrings getSecondaryStrings() {
        return secondaryStrings;
    }

    private FallbackStrings secondaryStrings = new FallbackStrings();

    public SecureRandom getRandom() {
        return random;
    }

    public FallbackStrings getPrimaryStrings() {
        return primaryStrings;
    }

    private FallbackStrings primaryStrings = new FallbackStrings();

    /**
     * This is an inner, non-static class, so each FallbackStrings belongs to a SecureState
     * instance.
     */
    public class FallbackStrings {
        private String name;
        private String description;
        private String label;
        private String defaultValue;

        /**
         * Returns defaultValue when the stored value is null; with name unset, getName returns
         * defaultValue.
         */
        private String valueOrDefault(String value) {
            return (value == null) ? defaultValue : value;
        }

        public String getName() {
            return valueOrDefault(this.name);
        }

        public String getDescription() {
            return valueOrDefault(this.description);
        }

        public String getLabel() {
            return valueOrDefault(this.label);
        }
    }

}
