/*
 * Hosts a card-entry form in a bottom-sheet layout and passes what the user enters to the hosting
 * Activity. The host is cast to OnFragmentInteractionListener in onAttach and cleared in onDetach,
 * so save events reach it only while the fragment is attached. If the host does not implement the
 * interface, save events are dropped without error. Views are wired in onViewCreated after
 * inflation. Save and cancel both ask the activity to go back, and error messages from the card
 * view appear as short toasts.
 */
package com.galtatia.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.fr.view.widget.PaymentCardView
import com.galtatia.R

class AddPaymentsCardFragment : Fragment() {
    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var payment_card_view: PaymentCardView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the host Activity does not implement
        // the interface.
        mListener = context as? OnFragmentInteractionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_add_payment_card_bottom_sheet, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(view)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private fun initializeViews(view: View) {
        payment_card_view = view.findViewById(R.id.payment_card_view)
        payment_card_view.setListener(object : PaymentCardView.InteractionListener {
            override fun addCard(
                name: String,
                cardNo: String,
                month: String,
                year: String,
                type: String,
                flag: Boolean
            ) {
                // The host is notified before the back step runs, so it receives the card details
                // while this fragment is still attached.
                mListener?.onSaveClicked(name, cardNo, month, year, type, flag)
                activity?.onBackPressed()
            }

            override fun cancel() {
                activity?.onBackPressed()
            }

            override fun notifyError(message: String) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Only the attaching Context is checked for this interface, so the Activity, not a parent
     * fragment, has to implement it.
     */
    interface OnFragmentInteractionListener {
        fun onSaveClicked(
            name: String,
            cardNo: String,
            month: String,
            year: String,
            type: String,
            flag: Boolean
        )
    }
}
