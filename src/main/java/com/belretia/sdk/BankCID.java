package com.belretia.sdk;

/**
 * Banks offered for net banking, each with the gateway's bank code (CID).
 */
public enum BankCID {
    ICICI_BANK("ICICI Bank", "CID001"),
    AXIS("Axis Bank", "CID002"),
    SBI_BANK("State Bank of India", "CID005"),
    UNION_BANK_OF_INDIA("Union Bank of India", "CID007"),
    FEDERAL_BANK("Federal Bank", "CID009"),
    HDFC_BANK("HDFC Bank", "CID010"),
    KOTAK_MAHINDRA_BANK("Kotak Mahindra Bank", "CID033");

    private final String name;
    private final String cid;

    BankCID(String name, String cid) {
        this.name = name;
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public String getCID() {
        return cid;
    }

    /**
     * The bank with this code, or null.
     */
    public static BankCID getBankNameByCID(String cid) {
        for (BankCID bank : values()) {
            if (bank.cid.equalsIgnoreCase(cid)) {
                return bank;
            }
        }
        return null;
    }

    /**
     * The bank with this name, ignoring case, spaces and dots, or null.
     */
    public static BankCID getCIDByName(String name) {
        String key = name == null ? "" : name.replaceAll("[\\s.]", "");
        for (BankCID bank : values()) {
            if (bank.name.replaceAll("[\\s.]", "").equalsIgnoreCase(key)) {
                return bank;
            }
        }
        return null;
    }
}
