package com.galtatia.models.payment.sodexo;

public class SodexoSavedCardDetails {
    private String sourceId;
    private CardSourceDetails cardSourceDetails;

    public String getSourceId() {
        return sourceId;
    }

    public CardSourceDetails getCardSourceDetails() {
        return cardSourceDetails;
    }

    public static class CardSourceDetails {
        private String maskedPan;

        public String getMaskedPan() {
            return maskedPan;
        }
    }
}
