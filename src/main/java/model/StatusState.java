package model;

/** Whether the user's next pass purchase renews a pass or buys a new one. */
public class StatusState {

    private boolean renew;
    private boolean newPass;

    public boolean isRenew() {
        return renew;
    }

    public boolean isNewPass() {
        return newPass;
    }
}
