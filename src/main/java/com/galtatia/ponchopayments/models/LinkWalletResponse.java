/*
 * Holds the result of a wallet link request: a Status, the balance as text, whether the wallet is
 * unlinked, and an untyped extra payload. The four-argument constructor chains to the
 * three-argument one and adds the payload. The one-argument form leaves balance and payload null
 * and isUnLinked false.
 */
package com.galtatia.ponchopayments.models;

public class LinkWalletResponse {
    private Status status;
    private boolean isUnLinked;
    private String balance;
    /**
     * Untyped, so callers must cast it to whatever the producer stored.
     */
    private Object usefulData;

    public LinkWalletResponse(Status status) {
        this.status = status;
    }

    public LinkWalletResponse(Status status, String balance, boolean isUnLinked) {
        this.status = status;
        this.balance = balance;
        this.isUnLinked = isUnLinked;
    }

    public LinkWalletResponse(Status status, String balance, boolean isUnLinked,Object data) {
        this(status, balance, isUnLinked);
        this.usefulData=data;
    }

    public String getBalance() {
        return balance;
    }

    public Status getStatus() {
        return status;
    }

    public Object getUsefulData() {
        return usefulData;
    }

    public boolean isUnLinked() {
        return isUnLinked;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUnLinked(boolean unLinked) {
        isUnLinked = unLinked;
    }

    public void setUsefulData(Object usefulData) {
        this.usefulData = usefulData;
    }
}
