package com.galtatia.models.pastorder;

// a customization of a past order item; nothing reads its fields yet.
public class PastOrdetItemCutsomizations {
}
