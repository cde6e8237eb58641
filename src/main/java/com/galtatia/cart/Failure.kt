/*
 * A failed cart operation outcome, carrying a mode and a message.
 */
package com.galtatia.cart

data class Failure(val mode:String, val message:String): CartOperationStatus()
