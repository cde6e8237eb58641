package com.galtatia.cart

// Base class for different type of status
sealed class CartOperationStatus() {
}
