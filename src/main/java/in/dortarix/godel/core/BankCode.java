/*
 * Declares eleven bank code constants, with no fields or methods.
 */
package in.dortarix.godel.core;

public enum BankCode {
    KOTAK,
    CITI,
    ICICIDC,
    ICICICC,
    HDFC,
    SCB,
    HSBC,
    ICICINB,
    SBINB,
    CITINB,
    KOTAKNB
}
