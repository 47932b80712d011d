/*
 * Stand-in for UpdateAppUtils' UpdateConfig (not served here): whether the update is forced (no
 * cancel, dialog cannot be dismissed).
 */
package model;

public class UpdateConfig {

    private boolean mForce;

    public void setForce(boolean force) {
        mForce = force;
    }

    public boolean isForce() {
        return mForce;
    }
}
