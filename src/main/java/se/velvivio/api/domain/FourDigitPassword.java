/*
 * Holds a password string with two flags, locked and faulty, bound to the JSON keys Password,
 * Locked and FaultyPassword. Instances come either from the three-argument constructor or from
 * Jackson, which uses the no-argument constructor and then the setters.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FourDigitPassword {
    @JsonProperty("Password")
    private String password;
    @JsonProperty("Locked")
    private boolean locked;
    @JsonProperty("FaultyPassword")
    private boolean faultyPassword;

    public FourDigitPassword(final String password, final boolean locked, final boolean faultyPassword) {
        this.password = password;
        this.locked = locked;
        this.faultyPassword = faultyPassword;
    }

    public String getPassword() {
        return password;
    }

    public boolean isFaultyPassword() {
        return faultyPassword;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setFaultyPassword(final boolean faultyPassword) {
        this.faultyPassword = faultyPassword;
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    /**
     * Leaves password null and both flags false until the setters run.
     */
    public FourDigitPassword() {
        // Used by Jackson
    }
}
