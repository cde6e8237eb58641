/*
 * Receives saved cards from GetSavedCards and passes them to the host activity's payment screen.
 * That screen renders them into host.cardsContainer after its progress dialog is dismissed, if
 * shown.
 */
package com.sellerix.sdk;

import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.tasks.GetSavedCards;

class SavedCardsCallback implements GetSavedCards.GetSavedCardsListener {
	private final PaymentActivity host;

	SavedCardsCallback (final PaymentActivity host) {
		this.host = host;
	}

	@Override
	public void onSavedCaredLoded(SavedCardResponse.CardDetails[] cardDetails) {
		if (host.paymentScreen.progressDialog != null && host.paymentScreen.progressDialog.isShowing()) {
			host.paymentScreen.progressDialog.dismiss();
		}

		host.paymentScreen.showSavedCards(host.cardsContainer, cardDetails);
	}
}
